/*
 * Binds each product to a row of the product-management list: name with specification, price,
 * barcode, stock, 30-day sales, a thumbnail and one extra sort line. Three display flags and an
 * order code are set from outside through setters, and convert reads them on every bind.
 * bindSortContent turns the order code into the label and value of one product field. Tapping the
 * thumbnail opens that image in a dialog.
 */
package com.calritia.snailshop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ProductsManageAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    private static final String PRODUCT_TIME_FORMAT = "yyyy.MM.dd HH:mm";
    private boolean isMultipleChoose;
    /**
     * When true the 30-day sales text is shown; when false that view is set GONE and takes no
     * space.
     */
    private boolean mIsShowHotSell;
    /**
     * Starts true, so rows show the arrow unless a caller turns it off.
     */
    private boolean mIsShowArrow = true;
    /**
     * Selects which field bindSortContent shows. The default 0, and any code it does not list such
     * as 2 or 3, shows the edit time.
     */
    private int orderBy;

    /**
     * Like the other setters here, this only stores the value, so rows already on screen keep
     * their old look until they are bound again.
     */
    public void setmIsShowHotSell(boolean mIsShowHotSell) {
        this.mIsShowHotSell = mIsShowHotSell;
    }

    public void setMultipleChoose(boolean multipleChoose) {
        isMultipleChoose = multipleChoose;
    }

    public void setmIsShowArrow(boolean mIsShowArrow) {
        this.mIsShowArrow = mIsShowArrow;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }


    /**
     * Every row uses the single item_products_manage layout.
     */
    public ProductsManageAdapter(List<ProductBean> data) {
        super(R.layout.item_products_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        // Products with is_share_vip equal to 1 show the selling price and the member price, for
        // example ¥12.00 and 会员价：¥10.00. Others show only the selling price. Stock text is filled
        // only when is_server is 0, otherwise it is empty. The choose box's selected state follows
        // item.isSelected on every bind, so recycled rows do not keep a previous item's state.
        holder.setText(R.id.tv_products_manage_name, DefaultUtil.getString(item.getName()) + " " + DefaultUtil.getString(item.getSpecifications()))
                .setText(R.id.tv_products_manage_price,
                        item.getIs_share_vip() == 1 ? String.format("¥%s   会员价：¥%s ", NumberUtils.saveTwo(item.getOut_price()), NumberUtils.saveTwo(item.getPlus_price())) : String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_products_manage_code, "条码：" + DefaultUtil.getString(item.getBar_code(), "暂未设置"))
                .setText(R.id.tv_products_manage_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "")
                .setText(R.id.tv_products_manage_sell, String.format("30天售：%s件", NumberUtils.saveInt(item.getSell_number())))
                .setGone(R.id.iv_products_manage_new, item.getIs_new_add() == 1)
                .setGone(R.id.tv_products_manage_sell, mIsShowHotSell)
                .setGone(R.id.iv_product_manage_arrow, mIsShowArrow)
                .setGone(R.id.iv_product_choose_box, isMultipleChoose)
                .getView(R.id.iv_product_choose_box).setSelected(item.isSelected());
        // Runs after the fixed fields so the sort line always reflects the current orderBy.
        bindSortContent(holder, item);
        // Starts empty and stays empty when the product has no head image, so Glide and the dialog
        // both receive an empty url rather than null.
        String url = "";
        if (item.getHead_image() != null) {
            url = item.getHead_image().getImage_url();
        }
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).into((ImageView) holder.getView(R.id.iv_products_manage_header));
        // The anonymous click listener needs an effectively final copy of the url.
        final String finalUrl = url;
        holder.getView(R.id.iv_products_manage_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means the adapter's context must be an Activity for the dialog to open.
                ImageDialog.newInstance(finalUrl).show(((Activity) mContext).getFragmentManager(), "IMG");
            }
        });
    }

    private void bindSortContent(BaseViewHolder holder, ProductBean item) {
        String text;
        switch (orderBy) {
            case 1:
                text = String.format("创建时间：%s", DataUtils.stampToDate(PRODUCT_TIME_FORMAT, item.getCreated()));
                break;
            case 4:
                text = String.format("30天内销量：%d", item.getSell_number());
                break;
            case 5:
                text = String.format("保质期：%d天", item.getShelf_life());
                break;
            case 6:
                text = String.format("成本：%.2f", item.getIn_price());
                break;
            case 7:
                text = String.format("售价：%.2f", item.getOut_price());
                break;
            case 8:
                text = String.format("固定提成金额：%.2f", item.getCommissions());
                break;
            case 9:
                text = String.format("固定提成比例：%.2f", item.getPercentage());
                break;
            case 10:
                text = String.format("积分：%.2f", item.getPoint());
                break;
            case 11:
                text = String.format("运费：%.2f", item.getFreight_price());
                break;
            case 12:
                // A stocktaking time of zero or less means the product was never counted, shown as
                // 未盘点.
                text = item.getLast_stocktaking_time() > 0.0 ? String.format("最后盘点时间：%s", DataUtils.stampToDate(PRODUCT_TIME_FORMAT, item.getLast_stocktaking_time())) : "未盘点";
                break;
            case 13:
                text = String.format("库存告急：%d", item.getNotice_stocks());
                break;
            case 14:
                // The date range is shown only when both the production and the expiry stamps are
                // non-zero; if either is 0 the row reads 未设置.
                text = String.format("最近批次保质期：%s", item.getLatest_stock_production_time() != 0 && item.getLatest_stock_expire_time() != 0 ? String.format("%s-%s", DataUtils.stampToDate("yyyy.MM.dd", item.getLatest_stock_production_time()), DataUtils.stampToDate("yyyy.MM.dd", item.getLatest_stock_expire_time())) : "未设置");
                break;
            // Also reached for orderBy 0 and for every unlisted code.
            default:
                text = String.format("编辑时间：%s", DataUtils.stampToDate(PRODUCT_TIME_FORMAT, item.getUpdated()));
        }
        holder.setText(R.id.tv_products_manage_sort, text);
    }
}
