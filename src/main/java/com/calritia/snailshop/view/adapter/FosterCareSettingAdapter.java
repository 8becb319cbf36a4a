/*
 * Binds foster-care setting rows, each showing a name, an optional discount and a swipe-out delete
 * button, and handles deleting a row. Pressing delete closes the row's swipe menu and opens a
 * confirmation dialog. Confirming passes a data index to deleteSetting. That method drops an entry
 * with no server id locally, and otherwise removes the row from mData only after the server
 * reports success.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FosterCareSettingAdapter extends BaseQuickAdapter<FosterSettingBean, BaseViewHolder> {

    public FosterCareSettingAdapter(List<FosterSettingBean> data) {
        super(R.layout.item_foster_care_setting, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FosterSettingBean item) {

        // The name is cut to at most 8 characters by DefaultUtil.getMaxLengthText. The discount
        // text appears only when the discount is above zero, so 0 or a negative value leaves the
        // field blank. Taps on the two containers go to the adapter's child click listener and are
        // not handled here.
        helper.setText(R.id.tv_item_fcs_type, DefaultUtil.getMaxLengthText(item.getName(), 8))
                .setText(R.id.tv_item_fcs_discount, item.getDiscount() > 0 ?
                        NumberUtils.saveTwo(item.getDiscount()) + "折" : "")
                .addOnClickListener(R.id.ll_item_fcs_type)
                .addOnClickListener(R.id.ll_item_fcs_discount);

        // Declared final so the delete listener below can close this row's menu.
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_item_fcs);

        helper.getView(R.id.tv_item_fcs_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(helper);
                swipeMenuLayout.quickClose();
            }
        });
    }

    private void showDeleteDialog(final BaseViewHolder helper) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否删除该寄养设置？")
                .negativeText("取消")
                .positiveText("确认删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The layout position is lowered by one before it is used as an index into
                        // mData, so layout position 3 deletes mData entry 2. The position is read
                        // when the user confirms, not when the dialog opens.
                        deleteSetting(helper.getLayoutPosition() - 1);
                    }
                })
                .show();
    }


    /**
     * 网络删除
     *
     * @param position 请求删除的项的索引
     */
    private void deleteSetting(final int position) {

        // An index at or past the end of the list does nothing.
        if (position >= mData.size()) {
            return;
        }

        // An id of 0 has no server record to delete, so the entry is removed at once without a
        // request.
        if (mData.get(position).getId() == 0) {
            ToastUtils.showToast("删除成功");
            mData.remove(position);
            notifyDataSetChanged();
            return;
        }

        // The request runs on the io scheduler and its reply is handled on the main thread.
        // bindLifecycle ties the request to mContext, which must implement Lifecycleable or the
        // cast throws.
        NetApi.getInstance()
                .delFosterSetting(mData.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Only a successful reply removes the row. On failure the list stays
                        // unchanged and a failure toast is shown.
                        if (entity.isSuccess()) {
                            ToastUtils.showToast("删除成功");
                            mData.remove(position);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("删除失败");
                        }
                    }
                });

    }
}
