/*
 * Supplies pet rows for a list widget from PetsMsg items, showing the name, a header image chosen
 * by species type and sex, the species name and the age. getView reuses a recycled row by keeping
 * its looked-up child views in a ViewHolder stored as the view's tag. It only inflates and looks
 * views up when no row is recycled. Taps on a row's container go to the OnPetClickListener with
 * the position and the pet.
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
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.utils.PetUtils;

import java.util.ArrayList;

public class VipdetailsPetAdapter extends BaseAdapter {
    private Context                     context;
    private ArrayList<PetsMsg> petsMsgList;
    private OnPetClickListener          mListener;

    public VipdetailsPetAdapter(Context context, ArrayList<PetsMsg> petsMsgList) {
        this.context = context;
        this.petsMsgList = petsMsgList;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so the count follows later changes to it.
        return petsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return petsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against the parent.
            convertView = LayoutInflater.from(context).inflate(R
                    .layout.item_vip_detail_pets, null);
            holder = new ViewHolder();
            holder.iv_itremvipdetails_petvi = (ImageView) convertView.findViewById(R.id
                    .iv_itremvipdetails_petvi);
            holder.tv_itremvipdetails_petName = (TextView) convertView.findViewById(R.id
                    .tv_itremvipdetails_petName);
            holder.tv_itremvipdetails_species = (TextView) convertView.findViewById(R.id
                    .tv_itremvipdetails_species);
            holder.tv_itremvipdetails_birthday = (TextView) convertView.findViewById(R.id
                    .tv_itremvipdetails_birthday);
            holder.ll_vip_detail_pet = (LinearLayout) convertView.findViewById(R.id
                    .ll_vip_detail_pet);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PetsMsg pets = petsMsgList.get(position);
        holder.tv_itremvipdetails_petName.setText(pets.getName());
        // Species info is read without a null check, so each pet is expected to carry it.
        String type = pets.getSpecies_info().getType();
        String sex = pets.getSex();
        Drawable drawable = context.getResources().getDrawable(PetUtils.setPetHeader(type,sex));
        holder.iv_itremvipdetails_petvi.setImageDrawable(drawable);
        holder.tv_itremvipdetails_species.setText(pets.getSpecies_name());
        String str = pets.getAge();
        // Only a null age shows "未设置"; an empty string is shown as it is.
        holder.tv_itremvipdetails_birthday.setText((str == null ? "未设置" : str));
        // A new listener is set on each bind so the click uses this row's current position.
        // setOnPetClickListener has to be called before rows can be tapped, since onClick calls
        // mListener directly.
        holder.ll_vip_detail_pet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickPet(position, petsMsgList.get(position));
            }
        });
        return convertView;
    }

    public void setOnPetClickListener(OnPetClickListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private ImageView    iv_itremvipdetails_petvi;
        private TextView     tv_itremvipdetails_petName;
        private TextView     tv_itremvipdetails_species;
        private TextView     tv_itremvipdetails_birthday;
        private LinearLayout ll_vip_detail_pet;
    }

    public interface OnPetClickListener {
        void onClickPet(int position, PetsMsg pet);
    }
}
