/*
 * Feeds an image picker grid with one cell per image URL plus a trailing add cell, which is hidden
 * once five images exist. Cells are sized to a fifth of the screen width less 80dp, but only when
 * the parent GridViewForMesure is not in its measuring pass.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.GridViewForMesure;
import com.calritia.snailshop.utils.PxUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<String> mImgList;
    private String mImgUrl;
    private Context mContext;

    public GridViewAdapter(List<String> mImgList, Context mContext) {
        this.mImgList = mImgList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The extra slot is the trailing add cell at index mImgList.size().
        return mImgList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ImageView iconView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.img_ly, null);
            iconView = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(iconView);//将图片视图与convertView绑定，复用时直接取出，不用重新查找
        } else {
            iconView = (ImageView) convertView.getTag();
        }
        // The parent must be a GridViewForMesure; any other ViewGroup makes this cast fail.
        GridViewForMesure gridViewForMesure = (GridViewForMesure) viewGroup;
        // In the measuring pass the view is returned before its size, visibility or image are set.
        if (gridViewForMesure.isOnMeasure) {
            //如果是onMeasure调用的,只需要返回view，什么都不需要做
            return convertView;
        } else {
            //如果gridview已经初始化完成后,才允许设置Item高度
            //计算Item高度
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int pxValue = (int) PxUtil.dpToPx(mContext, 80);//间距80dp内存转换
            screenWidth = screenWidth - pxValue;
            // Square cell side; for example, on a 1080px wide screen at density 3, 80dp is 240px,
            // so (1080 - 240) / 5 = 168px.
            int height = screenWidth / 5;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
            iconView.setLayoutParams(params);
        }
        if (i == mImgList.size()) {
            // Five or more images hide the add cell.
            if (mImgList.size() >= 5) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.add_img);
            }
        } else {
            // Visibility is reset because a recycled view may have been the hidden add cell.
            iconView.setVisibility(View.VISIBLE);
            mImgUrl = mImgList.get(i);
            Glide.with(mContext).load(mImgUrl).into(iconView);
        }
        return convertView;
    }
}
