// Stand-in for CalendarView 3.7.1 com.haibin.calendarview.Calendar: a day of the calendar (month 1-based).
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;

    /**
     * Package-private here, with no setters, unlike CalendarView, whose Calendar has a public
     * constructor and setYear, setMonth and setDay.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
