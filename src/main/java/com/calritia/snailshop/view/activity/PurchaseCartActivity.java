/*
 * Shows one brand's purchase cart, lets the user change spec quantities, selections and folding,
 * and starts checkout. The brand comes from the "brand_id" extra, and every cart request sends it.
 * Each request returns the whole updated cart, and refreshCart uses it to rewrite mCart, the
 * shared mCartProduct list, the total and the select-all control. Product and spec interactions
 * set mIsModify, and leaving through the title button or the back key returns RESULT_OK only when
 * that flag is set. Checkout needs at least one chosen product, asks the server to build an order,
 * then opens the confirmation screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PurchaseCartAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseCartActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView               titleName;
    @BindView(R.id.title_right)
    TextView               titleRight;
    @BindView(R.id.srl_purchase_cart_refresh)
    SmartRefreshLayout     srlPurchaseCartRefresh;
    @BindView(R.id.rv_purchase_cart_list)
    RecyclerView           rvPurchaseCartList;
    @BindView(R.id.tv_purchase_cart_submit)
    TextView               tvPurchaseCartSubmit;
    @BindView(R.id.tv_purchase_cart_total)
    TextView               tvPurchaseCartTotal;
    @BindView(R.id.tv_purchase_cart_choose)
    TextView               tvPurchaseCartChoose;
    @BindView(R.id.ll_purchase_cart_choose)
    LinearLayout           llPurchaseCartChoose;
    private PurchaseCartAdapter mAdapter;
    /**
     * Handed to the adapter once and refilled in place by refreshCart, so the adapter always shows
     * the latest server cart.
     */
    private List<ProductBean>             mCartProduct;
    /**
     * Falls back to 0 when the starting intent has no "brand_id" extra.
     */
    private int                      mBrandId;
    /**
     * Starts false, which matches the initial "折叠" title text set in initView.
     */
    private boolean                  mIsFoldSpc;
    /**
     * Last cart returned by the server; only refreshCart writes it.
     */
    private PurchaseCartBean         mCart;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("品牌购物车");
        titleRight.setText("折叠");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
    }

    private void initRecycler() {
        mCartProduct = new ArrayList<>();
        mAdapter = new PurchaseCartAdapter(mCartProduct);
        rvPurchaseCartList.setLayoutManager(new LinearLayoutManager(this));
        rvPurchaseCartList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.color_F7)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvPurchaseCartList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击选中
                mIsModify = true;
                // Sends the product's current is_choice, and editCartChoose flips it, so 1
                // requests 0 and any other value requests 1.
                editCartChoose(mCartProduct.get(position).getId(), mCartProduct.get(position).getIs_choice());
            }
        });
        // Spec-level clicks arrive with both the owning product and the spec, and are routed to
        // productClick.
        mAdapter.setmListener(new PurchaseCartAdapter.ItemChildClick() {
            @Override
            public void itemClick(int viewId, ProductBean productBean, SpecificationsBean spcBean) {
                productClick(viewId, productBean, spcBean);
            }
        });
    }

    private void initData() {
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        getPurchaseCart();
    }

    private void productClick(int viewId, final ProductBean productBean, final SpecificationsBean spcBean) {
        // Set for every spec click, even one that ends in no request, such as a count dialog
        // closed with empty input.
        mIsModify = true;
        switch (viewId) {
            case R.id.tv_item_pcs_count:
                showCountDialog(productBean.getId(), spcBean);
                break;
            case R.id.rl_item_pcs_minus:
                // Because adjustSpcNum floors at 1, pressing minus at count 1 still sends 1; at
                // count 3 it sends 2.
                adjustSpcNum(spcBean.getNum() - 1, spcBean);
                editCartCount(productBean.getId(), spcBean);
                break;
            case R.id.rl_item_pcs_add:
                // Capped at stock: with stock 5 and count 5, plus computes 6, clamps back to 5,
                // and still sends the request.
                adjustSpcNum(spcBean.getNum() + 1, spcBean);
                editCartCount(productBean.getId(), spcBean);
                break;
            case R.id.tv_item_pcs_del:
                showDelDialog(productBean.getId(), spcBean);
                break;
            case R.id.ll_item_pcs_root:
                // Passes the current choice, which editCartSpcChoose inverts before sending.
                editCartSpcChoose(productBean.getId(), spcBean, spcBean.getIs_choice());
                break;
        }
    }

    private void showDelDialog(final int product_id, final SpecificationsBean spcBean) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否删除该商品规格")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Zero is written directly instead of through adjustSpcNum, whose floor of
                        // 1 would turn it into 1.
                        spcBean.setNum(0);
                        editCartCount(product_id, spcBean);
                    }
                })
                .show();
    }

    private void showCountDialog(final int product_id, final SpecificationsBean spcBean) {
        new MaterialDialog.Builder(this)
                .title("商品数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtils.saveInt(spcBean.getNum()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input sends nothing and leaves the count as it was.
                        if (TextUtils.isEmpty(input))
                            return;
                        // The parsed value is clamped: "0" becomes 1, and "99" with stock 10
                        // becomes 10.
                        int num = NumberUtils.saveInt(input.toString());
                        adjustSpcNum(num, spcBean);
                        editCartCount(product_id, spcBean);
                    }
                })
                .show();
    }

    /**
     * Raises the count to at least 1, then caps it at stock. With stock 5, a request of 7 becomes 5.
     */
    private void adjustSpcNum(int num, SpecificationsBean spcBean) {
        // With stock 0, a count first raised to 1 is then capped back to 0, because the stock
        // check runs second.
        num = num < 1 ? 1 : num;
        num = num > spcBean.getStocks() ? spcBean.getStocks() : num;
        // Changes the bean on screen before the server answers; refreshCart later replaces the
        // list with the server's copy.
        spcBean.setNum(num);
    }

    private void getPurchaseCart() {
        NetApi.getInstance().moduleOne()
                .getPurchaseCart(mBrandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCart(response.getData());
                        }
                    }
                });
    }

    private void editCartCount(int productId, SpecificationsBean spcBean) {
        NetApi.getInstance().moduleOne()
                .editPurchaseCartCount(mBrandId,
                        productId,
                        Collections.singletonList(spcBean),
                        0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCart(response.getData());
                        }
                    }
                });
    }

    private void editCartChoose(int productId, int isChoose) {
        NetApi.getInstance().moduleOne()
                .editPurchaseCartChoose(mBrandId,
                        productId,
                        isChoose == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCart(response.getData());
                        }
                    }
                });
    }

    private void editCartSpcChoose(int productId, SpecificationsBean spcBean, int isChoose) {
        NetApi.getInstance().moduleOne()
                .editPurchaseCartChoose(mBrandId,
                        productId,
                        Collections.singletonList(spcBean),
                        isChoose == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCart(response.getData());
                        }
                    }
                });
    }

    private void refreshCart(PurchaseCartBean data) {
        mCart = data;
        // The server's actual_price is formatted by NumberUtils.saveTwo and placed inside a
        // coloured font tag, which Html.fromHtml renders.
        tvPurchaseCartTotal.setText(Html.fromHtml(String.format("合计：<font color=\"#1377FF\">¥%s</font>", NumberUtils.saveTwo(data.getActual_price()))));
        mCartProduct.clear();
        // When the cart has no product list, mCartProduct stays empty and the adapter shows its
        // empty view.
        if (mCart.getProducts() != null)
            mCartProduct.addAll(mCart.getProducts());
        mAdapter.notifyDataSetChanged();
        // Select-all is true only if no product has is_choice 0. An empty cart therefore counts as
        // all chosen and shows "取消全选".
        boolean isAllChoose = true;
        for (ProductBean product : mCartProduct) {
            if (product.getIs_choice() == 0) {
                isAllChoose = false;
                break;
            }
        }
        llPurchaseCartChoose.setSelected(isAllChoose);
        tvPurchaseCartChoose.setText(isAllChoose ? "取消全选" : "全选");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_cart;
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_purchase_cart_submit, R.id.ll_purchase_cart_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsModify();
                break;
            case R.id.title_right:
                // The text is picked from the old flag before it flips: unfolded (false) shows
                // "展开" once folded, and back again.
                titleRight.setText(mIsFoldSpc ? "折叠" : "展开");
                mIsFoldSpc = !mIsFoldSpc;
                mAdapter.setmIsFoldSpc(mIsFoldSpc);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_purchase_cart_submit:
                initOrder();
                break;
            case R.id.ll_purchase_cart_choose:
                // refreshCart set the selected state, so a fully chosen cart sends 0 to clear all
                // choices and otherwise sends 1 to choose all.
                if (llPurchaseCartChoose.isSelected())
                    editCartAllChoose(0);
                else
                    editCartAllChoose(1);
                break;
        }
    }

    private void editCartAllChoose(int isChoose) {
        NetApi.getInstance().moduleOne()
                .editPurchaseCartAllChoose(mBrandId, isChoose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCart(response.getData());
                        }
                    }
                });
    }

    private void initOrder() {
        boolean hasChoose = false;
        // Checks the local list from the last refresh; one product with is_choice 1 is enough to
        // continue.
        for (ProductBean product : mCartProduct) {
            if (product.getIs_choice() == 1) {
                hasChoose = true;
                break;
            }
        }
        if (!hasChoose) {
            showMsg("请选择商品后结算");
            return;
        }
        NetApi.getInstance().moduleOne()
                .initPurchaseOrderFromCart(mBrandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            toOrder(response.getData());
                        }
                    }
                });
    }

    private void toOrder(PurchaseOrderBean orderBean) {
        Intent intent = new Intent(this, PurchaseOrderConfirmActivity.class);
        intent.putExtra("order", orderBean);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQ_ORDER);
    }

    /**
     * Request code used only by toOrder for the order confirmation screen.
     */
    private final int REQ_ORDER = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_ORDER:
                    // A confirmed order changes the cart, so the screen is marked modified and
                    // reloads from the server.
                    mIsModify = true;
                    getPurchaseCart();
                    break;
            }
        }
    }

    /**
     * Starts false. Product and spec clicks and a confirmed order set it, and finishIsModify reads
     * it.
     */
    private boolean mIsModify;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through the same result logic as the title back button;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsModify();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIsModify() {
        // Without a modification no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (mIsModify) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
