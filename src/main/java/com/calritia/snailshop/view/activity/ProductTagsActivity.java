/*
 * Shows product tags as wrapping chips in one of two modes chosen by the launching intent. In
 * choose mode, tapping toggles each tag's checked flag and the complete button hands the list to
 * the presenter. In preview mode, the passed tags are only displayed. The list received under
 * "tags" becomes mList and is shared with mAdapter, so flags set by taps live on those beans. In
 * choose mode, tags are fetched on start and merged with the passed ones by tag id, and onResult
 * sends the list back to the caller.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.contract.ProductTagsContract;
import com.calritia.snailshop.presenter.ProductTagsPresenterImpl;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.view.adapter.ProductTagsAdapter;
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

public class ProductTagsActivity extends BaseNewActivity implements ProductTagsContract.ProductTagsView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_product_tag_add)
    TextView tvProductTagAdd;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private ArrayList<ProductTagBean> mList;
    private ProductTagsAdapter mAdapter;
    private ProductTagsPresenterImpl mPresenter;
    /**
     * True when opened through startForPreview; it hides the complete and add controls, ignores
     * item taps and skips the initial fetch.
     */
    private boolean isPreview;

    /**
     * The caller must handle the result for request; the returned intent carries the tag list
     * under "tags", as built in onResult.
     */
    public static void startForChoose(Activity activity, ArrayList<ProductTagBean> tags, int request) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", tags);
        bundle.putBoolean("is_preview", false);
        Intent i = new Intent(activity, ProductTagsActivity.class);
        i.putExtras(bundle);
        activity.startActivityForResult(i, request);
    }

    /**
     * Started without a result, so nothing comes back to the caller.
     */
    public static void startForPreview(Activity activity, ArrayList<ProductTagBean> tags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", tags);
        bundle.putBoolean("is_preview", true);
        Intent i = new Intent(activity, ProductTagsActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    @Override
    protected int getContentViewId() {
        mPresenter = new ProductTagsPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_product_tags;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // May stay null if the extras lack "tags"; initView then substitutes an empty list.
            mList = bundle.getParcelableArrayList("tags");
            isPreview = bundle.getBoolean("is_preview", false);
        }
        initView();
        initEvent();
        // Preview relies only on the passed tags, so no fetch is made.
        if (!isPreview) {
            mPresenter.getTags();
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        titleName.setText("商品标签");
        // Preview hides both the complete button and the add button; choose mode shows the
        // complete label.
        if (isPreview) {
            titleRight.setVisibility(View.GONE);
            tvProductTagAdd.setVisibility(View.GONE);
        } else {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText(R.string.complete);
        }
        // Row direction with wrapping lays tags out left to right and moves a tag to the next line
        // when it no longer fits.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        // Padding is 20dp on each side and 10dp on top, converted to pixels, with none at the
        // bottom.
        rvSimple.setPadding(DensityUtil.dip2px(this, 20.0F),
                DensityUtil.dip2px(this, 10.0F),
                DensityUtil.dip2px(this, 20.0F),
                0);
        rvSimple.setLayoutManager(manager);
        rvSimple.addItemDecoration(new GridDividerItemDecoration(15, 0));
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mAdapter = new ProductTagsAdapter(mList);
        // The adapter's icon is shown only in choose mode.
        mAdapter.setShowIcon(!isPreview);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        // Refresh and load-more are both off, so the refresh layout only hosts the list.
        srlSimple.setEnableRefresh(false);
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In preview mode taps do nothing, so checked flags stay as they were passed in.
                if (isPreview) {
                    return;
                }
                ProductTagBean data = mList.get(position);
                // Flips the flag on the bean itself, which is the same object later handed to
                // chooseConfirm.
                data.setChecked(!data.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_product_tag_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Passes the whole list, checked and unchecked; any result comes back through
                // onResult.
                mPresenter.chooseConfirm(this, mList);
                break;
            case R.id.tv_product_tag_add:
                //  添加标签
                new MaterialDialog.Builder(mContext)
                        .title(R.string.tag_add)
                        .positiveColorRes(R.color.color_theme)
                        .negativeColorRes(R.color.color_theme)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .input("新增标签（不超过七个字）", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The typed text becomes a new bean; it is appended only when
                                // onTagAddSuccess runs.
                                mPresenter.addTag(new ProductTagBean(input.toString()));
                            }
                        })
                        .inputRange(1, 7)         //设置输入字数
                        .show();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips the call when the dialog is already up, so overlapping requests show it once.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String errorMsg) {
        // errorMsg is not displayed here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissLoading();
        }
    }

    @Override
    public void showList(List<ProductTagBean> data) {
        // A null list leaves mList as it was but still refreshes the adapter.
        if (data != null) {
            // With nothing passed in, the fetched tags are taken as they are.
            if (mList.isEmpty()) {
                mList.addAll(data);
            } else {
                // Copies each old checked flag onto the fetched bean with the same tag_id. For
                // example, if tag 3 was passed checked and the fetch returns tags 3 and 5, tag 3
                // stays checked and tag 5 keeps the flag it arrived with. Passed tags absent from
                // the fetch are dropped.
                for (ProductTagBean newData : data) {
                    for (ProductTagBean oldData : mList) {
                        if (newData.getTag_id() == oldData.getTag_id()) {
                            newData.setChecked(oldData.isChecked());
                            break;
                        }
                    }
                }
                // Cleared only after the merge, since the loop above still reads the old beans.
                mList.clear();
                mList.addAll(data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagAddSuccess(ProductTagBean data) {
        // The new tag goes to the end, with whatever checked flag the bean carries.
        mList.add(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ArrayList<ProductTagBean> tags) {
        // The list goes back to the caller of startForChoose under "tags", then the screen closes.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("tags", tags);
        setResult(RESULT_OK, intent);
        finish();
    }
}
