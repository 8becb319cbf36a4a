// Stand-in for CalendarView 3.7.1 com.haibin.calendarview.CalendarView: a month calendar (the platform CalendarView) with a year list, reporting day, month and year changes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final android.widget.CalendarView monthView;
    private final ListView yearView;
    private final List<Integer> years = new ArrayList<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new android.widget.CalendarView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        yearView = new ListView(context);
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(y);
        }
        yearView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, years));
        yearView.setVisibility(View.GONE);
        addView(yearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shownYear = getCurYear();
        shownMonth = getCurMonth();

        // The library also reports month and year changes when the user pages between months. This
        // stub reports them only when a day is picked here or a year is picked in the list. It
        // always passes isClick as true and never calls onCalendarOutOfRange, even for days
        // outside the year list.
        monthView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            showMonth(year, month + 1);
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarSelect(new Calendar(year, month + 1, dayOfMonth), true);
            }
        });
        yearView.setOnItemClickListener((parent, view, position, id) -> {
            int year = years.get(position);
            yearView.setVisibility(View.GONE);
            monthView.setVisibility(View.VISIBLE);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(year, shownMonth - 1, 1);
            monthView.setDate(c.getTimeInMillis(), false, true);
            showMonth(year, shownMonth);
        });
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        boolean monthChanged = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void showYearSelectLayout(int year) {
        monthView.setVisibility(View.GONE);
        yearView.setVisibility(View.VISIBLE);
        int position = Math.max(0, Math.min(years.size() - 1, year - MIN_YEAR));
        yearView.setSelection(position);
    }

    public boolean isYearSelectLayoutVisible() {
        return yearView.getVisibility() == View.VISIBLE;
    }
}
