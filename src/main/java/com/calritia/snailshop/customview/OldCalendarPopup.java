/*
 * Shows a month calendar in a full-width popup at the bottom of the screen and reports a tapped
 * day as a yyyy-MM-dd string. The constructor inflates the layout, wires the calendar through
 * initView and configures the window. showPopupWindow toggles the popup and dims the activity to
 * 0.9 alpha, and the dismiss listener restores full alpha. The year and month labels follow the
 * calendar's change callbacks, which share mYear with the tap handler on the year label. A
 * selected day goes to the registered listener, and then the popup closes.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DataUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class OldCalendarPopup extends PopupWindow {

    private View mView;

    private CalendarView calendarView;
    private TextView tvYear;
    private TextView tvMonth;

    private OnMyItemClickListener listener;
    /**
     * Year last reported by the calendar, used as the starting year when the year picker opens.
     */
    private int mYear;

    public OldCalendarPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_calendar, null);
        initView();
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mView);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        // Restores full opacity to the activity window whenever the popup closes, which undoes the
        // dimming from showPopupWindow.
        this.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
        });
    }

    private void initView() {
        calendarView = mView.findViewById(R.id.calendarView);
        tvYear = mView.findViewById(R.id.tv_year);
        tvMonth = mView.findViewById(R.id.tv_month);
        mYear = calendarView.getCurYear();
        tvYear.setText(String.valueOf(mYear));
        tvMonth.setText(String.format("%s月", calendarView.getCurMonth()));
        tvYear.setOnClickListener(view -> {
            if (!calendarView.isYearSelectLayoutVisible()) {
                // The picker opens only when it is not already visible, and it falls back to the
                // calendar's current year when mYear is 0.
                int year = mYear == 0 ? calendarView.getCurYear() : mYear;
                calendarView.showYearSelectLayout(year);
            }
        });
        tvMonth.setOnClickListener(view -> {
        });
        calendarView.setOnYearChangeListener(year -> {
            OldCalendarPopup.this.mYear = year;
            tvYear.setText(String.valueOf(year));
        });
        calendarView.setOnMonthChangeListener((year, month) -> {
            OldCalendarPopup.this.mYear = year;
            tvYear.setText(String.valueOf(year));
            tvMonth.setText(String.format("%s月", month));
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                if (listener != null) {
                    // The selected day's milliseconds are divided by 1000 so that stampToDate
                    // receives whole seconds. The popup is dismissed only when a listener is
                    // registered; without one, a selection leaves it open.
                    listener.onMyItemClick(DataUtils.stampToDate("yyyy-MM-dd", (calendar.getTimeInMillis() / 1000L)));
                    dismiss();
                }
            }
        });
    }

    public void setSelected() {
    }

    /**
     * Toggles the popup: a hidden one is shown bottom-centre and the activity is dimmed, while a
     * visible one is dismissed and the method returns before it touches the alpha.
     */
    public void showPopupWindow(View view, Activity context) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(String data);
    }
}
