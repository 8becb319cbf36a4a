/*
 * Binds each list item to a row holding a title and a nested vertical list of sub-rows, which the
 * inner SubAdapter renders. Every bind of a parent row creates a fresh SubAdapter and layout
 * manager for that row's nested list. A tap on a sub-row goes through the Listener with both the
 * sub-row index and the parent row's position, so one callback serves every nested list.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.NormalItemBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ElmShopBasicAdapter extends BaseQuickAdapter<NormalItemBean, BaseViewHolder> {

    /**
     * Read when a tap happens rather than at bind time, so setListener can be called before or
     * after rows are bound. While it is null, taps are ignored.
     */
    private Listener mListener;

    public ElmShopBasicAdapter(List<NormalItemBean> data) {
        super(R.layout.item_elm_shop_basic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalItemBean item) {
        helper.setText(R.id.tv_item_elm_sb_title, DefaultUtil.getString(item.getTitle()));
        // The parent position is captured here and reported later as parentPostition in
        // Listener.subClick.
        initSubs(helper.getView(R.id.rv_item_elm_sb_sub), item.getSubs(), helper.getLayoutPosition());
    }

    private void initSubs(RecyclerView subsV, List<NormalItemBean.SubBean> subs, int position) {
        // A null or empty list hides the nested list and builds no adapter, so a recycled row
        // shows no stale sub-rows.
        if (subs == null || subs.size() == 0) {
            subsV.setVisibility(View.GONE);
            return;
        } else {
            subsV.setVisibility(View.VISIBLE);
        }
        SubAdapter subAdapter = new SubAdapter(subs);
        subsV.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding attaches the new adapter to the view, replacing any adapter a recycled row held.
        subAdapter.bindToRecyclerView(subsV);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                if (mListener != null)
                    mListener.subClick(subs.get(p), p, position);
            }
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {
        void subClick(NormalItemBean.SubBean subBean, int position, int parentPostition);
    }

    public class SubAdapter extends BaseQuickAdapter<NormalItemBean.SubBean, BaseViewHolder> {

        public SubAdapter(List<NormalItemBean.SubBean> data) {
            super(R.layout.item_elm_shop_basic_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NormalItemBean.SubBean item) {
            helper.setText(R.id.tv_item_elm_sb_left, DefaultUtil.getString(item.getLeft()))
                    .setText(R.id.tv_item_elm_sb_right, DefaultUtil.getString(item.getRight(), "点击填写"))
                    .setGone(R.id.tv_item_elm_sb_right, item.getType() == 0)
                    .setGone(R.id.iv_item_elm_sb_right, item.getType() == 1);
            if (item.getType() == 1) {
                GlideApp.with(mContext)
                        .load(DefaultUtil.getString(item.getRightImage()))
                        .placeholder(R.drawable.default_bg_gray_cir_5)
                        .error(R.drawable.default_bg_gray_cir_5)
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.iv_item_elm_sb_right));
            }
        }
    }
}
