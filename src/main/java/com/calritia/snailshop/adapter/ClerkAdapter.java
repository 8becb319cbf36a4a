/*
 * Lists clerks for the clerk settings screen from ShopsBean rows, showing name, a bracketed job
 * title, phone and a boy or girl avatar chosen by sex. A second constructor takes ClerkMsg rows
 * and turns each into a ShopsBean that has only a user set, so getView renders one data shape
 * either way. getItem then returns the original ClerkMsg rather than the converted bean. Rows
 * whose type is 1 show name and title in the theme colour, all others in black.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.ClerkMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置店员的适配器
 *
 */

public class ClerkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows that getView renders. With the ClerkMsg constructor this is a new list filled from
     * clerkList, with the same index for each clerk.
     */
    private ArrayList<ShopsBean> mList;

    public ClerkAdapter(Context context, ArrayList<ShopsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * The older clerk settings screen lists ClerkMsg rows: each is shown as a shop entry whose user
     * has the clerk's name, phone and sex, and a tap gives back the ClerkMsg row itself.
     */
    private List<ClerkMsg> clerkList;

    public ClerkAdapter(Context context, List<ClerkMsg> clerkList) {
        // Delegating with an empty list makes mList non-null before the loop adds to it. Because
        // the loop appends in order, mList and clerkList line up by index, which getItem relies
        // on.
        this(context, new ArrayList<ShopsBean>());
        this.clerkList = clerkList;
        for (ClerkMsg clerkMsg : clerkList) {
            ShopsBean.UserBean user = new ShopsBean.UserBean();
            user.setTruename(clerkMsg.getTruename());
            user.setPhone(clerkMsg.getPhone());
            // Sex "1" maps to 1 and shows the boy avatar in getView; any other text, including
            // null, maps to 0 and the girl avatar. No title is set on the converted bean.
            user.setSex("1".equals(clerkMsg.getSex()) ? 1 : 0);
            ShopsBean shopsBean = new ShopsBean();
            shopsBean.setUser(user);
            mList.add(shopsBean);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the ClerkMsg when the adapter was built from clerk rows, otherwise the
        // ShopsBean.
        return clerkList != null ? clerkList.get(i) : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View contactView;
        ClerkAdapter.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ClerkAdapter.ViewHolder();
            contactView = LayoutInflater.from(context).inflate(R.layout.item_clerk_seting, null);
            viewHolder.tv_clerkseting_name = contactView.findViewById(R.id.tv_clerkseting_name);
            viewHolder.tv_clerkseting_job = contactView.findViewById(R.id.tv_clerkseting_job);
            viewHolder.tv_clerkseting_phone = contactView.findViewById(R.id.tv_clerkseting_phone);
            viewHolder.iv_clerkseting_image = contactView.findViewById(R.id.iv_clerkseting_image);

            contactView.setTag(viewHolder);
        } else {
            contactView = view;
            viewHolder = (ClerkAdapter.ViewHolder) contactView.getTag();
        }
        // A row with no user gets all its texts cleared and no avatar, so a recycled view does not
        // keep a previous clerk's data.
        if(mList.get(i).getUser()!=null){
            String name = mList.get(i).getUser().getTruename();
            String title = mList.get(i).getTitle();
            String phone = mList.get(i).getUser().getPhone();
            if (mList.get(i).getUser().getSex() == 1){
                viewHolder.iv_clerkseting_image.setImageDrawable(context.getResources().getDrawable(R.drawable.clerk_boy));
            }else{
                viewHolder.iv_clerkseting_image.setImageDrawable(context.getResources().getDrawable(R.drawable.clerk_girl));
            }
            viewHolder.tv_clerkseting_name.setText(name);
            // A null or empty title shows as "(无)"; any other title is wrapped in brackets, so 店长
            // becomes "(店长)".
            if (TextUtils.isEmpty(title)) {
                title = "无";
            }
            viewHolder.tv_clerkseting_job.setText("(" + title + ")");

            viewHolder.tv_clerkseting_phone.setText(phone);
        } else {
            viewHolder.tv_clerkseting_name.setText("");
            viewHolder.tv_clerkseting_job.setText("");
            viewHolder.tv_clerkseting_phone.setText("");
            viewHolder.iv_clerkseting_image.setImageDrawable(null);
        }
        //type为1时用主题色显示名称和职位
            if (mList.get(i).getType() == 1) {
                viewHolder.tv_clerkseting_name.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
                viewHolder.tv_clerkseting_job.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
            } else {
                // Setting black here as well as the theme colour above keeps a recycled view from
                // carrying the theme colour of an earlier type-1 row.
                viewHolder.tv_clerkseting_name.setTextColor(ContextCompat.getColor(context, R.color.blackText));
                viewHolder.tv_clerkseting_job.setTextColor(ContextCompat.getColor(context, R.color.blackText));
            }
        return contactView;
    }

    private class ViewHolder {
        private TextView tv_clerkseting_name,tv_clerkseting_job,tv_clerkseting_phone;
        private ImageView iv_clerkseting_image;
    }
}
