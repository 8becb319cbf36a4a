/*
 * Drives a cash-register checkout screen: it loads categories, products and the cashier cart from
 * NetApi with RxJava, doing the request on the io scheduler, delivering on the main thread and
 * binding to a lifecycle. The last cart the server returned is kept as mCart, with its line items
 * in mCarts. That copy marks chosen counts on product rows and supplies the member whose level
 * gates activity items. Nearly every cart edit returns the whole cart, which resetCart stores and
 * pushes to the view. When an activity needs a member who is not yet picked, the wanted action
 * waits in mCashActivityCache and is replayed after editCashCartMember(id, true) succeeds; other
 * screens hear of cart changes through EventBus CashCartRefresh posts.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashActivityChooseBean;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.contract.SunmiCashContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CashFreeCombinationActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.calritia.snailshop.view.customview.CashCombinationTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener of CashCombinationTipDialog, which calls back into itemClick with the
 * user's choice.
 */
public class SunmiCashPresenterImpl extends SimplePresenter<SunmiCashContract.View>
        implements CashCombinationTipDialog.Listener {
    /**
     * Last cart returned by the server; null until the first successful cart response, and its
     * member info is what checkVipLevel reads.
     */
    private CashCartInfo mCart;
    /**
     * Current product filter; a keyword search sets the category to 0 and a category pick sets the
     * keywords to an empty string.
     */
    private String mKeywords;
    private int mCategoryId;
    /**
     * Next page to request from getCashProducts; a refresh sets it back to 1 and each non-final
     * page advances it.
     */
    private int mCurrentPage = 1;
    /**
     * Line items of mCart, cleared and refilled in place on every reset so the same list object is
     * kept; checkProducts matches product rows against it.
     */
    private List<CashCartInfo.ProductsBean> mCarts;
    /**
     * Action held back until a member is chosen: is_dialog true means a choice from the
     * combination dialog (free_product), false means a product row.
     */
    private CashActivityChooseBean mCashActivityCache;

    /**
     * mContext is later cast to AppCompatActivity and Lifecycleable, so it has to be an activity
     * that implements both.
     */
    public SunmiCashPresenterImpl(Context context) {
        mContext = context;
        mCarts = new ArrayList<>();
    }

    public CashCartInfo getmCart() {
        return mCart;
    }

    /**
     * Compares only cart_type, and returns false when either cart is null.
     */
    public boolean checkIsOneCart(CashCartInfo cart) {
        if (cart == null || mCart == null) return false;
        return cart.getCart_type() == mCart.getCart_type();
    }

    /**
     * Hands the activity list to the view; error responses stop after BaseSubscriber's own
     * handling.
     */
    public void getCashActicitys() {
        NetApi.getInstance().getCashActicitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<CashActivityInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CashActivityInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()) return;
                        if (mView == null) return;
                        mView.showActivitys(listBaseEntity.getData());
                    }
                });
    }

    /**
     * First step of loading the screen: categories are fetched with type 1, then passed on to
     * getCashCart(categories), so the view gets them only once the cart request answers. doFinally
     * hides the progress whether the request succeeds or fails.
     */
    public void getCategory() {
        NetApi.getInstance().getProductCategory(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (mView == null) return;
                        mView.disProgress();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()) return;
                        if (mView == null) return;
                        getCashCart(listBaseEntity.getData());
                    }
                });
    }

    /**
     * Loads the cashier cart for the fixed cart type and cash-out id. It shows the categories on
     * every response, success or error.
     */
    public void getCashCart(List<CategoryInfo> categories) {
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        // When the view already has a member, the member is posted to the server
                        // again; that request runs on its own and calls resetCart when it returns.
                        if (mView.getMemberId() > 0) {
                            editCashCartMember(mView.getMemberId());
                        }
                        if (!cashCartInfoBaseEntity.isError() && mView != null && cashCartInfoBaseEntity.getData() != null) {
                            resetCart(cashCartInfoBaseEntity);
                        } else if (cashCartInfoBaseEntity.isError()) {
                            // On an error response the server message is shown in a dialog whose
                            // one button clears the whole cart.
                            showClearTip(cashCartInfoBaseEntity.getMessage());
                        }
                        mView.showCategory(categories);
                    }
                });
    }

    /**
     * cancelable(false) leaves the positive button, which calls clearCashCart, as the only way to
     * close the dialog.
     */
    private void showClearTip(String message) {
        new MaterialDialog.Builder(mContext).title("温馨提示").content(DefaultUtil.getString(message, ""))
                .positiveText("一键清空").cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearCashCart();
                    }
                }).show();
    }

    /**
     * Deletes the entire cart. It is bound to the activity's lifecycle through mContext rather
     * than to mView.
     */
    private void clearCashCart() {
        NetApi.getInstance().delCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        ToastUtils.showSingleToast("已清空购物车");
                        resetCart(cashCartInfoBaseEntity);
                        // Posted after resetCart so the event carries the emptied cart now held in
                        // mCart.
                        EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
                    }
                });
    }

    /**
     * Requests the pending-order count for the current shop; the shop id string is turned into an
     * int by NumberUtils.stringToInt.
     */
    public void getPendingOrderSize() {
        if (mView == null) return;
        Map<String, Integer> params = new HashMap<>();
        // shopId is the only request parameter.
        params.put("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        NetApi.getInstance().getCartCount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        if (integerBaseEntity.isError()) return;
                        if (mView == null) return;
                        if (integerBaseEntity.getData() == null) return;
                        mView.showPendingOrderSize(integerBaseEntity.getData());
                    }
                });
    }

    /**
     * Reloads the cart without asking the view to re-mark the product list.
     */
    public void getCashCart() {
        getCashCart(false);
    }

    /**
     * With isRefreshProductList true the view also gets resetCash, so the product list can be
     * re-marked; getProducts uses this after a refreshed first page.
     */
    public void getCashCart(boolean isRefreshProductList) {
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        if (mView == null) return;
                        if (cashCartInfoBaseEntity.getData() == null) return;
                        resetCart(cashCartInfoBaseEntity);
                        if (isRefreshProductList)
                            mView.resetCash(cashCartInfoBaseEntity.getData());
                    }
                });
    }

    /**
     * A new search always starts from page 1 and drops the category filter.
     */
    public void searchProducts(String keywords) {
        this.mCurrentPage = 1;
        mKeywords = keywords;
        mCategoryId = 0;
        getProducts(true);
    }

    /**
     * Selecting a category clears the keywords; the page is reset by getProducts(true).
     */
    public void getProducts(int categoryId) {
        mKeywords = "";
        mCategoryId = categoryId;
        getProducts(true);
    }

    /**
     * Fetches one page with the current filter and the view's member id. Example: pager
     * currentPage 2 of pageCount 5 sets mCurrentPage to 3 and isLastPage false; currentPage 5 of 5
     * gives isLastPage true and leaves mCurrentPage unchanged. A response without a pager is shown
     * as the last page.
     */
    public void getProducts(boolean isRefresh) {
        if (isRefresh) mCurrentPage = 1;
        NetApi.getInstance().getCashProducts(mCategoryId, mView.getMemberId(), mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (mView == null) return;
                        mView.disProgress();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<ProductListInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductListInfo> productListInfoBaseEntity) {
                        super.onNextWithCatchError(productListInfoBaseEntity);
                        if (mView == null) return;
                        if (productListInfoBaseEntity.isError()) return;
                        if (productListInfoBaseEntity.getData() == null) return;

                        // Sets chooseCount from mCarts before the rows reach the view, so they
                        // show the quantities already in the cart.
                        checkProducts(productListInfoBaseEntity.getData().getProducts());
                        ProductListInfo.PagerBean pager = productListInfoBaseEntity.getData().getPager();
                        if (pager == null) {
                            mView.showProducts(productListInfoBaseEntity.getData().getProducts(), isRefresh, true);
                            return;
                        }
                        boolean isLastPage = false;
                        if (pager.getCurrentPage() >= pager.getPageCount()) {
                            isLastPage = true;
                        } else {
                            mCurrentPage = pager.getCurrentPage() + 1;
                        }
                        mView.showProducts(productListInfoBaseEntity.getData().getProducts(), isRefresh, isLastPage);
                        // A refresh also reloads the cart with isRefreshProductList true, so the
                        // list is re-marked against the newest cart.
                        if (isRefresh)
                            getCashCart(true);
                    }
                });
    }

    /**
     * Resets each row to 0 and then scans every cart line. Activity rows (activity_id not 0) match
     * on activity_id, and other rows match on product_id, whatever the line's activity. When
     * several lines match, the last one's num wins. Example: a plain product 7 with a cart line
     * for product 7 of num 2 gets chooseCount 2.
     */
    public void checkProducts(List<ProductListInfo.ProductsBean> list) {
        if (list == null || mCarts == null) return;
        for (ProductListInfo.ProductsBean productsBean : list) {
            productsBean.setChooseCount(0);
            for (CashCartInfo.ProductsBean cart : mCarts) {
                if (productsBean.getActivity_id() != 0) {
                    if (productsBean.getActivity_id() == cart.getActivity_id()) {
                        productsBean.setChooseCount(cart.getNum());
                    }
                } else {
                    if (productsBean.getProduct_id() == (cart.getProduct_id())) {
                        productsBean.setChooseCount(cart.getNum());
                    }
                }
            }
        }
    }

    /**
     * Takes a cart given by the caller instead of fetching one; the view is not refreshed here.
     * When the cart has no lines every row is zeroed, so productList must be non-null in that
     * case.
     */
    public void resetCartProducts(CashCartInfo cartInfo, List<ProductListInfo.ProductsBean> productList) {
        if (cartInfo == null) return;
        mCart = cartInfo;
        List<CashCartInfo.ProductsBean> carts = cartInfo.getProducts();
        mCarts.clear();
        if (carts == null || carts.size() == 0) {
            for (ProductListInfo.ProductsBean product : productList) {
                product.setChooseCount(0);
            }
            return;
        }
        mCarts.addAll(carts);
        checkProducts(productList);

    }

    /**
     * Prefilled with the row's current chosen count. isToast is passed as true, so the combination
     * tip can still appear.
     */
    public void showEditNumDialog(ProductListInfo.ProductsBean product) {
        new MaterialDialog.Builder(mContext).title("商品数量")
                .negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER).input(NumberUtils.saveInt(product.getChooseCount())
                , "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        // The text is turned into an int by NumberUtils.stringToInt before the
                        // cart is edited.
                        editCashCartNum(product, NumberUtils.stringToInt(input.toString()), true);
                    }
                }).show();
    }

    /**
     * Checks run in this order, each one ending the call. First comes the combination tip, shown
     * only when isToast is set, the row has no activity, it has combination offers and it is not
     * in the cart yet. Next is the member level check for activity rows, then stock unless
     * is_server is 1, and last a negative count.
     */
    public void editCashCartNum(ProductListInfo.ProductsBean product, int num, boolean isToast) {
        if(isToast && product.getActivity_id() == 0 && product.getMarketing_activity_combination() != null && product.getMarketing_activity_combination().size() > 0 && product.getChooseCount() == 0) {
            CashCombinationTipDialog.newInstance(product, num).addListener(this).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "combination");
            return;
        }

        // checkVipLevel has already shown a toast or the member dialog. The row is cached so a
        // later member pick can add it, and that replay always uses a count of 1.
        if (product.getActivity_id() != 0 && !checkVipLevel(product.getActivity_levels())) {
            mCashActivityCache = new CashActivityChooseBean(false, product, null);
            return;
        }
        // Activity rows only get a toast; plain rows get a dialog that offers to add stock.
        if (product.getIs_server() != 1 && num > product.getStocks()) {
            if (product.getActivity_id() != 0) {
                ToastUtils.showSingleToast(String.format("\"%s\"库存不足!", product.getName()));
            } else {
                showStockDialog(product);
            }
            return;
        }
        if (num < 0) return;
        // Sends the product and activity ids with 0 for the other two ids; a count of 0 is sent as
        // it is.
        NetApi.getInstance().editCashCartNum(product.getProduct_id(), product.getActivity_id(), 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        resetCart(cashCartInfoBaseEntity);
                        mView.updateProductChooseCount();
                    }
                });
    }

    /**
     * Adds an activity by its id alone, with product id 0; checkAddAndChangeNum uses it during a
     * replay.
     */
    private void editCashCartNum(MarketingBean.ListBean product, int num) {
        if (num < 0) return;
        NetApi.getInstance().editCashCartNum(0, product.getActivity_id(), 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        resetCart(cashCartInfoBaseEntity);
                        mView.updateProductChooseCount();
                    }
                });
    }


    /**
     * With is_more set the plain product is added, and isToast is false so the tip dialog is not
     * shown again. Otherwise the free product choice is cached before any check, so it can be
     * replayed once a member is picked.
     */
    @Override
    public void itemClick(ProductListInfo.ProductsBean productCache, int num, MarketingBean.ListBean free_product, boolean is_more) {
        if (is_more) {
            editCashCartNum(productCache,num,false);
            return;
        }
        mCashActivityCache = new CashActivityChooseBean(true, null, free_product);
        // combination_type 1 opens the combination picking screen instead of adding to the cart
        // directly.
        if (free_product.getCombination_type() == 1) {
            toChooseFreeCombination(free_product.getActivity_id(), free_product.getActivity_levels_list(), free_product.getMarketing_activity_group());
            return;
        }
        boolean isVip = true;
        if (free_product.getActivity_id() != 0) {
            isVip = checkVipLevel(free_product.getActivity_levels_list());
        }
        if (!isVip) return;
        // Adds exactly one unit of the activity; only resetCart runs on success, with no
        // updateProductChooseCount call.
        NetApi.getInstance().editCashCartNum(0, free_product.getActivity_id(), 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        resetCart(cashCartInfoBaseEntity);
                    }
                });
    }


    /**
     * Edits an existing cart line; the input holds a hint and starts empty.
     */
    public void showEditNumDialog(CashCartInfo.ProductsBean product) {
        new MaterialDialog.Builder(mContext).title("商品数量")
                .negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER).input("请输入下单商品数量"
                , "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        editCashCartNum(product, NumberUtils.stringToInt(input.toString()));
                    }
                }).show();
    }

    /**
     * Stock is checked only when the count goes up. Example: a line with num 5 and stocks 3 may be
     * set to 4, since 4 > 5 is false, but 6 is blocked because 6 > 5 and 6 > 3. The line's
     * activity_auto_id and split_out_id are sent so the exact line is edited.
     */
    public void editCashCartNum(CashCartInfo.ProductsBean product, int num) {
        if (product.getIs_server() != 1 && num > product.getNum() && num > product.getStocks()) {
            ToastUtils.showSingleToast("商品库存不足！");
            return;
        }
        NetApi.getInstance().editCashCartNum(product.getProduct_id(), product.getActivity_id(), product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()) return;
                        // Does not call resetCart; the new cart reaches listeners only through the
                        // CashCartRefresh event.
                        EventBus.getDefault().post(new EventTags.CashCartRefresh(listBaseEntity.getData()));
                    }
                });
    }

    /**
     * Asks for confirmation before clearCashCart empties the cart.
     */
    public void showClearDialog() {
        new MaterialDialog.Builder(mContext).title("温馨提示").content("是否清空购物车？")
                .negativeText("取消").positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearCashCart();
                    }
                })
                .show();
    }

    /**
     * Stores a pending product action with no checks; it runs only if editCashCartMember(id, true)
     * later succeeds.
     */
    public void setProductCache(ProductListInfo.ProductsBean product) {
        mCashActivityCache = new CashActivityChooseBean(false, product, null);
    }

    /**
     * The member gate applies only to a non-zero activity id. The raw cast needs free_products to
     * be an ArrayList at runtime.
     */
    public void toChooseFreeCombination(int activiyId, List<Integer> levels, List<FreeCombinationBean> free_products) {
        if (activiyId != 0 && !checkVipLevel(levels)) {
            return;
        }
        Intent intent = new Intent(mContext, CashFreeCombinationActivity.class);
        intent.putExtra("activity_id", activiyId);
        intent.putParcelableArrayListExtra("free_products", (ArrayList) free_products);
        mContext.startActivity(intent);
    }

    // 检查会员等级
    private boolean checkVipLevel(List<Integer> levels) {
        // A null list or -1 lets anyone join. Without a cart or member the member dialog is shown
        // and false returned. A 0 in the list then admits any member. Otherwise the member's
        // level_id must be listed. Example: levels [2, 3] with member level 3 gives true; level 1
        // gives a toast and false.
        if (levels == null) return true;
        if (levels.contains(-1)) return true;
        if (mCart == null || mCart.getMember_info() == null) {
            showMemberTipDialog(levels);
            return false;
        }
        if (levels.contains(0)) return true;
        if (mCart.getMember_info().getLevel() == null) {
            ToastUtils.showSingleToast("当前会员无法参加该活动");
            return false;
        }
        boolean is_contains = levels.contains(mCart.getMember_info().getLevel().getLevel_id());
        if (!is_contains) {
            ToastUtils.showSingleToast("当前会员无法参加该活动");
        }
        return is_contains;
    }

    /**
     * Confirming hands the allowed levels to the view so it can open member selection.
     */
    private void showMemberTipDialog(final List<Integer> levels) {
        new MaterialDialog.Builder(mContext).title("温馨提示").content("当前活动仅会员可参加，是否立即选择会员？")
                .negativeText("取消").positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mView != null)
                            mView.toChooseMember(levels);
                    }
                })
                .show();
    }

    /**
     * Confirming sends the product to the view's stock screen.
     */
    private void showStockDialog(final ProductListInfo.ProductsBean product) {
        new MaterialDialog.Builder(mContext).title("温馨提示").content(String.format("\"%s\"库存不足，是否去增加库存？", product.getName()))
                .negativeText("取消").positiveText("增加库存")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mView != null)
                            mView.toStock(product);
                    }
                })
                .show();
    }

    /**
     * isAdd is false here, so a pending cached action is dropped and not replayed.
     */
    public void editCashCartMember(int memberId) {
        editCashCartMember(memberId, false);
    }

    /**
     * Binds the member to the cart on the server, stores the returned cart, posts a refresh event
     * and then handles the cached action.
     */
    public void editCashCartMember(int memberId, boolean isAdd) {
        NetApi.getInstance().editCashCartMember(memberId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError()) return;
                        if (mView == null) return;
                        if (cashCartInfoBaseEntity.getData() == null) return;
                        resetCart(cashCartInfoBaseEntity);
                        EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
                        // Runs after resetCart, so the replayed action sees the new member in
                        // mCart when checkVipLevel reads it.
                        checkAddAndChangeNum(isAdd);
                    }
                });
    }

    /**
     * Replays the cached action at most once and then always clears the cache. For a dialog
     * choice, combination_type 1 opens the picking screen, and any other type adds one unit of the
     * activity. For a product row, combination_type 1 also opens the screen; otherwise
     * editCashCartNum(product, 1, false) runs its member and stock checks again.
     */
    private void checkAddAndChangeNum(boolean isAdd) {
        if (isAdd && mCashActivityCache != null) {
            if (mCashActivityCache.isIs_dialog() && mCashActivityCache.getFree_product() != null) {
                if (mCashActivityCache.getFree_product().getCombination_type() == 1) {
                    toChooseFreeCombination(mCashActivityCache.getFree_product().getActivity_id(), mCashActivityCache.getFree_product().getActivity_levels_list(), mCashActivityCache.getFree_product().getMarketing_activity_group());
                } else {
                    editCashCartNum(mCashActivityCache.getFree_product(), 1);
                }
            } else if (!mCashActivityCache.isIs_dialog() && mCashActivityCache.getProduct() != null) {
                if (mCashActivityCache.getProduct().getCombination_type() == 1) {
                    toChooseFreeCombination(mCashActivityCache.getProduct().getActivity_id(), mCashActivityCache.getProduct().getActivity_levels(), mCashActivityCache.getProduct().getMarketing_activity_group());
                } else {
                    editCashCartNum(mCashActivityCache.getProduct(), 1, false);
                }
            }
            // Cleared after the replay call returns, so a cache set during that call is dropped as
            // well.
            mCashActivityCache = null;
        } else {
            mCashActivityCache = null;
        }
    }

    /**
     * The input accepts decimals and is prefilled with the sale price from NumberUtils.saveTwo.
     * The product id is passed in separately from the row.
     */
    public void showEditPriceDialog(ProductListInfo.ProductsBean product, final int productId) {
        new MaterialDialog.Builder(mContext).title("修改售价")
                .negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(NumberUtils.saveTwo(product.getOut_price())
                , "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        // Example: "12.5" parses to 12.5 and is sent, while "-1" passes the number
                        // check but is rejected here.
                        double price = NumberUtils.string2Double(input.toString());
                        if (price < 0) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        updateProductOutPrice(productId, price);
                    }
                }).show();
    }

    /**
     * On success the view is given the price that was sent, not a value read from the response.
     */
    private void updateProductOutPrice(final int productId, final double price) {
        NetApi.getInstance().updateProductOutPrice(productId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        if (o.isError()) return;
                        if (mView == null) return;
                        mView.updateProductPrice(price);
                    }
                });
    }

    /**
     * The view receives the isCommon value that was requested once the server accepts it.
     */
    public void updateProductCommon(final int productId, final int isCommon) {
        NetApi.getInstance().updateProductCommon(productId, isCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        if (o.isError()) return;
                        if (mView == null) return;
                        mView.updateProductCommon(isCommon);
                    }
                });
    }

    /**
     * The response data must be non-null, since it is read without a check. chooseCount on product
     * rows is not recomputed here; that happens in checkProducts.
     */
    private void resetCart(final BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
        mCart = cashCartInfoBaseEntity.getData();
        mCarts.clear();
        if (cashCartInfoBaseEntity.getData().getProducts() != null)
            mCarts.addAll(cashCartInfoBaseEntity.getData().getProducts());
        mView.refreshCart(cashCartInfoBaseEntity.getData());
    }
}
