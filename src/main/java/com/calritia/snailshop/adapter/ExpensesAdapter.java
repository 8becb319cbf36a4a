/*
 * Shows expense records in a list with swipe-to-delete rows and sticky day headers.
 * BaseSwipeAdapter calls generateView to inflate a row and fillValues to bind one.
 * StickyListHeaders groups rows by getHeaderId and asks getHeaderView for each header's text. The
 * delete action in the swipe layer calls ShopHttp.delSpending, and when the reply code is 0 it
 * removes the item and redraws. A type code from "1" to "9" picks each row's icon and label.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ExpensesMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.text.ParseException;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ExpensesAdapter extends BaseSwipeAdapter implements StickyListHeadersAdapter{

    private Context context;
    /**
     * The empty list from this initializer is replaced by the constructor's argument, which is
     * kept by reference.
     */
    private ArrayList<ExpensesMsg> expensesMsgList= new ArrayList<ExpensesMsg>();
    private LayoutInflater mInflater;
    private SwipeLayout swipeLayout;
    public ExpensesAdapter(Context context, ArrayList<ExpensesMsg> expensesMsgList) {
        this.context=context;
        this.expensesMsgList=expensesMsgList;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return expensesMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return expensesMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id, so ids change whenever an item is removed.
        return position;
    }

    @Override
    public View getHeaderView(int postion, View convertView, ViewGroup parent) {

        HeaderView headerView;
        if (convertView==null){
            headerView=new HeaderView();
            // The header is inflated against the parent without attaching it, and the holder is
            // cached as the tag for reuse.
            convertView=LayoutInflater.from(context).inflate(R.layout.listview_expenses_header,parent,false);
            headerView.tv_expensesHeader_data=(TextView) convertView.findViewById(R.id.tv_expensesHeader_data);
            headerView.tv_expensesHeader_price=(TextView) convertView.findViewById(R.id.tv_expensesHeader_price);
            convertView.setTag(headerView);
        }else
        {
            headerView=(HeaderView) convertView.getTag();
        }

        // The header is built from the item at the given position, so every row must carry its
        // day's day, week and head amount. The date and weekday are joined by three spaces, and
        // "元" is added after the amount.
        headerView.tv_expensesHeader_data.setText(
                expensesMsgList.get(postion).getDay()+"   "+expensesMsgList.get(postion).getWeek());
        headerView.tv_expensesHeader_price.setText(expensesMsgList.get(postion).getheadAmount()+"元");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String time=null;
        try {
            // Parses the day with "yyyy-MM-dd" into a timestamp string. Rows with the same day
            // string get the same id and share one header. The library groups adjacent rows only,
            // so the list must be ordered by day.
            time = DataUtils.dateToStamp("yyyy-MM-dd", expensesMsgList.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The id is the numeric value of that timestamp string.
        return Long.parseLong(time);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipLayout_expenses;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflates a fresh row for each generateView call. The values are bound later in
        // fillValues, not here.
        View v = mInflater.inflate(R.layout.item_expenses, null);
        swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {


            }
        });

        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A new holder is made and every view looked up on each fill, because nothing is cached in
        // the row's tag.
        final ViewHolder viewHolder=new ViewHolder();
        viewHolder.iv_expenses_head=(ImageView)convertView.findViewById(R.id.iv_expenses_head);
        viewHolder.tv_expenses_name=(TextView) convertView.findViewById(R.id.tv_expenses_name);
        viewHolder.tv_expenses_mark=(TextView) convertView.findViewById(R.id.tv_expenses_mark);
        viewHolder.tv_expenses_price=(TextView) convertView.findViewById(R.id.tv_expenses_price);
        viewHolder.tv_delete_expenses=(TextView) convertView.findViewById(R.id.tv_delete_expenses);
        viewHolder.swipLayout_expenses=(SwipeLayout) convertView.findViewById(R.id.swipLayout_expenses);

        viewHolder.tv_delete_expenses.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The item is read at tap time, and the removal on success removes that same item
                // after the request returns.
                final ExpensesMsg tapped=expensesMsgList.get(position);
                String spending_id=tapped.getSpending_id();
                ShopHttp.delSpending(CustomApp.shopId, spending_id, new ReListener(context) {
                    @Override
                    public void result(int code, Object object) {
                        if (code==0){
                            // remove(Object) takes out the first element equal to the tapped item,
                            // so a shift in indexes between the tap and the reply does not change
                            // which item goes.
                            expensesMsgList.remove(tapped);
                            notifyDataSetChanged();
                        }
                        super.result(code, object);
                    }
                });
                // The swipe layer closes at once, without waiting for the server reply.
                viewHolder.swipLayout_expenses.close();
            }
        });
        ExpensesMsg expensesMsg=expensesMsgList.get(position);
        String type=expensesMsg.getType();
        // Any type outside "1" to "9" leaves the icon and label as the layout or an earlier bind
        // set them.
        switch (type) {
            case "1":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.rent));
                viewHolder.tv_expenses_name.setText("门店租金");
                break;
            case "2":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.buy));
                viewHolder.tv_expenses_name.setText("采购");
                break;
            case "3":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.logistics));
                viewHolder.tv_expenses_name.setText("物流");
                break;
            case "4":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.salary));
                viewHolder.tv_expenses_name.setText("工资");
                break;
            case "5":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.borrow));
                viewHolder.tv_expenses_name.setText("支借");
                break;
            case "6":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.tip));
                viewHolder.tv_expenses_name.setText("小费");
                break;
            case "7":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.hydropower));
                viewHolder.tv_expenses_name.setText("水电");
                break;
            case "8":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.medical));
                viewHolder.tv_expenses_name.setText("医疗");
                break;
            case "9":
                viewHolder.iv_expenses_head.setImageDrawable(context.getResources().getDrawable(R.drawable.what_item));
                viewHolder.tv_expenses_name.setText("杂项");
                break;
        }
        viewHolder.tv_expenses_mark.setText(expensesMsg.getMark());

        // The amount string is parsed to a double and printed back, so "12" shows as "12.0" and
        // "3.50" as "3.5".
        double amount=Double.parseDouble(expensesMsg.getAmount());

        viewHolder.tv_expenses_price.setText(String.valueOf(amount));


    }
    /**
     * Plain holder of the row's views, filled again on each fillValues call.
     */
    public class ViewHolder{
        private TextView tv_expenses_name,tv_expenses_mark,tv_expenses_price,tv_delete_expenses;
        private ImageView iv_expenses_head;
        private SwipeLayout swipLayout_expenses;
    }
    /**
     * Caches the two header text views as the header view's tag.
     */
    public class HeaderView{
        private TextView tv_expensesHeader_data,tv_expensesHeader_price;
    }
}
