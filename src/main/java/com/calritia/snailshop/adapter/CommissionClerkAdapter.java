/*
 * Lists a category's products by name and quantity inside a commission row. It shows exactly the
 * list it was given. CommissionAdapter applies the five-item cut-off before building it, so
 * getCount is the number of products to show, not the category's full count.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductsMsg;

import java.util.ArrayList;

/**
 * 店员提成所有商品的适配器
 */

public class CommissionClerkAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount and getView read this list directly by row index.
     */
    private ArrayList<ProductsMsg> productsMsgList;

    public CommissionClerkAdapter(Context context,ArrayList<ProductsMsg> productsMsgList){
        this.context=context;
        this.productsMsgList=productsMsgList;
    }
    @Override
    public int getCount() {
        return productsMsgList.size();
    }

    @Override
    public Object getItem(int i) {
        return productsMsgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View commissionClerkView;
        CommissionClerkAdapter.ViewHolder viewHolder;
        // Rows are recycled: a new row keeps its two text views in a ViewHolder stored as the tag,
        // and a reused row takes it back from that tag.
        if(view==null){
            viewHolder=new CommissionClerkAdapter.ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            commissionClerkView= LayoutInflater.from(context).inflate(R.layout.item_commission_clerk,null);
            viewHolder.tv_itemCommission_productName=commissionClerkView.findViewById(R.id.tv_itemCommission_productName);
            viewHolder.tv_itemCommission_productNumber=commissionClerkView.findViewById(R.id.tv_itemCommission_productNumber);
            commissionClerkView.setTag(viewHolder);
        }else{
            commissionClerkView=view;
            viewHolder=(CommissionClerkAdapter.ViewHolder)commissionClerkView.getTag();
        }
        ProductsMsg productsMsg=productsMsgList.get(i);
        /**
         * 产品详细信息
         */
        viewHolder.tv_itemCommission_productName.setText(productsMsg.getName());
        viewHolder.tv_itemCommission_productNumber.setText(productsMsg.getNumber());
        return commissionClerkView;
    }
    private class ViewHolder{
        private TextView tv_itemCommission_productName,tv_itemCommission_productNumber;
    }
}
