// Stand-in for Android-PickerView com.bigkoo.pickerview.view.WheelTime: year/month/day/hour/minute/second wheels that make a Date.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {

    private final WheelView[] wheels = new WheelView[6];
    private final boolean[] type;
    private int startYear;
    private int endYear;
    /** The fields not shown keep the values of the last date set. */
    private final Calendar base = Calendar.getInstance();

    public WheelTime(BasePickerView picker, boolean[] type, int startYear, int endYear, boolean cyclic) {
        this.type = type == null ? new boolean[]{true, true, true, false, false, false} : type;
        this.startYear = startYear;
        this.endYear = Math.max(startYear, endYear);
        for (int i = 0; i < 6; i++) {
            if (i < this.type.length && this.type[i]) {
                wheels[i] = picker.addWheel(cyclic);
            }
        }
        if (wheels[0] != null) {
            wheels[0].setAdapter(new NumericWheelAdapter(this.startYear, this.endYear));
            wheels[0].setOnItemSelected(index -> updateDays());
        }
        if (wheels[1] != null) {
            wheels[1].setAdapter(new NumericWheelAdapter(1, 12));
            wheels[1].setOnItemSelected(index -> updateDays());
        }
        if (wheels[2] != null) {
            wheels[2].setAdapter(new NumericWheelAdapter(1, 31));
        }
        if (wheels[3] != null) {
            wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        }
        if (wheels[4] != null) {
            wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        }
        if (wheels[5] != null) {
            wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
        }
        setPicker(Calendar.getInstance());
    }

    public void setRange(int startYear, int endYear) {
        Date current = getTime();
        this.startYear = startYear;
        this.endYear = Math.max(startYear, endYear);
        if (wheels[0] != null) {
            wheels[0].setAdapter(new NumericWheelAdapter(this.startYear, this.endYear));
        }
        Calendar c = Calendar.getInstance();
        c.setTime(current);
        setPicker(c);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) {
            if (w != null) {
                w.setCyclic(cyclic);
            }
        }
    }

    /**
     * Takes one Calendar, while the library's setPicker takes year, month, day, hour, minute and
     * second as separate int arguments.
     */
    public void setPicker(Calendar calendar) {
        Calendar c = calendar == null ? Calendar.getInstance() : calendar;
        base.setTimeInMillis(c.getTimeInMillis());
        if (wheels[0] != null) {
            int year = Math.max(startYear, Math.min(endYear, c.get(Calendar.YEAR)));
            wheels[0].setCurrentItem(year - startYear);
        }
        if (wheels[1] != null) {
            wheels[1].setCurrentItem(c.get(Calendar.MONTH));
        }
        updateDays();
        if (wheels[2] != null) {
            wheels[2].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (wheels[3] != null) {
            wheels[3].setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        }
        if (wheels[4] != null) {
            wheels[4].setCurrentItem(c.get(Calendar.MINUTE));
        }
        if (wheels[5] != null) {
            wheels[5].setCurrentItem(c.get(Calendar.SECOND));
        }
    }

    private int year() {
        return wheels[0] != null ? startYear + wheels[0].getCurrentItem() : base.get(Calendar.YEAR);
    }

    private int month() {
        return wheels[1] != null ? wheels[1].getCurrentItem() : base.get(Calendar.MONTH);
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year(), month(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new NumericWheelAdapter(1, days));
        wheels[2].setCurrentItem(Math.min(current, days - 1));
    }

    /**
     * Returns the Date itself, while the library's getTime returns a formatted "yyyy-MM-dd
     * HH:mm:ss" string that TimePickerView then parses.
     */
    public Date getTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(base.getTimeInMillis());
        int day = wheels[2] != null ? wheels[2].getCurrentItem() + 1 : base.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year());
        c.set(Calendar.MONTH, month());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, wheels[3] != null ? wheels[3].getCurrentItem() : base.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, wheels[4] != null ? wheels[4].getCurrentItem() : base.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, wheels[5] != null ? wheels[5].getCurrentItem() : base.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
