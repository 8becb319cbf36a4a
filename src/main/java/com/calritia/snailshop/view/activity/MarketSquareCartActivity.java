/*
 * Shows the market square shopping cart grouped by store and lets the user select, recount,
 * delete, clear and check out items against the server. init sets up the title, the list and its
 * listeners, then loads the cart. Every edit request that returns a cart sends it through
 * refreshCarts, which updates the total, the select-all control and the store list the adapter
 * displays. mCart keeps the last cart received and gates clearing and select-all until a cart has
 * loaded. Checkout asks the server to initialise an order and opens the confirmation screen with
 * the returned data, and the cart is reloaded whenever the activity restarts.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareCartAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketSquareCartActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_ms_cart_list)
    RecyclerView rvMsCartList;
    @BindView(R.id.ll_ms_cart_all)
    LinearLayout llMsCartAll;
    @BindView(R.id.tv_ms_cart_all)
    TextView tvMsCartAll;
    @BindView(R.id.tv_ms_cart_price)
    TextView tvMsCartPrice;
    @BindView(R.id.ll_ms_cart_buy)
    LinearLayout llMsCartBuy;

    /**
     * Last cart returned by the server; it stays null until the first successful load, and while
     * null, clear and select-all do nothing.
     */
    private MarketSquareCartBean mCart;
    /**
     * Store rows shown by the adapter; refreshCarts refills this same list object rather than
     * replacing it.
     */
    private List<MarketSquareCartBean.StoreInfoBean> mCarts;
    private MarketSquareCartAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_cart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before initEvent attaches listeners to it, and the
        // request started by initData fills mCarts and notifies mAdapter when it answers.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("购物车");
        titleRight.setText("清空");
    }

    private void initRecycler() {
        mCarts = new ArrayList<>();
        mAdapter = new MarketSquareCartAdapter(mCarts);
        rvMsCartList.setLayoutManager(new LinearLayoutManager(this));
        // Transparent dividers sized by margin_Twenty act only as gaps between store rows.
        rvMsCartList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Twenty)
                .color(Color.TRANSPARENT)
                .build());
        mAdapter.bindToRecyclerView(rvMsCartList);
        // Shown while the list has no rows, which also covers the time before the first cart
        // response arrives.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a store row flips the selection of that whole store; position is used
                // directly as an index into mCarts.
                editStoreChoose(mCarts.get(position).getStore_id(), mCarts.get(position).getIs_choice());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the arrow inside a store row is handled here; it opens that store's home
                // page by store id.
                switch (view.getId()) {
                    case R.id.fl_msc_arrow:
                        toStore(mCarts.get(position).getStore_id());
                        break;
                }
            }
        });
        // Clicks inside a product row come through the adapter's own callback, carrying the
        // clicked view id and the product.
        mAdapter.setmListener(new MarketSquareCartAdapter.ItemChildClick() {
            @Override
            public void itemClick(int id, ProductBean bean) {
                productClick(id, bean);
            }
        });
    }

    private void initData() {
        getCart();
    }

    private void toStore(int store) {
        Intent intent = new Intent(MarketSquareCartActivity.this, MarketStoreHomeActivity.class);
        intent.putExtra("store_id", store);
        startActivity(intent);
    }

    private void productClick(int id, ProductBean bean) {
        // Add and minus send the new absolute count, e.g. a cart_num of 3 sends 4 or 2; minus from
        // 1 sends 0, the same count the delete dialog sends.
        switch (id) {
            case R.id.cl_msc_root:
                editCartChoose(bean.getProduct_id(), bean.getIs_choice());
                break;
            case R.id.rl_msc_add:
                editCartCount(bean.getProduct_id(), bean.getCart_num() + 1);
                break;
            case R.id.rl_msc_minus:
                editCartCount(bean.getProduct_id(), bean.getCart_num() - 1);
                break;
            case R.id.tv_msc_count:
                showCountDialog(bean);
                break;
            case R.id.tv_msc_del:
                showDelDialog(bean.getProduct_id());
                break;
        }
    }

    /**
     * After the user confirms, deletion is requested as a count of 0 through editCartCount.
     */
    private void showDelDialog(int product_id) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否删除该商品")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editCartCount(product_id, 0);
                    }
                })
                .show();
    }

    private void showCountDialog(ProductBean product) {
        new MaterialDialog.Builder(this)
                .title("商品数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtils.saveInt(product.getCart_num()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // An empty entry sends nothing; otherwise the parsed number is sent as the
                        // product's new count.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        int count = NumberUtils.saveInt(input.toString());
                        editCartCount(product.getProduct_id(), count);
                    }
                })
                .show();
    }

    /**
     * Loads the full cart; an error response or missing data leaves the current list unchanged.
     */
    private void getCart() {
        NetApi.getInstance().moduleOne().getMarketSquareCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        refreshCarts(bean.getData());
                    }
                });
    }


    /**
     * Sets a product's quantity to an absolute count; the server replies with the updated cart,
     * which replaces the one on screen.
     */
    private void editCartCount(int id, int count) {
        NetApi.getInstance().moduleOne().editMarketSquareCartNumber(id, count, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        refreshCarts(bean.getData());
                    }
                });
    }

    private void editCartChoose(int id, int is_choice) {
        // Sends the opposite of the current choice flag: 1 becomes 0 and any other value becomes
        // 1, so a product with is_choice 0 is sent 1.
        NetApi.getInstance().moduleOne().editMarketSquareCartChoose(id, is_choice == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        refreshCarts(bean.getData());
                    }
                });
    }

    private void editStoreChoose(int id, int is_choice) {
        // Same toggle as editCartChoose, applied to one whole store keyed by its store id.
        NetApi.getInstance().moduleOne().editMarketSquareCartStoreChoose(id, is_choice == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        refreshCarts(bean.getData());
                    }
                });
    }

    /**
     * Single place where a server cart reaches the screen: the total price with two decimals, the
     * select-all label and state, then the store rows.
     */
    private void refreshCarts(MarketSquareCartBean cart) {
        mCart = cart;
        tvMsCartPrice.setText(String.format("合¥%s", NumberUtils.saveTwo(cart.getActual_price())));
        if (cart.getIs_all_choice() == 1) {
            tvMsCartAll.setText("取消全选");
            llMsCartAll.setSelected(true);
        } else {
            tvMsCartAll.setText("全选");
            llMsCartAll.setSelected(false);
        }
        // Cleared and refilled in place, keeping the list object the adapter was constructed with;
        // a null store list leaves the cart showing empty.
        mCarts.clear();
        if (cart.getStore_info() != null) {
            mCarts.addAll(cart.getStore_info());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the back button, clear, select-all and buy controls, choosing each case by the
     * clicked view's id.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_ms_cart_all, R.id.ll_ms_cart_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                showClearDialog();
                break;
            case R.id.ll_ms_cart_all:
                editCartAllChoose();
                break;
            case R.id.ll_ms_cart_buy:
                initOrder();
                break;
        }
    }

    private void showClearDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认清空购物车？")
                .negativeText("取消")
                .positiveText("清空")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearMarketSquareCart();
                    }
                })
                .show();
    }

    private void clearMarketSquareCart() {
        // Nothing can be cleared until a cart has been loaded.
        if (mCart == null) {
            return;
        }
        // Disabled while the request is in flight to stop duplicate clears. It is re-enabled when
        // the request finishes.
        titleRight.setEnabled(false);
        NetApi.getInstance().moduleOne().clearMarketSquareCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        // Re-enabled before the error check so a rejected request still frees the
                        // button; on success the cart is fetched again, because this reply carries
                        // no cart.
                        titleRight.setEnabled(true);
                        if (bean.isError()) {
                            return;
                        }
                        getCart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors signalled by the stream arrive here instead of in
                        // onNextWithCatchError, so the button is re-enabled on this path too.
                        super.onError(e);
                        titleRight.setEnabled(true);
                    }
                });
    }

    private void editCartAllChoose() {
        if (mCart == null) {
            return;
        }
        // Stays disabled until the reply or error arrives, so a second tap cannot send another
        // toggle built from the same stale mCart flag.
        llMsCartAll.setEnabled(false);
        // Sends the inverse of the cart-wide flag: when is_all_choice is 1 it asks for 0,
        // otherwise for 1.
        NetApi.getInstance().moduleOne().editMarketSquareCartAllChoose(mCart.getIs_all_choice() == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                        super.onNextWithCatchError(bean);
                        llMsCartAll.setEnabled(true);
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        refreshCarts(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llMsCartAll.setEnabled(true);
                    }
                });
    }

    private void initOrder() {
        // With no store rows there is nothing to buy.
        if (mCarts.isEmpty()) {
            showMsg("请选择商品后结算");
            return;
        }
        // Scans for the first selected product; finding one sends a single order request and
        // returns, so one tap sends at most one request.
        for (MarketSquareCartBean.StoreInfoBean bean : mCarts) {
            if (bean.getProducts() == null) {
                continue;
            }
            for (ProductBean child : bean.getProducts()) {
                if (child.getIs_choice() == 1) {
                    llMsCartBuy.setEnabled(false);
                    NetApi.getInstance().moduleOne().initMarketSquareOrder(0,0,0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindLifecycle(this))
                            .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                                @Override
                                public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> bean) {
                                    super.onNextWithCatchError(bean);
                                    // Re-enabled before the error check so a rejected order still
                                    // frees the buy button.
                                    llMsCartBuy.setEnabled(true);
                                    if (bean.isError()) {
                                        return;
                                    }

                                    // Opens the confirmation screen with the order data from the
                                    // server.
                                    submitOrder(bean.getData());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    llMsCartBuy.setEnabled(true);
                                }
                            });
                    return;
                }
            }
        }
        // Reached when stores are present but no product in any of them is selected.
        showMsg("请选择商品后结算");
    }

    private void submitOrder(MarketSquareCartBean bean){
        Intent intent = new Intent(this, MarketSquareConfirmOrderActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, llMsCartBuy, "order");
        Bundle bgBundle = options.toBundle();
        intent.putExtra("kind", 0);
        intent.putExtra("data", bean);
        startActivity(intent, bgBundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cart each time the activity returns from being stopped, for example after
        // visiting a store or the order confirmation, so the list matches the server's current
        // cart.
        getCart();
    }
}
