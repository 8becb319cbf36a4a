/*
 * Shows a full-screen dialog with four wheels for choosing a start and an end time of day, then
 * hands the chosen hours and minutes to a ConfirmInterface. newInstance stores the mode and the
 * starting values in the fragment arguments. onCreateDialog inflates the layout, and initWeel
 * reads those arguments back to set up the wheels. Mode 1 offers minutes in five-minute steps and
 * any other mode offers every minute; confirm turns wheel positions into minutes and dismisses.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.view.adapter.FiveWheelAdapter;
import com.contrarywind.view.WheelView;

public class TimeIntervalDialog extends DialogFragment implements View.OnClickListener {
    private WheelView wvStartHour;
    private WheelView wvStartMinute;
    private WheelView wvEndHour;
    private WheelView wvEndMinute;

    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Copied from the arguments in initWeel; checkTime reads it again to decide whether a minute
     * wheel index must be multiplied by 5.
     */
    private int module;

    public static TimeIntervalDialog newInstance() {

        return newInstance(0);
    }

    public static TimeIntervalDialog newInstance(int module) {

        return newInstance(module, 0, 0, 0, 0);
    }

    /**
     * The values go into the Bundle so the wheels can be rebuilt from getArguments; the shorter
     * overloads pass 0 for every value.
     */
    public static TimeIntervalDialog newInstance(int module, int startHour,
                                                 int startMinute, int endHour, int endMinute) {
        Bundle args = new Bundle();
        args.putInt("module", module);
        args.putInt("startHour", startHour);
        args.putInt("startMinute", startMinute);
        args.putInt("endHour", endHour);
        args.putInt("endMinute", endMinute);

        TimeIntervalDialog fragment = new TimeIntervalDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_time_interval, null);
        initView(view);
        // The dialog is shown before its window is sized, and the attributes below then stretch it
        // to the full screen with no decor padding.
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * The listener is a plain field, not part of the arguments; the method returns this so the
     * call can be chained after newInstance.
     */
    public TimeIntervalDialog addConfirmListener(ConfirmInterface mListener) {
        this.mListener = mListener;
        return this;
    }

    private void initView(View view) {
        wvStartHour = view.findViewById(R.id.wv_start_hour);
        wvStartMinute = view.findViewById(R.id.wv_start_minute);
        wvEndHour = view.findViewById(R.id.wv_end_hour);
        wvEndMinute = view.findViewById(R.id.wv_end_minute);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        initWeel();
        initEvent();
    }

    private void initWeel() {
        module = getArguments().getInt("module", 0);
        int startHour = getArguments().getInt("startHour", 0);
        int startMinute = getArguments().getInt("startMinute", 0);
        int endHour = getArguments().getInt("endHour", 0);
        int endMinute = getArguments().getInt("endMinute", 0);

        // Hour wheels run from 0 to 23, so an item index equals the hour.
        wvStartHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvStartHour.setCurrentItem(startHour);
        wvEndHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvEndHour.setCurrentItem(endHour);
        // In mode 1 the minute wheels use FiveWheelAdapter and start at index 0; the start and end
        // minutes passed in are not applied.
        if (module == 1) {
            wvStartMinute.setAdapter(new FiveWheelAdapter());
            wvEndMinute.setAdapter(new FiveWheelAdapter());
            wvStartMinute.setCurrentItem(0);
            wvEndMinute.setCurrentItem(0);
        } else {
            // Here an index equals the minute, so the minutes passed in select their own value.
            wvStartMinute.setAdapter(new NumericWheelAdapter(0, 59));
            wvEndMinute.setAdapter(new NumericWheelAdapter(0, 59));
            wvStartMinute.setCurrentItem(startMinute);
            wvEndMinute.setCurrentItem(endMinute);
        }

    }

    private void initEvent() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses without calling the listener.
        if (v == tvCancel) {
            dismiss();
        } else if (v == tvConfirm) {
            checkTime();
        }
    }


    private ConfirmInterface mListener;

    public interface ConfirmInterface {
        /**
         * 确定
         *
         * @param startHour   开始小时
         * @param startMinute 开始分
         * @param endHour     结束小时
         * @param endMinute   结束分
         */
        void onConfirm(int startHour, int startMinute, int endHour, int endMinute);
    }


    private void checkTime() {
        int startHour = wvStartHour.getCurrentItem();
        int startMinutes = wvStartMinute.getCurrentItem();
        int endHour = wvEndHour.getCurrentItem();
        int endMinutes = wvEndMinute.getCurrentItem();
        if (mListener != null) {
            // In mode 1 an index becomes minutes by multiplying it by 5, so index 3 is reported as
            // 15.
            if (module == 1) {
                mListener.onConfirm(startHour, startMinutes * 5, endHour, endMinutes * 5);
            } else {
                mListener.onConfirm(startHour, startMinutes, endHour, endMinutes);
            }
        }
        // The dialog closes after confirm whether or not a listener was set.
        dismiss();
    }
}
