/*
 * Binds each staff ShopsBean to an attendance row with the user's name tagged with a role, a job
 * title, this month's attendance days and hours, and an avatar loaded with Glide. convert runs for
 * every bound row, so each text and image is set again for each item.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;

import java.util.List;

public class AttendanceWorkAdapter extends BaseQuickAdapter<ShopsBean,BaseViewHolder>{
    public AttendanceWorkAdapter(List<ShopsBean> lists) {
        super(R.layout.item_attendance_work,lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsBean item) {
        // A type of 1 labels the person 店长, and any other value labels them 店员. The day and hour
        // totals go through StringUtils.changeColor and are then parsed by HtmlCompat in legacy
        // mode, so only the number takes the highlight colour.
        helper.setText(R.id.tv_item_amg_name,String.format("%s（%s）", DefaultUtil.getString(item.getUser().getTruename()),item.getType()==1?"店长":"店员"))
                .setText(R.id.tv_item_amg_job_title,DefaultUtil.getString(item.getTitle(),"未设置职称"))
                .setText(R.id.tv_item_attendance_days,HtmlCompat.fromHtml(String.format("本月出勤总天数：%s 天",StringUtils.changeColor(NumberUtil.trim0(item.getAttendance_sum()),"#43D6AE")),HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setText(R.id.tv_item_attendance_hours,HtmlCompat.fromHtml(String.format("本月出勤总时长：%s 小时",StringUtils.changeColor(NumberUtil.trim0(item.getAttendance_hour()),"#43D6AE")),HtmlCompat.FROM_HTML_MODE_LEGACY));




        // Sex 1 picks the boy drawable, and any other value, including 0, picks the girl one. That
        // drawable is both the placeholder and the error image.
        int resId = R.drawable.clerk_boy;
        if (item.getUser().getSex() != 1){
            resId = R.drawable.clerk_girl;
        }


        GlideApp.with(mContext)
                .load(item.getUser().getHead_img_url()+"")
                .placeholder(resId)
                .error(resId)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_amg_avatar));
    }
}
