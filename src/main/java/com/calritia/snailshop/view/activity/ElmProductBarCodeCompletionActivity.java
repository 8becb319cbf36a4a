/*
 * Lets the user fill in missing bar codes for a batch of products and upload them. Product ids
 * arrive in the "ids" extra, and the matching products are loaded from NetApi into mProducts,
 * which the adapter shows directly. Tapping a row's bar code opens an input dialog, and tapping
 * its scan button starts ScanCodeActivity; both write into the row remembered in mIndex. Confirm
 * uploads the edited products once every bar code is filled, while the title button instead asks
 * the server to generate codes for all ids. Either success returns RESULT_OK and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmProductBarCodeCompletionAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElmProductBarCodeCompletionActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_elm_pbcc_list)
    RecyclerView rvElmPbccList;
    @BindView(R.id.tv_elm_pbcc_confirm)
    TextView tvElmPbccConfirm;
    /**
     * The same list instance is the adapter's data, so it is only cleared and refilled, never
     * replaced.
     */
    private List<ProductBean> mProducts;
    private ElmProductBarCodeCompletionAdapter mAdapter;
    /**
     * Ids from the intent; null when the extra is missing, which turns off both loading and
     * one-tap generation.
     */
    private List<Integer> mProductIds;
    /**
     * The row of the last tapped child view; the input dialog callback and the scan result both
     * write to this row.
     */
    private int mIndex;
    /**
     * Request code for ScanCodeActivity; onActivityResult routes only this value.
     */
    private final int REQ_BAR_CODE = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_product_bar_code_completion;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("批量补足条码");
        titleRight.setText("一键生成");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // Creates the loading dialog shown during both upload requests.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new ElmProductBarCodeCompletionAdapter(mProducts);
        rvElmPbccList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvElmPbccList);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before either action, because the dialog input and the
                // scan result arrive later and must know which product to update.
                mIndex = position;
                if (view.getId() == R.id.tv_item_elm_pbcc_bar_code) {
                    showBarCodeDialog(mProducts.get(position).getBar_code());
                } else if (view.getId() == R.id.tv_item_elm_pbcc_scan) {
                    toScanCode();
                }
            }
        });
    }

    private void initData() {
        // Without ids nothing is requested, and the list stays empty.
        mProductIds = getIntent().getIntegerArrayListExtra("ids");
        if (mProductIds == null) {
            return;
        }
        getProducts();
    }

    private void showBarCodeDialog(String code) {
        new MaterialDialog.Builder(this)
                .title("商品条码")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入商品条码", DefaultUtil.getString(code, ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input becomes an empty string, which saveElmBarCode later rejects
                        // as a missing code.
                        String s = TextUtils.isEmpty(input) ? "" : input.toString();
                        mProducts.get(mIndex).setBar_code(s);
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    private void toScanCode() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        startActivityForResult(intent, REQ_BAR_CODE);
    }

    /***
     * 获取商品数据
     */
    private void getProducts() {
        // Runs the request on the io scheduler, delivers the result on the main thread, and ties
        // the subscription to this activity through RxLifecycleUtils.bindLifecycle.
        NetApi.getInstance().moduleTwo()
                .getElmProducts(mProductIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductBean>> t) {
                        super.onNextWithCatchError(t);
                        // On an error result the current list is left unchanged.
                        if (t.isError()) {
                            return;
                        }
                        // A successful result replaces the whole list; null data leaves it empty.
                        mProducts.clear();
                        if (t.getData() != null) {
                            mProducts.addAll(t.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_elm_pbcc_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // This is the no-argument overload: a confirmation for one-tap generation, not the
                // single-product input dialog.
                showBarCodeDialog();
                break;
            case R.id.tv_elm_pbcc_confirm:
                saveElmBarCode();
                break;
        }
    }

    /**
     * 保存条码
     */
    private void saveElmBarCode() {
        if (mProducts == null) {
            return;
        }
        // Stops at the first product whose code is null or empty and names that product; nothing
        // is uploaded until all codes are filled, and an empty list passes straight to the upload.
        for (ProductBean product : mProducts) {
            if (TextUtils.isEmpty(product.getBar_code())) {
                showMsg(String.format("请补全商品'%s'的条码", product.getName()));
                return;
            }
        }
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo()
                .saveElmBarCode(mProducts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showMsg("保存失败");
                        // The loading dialog is dismissed on both the error path and the result
                        // path.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error result keeps the screen open, so the user can try again.
                        if (baseEntity.isError()) {
                            return;
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 显示一键生成条码弹窗
     */
    private void showBarCodeDialog() {
        // No ids means there is nothing to generate, so no dialog appears.
        if (mProductIds == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认一键生成系统条码，并上传商品？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        autoSaveElmBarCode();
                    }
                }).show();
    }

    /**
     * 一键生成条码并上传商品
     */
    private void autoSaveElmBarCode() {
        mLoadingDialog.showLoading("请稍等～");
        // Sends only the ids; bar codes edited on this screen are not part of this request.
        NetApi.getInstance().moduleTwo()
                .autoSaveElmBarCode(mProductIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showMsg("保存失败");
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is nothing to apply; resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_BAR_CODE:
                //扫一扫
                initScanProduct(data);
                break;
        }
    }

    /****
     * 扫描条码
     */
    private void initScanProduct(@Nullable Intent data) {
        // A non-empty "time" extra takes precedence and is stored with a "0000" prefix, so "1234"
        // becomes "00001234"; otherwise the "code" extra is stored as it is.
        String orderCode = data.getStringExtra("time");
        if (!TextUtils.isEmpty(orderCode)) {
            mProducts.get(mIndex).setBar_code("0000" + orderCode);
            mAdapter.notifyDataSetChanged();
            return;
        }
        mProducts.get(mIndex).setBar_code(data.getStringExtra("code"));
        mAdapter.notifyDataSetChanged();
    }
}
