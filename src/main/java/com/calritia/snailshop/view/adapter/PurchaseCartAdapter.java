/*
 * Binds each cart product to a row with its name, price range, item count, total and selected
 * mark, loads its first logo as the picture, and fills a nested list of its specifications. On
 * every bind the nested list gets a fresh PurchaseCartSpcAdapter over a copy of the product's
 * specifications. Child clicks on that list are forwarded through ItemChildClick together with the
 * owning product and the tapped specification. The fold flag and the listener are read at bind
 * time, so values passed to the setters reach a row only when it is bound again.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCartAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    //item样式分割线
    private HorizontalDividerItemDecoration mItemDecoration;
    //是否折叠规格
    private boolean mIsFoldSpc;
    //事件监听
    private ItemChildClick mListener;

    public PurchaseCartAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.item_purchase_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean item) {
        // Built on the first bind and then shared by the nested specification list of every row: a
        // transparent gap, sized by margin_Ten, between specification rows.
        if (null == mItemDecoration) {
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).
                    sizeResId(R.dimen.margin_Ten).
                    color(Color.TRANSPARENT).
                    build();
        }
        // The choose icon is selected only when is_choice equals 1; any other value, including 0,
        // clears it.
        helper
                //商品名称
                .setText(R.id.tv_item_pc_name, DefaultUtil.getString(item.getName()))
                //价格区间
                .setText(R.id.tv_item_pc_price, String.format("¥%s", item.getPrice_range()))
                //总件数
                .setText(R.id.tv_item_pc_total_count, String.format("共%s件", item.getCart_num()))
                //总价
                .setText(R.id.tv_item_pc_total_price, String.format("¥%s", NumberUtils.saveTwo(item.getActual_price_sum())))
                //商品选中
                .getView(R.id.iv_item_pc_choose).setSelected(item.getIs_choice() == 1 ? true : false);
        //商品头像
        this.initAvatar(helper, item);
        //商品规格
        this.initSpc(helper, item);
    }

    /**
     * 头像
     */
    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // Only the first logo is used; with a null or empty logo list the path stays an empty
        // string and the load still runs with the placeholder and error drawables set.
        String avatar = "";
        if (null != item.getLogos() && item.getLogos().size() > 0) {
            avatar = item.getLogos().get(0);
        }
        // override with one size decodes the picture into a 100 dp square, converted to pixels,
        // instead of the source size.
        GlideApp.with(mContext).load(avatar).
                placeholder(R.drawable.goods_default).
                error(R.drawable.goods_default).
                override(DensityUtil.dip2px(mContext, 100)).
                into((ImageView) helper.getView(R.id.iv_item_pc_icon));
    }

    /**
     * 规格
     */
    private void initSpc(BaseViewHolder helper, final ProductBean item) {
        //设置折叠效果
        helper.setGone(R.id.rv_item_pc_spc, !mIsFoldSpc);
        //商品下面的规格列表
        final List<SpecificationsBean> spcList = new ArrayList<>();
        //选中规格计数
        long count = 0;
        // Copying into a new list keeps spcList non-null for the nested adapter and the click
        // handler, even when the product has no specifications.
        if (null != item.getSpecifications_list() && item.getSpecifications_list().size() > 0) {
            spcList.addAll(item.getSpecifications_list());
        }
        // Counts selected specifications; with three specifications of which two have is_choice 1,
        // the label reads 已选2种规格.
        for (SpecificationsBean specificationsBean : spcList) {
            if (specificationsBean.getIs_choice() == 1) {
                count++;
            }
        }
        helper.setText(R.id.tv_item_pc_spc_count, String.format("已选%s种规格", count));
        //规格列表
        RecyclerView rv_item_pc_spc = helper.getView(R.id.rv_item_pc_spc);
        // A RecyclerView with no decoration yet is taken as one that has not been set up; recycled
        // row views keep their layout manager and divider, and adding the divider again would
        // stack extra gaps.
        if (rv_item_pc_spc.getItemDecorationCount() == 0) {
            rv_item_pc_spc.setNestedScrollingEnabled(false);
            rv_item_pc_spc.setLayoutManager(new LinearLayoutManager(mContext));
            rv_item_pc_spc.addItemDecoration(mItemDecoration);
        }
        // A new adapter is created and bound on every bind, replacing whatever the recycled nested
        // list showed before.
        PurchaseCartSpcAdapter mAdapter = new PurchaseCartSpcAdapter(spcList);
        mAdapter.bindToRecyclerView(rv_item_pc_spc);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped while no listener has been set.
                if (null == mListener) {
                    return;
                }
                // position indexes spcList, the same list the nested adapter was built on, so the
                // specification matches the tapped row; item is the product captured at this bind.
                mListener.itemClick(view.getId(), item, spcList.get(position));
            }
        });
    }

    /**
     * Rows already on screen keep their fold state until they are bound again.
     */
    public void setmIsFoldSpc(boolean mIsFoldSpc) {
        this.mIsFoldSpc = mIsFoldSpc;
    }

    public void setmListener(ItemChildClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the clicked child view id (one of the ids registered in PurchaseCartSpcAdapter),
     * the product and the specification of that row.
     */
    public interface ItemChildClick {
        void itemClick(int id, ProductBean mBaseBean, SpecificationsBean mSubBean);
    }
}
