/*
 * Builds a full-width menu in code that opens from the bottom of the window: two action rows
 * handed to the caller's listener, and a cancel row. The single listener tells the actions apart
 * by view id, rl_popup_edit or rl_popup_delete. The grey layout background shows through the gaps
 * between the white rows as separators.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.R;

/**
 * Bottom menu of a details page: 编辑 (rl_popup_edit), 删除 (rl_popup_delete) and 取消. The item
 * clicks go to the page's listener, which dismisses the popup.
 */
public class BottomPopup extends PopupWindow {

    /**
     * Kept as a field only so setPopupEdit can hide this row after construction.
     */
    private final TextView mEdit;

    public BottomPopup(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"));

        mEdit = item(context, "编辑", density);
        mEdit.setId(R.id.rl_popup_edit);
        mEdit.setOnClickListener(itemsOnClick);
        layout.addView(mEdit);

        TextView delete = item(context, "删除", density);
        delete.setId(R.id.rl_popup_delete);
        delete.setTextColor(Color.parseColor("#E62433"));
        delete.setOnClickListener(itemsOnClick);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The 1px gap lets the grey background show as a thin divider above delete. Rows are 50dp,
        // which is 150px at density 3.
        deleteParams.topMargin = 1;
        layout.addView(delete, deleteParams);

        TextView cancel = item(context, "取消", density);
        // Cancel never reaches the caller's listener; it only closes the popup.
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        cancelParams.topMargin = (int) (8 * density);
        layout.addView(cancel, cancelParams);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside-touchable with a non-null background lets a tap outside, or Back,
        // close the popup. The transparent background keeps the layout's own colours visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView item(Context context, String text, float density) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return item;
    }

    /**
     * The menu without 编辑 (the page edits in place).
     */
    public void setPopupEdit() {
        mEdit.setVisibility(View.GONE);
    }

    /**
     * Anchored to the bottom of parent's window with no offset. The context argument plays no
     * part.
     */
    public void showPopupWindow(View parent, Context context) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
