/*
 * Feeds a ListView with task rows. Each row shows a type label and icon, a formatted action time,
 * the first assigned user's name, and either a member and pet name or a note. Row views are
 * recycled. When a row is first built, its child views are looked up once and stored in a
 * ViewHoder kept in the view's tag, and later binds reuse them. Every bind rewrites the texts and
 * visibilities of the recycled views from the TaskMsg at that position.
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
import com.calritia.snailshop.dataBean.TaskMsg;
import com.calritia.snailshop.utils.DataUtils;

import java.util.ArrayList;

public class ToDoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<TaskMsg> mList;

    public ToDoAdapter(Context context, ArrayList<TaskMsg> mList) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the position itself rather than the TaskMsg, so callers get an Integer index, not
     * the task.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHoder hoder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views are cached.
        if (null == convertView) {
            mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.item_todo_list, null);
            hoder = new ViewHoder();
            hoder.iv_itemto_Cosmetology = convertView.findViewById(R.id.iv_itemto_Cosmetology);
            hoder.tv_itemto_Cosmetology = convertView.findViewById(R.id.tv_itemto_Cosmetology);
            hoder.tv_itemto_time = convertView.findViewById(R.id.tv_itemto_time);
            hoder.tv_itemtodo_name = convertView.findViewById(R.id.tv_itemtodo_name);
            hoder.tv_itemto_pettype = convertView.findViewById(R.id.tv_itemto_pettype);

            hoder.tv_itemtodo_petname = convertView.findViewById(R.id.tv_itemtodo_petname);
            hoder.iv_itemtodo_carryout = convertView.findViewById(R.id.iv_itemtodo_carryout);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        String type = mList.get(position).getType();
        // Each of the codes "1" to "4" sets both the label text and its matching drawable.
        switch (type) {
            case "1"://美容
                hoder.tv_itemto_Cosmetology.setText("美容");
                hoder.iv_itemto_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.cosmetology));
                break;
            case "2"://寄养
                hoder.tv_itemto_Cosmetology.setText("寄养");
                hoder.iv_itemto_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.foster));
                break;
            case "3"://接送
                hoder.tv_itemto_Cosmetology.setText("接送");
                hoder.iv_itemto_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.take));
                break;
            case "4"://提醒
                hoder.tv_itemto_Cosmetology.setText("提醒");
                hoder.iv_itemto_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.remind));
                break;
        }
        String time = mList.get(position).getAction_time();
        String carryOutName;
        // Only the first user in the list is shown; a null or empty list gives an empty name.
        if (mList.get(position).getUsers() == null || mList.get(position).getUsers().size() == 0) {
            carryOutName = "";
        } else {
            carryOutName = mList.get(position).getUsers().get(0).getTruename();
        }
        // The action time is formatted with the pattern "dd日 HH:mm", so only the day of month,
        // hour and minute appear.
        String nTimeDetails = DataUtils.stampToDate("dd日 HH:mm", time);
        // A null member name means the row has no member. The note, or empty text if there is no
        // note, takes its place, and the pet icon is hidden.
        if (mList.get(position).getMember().getName() == null) {
            if (mList.get(position).getMark() != null) {
                hoder.tv_itemtodo_name.setText(mList.get(position).getMark());
            } else {
                hoder.tv_itemtodo_name.setText("");
            }
            hoder.tv_itemtodo_petname.setText("");
            hoder.tv_itemto_pettype.setVisibility(View.GONE);
        } else {
            String petName = mList.get(position).getMember().getPetsMsg().getName();
            // An empty pet name shows only the member name and hides the pet icon. Otherwise both
            // names show, and the cat drawable is set on the pet icon for every pet.
            if (petName.equals("")) {
                hoder.tv_itemto_pettype.setVisibility(View.GONE);
                hoder.tv_itemtodo_petname.setText("");
                petName = mList.get(position).getMember().getName();
                hoder.tv_itemtodo_name.setText(petName);
            } else {
                String memberName = mList.get(position).getMember().getName();
                hoder.tv_itemtodo_name.setText(memberName);
                hoder.tv_itemtodo_petname.setText(petName);
                hoder.tv_itemto_pettype.setVisibility(View.VISIBLE);
                hoder.tv_itemto_pettype.setImageDrawable(context.getResources().getDrawable(R.drawable.cat));
            }
        }
        hoder.tv_itemto_time.setText(nTimeDetails);
        hoder.iv_itemtodo_carryout.setText(carryOutName);
        return convertView;
    }

    /**
     * Holds one row's child views; tv_itemto_pettype is an ImageView and iv_itemtodo_carryout is a
     * TextView, whatever their prefixes suggest.
     */
    public final class ViewHoder {
        private TextView tv_itemto_Cosmetology;
        private TextView tv_itemto_time;
        private TextView tv_itemtodo_name;
        private ImageView tv_itemto_pettype;
        private ImageView iv_itemto_Cosmetology;
        private TextView tv_itemtodo_petname;
        private TextView iv_itemtodo_carryout;
    }
}
