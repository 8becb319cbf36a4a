/*
 * Shows the products of one stocktaking that are not yet filled, lets the user tick some or all of
 * them, and asks the presenter to fill the ticked ones. Intent extras build mBean, whose
 * stocktaking id drives every paged product request. Each response arrives in
 * showInventoryProductList, which appends rows to mList (shared with the adapter) and re-counts
 * the selection. The select-all box, row clicks, page loads and the confirm button all go through
 * getCountChose, which returns the ticked ids and updates the total label. Confirming opens a
 * dialog whose entry callback sends the ids to the presenter; the filledProduct view callback then
 * leads to completeInventory.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.InventoryEditCompleteAdapter;
import com.calritia.snailshop.contract.InventoryEditCompleteContract;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.helper.LRecyclerViewHelper;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.InventoryEditCompletePresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the presenter's view and as the callback of the confirm dialog it opens, so
 * entryCallBack must recognise that dialog's tag.
 */
@Deprecated
public class InventoryEditCompleteActivity extends BaseNewActivity implements InventoryEditCompleteContract.InventoryEditCompleteView, RemindDialog.RemindDialogCallBack {

    @BindView(R.id.ll_editComplete_back)
    LinearLayout llBack;
    @BindView(R.id.recycler_edit_complete)
    LRecyclerView mRecycler;
    @BindView(R.id.tv_editComplete_total)
    TextView tvTotal;
    @BindView(R.id.tv_editComplete_money)
    TextView tvMoney;
    @BindView(R.id.tv_editComplete_confirm)
    TextView tvConfirm;
    @BindView(R.id.cb_edComplete_all)
    CheckBox cbEdCompleteAll;
    /**
     * Rows shown by the adapter; the same list object is handed to the adapter, so it is changed
     * in place and each change is followed by notifyDataSetChanged.
     */
    private List<InventoryProductListBean.ListBean> mList;
    private InventoryEditCompleteAdapter mAdapter;
    /**
     * Holds the intent extras so they can be used for requests and passed on to the next screen.
     */
    private InventoryListBean.ListBean mBean;
    private LRecyclerViewHelper mHelper;
    /**
     * 1-based number of the last page requested; refreshData resets it to 1.
     */
    private int mCurrentPage=1;
    /**
     * Page count and total item count from the latest response's pager; both stay 0 until a
     * response with a list arrives.
     */
    private int mCountPage;
    private int mDataCount;
    /**
     * Assigned during injection; the field is not private so the members injector can set it
     * directly.
     */
    @Inject
    InventoryEditCompletePresenterImpl mPresenter;

    @Override
    protected void initInject() {
        super.initInject();
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Injection must run before attachView, otherwise mPresenter would still be null here.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Missing int extras default to 0, so a caller that omits inventoryId leads to a request
        // for stocktaking id 0.
        super.init(savedInstanceState);
        mBean = new InventoryListBean.ListBean();
        mBean.setName(getIntent().getStringExtra("inventoryName"));
        mBean.setMark(getIntent().getStringExtra("inventoryMark"));
        mBean.setUser_id(getIntent().getIntExtra("userId",0));
        mBean.setStocktaking_id(getIntent().getIntExtra("inventoryId",0));
        // initRecycler must run before the first request, because the response appends to mList
        // and notifies mAdapter, and both are created there.
        initRecycler();
        initEvent();
        mPresenter.getInventoryProducts(mBean.getStocktaking_id(),mCurrentPage);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mHelper = new LRecyclerViewHelper((mRecycler));
        mHelper.setRefreshHeader();
        mHelper.setRefreshFooter();
        mAdapter = new InventoryEditCompleteAdapter(this, mList);
        mHelper.setRecyclerAdapter(mAdapter);
        mHelper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // refreshData starts a new request for page 1 after clearing the rows.
                refreshData();
                mRecycler.refreshComplete(15);

            }

