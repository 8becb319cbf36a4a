/*
 * Shows reservation types as selectable cards with one highlighted choice, tracked in
 * mChosePosition as a 1-based index. bindData styles each card as chosen or not, picks its icon
 * pair by position and sets its label. When clicking is enabled, a tap moves the choice and
 * redraws every item, so the previous highlight is cleared. Callers read the choice with
 * getChosePosition and can preset it with setChosePosition.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;

import java.util.List;

public class ReservationTypeAdapter extends BaseRecycleAdapter<String> {

    private List<String> mList;
    private Context mContext;
    //是否可以点击
    private boolean mEnableClick;
    /**
     * 1-based: the default of 1 selects the first item, and a tap on list position 2 stores 3.
     */
    private int mChosePosition = 1;

    public ReservationTypeAdapter(Context context, List<String> data) {
        super(context, data);
        mList = data;
        mContext = context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reservation_type;
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // Adapter positions are 0-based, so position+1 is compared with the 1-based choice.
        if (mChosePosition==position+1){
            holder.getView(R.id.ll_reservationType_item).setBackground(mContext.getResources().getDrawable(R.drawable.textboder_comfirm_on));
            holder.getView(R.id.iv_reservationType_check).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_reservationType_type,R.color.Orange);
            holder.getView(R.id.iv_reservationType_icon).setSelected(true);
        }else{
            holder.getView(R.id.ll_reservationType_item).setBackground(mContext.getResources().getDrawable(R.drawable.textboder_comfirm));
            holder.getView(R.id.iv_reservationType_check).setVisibility(View.INVISIBLE);
            holder.setTextColor(R.id.tv_reservationType_type,R.color.light_gray);
            holder.getView(R.id.iv_reservationType_icon).setSelected(false);
        }
        // Icons are fixed by slot: each of the first nine positions gets its own on/off drawable
        // pair. Labels come from mList, so the data order has to match these slots.
        switch (position+1){
            case 1:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.beauty_on,R.drawable.beauty);
                break;
            case 2:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_foster_on,R.drawable.reservation_foster);
                break;
            case 3:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_take_on,R.drawable.reservation_take);
                break;
            case 4:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_remind_on,R.drawable.reservation_remind);
                break;
            case 5:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.bath_on,R.drawable.bath);
                break;
            case 6:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_vaccine_on,R.drawable.reservation_vaccine);
                break;
            case 7:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_out_on,R.drawable.reservation_out);
                break;
            case 8:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_in_on,R.drawable.reservation_in);
                break;
            case 9:
                holder.setDrawable(R.id.iv_reservationType_icon,R.drawable.reservation_spa_on,R.drawable.reservation_spa);
                break;
        }
        String s = mList.get(position);
        // A null entry shows a dash placeholder.
        holder.setText(R.id.tv_reservationType_type, s ==null ? "——" : s);
        holder.getView(R.id.ll_reservationType_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnableClick){
                    // Stores the 1-based index and rebinds all items, so the old card loses its
                    // highlight and the new one gains it.
                    mChosePosition = position+1;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setEnableClick(boolean enableClick) {
        mEnableClick = enableClick;
    }

    public int getChosePosition() {
        return mChosePosition;
    }

    /**
     * Does not trigger a redraw, so the caller must refresh the adapter before the new choice
     * shows.
     */
    public void setChosePosition(int chosePosition) {
        mChosePosition = chosePosition;
    }
}
