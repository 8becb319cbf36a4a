/*
 * Feeds a sticky-header list of expense records, in which rows from the same day sit under one
 * header that shows the day, the weekday and a total. getHeaderId turns each row's day string into
 * a number so rows from the same day share a header id, and getHeaderView fills the header from
 * the row at the given position. Each row shows an icon and a label chosen by the record's type
 * code, along with its date, remark and amount. Swiping a row reveals a delete button that removes
 * the record on the server and, on success, from the list. Taps on the row body go to
 * OnItemClickListener with the row position.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ExpendAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    private List<ExpendBean.DayListBean.ListBean> mList;
    /**
     * Public and also set through setOnItemClickListener; it must be set before a row body is
     * tapped, because getView's click handler calls it without a null check.
     */
    public OnItemClickListener mListener;

    public ExpendAdapter(Context context, List<ExpendBean.DayListBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        HeaderView headerView;
        if (view == null) {
            // Unlike the rows, the header inflates against the parent without attaching, so its
            // layout params are kept.
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_expenses_header, viewGroup, false);
            headerView = new HeaderView(view);
            view.setTag(headerView);
        } else {
            headerView = (HeaderView) view.getTag();
        }
        // The header text comes from this row's bean, so the day, weekday and total shown are
        // whatever the row at this position carries.
        final ExpendBean.DayListBean.ListBean customer = mList.get(position);
        headerView.tvHeaderData.setText(String.format("%s   %s", customer.getDay(), customer.getWeek()));
        headerView.tvHeaderPrice.setText(String.format("%s元", NumberUtils.saveTwo(customer.getTotalAmount())));
        return view;
    }

    @Override
    public long getHeaderId(int position) {

        // The day is parsed with the "yyyy-MM-dd" pattern and dateToStamp returns the number as a
        // string, so equal day strings give equal ids and share one header.
        String data;
        try {
            data = DataUtils.dateToStamp("yyyy-MM-dd", mList.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
            // If the day fails to parse, its string's hashCode serves as the id, so equal day
            // strings still share a header.
            return String.valueOf(mList.get(position).getDay()).hashCode();
        }
        // Long.parseLong throws NumberFormatException if the string is not a whole number; the try
        // above catches only ParseException.
        return Long.parseLong(data);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they do not follow a record once a delete shifts the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_expenses, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ExpendBean.DayListBean.ListBean listBean = mList.get(position);
        // These final copies let the delete handler reach the bean, holder and id from this
        // getView call; binding the recycled view again installs a new listener.
        final ViewHolder viewHolder = holder;
        final int spendingId = listBean.getSpending_id();
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a reply that reports success changes the list; any other reply leaves the
                // row in place and shows nothing from here.
                NetApi.getInstance().moduleTwo().delSpending(spendingId)
                        .subscribeOn(Schedulers.io())//在IO线程执行请求
                        .observeOn(AndroidSchedulers.mainThread())//在主线程接收结果
                        .subscribe(new BaseSubscriber<BaseEntity>() {
                            @Override
                            public void onNextWithCatchError(BaseEntity baseEntity) {
                                super.onNextWithCatchError(baseEntity);
                                if (baseEntity.isSuccess()) {
                                    if (mList != null) {
                                        // The list may have shifted before the reply arrives, so
                                        // the row is removed by its bean rather than by position.
                                        if (mList.remove(listBean)) {
                                            notifyDataSetChanged();
                                            ToasUtils.toastShort(mContext, "删除成功！");
                                        }
                                    }
                                }
                            }
                        });

                // The swipe menu closes as soon as the request is sent, without waiting for the
                // reply.
                viewHolder.swipeMenuLayout.quickClose();
            }
        });
        String icon;
        int resIcon;
        // Maps the type code to a label and an icon; for example, type "7" shows 电费 with the
        // hydropower icon. getType() must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (listBean.getType()) {
            case "1":
                icon = "门店租金";
                resIcon = R.drawable.rent;
                break;
            case "2":
                icon = "采购";
                resIcon = R.drawable.buy;
                break;
            case "3":
                icon = "物流";
                resIcon = R.drawable.logistics;
                break;
            case "4":
                icon = "工资";
                resIcon = R.drawable.salary;
                break;
            case "5":
                icon = "支借";
                resIcon = R.drawable.borrow;
                break;
            case "6":
                icon = "小费";
                resIcon = R.drawable.tip;
                break;
            case "7":
                icon = "电费";
                resIcon = R.drawable.hydropower;
                break;
            case "8":
                icon = "医疗";
                resIcon = R.drawable.medical;
                break;
            case "9":
                icon = "杂项";
                resIcon = R.drawable.what_item;
                break;
            case "10":
                icon = "水费";
                resIcon = R.drawable.write_waterfee;
                break;
            case "11":
                icon = "交通";
                resIcon = R.drawable.write_traffic;
                break;
            case "12":
                icon = "网络";
                resIcon = R.drawable.write_network;
                break;
            case "13":
                icon = "维修";
                resIcon = R.drawable.write_maintain;
                break;
            case "14":
                icon = "餐饮";
                resIcon = R.drawable.write_repast;
                break;
            case "15":
                icon = "培训";
                resIcon = R.drawable.write_training;
                break;
            case "16":
                icon = "通讯";
                resIcon = R.drawable.write_communication;
                break;
            case "17":
                icon = "物业";
                resIcon = R.drawable.write_wu_ye;
                break;
            case "18":
                icon = "气费";
                resIcon = R.drawable.write_gas;
                break;
            // An unknown code falls back to the rent icon with an empty label.
            default:
                resIcon = R.drawable.rent;
                icon = "";
                break;
        }

        holder.ivHeader.setImageDrawable(mContext.getResources().getDrawable(resIcon));
        holder.tvName.setText(icon);
        // action_time goes through stampToDate with the "yyyy-MM-dd" pattern, so only the day is
        // shown.
        holder.tvDate.setText(String.format("日期：%s", DataUtils.stampToDate("yyyy-MM-dd", listBean.getAction_time())));
        // DefaultUtil.getString is given "" as the fallback for the remark.
        holder.tvMark.setText(String.format("备注：%s", DefaultUtil.getString(listBean.getMark(),"")));
        holder.tvAmount.setText(NumberUtils.saveTwo((listBean.getAmount())));
        holder.consExpendItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position from this getView call, not a record id.
                mListener.onItemClick(position);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder {
        @BindView(R.id.iv_expend_head)
        ImageView ivHeader;
        @BindView(R.id.tv_expend_name)
        TextView tvName;
        @BindView(R.id.tv_expend_date)
        TextView tvDate;
        @BindView(R.id.tv_expend_mark)
        TextView tvMark;
        @BindView(R.id.tv_expend_price)
        TextView tvAmount;
        @BindView(R.id.tv_expend_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_expend)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.cons_expend_item)//点击事件
        ConstraintLayout consExpendItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound the same way, against listview_expenses_header.
     */
    public class HeaderView {
        //标题
        @BindView(R.id.tv_expensesHeader_data)
        TextView tvHeaderData;
        @BindView(R.id.tv_expensesHeader_price)
        TextView tvHeaderPrice;

        HeaderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
