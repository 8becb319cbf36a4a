/*
 * Binds lesson rows whose layout depends on three inputs: type (1 is a limited-free lesson with a
 * countdown, -1 is free to watch), is_buy (1 means bought) and the shared isHomePage flag. convert
 * first sets the visibility of each region. It then fills either the price texts or the purchase
 * time, adds the countdown for type 1 and finally loads the cover image.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SnailSchoolLessonAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    /**
     * Starts true. setHomePage affects only rows bound afterwards, so rows already shown keep
     * their header state until they are rebound.
     */
    private boolean isHomePage = true;

    public SnailSchoolLessonAdapter(List<LessonBean> data) {
        super(R.layout.item_snail_school_lesson, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {

        // BaseViewHolder.setGone shows the view when its flag is true and hides it otherwise. The
        // header appears only on the home page and the countdown only for type 1. The prices show
        // before purchase, and the watch button and purchase time show after it.
        helper.setGone(R.id.rl_item_snail_school_lesson_header, isHomePage)
                .setText(R.id.tv_item_snail_school_lesson_title, getTitle(item))
                .addOnClickListener(R.id.tv_item_snail_school_lesson_more)
                .setText(R.id.tv_item_snail_school_lesson_content, item.getDesc())

                .setGone(R.id.tv_item_snail_school_lesson_time_count, isZeroPrice(item))
                .setGone(R.id.tv_item_snail_school_lesson_vip_price, !isBought(item))
                .setGone(R.id.tv_item_snail_school_lesson_to_watch, isBought(item))

                .setGone(R.id.tv_item_snail_school_lesson_old_price, !isBought(item))
                .setGone(R.id.tv_item_snail_school_lesson_bought_time, isBought(item));

        if (!isBought(item)) {
            TextView tv_old_price = helper.getView(R.id.tv_item_snail_school_lesson_old_price);
            // Adds the strike-through flag and keeps the other paint flags on the old
            // price.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	//中划线

            String originalPriceStr = "原价：" + NumberUtils.saveTwo(item.getOriginal_price());
            // Type -1 is checked before type 1. A type 0 lesson reads "蜗牛VIP：" followed by the
            // discount price as NumberUtils.saveTwo formats it.
            String vipPriceStr = isFreeForWatching(item)  ? "免费"
                    : isZeroPrice(item) ? "0元购"
                    : "蜗牛VIP：" + NumberUtils.saveTwo(item.getDiscount_price());

            helper.setText(R.id.tv_item_snail_school_lesson_old_price, originalPriceStr)
                    .setText(R.id.tv_item_snail_school_lesson_vip_price, vipPriceStr);
        } else {
            helper.setText(R.id.tv_item_snail_school_lesson_bought_time, "购买时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getBuy_time()));
        }

        // 设置倒计时
        if (isZeroPrice(item)) {
            // The times are treated as seconds, and only the largest whole unit is shown. 90000
            // gives "1天后结束", 7200 gives "2小时后结束", 300 gives "5分钟后结束" and 59 gives "59秒后结束". Zero
            // or less shows "已结束".
            int time = item.getExpiration_time() - item.getNow_time();
            String timeStr ;
            if (time <= 0) {
                timeStr = "已结束";
            } else {
                int dayCount = time / 60 / 60/ 24;
                if (dayCount > 0) {
                    timeStr = dayCount + "天后结束";
                } else {
                    int hourCount = time / 60 / 60;
                    if (hourCount > 0) {
                        timeStr = hourCount + "小时后结束";
                    } else {
                        int minCount = time / 60;
                        if (minCount > 0) {
                            timeStr = minCount + "分钟后结束";
                        } else {
                            timeStr = time + "秒后结束";
                        }
                    }
                }
            }

            helper.setText(R.id.tv_item_snail_school_lesson_time_count, timeStr);
        }

        // CenterCrop runs before the rounding, so the radius-10 corners fall on the edges of the
        // cropped image.
        GlideApp.with(mContext).load(item.getImg_url())
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_snail_school_lesson));

    }

    private String getTitle(LessonBean item) {
        // Only type 1 substitutes "限时免费课程" when the category name is empty. Every other type shows
        // the category name as it is, even when empty.
        return item.getType() != 1 ? item.getCategory_name() : TextUtils.isEmpty(item.getCategory_name()) ? "限时免费课程" : item.getCategory_name();
    }

    private boolean isZeroPrice(LessonBean item) {
        return item.getType() == 1;
    }

    private boolean isFreeForWatching(LessonBean item) {
        return item.getType() == -1;
    }

    private boolean isBought(LessonBean item) {
        return item.getIs_buy() == 1;
    }

    public void setHomePage(boolean homePage) {
        isHomePage = homePage;
    }
}
