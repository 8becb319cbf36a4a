/*
 * Lists a store's member tags and lets the user open a tag's member page, rename it, delete it, or
 * add a new one. Each action is passed to the presenter, which reports back through showList,
 * onUpdateTagNameSuccess, onTagDelSuccess and onTagAddSuccess. mCurrentPosition is set when a row
 * button is clicked and read later by the dialogs and the success callbacks, so those callbacks
 * expect the list not to shift between the click and the reply. init uses mPresenter, which exists
 * only after getContentViewId has run.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.contract.MemberTagManageContract;
import com.calritia.snailshop.presenter.MemberTagManagePresenterImpl;
import com.calritia.snailshop.view.adapter.MemberTagManageAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员标签管理
 */
public class MemberTagManageActivity extends BaseNewActivity implements MemberTagManageContract.MemberTagManageView {

    @BindView(R.id.title_name)
    TextView         titleName;
    @BindView(R.id.title_right_img)
    ImageView        titleRightImg;
    @BindView(R.id.rvSimple)
    RecyclerView     rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    /**
     * The list handed to the adapter. showList refills it in place instead of replacing it, and
     * every change is followed by a notify call so the RecyclerView redraws.
     */
    private List<MemberTagManageBean> mList;
    private MemberTagManageAdapter mAdapter;
    private MemberTagManagePresenterImpl mPresenter;
    /**
     * Row index of the last item child click. Dialog callbacks and the rename and delete success
     * callbacks read it after the dialog closes.
     */
    private int mCurrentPosition;

    @Override
    protected int getContentViewId() {
        mPresenter = new MemberTagManagePresenterImpl();
        // Attaching the view lets the presenter call back into the show and success methods below.
        mPresenter.attachView(this);
        return R.layout.activity_member_tag_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
        // The refresh listener sends the same arguments. Returning from the member page sends 0 as
        // the second argument instead.
        mPresenter.getList(CustomApp.storeId, 1);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Back press cannot close the dialog, so only loadingDismiss hides it.
        mLoadingDialog.setCancelable(false);
        titleName.setText("会员标签管理");
        titleRightImg.setImageResource(R.drawable.add);
        titleRightImg.setVisibility(View.VISIBLE);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MemberTagManageAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        // The empty layout appears whenever mList has no rows.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        srlSimple.setEnableOverScrollDrag(false);
        // Only pull-to-refresh is enabled. Each refresh reloads the whole list, because nothing
        // here pages.
        srlSimple.setEnableLoadMore(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getList(CustomApp.storeId, 1);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept so callbacks that run after a dialog closes still know which row was
                // clicked.
                mCurrentPosition = position;
                MemberTagManageBean bean = mList.get(mCurrentPosition);
                switch (view.getId()) {
                    // Opens the chosen-member page for this tag with kind 0 and the current member
                    // count. Request code 0 is the one that onActivityResult checks for.
                    case R.id.ll_item_mtm:
                        /* 进入选择会员页面 */
                        Bundle bundle = new Bundle();
                        bundle.putInt("out_id", bean.getTag_id());
                        bundle.putString("title", bean.getName());
                        bundle.putInt("kind", 0);
                        bundle.putInt("member_count", bean.getMembers_count());
                        Intent intent = new Intent(MemberTagManageActivity.this, ChosenMemberListActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                        break;
                    case R.id.tv_item_mtm_del:
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.tips)
                                .content("是否确认删除该标签")
                                .positiveColorRes(R.color.color_theme)
                                .negativeColorRes(R.color.color_theme)
                                .positiveText(R.string.confirm)
                                .negativeText(R.string.cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Reads the row at mCurrentPosition when the user
                                        // confirms, not when the dialog was built.
                                        MemberTagManageBean bean = mList.get(mCurrentPosition);
                                        mPresenter.delTag(bean.getTag_id(), bean.getName());
                                    }
                                })
                                .build()
                                .show();
                        break;
                    case R.id.tv_item_mtm_update:
                        new MaterialDialog.Builder(mContext)
                                .title("编辑标签名称")
                                .input("", bean.getName(), new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        MemberTagManageBean bean = mList.get(mCurrentPosition);
                                        mPresenter.updateTagName(bean.getTag_id(), input.toString());
                                    }
                                })
                                .inputRange(0, 7)
                                .build()
                                .show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the member page (request code 0) reloads the list. Any other
        // result leaves the rows as they are.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mPresenter.getList(CustomApp.storeId, 0);
        }
    }

    @OnClick({R.id.title_right_img, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // The add dialog accepts 1 to 7 characters. The entered name is sent with the
                // store id.
                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .title(R.string.tag_add)
                        .positiveColorRes(R.color.color_theme)
                        .negativeColorRes(R.color.color_theme)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input("新增标签（不超过七个字）", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mPresenter.addTag(CustomApp.storeId, input.toString());
                            }
                        })
                        .inputRange(1, 7)
                        .build();
                dialog.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips showing a dialog on a window that is already closing. The isShowing check stops
        // repeated calls from showing it again.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String message) {
        // Ends both the refresh and load-more states, so the spinner stops whichever one started
        // the request. The message is not used.
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void showList(List<MemberTagManageBean> list, Pager pager) {
        // A null list leaves the current rows untouched. A non-null list replaces all rows, even
        // when it is empty.
        if (list != null) {
            if (!mList.isEmpty()) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateTagNameSuccess(int tag_id, String name) {
        // Overwrites the clicked row with the returned id and name, and redraws only that row.
        MemberTagManageBean bean = mList.get(mCurrentPosition);
        bean.setTag_id(tag_id);
        bean.setName(name);
        mAdapter.notifyItemChanged(mCurrentPosition);
    }

    @Override
    public void onTagDelSuccess() {
        // Removes the row that was clicked for deletion. This is correct only if no row was
        // inserted or removed before it since the click.
        mList.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagAddSuccess(MemberTagManageBean bean) {
        // The new tag is added at the end of the list.
        mList.add(bean);
        mAdapter.notifyDataSetChanged();
    }
}
