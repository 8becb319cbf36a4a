// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.view.TimePickerView: a date/time picker dialog that reports the date on submit.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Date;

public class TimePickerView extends BasePickerView {

    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheelTime = new WheelTime(this, pickerOptions.timeType, pickerOptions.startYear, pickerOptions.endYear, pickerOptions.cyclic);
        wheelTime.setPicker(pickerOptions.date);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The picked Date is passed straight from WheelTime, while the library parses a
            // formatted string returned by its WheelTime here.
            Date date = wheelTime.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, btnSubmit);
        }
    }
}
