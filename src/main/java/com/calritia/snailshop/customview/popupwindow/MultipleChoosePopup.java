/*
 * Shows a centred popup with a title, a scrolling list of named items and cancel/confirm buttons,
 * and lets the user tick any number of items by their integer id. Callers fill it with setData,
 * may preselect items with setChosenIds, and then call showPopupWindow, which dims the host
 * activity; the dismiss listener restores full opacity. The selection lives in the adapter's
 * sparse array: item clicks toggle it, row binding reads it to pick the check icon, and the
 * confirm button copies it into a list for its listener.
 */
package com.calritia.snailshop.customview.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoosePopup extends PopupWindow {
    private ViewHolder mContent;
    private List<MultipleItem> mList;
    private MultipleChooseAdapter mAdapter;
    private OnMultipleConfirmClickListener onMultipleConfirmClickListener;
    private OnMultipleCancelClickListener onMultipleCancelClickListener;

    public MultipleChoosePopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_multiple_choose, null);
        mContent = new MultipleChoosePopup.ViewHolder(contentView);
        // When the screen is wider than it is tall the popup gets half the width, e.g. 1920x1080
        // gives 960 pixels; otherwise it spans the full width.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        if (w > h)
            this.setWidth(w / 2);
        else
            this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus enabled and a background drawable set below, a tap outside closes the popup,
        // which also runs the dismiss listener that restores opacity.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPopup);

        initView(context);
        initEvent(context);
    }

    private void initView(Activity context) {
        mContent.rvPopupMc.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // 获取屏幕高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // The list is fixed at a third of the screen height, e.g. 600 pixels on an 1800-pixel
        // screen, so long lists scroll inside it.
        mContent.rvPopupMc.getLayoutParams().height = h / 3;
        mList = new ArrayList<>();
        // The adapter holds this same list instance, so setData changes it in place rather than
        // replacing it.
        mAdapter = new MultipleChooseAdapter(mList);
        mAdapter.bindToRecyclerView(mContent.rvPopupMc);
    }

    private void initEvent(Activity context) {
        // 弹窗消失后屏幕恢复不透明
        this.setOnDismissListener(() -> {
            // Runs on every dismissal, including confirm, cancel and outside taps, and undoes the
            // 0.7 alpha set in showPopupWindow.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        });
        mContent.tvPopupMcConfirm.setOnClickListener(v1 -> {
            // The popup closes before the listener runs. The ids are copied in the sparse array's
            // ascending key order, not the order in which the rows were tapped.
            dismiss();
            if (onMultipleConfirmClickListener != null) {
                List<Integer> chosenIds = new ArrayList<>();
                for (int i = 0; i < mAdapter.mChosenIds.size(); i++) {
                    chosenIds.add(mAdapter.mChosenIds.valueAt(i));
                }
                onMultipleConfirmClickListener.onClick(chosenIds);
            }
        });
        mContent.tvPopupMcCancel.setOnClickListener(v1 -> {
            dismiss();
            if (onMultipleCancelClickListener != null) {
                onMultipleCancelClickListener.onClick();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap removes the row's id if it is present and adds it otherwise, then rebinds only
            // that row so its icon updates.
            MultipleItem item = mList.get(position);
            if (mAdapter.mChosenIds.indexOfKey(item.primaryId()) >= 0) {
                mAdapter.mChosenIds.delete(item.primaryId());
            } else {
                mAdapter.mChosenIds.put(item.primaryId(), item.primaryId());
            }
            adapter.notifyItemChanged(position);
        });
    }

    public void setTitle(String title) {
        mContent.tvPopupMcTitle.setText(title);
    }

    public void setData(List<MultipleItem> list) {
        // Unless the helper rejects the list, its contents replace the current items; otherwise
        // the old items stay and only the redraw runs.
        if (!ArrayUtils.nullOrEmpty(list)) {
            mList.clear();
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setChosenIds(List<Integer> ids) {
        // A null list changes nothing. Otherwise the old selection is cleared and only ids that
        // match a currently loaded item are kept, so setData must come first; e.g. items 3 and 5
        // with ids [5, 9] select only 5.
        if (ids != null) {
            mAdapter.mChosenIds.clear();
            for (MultipleItem item : mList) {
                for (int id : ids) {
                    if (item.primaryId() == id) {
                        mAdapter.mChosenIds.put(id, id);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showPopupWindow(View parent, Activity context) {
        // Calling this while the popup is showing acts as a toggle: it dismisses the popup and
        // returns without dimming.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the host window to 70% opacity while the popup is shown.
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
    }

    public void setOnMultipleConfirmClickListener(OnMultipleConfirmClickListener listener) {
        this.onMultipleConfirmClickListener = listener;
    }

    public interface OnMultipleConfirmClickListener {
        void onClick(List<Integer> chosenIds);
    }

    public void setOnMultipleCancelClickListener(OnMultipleCancelClickListener listener) {
        this.onMultipleCancelClickListener = listener;
    }

    public interface OnMultipleCancelClickListener {
        void onClick();
    }

    public interface MultipleItem {
        int primaryId();

        String itemName();
    }

    /**
     * Holds the popup's four views, which ButterKnife fills from the inflated layout when the
     * constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.tv_popup_mc_title)
        TextView tvPopupMcTitle;
        @BindView(R.id.rv_popup_mc)
        RecyclerView rvPopupMc;
        @BindView(R.id.tv_popup_mc_cancel)
        TextView tvPopupMcCancel;
        @BindView(R.id.tv_popup_mc_confirm)
        TextView tvPopupMcConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static class MultipleChooseAdapter extends BaseQuickAdapter<MultipleItem, BaseViewHolder> {
        /**
         * Maps each chosen id to itself; only the presence of a key matters, so duplicate ids
         * collapse to one entry.
         */
        private SparseIntArray mChosenIds = new SparseIntArray();

        MultipleChooseAdapter(List<MultipleItem> data) {
            super(R.layout.item_popup_multiple_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItem item) {
            // The check icon depends on whether the item's id is a key in the chosen set.
            helper.setText(R.id.tv_popup_mc_name, item.itemName())
                    .setImageResource(R.id.iv_popup_mc_choose, mChosenIds.indexOfKey(item.primaryId()) >= 0 ? R.drawable.choose_card : R.drawable.un_choose_card);
        }
    }
}
