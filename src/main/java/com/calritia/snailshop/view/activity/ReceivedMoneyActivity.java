/*
 * Lists the current shop's payments that are not yet bound to an order and lets the user bind one,
 * returning its trade number to the caller when the amounts match. init reads the scanned amount
 * and the payFor extras, builds the list, then requests the unbound payments. A bind click on a
 * row stores that row's bean and opens a confirmation dialog, and the dialog's tag identifies the
 * action. Confirming leads to entryCallBack, which compares the amounts and, on a match, sets
 * RESULT_OK with the trade number and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ReceivedMoneyAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ReceivedMoneyBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReceivedMoneyActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack  {
    @BindView(R.id.recycler_received_money)
    RecyclerView mRecycler;
    @BindView(R.id.ll_receviedMoney_back)
    LinearLayout llBack;
    @BindView(R.id.ll_receivedMoney_help)
    LinearLayout llHelp;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private ReceivedMoneyAdapter mAdapter;
    private List<ReceivedMoneyBean> mList;
    /**
     * Amount supplied by the starting activity under "scanCodeAmount"; it is 0 when the extra is
     * absent.
     */
    private double mScanCodeAmount;
    /**
     * Sent unchanged as the second argument of the payments request; it is 0 when the extra is
     * absent.
     */
    private int payFor;
    /**
     * Row from the latest bind click; it is read only when the dialog is confirmed, so tapping
     * another row first replaces it.
     */
    private ReceivedMoneyBean mBindBean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_received_money;
    }

    @Override
    protected void initInject() {
        super.initInject();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        // The extras must be read before fundNoBindPayments runs, because that request sends
        // payFor.
        mScanCodeAmount = getIntent().getDoubleExtra("scanCodeAmount",0);
        payFor = getIntent().getIntExtra("payFor",0);
        initRecycler();
        fundNoBindPayments();

    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter holds this same list instance, so adding the response into it and calling
        // notifyDataSetChanged is enough to refresh the rows.
        mList = new ArrayList<>();
        mAdapter = new ReceivedMoneyAdapter(this, mList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnBindClickListener(new ReceivedMoneyAdapter.OnBindClickListener() {
            @Override
            public void onItemClick(int position, ReceivedMoneyBean bean) {
                mBindBean = bean;
               // The first string is the dialog tag that comes back in entryCallBack, so it must
               // match the case label there exactly.
               new RemindDialog(ReceivedMoneyActivity.this,"绑定订单")
                        .setTitle("温馨提示")
                        .setMid("是否绑定当前订单?")
                        .setCancelColor(R.color.blackText)
                        .setEntryColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认绑定")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(ReceivedMoneyActivity.this)
                        .showDialog();
            }
        });
    }

    @OnClick({R.id.ll_receviedMoney_back, R.id.ll_receivedMoney_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_receviedMoney_back:
                finish();
                break;
            case R.id.ll_receivedMoney_help:
                ActivityJump.toActivity(this, ReceivedMoneyHelpActivity.class);
                break;
        }
    }
    /**
     * Shows the loading state, runs the request on an io thread and handles the response on the
     * main thread. When the code is 0, data is turned into JSON and parsed back as a typed list of
     * ReceivedMoneyBean for the adapter.
     */
    private void fundNoBindPayments() {
        showLoading();
        NetApi.getInstance()
                .fundNoBindPayments(Integer.parseInt(CustomApp.shopId),payFor)
                .subscribeOn(Schedulers.io())//在子线程进行 http 请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Any nonzero code shows the empty state, just as a successful response
                        // with no rows does.
                        if (bean.getCode() == 0) {
                            Gson gson = new Gson();
                            List<ReceivedMoneyBean> list = gson.fromJson(gson.toJson(bean.getData()), new TypeToken<List<ReceivedMoneyBean>>() {
                            }.getType());
                            // Entries are appended to the list; since only init calls this
                            // request, the list starts empty.
                            mList.addAll(list);
                            if (mList.size()==0){
                                showLoadingEmpty();
                            }else {
                                loadingSuccess();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showLoadingEmpty();
                        }
                    }
                });

    }

    @Override
    public void entryCallBack(String tag) {
        switch (tag){
            case "绑定订单":
                if (mBindBean != null){
                    // The bean's amount is divided by 100.0 before the comparison, so an amount of
                    // 1250 matches a scanCodeAmount of 12.5.
                    if (mScanCodeAmount == mBindBean.getAmount()/100.0){
                        showMsg("绑定成功，重新生成订单");
                        Intent intent = new Intent();
                        intent.putExtra("success",1);
                        // The result intent carries success=1 and trade_no for the activity that
                        // started this one.
                        intent.putExtra("trade_no",mBindBean.getTrade_no());
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        showMsg("收款金额与订单金额不一致，请重新下单");
                    }
                }
                break;
        }
    }

    /**
     * Cancelling does nothing and leaves mBindBean set; only a confirmation acts on it.
     */
    @Override
    public void cancelCallBack(String tag) {

    }
}
