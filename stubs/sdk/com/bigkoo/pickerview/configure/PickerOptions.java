// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.configure.PickerOptions: the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Year, month, day, hours, minutes, seconds. */
    public boolean[] timeType = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;

    public int option1;
    public int option2;
    public int option3;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean cyclic;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public boolean cancelable = true;

    public PickerOptions(int type) {
        this.type = type;
    }
}
