/*
 * Feeds a StickyListHeadersListView of shop orders. Each WindowOrderBean is one row showing one
 * product or marketing activity of an order, and rows sit under a header naming the member and the
 * order status. getHeaderId returns the order id, so consecutive rows of the same order share one
 * header. getView and getHeaderView inflate their layout only for a new view and keep a
 * ButterKnife-bound holder in its tag. Row taps go to the OnClickListener set through
 * setOnClickListener, if there is one.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.snail.common.utils.GlideApp;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SWOrderManagerAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, and every count and lookup reads it directly.
     */
    private List<WindowOrderBean> mData;
    /**
     * This listener is optional, and taps are ignored while it is null.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public SWOrderManagerAdapter(Context context, List<WindowOrderBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null here.
        return mData.size();
    }

    @Override
    public WindowOrderBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever rows move.
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // With a null or empty list the position serves as the header id. Otherwise the order id
        // is used, so adjacent rows with equal order ids form one section.
        if (mData == null || mData.size() <= 0)
            return position;
        return mData.get(position).getOrder_id();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and bound only for a new header view. Recycled views carry their
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_sw_order_header, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WindowOrderBean bean = mData.get(position);
        // Clears the name when the order has no member, so a recycled header does not show the
        // previous member.
        if (bean.getMember() != null)
            holder.tvSwOrderHeaderName.setText(bean.getMember().getName());
        else
            holder.tvSwOrderHeaderName.setText("");
        // Statuses 1 to 7 map to awaiting payment, awaiting shipment, in delivery, completed,
        // cancelled, closed and refunded. Other values leave the label unchanged.
        switch (bean.getStatus()) {
            case 1:
                holder.tvSwOrderHeaderStatus.setText("待付款");
                break;
            case 2:
                holder.tvSwOrderHeaderStatus.setText("待发货");
                break;
            case 3:
                holder.tvSwOrderHeaderStatus.setText("配送中");
                break;
            case 4:
                holder.tvSwOrderHeaderStatus.setText("已完成");
                break;
            case 5:
                holder.tvSwOrderHeaderStatus.setText("已取消");
                break;
            case 6:
                holder.tvSwOrderHeaderStatus.setText("已关闭");
                break;
            case 7:
                holder.tvSwOrderHeaderStatus.setText("已退款");
                break;
        }

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sw_order, parent, false);
            holder = new ViewHolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        final WindowOrderBean bean = mData.get(position);
        // The label is made visible first because the default branch hides it. Without this, a
        // recycled row could keep a hidden label for a known pay way.
        holder.tvItemSwOrderPayway.setVisibility(View.VISIBLE);
        // Pay way codes 14 to 17 have labels, and any other code hides the label.
        switch (bean.getPay_way()) {
            case 14:
                holder.tvItemSwOrderPayway.setText("微信支付");
                break;
            case 15:
                holder.tvItemSwOrderPayway.setText("会员余额");
                break;
            case 16:
                holder.tvItemSwOrderPayway.setText("货到付款");
                break;
            case 17:
                holder.tvItemSwOrderPayway.setText("收钱吧");
                break;
            default:
                holder.tvItemSwOrderPayway.setVisibility(View.GONE);
                break;
        }
        // Product kind 0 takes its data from the products list, and productIndex picks which
        // product of the order this row shows.
        if (bean.getProductKind() == 0 && bean.getProducts() != null && bean.getProducts().size() > 0) {
            ProductBean productBean = bean.getProducts().get(bean.getProductIndex());
            if (productBean.getHead_image() != null) {
                GlideApp.with(mContext)
                        .load(productBean.getHead_image().getImage_url())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .into(holder.ivItemSwOrderAvatar);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, which
                // would otherwise replace the default image when it finished.
                GlideApp.with(mContext).clear(holder.ivItemSwOrderAvatar);
                holder.ivItemSwOrderAvatar.setImageResource(R.drawable.goods_default);
            }
            // The badge view is shared with the activity branch, so its image is always reset to
            // the gift icon and it is shown only when is_gift is 1.
            holder.ivItemSwOrderName.setVisibility(productBean.getIs_gift() == 1 ? View.VISIBLE : View.GONE);
            holder.ivItemSwOrderName.setImageResource(R.drawable.ic_free_gift);
            holder.tvItemSwOrderPrice.setText("¥ " + NumberUtils.saveTwo(productBean.getActual_price()));
            holder.tvItemSwOrderDate.setText("下单时间：" + DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", bean.getOrder_time()));
            // Both branches set the same name, and only the quantity line's color differs: red
            // above 1, #333333 otherwise. setText runs before append, so a recycled row does not
            // gather a second quantity line.
            if (productBean.getOrder_number() > 1) {
                holder.tvItemSwOrderName.setText(DefaultUtil.getString(productBean.getName()));
                holder.tvItemSwOrderName.append(StringUtils.changeColor("\nx" + productBean.getOrder_number(), "#FF0000"));
            } else {
                holder.tvItemSwOrderName.setText(DefaultUtil.getString(productBean.getName()));
                holder.tvItemSwOrderName.append(StringUtils.changeColor("\nx" + productBean.getOrder_number(), "#333333"));
            }
        }
        // Product kind 1 reads the activities list at productIndex instead. It always shows the
        // badge, using the free or group icon by combination type, and shows no quantity.
        if (bean.getProductKind() == 1 && bean.getActivities() != null && bean.getActivities().size() > 0) {
            MarketingBean.ListBean activityBean = bean.getActivities().get(bean.getProductIndex());
            if (activityBean.getImage() != null) {
                GlideApp.with(mContext)
                        .load(activityBean.getImage())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .into(holder.ivItemSwOrderAvatar);
            } else {
                GlideApp.with(mContext).clear(holder.ivItemSwOrderAvatar);
                holder.ivItemSwOrderAvatar.setImageResource(R.drawable.goods_default);
            }
            holder.ivItemSwOrderName.setVisibility(View.VISIBLE);
            holder.ivItemSwOrderName.setImageResource(activityBean.getCombination_type() == 1 ? R.drawable.icon_marketing_free : R.drawable.icon_marketing_group);
            holder.tvItemSwOrderName.setText(DefaultUtil.getString(activityBean.getName()));
            holder.tvItemSwOrderPrice.setText("¥ " + NumberUtils.saveTwo(activityBean.getActual_price()));
            holder.tvItemSwOrderDate.setText("下单时间：" + DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", bean.getOrder_time()));
        }
        // A new listener is set on each bind, so the captured position and bean match the row now
        // shown, not the one the view first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Header holder whose two text views are bound by ButterKnife in its constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_sw_order_header_name)
        TextView tvSwOrderHeaderName;
        @BindView(R.id.tv_sw_order_header_status)
        TextView tvSwOrderHeaderStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder whose seven views are all filled by ButterKnife in its constructor.
     */
    static class ViewHolderChild {
        @BindView(R.id.iv_item_sw_order_avatar)
        ImageView ivItemSwOrderAvatar;
        @BindView(R.id.iv_item_sw_order_name)
        ImageView ivItemSwOrderName;
        @BindView(R.id.tv_item_sw_order_name)
        TextView tvItemSwOrderName;
        @BindView(R.id.tv_item_sw_order_price)
        TextView tvItemSwOrderPrice;
        @BindView(R.id.tv_item_sw_order_payway)
        TextView tvItemSwOrderPayway;
        @BindView(R.id.tv_item_sw_order_date)
        TextView tvItemSwOrderDate;
        @BindView(R.id.line_item_sw_order)
        View lineItemSwOrder;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's position and the WindowOrderBean bound to it.
     */
    public interface OnClickListener {
        void onItemClick(int position, WindowOrderBean bean);
    }
}
