/*
 * Fills a ListView with contacts for multi-selection. Each row shows a name, a phone number and a
 * choose icon that follows the ContactsMsg choose flag. Tapping a row flips the flag on the shared
 * object, swaps the icon and reports the row to the listener. A letter header shows on the first
 * row of each title group, found by scanning the list. setData replaces the contents without
 * refreshing, so callers must call notifyDataSetChanged after it. setAllChoose and setAllUnchoose
 * set every flag and then refresh.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ContactsMsg;
import com.calritia.snailshop.utils.ContactsUtils.ChineseToEnglish;

import java.util.ArrayList;

/**
 * 联系人适配器
 *
 */
public class ContactsAdapter extends BaseAdapter {
    /**
     * Owned list whose contents setData replaces; getList returns this same instance, so outside
     * changes alter what the rows show.
     */
    private ArrayList<ContactsMsg> contactsMsgList;
    private Context context;
    private OnMyItemClickListener listener;

    public ContactsAdapter(Context context) {
        this.context = context;
        contactsMsgList = new ArrayList<>();
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter, but the
     * ContactsMsg objects are shared.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_import_contacts, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click listener and header are rebound on every call, so a recycled view always
        // reflects the current position.
        holder.setAll(contactsMsgList.get(position), position);
        return convertView;
    }

    /**
     * Returns the first index whose title starts with the same char as letter, or -1. The compare
     * is case-sensitive, and letter and every title must be non-empty.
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

        public TextView tv_importContacts_name;//姓名
        public TextView tv_importContacts_phone;//电话号码
        public TextView tv_importContacts_title;
        public RelativeLayout rl_importContacts_item;
        public ImageView iv_importContacts_choose;//选择按钮

        public ViewHolder(View view) {
            tv_importContacts_name = view.findViewById(R.id.tv_importContacts_name);
            tv_importContacts_phone = view.findViewById(R.id.tv_importContacts_phone);
            rl_importContacts_item = view.findViewById(R.id.rl_importContacts_item);
            tv_importContacts_title = view.findViewById(R.id.tv_importContacts_title);
            iv_importContacts_choose = view.findViewById(R.id.iv_importContacts_choose);
        }

        public void setAll(final ContactsMsg contactsMsg, final int position) {
            tv_importContacts_name.setText(contactsMsg.getName());
            tv_importContacts_phone.setText(contactsMsg.getPhone());
            // The icon is set from the stored flag on each bind, so a row recycled after a toggle
            // still shows the right state.
            if (contactsMsg.isChoose()) {
                iv_importContacts_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_contact));
            } else {
                iv_importContacts_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.uchoose_contacts));
            }
            // The flag lives on the ContactsMsg rather than in the view, so the selection survives
            // scrolling and recycling.
            rl_importContacts_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contactsMsg.isChoose()) {
                        contactsMsg.setChoose(false);
                        iv_importContacts_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.uchoose_contacts));
                    } else {
                        contactsMsg.setChoose(true);
                        iv_importContacts_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_contact));
                    }
                    // Reports after the flag has changed, so the listener sees the new choose
                    // state.
                    listener.onMyItemClick(position, contactsMsg);
                }

            });

            // The header shows only when this row is its group's first match and its title is not
            // "@"; an "@" group gets no header.
            if (position == getFirstLetterPosition(position)) {
                if (!contactsMsgList.get(position).getTitle().equals("@")) {
                    tv_importContacts_title.setVisibility(View.VISIBLE);
                    tv_importContacts_title.setText(contactsMsgList.get(position).getTitle().toUpperCase());
                } else {
                    tv_importContacts_title.setVisibility(View.GONE);
                }

            } else {
                tv_importContacts_title.setVisibility(View.GONE);
            }

        }


        /**
         * Compares the getCnAscii value of this row's uppercased first title char with each
         * entry's raw first title char, returning the first matching index or -1. Each bind scans
         * the whole list, and the header logic relies on equal titles being adjacent.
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
     * Marks every contact chosen and refreshes all rows so their icons update.
     */
    public void setAllChoose() {
        for (int i = 0; i < contactsMsgList.size(); i++) {
            ContactsMsg contactsMsg = contactsMsgList.get(i);
            contactsMsg.setChoose(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every choose flag and refreshes the rows.
     */
    public void setAllUnchoose() {
        for (int i = 0; i < contactsMsgList.size(); i++) {
            ContactsMsg contactsMsg = contactsMsgList.get(i);
            contactsMsg.setChoose(false);
        }
        notifyDataSetChanged();
    }
}
