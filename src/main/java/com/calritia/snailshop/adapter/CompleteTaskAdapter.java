/*
 * Fills a ListView with TaskMsg rows, each showing a task-type label and icon, the action time,
 * the member and pet names and the first user's true name. The time passes through
 * DataUtils.stampToDate with the pattern "dd日 HH:mm". Row views are recycled by storing a
 * ViewHoder as the convertView tag, so each findViewById runs once per inflated row.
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

/**
 * 任务列表的适配器
 *
 */
public class CompleteTaskAdapter extends BaseAdapter {
    private ArrayList<TaskMsg> mList;
    private LayoutInflater mInflater;
    private Context context;

    public CompleteTaskAdapter(Context context, ArrayList<TaskMsg> mList) {
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // mList must be non-null; the count is its size.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the TaskMsg, so callers read mList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // Only a fresh view is inflated and has its child views looked up; recycled views reuse
        // the tagged holder.
        if (convertView == null) {
            mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.item_complete_task, null);
            hoder = new ViewHoder();
            hoder.iv_completetask_Cosmetology = convertView.findViewById(R.id.iv_completetask_Cosmetology);
            hoder.tv_completetask_Cosmetology = convertView.findViewById(R.id.tv_completetask_Cosmetology);
            hoder.tv_completetask_time = convertView.findViewById(R.id.tv_completetask_time);
            hoder.tv_completetask_name = convertView.findViewById(R.id.tv_completetask_name);
            hoder.tv_completetask_pettype = convertView.findViewById(R.id.tv_completetask_pettype);
            hoder.tv_completetask_petname = convertView.findViewById(R.id.tv_completetask_petname);
            hoder.iv_completetask_carryout = convertView.findViewById(R.id.iv_completetask_carryout);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Type strings "1" to "4" pick the label and icon. Any other value matches no case, so a
        // recycled row keeps the label and icon of the row it showed before.
        switch (mList.get(position).getType()) {
            case "4":
                hoder.tv_completetask_Cosmetology.setText("提醒");
                hoder.iv_completetask_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.un_remind));
                break;
            case "1":
                hoder.tv_completetask_Cosmetology.setText("美容");
                hoder.iv_completetask_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.un_cosmetology));
                break;
            case "2":
                hoder.tv_completetask_Cosmetology.setText("寄养");
                hoder.iv_completetask_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.un_foster));
                break;
            case "3":
                hoder.tv_completetask_Cosmetology.setText("接送");
                hoder.iv_completetask_Cosmetology.setImageDrawable(context.getResources().getDrawable(R.drawable.un_take));
                break;
        }

        String time = mList.get(position).getAction_time();
        String yanname = "";
        // Only the first user's true name is shown; a null or empty users list leaves it as an
        // empty string.
        if (mList.get(position).getUsers() != null && mList.get(position).getUsers().size() != 0) {
            yanname = mList.get(position).getUsers().get(0).getTruename();
        }
        String day = DataUtils.stampToDate("dd日 HH:mm", time);

        // getMember must be non-null. A member with a null name shows the "备注" placeholder and
        // hides the pet details.
        if (mList.get(position).getMember().getName() == null) {
            hoder.tv_completetask_name.setText("备注");
            hoder.tv_completetask_petname.setText("");
            hoder.tv_completetask_pettype.setVisibility(View.GONE);
        } else {
            // The pet name must be non-null; an empty one hides the pet type icon and clears the
            // pet name.
            String ptetname = mList.get(position).getMember().getPetsMsg().getName();
            if (ptetname.equals("")) {
                hoder.tv_completetask_pettype.setVisibility(View.GONE);
                hoder.tv_completetask_petname.setText("");
                String name = mList.get(position).getMember().getName();
                hoder.tv_completetask_name.setText(name);
            } else {
                hoder.tv_completetask_pettype.setVisibility(View.VISIBLE);
                String name = mList.get(position).getMember().getName();
                hoder.tv_completetask_name.setText(name);
                hoder.tv_completetask_petname.setText(ptetname);
            }
        }
        hoder.tv_completetask_time.setText(day);
        hoder.iv_completetask_carryout.setText(yanname);
        return convertView;
    }

    /**
     * Caches the row's child views; tv_completetask_pettype is an ImageView and
     * iv_completetask_carryout a TextView, despite their prefixes.
     */
    public final class ViewHoder {
        private TextView tv_completetask_Cosmetology;
        private ImageView iv_completetask_Cosmetology;
        private TextView tv_completetask_name, tv_completetask_time;
        private ImageView tv_completetask_pettype;
        private TextView tv_completetask_petname;
        private TextView iv_completetask_carryout;
    }
}
