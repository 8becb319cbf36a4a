/*
 * Lets the user edit a shop's business settings: invoice support, a packaging fee, and up to three
 * opening time ranges shown in a list. On start it loads the current settings from the network and
 * fills the form. Tapping a row's time opens a TimeIntervalDialog, whose onConfirm writes the
 * chosen range back into the row at mPosition. Saving converts the fee and sends it with the
 * invoice flag and the time list. On success it opens ElmShopCheckActivity in status 5, returns
 * RESULT_OK and closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmShopBusinessInfoAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElmShopBusinessInfoActivity extends BaseNewActivity implements TimeIntervalDialog.ConfirmInterface {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_elm_shop_business_info_yes)
    RadioButton rbElmShopBusinessInfoYes;
    @BindView(R.id.rb_elm_shop_business_info_no)
    RadioButton rbElmShopBusinessInfoNo;
    @BindView(R.id.rg_elm_shop_business_info_invoice)
    RadioGroup rgElmShopBusinessInfoInvoice;
    @BindView(R.id.ed_elm_shop_business_info_packaging_fee)
    AppCompatEditText edElmShopBusinessInfoPackagingFee;
    @BindView(R.id.rv_elm_shop_business_info_time)
    RecyclerView rvElmShopBusinessInfoTime;
    @BindView(R.id.tv_elm_shop_business_info_add_time)
    TextView tvElmShopBusinessInfoAddTime;
    @BindView(R.id.tv_elm_shop_business_info_save)
    TextView tvElmShopBusinessInfoSave;
    /**
     * The same instance is handed to the adapter, so changes here show after notifyDataSetChanged;
     * it is also sent as-is when saving.
     */
    private List<ElmShopInfo.BusinessTimeBean> mList;
    private ElmShopBusinessInfoAdapter mAdapter;
    private TimeIntervalDialog mIntervalDialog;
    /**
     * Invoice flag sent on save, 1 for yes and 2 for no. The radio group listener sets it,
     * including when syncShop checks a button.
     */
    private int mStatus = 1;
    /**
     * Set on every row child click before the dialog opens, so onConfirm knows which row to
     * update.
     */
    private int mPosition;//选中的下标

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_business_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the loading dialog and the adapter must exist before initEvent attaches
        // listeners and initData starts the request that uses both.
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("填写营业信息");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // One dialog instance is reused for every row; confirmed times come back through
        // onConfirm.
        mIntervalDialog = TimeIntervalDialog.newInstance(1).addConfirmListener(this);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ElmShopBusinessInfoAdapter(mList);
        rvElmShopBusinessInfoTime.setNestedScrollingEnabled(false);
        rvElmShopBusinessInfoTime.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvElmShopBusinessInfoTime);
    }

    private void initEvent() {
        rgElmShopBusinessInfoInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_elm_shop_business_info_yes) {
                    mStatus = 1;
                } else if (checkedId == R.id.rb_elm_shop_business_info_no) {
                    mStatus = 2;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // Tapping the time text edits that row; tapping delete removes it with no lower
                // limit, so the list can become empty.
                if (view.getId() == R.id.tv_item_elm_sbi_time) {
                    showModifyDialog();
                } else if (view.getId() == R.id.tv_item_elm_sbi_del) {
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        getElmShop();
    }

    private void showModifyDialog() {
        // The isAdded check stops a second show of the same fragment while it is still attached,
        // which the fragment manager would reject.
        if (!mIntervalDialog.isAdded()) {
            mIntervalDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
        // Both ends become minutes since midnight so they compare as numbers. For example, 9:30 to
        // 18:00 gives 570 and 1080, which passes. Equal or reversed times are refused and the row
        // is left unchanged.
        long starts = startHour * 60 + startMinute;
        long ends = endHour * 60 + endMinute;
        if (starts >= ends) {
            showMsg("结束时间必须大于开始时间");
            return;
        }
        // The index check skips the update if the row is gone since the dialog opened; the list is
        // redrawn either way.
        if (mPosition < mList.size()) {
            mList.get(mPosition).setStart(String.format("%s:%s", NumberUtils.formatTwoDigits(startHour), NumberUtils.formatTwoDigits(startMinute)));
            mList.get(mPosition).setEnd(String.format("%s:%s", NumberUtils.formatTwoDigits(endHour), NumberUtils.formatTwoDigits(endMinute)));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getElmShop() {
        // The loading dialog is dismissed on both the error path and the response path.
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on an io thread and its result arrives on the main thread, where
        // syncShop can touch views; lifecycle binding ties the subscription to this activity.
        NetApi.getInstance().moduleTwo().getElmShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error response leaves the form untouched.
                        if (data.isError()) {
                            return;
                        }
                        syncShop(data.getData());
                    }
                });
    }

    private void syncShop(ElmShopInfo elmShopInfo) {
        // Any invoice value other than "1", including null, selects no. check fires the group
        // listener, which sets mStatus to match.
        if ("1".equals(elmShopInfo.getInvoice_support())) rgElmShopBusinessInfoInvoice.check(R.id.rb_elm_shop_business_info_yes);
        else rgElmShopBusinessInfoInvoice.check(R.id.rb_elm_shop_business_info_no);
        // The field shows the stored box price passed through Arith.div with 100.0;
        // saveBusinessInfo reverses this with Arith.mul by 100.0.
        edElmShopBusinessInfoPackagingFee.setText(String.format("%s", Arith.div(elmShopInfo.getPackage_box_price(), 100.0)));
        mList.clear();
        // With no time list from the server, one empty row is shown so the form starts with a row
        // to edit.
        if (elmShopInfo.getBusiness_time() != null) mList.addAll(elmShopInfo.getBusiness_time());
        else mList.add(new ElmShopInfo.BusinessTimeBean());
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.tv_elm_shop_business_info_add_time, R.id.tv_elm_shop_business_info_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_business_info_add_time:
                addTime();
                break;
            case R.id.tv_elm_shop_business_info_save:
                saveBusinessInfo();
                break;
        }
    }

    private void addTime() {
        // Caps the list at three rows; a new row starts at 00:00 to 00:00 until edited.
        if (mList.size() >= 3) {
            showMsg("经营时间最多选择三个");
            return;
        }
        mList.add(new ElmShopInfo.BusinessTimeBean("00:00", "00:00"));
        mAdapter.notifyDataSetChanged();
    }

    private void saveBusinessInfo() {
        // Turns the fee text into an int through string2Double, Arith.mul by 100.0, saveInt and
        // stringToInt, undoing the display scaling used in syncShop.
        int price = NumberUtils.stringToInt(NumberUtils.saveInt(Arith.mul(NumberUtils.string2Double(edElmShopBusinessInfoPackagingFee.getText().toString()), 100.0)));
        mLoadingDialog.showLoading("请稍等～");
        // The invoice flag goes out as text, for example "1", with the rows exactly as the list
        // holds them, so unedited rows keep the values they were created with.
        NetApi.getInstance().moduleTwo().setElmShopBusinessInfo("" + mStatus, price, mList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (data.isError()) {
                            return;
                        }
                        // On success the review screen opens in status 5, RESULT_OK is set for the
                        // caller, and this screen closes.
                        toApprovalStatus(5);//跳转审核状态页
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 跳转审核状态
     */
    private void toApprovalStatus(int status) {
        // ElmShopCheckActivity reads this under the key "status" to choose what it shows.
        Intent intent = new Intent(this, ElmShopCheckActivity.class);
        intent.putExtra("status", status);
        startActivity(intent);
    }
}
