// Stand-in for material date range picker 2.0 com.borax12.materialdaterangepicker.date.DatePickerDialog: a dialog of a start and an end date that reports both on OK.
package com.borax12.materialdaterangepicker.date;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mCallBack;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private String startTitle = "";
    private String endTitle = "";
    private DatePicker startPicker;
    private DatePicker endPicker;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(callBack, year, monthOfYear, dayOfMonth, year, monthOfYear, dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = callBack;
        dialog.start[0] = year;
        dialog.start[1] = monthOfYear;
        dialog.start[2] = dayOfMonth;
        dialog.end[0] = yearEnd;
        dialog.end[1] = monthOfYearEnd;
        dialog.end[2] = dayOfMonthEnd;
        return dialog;
    }

    /**
     * Here the title is the text above the start picker, while in the library it labels the start
     * tab.
     */
    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    /**
     * Both dates show at once as stacked platform DatePicker widgets in a scroll view, while the
     * library's dialog puts start and end on two tabs with its own calendar views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView startLabel = new TextView(getActivity());
        startLabel.setText(startTitle);
        root.addView(startLabel);
        startPicker = new DatePicker(getActivity());
        startPicker.init(start[0], start[1], start[2], (view, y, m, d) -> {
            start[0] = y;
            start[1] = m;
            start[2] = d;
        });
        root.addView(startPicker);
        TextView endLabel = new TextView(getActivity());
        endLabel.setText(endTitle);
        root.addView(endLabel);
        endPicker = new DatePicker(getActivity());
        endPicker.init(end[0], end[1], end[2], (view, y, m, d) -> {
            end[0] = y;
            end[1] = m;
            end[2] = d;
        });
        root.addView(endPicker);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getActivity());
        cancel.setText("CANCEL");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getActivity());
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onDateSet(this, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                        endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);

        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(root);
        return scroll;
    }
}
