/*
 * Shows a list of strings as a small dropdown bubble menu. Each row can carry a tip marker that is
 * switched on or off by the row's text. Clicking a row reports its position and text to the
 * registered listener and then closes the popup. While the popup is open, the host activity's
 * window is dimmed to 0.8 alpha, and the dismiss listener restores it to 1.0. The constructor
 * builds the adapter in initView before initEvent attaches the row click handler to it.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BubblePopupWindow extends PopupWindow {

    private View contentView;
    private List<String> mData;
    private BubbleItemClickListener bubbleItemClickListener;
    /**
     * Host activity whose window alpha is changed when the popup opens and closes.
     */
    private Activity mContext;
    private BubbleAdapter mAdapter;
    /**
     * Tip flags are keyed by item text, so rows with the same text share one flag. A text with no
     * entry shows no tip.
     */
    private Map<String, Boolean> mTipMap = new HashMap<>();


    public interface BubbleItemClickListener {
        void onClick(int position, String typeContent);
    }

    public BubblePopupWindow(Activity context, List<String> typeList) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_bubble, null);
        this.mData = typeList;
        this.mContext = context;
        setContentView(contentView);
        // The width is fixed at 100dp converted to pixels, and the height follows the list's
        // content.
        setWidth(DensityUtil.dip2px(context, 100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // ACTION_OUTSIDE touches close the popup and are consumed. Every other event returns
        // false, so it still reaches the content view.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Restoring the alpha here covers every way the popup closes: an outside touch, a frame
        // click or an item click. This balances offLight in the show methods.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onLight();
            }
        });

        // initView must run first, because initEvent registers on mAdapter, which initView
        // creates.
        initView(context);
        initEvent();
    }

    public void setBubbleItemClickListener(BubbleItemClickListener bubbleItemClickListener) {
        this.bubbleItemClickListener = bubbleItemClickListener;
    }

    private void initView(Context context) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_popup_bubble);
        FrameLayout box = contentView.findViewById(R.id.fl_popup_bubble);
        // The adapter holds the same list as mData, so mData.get(position) in the click handler
        // returns the text of the clicked row.
        mAdapter = new BubbleAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A transparent dp20 divider acts purely as spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).sizeResId(R.dimen.dp20).colorResId(R.color.transparent).build());
        mAdapter.bindToRecyclerView(recyclerView);
        // A click on the surrounding frame, outside the rows, closes the popup.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 设置是否显示提示
     */
    public void setTipString(String typeString, boolean isShow) {
        // Every row is redrawn so a flag change shows at once, whether the popup is open or not.
        mTipMap.put(typeString, isShow);
        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, an item click neither reports anything nor closes the
                // popup.
                if (bubbleItemClickListener != null) {
                    bubbleItemClickListener.onClick(position, mData.get(position));
                    dismiss();
                }
            }
        });
    }


    private class BubbleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public BubbleAdapter(List<String> list) {
            super(R.layout.item_bubble, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Boolean tipShow = mTipMap.get(item);
            // setGone receives true only when the map holds Boolean.TRUE for this exact text. A
            // missing entry or false passes false.
            helper.setText(R.id.tv_bubble_name, item)
                    .setGone(R.id.v_bubble_tip, tipShow != null && tipShow);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
        // Dimming comes after the superclass call, so it happens only once the show call has
        // returned.
        offLight();
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor, xoff, yoff);
        super.showAsDropDown(anchor, xoff, yoff);
        offLight();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Unlike the dropdown overloads, this path does not go through PopupUtil. It only shows
        // the popup and dims the window.
        super.showAtLocation(parent, gravity, x, y);
        offLight();
    }

    private void onLight() {
        // The attributes are read, changed and written back, because changing the alpha field
        // alone does not update the window.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);
    }

    private void offLight() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.8f;
        mContext.getWindow().setAttributes(lp);
    }
}
