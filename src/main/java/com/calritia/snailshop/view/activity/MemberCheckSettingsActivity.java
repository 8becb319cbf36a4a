/*
 * Shows the shop's list of member applications, fifteen per page, together with a toggle for an
 * automatic member status that is read from and written to the server. init builds the list views,
 * wires the listeners, then fetches the toggle state and the first page. initRecyclerView has to
 * run before initEvent because initEvent attaches the item click listener to mAdapter. mList is
 * shared with the adapter, so showData and onActivityResult change it in place and then notify the
 * adapter. Tapping a row opens MemberCheckActivity for a result, and the returned status is
 * written back into the remembered row.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.MemberCheckLogListAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityMemberCheckSettingsBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MemberCheckSettingsActivity extends AppRxActivity<NullViewModel, ActivityMemberCheckSettingsBinding> {

    /**
     * Page to request next. showData advances it only when the server reports further pages, and
     * refresh resets it to 1 so the next response replaces the list.
     */
    private int mCurrentPage = 1;
    /**
     * Gates load-more: when false, the refresh layout is told there is no more data instead of a
     * request being sent.
     */
    private boolean isHaveMoreData = false;
    private ArrayList<MemberCheckListBean.ListBean> mList;
    private MemberCheckLogListAdapter mAdapter;
    /**
     * Row whose detail screen was opened last; onActivityResult writes the returned status into
     * this row.
     */
    private int mCurrentPositon = 0;
    /**
     * Last state the user chose on the toggle, kept so that a failed save can flip the toggle
     * back.
     */
    private boolean isNeedCheck = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberCheckSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initRecyclerView();
        initEvent();
        getAutoMemberStatus();
        getData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("会员申请");
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(view -> {
            finish();
        });
        mBinding.tbMemberCheckSettings.setOnToggleChanged(on -> {
            isNeedCheck = on;
            setAutoMemberStatus(on);
        });
        // Load-more stays off while the rows do not fill the screen.
        mBinding.srlMemberCheckSettings.setEnableLoadMoreWhenContentNotFull(false);
        mBinding.srlMemberCheckSettings.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isHaveMoreData) {
                    getData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes showData clear the old rows before it appends the fresh first page;
                // the toggle state is fetched again as well.
                mCurrentPage = 1;
                getAutoMemberStatus();
                getData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurrentPositon = position;
            // The request code is matched in onActivityResult, which writes the returned status
            // into the row at this remembered position.
            MemberCheckActivity.startForResult(this, mList.get(position).getId(), MemberCheckActivity.REQUEST_CODE_MEMBER_CHECK);
        });
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mBinding.rvMemberCheckSettings.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MemberCheckLogListAdapter(mList);
        mAdapter.bindToRecyclerView(mBinding.rvMemberCheckSettings);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_member_check_settings;
    }

    private void getAutoMemberStatus() {
        NetApi.getInstance()
                .getAutoMemberStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        // A data value of 1 turns the toggle on, and any other value turns it off;
                        // an unsuccessful response leaves the toggle as it is.
                        if (integerBaseEntity.isSuccess()) {
                            if (integerBaseEntity.data == 1) {
                                mBinding.tbMemberCheckSettings.setToggleOn(true);
                            } else {
                                mBinding.tbMemberCheckSettings.setToggleOff(true);
                            }
                        }
                    }
                });
    }

    private void setAutoMemberStatus(boolean isNeedCheck) {
        NetApi.getInstance()
                .setAutoMemberStatus(isNeedCheck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        // On failure the toggle is set opposite to the requested state: turning it
                        // on and getting an error sets it back off, and the reverse. The outer
                        // field is named explicitly because the parameter of the same name shadows
                        // it.
                        if (baseEntity.isError()) {
                            if (MemberCheckSettingsActivity.this.isNeedCheck) {
                                mBinding.tbMemberCheckSettings.setToggleOff();
                            } else {
                                mBinding.tbMemberCheckSettings.setToggleOn();
                            }
                        }

                    }
                });
    }

    private void getData() {
        NetApi.getInstance()
                .getWxMemberList(UserHelper.INSTANCE.getShopId(), mCurrentPage, 15, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mBinding.srlMemberCheckSettings.finishLoadMore();
                        mBinding.srlMemberCheckSettings.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberCheckListBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberCheckListBean> memberCheckListBeanBaseEntity) {
                        if (memberCheckListBeanBaseEntity.isSuccess()) {
                            showData(memberCheckListBeanBaseEntity.data);
                        }
                    }
                });
    }

    private void showData(MemberCheckListBean data) {
        // A response without its pager or list is ignored, which leaves the rows and the page
        // counter untouched.
        if (data.getPager() == null || data.getList() == null) {
            return;
        }
        MemberCheckListBean.PagerBean pager = data.getPager();

        if (mCurrentPage == 1) {
            mList.clear();
        }
        mList.addAll(data.getList());
        mAdapter.notifyDataSetChanged();

        // Example: with pageCount 3, loading page 1 sets the flag and moves on to page 2. After
        // page 3, 3 < 3 is false, so the counter stays at 3 and further load-more gestures are
        // refused.
        isHaveMoreData = mCurrentPage < pager.getPageCount();
        if (isHaveMoreData) {
            mCurrentPage++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the request code used by the row click is handled here.
        if (requestCode == MemberCheckActivity.REQUEST_CODE_MEMBER_CHECK && resultCode == Activity.RESULT_OK) {
            int status = data.getIntExtra("status", 0);
            // A status of 0, which is also the default when the extra is absent, is shown as an
            // error instead of being written into the row.
            if (status == 0) {
                ToastUtils.showToast("发生错误请重试");
            } else {
                mList.get(mCurrentPositon).setStatus(status);
                mAdapter.notifyItemChanged(mCurrentPositon);
            }
            // Posted for every OK result, the error case above included, so subscribers to
            // HomeMessageRefresh are notified either way.
            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
        }
    }
}
