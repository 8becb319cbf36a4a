package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.VipDetailsActivity;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.contract.ChosenMemberListContract;
import com.calritia.snailshop.presenter.ChosenMemberListPresenterImpl;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.adapter.ChosenMemberListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members behind an outer id: the members of a tag ("kind" 0, "out_id" = tag id) or
 * the members a coupon was given to ("kind" 2, "out_id" = coupon log id). Tag members can be
 * swiped away; the screen then ends with RESULT_OK so the tag list reloads.
 */
public class ChosenMemberListActivity extends BaseNewActivity implements ChosenMemberListContract.ChosenMemberListView {
    private int mKind;
    private int mOutId;
    private List<VipBean.MembersBean> mMembers;
    private ChosenMemberListAdapter mAdapter;
    private ChosenMemberListPresenterImpl mPresenter;
    private int mRemovePosition = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chosen_member_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String title = null;
        if (bundle != null) {
            mKind = bundle.getInt("kind");
            mOutId = bundle.getInt("out_id");
            title = bundle.getString("title");
        }
        mPresenter = new ChosenMemberListPresenterImpl();
        mPresenter.attachView(this);

        ((TextView) findViewById(R.id.title_name)).setText(DefaultUtil.getString(title));
        findViewById(R.id.title_left).setOnClickListener(v -> finish());

        mMembers = new ArrayList<>();
        mAdapter = new ChosenMemberListAdapter(mMembers);
        // Only a tag's members can be removed here.
        mAdapter.setEnableSwip(mKind == 0);
        RecyclerView rv = findViewById(R.id.rv_chosen_member);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VipBean.MembersBean member = mMembers.get(position);
            switch (view.getId()) {
                case R.id.ll_item_vip:
                    Intent intent = new Intent(this, VipDetailsActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("member_id", String.valueOf(member.getMember_id()));
                    intent.putExtras(extras);
                    startActivity(intent);
                    break;
                case R.id.item_cm_del:
                    mRemovePosition = position;
                    mPresenter.removeMemberFromTag(mOutId, member.getMember_id(), Integer.parseInt(CustomApp.shopId));
                    break;
                default:
                    break;
            }
        });
        loadMembers();
    }

    private void loadMembers() {
        if (mKind == 2) {
            mPresenter.getGiveCouponLogMemberList(0, mOutId);
        } else {
            mPresenter.getMemberListByTagId(null, mOutId, true);
        }
    }

    @Override
    public void showMembers(List<VipBean.MembersBean> memberList) {
        mMembers.clear();
        if (memberList != null) {
            mMembers.addAll(memberList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveSuccess() {
        if (mRemovePosition >= 0 && mRemovePosition < mMembers.size()) {
            mMembers.remove(mRemovePosition);
            mAdapter.notifyDataSetChanged();
        }
        mRemovePosition = -1;
        setResult(RESULT_OK);
    }

    @Override
    public void onAddMemberSuccess() {
        setResult(RESULT_OK);
        loadMembers();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