            @Override
            public void onLoadMore() {
                // mCountPage and mCurrentPage come from the last response's pager. Paging stops
                // when there is a single page or the current page is the last one. No page is
                // requested while no page count is known.
                if (mCurrentPage >= mCountPage){
                    mRecycler.setNoMore(mCountPage > 0);
                    mRecycler.refreshComplete(15);
                }else {
                    mCurrentPage++;
                    mPresenter.getInventoryProducts(mBean.getStocktaking_id(),mCurrentPage);
                    mRecycler.refreshComplete(15);
                }
            }
        });
        // Each row click recomputes the ticked ids and the total label.
        mAdapter.setOnItemClickListener(new InventoryEditCompleteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                getCountChose();
            }
        });
    }

    private void initEvent() {
        // Toggling select-all overwrites is_filled on every loaded row, discarding individual
        // choices. With an empty list nothing changes. Rows loaded later take the box's state in
        // showInventoryProductList.
        cbEdCompleteAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ArrayUtils.nullOrEmpty(mList)){
                for (InventoryProductListBean.ListBean listBean : mList) {
                    listBean.setIs_filled(isChecked ? 1: 0);
                }
                mAdapter.notifyDataSetChanged();
                getCountChose();
            }
        });
    }

    /**
     * Clears the rows before requesting page 1 so the new page is not appended to stale rows.
     * setNoMore(false) re-enables load-more after an earlier end of paging.
     */
    private void refreshData(){
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 1;
        mRecycler.setNoMore(false);
        mPresenter.getInventoryProducts(mBean.getStocktaking_id(),mCurrentPage);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_edit_complete;
    }

    @OnClick({R.id.ll_editComplete_back, R.id.tv_editComplete_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_editComplete_back:
                finish();
                break;
            case R.id.tv_editComplete_confirm:
                // The ids are recomputed from the rows here; an empty result stops before the
                // dialog opens.
                List<Integer> ids = getCountChose();
                if (ids.isEmpty()){
                    showMsg("未选择商品");
                    return;
                }
                // The second constructor argument is the tag handed back to entryCallBack, which
                // matches on it to decide what to do.
                new RemindDialog(this,"商品补齐")
                        .setTitle("是否确认补齐？")
                        .setMid("点击“补齐”后，库存数量将自动变更为实际清点数量")
                        .setCancelColor(R.color.blackText)
                        .setEntryColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认补齐")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(this)
                        .showDialog();
                break;
        }
    }
    /**
     * Collects the id of each row whose is_filled is 1 and counts them for the label. When nothing
     * is loaded, it returns an empty list and leaves the label untouched. For example, rows with
     * is_filled 1, 0, 1 yield the ids of the first and third rows and the label "2 种商品".
     */
    public List<Integer> getCountChose() {
        List<Integer> list = new ArrayList<>();
        if (mList == null || mList.size() == 0) {
            return list;
        }
        int sum = 0;
        for (InventoryProductListBean.ListBean listBean : mList) {
            if (listBean.getIs_filled() == 1) {
                sum++;
                // deviation and price values are read but not used
                listBean.getStocks_deviation();
                listBean.getPrice_deviation();
                list.add(listBean.getId());

                if (listBean.getStocks_deviation()>=0){
                    listBean.getStocks_deviation();
                    listBean.getStocks_deviation();
                    listBean.getIn_price();
                }else {
                    listBean.getStocks_deviation();
                    listBean.getStocks_deviation();
                    listBean.getIn_price();
                }
            }
        }
        // When select-all is checked, the label shows the pager's total count rather than
        // the number of loaded rows.
        if (cbEdCompleteAll.isChecked()){
            // For instance, with 20 of 45 rows loaded and select-all on, the label reads 45 while
            // the returned list holds 20 ids.
            sum = mDataCount;
        }

        tvTotal.setText(String.format("%d 种商品", sum));
        return list;
    }

    @Override
    public void showInventoryProductList(InventoryProductListBean list){
        if (list.getList() == null){
            return;
        }
        mCountPage = list.getPager().getPageCount();
        mDataCount = list.getPager().getCount();
        for (InventoryProductListBean.ListBean listBean : list.getList()) {
            if (listBean.getIs_filled()!=1){
                listBean.setIs_filled(cbEdCompleteAll.isChecked()?1:0);
                mList.add(listBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        getCountChose();
    }

    @Override
    public void filledProduct(){
         // A successful fill ends this screen the same way as completing the inventory.
         completeInventory();
    }

    @Override
    public void completeInventory(){
        // Passes the same stocktaking extras on with activityKind 3. It finishes this screen
        // together with the instances held by InventoryEditActivity and InventoryCompleteActivity,
        // so the user does not return to them.
        Intent intent = new Intent();
        intent.setClass(this,InventoryCompleteActivity.class);
        intent.putExtra("activityKind",3);
        intent.putExtra("inventoryName",mBean.getName());
        intent.putExtra("inventoryMark",mBean.getMark());
        intent.putExtra("inventoryId",mBean.getStocktaking_id());
        intent.putExtra("userId",mBean.getUser_id());
        startActivity(intent);
        finish();
        InventoryEditActivity.instance.finish();
        InventoryCompleteActivity.instance.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from holding this view after destruction.
        if (mPresenter != null){
            mPresenter.detachView();
        }
    }

    @Override
    public void entryCallBack(String str) {
        switch (str){
            case "商品补齐":
                // Sends the ticked ids plus the select-all state, since the ids cover only the
                // rows loaded so far.
                mPresenter.filledProducts(getCountChose(),mBean.getStocktaking_id(),cbEdCompleteAll.isChecked());
                break;
        }
    }

    @Override
    public void cancelCallBack(String str) {

    }
}
