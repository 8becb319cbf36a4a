/*
 * Lets a user reorder member card levels by dragging and choose how members move up between them,
 * then sends both choices to the server in one save. On start it loads the card list into a
 * draggable list and, separately, the current upgrade type. A step flag splits the screen in two:
 * step 0 shows the sortable list and step 1 the type picker. The action button moves from step 0
 * to step 1, and on step 1 it runs a chain of confirmation dialogs that ends in saveRule. The back
 * key or title back returns from step 1 to step 0 before leaving.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardLvSortAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardLvRuleActivity extends BaseNewActivity {
    @BindView(R.id.rv_view_vc_lv_sort_list)
    RecyclerView rvViewVcLvSortList;
    @BindView(R.id.fl_view_vc_lv_rule_sort)
    FrameLayout flViewVcLvRuleSort;
    @BindView(R.id.tv_view_vc_lv_type)
    AppCompatTextView tvViewVcLvType;
    @BindView(R.id.fl_view_vc_lv_rule_type)
    FrameLayout flViewVcLvRuleType;
    @BindView(R.id.tv_view_vc_lv_rule_action)
    AppCompatTextView tvViewVcLvRuleAction;
    private VipCardLvSortAdapter mAdapter;
    /**
     * Card list shared by the adapter, the confirmation text and the save request; getCard refills
     * it in place rather than replacing it, so the adapter keeps pointing at the same list.
     */
    private List<VipCardBean> mCards;
    /**
     * mStep is 0 on the sort page and 1 on the type page; mType is the upgrade type to save (1
     * points, 2 spending, 3 top-up, 0 none yet), while mOldType keeps the server's value so a
     * change can be detected.
     */
    private int               mStep, mType, mOldType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_lv_rule;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The adapter and list must exist before initEvent attaches drag handling and before
        // initData's callbacks write to them, so this order matters.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Created here because saveRule shows and dismisses it around the save request.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mCards = new ArrayList<>();
        mAdapter = new VipCardLvSortAdapter(mCards);
        rvViewVcLvSortList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvViewVcLvSortList);
    }

    private void initEvent() {
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The touch helper routes drag gestures on the list through the adapter's callback; the
        // same helper is then given to enableDragItem.
        itemTouchHelper.attachToRecyclerView(rvViewVcLvSortList);
        //开启拖动
        mAdapter.enableDragItem(itemTouchHelper, R.id.fl_item_vc_lv_sort, true);
        //绑定拖动事件
        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {//开始拖拽
                // Highlights the row being dragged; onItemDragEnd restores the normal divider
                // background.
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_drag_bk);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i,
                                         RecyclerView.ViewHolder viewHolder1, int i1) {//拖拽中
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {//拖拽结束
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_bottom_line_vc_sort);
            }
        });
    }

    private void initData() {
        getCard();
        getLvType();
    }

    private void getCard() {
        BaseSubscriber<BaseEntity<List<VipCardBean>>> subscriber =
                new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>>   baseEntity) {
                        // On an error entity the current list is left as it was; otherwise it is
                        // cleared first, so a null or empty payload leaves the list empty rather
                        // than keeping old cards.
                        if (baseEntity.isError()) {
                            return;
                        }
                        mCards.clear();
                        if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                            mCards.addAll(baseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                };
        NetApi.getInstance().getMemberLevelList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<List<VipCardBean>>>bindLifecycle(this))
                .subscribe(subscriber);
    }

    /**
     * 获取会员卡等级类型
     */
    private void getLvType() {
        BaseSubscriber<BaseEntity> subscriber = new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                if (baseEntity.isError()) {
                    return;
                }
                // mType is later changed by the picker while mOldType stays fixed for the
                // comparison in acticon; a loaded value of 0 means acticon never shows the reset
                // warning.
                mType = mOldType = NumberUtils.saveInt(baseEntity.getData().toString());
                setNeedTip(mOldType);
            }
        };
        NetApi.getInstance().moduleOne().getVipCardLvType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(subscriber);
    }

    private void setNeedTip(int type) {
        // Values other than 1 to 3, including 0, leave the label untouched.
        switch (type) {

            case 1:
                tvViewVcLvType.setText("按累计积分升级");
                break;
            case 2:
                tvViewVcLvType.setText("按累计消费升级(推荐)");
                break;
            case 3:
                tvViewVcLvType.setText("按累计充值升级");
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.ll_view_vc_lv_type, R.id
            .tv_view_vc_lv_rule_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finishCheckStep();
                break;
            case R.id.ll_view_vc_lv_type:
                showNeedTypeDialog();
                break;
            case R.id.tv_view_vc_lv_rule_action:
                acticon();
                break;
            default:
                break;
        }
    }

    private void showNeedTypeDialog() {
        new MaterialDialog.Builder(this).items("按累计积分升级", "按累计消费升级(推荐)", "按累计充值升级")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text) {
                        // List positions 0 to 2 map to types 1 to 3, matching setNeedTip; picking
                        // the third item, position 2, stores type 3.
                        mType = position + 1;
                        tvViewVcLvType.setText(text);
                    }
                }).show();
    }

    private void acticon() {
        // The first press only switches to the type page and relabels the button; validation and
        // saving happen on a later press from step 1.
        if (mStep == 0) {
            mStep = 1;
            tvViewVcLvRuleAction.setText("完成");
            flViewVcLvRuleSort.setVisibility(View.GONE);
            flViewVcLvRuleType.setVisibility(View.VISIBLE);
        } else if (mType == 0) {
            showMsg("请设置会员卡成长规则");
            return;
        } else if (mOldType != 0 && mType != mOldType) {
            showNeedTipDialog();
        } else {
            showSortConfirmDialog();
        }
    }

    private void showNeedTipDialog() {
        new MaterialDialog.Builder(this).title("温馨提示")
                .content("修改会员卡成长方式将会重置所有会员卡成长条件，是否确认修改？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showSortConfirmDialog();
                    }
                }).show();
    }

    private void showSortConfirmDialog() {
        // For cards A then B in mCards' current order, the dialog shows the header, then "*A" and
        // "*B" on separate lines, then the question; an empty list shows only the header and
        // question.
        StringBuilder sb = new StringBuilder("会员卡降序为：\n");
        for (VipCardBean bean : mCards) {
            sb.append("*").append(bean.getName()).append("\n");
        }
        new MaterialDialog.Builder(this).title("温馨提示")
                .content(String.format("%s是否确认修改？", sb.toString()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        saveRule();
                    }
                }).show();
    }

    private void saveRule(){
        // Disabling the button stops a second press from sending another save while this one runs;
        // both the error and the result paths turn it back on.
        tvViewVcLvRuleAction.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        BaseSubscriber<BaseEntity> subscriber = new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvViewVcLvRuleAction.setEnabled(true);
                mLoadingDialog.dismissLoadingSoon("");
            }
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                tvViewVcLvRuleAction.setEnabled(true);
                mLoadingDialog.dismissLoadingSoon("");
                // Only a successful result returns RESULT_OK and closes the screen; any other
                // result leaves the user on step 1 to try again.
                if (baseEntity.isSuccess()) {
                    showMsg("保存成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        // Sends the cards in mCards' current order together with the chosen type.
        NetApi.getInstance().moduleOne().setVipCardLvRule(mCards,mType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(subscriber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run; finishCheckStep
        // decides whether to step back or leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCheckStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishCheckStep() {
        // On step 1 the view returns to the sort page without resetting mType, so the picked type
        // is still set when the user moves forward again.
        if (mStep == 0) {
            finishIsOpenHome();
        } else {
            mStep = 0;
            tvViewVcLvRuleAction.setText("下一步");
            flViewVcLvRuleSort.setVisibility(View.VISIBLE);
            flViewVcLvRuleType.setVisibility(View.GONE);
        }
    }

}
