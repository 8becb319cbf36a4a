/*
 * Binds message-notice settings rows, each with a name, a days line and an on/off toggle that
 * starts on only when v equals "1". Flipping a toggle sends the setting key, the new 1/0 state and
 * the item's days to the server. On success, the item's v is updated and the row rebound; on
 * failure, the toggle is flipped back. A numeric dialog can collect a day count, which a second
 * request saves before it is stored in the item's days. Both requests run on an io thread, report
 * on the main thread and are bound to the lifecycle of the adapter's context, which has to
 * implement Lifecycleable.
 */
package com.calritia.snailshop.view.adapter;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MessageSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageSettingAdapter extends BaseQuickAdapter<MessageSettingBean, BaseViewHolder> {

    public MessageSettingAdapter(List<MessageSettingBean> data) {
        super(R.layout.item_message_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSettingBean item) {
        // Passing false to setGone hides the days row on every bind. The days text reads like "7天"
        // for a days value of 7.
        helper
                .setText(R.id.tv_item_ms_type, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_ms_days_tip, "提前发送天数")
                .setText(R.id.tv_item_ms_days, String.format("%s天", item.getDays()))
                .setGone(R.id.ll_item_ms_days, false);

        initToggle(helper, item);
    }

    private void initDays(BaseViewHolder helper, MessageSettingBean item) {
        //提前发送天数的条目是否显示
        if ("member_card_notice".equals(item.getK()) && "1".equals(item.getV())) {
            helper.setGone(R.id.ll_item_ms_days, true);
        }

        if ("once_card_notice".equals(item.getK()) && "1".equals(item.getV())) {
            helper.setGone(R.id.ll_item_ms_days, true);
        }

        helper.getView(R.id.ll_item_ms_days)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDaysDialog(helper.getLayoutPosition(), item);
                    }
                });
    }

    /**
     * v must be exactly "1" for the toggle to start on; any other value, null included, starts it
     * off.
     */
    private void initToggle(BaseViewHolder helper, MessageSettingBean item) {
        ToggleButton toggle = helper.getView(R.id.toggle_item_ms_status);

        if ("1".equals(item.getV())) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }

        // The listener is replaced on every bind, so a recycled toggle reports only for the item
        // bound last. The row position is read when the toggle flips, not when it was bound.
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                setMessageSetting(helper.getLayoutPosition(), toggle, on, item);
            }
        });
    }

    /**
     * 设置提醒设置
     *
     */
    private void setMessageSetting(final int layoutPosition, final ToggleButton toggle, final boolean on, final MessageSettingBean item) {
        // Sends the key, 1 or 0, and the current days. The cast of mContext to Lifecycleable
        // throws a ClassCastException unless the context implements it, and the binding ties the
        // subscription to that lifecycle.
        NetApi.getInstance().setMessageSetting(item.getK(), (on ? 1 : 0), item.getDays())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request undoes the user's flip, because the toggle has already
                        // moved on screen.
                        showError(on, toggle);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A reply flagged as an error is handled like a failed request: the toggle
                        // is reverted and v is left unchanged.
                        if (baseEntity.isError()) {
                            showError(on, toggle);
                            return;
                        }
                        ToastUtils.showSingleToast("设置成功");
                        // v is stored before notifyItemChanged, so the rebind in initToggle
                        // redraws the toggle from the saved state.
                        item.setV(on ? "1" : "0");

                        notifyItemChanged(layoutPosition);
                    }
                });
    }

    /**
     * Restores the toggle to its state before the attempt. For example, on true with a failed
     * request sets it back to off.
     */
    private void showError(boolean on, ToggleButton toggle) {
        ToastUtils.showSingleToast("设置失败");

        if (on) {
            toggle.setToggleOff();
        } else {
            toggle.setToggleOn();
        }
    }

    /**
     * Opens a numbers-only input prefilled with the current days. Empty input is ignored; any
     * other text is parsed by NumberUtils.stringToLong and sent.
     */
    private void showDaysDialog(final int layoutPosition, final MessageSettingBean item) {
        new MaterialDialog.Builder(mContext)
                .title("提前发送天数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(item.getDays()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        setMessageDaysSetting(layoutPosition, NumberUtils.stringToLong(input.toString()), item);
                    }
                })
                .show();
    }

    /**
     * 设置提前发送天数
     *
     */
    private void setMessageDaysSetting(final int layoutPosition, final long day, final MessageSettingBean item) {
        // Sends the key with the new day count. An error reply returns before days is stored,
        // while success stores day and rebinds the row so the "天" text updates.
        NetApi.getInstance().setMessageDaySetting(item.getK(), day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showSingleToast("设置失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) {
                            return;
                        }
                        ToastUtils.showSingleToast("设置成功");
                        item.setDays(day);
                        notifyItemChanged(layoutPosition);
                    }
                });
    }
}
