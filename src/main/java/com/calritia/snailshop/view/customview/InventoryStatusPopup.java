/*
 * A drop-down popup with three rows, all, complete and "ding", for choosing a document status. The
 * constructor inflates the layout, binds its views through Butter Knife, then configures the
 * window. showPopupWindow toggles the popup under an anchor and dims the host Activity's window to
 * 70% alpha. The dismiss listener set in initPopup restores full opacity on the Activity passed to
 * the constructor, so showPopupWindow should be given that same Activity. Row clicks reach
 * onViewClicked through the generated binding.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ScreenUtils;

import java.util.HashMap;

/**
 * 单据状态选择弹窗
 */
public class InventoryStatusPopup extends PopupWindow {
    private View mView;
    private Context mContext;

    @BindView(R.id.tv_inventoryStatus_all)
    TextView tvAll;
    @BindView(R.id.ll_inventoryStatus_all)
    LinearLayout llAll;
    @BindView(R.id.tv_inventoryStatus_complete)
    TextView tvComplete;
    @BindView(R.id.ll_inventoryStatus_complete)
    LinearLayout llComplete;
    @BindView(R.id.tv_inventoryStatus_ding)
    TextView tvDing;
    @BindView(R.id.ll_inventoryStatus_ding)
    LinearLayout llDing;


    /**
     * Starts at 0, the first status type.
     */
    private int mTypeChosePosition = 0;                             //选中的单据种类

    /**
     * Takes an Activity rather than a plain Context because its window is dimmed and later
     * restored.
     */
    public InventoryStatusPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_inventory_status, null);
        // Binding must happen before any bound field is read; views are looked up inside mView.
        ButterKnife.bind(this, mView);
        mContext = context;

        initPopup(context);
        initView();
    }

    private void initPopup(final Activity context) {
        ScreenUtils.getScreen_w(mContext);
        ScreenUtils.getDensity(mContext);

        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside or a back press close the popup.
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent background, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.ClassFilterPopup);
        // Runs on every kind of dismissal (outside tap, back press or a second showPopupWindow
        // call), so the dim is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });

    }


    @OnClick({R.id.ll_inventoryStatus_all, R.id.ll_inventoryStatus_complete, R.id.ll_inventoryStatus_ding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inventoryStatus_all:
                break;
            case R.id.ll_inventoryStatus_complete:
                break;
            case R.id.ll_inventoryStatus_ding:
                break;
        }
    }

    public void showPopupWindow(View anchor, final Activity context) {
        // Calling this while the popup is open closes it and returns before dimming, so repeated
        // taps on the anchor toggle it.
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
            return;
        }

        // Dims the host window only after the popup has been shown.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
    }


    private void initView() {

    }


    /**
     * popup窗口里的item点击事件
     */
    public interface OnCapitalItemClickListener {
        void onCapitalItemClick(int group, HashMap<Integer, Integer> checkItemPositions);
    }

    public void setOnCapitalItemClickListener(OnCapitalItemClickListener itemClickListener) {

    }

}
