/*
 * Binds the cash-register product grid. Each row shows an image, name with specification, stock or
 * service count, price, cart state, activity and member tips, and marketing tags. Visibility of
 * the edit, common, activity and tip controls depends on the item's activity_id and
 * combination_type, and on a category id set from outside. Taps on most row controls go to the
 * host's child-click listener. closeSwipe closes an item's swipe menu by position.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * pos_商品信息列表
 */
public class SunmiCashProductAdapter extends BaseQuickAdapter<ProductListInfo.ProductsBean, BaseViewHolder> {

    public SunmiCashProductAdapter(List<ProductListInfo.ProductsBean> data) {
        super(R.layout.item_sunmi_cash_product, data);
    }

    /**
     * Defaults to 0. Any negative value set through setCategoryId hides the common-goods toggle on
     * ordinary products.
     */
    private int mCategoryId;

    public void setCategoryId(int id) {
        mCategoryId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListInfo.ProductsBean item) {
        initAvatar(helper, item);
        initMarketing(helper, item);
        // Service items (is_server 1) show the absolute stock as a service count, so -4 shows as
        // 4. Other items show the stock as is. The cart icon switches to its filled form once
        // chooseCount is above 0. In BRVAH, setGone(id, true) shows a view and false sets it GONE.
        // So the edit control shows only for activity_id 0, and the activity label shows for any
        // non-zero activity_id. The member icons test the type string for the characters "1", "2"
        // and "3": for example, "1,3" shows the card and use icons but not the drug icon.
        helper.setText(R.id.tv_item_cp_name, DefaultUtil.getString(item.getName()) + " " + DefaultUtil.getString(item.getSpecifications()))
                .setText(R.id.tv_item_cp_stock, item.getIs_server() == 1 ? String.format("服务次数:%s", NumberUtils.saveInt(Math.abs(item.getStocks()))) : String.format("库存:%s", NumberUtils.saveInt(item.getStocks())))
                .setText(R.id.tv_item_cp_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_item_cp_common, item.getIs_common_goods() == 1 ? "取消常用" : "设置常用")
                .setImageResource(R.id.iv_item_cp_cart, item.getChooseCount() > 0 ? R.drawable.ic_sunmi_cart : R.drawable.ic_sunmi_cart_un)

                .setGone(R.id.fl_item_cp_tip, isGroup(item) || isFreeGroup(item))
                .setGone(R.id.tv_item_cp_activity, item.getActivity_id() != 0)

                .setGone(R.id.tv_item_cp_edit, item.getActivity_id() == 0)
                .setGone(R.id.tv_item_cp_common, item.getActivity_id() == 0 && mCategoryId >= 0)

                .setGone(R.id.ll_item_cp_member_tip, !TextUtils.isEmpty(item.getCash_product_type()))
                .setGone(R.id.iv_item_cp_member_tip_card, !TextUtils.isEmpty(item.getCash_product_type()) && item.getCash_product_type().contains("1"))
                .setGone(R.id.iv_item_cp_member_tip_drug, !TextUtils.isEmpty(item.getCash_product_type()) && item.getCash_product_type().contains("2"))
                .setGone(R.id.iv_item_cp_member_tip_use, !TextUtils.isEmpty(item.getCash_product_type()) && item.getCash_product_type().contains("3"))

                .addOnClickListener(R.id.ll_item_cp_member_tip)
                .addOnClickListener(R.id.iv_item_cp_avatar)
                .addOnClickListener(R.id.cl_item_cp_root)
                .addOnClickListener(R.id.fl_item_cp_tip)
                .addOnClickListener(R.id.tv_item_cp_activity)
                .addOnClickListener(R.id.tv_item_cp_edit)
                .addOnClickListener(R.id.tv_item_cp_common);
    }

    private void initAvatar(BaseViewHolder helper, ProductListInfo.ProductsBean item) {
        // A missing head image gives an empty URL, which loads the error drawable.
        String imgUrl = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        // The request is sized to a 45dp square converted to pixels, and the corner radius of 10dp
        // is also converted to pixels. dontAnimate skips the crossfade, so a recycled row swaps
        // its image directly.
        GlideApp.with(mContext)
                .load(imgUrl)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(((ImageView) helper.getView(R.id.iv_item_cp_avatar)));
    }

    private void initMarketing(BaseViewHolder helper, ProductListInfo.ProductsBean item) {
        RecyclerView discountView = helper.getView(R.id.rv_item_cp_discount_info);
        // The tag list is hidden before the check so that a reused row does not keep tags from its
        // previous item.
        discountView.setVisibility(View.GONE);
        if (isOther(item)) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setAlignItems(AlignItems.STRETCH);

            discountView.setVisibility(View.VISIBLE);
            discountView.setLayoutManager(layoutManager);
            CashProductActivityInfoTagAdapter.newInstance(item.getActivity_infos()).bindToRecyclerView(discountView);
        }
    }

    private boolean isGroup(ProductListInfo.ProductsBean item) {
        // A group activity line is one with no product id but a positive activity id. Together
        // with isFreeGroup, it decides whether the tip frame is shown.
        return item.getProduct_id() == 0 && item.getActivity_id() > 0;
    }

    private boolean isFreeGroup(ProductListInfo.ProductsBean item) {
        return item.getCombination_type() == 1;
    }

    /**
     * Tags are shown only for ordinary product lines that carry a non-null, non-empty
     * activity_infos list.
     */
    private boolean isOther(ProductListInfo.ProductsBean item) {
        return item.getProduct_id() > 0 && item.getActivity_id() == 0 && item.getActivity_infos() != null && !item.getActivity_infos().isEmpty();
    }

    /**
     * 关闭侧滑菜单
     *
     * @param position 当前项
     */
    public void closeSwipe(int position) {
        if (getRecyclerView() == null || getRecyclerView().getLayoutManager() == null) {
            return;
        }
        // The cast assumes each item view's root is a SwipeMenuLayout. findViewByPosition looks up
        // by layout position.
        SwipeMenuLayout layout = (SwipeMenuLayout) getRecyclerView().getLayoutManager().findViewByPosition(position);
        // the item may be scrolled off screen and have no view
        if (layout == null) {
            return;
        }
        layout.smoothClose();
    }
}
