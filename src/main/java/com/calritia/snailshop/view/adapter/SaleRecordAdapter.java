/*
 * Feeds a sticky-header list of sale records: each ProductBean is one row, and rows are grouped
 * under one header per day. The list calls getHeaderId to group rows, getHeaderView to draw a
 * day's date and totals, and getView to draw a row, and both views reuse their holders through the
 * view tag. getView builds the row's tag chips through syncTags and getMemberPetStr, and forwards
 * taps on the row and on the delete button to the listener given to setOnMyItemClickListener.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.bean.MemberPetEntity;
import com.snail.shop.bean.SingleItemEntity;
import com.snail.shop.mvvm.ui.adapter.QuerySaleTagAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SaleRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<ProductBean> mData;
    private OnMyItemClickListener listener;
    private boolean mIsShowStore;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show after the
     * list is refreshed; null becomes an empty list so getCount and getItem never see null.
     */
    public SaleRecordAdapter(List<ProductBean> data, Context context) {
        mData = data;
        this.context = context;
        if (data == null) mData = new ArrayList<>();
    }

    /**
     * Only stores the flag; rows already on screen keep their store label until they are bound
     * again.
     */
    public void setIsShowStore(boolean isShowStore) {
        mIsShowStore = isShowStore;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Items are grouped under a header by the timestamp of their day
    @Override
    public long getHeaderId(int position) {
        // Positions past the end and days that fail to parse both give id 0, so such rows share
        // one header.
        if (position >= mData.size()) return 0;
        String result = null;
        try {
            result = DataUtils.dateToStamp("yyyy-MM-dd", mData.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (result == null) return 0;

        // The sticky list starts a new header wherever the id changes between neighbouring rows,
        // so records must be ordered by day to get one header per day.
        return Long.parseLong(result);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_query_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Date, weekday and both totals are read from the bean at the given position, not summed
        // over the day's rows.
        ProductBean bean = mData.get(position);
        holder.tvQueryrecordData.setText(bean.getDay() + "  " + bean.getWeek());
        holder.tvQueryrecordPrice.setText("实际销售:" + NumberUtils.saveTwo(bean.getActual_price_header()) + "元");
        holder.tvQueryrecordNum.setText("本日退款:" + NumberUtils.saveTwo(bean.getRefund_price_header()) + "元");
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_query_sales, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end returns the recycled view unchanged, still showing what an
        // earlier row left in it.
        if (position >= mData.size()) return convertView;
        final ProductBean bean = mData.get(position);
        String time = DataUtils.getStrTime("HH:mm", "" + bean.getOrder_time());

        // Refunded rows show the refund mark, cannot be swiped, and get a grey price; other rows
        // get the reverse. Both branches set all three, so a recycled view never keeps the
        // previous row's state.
        if (bean.getIs_refund() == 1) {
            holder.tvItemqueryrecordRefund.setVisibility(View.VISIBLE);
            holder.swipLayoutQueryRecord.setSwipeEnable(false);
            holder.tvQueryrecordPrice.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.tvItemqueryrecordRefund.setVisibility(View.GONE);
            holder.swipLayoutQueryRecord.setSwipeEnable(true);
            holder.tvQueryrecordPrice.setTextColor(context.getResources().getColor(R.color.Orange));
        }

        holder.tvItemqueryrecordOrdertime.setText(time);
        // The name is cut by DefaultUtil.getMaxLengthText with limit 12, then the ordered count
        // follows after a ×.
        holder.tvItemqueryrecordCategoryname.setText(DefaultUtil.getMaxLengthText(bean.getName(), 12) + " ×" + bean.getOrder_number());

        syncTags(holder, bean);
        // Both click listeners are replaced on every bind and capture this bind's position and
        // bean. The swipe menu closes after the callback even when no listener is set.
        holder.tvDeleteQueryRecord.setOnClickListener(v -> {
            if (null != listener) {
                listener.refundProduct(position, bean);
            }
            holder.swipLayoutQueryRecord.smoothClose();
        });
        holder.llItemqueryrecordItem.setOnClickListener(v -> {
            if (null != listener) {
                // The captured position can outlive the data if the list shrinks before the tap,
                // so a position no longer in range is dropped.
                if (position >= mData.size()) return;
                listener.onMyItemClick(position, bean);
            }
        });

        if (mIsShowStore) {
            holder.tvItemqueryrecordStore.setVisibility(View.VISIBLE);
            holder.tvItemqueryrecordStore.setText(DefaultUtil.getString(bean.getStore_name()));
        } else {
            holder.tvItemqueryrecordStore.setVisibility(View.GONE);
        }
        // With a deduction of 0 only the actual price is shown after 实; any other deduction is
        // shown first after 抵, followed by the actual price, each formatted by
        // NumberUtils.saveTwo.
        if (bean.getDeduction_price() == 0) {
            holder.tvQueryrecordPrice.setText(String.format("实：%s", NumberUtils.saveTwo(bean.getActual_price())));
        } else {
            holder.tvQueryrecordPrice.setText(String.format("抵：%s，实：%s", NumberUtils.saveTwo(bean.getDeduction_price()), NumberUtils.saveTwo(bean.getActual_price())));
        }
        holder.tvItemQueryRecordMark.setText(String.format("备注：%s", DefaultUtil.getString(bean.getOrder_mark(), "暂无")));
        return convertView;
    }

    /**
     * Builds the chips in order: customer, pets (members only), payment ways, sellers. A walk-in
     * (member_id 0) gets three chips starting with 散客; a member gets four, starting with the
     * member name or 会员. Only the first two chips are given type 1.
     */
    private void syncTags(ViewHolder holder, ProductBean bean) {
        List<SingleItemEntity> list = new ArrayList<>();
        SingleItemEntity entity = new SingleItemEntity();
        entity.setType(1);
        if (0 == bean.getMember_id()) {
            entity.setTitle("散客");
        } else {
            entity.setTitle(DefaultUtil.getString(bean.getMember_name(), "会员"));
        }
        list.add(entity);
        if (bean.getMember_id() != 0) {
            SingleItemEntity petEntity = new SingleItemEntity();
            petEntity.setType(1);
            petEntity.setTitle(getMemberPetStr(bean.getMember_pets()));
            list.add(petEntity);
        }
        SingleItemEntity entity1 = new SingleItemEntity();
        entity1.setTitle(DefaultUtil.getString(bean.getPay_way_names()));
        list.add(entity1);
        SingleItemEntity entity2 = new SingleItemEntity();
        entity2.setTitle(DefaultUtil.getString(bean.getSell_names()));
        list.add(entity2);
        // The flexbox layout manager is created only on a holder's first bind and reused
        // afterwards, while a new tag adapter is made and bound on every bind.
        if (null == holder.rvItemQueryRecordTags.getLayoutManager()) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            holder.rvItemQueryRecordTags.setLayoutManager(manager);
        }
        QuerySaleTagAdapter tagAdapter = new QuerySaleTagAdapter(list);
        tagAdapter.bindToRecyclerView(holder.rvItemQueryRecordTags);
    }

    /**
     * Returns 未关联宠物 for a null or empty list. Otherwise each name is written after a 、 and
     * substring(1) drops the first one: pets A and B give "、A、B", then "A、B".
     */
    private String getMemberPetStr(List<MemberPetEntity> list) {
        if (ArrayUtil.isNullOrEmpty(list)) {
            return "未关联宠物";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            MemberPetEntity entity = list.get(i);
            builder.append("、").append(entity.getName());
        }
        return builder.substring(1);
    }

    /*内类部
     * */
    static class HeaderViewHolder {
        @BindView(R.id.tv_queryrecord_data)
        TextView tvQueryrecordData;
        @BindView(R.id.tv_queryrecord_price)
        TextView tvQueryrecordPrice;
        @BindView(R.id.tv_queryrecord_num)
        TextView tvQueryrecordNum;
        @BindView(R.id.iv_queryrecord_arrow)
        ImageView ivQueryrecordArrow;

        /**
         * Binding fills the annotated fields from the header view; getHeaderView keeps the holder
         * as the view's tag, so recycled headers skip the lookups.
         */
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_itemqueryrecord_store)
        TextView tvItemqueryrecordStore;
        @BindView(R.id.tv_itemqueryrecord_categoryname)
        TextView tvItemqueryrecordCategoryname;
        @BindView(R.id.tv_itemqueryrecord_refund)
        TextView tvItemqueryrecordRefund;
        @BindView(R.id.tv_itemqueryrecord_ordertime)
        TextView tvItemqueryrecordOrdertime;
        @BindView(R.id.tv_queryrecord_price)
        TextView tvQueryrecordPrice;
        @BindView(R.id.rl_itemqueryrecord_time)
        LinearLayout rlItemqueryrecordTime;
        @BindView(R.id.ll_itemqueryrecord_item)
        LinearLayout llItemqueryrecordItem;
        @BindView(R.id.tv_delete_queryRecord)
        TextView tvDeleteQueryRecord;
        @BindView(R.id.swipLayout_queryRecord)
        SwipeMenuLayout swipLayoutQueryRecord;
        @BindView(R.id.ll_itemqueryrecord_all)
        LinearLayout llItemqueryrecordAll;
        @BindView(R.id.tv_item_query_record_mark)
        TextView tvItemQueryRecordMark;
        @BindView(R.id.rv_itemqueryrecord_tags)
        RecyclerView rvItemQueryRecordTags;

        /**
         * Runs only when getView inflates a new row; recycled rows take this holder back from the
         * view tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * refundProduct fires from the delete button in the swipe layout, and onMyItemClick fires from
     * a tap on the row's item layout; both receive the position and bean captured when the row was
     * last bound.
     */
    public interface OnMyItemClickListener {
        void refundProduct(int position, ProductBean bean);

        void onMyItemClick(int position, ProductBean bean);
    }

}
