/*
 * Marks every calendar day in a given set by adding a leave-state TextSpan to it.
 */
package com.calritia.snailshop.view.customview;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class LeaveDecorator implements DayViewDecorator {
    private HashSet<CalendarDay> dates;

    public LeaveDecorator(Collection<CalendarDay> dates) {
        // Copies the days into its own HashSet, giving fast contains checks; later changes to the
        // caller's collection do not affect which days are marked.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new TextSpan(TextSpan.STATE_LEAVE));
    }
}
