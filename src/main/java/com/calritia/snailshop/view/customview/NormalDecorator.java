/*
 * Puts a coloured dot under each calendar day found in a given set. The dates are copied into a
 * HashSet at construction, so later changes to the caller's collection have no effect; the colour
 * is fixed for the decorator's lifetime.
 */
package com.calritia.snailshop.view.customview;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * 标记 正常
 */

public class NormalDecorator implements DayViewDecorator {
    private HashSet<CalendarDay> dates;
    private int color;

    public NormalDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A dot of radius 5 in the colour given to the constructor.
        view.addSpan(new DotSpan(5, color));
    }
}
