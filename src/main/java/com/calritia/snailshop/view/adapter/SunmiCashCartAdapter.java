/*
 * Binds the cash-register cart list. Each row shows a product image, a shortened name, a quantity
 * and a two-decimal price. For free-combination lines it also shows a summary of the bundled
 * products. Every bind reloads the image and rebuilds the marketing tag list. The row reports taps
 * on the combination link, the add and minus controls and the count to the host's child-click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * pos_商品信息列表
 */
public class SunmiCashCartAdapter extends BaseQuickAdapter<CashCartInfo.ProductsBean, BaseViewHolder> {

    public SunmiCashCartAdapter(List<CashCartInfo.ProductsBean> data) {
        super(R.layout.item_sunmi_cash_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        // The image and tags are redone on each bind because rows are recycled and would otherwise
        // show an earlier item's picture or tags.
        initAvatar(helper, item);
        initMarketing(helper, item);
        // getCenterMaxLengthText is given a limit of 10 for the name. Combination text and its
        // check link appear only when combination_type is 1. The split tip appears for any
        // non-zero split_out_id.
        helper.setText(R.id.tv_item_pc_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 10))
                .setText(R.id.tv_item_pc_count, NumberUtils.saveInt(item.getNum()))
                .setText(R.id.tv_item_pc_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_item_pc_combination, item.getCombination_type() == 1 ? getCombinationInfo(item) : "")
                .setGone(R.id.tv_item_pc_check, item.getCombination_type() == 1)
                .setGone(R.id.tv_item_pc_combination, item.getCombination_type() == 1)
                .setGone(R.id.tv_item_cp_split_tip, item.getSplit_out_id() != 0)
                .addOnClickListener(R.id.tv_item_pc_check)
                .addOnClickListener(R.id.rl_item_pc_add)
                .addOnClickListener(R.id.tv_item_pc_count)
                .addOnClickListener(R.id.rl_item_pc_minus);
        ((TextView) helper.getView(R.id.tv_item_pc_check)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private void initMarketing(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        RecyclerView discountView = helper.getView(R.id.rv_item_pc_discount);
        // The tag list is hidden first so that a recycled row without tags does not keep a
        // previous item's tags.
        discountView.setVisibility(View.GONE);
        if (isOther(item)) {
            // A new wrapping row flexbox layout manager and a new tag adapter are attached on
            // every bind. Tags flow left to right and wrap onto further lines.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setAlignItems(AlignItems.STRETCH);

            discountView.setVisibility(View.VISIBLE);
            discountView.setLayoutManager(layoutManager);
            CashProductActivityInfoTagAdapter.newInstance(item.getActivity_infos()).bindToRecyclerView(discountView);
        }
    }

    private void initAvatar(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        // The URL is passed through DefaultUtil.getString with a "" default. The placeholder
        // covers loading, and the error image covers failure. The picture is center-cropped, then
        // rounded with a radius of 5 and zero margin on all corners.
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getImage_url(), ""))
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_pc_avatar));
    }

    private boolean isGroup(CashCartInfo.ProductsBean item) {
        return item.getProduct_id() == 0 && item.getActivity_id() > 0 && item.getActivity_products() != null && !item.getActivity_products().isEmpty();
    }

    /**
     * Marketing tags are shown only for an ordinary product line: a positive product_id, no
     * activity_id, and a non-null, non-empty activity_infos list.
     */
    private boolean isOther(CashCartInfo.ProductsBean item) {
        return item.getProduct_id() > 0 && item.getActivity_id() == 0 && item.getActivity_infos() != null && !item.getActivity_infos().isEmpty();
    }

    /**
     * Builds a "namexamount" list of the group products, separated by commas. Groups with a null
     * product list and entries with a null product are skipped.
     */
    private String getCombinationInfo(CashCartInfo.ProductsBean item) {
        if (item.getMarketing_activity_group() == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (FreeCombinationBean combinationBean : item.getMarketing_activity_group()) {
            if (combinationBean.getMarketing_activity_product() == null) {
                continue;
            }
            for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : combinationBean.getMarketing_activity_product()) {
                if (activityProductsBean.getProduct() == null) {
                    continue;
                }
                // Each entry is prefixed with a comma. With products A at 2 and B at 1, the
                // builder holds ",Ax2,By1"-style text such as ",Ax2,Bx1".
                stringBuilder.append(",").append(activityProductsBean.getProduct().getName()).append("x").append(activityProductsBean.getPer_amount());
            }
        }
        // substring(1) drops the leading comma, so ",Ax2,Bx1" becomes "Ax2,Bx1". If nothing was
        // appended, the result is "".
        return !TextUtils.isEmpty(stringBuilder) ? stringBuilder.substring(1) : "";
    }
}
