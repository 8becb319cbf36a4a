/*
 * Shows the details of one once-card batch and lets staff change its expiry date and freeze state,
 * or open its usage records and the card-refund screen. The batch id and optional card come from
 * the launching intent, and getBatchDetail fetches the batch into mBatchDetailBean, which
 * initItems turns into labelled rows of one shared list. Every status change goes through
 * changeCardStatus, which sends both the expiry and the freeze value, so callers pass the current
 * value of the field they leave alone. A successful change or refund sets mIsChange, and on
 * leaving, finishCheckChange then posts a refresh event and returns RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OcBatchDetailBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.SingleItemBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SingleItemAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 次卡批次详情
 */
public class OcBatchDetailActivity extends BaseNewActivity {
    /**
     * Request code for the refund screen; onActivityResult refetches only for this code.
     */
    private final int REQUEST_CORRECT = 0;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_second)
    TextView titleRighSecond;
    @BindView(R.id.tv_oc_batch_detail_open_time)
    TextView tvOcBatchDetailOpenTime;
    @BindView(R.id.tv_oc_batch_detail_price)
    TextView tvOcBatchDetailPrice;
    @BindView(R.id.tv_oc_batch_detail_price_tip)
    TextView tvOcBatchDetailPriceTip;
    @BindView(R.id.rv_oc_batch_detail_items)
    RecyclerView rvOcBatchDetailItems;
    @BindView(R.id.tv_oc_batch_detail_modify_time)
    TextView tvOcBatchDetailModifyTime;
    @BindView(R.id.tv_oc_batch_detail_modify_freeze)
    TextView tvOcBatchDetailModifyFreeze;

    /**
     * Read from the intent extra "id"; it falls back to 0 when the extra is missing, and that 0 is
     * still sent to the server.
     */
    private int mBatchId;
    /**
     * Only passed on to the refund screen, and only when the intent carried one.
     */
    private OnceCardBean mCard;
    /**
     * Stays null until the first successful fetch, so every action method returns early before
     * then.
     */
    private OcBatchDetailBean mBatchDetailBean;
    private TimePickerView mTimePicker;
    private List<SingleItemBean> mItems;
    private SingleItemAdapter mAdapter;

    /**
     * Set after a successful status change or refund and read only by finishCheckChange.
     */
    private boolean mIsChange;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_oc_batch_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView creates the loading dialog and initRecycler creates mItems
        // and mAdapter before initData starts the request whose callback uses them.
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("次卡详情");
        titleRight.setText("记录");
        titleRighSecond.setText("退次卡");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        titleRighSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The picker does not change the card directly; a chosen date first goes through a
        // confirmation dialog.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showExpriedDialog(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initRecycler() {
        mItems = new ArrayList<>();
        // The adapter keeps this list instance, so initItems must refill it in place rather than
        // assign a new list.
        mAdapter = new SingleItemAdapter(mItems);
        // Nested scrolling is turned off so this list scrolls along with the rest of the page.
        rvOcBatchDetailItems.setNestedScrollingEnabled(false);
        rvOcBatchDetailItems.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvOcBatchDetailItems);
    }

    private void initData() {
        mBatchId = getIntent().getIntExtra("id", 0);
        mCard = getIntent().getParcelableExtra("card");
        getBatchDetail();
    }

    /**
     * Also called again after each successful change, so the screen shows the server's state
     * rather than a local guess.
     */
    private void getBatchDetail() {
        NetApi.getInstance().moduleOne().getOnceCardBatchDetail(mBatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OcBatchDetailBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<OcBatchDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the previous data and rows are kept as they are.
                        if (entity.isError()) {
                            return;
                        }
                        mBatchDetailBean = entity.getData();
                        initItems();
                    }
                });
    }

    private void initItems() {
        if (mBatchDetailBean == null) {
            return;
        }

        tvOcBatchDetailOpenTime.setText(String.format("开卡日期：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm", mBatchDetailBean.getOpening_time())));
        tvOcBatchDetailPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mBatchDetailBean.getAmount())));
        tvOcBatchDetailPriceTip.setText("开卡金额");

        // Clearing first stops a refetch from appending a second copy of the rows.
        mItems.clear();

        mItems.add(new SingleItemBean("充值张数", String.format("%s张", NumberUtils.saveInt(
                mBatchDetailBean.getRecharge_number()))));
        mItems.add(new SingleItemBean("剩余张数", String.format("%s张", NumberUtils.saveInt(
                mBatchDetailBean.getPre_number()))));
        mItems.add(new SingleItemBean("每张单价", String.format("￥%s/张", NumberUtils.saveTwo(
                mBatchDetailBean.getUnit_price()))));
        // An expiry of 0 means a permanent card; this is the value showCardTypeDialog sends for
        // "永久卡".
        mItems.add(new SingleItemBean("过期时间", mBatchDetailBean.getExpire_time() == 0 ? "永久卡" :
                DataUtils.stampToDate("yyyy-MM-dd", mBatchDetailBean.getExpire_time())));
        // Only the value 1 counts as frozen; any other value shows as normal.
        mItems.add(new SingleItemBean("冻结状态", mBatchDetailBean.getIs_freeze() == 1 ? "冻结" : "正常"));
        mItems.add(new SingleItemBean("支付方式", GetActualValues.getPayWayName(String.valueOf(
                mBatchDetailBean.getPay_way()))));
        mItems.add(new SingleItemBean("收银人员", DefaultUtil.getString(
                mBatchDetailBean.getOpt_user_name())));
        mItems.add(new SingleItemBean("销售人员", DefaultUtil.getString(
                mBatchDetailBean.getSale_user_name())));
        mItems.add(new SingleItemBean("提成金额", String.format("￥%s", NumberUtils.saveTwo(
                mBatchDetailBean.getCommission_amount()))));

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.title_right_second,
            R.id.tv_oc_batch_detail_modify_time, R.id.tv_oc_batch_detail_modify_freeze})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishCheckChange();
                break;
            case R.id.title_right:
                toRecord();
                break;
            case R.id.title_right_second:
                toCorrect();
                break;
            case R.id.tv_oc_batch_detail_modify_time:
                showCardTypeDialog();
                break;
            case R.id.tv_oc_batch_detail_modify_freeze:
                showSwitchFreezeDialog();
                break;
        }
    }

    private void toCorrect() {
        if (mBatchDetailBean == null) {
            return;
        }
        Intent intent = new Intent(this, OnceCardCorrectActivity.class);
        // The card extra is optional, so it is added only when this screen received one.
        if (mCard != null) {
            intent.putExtra("card", mCard);
        }
        intent.putExtra("member_id", mBatchDetailBean.getMember_id());
        // Started for a result so a RESULT_OK from the refund screen can trigger a refetch.
        startActivityForResult(intent, REQUEST_CORRECT);
    }

    private void toRecord() {
        if (mBatchDetailBean == null) {
            return;
        }
        // Logs the click for analytics before opening the record list.
        AnalysisModule.getInstance().statisticsOfNumber(
                "次卡批次详情", "次卡批次使用记录", "点击", "次卡批次使用记录");
        Intent intent = new Intent(this, OnceCardRecordActivity.class);
        intent.putExtra("member_id", mBatchDetailBean.getMember_id());
        intent.putExtra("card_id", mBatchDetailBean.getCard_id());
        intent.putExtra("member_balance_id", mBatchDetailBean.getMember_balance_id());
        startActivity(intent);
    }

    private void showExpriedDialog(final Date date) {
        if (mBatchDetailBean == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("确认是否修改 %s 次卡使用期限?，过期后该次卡无法参与商品抵扣",
                        ""))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // date.getTime() / 1000 turns the picker's milliseconds into seconds for
                        // DataUtils, and its returned Date is divided by 1000 again so the expiry
                        // is sent in seconds; the current freeze state is passed unchanged.
                        changeCardStatus(DataUtils.getCustomizeDayNight(0,
                                date.getTime() / 1000).getTime() / 1000, mBatchDetailBean.getIs_freeze());
                    }
                })
                .show();

    }

    private void showCardTypeDialog() {
        if (mBatchDetailBean == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .items(new String[]{"永久卡", "自定义时间"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Row 0 is "永久卡" and sends expiry 0 at once without a confirmation; the
                        // other row opens the date picker, whose choice is confirmed in
                        // showExpriedDialog.
                        if (position == 0) {
                            changeCardStatus(0, mBatchDetailBean.getIs_freeze());
                        } else {
                            mTimePicker.show();
                        }
                    }
                })
                .show();
    }

    private void showSwitchFreezeDialog() {
        new MaterialDialog.Builder(this)
                .items(new String[]{"冻结", "不冻结"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Row 0 is "冻结", so position 0 means freeze and row 1 means unfreeze.
                        showFreezeDialog(position == 0);
                    }
                })
                .show();
    }

    private void showFreezeDialog(final boolean isFreeze) {
        // This guard also covers showSwitchFreezeDialog, which has no check of its own.
        if (mBatchDetailBean == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(isFreeze ?
                        String.format("确认是否冻结 %s 次卡 ?，冻结后该次卡无法参与商品抵扣", "") :
                        String.format("确认是否解冻 %s 次卡 ?，解冻后该次卡正常使用", ""))
                .negativeText("取消")
                .positiveText(isFreeze ? "确认冻结" : "确认解冻")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Keeps the current expiry and sends only the new freeze flag, 1 or 0.
                        changeCardStatus(mBatchDetailBean.getExpire_time(), isFreeze ? 1 : 0);
                    }
                })
                .show();
    }

    private void changeCardStatus(long expire, int freeze) {
        if (mBatchDetailBean == null) {
            return;
        }
        // The loading dialog is closed on both the error path and the response path below.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().setCardStatus(mBatchDetailBean.getMember_id(),
                mBatchDetailBean.getCard_id(), mBatchId, expire, freeze)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError()) {
                            return;
                        }
                        // Marked before the refetch so the change is reported on exit even if the
                        // refetch fails.
                        mIsChange = true;
                        showMsg("操作成功");
                        getBatchDetail();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled refund screen leaves the data and mIsChange as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CORRECT) {
            mIsChange = true;
            getBatchDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it goes through finishCheckChange instead of closing the screen
        // without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCheckChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishCheckChange() {
        if (mIsChange) {
            EventBus.getDefault().post(new EventTags.MemberOnceCardRefresh());
            // Set before finish() so the caller receives RESULT_OK.
            setResult(RESULT_OK);
        }
        finish();
    }
}
