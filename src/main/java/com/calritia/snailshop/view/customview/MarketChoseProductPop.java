/*
 * Bottom popup that asks which products to distribute, part or all, and reports the choice as 1 or
 * 2 through OnMarketChoseClick. showPopupWindow dims the host activity to 0.6 alpha when it opens,
 * and the dismiss listener restores full alpha.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;

/**
 * 集市分销选中商品分销的类型
 */

public class MarketChoseProductPop extends PopupWindow {

    private OnMarketChoseClick mListener;

    @BindView(R.id.tv_chose_part_products)
    TextView tvChosePartProducts;

    @BindView(R.id.tv_chose_all_products)
    TextView tvChoseAllProducts;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private View mView;
    private Context mContext;

    public MarketChoseProductPop(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater is returned, the constructor stops before inflating or binding, leaving
        // the popup without content and its view fields null.
        if (inflater == null) {
            return;
        }
        mContext = context;
        // 取得布局资源
        mView = inflater.inflate(R.layout.popup_market_chose_product, null);
        // Binding must follow inflation because the generated binding looks up the three option
        // views inside mView.
        ButterKnife.bind(this, mView);
        // 初始化Popup
        initPopup(context);
        // 初始化控件
        initView();
    }

    /**
     * 初始化Popup
     */
    private void initPopup(final Activity context) {
        // 设置显示的view
        setContentView(mView);
        // 设置窗口宽度为填充
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置窗口高度为自适应
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置窗口获取焦点
        setFocusable(true);
        // 设置点击窗口外边窗口消失
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗的背景
        setBackgroundDrawable(dw);
        // 设置窗口显示动画
        setAnimationStyle(R.style.popup_anim_style);
        // 设置窗口消失监听
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full brightness on the activity passed to the constructor;
                // showPopupWindow should dim that same activity for the pair to match.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
    }

    /**
     * 是否只允许选择部分商品 为true时隐藏掉一键分销
     */
    public void setPartProductsOnly(boolean b) {
        // Hides only the all-products option, so with true the user can pick part products or
        // cancel.
        tvChoseAllProducts.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View parent, Activity context) {
        // Acts as a toggle: a call while showing dismisses the popup, which lets the dismiss
        // listener undo the dimming, and returns early.
        if (!isShowing()) {
            // 在底部居中显示popupwindow
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_chose_all_products, R.id.tv_chose_part_products, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Choosing an option reports 2 for all products or 1 for part products without closing the
        // popup; only cancel dismisses it. mListener is used without a null check, so
        // setMarketChoseClick must be called before either option can be tapped.
        switch (view.getId()) {
            case R.id.tv_chose_all_products:
                mListener.onMarketChoseClick(2);
                break;
            case R.id.tv_chose_part_products:
                mListener.onMarketChoseClick(1);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setMarketChoseClick(OnMarketChoseClick listener) {
        mListener = listener;
    }

    public interface OnMarketChoseClick {
        void onMarketChoseClick(int s);
    }
}
