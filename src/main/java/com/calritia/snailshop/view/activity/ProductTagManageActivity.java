/*
 * Lists product tags in a pull-to-refresh list and lets the user open a tag's products, rename,
 * delete or add a tag through dialogs. Every network action goes through mPresenter, and outcomes
 * arrive through the view callbacks at the bottom. Those callbacks change mList in place and
 * notify mAdapter, because both share that one list. A row click stores its index in
 * mCurrentPosition. The rename and delete dialogs and their success callbacks later read the row
 * at that index, so they assume no other row was clicked in between. The list reloads on every
 * onResume, on pull-down, and when TagProductsActivity returns with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.contract.ProductTagManageContract;
import com.calritia.snailshop.presenter.ProductTagManagePresenterImpl;
import com.calritia.snailshop.view.adapter.ProductTagManageAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProductTagManageActivity extends BaseNewActivity implements ProductTagManageContract.ProductTagManageView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    /**
     * Request code for TagProductsActivity; onActivityResult matches on it to decide whether to
     * reload.
     */
    private final int REQ_PRODUCTS = 0;
    /**
     * Backing list shared with mAdapter; it is created once in initView and only changed in place
     * so the adapter keeps seeing the same rows.
     */
    private List<ProductTagBean> mList;
    private ProductTagManageAdapter mAdapter;
    /**
     * Index of the row last clicked, read later by the rename and delete dialogs and by
     * onUpdateTagNameSuccess and onTagDelSuccess.
     */
    private int mCurrentPosition;
    private ProductTagManagePresenterImpl mPresenter;

    @Override
    protected int getContentViewId() {
        // mPresenter is only assigned here, so init, onResume and every click handler depend on
        // this method having run first.
        mPresenter = new ProductTagManagePresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_product_tag_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including the first start, so changes made on
        // other screens show up.
        mPresenter.getList();
    }

    private void initView() {
        // mLoadingDialog is inherited; it is created here and made non-cancelable, so the user
        // cannot dismiss it with back while a request runs.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        titleName.setText("商品标签管理");
        titleRightImg.setImageResource(R.drawable.add);
        titleRightImg.setVisibility(View.VISIBLE);

        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new ProductTagManageAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        // Shown by the adapter whenever mList has no rows.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        // Only pull-down refresh is enabled; the list has no paging, so load-more is off.
        srlSimple.setEnableOverScrollDrag(false);
        srlSimple.setEnableLoadMore(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the index before any dialog opens, because the dialog callbacks look the
                // row up through mCurrentPosition rather than through this position.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.ll_item_mtm:
                        Bundle bundle = new Bundle();
                        // The whole tag bean is passed as a Parcelable under "tag" for the next
                        // screen.
                        bundle.putParcelable("tag", mList.get(position));
                        Intent i = new Intent(ProductTagManageActivity.this,
                                TagProductsActivity.class);
                        i.putExtras(bundle);
                        startActivityForResult(i, REQ_PRODUCTS);
                        break;
                    case R.id.tv_item_mtm_update:
                        editTag(mList.get(position));
                        break;
                    case R.id.tv_item_mtm_del:
                        delTag();
                        break;
                }
            }
        });
    }

    private void editTag(final ProductTagBean tag) {
        // Rename dialog prefilled with the current name and limited to seven characters; with a
        // minimum of 0 an empty name can be sent, and onUpdateTagNameSuccess leaves the row
        // unchanged when the name it receives is empty. The callback finds the tag again through
        // mCurrentPosition instead of using the tag argument.
        new MaterialDialog.Builder(mContext)
                .title("编辑标签名称")
                .input("", tag.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        ProductTagBean data = mList.get(mCurrentPosition);
                        mPresenter.updateTagName(data.getTag_id(), input.toString());
                    }
                })
                .inputRange(0, 7)         //设置输入字数
                .build()
                .show();
    }

    private void addTag() {
        // Unlike the rename dialog, input here must be one to seven characters, and the new tag
        // only reaches the list when onTagAddSuccess runs.
        new MaterialDialog.Builder(mContext)
                .title(R.string.tag_add)
                .positiveColorRes(R.color.color_theme)
                .negativeColorRes(R.color.color_theme)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .input("新增标签（不超过七个字）", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mPresenter.addTag(input.toString());
                    }
                })
                .inputRange(1, 7)         //设置输入字数
                .build()
                .show();
    }

    private void delTag() {
        // Confirming only asks the presenter; the row is removed later in onTagDelSuccess, using
        // the same mCurrentPosition.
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
                        ProductTagBean data = mList.get(mCurrentPosition);
                        mPresenter.delTag(data.getTag_id());
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed returns leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_PRODUCTS:
                mPresenter.getList();
                break;
        }
    }

    /**
     * Both title views are routed here by the binding class.
     */
    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                addTag();
                break;
        }
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String errorMsg) {
        // Also stops the pull-to-refresh animation, so the spinner ends whatever errorMsg holds;
        // errorMsg itself is not shown.
        srlSimple.finishRefresh();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissLoading();
        }
    }

    @Override
    public void showList(List<ProductTagBean> data, Pager pager) {
        // pager is not used and load-more is disabled, so each call replaces every row with the
        // data passed in.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateTagNameSuccess(int tagId, String name) {
        ProductTagBean data = mList.get(mCurrentPosition);
        // The id check guards against mCurrentPosition now pointing at another tag: rename tag 12
        // at row 2, then click row 4 holding tag 15 before the reply, and the ids differ so
        // nothing changes.
        if (data.getTag_id() == tagId && !TextUtils.isEmpty(name)) {
            data.setName(name);
            mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }

    @Override
    public void onTagDelSuccess() {
        // Removes by index, so it relies on mCurrentPosition still being the row whose delete was
        // confirmed.
        mList.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagAddSuccess(ProductTagBean data) {
        // New tags go to the end of the list until the next reload reorders them.
        mList.add(data);
        mAdapter.notifyDataSetChanged();
    }
}
