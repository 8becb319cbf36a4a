// Stand-in for Android-PickerView 2.x com.bigkoo.pickerview.TimePickerView: a date/time picker dialog (by Type) that reports the date on submit.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(options(context));
        wheelTime = new WheelTime(this, columns(type), mPickerOptions.startYear, mPickerOptions.endYear, false);
    }

    private static PickerOptions options(Context context) {
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context = context;
        options.textContentTitle = "";
        return options;
    }

    private static boolean[] columns(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case ALL:
            default:
                return new boolean[]{true, true, true, true, true, false};
        }
    }

    public void setRange(int startYear, int endYear) {
        wheelTime.setRange(startYear, endYear);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
    }

    public void setTitle(String title) {
        mPickerOptions.textContentTitle = title;
        applyOptions();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheelTime.getTime());
        }
    }
}
