/*
 * Binds cart product rows for a cash-register scan list, filling each row from one
 * CashCartInfo.ProductsBean with image, name, quantity, stock or service label and price. Controls
 * and tags are shown or hidden per item, and taps on the add, count, minus and edit views are
 * registered as child clicks for the owner's item-child listener. closeSwipe lets the owner
 * retract an open swipe menu on one row.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashScanProductAdapter extends BaseQuickAdapter<CashCartInfo.ProductsBean, BaseViewHolder> {

    public CashScanProductAdapter(List<CashCartInfo.ProductsBean> data) {
        super(R.layout.item_cash_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        initAvatar(helper, item);
        // setGone shows a view when its flag is true and removes it with GONE otherwise. So count
        // and minus appear only for a nonzero quantity, edit appears only when activity_id is 0,
        // and the split tip appears only when split_out_id is nonzero. The activity and common
        // tags are always hidden.
        helper.setText(R.id.tv_item_cp_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_cp_count, NumberUtils.saveInt(item.getNum()))
                //服务类不显示库存
                .setText(R.id.tv_item_cp_stock, (item.getIs_server() == 1 ? "服务类" : String.format("库存:%s", NumberUtils.saveInt(item.getStocks()))))
                .setText(R.id.tv_item_cp_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setGone(R.id.ll_item_cp_count, true)
                .setGone(R.id.tv_item_cp_count, item.getNum() != 0)
                .setGone(R.id.rl_item_cp_minus, item.getNum() != 0)
                .setGone(R.id.tv_item_cp_activity, false)
                .setGone(R.id.tv_item_cp_edit, item.getActivity_id() == 0)
                .setGone(R.id.tv_item_cp_common, false)
                .setGone(R.id.tv_item_cp_split_tip, item.getSplit_out_id() != 0)
                .addOnClickListener(R.id.rl_item_cp_add)
                .addOnClickListener(R.id.tv_item_cp_count)
                .addOnClickListener(R.id.rl_item_cp_minus)
                .addOnClickListener(R.id.tv_item_cp_edit);

    }

    /**
     * 加载头像
     */
    private void initAvatar(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        // "" + getImage_url() turns a null URL into the text "null" instead of passing null to
        // Glide. The image is decoded at a 45 dp square and center-cropped before the 5-pixel
        // corners are rounded, so the corners fall on the cropped square.
        GlideApp.with(mContext)
                .load("" + item.getImage_url())//对象路径
                .dontAnimate()//禁用图片变换动画，使图片总是立即显示
                .placeholder(R.drawable.goods_default)//占位图
                .error(R.drawable.goods_default)//错误图片
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_cp_avatar));
    }

    /**
     * 平滑关闭指定位置条目的侧滑菜单
     * @param requestCode 条目在布局管理器中的位置
     */
    public void closeSwipe(int requestCode) {
        // Without an attached RecyclerView or layout manager there is no row to look up, so the
        // call returns without doing anything.
        if(getRecyclerView() == null || getRecyclerView().getLayoutManager() == null){
            return;
        }
        // findViewByPosition returns null for a position that is not laid out, such as a row
        // scrolled off screen. The cast expects each item root of item_cash_product to be a
        // SwipeMenuLayout.
        SwipeMenuLayout view = (SwipeMenuLayout) getRecyclerView().getLayoutManager().findViewByPosition(requestCode);
        if (view != null) {
            view.smoothClose();
        }
    }
}
