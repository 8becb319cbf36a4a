/*
 * Shows a full-width popup that lists HomeIconBean entries, each as an icon and a name. A tapped
 * entry goes to the Callback, then the popup closes. The constructor inflates the layout and sets
 * up the list and its click handling; callers then chain setData and addCallback. A touch outside
 * the popup also dismisses it.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转商城弹窗
 */
public class SnailMarketBuyPopup extends PopupWindow {
    private Context mContext;
    private RecyclerView rvItem;
    /**
     * The adapter is built on this same list object. setData must therefore change it in place,
     * since a new list would no longer be seen by the adapter.
     */
    private List<HomeIconBean> mList = new ArrayList<>();
    private ItemAdapter mAdapter;
    private Callback mCallback;

    public SnailMarketBuyPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_snail_market_buy, null);
        rvItem = view.findViewById(R.id.rv_popup_snail_market_buy);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are consumed here and close the popup. All other touches return false,
        // so normal handling goes on.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    SnailMarketBuyPopup.this.dismiss();
                    return true;
                }
                return false;
            }
        });
        initRecycler();
        initEvent();
    }

    private void initRecycler() {
        mAdapter = new ItemAdapter(mList);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Dividers of R.dimen.margin_Five in a transparent color only add space between rows.
        rvItem.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Five)
                .colorResId(R.color.transparent)
                .build());
        mAdapter.bindToRecyclerView(rvItem);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is optional; without one a tap just closes the popup. position
                // indexes mList correctly because the adapter shows that same list.
                if (null != mCallback)
                    mCallback.itemClick(position, mList.get(position));
                SnailMarketBuyPopup.this.dismiss();
            }
        });
    }

    /**
     * A null list clears all entries. Returning this allows chaining, e.g. new
     * SnailMarketBuyPopup(ctx).setData(list).addCallback(cb).
     */
    public SnailMarketBuyPopup setData(List<HomeIconBean> data) {
        mList.clear();
        if (null != data)
            mList.addAll(data);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public SnailMarketBuyPopup addCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    public interface Callback {
        void itemClick(int position, HomeIconBean itemBean);
    }

    /**
     * Static, so it holds no reference to the popup. Each row shows item.getDrawable() as an image
     * resource next to the item's name.
     */
    public static class ItemAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {

        ItemAdapter(List<HomeIconBean> data) {
            super(R.layout.item_popup_snail_market_buy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeIconBean item) {
            helper.setImageResource(R.id.iv_item_popup_snail_market_buy, item.getDrawable())
                    .setText(R.id.tv_item_popup_snail_market_buy, item.getName());
        }
    }
}
