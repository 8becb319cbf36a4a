/*
 * Lists medicine settings as swipeable rows showing type, product, store and reminder frequency.
 * Edit and frequency clicks are registered as child clicks for the owner's item-child listener to
 * handle. Deletion happens inside the adapter: a row with no server id is dropped locally, while a
 * saved one is removed only after the server reports success. Editing, swiping and deleting are
 * enabled only for rows whose store id matches the current store.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MedicalSetAdapter extends BaseQuickAdapter<MedicalBean, BaseViewHolder> {


    public MedicalSetAdapter(List<MedicalBean> data) {
        super(R.layout.item_medical_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalBean item) {
        // Gates every editing affordance below, so rows from other stores in a chain are
        // read-only.
        boolean isCurrentStore = item.getStore_id() == CustomApp.storeId;
        // setGone makes a view visible when its flag is true, so the store name appears only in
        // chain mode.
        helper.setText(R.id.tv_item_medical_setting_type, getMedicalType(item.getKind()))
                .setText(R.id.tv_item_medical_setting_store, DefaultUtil.getString(item.getStore_name()))
                .setGone(R.id.tv_item_medical_setting_store, CustomApp.isChain)
                .setGone(R.id.tv_item_medical_setting_edit, isCurrentStore)
                .setGone(R.id.iv_item_medical_setting_edit, isCurrentStore)
                .setGone(R.id.iv_item_medical_setting_frequency, isCurrentStore)
                .addOnClickListener(R.id.ll_item_medical_setting_edit)
                .addOnClickListener(R.id.ll_item_medical_setting_frequency);
        // The rate is treated as seconds and divided by the 86400 seconds in a day, so 604800
        // means once every 7 days. A zero or negative rate shows a prompt to set it instead.
        if (item.getRate() > 0) {
            helper.setText(R.id.tv_item_medical_setting_frequency, String.format("%s天/次", item.getRate() / 86400));
        } else {
            helper.setText(R.id.tv_item_medical_setting_frequency, "点击修改");
        }
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_item_medical_setting);
        // Swiping is switched on or off on every bind because recycled rows may come from another
        // store.
        swipeMenuLayout.setSwipeEnable(isCurrentStore);
        // The listener is replaced on each bind and reads the layout position at click time, so a
        // row that has moved since binding deletes its current entry.
        helper.getView(R.id.tv_item_medical_setting_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeMenuLayout.smoothClose();
                deleteSetting(helper.getLayoutPosition());
            }
        });
        String avatar = "";
        if (item.getProduct() != null) {
            if (item.getProduct().getHead_image() != null) {
                avatar = item.getProduct().getHead_image().getImage_url();
            }
            helper.setText(R.id.tv_item_medical_setting_name, DefaultUtil.getString(item.getProduct().getName()))
                    .setText(R.id.tv_item_medical_setting_spc, DefaultUtil.getString(item.getProduct().getSpecifications()));
        } else {
            helper.setText(R.id.tv_item_medical_setting_name, DefaultUtil.getString(""))
                    .setText(R.id.tv_item_medical_setting_spc, DefaultUtil.getString(""));
        }
        GlideApp.with(mContext)
                .load(avatar)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_medical_setting_avatar));
    }

    //获取药品类型
    private String getMedicalType(int kind) {
        switch (kind) {
            case 1:
                return "疫苗药品";
            case 2:
                return "外驱药品";
            case 3:
                return "内驱药品";
            case 7:
                return "内外同驱药品";
        }
        return "——";
    }

    /**
     * A setting with an m_id of 0 has never been saved, so it is removed from the list without a
     * network call.
     */
    private void deleteSetting(int chosePos) {
        if (mData.get(chosePos).getM_id() == 0) {
            mData.remove(chosePos);
            notifyDataSetChanged();
            return;
        }
        // Holding the object lets it be removed by identity when the response arrives, even if
        // positions have shifted meanwhile.
        final MedicalBean chosen = mData.get(chosePos);
        // CustomApp.shopId must hold a decimal integer for parseInt. The request runs on the IO
        // scheduler, and the result is handled on the main thread where the list may be changed.
        NetApi.getInstance().delMedicines(Integer.parseInt(CustomApp.shopId), chosen.getM_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        // The base subscriber handling runs first, and the row is removed only
                        // when the response code is 0.
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            mData.remove(chosen);
                            notifyDataSetChanged();
                        }
                    }
                });
    }
}
