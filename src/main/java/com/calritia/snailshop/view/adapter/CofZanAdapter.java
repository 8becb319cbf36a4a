/*
 * Shows the avatars of users who liked an item, each loaded through Glide as a circle-cropped
 * bitmap. Unless show-all is on, it caps the list at 16 rows. When the caller flags that there are
 * more, one row becomes a text toggle instead of an avatar: "···" when collapsed and "收起" when
 * expanded. Clicks on that toggle go to the adapter's child-click listener. The setters do not
 * refresh the list, so the caller must notify after changing either flag.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class CofZanAdapter extends BaseQuickAdapter<CofMaterialBean.ListBean.ZanListBean, BaseViewHolder> {
    private boolean mIsHaveMore;//是否有更多的view
    private boolean mIsShowAll;//是否显示全部
    public CofZanAdapter(List<CofMaterialBean.ListBean.ZanListBean> data) {
        super(R.layout.item_cof_zan, data);
    }

    @Override
    public int getItemCount() {
        // With show-all off, 20 likes report 16 rows (positions 0–15), while 10 likes still report
        // 10.
        return mIsShowAll?super.getItemCount():(super.getItemCount()>16?16:super.getItemCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, CofMaterialBean.ListBean.ZanListBean item) {
        // When collapsed, the toggle takes position 15, so that row's own avatar is not drawn;
        // when expanded, it takes the last data position. With fewer than 16 items and show-all
        // off, position 15 never exists, so no toggle appears.
        if (mIsHaveMore&&((mIsShowAll&&helper.getLayoutPosition()==(mData.size()-1))||(!mIsShowAll&&helper.getLayoutPosition()==15))){
            helper.setText(R.id.tv_item_cof_zan_more,mIsShowAll?"收起":"···")
                    .setGone(R.id.iv_item_cof_zan_avatar,false)
                    .setGone(R.id.tv_item_cof_zan_more,true)
                    .addOnClickListener(R.id.tv_item_cof_zan_more);
        }else{
            // Both views have their visibility reset on every bind, because a recycled holder may
            // last have shown the toggle.
            helper.setGone(R.id.iv_item_cof_zan_avatar,true)
                    .setGone(R.id.tv_item_cof_zan_more,false);
            GlideApp.with(mContext).asBitmap().load(item.getUser_logo()).circleCrop().error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_cof_zan_avatar)));
        }

    }

    /**
     * Only stores the flag; rows keep their old look until the list is refreshed.
     */
    public void setmIsHaveMore(boolean mIsHaveMore) {
        this.mIsHaveMore = mIsHaveMore;
    }

    public boolean ismIsShowAll() {
        return mIsShowAll;
    }

    /**
     * Only stores the flag; the caller must refresh so the row count and toggle text change.
     */
    public void setmIsShowAll(boolean mIsShowAll) {
        this.mIsShowAll = mIsShowAll;
    }
}
