/*
 * Supplies one list row per pet, showing the pet's name, an avatar picked from its species type
 * and sex, and a species label. getView reuses the row view the list hands back when there is one
 * and reads the cached child views from its tag, so findViewById only runs on freshly inflated
 * rows. The list is held as passed in, so changes to it appear once the owner asks the list to
 * redraw.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.utils.PetUtils;

import java.util.ArrayList;

public class MemberPetAdapter extends BaseAdapter {

    private ArrayList<PetsMsg> petsMsgList;
    private Context context;

    public MemberPetAdapter(Context context, ArrayList<PetsMsg> petsMsgList) {
        this.context = context;
        this.petsMsgList = petsMsgList;
    }

    @Override
    public int getCount() {
        return petsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return petsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id names a slot rather than a pet and changes if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String sex;
        String type;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_pet, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_itemMemberPet_header = convertView.findViewById(R.id.iv_itemMemberPet_header);
            viewHolder.tv_itemMemberPet_name = convertView.findViewById(R.id.tv_itemMemberPet_name);
            viewHolder.tv_itemMemberPet_type = convertView.findViewById(R.id.tv_itemMemberPet_type);

            // Storing the holder on the view lets the else branch get the same three child views
            // back when this row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PetsMsg petsMsg = petsMsgList.get(position);
        sex = petsMsg.getSex();
        type = petsMsg.getSpecies_info().getType();
        String petName = petsMsg.getName();
        viewHolder.tv_itemMemberPet_name.setText(petName);
        // PetUtils.setPetHeader turns the type and sex strings into a drawable resource id, which
        // is then loaded through the context's resources.
        viewHolder.iv_itemMemberPet_header.setImageDrawable(context.getResources().getDrawable(PetUtils.setPetHeader(type, sex)));
        // A missing species object and a null or empty species name both fall back to the dash
        // placeholder, so a recycled row never keeps the previous pet's label.
        if (petsMsg.getSpecies_info() != null) {
            if (petsMsg.getSpecies_info().getName() == null || petsMsg.getSpecies_info().getName().equals("")) {
                viewHolder.tv_itemMemberPet_type.setText("——");
            } else {
                viewHolder.tv_itemMemberPet_type.setText(petsMsg.getSpecies_info().getName());
            }
        } else {
            viewHolder.tv_itemMemberPet_type.setText("——");
        }
        return convertView;
    }

    /**
     * Caches the avatar and the two text views of one inflated row.
     */
    private class ViewHolder {

        private ImageView iv_itemMemberPet_header;
        private TextView tv_itemMemberPet_name;
        private TextView tv_itemMemberPet_type;
    }
}
