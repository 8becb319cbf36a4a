/*
 * A full-screen, transparent popup placed at the bottom of the window that lists strings as
 * tappable rows and reports the tapped index. The constructor inflates the layout and sets the
 * window flags, then calls initView and initEvent, which need the content view to exist. Tapping a
 * row notifies the listener and closes the popup, while tapping the transparent area, the exit
 * text or outside the window only closes it. Each row is styled from its own text.
 */
package com.calritia.snailshop.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.R;

import java.util.List;

public class TipBottomPopup extends PopupWindow {
    private ListView mListView;

    private List<String> mDatas;
    private View contentView;
    private View transparent;
    private TextView mExit;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

    @SuppressLint("InflateParams")
    public TipBottomPopup(final Context mContext, List<String> datas) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_bottom_tip, null);
        mDatas = datas;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch is consumed and closes the popup; all other touches pass on to
                // the content views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView(mContext);
        initEvent();
    }

    private void initView(Context context) {
        transparent = contentView.findViewById(R.id.id_bottom_transparent);
        mExit = contentView.findViewById(R.id.id_bottom_exit);
        mListView = contentView.findViewById(R.id.id_bottom_list);
        BottomAdapter adapter = new BottomAdapter(context, mDatas);
        mListView.setAdapter(adapter);
    }

    private void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional, and the popup closes after a row tap either way.
                if (onItemSelectedListener != null)
                    onItemSelectedListener.onSelected(position);
                dismiss();
            }
        });
        transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private class BottomAdapter extends ArrayAdapter<String> {

        private LayoutInflater inflater;

        public BottomAdapter(Context mContext, List<String> data) {
            // The resource id 0 is never used for inflation, because getView is overridden and
            // inflates its own row layout.
            super(mContext, 0, data);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row stores its TextView in a ViewHolder tag, and a reused
            // row reads it back instead of calling findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_pop_bottom, parent, false);
                viewHolder.mName = convertView.findViewById(R.id.item_pop_bottom_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads mDatas, the same list that was handed to the adapter.
            String name = mDatas.get(position);
            // A null or empty entry gets blank text and returns before any size or color is set.
            if (TextUtils.isEmpty(name)) {
                viewHolder.mName.setText("");
                return convertView;
            }
            viewHolder.mName.setText(name);
            // Entries that start with the tip prefix use size 13, and all others use size 20.
            viewHolder.mName.setTextSize(name.startsWith("提示") ? 13 : 20);
            viewHolder.mName.setTextColor(("删除".equals(name) || "取消".equals(name))
                    ? Color.parseColor("#FF3B30") : Color.parseColor("#327CF6"));
            // This runs after the color choice above, so the tip prefix's grey overrides the other
            // two colors.
            if (name.startsWith("提示")) viewHolder.mName.setTextColor(Color.parseColor("#8F8F8F"));
            return convertView;
        }

        private class ViewHolder {
            TextView mName;
        }
    }

    public void showPopupWindow(View view) {
        // Calling it again while the popup is shown closes it, so the same trigger toggles the
        // popup.
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }
}
