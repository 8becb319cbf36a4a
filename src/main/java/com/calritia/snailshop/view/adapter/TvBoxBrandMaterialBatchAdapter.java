/*
 * Shows material cards from which the user can choose many. Chosen beans are kept in a SparseArray
 * keyed by bean id, and convert marks each card's choose icon from that map. Callers add or remove
 * beans, refresh the list, and read the whole choice through getmChoosed.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxBrandMaterialBatchAdapter extends BaseQuickAdapter<TvBoxMaterialBean.ListBean, BaseViewHolder> {

    /**
     * Keyed by id, so two beans with the same id share one entry and one chosen state. A choice
     * survives a list reload as long as the ids stay the same.
     */
    private SparseArray<TvBoxMaterialBean.ListBean> mChoosed;

    public TvBoxBrandMaterialBatchAdapter(List<TvBoxMaterialBean.ListBean> data) {
        super(R.layout.item_tv_box_brand_batch_material, data);

        mChoosed = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBoxMaterialBean.ListBean item) {
        helper.setGone(R.id.tv_item_tbbbm_video, item.getType() == 2)
                .getView(R.id.iv_item_tbbbm_choose).setSelected(isChoose(item));

        GlideApp.with(mContext).load(TextUtils.isEmpty(item.getUrl()) ? R.drawable.goods_default : item.getUrl())
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 335f), DensityUtil.dip2px(mContext, 185f))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tbbbm_img));
    }

    /**
     * Returns the live map itself, so changes made through it alter what isChoose reports.
     */
    public SparseArray<TvBoxMaterialBean.ListBean> getmChoosed() {
        return mChoosed;
    }

    public boolean isChoose(TvBoxMaterialBean.ListBean bean) {
        return mChoosed.get(bean.getId()) != null;
    }

    /**
     * Neither this method nor removeChoose notifies the adapter, so the caller must refresh the
     * item for its icon to change. Adding an id again replaces the stored bean, and removing an
     * absent id does nothing.
     */
    public void addChoose(TvBoxMaterialBean.ListBean bean) {
        mChoosed.put(bean.getId(), bean);
    }

    public void removeChoose(TvBoxMaterialBean.ListBean bean) {
        mChoosed.remove(bean.getId());
    }
}
