/*
 * Feeds a sticky-header list of reservation tasks, grouping rows by their day value and showing
 * the formatted date, weekday and task count for that day in each header. getHeaderId and
 * getHeaderView both turn the int day into a timestamp through DataUtils, so rows with equal days
 * share one header id. Rows of one day need to sit next to each other for the sticky list to put
 * them under a single header. getView fills each row with the time range, reservation type, status
 * label and color, and customer and pet details. It forwards taps to the listener set through
 * setOnMyItemClickListener, which must be set before any row is clicked.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.PetUtils;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@Deprecated
public class ReservationListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private List<GlobalTaskBean> mList;
    /**
     * Called with the row position from each row's click handler. There is no null check, so it
     * must be set before rows can be tapped.
     */
    private OnMyItemClickListener listener;

    public ReservationListAdapter(Context context, List<GlobalTaskBean> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public long getHeaderId(int position) {
        String value = null;
        try {
            // The day is treated as a yyyyMMdd value and turned into a timestamp string, which is
            // then parsed as the long header id.
            value = DataUtils.dateToStamp( "yyyyMMdd", ""+mList.get(position).getDay()+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //取得对应条目所属的 section
        return Long.parseLong(value);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        final HeaderView headerViewHolder;
        View headerView=convertView;
        // Header views are recycled: the holder is created and stored as the tag only on first
        // inflation, and is read back from the tag afterwards.
        if (convertView == null) {
            headerViewHolder = new HeaderView();
            headerView =LayoutInflater.from(context).inflate(R.layout.item_bsepeak_header,parent,false);
            headerViewHolder.tv_orderheader_data = headerView.findViewById(R.id.tv_orderheader_data);
            headerViewHolder.tv_orderheader_week = headerView.findViewById(R.id.tv_orderheader_week);
            headerViewHolder.tv_orderheader_num = headerView.findViewById(R.id.tv_orderheader_num);
            headerView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderView) headerView.getTag();
        }
        int day=mList.get(position).getDay();
        int count=0;
        // Counts all tasks in the list with the same day, not only adjacent ones, so each header
        // bind scans the whole list. Three tasks sharing a day give a count of 3.
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).getDay()==day){
                count++;
            }
        }

        String day2 = day+"";
        try {
            day2 = DataUtils.dateToStamp("yyyyMMdd", day2 + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The timestamp is formatted back into a date string, and that same string is passed to
        // dateToWeek with the same pattern to get the weekday.
        String data = DataUtils.stampToDate("yyyy年MM月dd日", day2 + "");
        headerViewHolder.tv_orderheader_week.setVisibility(View.VISIBLE);
        headerViewHolder.tv_orderheader_week.setText(DataUtils.dateToWeek("yyyy年MM月dd日", data));

        headerViewHolder.tv_orderheader_data.setText(data);
        headerViewHolder.tv_orderheader_num.setText(" "+count+"条");
        return headerView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Row views are recycled through the ViewHolder tag in the same way as headers.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_list, null);

            holder.tv_reservationList_time = convertView.findViewById(R.id.tv_reservationList_time);
            holder.tv_reservationList_type = convertView.findViewById(R.id.tv_reservationList_type);
            holder.tv_reservationList_phone = convertView.findViewById(R.id.tv_reservationList_phone);
            holder.tv_reservationList_name = convertView.findViewById(R.id.tv_reservationList_name);
            holder.iv_market_small_tag = convertView.findViewById(R.id.iv_market_small_tag);
            holder.ll_reservationList_item = convertView.findViewById(R.id.ll_reservationList_item);
            holder.tv_reservation_progress = convertView.findViewById(R.id.tv_reservation_progress);
            holder.iv_reservationList_pet_avatar = convertView.findViewById(R.id.iv_reservationList_pet_avatar);
            holder.tv_reservationList_pet_name = convertView.findViewById(R.id.tv_reservationList_pet_name);
            holder.tv_reservationList_pet_spc = convertView.findViewById(R.id.tv_reservationList_pet_spc);
            holder.iv_reservationList_avatar = convertView.findViewById(R.id.iv_reservationList_avatar);
            holder.tv_reservationList_items = convertView.findViewById(R.id.tv_reservationList_items);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlobalTaskBean list = mList.get(position);

        holder.tv_reservationList_time.setText(list.getFrom_clock() + "-" + list.getEnd_clock());
        int type = list.getType();
        // The numeric type is passed as a string to GetActualValues.reservation for its label, and
        // a fixed word is put in front of it.
        String typeText = "预约" + GetActualValues.reservation(type+"");
        holder.tv_reservationList_type.setText(typeText);

        int status = list.getStatus();
        // unknown statuses are shown as their raw value
        String reservation = status + "";
        // Statuses 1 and 2 get their own colors. Statuses 3, 4, 5 and any other value keep light
        // gray.
        int color = R.color.light_gray;
        switch (status + "") {
            case "1":
                reservation = "未完成";
                color = R.color.Orange;
                break;
            case "2":
                reservation = "已完成";
                color = R.color.blackText;
                break;
            case "3":
                reservation = "已删除";
                break;
            case "4":
                reservation = "未确认";
                break;
            case "5":
                reservation = "已拒绝";
                break;

        }

        holder.tv_reservation_progress.setTextColor(context.getResources().getColor(color));
        holder.tv_reservation_progress.setText("(" + reservation + ")");

        int drafId = list.getOpt_user_id();
        // The marker icon is shown only when opt_user_id is -1.
        holder.iv_market_small_tag.setVisibility(drafId == -1 ? View.VISIBLE : View.GONE);
        // The real phone number is shown only when the shop power check for "2" passes. Otherwise
        // a fixed masked pattern is shown.
        if (GetActualValues.checkShopPower("2")) {
            holder.tv_reservationList_phone.setText(list.getCustomer_phone());
        } else {
            holder.tv_reservationList_phone.setText("1** **** ****");
        }
        holder.tv_reservationList_name.setText(list.getCustomer_name());
        // Customers with no member object get one avatar and members get another.
        if (list.getMember() == null) {
            holder.iv_reservationList_avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bespeak_sanke));
        } else {
            holder.iv_reservationList_avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bespeak_vip));
        }
        // The lambda captures the position this row was bound for. Rebinding a recycled view sets
        // a new listener, so taps report the current position.
        holder.ll_reservationList_item.setOnClickListener(v -> listener.onMyItemClick(position));

        //宠物
        holder.tv_reservationList_pet_name.setText(list.getCustomer_pet_name());
        holder.tv_reservationList_pet_spc.setText(list.getCustomer_pet_species());
        // Kind and sex are converted to strings so PetUtils can pick the pet avatar resource.
        holder.iv_reservationList_pet_avatar.setImageResource(PetUtils.getPetHeaderNew(String.valueOf(list.getCustomer_pet_kind()), String.valueOf(list.getCustomer_pet_sex())));

        //预约的商品
        holder.tv_reservationList_items.setText(String.format("%s", list.getTask_product_name()));

        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        private TextView tv_reservationList_time;
        private TextView tv_reservationList_type;
        private TextView tv_reservationList_phone;
        private TextView tv_reservationList_name;
        private LinearLayout ll_reservationList_item;
        private ImageView iv_market_small_tag;
        private TextView tv_reservation_progress;
        private ImageView iv_reservationList_pet_avatar;
        private TextView tv_reservationList_pet_name;
        private TextView tv_reservationList_pet_spc;
        private ImageView iv_reservationList_avatar;
        private TextView tv_reservationList_items;
    }

    /**
     * Caches the header's three text views for reuse in the same way.
     */
    public class HeaderView {
        private TextView tv_orderheader_data;
        private TextView tv_orderheader_week;
        private TextView tv_orderheader_num;
    }
}
