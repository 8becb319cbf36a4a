// Stand-in for material-calendarview 2.x's MaterialCalendarView: a month title and a grid of the month's days;
// a tap selects a day, the arrows change the month, decorators add spans to the days they match.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final TextView title;
    private final GridLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay currentMonth = CalendarDay.today();
    private CalendarDay selected;
    private boolean pagingEnabled = true;
    private OnMonthChangedListener monthListener;
    private OnDateSelectedListener dateListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView prev = new TextView(context);
        prev.setText("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView next = new TextView(context);
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        bar.addView(prev);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        addView(bar);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        render();
    }

    private void changeMonth(int by) {
        if (!pagingEnabled) {
            return;
        }
        setCurrentDate(CalendarDay.from(currentMonth.getDate().plusMonths(by)));
        if (monthListener != null) {
            monthListener.onMonthChanged(this, currentMonth);
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            currentMonth = day;
            render();
        }
    }

    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day;
        render();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void addDecorators(DayViewDecorator... list) {
        decorators.addAll(Arrays.asList(list));
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    private void render() {
        LocalDate first = currentMonth.getDate().withDayOfMonth(1);
        // The title reads year and month number here, such as 2024-3, while the library shows the
        // month name and the year.
        title.setText(first.getYear() + "-" + first.getMonthValue());
        grid.removeAllViews();
        // Weeks always begin on Sunday here: Sunday's ISO value 7 gives 0 leading blanks and
        // Monday's 1 gives 1. The library takes the first weekday from the locale by default and
        // adds a row of weekday headers.
        int lead = first.getDayOfWeek().getValue() % 7;
        for (int i = 0; i < lead; i++) {
            grid.addView(new TextView(getContext()));
        }
        for (int d = 1; d <= first.lengthOfMonth(); d++) {
            CalendarDay day = CalendarDay.from(first.withDayOfMonth(d));
            SpannableString text = new SpannableString(String.valueOf(d));
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    DayViewFacade facade = new DayViewFacade();
                    decorator.decorate(facade);
                    for (Object span : facade.spans) {
                        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(text);
            cell.setBackgroundColor(day.equals(selected) ? Color.rgb(0xB3, 0xD4, 0xFC) : Color.TRANSPARENT);
            cell.setOnClickListener(v -> {
                selected = day;
                render();
                if (dateListener != null) {
                    dateListener.onDateSelected(this, day, true);
                }
            });
            grid.addView(cell);
        }
    }
}
