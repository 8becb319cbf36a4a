/*
 * Lists the shop's activation codes in a grid and lets the user redeem one, either by tapping an
 * unused code or by typing a code into a popup opened from the title bar. getCode loads the codes
 * once at start into mCodes, the list shared with MyCodeAdapter. activationHigh sends the chosen
 * code and, on success, returns RESULT_OK to the caller and closes. Both requests run on the IO
 * scheduler, deliver on the main thread and are bound to the activity lifecycle.
 */
package com.calritia.snailshop.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivationCodeBean;
import com.calritia.snailshop.customview.HighVersionPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MyCodeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCodeActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_my_code_list)
    RecyclerView rvMyCodeList;
    @BindView(R.id.srl_my_code_refresh)
    SmartRefreshLayout srlMyCodeRefresh;

    private MyCodeAdapter mAdapter;
    private List<ActivationCodeBean> mCodes;
    private HighVersionPopup mCodePopup;


    @Override
    protected void init(Bundle state) {
        super.init(state);

        initView();
        initRecycler();
        initEvent();

        initData();
    }

    private void initView() {
        titleName.setText("我的激活码");
        titleRight.setText("使用激活码");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        // mLoadingDialog is an inherited field; it must be created here before any activation
        // request, since activationHigh shows it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mCodes = new ArrayList<>();
        mAdapter = new MyCodeAdapter(mCodes);
        // The grid has two columns when the device check in SunMiUtils passes and one otherwise;
        // dividers are 20 dp converted to pixels and drawn white.
        rvMyCodeList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        rvMyCodeList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20.0F), Color.WHITE));
        mAdapter.bindToRecyclerView(rvMyCodeList);
        // The empty view is shown while mCodes is empty, including before the first load returns.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Codes whose is_used is 1 are ignored; any other value starts activation of that
                // code.
                if (mCodes.get(position).getIs_used() != 1) {
                    activationHigh(mCodes.get(position).getCode());
                }
            }
        });
    }

    private void initData() {
        getCode();
    }

    private void getCode() {
        NetApi.getInstance().moduleOne().getMyShopCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivationCodeBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivationCodeBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);

                        // An error entity leaves the list unchanged, and so does a null data
                        // field.
                        if (baseEntity.isError()) return;

                        if (baseEntity.getData() != null){
                            showCode(baseEntity.getData());
                        }
                    }
                });
    }

    private void showCode(List<ActivationCodeBean> data) {
        // Replaces the contents of the same list instance the adapter holds, so a plain notify
        // redraws it.
        mCodes.clear();
        mCodes.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_code;
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // The left title button leaves through finishIsOpenHome; the right one opens the code
        // entry popup.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showCodePopup();
                break;
        }
    }

    private void showCodePopup() {
        // The popup is created once and reused. Only its activation callback does anything,
        // forwarding the typed code to activationHigh, while the two payment callbacks are empty.
        if (mCodePopup == null){
            mCodePopup = HighVersionPopup.newInstance(0,"");
            mCodePopup.setOnMyItemClickListener(new HighVersionPopup.OnMyItemClickListener() {
                @Override
                public void onWeiClick() {}

                @Override
                public void ailPayClick() {}

                @Override
                public void onActivation(int id, String code) {
                    activationHigh(code);
                }
            });
        }
        mCodePopup.show(getFragmentManager(),"code");
    }

    /**
     * Shows the loading dialog, which both the error path and the response path dismiss. A
     * successful response shows a message, sets RESULT_OK and finishes, while an error entity
     * leaves the screen open.
     */
    private void activationHigh(String code){
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().activationService(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");

                        if (baseEntity.isError()) return;

                        showMsg("激活成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private void putTextIntoClip(Context ctx, String text) {
        ClipboardManager cmb = (ClipboardManager) ctx
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("code copy", "" + text);
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
        }
    }
}
