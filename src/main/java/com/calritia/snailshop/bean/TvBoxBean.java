/*
 * Read-only record for one TV box: id, name, broadcast status, poster count, last connect time and
 * status. last_connect_time is an int, so it can hold values only up to 2147483647.
 */
package com.calritia.snailshop.bean;

public class TvBoxBean {
    private int id;
    private String name;
    private int broadcast_status;
    private int poster_count;
    private int last_connect_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBroadcast_status() {
        return broadcast_status;
    }

    public int getPoster_count() {
        return poster_count;
    }

    public int getLast_connect_time() {
        return last_connect_time;
    }

    public int getStatus() {
        return status;
    }
}
