/*
 * Binds a grouped settings list: type-0 items are group headers showing a name, and type-1 items
 * are settings with a name and an on/off toggle. Each toggle starts from the setting's open flag.
 * When flipped, it sends the setting's type and new state to the server, keeps the new state on
 * success and flips back on failure. An adapter-wide flag, mIsOpenNotice, dims and disables every
 * setting toggle when false, and changing it through setmIsOpenNotice rebinds the whole list.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.FrameLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.shop.bean.MessageSettingList;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageSettingV1Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * True by default, so toggles stay enabled until setmIsOpenNotice(false) is called.
     */
    private boolean mIsOpenNotice = true;

    public MessageSettingV1Adapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_message_setting_head);
        addItemType(1, R.layout.item_message_setting_sub);
    }

    /**
     * The casts depend on the data: type-0 items must be MessageSettingEntity and type-1 items
     * must be Setting, or a ClassCastException is thrown.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                initHead(helper, ((MessageSettingList.MessageSettingEntity) item));
                break;
            case 1:
                initSub(helper, ((MessageSettingList.MessageSettingEntity.Setting) item));
                break;
        }
    }

    private void initHead(BaseViewHolder helper, MessageSettingList.MessageSettingEntity entity) {
        helper.setText(R.id.tv_item_text, DefaultUtil.getString(entity.getName()));
    }

    private void initSub(BaseViewHolder helper, MessageSettingList.MessageSettingEntity.Setting item) {
        helper.setText(R.id.tv_item_ms_type, DefaultUtil.getString(item.getName()));
        initToggle(helper, item);
    }

    public void setmIsOpenNotice(boolean mIsOpenNotice) {
        this.mIsOpenNotice = mIsOpenNotice;
        notifyDataSetChanged();
    }

    private void initToggle(BaseViewHolder helper, MessageSettingList.MessageSettingEntity.Setting item) {
        ToggleButton toggle = helper.getView(R.id.toggle_item_ms_status);
        FrameLayout fl = helper.getView(R.id.fl_item_ms_status);

        if (item.getOpen()) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }

        // This check runs on each bind, so the full rebind from setmIsOpenNotice updates every
        // row. The disabled state uses alpha 0.4 on the container and turns the toggle off for
        // input.
        if (mIsOpenNotice) {
            fl.setAlpha(1.0f);
            toggle.setEnabled(true);
        } else {
            fl.setAlpha(0.4f);
            toggle.setEnabled(false);
        }

        // The listener is replaced on each bind, and the row position is read when the toggle
        // flips.
        toggle.setOnToggleChanged(on -> setMessageSetting(helper.getLayoutPosition(), toggle, on, item));
    }

    /**
     * 设置提醒设置
     *
     */
    private void setMessageSetting(final int layoutPosition, final ToggleButton toggle, final boolean on, final MessageSettingList.MessageSettingEntity.Setting item) {
        // The days argument is always 0L here. The cast of mContext to Lifecycleable requires the
        // context to implement it.
        NetApi.getInstance().setMessageSetting(item.getType(), (on ? 1 : 0), 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(on, toggle);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error reply reverts the toggle just as a failed request does.
                        if (baseEntity.isError()) {
                            showError(on, toggle);
                            return;
                        }
                        ToastUtils.showSingleToast("设置成功");
                        // Storing the flag before the rebind keeps the toggle in its new state
                        // when initToggle runs again.
                        item.setOpen(on);
                        notifyItemChanged(layoutPosition);
                    }
                });
    }

    /**
     * Puts the toggle back where it was. For example, a failed attempt to switch off (on false)
     * turns it on again.
     */
    private void showError(boolean on, ToggleButton toggle) {
        ToastUtils.showSingleToast("设置失败");

        if (on) {
            toggle.setToggleOff();
        } else {
            toggle.setToggleOn();
        }
    }
}
