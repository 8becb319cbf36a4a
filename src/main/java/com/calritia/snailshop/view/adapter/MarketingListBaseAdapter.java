/*
 * Base class for adapters that list marketing activities, offering helpers that turn an activity
 * into display text: its platform label, the products or categories it covers, and its gift
 * products. Subclasses bind the rows and call these helpers; no state is held here.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MarketingListBaseAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {


    public MarketingListBaseAdapter(int layoutResId, List<MarketingBean.ListBean> data) {
        super(layoutResId, data);
    }

    public MarketingListBaseAdapter(List<MarketingBean.ListBean> data) {
        super(data);
    }

    public MarketingListBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Maps 0 to general (通用类型), 1 to in-store only (限到店) and 2 to showcase only (限橱窗); any other
     * value gives an empty string.
     */
    protected String platform2String(int platform) {
        String desc = "";
        switch (platform) {
            case 0:
                desc = "(通用类型)";
                break;
            case 1:
                desc = "(限到店)";
                break;
            case 2:
                desc = "(限橱窗)";
                break;
        }
        return desc;
    }

    /**
     * 获取活动中到描述内容
     */
    protected String getDesc(MarketingBean.ListBean marketingBean) {

        // is_all_product equal to 1 returns all products (全部商品) at once, without reading any list.
        if (marketingBean.getIs_all_product() == 1) {
            return "全部商品";
        }

        StringBuilder mStringBuffer = new StringBuilder();

        // Kind 3 reads the arrive-gift product list; every other kind reads the activity product
        // list.
        List<MarketingBean.ListBean.ActivityProductsBean> activityProducts = marketingBean.getKind() == 3 ? marketingBean.getArrive_gift_activity_products() : marketingBean.getActivity_products();

        if (!ArrayUtils.nullOrEmpty(activityProducts)) {

            for (MarketingBean.ListBean.ActivityProductsBean mActivityProductsBean : activityProducts) {
                // choice_type 0 appends product name and specification with nothing between them;
                // choice_type 1 appends the category name; any other type, or a missing product or
                // category, appends only the separator.
                if (marketingBean.getChoice_type() == 0 && mActivityProductsBean.getProduct() != null) {
                    mStringBuffer.append(mActivityProductsBean.getProduct().getName());
                    mStringBuffer.append(mActivityProductsBean.getProduct().getSpecifications());
                }
                if (marketingBean.getChoice_type() == 1 && mActivityProductsBean.getCategory() != null) {
                    mStringBuffer.append(mActivityProductsBean.getCategory().getName());
                }
                // Appended after every entry, so entries A and B build "A、B、", which the substring
                // below cuts back to "A、B".
                mStringBuffer.append("、");
            }
        }
        String mDesc = mStringBuffer.toString().trim();
        if (TextUtils.isEmpty(mDesc)) {
            return "";
        }
        // Cuts at the last separator, which is present whenever the text is non-empty, since each
        // entry adds one.
        mDesc = mDesc.substring(0, mDesc.lastIndexOf("、"));
        return mDesc;
    }

    /**
     * 获取到店送的赠品描述信息
     */
    protected String getGiftProductsDesc(MarketingBean.ListBean marketingBean) {
        // Only kind 3 has gift products; other kinds, and a null or empty gift list, give an empty
        // string.
        if (marketingBean.getKind() != 3) {
            return "";
        }

        if (ArrayUtils.nullOrEmpty(marketingBean.getArrive_gift_activity_gift_products())) {
            return "";
        }

        StringBuilder giftProductBuffer = new StringBuilder();
        for (MarketingBean.ListBean.ActivityProductsBean mGiftProductBean : marketingBean.getArrive_gift_activity_gift_products()) {

            // Entries without a product are skipped with no separator, unlike in getDesc.
            if (mGiftProductBean.getProduct() == null) {
                continue;
            }

            giftProductBuffer.append(mGiftProductBean.getProduct().getName());
            giftProductBuffer.append(mGiftProductBean.getProduct().getSpecifications());

            giftProductBuffer.append("、");
        }
        String mGiftDesc = giftProductBuffer.toString().trim();
        if (!TextUtils.isEmpty(mGiftDesc)) {
            // Removes the trailing separator; an empty buffer is returned as is.
            mGiftDesc = mGiftDesc.substring(0, mGiftDesc.lastIndexOf("、"));
        }
        return mGiftDesc;
    }


}
