/*
 * Runs the cashier screen. It loads product categories, the current cashier cart and pages of
 * products, and sends cart quantity, member, price and favourite changes to NetApi, handing each
 * result to the CashContract view. Every call runs on the io scheduler, is delivered on the main
 * thread and is bound to the view's lifecycle. The server cart is mirrored in mCart and its line
 * list mCarts, which resetCart rebuilds after each successful response. checkProducts then derives
 * each product's chosen count and per-category totals from those lines. Cart-changing calls pass
 * through checkBalanceTip, which may ask the cashier to confirm and then retries the same call. A
 * product or combination picked before a member switch is cached so editCashCartMember(id, true)
 * can add it afterwards.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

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
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.CashContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SingleCallback;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.CashFreeCombinationActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.calritia.snailshop.view.customview.CashCombinationTipV1Dialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.entity.Pager;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.CashCombinationData;
import com.snail.shop.bean.CashProductEntity;
import com.snail.shop.bean.CashProductListEntity;
import com.snail.shop.bean.CombinationListEntity;
import com.snail.shop.bean.TaskProductEntity;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also the listener for CashCombinationTipV1Dialog: the dialog reports the chosen combination, or
 * a plain add, through itemClick.
 */
public class CashPresenterImpl extends SimplePresenter<CashContract.View> implements CashCombinationTipV1Dialog.Listener {


    /**
     * Selected category filter for getProducts; null means no category, sent as category id 0 and
     * type 0.
     */
    private CategoryInfo.ListBean mCategory;
    private String mKeywords;
    /**
     * Shopping-card id sent with category and product requests; it stays 0 until
     * setmShoppingCardId is called.
     */
    private int mShoppingCardId;
    /**
     * 页码非0
     **/
    private int mCurrentPage = 1;
    /**
     * Line items of mCart. The same list instance is cleared and refilled by resetCart and
     * resetCartProducts, so it is never reassigned after the constructor.
     */
    private List<CashCartInfo.ProductsBean> mCarts;
    private CashCartInfo mCart;
    /**
     * The product or combination the cashier picked most recently. checkAddAndChangeNum reads it
     * after a member switch and then sets it back to null.
     */
    private CashActivityChooseBean mCashActivityCache;
    /**
     * Sent to getCashCart as 1 when true and 0 when false.
     */
    private boolean isFromHome = true;
    /**
     * Activity id remembered by toChooseTaskFreeCombination so that addCashCartFreeGroup knows
     * which activity to add to; 0 means none has been chosen.
     */
    private int mTaskActivityId = 0;
    /**
     * Category id mapped to the total quantity of cart lines in that category, rebuilt by
     * checkProducts. The getter hands out this live map, not a copy.
     */
    private final Map<Integer,Integer> mSelectCategoryMap = new HashMap<>();
    /**
     * 切换会员后加购成功时需要刷新购物车
     **/
    private boolean mRefreshProductAfterChangeMember;

    public void setmShoppingCardId(int mShoppingCardId) {
        this.mShoppingCardId = mShoppingCardId;
    }

    public CashCartInfo getmCart() {
        return mCart;
    }

    public Map<Integer, Integer> getSelectCategoryMap() {
        return mSelectCategoryMap;
    }

