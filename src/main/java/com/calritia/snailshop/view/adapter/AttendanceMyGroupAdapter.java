/*
 * Binds one row per shop member in the "my attendance" list, built from a ShopsBean. The row shows
 * the member's name with a role tag, job title, attendance days and group, and whether attendance
 * is normal. The avatar is loaded with a placeholder that depends on sex, and clicks on the leave
 * button are passed to the library's child-click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;

import java.util.List;

/**
 * 员工个人-我的考勤
 */
public class AttendanceMyGroupAdapter extends BaseQuickAdapter<ShopsBean, BaseViewHolder> {

    public AttendanceMyGroupAdapter(List<ShopsBean> data) {
        super(R.layout.item_attendance_my_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopsBean item) {
        // Type 1 is labelled "店长" and any other type "店员". Is_normal 1 gives the normal text in
        // the attendance colour; any other value gives the abnormal text in the theme colour.
        // Attendance_sum goes through NumberUtil.trim0 before it is formatted.
        holder.setText(R.id.tv_item_amg_name, String.format("%s（%s）",
                DefaultUtil.getString(item.getUser().getTruename()), item.getType() == 1 ? "店长" : "店员"))
                .setText(R.id.tv_item_amg_job_title, DefaultUtil.getString(item.getTitle(), "未设置职称"))
                .setText(R.id.tv_item_attendance_days, String.format("出勤：%s天(%s)",
                        NumberUtil.trim0(item.getAttendance_sum()),
                        DefaultUtil.getString(item.getName(), "暂无考勤组")))
                .setText(R.id.tv_item_attendance_status, item.getIs_normal() == 1 ? "考勤无异常" : "考勤有异常")
                .setTextColor(R.id.tv_item_attendance_status, item.getIs_normal() == 1
                        ? ContextCompat.getColor(mContext, R.color.attendance_theme_color)
                        : ContextCompat.getColor(mContext, R.color.color_theme))
                .addOnClickListener(R.id.tv_item_set_leave);
        int clerkPhoto;
        // Only sex 1 picks the boy drawable, so 0, 2 or any other value falls through to the girl
        // drawable.
        if (item.getUser().getSex() == 1) {
            clerkPhoto = R.drawable.clerk_boy;
        } else {
            clerkPhoto = R.drawable.clerk_girl;
        }
        // Appending "" always hands load a String, even when the URL getter returns null. The same
        // sex-based drawable serves as both the placeholder and the error image, so a failed load
        // still shows a matching avatar.
        GlideApp.with(mContext).load(item.getUser().getHead_img_url() + "").placeholder(clerkPhoto).error(clerkPhoto).dontAnimate().into((ImageView) holder.getView(R.id.iv_item_amg_avatar));
    }
}
