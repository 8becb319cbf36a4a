/*
 * Pairs a key string with a path string, built either empty and filled through setters or with
 * both values at once.
 */
package com.snail.shop.bean;

public class UniAppJumpEntity {
    //跳转key
    private String uni_key;
    // 跳转路径
    private String path;

    /**
     * Leaves both fields null until the setters run.
     */
    public UniAppJumpEntity() {
    }

    public UniAppJumpEntity(String uni_key, String path) {
        this.uni_key = uni_key;
        this.path = path;
    }

    public String getUni_key() {
        return uni_key;
    }

    public void setUni_key(String uni_key) {
        this.uni_key = uni_key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
