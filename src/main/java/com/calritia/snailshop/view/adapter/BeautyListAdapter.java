/*
 * Shows beauty records, one per BeautyListBean.ListBean, with a rounded first photo, pet name and
 * species, a remark, an optional store name, a pet icon and seven health-check icons. The row and
 * its delete view are registered as child click targets, so taps reach the adapter's child click
 * listener along with the position. The store line's visibility follows mIsShowStore, which
 * setIsShowStore changes without refreshing any rows.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BeautyListAdapter extends BaseQuickAdapter<BeautyListBean.ListBean, BaseViewHolder> {
    /**
     * This is false by default, so the store line stays hidden until setIsShowStore(true) is
     * called and the rows rebind.
     */
    private boolean mIsShowStore;

    public BeautyListAdapter(List<BeautyListBean.ListBean> data) {
        super(R.layout.item_beauty_list, data);
    }

    public void setIsShowStore(boolean isShowStore) {
        mIsShowStore = isShowStore;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyListBean.ListBean item) {
        setAvatar(helper, item);
        // setGone shows a view when its flag is true and sets it GONE otherwise. Pet kind and sex
        // are turned into strings with + "" before PetUtils.getPetHeader picks the icon.
        helper.setText(R.id.tv_item_beauty_list_pet, item.getCustomer_pet_name() + "(" + item.getCustomer_pet_species() + ")")
                .setText(R.id.tv_item_beauty_list_mark, DefaultUtil.getString(item.getMark(), "无备注"))
                .setText(R.id.tv_item_beauty_list_store, DefaultUtil.getString(item.getStore_name()))
                .setGone(R.id.tv_item_beauty_list_store, mIsShowStore)
                .setImageResource(R.id.iv_item_beauty_list_pet, PetUtils.getPetHeader(item.getCustomer_pet_kind() + "", item.getCustomer_pet_sex() + ""))
                .setImageResource(R.id.iv_item_beauty_list_eye, getStatusRes(item.getEyes()))
                .setImageResource(R.id.iv_item_beauty_list_ear, getStatusRes(item.getEars()))
                .setImageResource(R.id.iv_item_beauty_list_mouth, getStatusRes(item.getTooth()))
                .setImageResource(R.id.iv_item_beauty_list_skin, getStatusRes(item.getSkin()))
                .setImageResource(R.id.iv_item_beauty_list_hair, getStatusRes(item.getCoat()))
                .setImageResource(R.id.iv_item_beauty_list_toenail, getStatusRes(item.getToenail()))
                .setImageResource(R.id.iv_item_beauty_list_anus, getStatusRes(item.getAnus()))
                .addOnClickListener(R.id.cl_item_beauty_list)
                .addOnClickListener(R.id.tv_item_beauty_list_del);
    }

    /**
     * Maps a check result to an icon. Non-empty text containing 正常 gives the health drawable,
     * while null, empty or any other text gives health_un.
     */
    private int getStatusRes(String status) {
        return (!TextUtils.isEmpty(status) && status.contains("正常")) ? R.drawable.health : R.drawable.health_un;
    }

    /**
     * Only the first comma-separated URL is used, so "a.jpg,b.jpg" loads a.jpg. An empty image_url
     * leaves url as "" and the goods_default drawable shows.
     */
    private void setAvatar(BaseViewHolder holder, BeautyListBean.ListBean item) {
        String url = "";
        if (!TextUtils.isEmpty(item.getImage_url())) {
            String[] urls = item.getImage_url().split(",");
            if (urls != null && urls.length > 0) {
                url = urls[0];
            }
        }
        // CenterCrop runs before the 5-pixel rounded corners, so the corners are cut from the
        // already cropped image.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transforms(
                        new CenterCrop(),
                        new RoundedCornersTransformation(5, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) holder.getView(R.id.iv_item_beauty_list_avatar));
    }
}
