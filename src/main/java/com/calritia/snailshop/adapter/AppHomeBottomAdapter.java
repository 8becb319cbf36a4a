/*
 * Binds a grid of home shortcut slots: a used slot shows its own icon and name in dark text, an
 * unused slot shows an add prompt in grey, with a placeholder icon for the first three positions
 * only. Clicks and long clicks on the row container are forwarded with the position, name and used
 * flag to the listener set through setOnItemClickListener. That listener is called directly, so it
 * has to be set before any tap.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;

import java.util.List;

public class AppHomeBottomAdapter extends BaseRecycleAdapter<HomeIconBean> {

    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * Same list object the base class holds, so refresh and addData in the base change what
     * bindData reads.
     */
    private List<HomeIconBean> mList;

    public interface OnItemClickListener {
        void onClick(int position, String name, boolean isHasImage);

        void onLongClick(int position, String name, boolean isHasImage);
    }

    public AppHomeBottomAdapter(Context context, List<HomeIconBean> datas) {
        super(context, datas);
        mContext = context;
        mList = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        final HomeIconBean bean = mList.get(position);
        // 0 means no icon. An unused slot beyond position 2 keeps 0, so the image view is cleared
        // for that row.
        int resourceId=0;

        if (bean.isUsed()) {
            resourceId = bean.getDrawable();
            holder.setText(R.id.tv_appHome_one,bean.getName());
            // setTextColor takes a colour resource id, which the holder resolves through the
            // context.
            holder.setTextColor(R.id.tv_appHome_one,R.color.blackText);

        } else {
            holder.setText(R.id.tv_appHome_one,"添加常用");
            holder.setTextColor(R.id.tv_appHome_one,R.color.dark_gray);
            switch (position) {
                case 0:
                    resourceId = R.drawable.icon_home_1;
                    break;
                case 1:
                    resourceId = R.drawable.icon_home_2;
                    break;
                case 2:
                    resourceId = R.drawable.icon_home_3;
                    break;
            }
        }

        // Setting a null drawable clears any icon left from a previous row when the holder is
        // recycled.
        if (resourceId!=0)
        holder.setImageDrawable(R.id.iv_appHome_one,resourceId);
        else
        holder.setDrawable(R.id.iv_appHome_one, null);

        //点击事件
        holder.getView(R.id.ll_appHome_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(position,bean.getName(),bean.isUsed());
            }
        });


        holder.getView(R.id.ll_appHome_one).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onLongClick(position,bean.getName(),bean.isUsed());
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // triggers the onClick listener above.
                return false;
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_app_home_bottom;
    }
}
