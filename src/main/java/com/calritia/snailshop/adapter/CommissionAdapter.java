/*
 * Lists commission rows per category. Each row shows the category name and count, total sales with
 * two decimals, the commission proportion, the commission amount, and a nested ListView of
 * products built with CommissionClerkAdapter. When a category has more than five products, its
 * more flag decides between the first five with a 查看更多 link and all of them with 收起. Tapping that
 * link flips the flag on the stored CommissionsMsg and redraws the whole list. Taps on the
 * proportion and money areas pass the position to the OnMyEditClickListener, and getList exposes
 * the same list, so changes made to it appear on the next redraw.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.CommissionsMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.utils.ListviewUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;

import java.util.ArrayList;

/**
 * 提成绩效店员适配器
 *
 */
public class CommissionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommissionsMsg> commissionsMsgList;
    /**
     * Holds only the nested adapter built last; every getView replaces it, so it does not belong
     * to any particular row.
     */
    private CommissionClerkAdapter commissionClerkAdapter;
    private int choosePos;
    /**
     * Receives proportion and money taps; set through setMyEditClickListener before those areas
     * are tapped.
     */
    private OnMyEditClickListener listener;
    public CommissionAdapter(Context context , ArrayList<CommissionsMsg> commissionsMsgList){
        this.commissionsMsgList=commissionsMsgList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return commissionsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return commissionsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View commissionView;
        CommissionAdapter.ViewHolder viewHolder;
        // Rows are recycled: a new row caches its child views in a ViewHolder kept as the tag,
        // while a reused row takes the holder back from that tag.
        if(view==null){
            viewHolder=new CommissionAdapter.ViewHolder();
            commissionView= LayoutInflater.from(context).inflate(R.layout.item_commission,null);
            viewHolder.tv_itemCommission_type=commissionView.findViewById(R.id.tv_itemCommission_type);
            viewHolder.tv_itemCommission_number=commissionView.findViewById(R.id.tv_itemCommission_number);
            viewHolder.tv_itemCommission_total=commissionView.findViewById(R.id.tv_itemCommission_total);
            viewHolder.lv_itemCommission=commissionView.findViewById(R.id.lv_itemCommission);
            viewHolder.ll_itemCommission_proportion=commissionView.findViewById(R.id.ll_itemCommission_proportion);
            viewHolder.tv_itemCommission_proportion=commissionView.findViewById(R.id.tv_itemCommission_proportion);
            viewHolder.ll_itemCommission_money=commissionView.findViewById(R.id.ll_itemCommission_money);
            viewHolder.ll_itemCommission_more=commissionView.findViewById(R.id.ll_itemCommission_more);
            viewHolder.tv_itemCommission_money=commissionView.findViewById(R.id.tv_itemCommission_money);
            viewHolder.tv_itemCommission_more=commissionView.findViewById(R.id.tv_itemCommission_more);
            commissionView.setTag(viewHolder);
        }else{
            commissionView=view;
            viewHolder=(CommissionAdapter.ViewHolder)commissionView.getTag();
        }

        CommissionsMsg commissionsMsg=commissionsMsgList.get(position);
        /**
         * 属性名称及属性总数
         */
        viewHolder.tv_itemCommission_type.setText(commissionsMsg.getCategory_name());
        viewHolder.tv_itemCommission_number.setText(commissionsMsg.getTotal_number());

        /**
         * 商品总额
         */
        String total=commissionsMsg.getActual_price();
        // A null amount or a value that is not a number shows "——".
        if(total!=null){
            boolean isStrInt= StringUtils.isStringIsDouble(total);
            if(isStrInt){
                double actual_price=Double.parseDouble(total);
                viewHolder.tv_itemCommission_total.setText(NumberUtils.saveTwo(actual_price));
            }else{
                viewHolder.tv_itemCommission_total.setText("——");
            }
        }else{
            viewHolder.tv_itemCommission_total.setText("——");
        }

        /**
         * 提成比例
         */
        String proportion=commissionsMsg.getProportion();
        // A null proportion shows "0.0"; any other value is parsed as a double and shown through
        // NumberUtils.saveOne.
        if(proportion==null){
            viewHolder.tv_itemCommission_proportion.setText("0.0");
        }else{
            double proportion02= Double.parseDouble(proportion);
            viewHolder.tv_itemCommission_proportion.setText(NumberUtils.saveOne(proportion02));
        }
        /**
         * 提成金额
         */
        String total_commissions=commissionsMsg.getTotal_commissions();
        // A null commission or a value that is not a number shows "0.00". A numeric value is shown with two decimals.
        if(total_commissions!=null){
            boolean isStrInt= StringUtils.isStringIsDouble(total_commissions);
            if(isStrInt){
                double commissionMoney=Double.parseDouble(total_commissions);
                viewHolder.tv_itemCommission_money.setText(NumberUtils.saveTwo(commissionMoney));
            }else{
                viewHolder.tv_itemCommission_money.setText("0.00");
            }
        }else{
            viewHolder.tv_itemCommission_money.setText("0.00");
        }
        /**
         * 商品名称及数量
         */
        ArrayList<ProductsMsg> productsMsgList=commissionsMsg.getProductsMsgList();
        // The nested product list is rebuilt on every bind from the bean's current list and more
        // flag.
        if(productsMsgList!=null){
            //创建一个数组最多存5个商品信息
            ArrayList<ProductsMsg> productsMsg = new ArrayList<>();
            //判断是否超过5个
            if (productsMsgList.size() > 5) {
                //根据more判断是否只显示前5个
                boolean more = commissionsMsg.isMore();
                // more true means collapsed. With 8 products and more true, the first 5 are shown
                // and the link reads 查看更多; with more false, all 8 are shown and the link reads 收起.
                if (more) {
                    viewHolder.ll_itemCommission_more.setVisibility(View.VISIBLE);
                    viewHolder.tv_itemCommission_more.setText("查看更多");

                    for (int i = 0; i < 5; i++) {
                        productsMsg.add(productsMsgList.get(i));
                    }
                    // Only the local reference is replaced; the bean still holds its full product
                    // list, so expanding later can show all of it.
                    productsMsgList=productsMsg;

                } else {
                    //已展开，显示全部商品信息
                    viewHolder.ll_itemCommission_more.setVisibility(View.VISIBLE);
                    viewHolder.tv_itemCommission_more.setText("收起");
                }
            }else {
                //不超过5个则隐藏查看更多条目
                viewHolder.ll_itemCommission_more.setVisibility(View.GONE);
            }

            // A new nested adapter on each bind, because a recycled row's ListView may still hold
            // another category's products.
            commissionClerkAdapter=new CommissionClerkAdapter(context,productsMsgList);
            viewHolder.lv_itemCommission.setAdapter(commissionClerkAdapter);
            /**
             * 动态计算ListView高度
             */
            ListviewUtils.setListViewHeightBasedOnChildren(viewHolder.lv_itemCommission);
        }else{
            //没有商品信息时隐藏查看更多条目
            viewHolder.ll_itemCommission_more.setVisibility(View.GONE);
        }
        // These listeners are set again on every bind, so the captured position matches the row
        // now shown.
        viewHolder.ll_itemCommission_proportion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProClick(position);
            }
        });
        viewHolder.ll_itemCommission_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommClick(position);
            }
        });
        //查看更多控件的点击事件
        viewHolder.ll_itemCommission_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Flips the flag on the list entry at the captured position. notifyDataSetChanged
                // then redraws all rows, and this row's next getView applies the new collapsed or
                // expanded state.
                boolean more = commissionsMsgList.get(position).isMore();
                if (more) {
                    commissionsMsgList.get(position).setMore(false);

                } else {
                    commissionsMsgList.get(position).setMore(true);

                }
                notifyDataSetChanged();

            }
        });


        return commissionView;
    }
    private class ViewHolder{
        private TextView tv_itemCommission_type,tv_itemCommission_number,tv_itemCommission_total,tv_itemCommission_more,tv_itemCommission_proportion;
        private TextView tv_itemCommission_money;
        private ListView lv_itemCommission;
        private LinearLayout ll_itemCommission_more,ll_itemCommission_proportion,ll_itemCommission_money;

    }
    public interface OnMyEditClickListener{
       void onProClick(int position);
       void onCommClick(int positon);
    }

    public void setMyEditClickListener(OnMyEditClickListener listener){
        this.listener=listener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes show after
     * the next redraw.
     */
    public  ArrayList<CommissionsMsg> getList() {
        return commissionsMsgList;
    }
}
