/*
 * Shows clerks as a horizontal row of selectable items whose selected look mirrors each ClerkMsg's
 * carryOut flag. A tap passes the row's position to the item-click listener, read back from the
 * view's tag as text. A row is toggled only when setChoicePos has named it and that row is then
 * bound again; onBindViewHolder then flips both the view's selected state and carryOut. getList
 * hands out the same list, so its carryOut flags show the current choices, and each item's width
 * is derived in ViewHolder from the total width given to the constructor.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkMsg;

import java.util.ArrayList;

/**
 * 横向选店员Rcv的适配器
 *
 */

public class ChooseClerkHorizontalAdapter extends RecyclerView.Adapter<ChooseClerkHorizontalAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    private ArrayList<ClerkMsg> clerkMsgList;
    private LayoutInflater mInflater;
    /**
     * Total width in pixels available to the row; ViewHolder divides it among the items to size
     * each one.
     */
    private int with;
    /**
     * -1 means no toggle is pending; a position set through setChoicePos is used up by the next
     * bind of that row.
     */
    private int choicePos=-1;
    public ChooseClerkHorizontalAdapter(Context context, ArrayList<ClerkMsg> clerkMsgList, int with){
        this.context=context;
        this.clerkMsgList=clerkMsgList;
        mInflater=LayoutInflater.from(context);
        this.with=with;
    }

    /**
     * Null until setOnItemClickListener is called; onClick does nothing while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
    public  void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onClick(View v){
        // The tag is the Integer position set in onBindViewHolder, so the listener gets text such
        // as "3" for the fourth item.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,String.valueOf(v.getTag()));
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_todo_clerk, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter is the click handler for every item view; the position travels in the tag
        // rather than in a captured variable, so a recycled view reports the row it shows now.
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Selected state is reset from carryOut on every bind, because a recycled view still
        // carries the state of the row it showed before.
        holder.iv_itemnewtodo_clerk.setText(clerkMsgList.get(position).getTruename());
        if(clerkMsgList.get(position).isCarryOut()){
            holder.ll_itemnewtodo_clerk.setSelected(true);
        }else{
            holder.ll_itemnewtodo_clerk.setSelected(false);
        }

        holder.itemView.setTag(position);
        // The first bind of the row at choicePos flips the view and carryOut together, then
        // choicePos is cleared so later rebinds keep the choice.
        if (choicePos == position){
            choicePos = -1;
        // The view was just set from carryOut, so this flips the stored choice: a chosen clerk
        // becomes unchosen, and an unchosen one becomes chosen.
        if (holder.ll_itemnewtodo_clerk.isSelected()){
            holder.ll_itemnewtodo_clerk.setSelected(false);
            clerkMsgList.get(position).setCarryOut(false);
        }else{
            holder.ll_itemnewtodo_clerk.setSelected(true);
            clerkMsgList.get(position).setCarryOut(true);
        }


        }

    }

    @Override
    public int getItemCount() {
        return clerkMsgList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView iv_itemnewtodo_clerk;
        private LinearLayout ll_itemnewtodo_clerk;

        public ViewHolder(View view) {
            super(view);
            iv_itemnewtodo_clerk=view.findViewById(R.id.iv_itemnewtodo_clerk);
            ll_itemnewtodo_clerk=view.findViewById(R.id.ll_itemnewtodo_clerk);
                        // Each item gets the total width divided by the item count, but never less
                        // than a quarter of the total. With 1000 and 3 clerks each item is 333;
                        // with 6 clerks 166 is below 250, so 250 is used and the row is wider than
                        // the total.
                        int with1=with/clerkMsgList.size();
            int clerkwith=with/4;
            int hw=0;
            if (with1<clerkwith){
                hw =clerkwith;
            }else{
                hw =with1;
            }
            // Only the width is fixed; the height wraps the item's content.
            LinearLayout.LayoutParams rootParams = new LinearLayout.
                    LayoutParams(hw, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(rootParams);
        }



    }
    /**
     * 设置被点击的位置，绑定该条目时切换其选中状态
     *
     * @param choicePos
     */

    public void setChoicePos(int choicePos) {
        this.choicePos=choicePos;
    }

    /**
     * Returns the adapter's own list, so carryOut changes made while binding are visible to the
     * caller.
     */
    public ArrayList<ClerkMsg>  getList() {
        return clerkMsgList;
    }
}
