/*
 * Lists a member's pets, each with a checked or unchecked image taken from the pet's isSelected
 * flag and a nickname label. Tapping a row's container passes the position and pet bean to the
 * listener set with setOnMyItemClickListener. The adapter never changes isSelected itself, so a
 * new check state appears only when a row is drawn again after the bean has been changed.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipBean;

import java.util.List;

/**
 * 选择意向宠物的适配器
 *
 */
public class ChoosePetAdapter extends BaseAdapter {

    Context context;
    List<VipBean.MembersBean.PetsBean> petsMsgs;
    /**
     * Receives row taps; set through setOnMyItemClickListener before any row is tapped.
     */
    private OnMyItemClickListener listener;

    public ChoosePetAdapter(List<VipBean.MembersBean.PetsBean> petsMsgs, Context context) {
        this.context = context;
        this.petsMsgs = petsMsgs;
    }

    @Override
    public int getCount() {
        return petsMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return petsMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the pet.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View contactView;
        ChoosePetAdapter.ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated and its child views are kept in a ViewHolder
        // stored as the tag, while a reused row gets its holder back from that tag.
        if (view == null) {
            viewHolder = new ChoosePetAdapter.ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            contactView = LayoutInflater.from(context).inflate(R.layout.item_choose_pet, null);

            viewHolder.iv_choosePet_choose = contactView.findViewById(R.id.iv_choosePet_choose);
            viewHolder.tv_choosePet_name = contactView.findViewById(R.id.tv_choosePet_name);
            viewHolder.ll_choosePet_contain = contactView.findViewById(R.id.ll_choosePet_contain);

            contactView.setTag(viewHolder);
        }else {

            contactView = view;
            viewHolder = (ChoosePetAdapter.ViewHolder) contactView.getTag();
        }

        final VipBean.MembersBean.PetsBean petsBean = petsMsgs.get(position);
        //是否选中
        Drawable drawable;
        // The image is set in both branches, so a recycled row never keeps the previous pet's
        // check state.
        if (petsBean.isSelected()){
            drawable=context.getResources().getDrawable(R.drawable.choose_contact);
        }else{
            drawable=context.getResources().getDrawable(R.drawable.uchoose_contacts);
        }
        viewHolder.iv_choosePet_choose.setImageDrawable(drawable);
        /**
         *显示宠物信息
         */
        viewHolder.tv_choosePet_name.setText("宠物昵称："+petsBean.getName());

        // A new listener is set on each bind, so the captured position and petsBean always match
        // the pet now shown.
        viewHolder.ll_choosePet_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, petsBean);
            }
        });

        return contactView;
    }

    private class ViewHolder{

        private ImageView iv_choosePet_choose;
        private TextView tv_choosePet_name;
        private LinearLayout ll_choosePet_contain;
    }

    public interface OnMyItemClickListener{
        void onMyItemClick(int position, VipBean.MembersBean.PetsBean petsBean);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
