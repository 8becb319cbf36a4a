/*
 * Lists members and, for a tag, lets them be removed one at a time. init reads the extras, builds
 * the list and adapter, and loads through the presenter, whose results come back through the view
 * methods below. mList is the adapter's own backing list, so every change clears or edits it in
 * place and then notifies the adapter. A delete click stores its row in mCurrentPosition, which
 * onRemoveSuccess later uses to drop that row.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.contract.ChosenMemberListContract;
import com.calritia.snailshop.presenter.ChosenMemberListPresenterImpl;
import com.calritia.snailshop.view.adapter.ChosenMemberListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选会员列表
 * Started with the extras "kind" (0 the members of the tag "out_id", 2 the members a coupon log
 * "out_id" was given to) and "title". A tag's members can be swiped away; the result is then
 * RESULT_OK.
 */
public class ChosenMemberListActivity extends BaseNewActivity implements ChosenMemberListContract.ChosenMemberListView {

    private TextView titleName;
    private RecyclerView rvSimple;
    private SmartRefreshLayout srlSimple;

    private List<VipBean.MembersBean> mList;
    private ChosenMemberListAdapter mAdapter;
    private ChosenMemberListPresenterImpl mPresenter;
    private int mKind;
    private int mOutId;
    private int mCurrentPosition;

    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here so that it exists before init calls
        // getMembers.
        mPresenter = new ChosenMemberListPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_chosen_member_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        mKind = bundle.getInt("kind");
        mOutId = bundle.getInt("out_id");
        initView(bundle.getString("title"));
        initEvent();
        getMembers(true);
    }

    private void initView(String title) {
        titleName = findViewById(R.id.title_name);
        rvSimple = findViewById(R.id.rvSimple);
        srlSimple = findViewById(R.id.srlSimple);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText(title);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // The adapter keeps this very list, so later loads change mList in place. Replacing the
        // list object would leave the adapter showing the old one.
        mAdapter = new ChosenMemberListAdapter(mList);
        mAdapter.isShowArr = false;
        // Only a tag's members can be removed here.
        mAdapter.setEnableSwip(mKind == 0);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srlSimple.setEnableLoadMore(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMembers(false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete child view acts. The member id comes from mList at the clicked
                // position, and the tag id is mOutId.
                if (view.getId() == R.id.item_cm_del) {
                    mCurrentPosition = position;
                    mPresenter.removeMemberFromTag(CustomApp.storeId, mList.get(position).getMember_id(), mOutId);
                }
            }
        });
    }

    private void getMembers(boolean isShowLoading) {
        // Kind 2 reads the coupon log's members and ignores isShowLoading. Every other kind, 0
        // included, reads the tag's members.
        if (mKind == 2) {
            mPresenter.getGiveCouponLogMemberList(CustomApp.storeId, mOutId);
        } else {
            mPresenter.getMemberListByTagId(null, mOutId, isShowLoading);
        }
    }

    @Override
    public void showLoading() {
        // A finishing activity shows no dialog, and a dialog that is already showing is not shown
        // again.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String message) {
        // Ends both the pull-to-refresh and the dialog, whichever of them started the load;
        // message is not used.
        srlSimple.finishRefresh();
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void showMembers(List<VipBean.MembersBean> memberList) {
        // A null list empties the screen, so the empty view appears.
        mList.clear();
        if (memberList != null) {
            mList.addAll(memberList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveSuccess() {
        // The index is the one saved by the delete click; for example, deleting the third row
        // removes index 2.
        mList.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
        // The tag list reloads its member counts on RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void onAddMemberSuccess() {
        // Runs a full reload with the loading dialog rather than inserting the new member locally.
        getMembers(true);
    }
}
