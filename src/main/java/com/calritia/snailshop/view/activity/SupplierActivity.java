/*
 * Shows a searchable, paged list of suppliers and either returns the tapped supplier to the caller
 * or opens its procurement logs, depending on the is_choose extra. getList fetches one page of 15
 * and hands it to showList, which merges it into mList and advances mCurrentPage. Refresh, new
 * search text, an OK result from the add or edit screen and a successful delete all restart from
 * page 1. A long press offers edit or delete for the pressed row, and delete asks for confirmation
 * before calling the server.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.bean.SupplierListBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SupplierListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.mvp.ui.activity.ProcurementLogsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SupplierActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.ed_supplier_search)
    ClearEditText edSupplierSearch;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    /**
     * Next page to request: reset to 1 before a fresh load and raised by one only after a page
     * that reports more data.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the last page's pager; while false, load-more ends in the no-more-data state
     * instead of sending a request.
     */
    private boolean isHaveMoreData;
    /**
     * Search keyword sent with every request; null until the user types.
     */
    private String kw;
    private List<SupplierBean> mList;
    private SupplierListAdapter mAdapter;
    /**
     * Row last tapped or long-pressed; the menu callback reads it later to find the supplier.
     */
    private int mCurrentPosition;
    /**
     * Request codes for the add and edit screens; either one, when its result is OK, reloads the
     * list.
     */
    private final int REQ_ADD = 0;
    private final int REQ_EDIT = 1;
    /**
     * True when opened to pick a supplier, so a tap finishes with the choice instead of opening
     * its logs.
     */
    private boolean isChoose = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isChoose = bundle.getBoolean("is_choose", false);
        }
        initView();
        initEvent();
        getList(true);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("供应商");
        titleSubtitle.setVisibility(View.VISIBLE);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.add);
        mList = new ArrayList<>();
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SupplierListAdapter(mList);
        // The adapter reads mList directly, so the list is changed in place and followed by
        // notifyDataSetChanged rather than replaced.
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {

        edSupplierSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String p_editstr) {
                super.searchInput(p_editstr);
                SupplierActivity.this.kw = p_editstr;
                getList(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            // In choose mode the whole SupplierBean goes back under the supplier extra with
            // RESULT_OK; otherwise only its id is passed on.
            if (isChoose) {
                Intent intent = new Intent();
                intent.putExtra("supplier", mList.get(mCurrentPosition));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, ProcurementLogsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("supplier_id", mList.get(mCurrentPosition).getSupplier_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            showItemsDialog();
            return true;
        });

        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only requests the next page when the last response said more exist; mCurrentPage
                // was already advanced in showList.
                if (isHaveMoreData) {
                    getList(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(true);
            }
        });

    }

    private void showItemsDialog() {
        new MaterialDialog.Builder(mContext)
                .items("编辑", "删除")
                .itemsColorRes(R.color.color_33)
                .itemsCallback((dialog, v, position, text) -> {
                    // The id is read when a menu item is chosen: position 0 opens the edit screen
                    // for a result, and any other position starts the delete confirmation.
                    int supplierId = mList.get(mCurrentPosition).getSupplier_id();
                    if (position == 0) {
                        Intent intent = new Intent(this, SupplierDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("supplier_id", supplierId);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQ_EDIT);
                    } else {
                        delSupplier(supplierId, true);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_ADD || requestCode == REQ_EDIT) {
            getList(true);
        }
    }

    /**
     * Example with 15 per page: a fresh load of 15 rows whose pager reports more clears the list,
     * stores 15 rows, moves mCurrentPage to 2 and shows 15人; a load-more of 8 rows reporting no
     * more appends them for 23 and leaves the page at 2, so the next load-more ends with
     * no-more-data.
     */
    private void showList(List<SupplierBean> list, Pager pager) {
        // A response without list or pager empties the list but leaves the count in the subtitle
        // unchanged.
        if (list == null || pager == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Checked before the page counter is raised below, so only the first page replaces old
        // rows.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        isHaveMoreData = pager.isHaveMorePage();
        if (isHaveMoreData) {
            mCurrentPage++;
            // Clears any earlier no-more-data state whenever more pages exist, so load-more works
            // again after a new search or refresh.
            srlSimple.resetNoMoreData();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The subtitle counts rows loaded so far, not the server's total.
        titleSubtitle.setText(mList.size() + "人");
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String result) {
        // Stops both the refresh and the load-more animation, whichever one started the request.
        mLoadingDialog.dismissLoadingSoon("");
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                startActivityForResult(new Intent(SupplierActivity.this, SupplierDetailsActivity.class), REQ_ADD);
                break;
        }
    }

    private void delSupplier(int id, boolean isShowTips) {
        // Ids of zero or below are ignored without a request.
        if (id <= 0) {
            return;
        }
        // The first call only shows the confirm dialog; confirming calls this method again with
        // false, which sends the delete.
        if (isShowTips) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("确认删除？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .onPositive((dialog, which) -> {
                        delSupplier(id, false);
                    })
                    .show();
            return;
        }
        NetApi
                .getInstance()
                .moduleOne()
                .delSupplier(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::disProgress)
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            // A successful delete reloads from page 1 so the removed row
                            // disappears.
                            getList(true);
                        }
                    }
                });
    }

    private void getList(boolean loadStatus) {
        // True restarts from page 1; false requests the page already stored in mCurrentPage.
        if (loadStatus) {
            mCurrentPage = 1;
        }
        NetApi
                .getInstance()
                .moduleOne()
                .getSuppliers(kw, mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(null))
                .subscribe(new BaseSubscriber<BaseEntity<SupplierListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SupplierListBean> entity) {
                        super.onNextWithCatchError(entity);
                        // A failed response or one with no data shows the server message and
                        // leaves the list unchanged.
                        if (entity.isSuccess() && entity.getData() != null) {
                            showList(entity.getData().getList(), entity.getData().getPager());
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }

}
