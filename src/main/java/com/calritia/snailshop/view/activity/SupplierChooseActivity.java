/*
 * Lets the user pick a supplier name from a server list filtered by search text, or type one by
 * hand, and returns the chosen name to the caller as an activity result. init wires the title bar,
 * the list and its adapter, the search listener and the first load, in that order. Each search
 * clears the shared list, refetches, and applies a reply only if its keywords still match the
 * current search. A tapped row and the manual-entry dialog both end in submitSupplier, which
 * rejects empty names and finishes with RESULT_OK and a "supplier" extra.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SupplierChooseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SupplierChooseActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_supplier_choose_search)
    ClearEditText edSupplierChooseSearch;
    @BindView(R.id.rv_supplier_choose_list)
    RecyclerView rvSupplierChooseList;
    @BindView(R.id.srl_supplier_choose_refresh)
    SmartRefreshLayout srlSupplierChooseRefresh;

    /**
     * Latest search text; it is null until the first search, so the first load requests with null
     * keywords.
     */
    private String mKeywords;
    /**
     * Backing list handed to the adapter; it is changed in place and then followed by
     * notifyDataSetChanged, so the adapter sees the change without a new list.
     */
    private List<String> mSuppliers;
    private SupplierChooseAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceSate) {
        super.init(savedInstanceSate);

        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选择供应商");
        titleRight.setText("手动输入");

        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mSuppliers = new ArrayList<>();
        mAdapter = new SupplierChooseAdapter(mSuppliers);

        rvSupplierChooseList.setLayoutManager(new LinearLayoutManager(this));
        rvSupplierChooseList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_CC)
                .marginResId(R.dimen.margin_Twenty)
                .showLastDivider()
                .build());

        // The adapter is bound to the RecyclerView before setEmptyView, because the empty layout
        // is inflated by its resource id against the bound list.
        mAdapter.bindToRecyclerView(rvSupplierChooseList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Both pull gestures are off, so the list reloads only when the search text changes.
        srlSupplierChooseRefresh.setEnableLoadMore(false);
        srlSupplierChooseRefresh.setEnableRefresh(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mSuppliers directly; that works because the adapter
                // displays this same list.
                submitSupplier(mSuppliers.get(position));
            }
        });

        edSupplierChooseSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                // The old rows are removed at once, so results for a previous search never stay on
                // screen while the new request is in flight.
                mKeywords = keywords;
                mSuppliers.clear();
                mAdapter.notifyDataSetChanged();

                getSuppliers();
            }
        });
    }

    private void initData() {
        // The first load runs with mKeywords still null.
        getSuppliers();
    }

    private void getSuppliers() {
        // Snapshot of the keywords for this request, later compared with mKeywords. For example,
        // if the user types "ab" and then "abc", a late reply for "ab" no longer matches and is
        // dropped. TextUtils.equals treats two nulls as equal, so the first load still applies.
        final String keywords = mKeywords;
        NetApi.getInstance().getSupplierList(keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<String>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<String>> response) {
                        super.onNextWithCatchError(response);

                        // An error, a null payload or the reply to an older search leaves the list
                        // untouched. After a search that means the empty list cleared above.
                        if (TextUtils.equals(keywords, mKeywords)
                                && !response.isError() && response.getData() != null) {
                            // Clear before addAll so the list is replaced, not extended; two
                            // replies for the same keywords would otherwise list every supplier
                            // twice.
                            mSuppliers.clear();
                            mSuppliers.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Back leaves without setting a result.
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        // Typed text goes through the same submitSupplier path as a tapped row, so it gets the
        // same empty check.
        new MaterialDialog.Builder(this)
                .title("供应商")
                .input("请输入供应商名称", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        submitSupplier(input);
                    }
                })
                .show();
    }

    private void submitSupplier(CharSequence supplier) {
        // The keyboard is closed before the check, so it is hidden even when the name is rejected.
        KeyBoardUtils.closeKeybord(edSupplierChooseSearch, this);
        // TextUtils.isEmpty is true for both null and zero length; in either case the activity
        // stays open and shows a message.
        if (TextUtils.isEmpty(supplier)) {
            showMsg("名称不能为空！");
            return;
        }
        Intent intent = new Intent();
        // Sent as a String under the key "supplier"; the caller must read that key.
        intent.putExtra("supplier", supplier.toString());
        setResult(RESULT_OK, intent);
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_supplier_choose;
    }
}
