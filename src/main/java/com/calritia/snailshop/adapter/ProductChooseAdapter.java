/*
 * Lists products for picking, with a checkbox image that appears only in multi-select mode.
 * Choices live in mChooseProducts keyed by product id, not in the rows. convert copies that
 * membership onto each item's selected flag whenever a row is bound, so after addChoose or
 * removeChoose the caller refreshes the rows to update the boxes. Tapping a product picture opens
 * it in an ImageDialog.
 */
package com.calritia.snailshop.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ProductChooseAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Keyed by getProduct_id(), so a product is stored once however often it is added.
     */
    private SparseArray<ProductBean> mChooseProducts = new SparseArray<>();
    private boolean mIsSingle;

    public ProductChooseAdapter(List<ProductBean> data) {
        super(R.layout.item_product_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // Rewrites the item's selected flag from the map on each bind, which keeps the bean and
        // the box in step with the map.
        item.setSelected(mChooseProducts.get(item.getProduct_id()) != null);
        // Stock text appears only when getIs_server() is 0; any other value leaves it blank.
        // setGone(id, !mIsSingle) shows the box in multi-select mode and hides it when single
        // choice is set.
        helper.setText(R.id.tv_product_choose_name, DefaultUtil.getMaxLengthText(item.getName(), 10))
                .setText(R.id.tv_product_choose_price, "¥ " + NumberUtils.saveTwo(item.getOut_price()))
                .setText(R.id.tv_product_choose_specification, DefaultUtil.getString(item.getSpecifications(), ""))
                .setText(R.id.tv_product_choose_code, "条码：" + DefaultUtil.getString(item.getBar_code(), "暂未设置"))
                .setText(R.id.tv_product_choose_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "")
                .setGone(R.id.iv_product_choose_box, !mIsSingle)
                .getView(R.id.iv_product_choose_box).setSelected(item.isSelected());
        initImg(helper, item);
    }

    private void initImg(BaseViewHolder helper, ProductBean item) {
        // A product without a head image loads an empty string and so ends on the goods_default
        // error image. The same url is the one the dialog opens.
        final String url = item.getHead_image() == null ? "" : item.getHead_image().getImage_url();
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_product_choose_header));
        helper.getView(R.id.iv_product_choose_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the adapter's context to be an Activity.
                ImageDialog.newInstance(url).show(((Activity) mContext).getFragmentManager(), "IMG");
            }
        });
    }

    public void setmIsSingle(boolean mIsSingle) {
        this.mIsSingle = mIsSingle;
    }

    public SparseArray<ProductBean> getmChooseProducts() {
        return mChooseProducts;
    }

    public void addChoose(ProductBean product) {
        // The limit of 100 applies only to new ids. With 100 chosen, adding one of them again just
        // replaces its entry, but a new product shows a toast and is not added.
        if (mChooseProducts.get(product.getProduct_id()) == null && mChooseProducts.size() >= 100) {
            ToastUtils.showSingleToast("最多选择100种商品");
            return;
        }
        mChooseProducts.put(product.getProduct_id(), product);
    }

    public void removeChoose(ProductBean product) {
        mChooseProducts.remove(product.getProduct_id());
    }
}
