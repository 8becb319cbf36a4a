/*
 * Shows the market cart grouped by store and lets the user change quantities, select products or
 * whole stores, select all, clear the cart and start checkout. Each change is a request through
 * NetApi; when the reply carries cart data, refreshCarts stores it in mCart, refills mCarts and
 * redraws the totals, the select-all bar and the list, so the shown state comes from the server's
 * latest reply. onLazyInitView must have built mCarts and mAdapter before any reply reaches
 * refreshCarts. onSupportVisible reloads the cart each time the fragment becomes visible, and
 * every request is tied to the fragment lifecycle through RxLifecycleUtils.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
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
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketSquareConfirmOrderActivity;
import com.calritia.snailshop.view.activity.MarketStoreHomeActivity;
import com.calritia.snailshop.view.adapter.MarketSquareCartAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SnailMarketCartFragment extends BaseFragment {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_sm_cart_list)
    RecyclerView rvSmCartList;
    @BindView(R.id.tv_sm_cart_all)
    TextView tvSmCartAll;
    @BindView(R.id.ll_sm_cart_all)
    LinearLayout llSmCartAll;
    @BindView(R.id.tv_sm_cart_price)
    TextView tvSmCartPrice;
    @BindView(R.id.tv_sm_cart_choose)
    TextView tvSmCartChoose;
    @BindView(R.id.ll_sm_cart_buy)
    LinearLayout llSmCartBuy;
    /**
     * The adapter is built around mCarts itself, so refreshCarts updates that list in place and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private MarketSquareCartAdapter mAdapter;
    /**
     * Store groups from the latest cart reply, shared with mAdapter; it must be cleared and
     * refilled, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<MarketSquareCartBean.StoreInfoBean> mCarts;
    /**
     * Latest cart reply, null until the first successful load; clearMarketSquareCart and
     * editCartAllChoose do nothing while it is null, and the select-all toggle reads its
     * is_all_choice flag.
     */
    private MarketSquareCartBean mCart;


    public static SnailMarketCartFragment newInstance() {
        // The Bundle is empty, and this class reads no arguments from it.
        Bundle args = new Bundle();
        SnailMarketCartFragment fragment = new SnailMarketCartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_cart;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // Order matters: initRecycler creates mAdapter before initEvent attaches listeners to it,
        // and initData is empty.
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        titleName.setText("集市购物车");
        titleRight.setText("清空");
    }

    private void initRecycler() {
        mCarts = new ArrayList<>();
        mAdapter = new MarketSquareCartAdapter(mCarts);
        rvSmCartList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A transparent divider only adds a gap of margin_Twenty between store cards.
        rvSmCartList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.margin_Twenty).color(Color.TRANSPARENT).build());
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so the adapter
        // is bound first; the empty view shows whenever mCarts has no stores.
        mAdapter.bindToRecyclerView(rvSmCartList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Tapping a store row toggles the whole store; editStoreChoose sends the opposite of the
        // store's current is_choice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                editStoreChoose(mCarts.get(position).getStore_id(),mCarts.get(position).getIs_choice());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the arrow child is handled, which opens the store page; other child clicks
                // are ignored.
                switch (view.getId()) {
                    case R.id.fl_msc_arrow:
                        int storeId = mCarts.get(position).getStore_id();
                        toStore(storeId);
                        break;
                }
            }
        });

        // Clicks inside a product row come through the adapter's own listener, carrying the
        // clicked view id and that row's product.
        mAdapter.setmListener(new MarketSquareCartAdapter.ItemChildClick() {
            @Override
            public void itemClick(int i, ProductBean bean) {
                productClick(i, bean);
            }
        });
    }

    private void toStore(int storeId) {
        Intent intent = new Intent(_mActivity, MarketStoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    private void productClick(int i, ProductBean bean) {
        // The clicked view id picks the action. For cart_num 3, minus sends 2 and plus sends 4;
        // the count label opens a number dialog and the delete label asks for confirmation first.
        switch (i) {
            case R.id.cl_msc_root:
                editCartChoose(bean.getProduct_id(),bean.getIs_choice());
                break;
            case R.id.rl_msc_minus:
                editCartCount(bean.getProduct_id(),bean.getCart_num()-1);
                break;
            case R.id.rl_msc_add:
                editCartCount(bean.getProduct_id(),bean.getCart_num()+1);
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
     * Deleting is done as editCartCount with a quantity of 0, and only after the user confirms.
     */
    private void showDelDialog(int product_id) {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("是否删除该商品")
                .negativeText("取消")
                .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {@Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
                editCartCount(product_id,0);
            }
        })
                .show();

    }

    private void showCountDialog(ProductBean product) {
        // The input is prefilled with the current count and limited to digits; empty input closes
        // the dialog without a request, otherwise the parsed number becomes the new quantity.
        new MaterialDialog.Builder(_mActivity)
                .title("商品数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtils.saveInt(product.getCart_num()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        int count = NumberUtils.saveInt(input.toString());
                        editCartCount(product.getProduct_id(),count);

                    }
                }).show();

    }


    /**
     * Full reload of the cart. A reply with an error or with no data leaves the shown cart as it
     * was.
     */
    private void getCart() {
        NetApi.getInstance().moduleOne().getMarketSquareCart()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCarts(response.getData());
                        }
                    }
                });

    }

    /**
     * kind is the new absolute quantity, as passed by productClick (cart_num plus or minus 1), the
     * count dialog or the delete dialog (0). The third argument is always 0, and the returned cart
     * is drawn through refreshCarts.
     */
    private void editCartCount(int productId, int kind) {
        NetApi.getInstance().moduleOne().editMarketSquareCartNumber(productId,kind,0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCarts(response.getData());
                        }
                    }
                });

    }

    private void editCartChoose(int productId,int isChoice) {
        // Sends the opposite of the current flag: 1 becomes 0 and any other value becomes 1. For
        // example, an unselected product with isChoice 0 sends 1.
        NetApi.getInstance().moduleOne().editMarketSquareCartChoose(productId,isChoice==1?0:1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCarts(response.getData());
                        }
                    }
                });
    }

    private void editStoreChoose(int storeId, int isChoice) {
        // Same toggle as editCartChoose, applied to every product of one store through its store
        // id.
        NetApi.getInstance().moduleOne().editMarketSquareCartStoreChoose(storeId,isChoice==1?0:1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                        super.onNextWithCatchError(response);
                        if (!response.isError() && response.getData() != null) {
                            refreshCarts(response.getData());
                        }
                    }
                });
    }

    /**
     * Only writer of mCart and mCarts after setup; each edit request, the full reload and the
     * select-all request end here.
     */
    private void refreshCarts(MarketSquareCartBean cart) {
        mCart = cart;
        // Footer shows the payable total from actual_price and the selected count from choice_num,
        // each formatted through NumberUtils.
        tvSmCartPrice.setText(String.format("合¥%s",NumberUtils.saveTwo(cart.getActual_price())));
        tvSmCartChoose.setText(String.format("结算(%s)",NumberUtils.saveInt(cart.getChoice_num())));
        // Only the value 1 counts as all selected; the bar's selected state and its label both
        // follow it.
        if (cart.getIs_all_choice() == 1) {
            tvSmCartAll.setText("取消全选");
            llSmCartAll.setSelected(true);
        } else {
            tvSmCartAll.setText("全选");
            llSmCartAll.setSelected(false);
        }
        mCarts.clear();
        // A reply with null store_info leaves mCarts empty, so the list shows the empty view.
        if (cart.getStore_info() != null) {
            mCarts.addAll(cart.getStore_info());
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.ll_sm_cart_all, R.id.ll_sm_cart_buy, R.id.title_left,R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sm_cart_all:
                editCartAllChoose();
                break;
            case R.id.ll_sm_cart_buy:
                initOrder();
                break;
            case R.id.title_left:
                _mActivity.finish();
                break;
            case R.id.title_right:
                showClearDialog();
                break;
        }
    }

    /**
     * Clearing starts only from the positive button, after the user confirms.
     */
    private void showClearDialog() {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("是否确认清空购物车？")
                .negativeText("取消")
                .positiveText("清空").onPositive(new MaterialDialog.SingleButtonCallback() {@Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
                clearMarketSquareCart();
            }
        })
                .show();
    }

    private void clearMarketSquareCart() {
        // Nothing has loaded yet, so there is no cart to clear.
        if (mCart == null) {
            return;
        }
        // Disabled while the clear request is in flight, so repeated taps don't send duplicate
        // requests. Re-enabled when the request finishes.
        titleRight.setEnabled(false);
        NetApi.getInstance().moduleOne().clearMarketSquareCart()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        titleRight.setEnabled(true);
                        if (response.isError()) {
                            return;
                        }
                        // The clear reply is an untyped BaseEntity with no cart, so the cart is
                        // fetched again to redraw the now empty list.
                        getCart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                    }
                });

    }

    private void editCartAllChoose() {
        // Without a loaded cart there is no current select-all flag to invert.
        if (mCart == null) {
            return;
        }
        // Disabled until the request finishes, so the toggle can't be sent twice against the same
        // snapshot.
        llSmCartAll.setEnabled(false);
        // The request asks for the opposite of the flag last drawn: 1 sends 0, and any other value
        // sends 1.
        NetApi.getInstance().moduleOne().editMarketSquareCartAllChoose(mCart.getIs_all_choice()==1?0:1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                        super.onNextWithCatchError(response);
                        llSmCartAll.setEnabled(true);
                        if (response.isError() || response.getData() == null) {
                            return;
                        }
                        refreshCarts(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llSmCartAll.setEnabled(true);
                    }
                });
    }

    private void initOrder() {
        // With no stores there is nothing to check out, so only the message is shown.
        if (mCarts.isEmpty()) {
            showMsg("请选择商品后结算");
            return;
        }

        // Looks for the first product with is_choice 1 across all stores, skipping stores with
        // null products; the order request is sent once and the method returns at that first
        // match.
        for (MarketSquareCartBean.StoreInfoBean store : mCarts) {
            if (store.getProducts() == null) {
                continue;
            }
            for (ProductBean product : store.getProducts()) {
               if(product.getIs_choice()==1){
                   // Blocks repeat taps until the request finishes and re-enables the button.
                   llSmCartBuy.setEnabled(false);
                   NetApi.getInstance().moduleOne().initMarketSquareOrder(0,0,0)
                           .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                           .compose(RxLifecycleUtils.bindLifecycle(this))
                           .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                               @Override
                               public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> response) {
                                   super.onNextWithCatchError(response);
                                   llSmCartBuy.setEnabled(true);
                                   if (response.isError()) {
                                       return;
                                   }
                                   // The reply cart is passed straight to the confirm screen.
                                   submitOrder(response.getData());

                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   llSmCartBuy.setEnabled(true);
                               }
                           });
                   return;
               }
            }
        }
        // Reached only when no product in any store is selected.
        showMsg("请选择商品后结算");

    }

    /**
     * Opens the confirm screen with kind 0 and the reply cart. The checkout bar is the shared
     * element named order, so the transition only pairs if a view on that screen uses the same
     * transition name.
     */
    private void submitOrder(MarketSquareCartBean data) {
        Intent intent = new Intent(_mActivity, MarketSquareConfirmOrderActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(_mActivity, llSmCartBuy, "order");
        Bundle bundle = options.toBundle();
        intent.putExtra("kind", 0);
        intent.putExtra("data", data);
        startActivity(intent, bundle);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sets a white status bar with light mode each time the fragment is shown, since other
        // screens may change it.
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.white),0);
        StatusBarUtil.setLightMode(_mActivity);
        // Reloads the cart on every show, so changes made on other screens appear here.
        getCart();
    }
}
