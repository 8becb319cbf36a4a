/*
 * Shows one foster-care task as a tabbed pager. The activity fetches the task by the task id from
 * its launch extras, copies the task, its status and its foster-care id into fields, and only then
 * builds the pages from those fields. All page fragments get the same argument bundle. Status 4
 * reduces the pager to the basic-info page with the tabs hidden; any other status adds three more
 * pages. The title bar's right buttons follow the selected page and the status, and open either
 * the order log or the edit screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.fragment.FosterCareNewBasicInfoFragment;
import com.calritia.snailshop.view.fragment.FosterCareNewCostFragment;
import com.calritia.snailshop.view.fragment.FosterCareNewDayFragment;
import com.calritia.snailshop.view.fragment.FosterCareNewLiveFragment;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FosterCareDetailNewActivity
        extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.tbl_fcn_detail)
    TabLayout tblFcnDetail;
    @BindView(R.id.vp_fcn_detail)
    ViewPager vpFcnDetail;

    private FragmentAdapter mAdapter;
    /**
     * Task status from the detail response. 4 limits the pager to one page, and 1 enables the edit
     * button on page 0. It stays 0 until the response arrives.
     */
    private int mStatus;
    private int mMemberId;
    private int mFosterCareId;
    private FosterCareNewBasicInfoFragment mBasicInfoFragment;
    private int mTaskId;
    /**
     * Task last received, either from the response or refreshed from the basic-info fragment by
     * toEdit and getTask.
     */
    private FosterCareListBean.TasksBean mTask;
    /**
     * Page to open once the pager is built. Only 0 to 2 is honoured, and status 4 forces it to 0.
     */
    private int mJumpIndex = 0;


    /**
     * 初始化方法
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTaskId = bundle.getInt("task_id", 0);
            mJumpIndex = bundle.getInt("jump_index", 0);
            mMemberId = bundle.getInt("member_id", 0);

        }
        // Both fields are assigned only by the detail response handler, so on creation they are 0
        // and the request runs. That handler then calls initView once the values are known.
        if (mStatus == 0 && mFosterCareId == 0) {
            getFosterDetails();
        } else {
            initView();
        }

    }

    private void initView() {
        titleName.setText(R.string.foster_care_new_details_title);
        titleRight.setText("\u8ba2\u5355");
        titleRightSecond.setText("\u7f16\u8f91");
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        // One bundle is shared by every page fragment, so all pages see the same task id, status,
        // foster-care id, member id and task.
        Bundle bundle = new Bundle();
        bundle.putInt("id", mTaskId);
        bundle.putInt("status", mStatus);
        bundle.putInt("foster_care_id", mFosterCareId);
        bundle.putInt("member_id", mMemberId);
        bundle.putParcelable("task", mTask);

        mBasicInfoFragment = FosterCareNewBasicInfoFragment.newInstance(bundle);
        mAdapter.addFragment(mBasicInfoFragment, "\u57fa\u7840\u4fe1\u606f");
        // With status 4 only the basic-info page exists, so the tab strip is hidden and the jump
        // target is reset to page 0.
        if(mStatus == 4){
            mJumpIndex=0;
            tblFcnDetail.setVisibility(View.GONE);
        }else{
            mAdapter.addFragment(FosterCareNewCostFragment.newInstance(bundle), "\u4e2d\u9014\u6d88\u8d39");
            mAdapter.addFragment(FosterCareNewLiveFragment.newInstance(bundle), "\u5bc4\u517b\u76f4\u64ad");
            mAdapter.addFragment(FosterCareNewDayFragment.newInstance(bundle), "\u5bc4\u517b\u65e5\u5e38");
        }
        vpFcnDetail.setAdapter(mAdapter);
        // With a limit of 3, all four pages stay alive at once, so switching tabs does not
        // recreate them.
        vpFcnDetail.setOffscreenPageLimit(3);
        tblFcnDetail.setupWithViewPager(vpFcnDetail);

        vpFcnDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                syncTitleStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Selecting the page that is already current does not fire onPageSelected, so the buttons
        // are synced by hand for page 0 before the jump.
        syncTitleStatus(0);
        selectIndex(mJumpIndex);
    }


    /**
     * Only page 0 sets both buttons: the order button is hidden for status 4, and the edit button
     * shows only for status 1. Pages 1 to 3 just hide the edit button and leave the order button
     * as page 0 left it. Example: with status 1, page 0 shows both buttons, and swiping to page 2
     * hides edit.
     */
    private void syncTitleStatus(int position) {
        switch (position) {
            case 0:
                titleRight.setVisibility((mStatus == 4) ? View.GONE : View.VISIBLE);
                titleRightSecond.setVisibility((mStatus == 1) ? View.VISIBLE : View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                titleRightSecond.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foster_care_detail_new;
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.title_right_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent(this, FosterCareOrderLogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("task_id", mTaskId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.title_right_second:
                toEdit();
                break;
        }
    }

    /**
     * Indexes outside 0 to 2 are ignored, so a jump index of 3 leaves page 0 showing. The jump
     * happens without a scroll animation.
     */
    public void selectIndex(int index) {
        if (index >= 0 && index <= 2) {
            vpFcnDetail.setCurrentItem(index, false);
        }
    }

    public void toEdit() {
        // Takes the task from the basic-info fragment rather than the fetched copy, so editing
        // starts from that fragment's current data. This needs initView to have run, because the
        // fragment is created there.
        mTask = mBasicInfoFragment.getTaskBean();
        Bundle bundle = new Bundle();
        bundle.putParcelable("task", mTask);
        Intent intent = new Intent(this, AddFosterCareActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public FosterCareListBean.TasksBean getTask() {
        this.mTask = mBasicInfoFragment.getTaskBean();
        return mTask;
    }
    @Override
    public void showLoading() {
        // Skips showing when the activity is finishing, the dialog is missing or the dialog is
        // already visible, so repeated calls open only one dialog.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    /**
     * loading消失
     */
    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
    }

    private void getFosterDetails() {
        // The request runs on the io scheduler and delivers on the main thread. The dialog opens
        // on subscribe and closes in doFinally after success, error or disposal, and the stream is
        // tied to the activity lifecycle.
        NetApi.getInstance()
                .getFosterCareDetail(mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareListBean.TasksBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareListBean.TasksBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getFoster_care() != null) {
                                // Fields are filled before initView because it branches on the
                                // status and copies these values into the page bundle.
                                mTask = bean.getData();
                                mStatus = bean.getData().getStatus();
                                mFosterCareId = bean.getData().getFoster_care().getFoster_care_id();
                                initView();
                            } else {
                                showMsg(bean.getMessage());
                                finish();
                            }
                        } else {
                            // On failure only the message is shown; no pages are built and the
                            // screen stays open.
                            showMsg(bean.getMessage());
                        }
                    }
                });
    }


}
