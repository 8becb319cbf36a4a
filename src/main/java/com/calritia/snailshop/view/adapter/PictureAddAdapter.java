/*
 * Lays out picture, video and add-button cells as squares, with mPicCount cells per row. The cell
 * size is worked out from the screen width on the first bind and then kept as a template for later
 * cells. Picture and video cells load their URL with Glide, while the add cell only takes the
 * size.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PictureAddAdapter extends BaseMultiItemQuickAdapter<PictureAddBean, BaseViewHolder> {

    /**
     * Size template for a cell; it is replaced by a copy on each bind.
     */
    private FrameLayout.LayoutParams mParams;
    /**
     * Zero means the cell size has not been computed yet.
     */
    private int mScreenWidth;
    /**
     * Cells per row; it also divides the width, so it must be greater than zero.
     */
    private final int mPicCount;
    private boolean needItemTopMargin;

    public PictureAddAdapter(List<PictureAddBean> data) {
        this(data, 3);
    }

    public PictureAddAdapter(List<PictureAddBean> data, int mPicCount) {
        super(data);
        this.mPicCount = mPicCount;
        // item types: 1 picture, 0 add button, 2 video
        addItemType(1, R.layout.item_pic_add_img);
        addItemType(0, R.layout.item_pic_add_add);
        addItemType(2, R.layout.item_pic_add_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureAddBean item) {
        // Example: on a 1080 px wide screen where dip2px turns 80 dp into 240 px, the width left
        // is 840 px, which gives 280 px square cells with three per row.
        if (mScreenWidth == 0) {
            mScreenWidth = ScreenUtils.getScreen_w(mContext) - DensityUtil.dip2px(mContext, 80);
            mParams = new FrameLayout.LayoutParams(mScreenWidth / mPicCount, mScreenWidth / mPicCount);
        }
        // Each cell gets its own copy, so the margin set below stays with this cell. Only cells
        // past the first row (position >= mPicCount) get the 15dp top margin, and only when
        // needItemTopMargin is set.
        mParams = new FrameLayout.LayoutParams(mParams);
        if (!needItemTopMargin || helper.getLayoutPosition() < mPicCount) {
            mParams.topMargin = 0;
        } else {
            mParams.topMargin = DensityUtil.dip2px(mContext, 15);
        }

        String picUrl;
        // Picture and video cells size the image view, the add cell sizes its frame, and any other
        // type gets no layout params.
        switch (item.getItemType()) {
            case 1:
            case 2:
                picUrl = item.getPicUrl();
                GlideApp.with(mContext).load(picUrl).placeholder(R.drawable.goods_default)
                        .into((ImageView) helper.getView(iv_item_pic_add_img));

                helper.getView(iv_item_pic_add_img).setLayoutParams(mParams);
                break;
            case 0:
                helper.getView(fl_item_pic_add_img).setLayoutParams(mParams);
                break;
        }
    }

    /**
     * Applies only to cells bound after the call, because the adapter is not notified.
     */
    public void setNeedItemTopMargin(boolean needItemTopMargin) {
        this.needItemTopMargin = needItemTopMargin;
    }
}
