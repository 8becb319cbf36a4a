/*
 * Fills a ListView with contacts for picking one at a time, laid out from item_contact_single.
 * Tapping a row's choose text shows a short toast with the contact's name and reports the row to
 * the listener. Letter headers appear on the first row of each title group, using the same scan as
 * the multi-select contacts list. setData replaces the contents without refreshing, so callers
 * must notify afterwards.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ContactsMsg;
import com.calritia.snailshop.utils.ContactsUtils.ChineseToEnglish;
import com.calritia.snailshop.utils.ToasUtils;

import java.util.ArrayList;

/**
 * 联系人适配器
 *
 */
public class ContactsSingleAdapter extends BaseAdapter {
    /**
     * Owned list whose contents setData replaces; getList returns this same instance.
     */
    private ArrayList<ContactsMsg> contactsMsgList;
    private Context context;
    private OnMyItemClickListener listener;

    public ContactsSingleAdapter(Context context) {
        this.context = context;
        contactsMsgList = new ArrayList<>();
    }

    public void setData(ArrayList<ContactsMsg> all_list) {
        contactsMsgList.clear();
        contactsMsgList.addAll(all_list);
    }

    @Override
    public int getCount() {
        return contactsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_single, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setAll(contactsMsgList.get(position), position);
        return convertView;
    }

    /**
     * Returns the first index whose title starts with letter's first char, or -1. The compare is
     * case-sensitive and needs non-empty strings.
     */
    public int getFirstLetterPosition(String letter) {
        int length = contactsMsgList.size();
        for (int i = 0; i < length; i++) {
            if (letter.charAt(0) == contactsMsgList.get(i).getTitle().charAt(0)) {
                return i;
            }
        }
        return -1;
    }

    private class ViewHolder {

        public TextView tv_importSingle_name;//姓名
        public TextView tv_importSingle_phone;//电话号码
        public TextView tv_importSingle_title;
        public RelativeLayout rl_importSingle_item;
        public TextView tv_importSingle_choose;//选择按钮

        /**
         * The row layout field is never looked up, so clicks reach only the choose text.
         */
        public ViewHolder(View view) {
            tv_importSingle_name = view.findViewById(R.id.tv_importSingle_name);
            tv_importSingle_phone = view.findViewById(R.id.tv_importSingle_phone);
            tv_importSingle_title = view.findViewById(R.id.tv_importSingle_title);
            tv_importSingle_choose = view.findViewById(R.id.tv_importSingle_choose);
        }

        public void setAll(final ContactsMsg contactsMsg, final int position) {
            tv_importSingle_name.setText(contactsMsg.getName());
            tv_importSingle_phone.setText(contactsMsg.getPhone());
            // Rebound on each bind, so the toast and callback always use the contact and position
            // currently shown. The listener must already be set.
            tv_importSingle_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToasUtils.toastShort(context,contactsMsg.getName());
                    listener.onMyItemClick(position,contactsMsg);
                }
            });


            // The header shows only on the first row of its group and never for an "@" title.
            if (position == getFirstLetterPosition(position)) {
                if (!contactsMsgList.get(position).getTitle().equals("@")) {
                    tv_importSingle_title.setVisibility(View.VISIBLE);
                    tv_importSingle_title.setText(contactsMsgList.get(position).getTitle().toUpperCase());
                } else {
                    tv_importSingle_title.setVisibility(View.GONE);
                }

            } else {
                tv_importSingle_title.setVisibility(View.GONE);
            }

        }


        /**
         * Matches the getCnAscii value of this row's uppercased first title char against each
         * entry's raw first char, returning the first hit or -1. This costs one full scan per
         * bind.
         */
        private int getFirstLetterPosition(int position) {//实现首字母分栏，只显示在分栏的第一个数据上
            int mphoneCode = ChineseToEnglish.getCnAscii(contactsMsgList.get(position).getTitle().toUpperCase().charAt(0));
            int size = contactsMsgList.size();
            for (int i = 0; i < size; i++) {
                if (mphoneCode == contactsMsgList.get(i).getTitle().charAt(0)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, Object object);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {//这是回调的引用
        this.listener = listener;
    }

    /*
    获取集合
     */
    public ArrayList<ContactsMsg> getList() {
        return contactsMsgList;
    }

    /**
     * Sets every choose flag and refreshes. These rows do not draw the flag, so the effect is seen
     * only by readers of getList.
     */
    public void setAllChoose() {
        for (int i = 0; i < contactsMsgList.size(); i++) {
            ContactsMsg contactsMsg = contactsMsgList.get(i);
            contactsMsg.setChoose(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every choose flag and refreshes.
     */
    public void setAllUnchoose() {
        for (int i = 0; i < contactsMsgList.size(); i++) {
            ContactsMsg contactsMsg = contactsMsgList.get(i);
            contactsMsg.setChoose(false);
        }
        notifyDataSetChanged();
    }
}
