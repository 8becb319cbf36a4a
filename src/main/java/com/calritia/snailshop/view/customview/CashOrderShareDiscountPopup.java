/*
 * Shows a full-screen popup in which the cashier picks one of two fixed options about whether the
 * current order uses member benefits, and confirms before switching. show marks the current choice
 * in the adapter and displays the popup. Tapping the other option opens a MaterialDialog whose
 * positive button passes the tapped position to OnItemCallback and closes the popup. Tapping the
 * option already checked does nothing; the close icon, the outside view and touches outside the
 * window all dismiss the popup.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class CashOrderShareDiscountPopup extends PopupWindow implements View.OnClickListener {
    private RecyclerView rvList;

    private ItemsAdapter mAdapter;
    private List<String> mList;

    private Context mContext;
    private View vOutside;
    private ImageView ivClose;

    private OnItemCallback onItemCallback;

    public CashOrderShareDiscountPopup(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.popup_cash_order_share_discount, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set, here fully transparent, so the popup window handles
        // outside touches and dismissal.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        // ACTION_OUTSIDE arrives only for touches outside the window; those are consumed after
        // dismissing, and every other event passes on.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();//点击弹窗外，弹窗消失
                    return true;
                }
                return false;
            }
        });
        initView(mView);
        initRecycler();
        initEvent();
    }

    private void initView(View view) {
        vOutside = view.findViewById(R.id.v_cosd);
        ivClose = view.findViewById(R.id.iv_popup_cosd_close);
        rvList = view.findViewById(R.id.rv_cosd);
    }

    private void initRecycler() {
        // Position 0 is the first option and 1 the second, so onSelected always receives one of
        // these two.
        mList = Arrays.asList("此单享受会员权益(折扣、相应营销活动等)", "此单不享受会员权益(折扣、相应营销活动等)");
        mAdapter = new ItemsAdapter(mList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_layout, null));
    }

    private void initEvent() {
        vOutside.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already checked option is ignored, so no confirmation is asked for a
                // change that changes nothing.
                if (position != mAdapter.getmSelectIndex()) {
                    showTipDialog(position);
                }
            }
        });
    }

    /**
     * position is final so the positive-button callback can use it; cancelling leaves the popup
     * open and reports nothing.
     */
    private void showTipDialog(final int position) {
        MaterialDialog confirmDialog = new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("此操作一般用于客人会员卡余额不够，\n不愿意充值，您可以和客人商量不充\n值此单无法享受折扣，剩余的余额也\n不参与折扣，切换权益后所有价格会\n重置，请确认是否切换？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (null != onItemCallback) {
                            // The adapter's selection is not changed here; it changes only when
                            // the caller passes a new index to show.
                            onItemCallback.onSelected(position);
                        }
                        dismiss();
                    }
                })
                .build();
        confirmDialog.show();
    }

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    /**
     * selectIndex should be 0 or 1 to check an option; any other value leaves both unchecked. It
     * is set before showing, so the rows render with the right check mark.
     */
    public void show(View parent, int selectIndex) {
        if (mAdapter != null) {
            mAdapter.setmSelectIndex(selectIndex);
            mAdapter.notifyDataSetChanged();
        }
        // NO_GRAVITY at 0,0 with MATCH_PARENT size makes the popup cover the parent's window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_cosd_close:
            case R.id.v_cosd:
                dismiss();
                break;
        }
    }

    public interface OnItemCallback {
        void onSelected(int position);
    }

    private static class ItemsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index of the checked row, compared with each holder's layout position when binding; it
         * starts on the first option.
         */
        int mSelectIndex = 0;

        ItemsAdapter(List<String> data) {
            super(R.layout.item_cash_order_share_discount, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_cosd_name, item)
                    .getView(R.id.iv_item_cosd_check).setSelected(mSelectIndex == helper.getLayoutPosition());
        }

        int getmSelectIndex() {
            return mSelectIndex;
        }

        void setmSelectIndex(int mSelectIndex) {
            this.mSelectIndex = mSelectIndex;
        }
    }
}
