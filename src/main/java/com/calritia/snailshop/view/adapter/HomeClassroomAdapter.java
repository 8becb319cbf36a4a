/*
 * Binds home-screen lesson cards. Each card shows a rounded, centre-cropped cover image, the
 * description, a struck-through original price, and a status label derived from purchase state and
 * lesson type.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeClassroomAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    public HomeClassroomAdapter(List<LessonBean> data) {
        super(R.layout.item_home_classroom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {
        setImage(helper, item);
        helper.setText(R.id.tv_item_home_classroom_name, DefaultUtil.getString(item.getDesc()));
        TextView tv_price = helper.getView(R.id.tv_item_home_classroom_price);
        // setFlags replaces all existing paint flags, so anti-aliasing is set again alongside
        // strike-through.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String s_price = "原价：" + NumberUtils.saveTwo(item.getOriginal_price());
        // Type -1 shows 免费, and type 1 shows 0元购. Any other type shows the VIP discount price, so
        // type 0 with discount 9.9 gives 蜗牛VIP： followed by saveTwo of 9.9.
        String status = isFreeForWatching(item) ? "免费" : isZeroPrice(item) ? "0元购" : "蜗牛VIP：" + NumberUtils.saveTwo(item.getDiscount_price());
        // A purchased lesson (is_buy 1) shows 已购买 whatever its type.
        helper.setText(R.id.tv_item_home_classroom_price, s_price)
                .setText(R.id.tv_item_home_classroom_status, item.getIs_buy() == 1 ? "已购买" : status);
    }

    /**
     * Loads at 155×100 dp converted to pixels, crops to that size, then rounds all corners with
     * radius 10 and margin 0, so the rounding follows the cropped edges.
     */
    private void setImage(BaseViewHolder helper, LessonBean item) {
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getImg_url()))
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .override(DensityUtil.dip2px(mContext, 155), DensityUtil.dip2px(mContext, 100))
                .dontAnimate()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_home_classroom));
    }

    /**
     * Type 1 marks a zero-price lesson.
     */
    private boolean isZeroPrice(LessonBean item) {
        return item.getType() == 1;
    }

    /**
     * Type -1 marks a lesson that is free to watch.
     */
    private boolean isFreeForWatching(LessonBean item) {
        return item.getType() == -1;
    }
}