    public void setIsFromHome(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    public CashPresenterImpl(Context mContext) {
        this.mContext = mContext;
        mCarts = new ArrayList<>();
    }

    public void setInitKeywords(String mKeywords) {
        this.mKeywords = mKeywords;
    }

    /**
     * 是否是同一购物车
     **/
    public boolean checkIsOneCart(CashCartInfo data) {
        // Returns false when either cart is null, so a missing cart never counts as the same cart.
        if (data != null && mCart != null) {
            return data.getCart_type() == mCart.getCart_type();
        }
        return false;
    }

    /**
     * Loads the activity list for the view. Nothing is requested while the cashier is in
     * shopping-card mode.
     */
    public void getCashActicitys() {
        // 购物卡收银时不加载活动
        if (Constant.isCashShoppingCard()) return;
        NetApi.getInstance().getCashActicitys().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<List<CashActivityInfo>>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<List<CashActivityInfo>> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError() || mView == null) return;
                mView.showActivitys(baseEntity.getData());
            }
        });


    }

    public void getCategory() {
        // doFinally hides the progress indicator whether the request succeeds, fails or is
        // disposed.
        NetApi.getInstance().moduleTwo().getProductCategory(mView.getMemberId(), mShoppingCardId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (mView == null) return;
                mView.disProgress();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (listBaseEntity.isError() || mView == null) return;
                // A member id of 0 or above sends the flow through initCashCartByMember; a
                // negative id means no member is selected. Both paths show the categories only
                // after the cart response arrives.
                if (mView.getMemberId() >= 0) {
                    // 已选会员时先把购物车切换到该会员
                    initCashCartByMember(mView.getMemberId(), listBaseEntity.getData());
                } else {
                    getCashCart(listBaseEntity.getData());
                }
            }
        });
    }

    private void getCashCart(List<CategoryInfo> data) {
        // Loads the cart for first display. When the cart already has a member, editCashCartMember
        // re-applies that member, which resets the cart and posts a refresh event. Otherwise the
        // cart is reset directly. An error message offers to clear the cart.
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, isFromHome ? 1 : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (!listBaseEntity.isError() && mView != null && listBaseEntity.getData() != null) {
                    if (listBaseEntity.getData().getMember_id() > 0) {
                        // 设置用户信息，设置页面信息
                        editCashCartMember(listBaseEntity.getData().getMember_id());
                    } else {
                        resetCart(listBaseEntity);
                    }
                } else if (listBaseEntity.isError()) {
                    showClearTip(listBaseEntity.getMessage());
                }
                // The categories are shown in every branch, including error responses, so the
                // category list always appears once the cart call answers.
                mView.showCategory(data);
            }
        });
    }

    // 初始化切换用户的购物车
    private void initCashCartByMember(int memberId, List<CategoryInfo> data) {
        // Attaches the selected member to the cart before the first display and then resets the
        // cart from the server's answer.
        NetApi.getInstance().editCashCartMember(memberId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                // NOTICE_VIP is set to 1 before the error check, so it is set even when the
                // response is an error.
                Constant.NOTICE_VIP = 1;
                if (!listBaseEntity.isError() && mView != null && listBaseEntity.getData() != null) {
                    // 重新赋值购物车
                    resetCart(listBaseEntity);
                } else if (listBaseEntity.isError()) {
                    showClearTip(listBaseEntity.getMessage());
                }
                mView.showCategory(data);
            }
        });
    }

    private void showClearTip(String message) {
        // The dialog cannot be cancelled and has a single button ("clear all"), so the cashier
        // must clear the cart to continue.
        new MaterialDialog.Builder(mContext).title("温馨提示").content(DefaultUtil.getString(message, "")).positiveText("一键清空").cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                clearCashCart();
            }
        }).show();
    }

    /**
     * 清空购物车
     **/
    private void clearCashCart() {
        // Bound to the context cast to Lifecycleable rather than to the view, so mContext must
        // implement Lifecycleable.
        NetApi.getInstance().delCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError()) return;
                ToastUtils.showSingleToast("已清空购物车");
                resetCart(baseEntity);
                // Posts a refresh event carrying the now-empty cart so other screens showing the
                // cart update too.
                EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
            }
        });
    }

    public void getPendingOrderSize() {
        if (mView == null) return;
        Map<String, Integer> map = new HashMap<>();
        // The shop id is held as a string and converted with NumberUtils.stringToInt before it is
        // sent.
        map.put("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        NetApi.getInstance().getCartCount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<Integer> responseInfoBaseEntity) {
                super.onNextWithCatchError(responseInfoBaseEntity);
                if (responseInfoBaseEntity.isError() || mView == null || responseInfoBaseEntity.getData() == null)
                    return;
                mView.showPendingOrderSize(responseInfoBaseEntity.getData());
            }
        });
    }

    public void getCashCart() {
        getCashCart(false);
    }

    /**
     * 购物车更新
     *
     * @param isRefreshProductList true 时同时用新的购物车刷新收银页面
     **/
    public void getCashCart(boolean isRefreshProductList) {
        // Unlike the private overload, this one neither re-applies the member nor offers to clear
        // the cart; error and empty responses are ignored.
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, isFromHome ? 1 : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (listBaseEntity.isError() || mView == null || listBaseEntity.getData() == null)
                    return;
                resetCart(listBaseEntity);
                // resetCash is called only when the caller asked for it, which getProducts does
                // after a refreshed first page.
                if (isRefreshProductList) mView.resetCash(listBaseEntity.getData());
            }
        });
    }


    public void searchProducts(String s) {
        // A search restarts at page 1 and drops any category filter, so the keyword search covers
        // all categories.
        mCurrentPage = 1;
        mKeywords = s;
        mCategory = null;
        getProducts(true);
    }

    public void getProducts(CategoryInfo.ListBean bean) {
        // Choosing a category clears the keywords; the page is reset by getProducts(true).
        mKeywords = "";
        mCategory = bean;
        getProducts(true);
    }


    public void getProducts(boolean isRefresh) {
        // mCurrentPage holds the next page to request, so a refresh sets it back to the first
        // page.
        if (isRefresh) mCurrentPage = 1;
        int categoryId = mCategory == null ? 0 : mCategory.getCategory_id();
        int categoryType = mCategory == null ? 0 : mCategory.getCash_category_type();
        // Requests 15 products per page for the current category, keywords, member and shopping
        // card.
        NetApi.getInstance().moduleTwo().getCashProductList(mCurrentPage, 15, categoryId, 0, mView.getMemberId(), mKeywords, null, categoryType, mShoppingCardId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mView == null) return;
            mView.disProgress();
        }).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashProductListEntity>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashProductListEntity> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (listBaseEntity.isError() || mView == null)
                    return;
                // Chosen counts are set before the list is shown, so the cells already display the
                // cart quantities.
                checkProducts(listBaseEntity.getData().getList());
                Pager pager = listBaseEntity.getData().getPager();
                // Without a pager the list is treated as the last page, and the cart is not
                // reloaded.
                if (pager == null) {
                    mView.showProducts(listBaseEntity.getData().getList(), isRefresh, true);
                } else {
                    boolean isLastPage;
                    // Example: pager page 2 of 5 is not the last page, so mCurrentPage becomes 3
                    // for the next load; page 5 of 5 marks the end and leaves mCurrentPage
                    // unchanged.
                    if (pager.getCurrentPage() >= pager.getPageCount()) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                        mCurrentPage = pager.getCurrentPage() + 1;
                    }
                    mView.showProducts(listBaseEntity.getData().getList(), isRefresh, isLastPage);
                    // After a refreshed first page the cart is fetched again, and resetCash shows
                    // it against the new list.
                    if (isRefresh) {
                        getCashCart(true);
                    }
                }
            }
        });
    }

    /**
     * 选中数量
     **/
    public void checkProducts(List<CashProductEntity> datas) {
        // Sets each product's chosen count to the sum of matching cart lines, then rebuilds
        // mSelectCategoryMap and asks the view to redraw the category badges.
        if (datas == null || mCarts == null) return;
        // Counts are reset to 0 first, so products no longer in the cart drop back to zero rather
        // than keeping an old value.
        for (CashProductEntity data : datas) {
            data.setChooseCount(0);
            for (CashCartInfo.ProductsBean cartData : mCarts) {
                // Combination products match cart lines by activity id, and plain products by SKU
                // product id. Every matching line is added, so a product on two lines shows their
                // sum.
                if (data.getCombination_data() != null) {
                    if (data.getCombination_data().getActivity_id() == cartData.getActivity_id()) {
                        data.setChooseCount(data.getChooseCount() + cartData.getNum());
                    }
                } else if (data.getCash_sku_data() != null && data.getCash_sku_data().getProduct_id() == cartData.getProduct_id()) {
                    data.setChooseCount(data.getChooseCount() + cartData.getNum());
                }
            }
        }
        mSelectCategoryMap.clear();
        for (CashCartInfo.ProductsBean cartData : mCarts) {
            // A line counts toward its parent category when one is set, and otherwise toward its
            // own category. Example: a line with category 7 and quantity 2, plus a line with
            // parent category 7 and quantity 3, gives map entry 7 → 5.
            int key = cartData.getP_category_id() > 0 ? cartData.getP_category_id() : cartData.getCategory_id();
            // Lines with no positive category id are left out of the map.
            if (key <= 0) continue;
            Integer category_num = mSelectCategoryMap.get(key);
            if (category_num == null) {
                mSelectCategoryMap.put(key, cartData.getNum());
            } else {
                mSelectCategoryMap.put(key, cartData.getNum() + category_num);
            }
        }
        mView.refreshCategoryCount();
    }

    // 重新赋值cart数据
    public void resetCartProducts(CashCartInfo data, List<CashProductEntity> mProducts) {
        // Replaces the cart from a view-supplied result and recomputes counts for the given
        // product list. Unlike resetCart, it does not call refreshCart on the view.
        if (data == null) return;
        mCart = data;
        List<CashCartInfo.ProductsBean> datas = data.getProducts();
        mCarts.clear();
        // With an empty cart every product count goes to 0 and the category map is cleared here,
        // since checkProducts would have no lines to match.
        if(ArrayUtil.isNullOrEmpty(datas)) {
            for (CashProductEntity mProduct : mProducts) {
                mProduct.setChooseCount(0);
            }
            mSelectCategoryMap.clear();
            mView.refreshCategoryCount();
            return;
        }
        mCarts.addAll(datas);
        checkProducts(mProducts);
    }

    public void showEditNumDialog(CashProductEntity product) {
        // The input is prefilled with the current chosen count. The value typed is the new
        // absolute quantity, not an increase.
        new MaterialDialog.Builder(mContext).title("商品数量").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER).input(NumberUtils.saveInt(product.getChooseCount()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                if (TextUtils.isEmpty(input)) return;
                // Empty input is ignored. The combination prompt is allowed only outside
                // shopping-card mode.
                editCashCartNum(product, NumberUtils.stringToInt(input.toString()), !Constant.isCashShoppingCard());
            }
        }).show();
    }

    public void editSkuNum(CashProductEntity product, int num, boolean showCombination) {
        // 1.选中规格
        // 2.调整数量
        if (ArrayUtil.isNotNullAndEmpty(mCarts)) {
            // Only the first cart line with the same SKU product id is used.
            for (CashCartInfo.ProductsBean itemBean : mCarts) {
                if (product.getCash_sku_data() != null && product.getCash_sku_data().getProduct_id() == itemBean.getProduct_id()) {
                    // Turns num from a change into a target: with 3 already in the cart and num 1,
                    // editCashCartNum receives 4.
                    num += itemBean.getNum();
                    break;
                }
            }

        }
        // Without a matching line, num is sent unchanged as the target quantity.
        editCashCartNum(product, num, showCombination);
    }


    /**
     * 修改购物车中商品的数量
     **/
    public void editCashCartNum(CashProductEntity product, int num, boolean showCombination) {
        // 可参加组合的商品首次加购时先弹出组合提示
        if (showCombination && product.getCash_product_type() == 0 && product.getCash_sku_data() != null && product.getCash_sku_data().getJoin_combination() == 1 && product.getChooseCount() == 0) {
            // Opens the combination prompt and stops here. The dialog later calls itemClick with
            // the same product and num, and the quantity is not sent now.
            CashCombinationTipV1Dialog.newInstance(product, num).addListener(this).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "combination");
            return;
        }
        // A combination product that the server marked unavailable shows the server's reason and
        // changes nothing.
        if (product.getCombination_data() != null && !TextUtils.isEmpty(product.getCombination_data().getUn_available_reason())) {
            ToastUtils.showSingleToast(product.getCombination_data().getUn_available_reason());
            return;
        }

        // Service items (is_server 1) skip the stock check. Other product types only get a toast,
        // while type 0 products get a dialog offering to add stock.
        if (product.is_server() != 1 && num > product.getStock()) {
            if (product.getCash_product_type() != 0) {
                ToastUtils.showSingleToast(String.format("\"%s\"库存不足!", product.getName()));
            } else {
                showStockDialog(product);
            }
            return;
        }
        // Negative quantities are dropped after the stock check, so they never reach the server.
        if (num < 0) return;
        // A product without SKU data is sent with product id 0, and one without combination data
        // with activity id 0. The server call therefore names either the product or the activity.
        int product_id = product.getCash_sku_data() != null ? product.getCash_sku_data().getProduct_id() : 0;
        int activity_id = product.getCombination_data() != null ? product.getCombination_data().getActivity_id() : 0;
        NetApi.getInstance().editCashCartNum(product_id, activity_id, 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError()) return;
                // If the cashier confirms the balance tip, the same edit is sent again.
                checkBalanceTip(baseEntity, () -> {
                    editCashCartNum(product, num, showCombination);
                });
            }
        });
    }

    // 按活动修改购物车中套餐的数量
    private void editCashCartNum(MarketingBean.ListBean product, int num) {
        // Sets a package's quantity by its activity id alone. checkAddAndChangeNum uses it with
        // quantity 1 after a member switch.
        if (num < 0) return;
        NetApi.getInstance().editCashCartNum(0, product.getActivity_id(), 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError()) return;
                checkBalanceTip(baseEntity, () -> {
                    editCashCartNum(product, num);
                });
            }
        });
    }


    // 检查会员余额提示，选择继续添加时重新执行 addCart
    private void checkBalanceTip(BaseEntity<CashCartInfo> baseEntity, SingleCallback addCart) {
        // A successful response with no cart data leaves the local cart unchanged.
        if (baseEntity.getData() == null) return;
        // A positive notice_vip_kind means the server attached a member-balance notice. The dialog
        // replaces the normal refresh, so the cart is not reset in this branch.
        if (baseEntity.getData().getNotice_vip_kind() > 0) {
            CommonTipDialog.builder().title("温馨提示").content(DefaultUtil.getString(baseEntity.getData().getNotice_vip_info())).btnList(baseEntity.getData().getNotice_vip_kind() == 1 ? "继续添加" : "不添加", "去充值").btnClick((whichPos, label) -> {
                // Only kind 1 labels the first button "continue adding" and retries. For other
                // kinds the first button reads "don't add" and only closes the dialog.
                if (whichPos == 0) {
                    // NOTICE_VIP is set to 0 before the retry, while initCashCartByMember and
                    // editCashCartMember set it to 1.
                    if (baseEntity.getData().getNotice_vip_kind() == 1) {
                        Constant.NOTICE_VIP = 0;
                        addCart.callback();
                    }
                } else if (whichPos == 1) {
                    // The second button opens the top-up screen for the cart's member, with a cash
                    // flag.
                    Intent intent = new Intent(mContext, BalanceActivity.class);
                    intent.putExtra("member_id", baseEntity.getData().getMember_id());
                    intent.putExtra("cash", true);
                    mContext.startActivity(intent);
                }
            }).build().show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
        } else {
            // 无提示时直接展示新的购物车
            resetCart(baseEntity);
            mView.updateProductChooseCount();
            // The flag is set by checkAddAndChangeNum and cleared here, so only the first
            // successful add after a member switch posts the refresh event.
            if (mRefreshProductAfterChangeMember) {
                mRefreshProductAfterChangeMember = false;
                EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
            }
        }
    }


    /**
     * 组合弹窗的回调，用于添加组合套餐到购物车
     **/
    @Override
    public void itemClick(CashProductEntity product, int num, CashCombinationData bean, boolean isCancel) {
        // Cancelling the prompt adds the plain product instead. showCombination is false so the
        // prompt does not open again.
        if (isCancel) {
            editCashCartNum(product, num, false);
            return;
        }
        // The choice is cached as a dialog pick so a later member switch can add it again through
        // checkAddAndChangeNum.
        mCashActivityCache = new CashActivityChooseBean(null, bean, true);
        // Type 1 combinations are free combinations and are put together on another screen; kind 9
        // uses the task-package page.
        if (bean.getCombination_type() == 1) {
            // 跳转自由组合
            if (bean.getKind() == 9) {
                toChooseTaskFreeCombination(bean.getActivity_id(), bean.getTask_project_id());
            } else {
                toChooseFreeCombination(bean);
            }
            return;
        }
        // The unavailable reason is checked only for packages here, because
        // toChooseFreeCombination checks it for free combinations.
        if (!TextUtils.isEmpty(bean.getUn_available_reason())) {
            ToastUtils.showSingleToast(bean.getUn_available_reason());
            return;
        }
        // 普通打包直接添加购物车
        // 检查购物车
        int mabuyNum = 1;
        // A package already in the cart goes up by one. Example: a line with quantity 2 makes
        // mabuyNum 3; otherwise it is 1.
        if (ArrayUtil.isNotNullAndEmpty(mCarts)) {
            for (CashCartInfo.ProductsBean item : mCarts) {
                if (bean.getActivity_id() == item.getActivity_id()) {
                    mabuyNum = item.getNum() + 1;
                    break;
                }
            }
        }
        NetApi.getInstance().editCashCartNum(0, bean.getActivity_id(), 0, 0, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, mabuyNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError()) return;
                // On confirmation the whole click is replayed, which recomputes the quantity from
                // mCarts.
                checkBalanceTip(baseEntity, () -> {
                    itemClick(product, num, bean, isCancel);
                });
            }
        });
    }

    /**
     * 缓存当前选择的商品
     **/
    public void setProductCache(CashProductEntity product) {
        // Caches a plain product choice, read by checkAddAndChangeNum after a member switch.
        mCashActivityCache = new CashActivityChooseBean(product, null, false);
    }

    public void toChooseFreeCombination(CashCombinationData combinationData) {
        // A null combination does nothing, and one with an unavailable reason only shows the
        // reason.
        if (combinationData == null) return;
        if (!TextUtils.isEmpty(combinationData.getUn_available_reason())) {
            ToastUtils.showSingleToast(combinationData.getUn_available_reason());
            return;
        }
        // The free-combination screen receives only the activity id.
        Intent intent = new Intent(mContext, CashFreeCombinationActivity.class);
        intent.putExtra("activity_id", combinationData.getActivity_id());
        mContext.startActivity(intent);
    }

    public void toChooseTaskFreeCombination(int activity_id, int id) {
        // The id is kept for addCashCartFreeGroup, which runs when the task package page returns
        // its selection.
        mTaskActivityId = activity_id;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Reads the member id from mCart, so a cart must already be loaded.
        map.put("memberId", mCart.getMember_id());
        ActivityJump.toFlutterActivity("appointment_package_detail", map, -1);
    }

    public void addCashCartFreeGroup(List<TaskProjectEntity> data) {
        // Does nothing without data or before toChooseTaskFreeCombination has set an activity id.
        if (ArrayUtil.isNullOrEmpty(data) || mTaskActivityId == 0) return;
        List<FreeCombinationBean> dataList = new ArrayList<>();
        // Only the first project's combination list is read; any further projects are ignored.
        List<CombinationListEntity> dataCombinations = data.get(0).getCombination_list();
        if (ArrayUtil.isNotNullAndEmpty(dataCombinations)) {
            for (CombinationListEntity combinationStatistics : dataCombinations) {
                FreeCombinationBean combinationBean = new FreeCombinationBean();
                // Each group becomes one FreeCombinationBean keyed by its group id. A group
                // without products is still added, just with no product list.
                combinationBean.setId(combinationStatistics.getGroup_id());
                if (ArrayUtil.isNotNullAndEmpty(combinationStatistics.getProducts())) {
                    List<MarketingBean.ListBean.ActivityProductsBean> productBeans = new ArrayList<>();
                    for (TaskProductEntity product : combinationStatistics.getProducts()) {
                        MarketingBean.ListBean.ActivityProductsBean productsBean = new MarketingBean.ListBean.ActivityProductsBean();
                        ProductBean productBean = new ProductBean();
                        // The page's quantity is carried in chooseCount together with the product
                        // id. These are the only two fields filled in.
                        productBean.setChooseCount(product.getNum());
                        productBean.setProduct_id(product.getProduct_id());
                        productsBean.setProduct(productBean);
                        productBeans.add(productsBean);
                    }
                    combinationBean.setMarketing_activity_product(productBeans);
                }

                dataList.add(combinationBean);
            }
        }

        // The groups are sent for the remembered task activity. On confirmation the same data is
        // sent again.
        NetApi.getInstance().addCashCartFreeGroup(0, mTaskActivityId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, dataList, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError()) return;
                checkBalanceTip(baseEntity, () -> {
                    addCashCartFreeGroup(data);
                });
            }
        });
    }


    /**
     * @param data 可参加活动的会员等级id
     **/
    private boolean checkVipLevel(List<Integer> data) {
        // Checks whether the cart's member may join an activity. A null list or one containing -1
        // admits everyone, even without a member.
        if (data == null) return true;
        if (data.contains(-1)) return true;
        // When no member is attached, the cashier is offered the member picker and the check
        // fails.
        if (mCart == null || mCart.getMember_info() == null) {
            showMemberTipDialog(data);
            return false;
        }
        // 0 in the list admits any member, whatever the member's level.
        if (data.contains(0)) return true;
        if (mCart.getMember_info().getLevel() == null) {
            ToastUtils.showSingleToast("当前会员无法参加该活动");
            return false;
        }
        // Otherwise the member's level id must be in the list. Example: allowed [3, 5] with level
        // 5 passes, and with level 4 it fails with a toast.
        boolean result = data.contains(mCart.getMember_info().getLevel().getLevel_id());
        if (!result) {
            ToastUtils.showSingleToast("当前会员无法参加该活动");
        }
        return result;
    }

    private void showMemberTipDialog(List<Integer> data) {
        // Confirming passes the allowed level ids to the view's member picker.
        new MaterialDialog.Builder(mContext).title("温馨提示").content("当前活动仅会员可参加，是否立即选择会员？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (mView == null) return;
                mView.toChooseMember(data);
            }
        }).show();
    }

    private void showStockDialog(CashProductEntity product) {
        // Records the stock-shortage prompt in analytics before showing it; cashClick skips
        // recording when no cart is loaded.
        cashClick("库存不足弹窗");
        new MaterialDialog.Builder(mContext).title("温馨提示").content(String.format("\"%s\"库存不足，是否去增加库存？", product.getName())).negativeText("取消").positiveText("增加库存").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (mView == null) return;
                mView.toStock(product);
            }
        }).show();
    }

    /**
     * 切换购物车的会员
     **/
    public void editCashCartMember(int memberId) {
        editCashCartMember(memberId, false);
    }

    /**
     * Attaches a member to the cart. With updateCurrentCart true, the cached product or
     * combination is then added for that member.
     */
    public void editCashCartMember(int memberId, boolean updateCurrentCart) {
        NetApi.getInstance().editCashCartMember(memberId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (!listBaseEntity.isError() && mView != null && listBaseEntity.getData() != null) {
                    // NOTICE_VIP is set to 1 only on success here, then the cart is reset before
                    // the cached item is handled.
                    Constant.NOTICE_VIP = 1;
                    resetCart(listBaseEntity);
                    checkAddAndChangeNum(updateCurrentCart);
                }
            }
        });
    }

    /**
     * 切换会员后继续添加之前缓存的商品或套餐
     *
     * @param updateCurrentCart 是否继续添加缓存的商品或套餐
     **/
    private void checkAddAndChangeNum(boolean updateCurrentCart) {
        // Every branch clears mCashActivityCache, so a cached choice is used at most once.
        if (updateCurrentCart && mCashActivityCache != null) {
            // A dialog choice is a combination. Free combinations post a refresh and then reopen
            // their selection screen, and packages are added with quantity 1.
            if (mCashActivityCache.isIs_dialog() && mCashActivityCache.getFree_product() != null) {
                if (mCashActivityCache.getFree_product().getCombination_type() == 1) {
                    EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
                    if (mCashActivityCache.getFree_product().getKind() == 9) {
                        toChooseTaskFreeCombination(mCashActivityCache.getFree_product().getActivity_id(), mCashActivityCache.getFree_product().getTask_project_id());
                    } else {
                        toChooseFreeCombination(mCashActivityCache.getCashActivity());
                    }
                } else {
                    // 套餐
                    mRefreshProductAfterChangeMember = true;
                    // The flag makes checkBalanceTip post the refresh event once this add
                    // succeeds, instead of posting it now.
                    editCashCartNum(mCashActivityCache.getFree_product(), 1);
                }
            } else if (!mCashActivityCache.isIs_dialog() && mCashActivityCache.getProduct() != null) {
                // A non-dialog choice is a product from setProductCache, handled with the same
                // split between free combinations and direct adds.
                if (mCashActivityCache.getProduct().getCombination_type() == 1) {
                    EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
                    if (mCashActivityCache.getProduct().getActivity_kind() == 9) {
                        toChooseTaskFreeCombination(mCashActivityCache.getProduct().getTask_project_id(), mCashActivityCache.getProduct().getTask_project_id());
                    } else {
                        toChooseFreeCombination(mCashActivityCache.getCashActivity());
                    }
                } else {
                    // 商品
                    mRefreshProductAfterChangeMember = true;
                    // The product is added with quantity 1 and no combination prompt.
                    editCashCartNum(mCashActivityCache.getCashProduct(), 1, false);
                }
            } else {
                // A cache with nothing usable still refreshes the cart for the new member.
                EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
            }
            mCashActivityCache = null;
        } else {
            // Without a follow-up add, listeners only need the refreshed cart.
            mCashActivityCache = null;
            // 直接刷新购物车
            EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, true));
        }
    }

    /**
     * 显示修改价格的dialog
     **/
    public void showEditPriceDialog(CashProductEntity productData, int product_id) {
        // Decimal input is prefilled with the price description. product_id is passed separately
        // from productData.
        new MaterialDialog.Builder(mContext).title("修改售价").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(productData.getPrice_desc(), "", (dialog, input) -> {
            if (TextUtils.isEmpty(input)) return;
            // Input that is not a number, or is negative, shows the same "enter a valid number"
            // toast and sends nothing.
            if (!StringUtils.isStringIsDouble(input.toString())) {
                ToastUtils.showSingleToast("请输入正确的数字");
                return;
            }
            double outPrice = NumberUtils.string2Double(input.toString());
            if (outPrice < 0) {
                ToastUtils.showSingleToast("请输入正确的数字");
                return;
            }
            updateProductOutPrice(product_id, outPrice);
        }).show();
    }

    /**
     * 更改单个商品价格
     **/
    private void updateProductOutPrice(int product_id, double outPrice) {
        // Sends the new price and, on success, shows the entered price in the view.
        NetApi.getInstance().updateProductOutPrice(product_id, outPrice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError() || mView == null) return;
                mView.updateProductPrice(outPrice);
            }
        });
    }

    /**
     * 常用商品
     **/
    public void updateProductCommon(int product_id, int mark) {
        // Sends the mark and, on success, passes the same mark back to the view.
        NetApi.getInstance().updateProductCommon(product_id, mark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isError() || mView == null) return;
                mView.updateProductCommon(mark);
            }
        });
    }


    /**
     * 购物车赋值
     **/
    private void resetCart(BaseEntity<CashCartInfo> baseEntity) {
        // The response must carry cart data. mCarts is refilled from it, or left empty when the
        // cart has no product list.
        mCart = baseEntity.getData();
        mCarts.clear();
        if (baseEntity.getData().getProducts() != null)
            mCarts.addAll(baseEntity.getData().getProducts());
        // Only the cart panel is redrawn here; product chosen counts are updated by the callers.
        mView.refreshCart(baseEntity.getData());
    }

    private void cashClick(String property_content) {
        // No analytics event is sent when no cart is loaded yet, since the event carries the cart
        // id.
        if (mCart == null || mContext == null) return;
        AnalysisHelper.with(mContext).clickCashBtn(mCart.getSnail_shop_cart_id(), property_content);
    }

    /**
     * Reloads only the categories, with progress hidden at the end. It does not fetch the cart the
     * way getCategory does.
     */
    public void refreshCategory() {
        NetApi.getInstance().moduleTwo().getProductCategory(mView.getMemberId(), mShoppingCardId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mView == null) return;
            mView.disProgress();
        }).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (listBaseEntity.isError() || mView == null) return;
                mView.showCategory(listBaseEntity.getData());
            }
        });
    }
}
