/*
 * Feeds a ListView with foster-care comments, one CommentMsg per row, showing time, eating, bowel,
 * mood, food intake, mark and an image. Rows are recycled through a ViewHolder kept in each view's
 * tag, so every getView call rewrites all fields and the image click state. Tapping an image
 * passes its URL to the OnMyItemClickListener that the caller sets.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.CommentMsg;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ShowImage;

import java.util.ArrayList;

public class FosterCommentAdapter extends BaseAdapter{
    /**
     * The caller's list, kept by reference. getCount and getView read it live, so
     * notifyDataSetChanged is needed after the caller changes it.
     */
    private ArrayList<CommentMsg> commentMsgList;
    private Context context;
    private OnMyItemClickListener listener;

    public FosterCommentAdapter(ArrayList<CommentMsg> commentMsgList, Context context) {
        this.commentMsgList = commentMsgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return commentMsgList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentMsgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in. Its child views are looked up
        // once and stored in the tag for later calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout params of the row layout's root
            // element are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_foster_comment, null);
            viewHolder.tv_itemFosterComment_time = (TextView) view.findViewById(R.id.tv_itemFosterComment_time);
            viewHolder.tv_itemFosterComment_eating = (TextView) view.findViewById(R.id.tv_itemFosterComment_eating);
            viewHolder.tv_itemFosterComment_bowel = (TextView) view.findViewById(R.id.tv_itemFosterComment_bowel);
            viewHolder.tv_itemFosterComment_mark = (TextView) view.findViewById(R.id.tv_itemFosterComment_mark);
            viewHolder.tv_itemFosterComment_mood = (TextView) view.findViewById(R.id.tv_itemFosterComment_mood);
            viewHolder.iv_itemFosterComment_view = (ImageView) view.findViewById(R.id.iv_itemFosterComment_view);
            viewHolder.tv_itemFosterComment_intake = (TextView) view.findViewById(R.id.tv_itemFosterComment_intake);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }

        final CommentMsg commentMsg = commentMsgList.get(i);
        // The created stamp is shown with the pattern MM/dd HH:mm, without the year.
        viewHolder.tv_itemFosterComment_time.setText(DataUtils.stampToDate("MM/dd HH:mm", commentMsg.getCreated()));
        viewHolder.tv_itemFosterComment_eating.setText(commentMsg.getEating());
        viewHolder.tv_itemFosterComment_bowel.setText(commentMsg.getBowel());
        viewHolder.tv_itemFosterComment_mood.setText(commentMsg.getMood());
        viewHolder.tv_itemFosterComment_intake.setText(commentMsg.getFood_intake());
        final String url = commentMsg.getImages();
        // Every row asks ShowImage for its image, passing goods_default as the fallback resource,
        // even when url is null.
        ShowImage.showImage(viewHolder.iv_itemFosterComment_view, url, R.drawable.goods_default);
        viewHolder.tv_itemFosterComment_mark.setText(commentMsg.getMark());
        // A click handler is attached only to rows whose comment has an image URL.
        if (url != null) {
            viewHolder.iv_itemFosterComment_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This runs once per tap. The listener must be set before any tap.
                    listener.onMyItemClick(url);
                }
            });
        } else {
            // Both the listener and clickability are reset for rows without a URL. A recycled view
            // may still carry the handler of an earlier row that had an image.
            viewHolder.iv_itemFosterComment_view.setOnClickListener(null);
            viewHolder.iv_itemFosterComment_view.setClickable(false);
        }
        return view;
    }

    /**
     * Caches one row's views; it lives in the row's tag.
     */
    private class ViewHolder {
        private TextView tv_itemFosterComment_time;
        private TextView tv_itemFosterComment_eating;
        private TextView tv_itemFosterComment_bowel;
        private TextView tv_itemFosterComment_mark;
        private TextView tv_itemFosterComment_mood;
        private ImageView iv_itemFosterComment_view;
        private TextView tv_itemFosterComment_intake;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(String url);
    }
}
