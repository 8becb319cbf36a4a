/*
 * Shows member tags as wrapping chips in one of two modes, chosen by startForChoose or
 * startForPreview. The starting list comes from the "tags" extra. In choose mode the store's tags
 * are fetched, and showList merges them with the checked state passed in. The user can toggle tags
 * or add one, and "complete" hands mList to the presenter, whose onResult returns it to the
 * caller. Preview mode only shows the passed list: nothing is fetched, taps do nothing, and the
 * add and complete controls are hidden.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.contract.MemberTagsContract;
import com.calritia.snailshop.presenter.MemberTagsImpl;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.view.adapter.MemberTagsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberTagsActivity extends BaseNewActivity implements MemberTagsContract.MemberTagsView {

    @BindView(R.id.title_left)
    LinearLayout     titleLeft;
    @BindView(R.id.title_name)
    TextView         titleName;
    @BindView(R.id.title_right)
    TextView         titleRight;
    @BindView(R.id.tv_member_tag_add)
    TextView         tvMemberTagAdd;
    @BindView(R.id.rvSimple)
    RecyclerView     rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private MemberTagsAdapter mAdapter;
    private ArrayList<MemberTagBean> mList;
    /**
     * Set from the "is_preview" extra. It is false when there are no extras.
     */
    private boolean isPreview; // 是否是预览

    private MemberTagsImpl mPresenter;

    @Override
    protected int getContentViewId() {
        mPresenter = new MemberTagsImpl();
        mPresenter.attachView(this);
        return R.layout.activity_member_tags;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // This may be null if the extra is absent. initView then replaces it with an empty
            // list.
            mList = bundle.getParcelableArrayList("tags");
            isPreview = bundle.getBoolean("is_preview", false);
        }
        initView();
        initEvent();
        // Preview mode skips the fetch, so only the tags passed in are shown.
        if (!isPreview) mPresenter.getDefaultList(CustomApp.storeId);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("用户标签");
        // Choose mode makes "complete" visible but leaves the add button as the layout defines it.
        if (isPreview) {
            titleRight.setVisibility(View.GONE);
            tvMemberTagAdd.setVisibility(View.GONE);
        } else {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText(R.string.complete);
        }
        // Chips run left to right and wrap onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        // Padding is 20dp on the left and right, 10dp on top, and 0 at the bottom, converted to
        // pixels.
        rvSimple.setPadding(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10),
                DensityUtil.dip2px(this, 20), 0);
        rvSimple.setLayoutManager(layoutManager);
        rvSimple.addItemDecoration(new GridDividerItemDecoration(10, 0));
        if (null == mList) mList = new ArrayList<>();
        mAdapter = new MemberTagsAdapter(mList);
        // The check icon is hidden in preview, because toggling is disabled there.
        mAdapter.setShowIcon(!isPreview);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        // The refresh layout never refreshes or loads more here, and overscroll drag is off.
        srlSimple.setEnableRefresh(false);
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isPreview) {
                    return;
                }
                MemberTagBean bean = mList.get(position);
                // Toggles the flag on the bean inside mList, so chooseConfirm sees the change.
                bean.setChecked(!bean.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The caller gets the selection in onActivityResult with the given request code, under the
     * "tags" extra set by onResult.
     */
    public static void startForChoose(Activity activity, ArrayList<MemberTagBean> list,
                                      int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", list);
        bundle.putBoolean("is_preview", false);
        Intent intent = new Intent(activity, MemberTagsActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so no result comes back.
     */
    public static void startForPreview(Activity activity, ArrayList<MemberTagBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", list);
        bundle.putBoolean("is_preview", true);
        Intent intent = new Intent(activity, MemberTagsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_member_tag_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Passes the full list, both checked and unchecked tags.
                mPresenter.chooseConfirm(this, mList);
                break;
            case R.id.tv_member_tag_add:
                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .title(R.string.tag_add)
                        .positiveColorRes(R.color.color_theme)
                        .negativeColorRes(R.color.color_theme)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input("新增标签（不超过七个字）", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The argument order here is tag name first, then store id.
                                mPresenter.addMemberTag(input.toString(), CustomApp.storeId);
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
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String message) {
        mLoadingDialog.dismissLoading();
    }

    /**
     * Example: mList holds ids 3 (checked) and 5, and the fetch returns 3, 5 and 8. Tag 3 takes
     * checked, tag 5 takes unchecked, and tag 8 keeps its own state. mList then becomes exactly
     * the fetched list, so a passed tag that the fetch does not return is dropped.
     */
    @Override
    public void showList(List<MemberTagBean> list) {
        if (list != null) {
            if (mList.isEmpty()) {
                mList.addAll(list);
            } else {
                // 保留已有标签的选中状态
                for (MemberTagBean bean : list) {
                    for (MemberTagBean variableBean : mList) {
                        if (bean.getTag_id() == variableBean.getTag_id()) {
                            bean.setChecked(variableBean.isChecked());
                            break;
                        }
                    }
                }
                mList.clear();
                mList.addAll(list);
            }
        }
        // Runs even when list is null and nothing changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagAddSuccess(MemberTagBean bean) {
        // The new tag is added at the end. Its checked state is whatever the bean arrives with.
        mList.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ArrayList<MemberTagBean> list) {
        // Returns the list under the same "tags" key that startForChoose uses, then closes.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("tags", list);
        setResult(RESULT_OK, intent);
        finish();
    }
}
