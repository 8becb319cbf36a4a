/*
 * Lists program codes, each with a description, an expiry text, a badge shown for one plus level,
 * and an image loaded by Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SmallProgramCodeManagerAdapter extends BaseQuickAdapter<SpcListBean, BaseViewHolder> {
    public SmallProgramCodeManagerAdapter(List<SpcListBean> list) {
        super(R.layout.item_small_program_code, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcListBean item) {
        // The badge is visible only when getPlus_level() is 1, since setGone with true keeps the
        // view shown. Both texts pass through DefaultUtil.getString first.
        helper
                .setText(R.id.tv_item_spcm_name, DefaultUtil.getString(item.getDesc()))
                .setText(R.id.tv_item_spcm_time, DefaultUtil.getString(item.getExpire_string()))
                .setGone(R.id.iv_item_spcm_high, item.getPlus_level() == 1);
        // Appending an empty string turns the image value into a String, so a null value becomes
        // the text "null" rather than a null model.
        GlideApp
                .with(mContext)
                .load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_spcm_avatar));
    }
}
