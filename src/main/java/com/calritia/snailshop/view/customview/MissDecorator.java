/*
 * Marks every calendar day in a given set with a TextSpan in the miss state. The dates are copied
 * into a HashSet, so later changes to the caller's collection have no effect and each lookup is a
 * hash check.
 */
package com.calritia.snailshop.view.customview;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 标记 缺失
 */

public class MissDecorator implements DayViewDecorator {
    private HashSet<CalendarDay> dates;

    public MissDecorator(Collection<CalendarDay> dates) {
        // A null collection throws here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

        @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new TextSpan(TextSpan.STATE_MISS));
    }
}
