/*
 * Shows a full-screen dialog listing the cash cart passed to newInstance, where the user adds
 * items by scanning barcodes and changes quantities from the list rows. A scan starts a server
 * lookup of the code; a product that belongs to the shop is merged into the cart, either by
 * raising the quantity of the row with the same product id or by adding a new row at 1. A product
 * that is unknown or not yet in the shop leads to a prompt to add it. Every quantity change goes
 * through editCashCartNum, which checks stock, sends the new number to the server, replaces the
 * list with the cart the server returns and posts that cart on EventBus. mLoadingDialog doubles as
 * a busy flag: while it shows, new lookups are ignored.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AddProductActivity;
import com.calritia.snailshop.view.activity.StockActivity;
import com.calritia.snailshop.view.adapter.SunmiCashCartAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.snail.link.utils.ScannerKeyEventHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.app.Activity.RESULT_OK;

/**
 * 描述: 扫码后弹出的商品列表及数量框
 */
public class SunmiCashScanDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Request code for StockActivity, matched again in onActivityResult.
     */
    private final int REQ_STOCK = 1;
    private ViewHolder mHolder;
    private SunmiCashCartAdapter mAdapter;
    /**
     * Rows shown by mAdapter; this same list instance is cleared and refilled, never replaced,
     * because the adapter keeps the reference.
     */
    private List<CashCartInfo.ProductsBean> mCarts;
    private Gson mGson;
    /**
     * Last looked-up code, reused by the no-argument getByBarCode and passed to
     * AddProductActivity; a product lookup overwrites it with the server's bar_code.
     */
    private String mBarCode;
    /**
     * Set when a scan is accepted and cleared in cleanEditText once the lookup answers, so scans
     * arriving in between are dropped.
     */
    private boolean isUsedScanGun;
    /**
     * Product from the last lookup, kept so toAddProduct can prefill the add form; toAddProduct
     * clears it afterwards.
     */
    private ProductBean mCloudProduct;
    private MaterialDialog mLoadingDialog;
    /**
     * Latest cart, taken first from the arguments and then from each server reply; checkProducts
     * searches its products rather than mCarts.
     */
    private CashCartInfo mCart;

    //获取实列
    public static SunmiCashScanDialog newInstance(CashCartInfo cart) {
        Bundle args = new Bundle();
        SunmiCashScanDialog fragment = new SunmiCashScanDialog();
        // Stored in the arguments bundle so initData can read the cart back, also after the
        // fragment is recreated.
        args.putParcelable("cart", cart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The view is inflated without a parent and wired up by initView before the Dialog exists;
        // it becomes the content view below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sunmi_cash_scan, null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        // Touches outside the dialog do not close it; the submit button closes it through onClick.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        // With the decor padding removed and both dimensions set to MATCH_PARENT, the centered
        // dialog covers the whole window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    private void initView(View view) {
        // Order matters: the holder must be bound before the recycler and listeners use its views,
        // and initRecycler must run before initEvent and initData because both use mAdapter and
        // mCarts.
        mHolder = new ViewHolder(view);
        mGson = new Gson();
        mLoadingDialog = new MaterialDialog.Builder(getActivity())
                .canceledOnTouchOutside(false)
                .content("请稍等～")
                .progress(true, 100, false)
                .build();

        initRecycler();
        initEvent();
        initData();
    }

    private void initRecycler() {
        mCarts = new ArrayList<>();
        // The adapter is given the mCarts list itself, so later changes to mCarts followed by
        // notifyDataSetChanged refresh the rows.
        mAdapter = new SunmiCashCartAdapter(mCarts);
        mHolder.rvDialogScmCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.bindToRecyclerView(mHolder.rvDialogScmCart);
        // The empty layout shows while mCarts has no rows.
        mAdapter.setEmptyView(R.layout.empty_view_cash_scan);
    }

    private void initEvent() {
        mHolder.tvDialogScmSubmit.setOnClickListener(this);
        // The scan helper hands over a whole barcode at a time; only the first one goes through
        // until the lookup result calls cleanEditText.
        mHolder.edDialogSccSearch.addScanHelper(new ScannerKeyEventHelper(
                new ScannerKeyEventHelper.OnScanSuccessListener() {
                    @Override
                    public void onScanSuccess(String barcode) {
                        if (!isUsedScanGun) {
                            isUsedScanGun = true;
                            searchProduct(barcode);
                        }
                    }
                }));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                cartClick(view, position);
            }
        });
    }

    private void initData() {
        // A null cart or null product list leaves mCarts empty, so the empty view appears.
        mCart = getArguments().getParcelable("cart");
        mCarts.clear();
        if (mCart != null && mCart.getProducts() != null) {
            mCarts.addAll(mCart.getProducts());
        }
        mAdapter.notifyDataSetChanged();
    }

    //根据输入的商品搜索商品
    private void searchProduct(String barCode) {
        getByBarCode(barCode);
    }

    //购物车内items点击事件
    private void cartClick(View view, int position) {
        // The position indexes mCarts, which is the same list the adapter displays.
        CashCartInfo.ProductsBean product = mCarts.get(position);
        if (product == null) return;

        switch (view.getId()) {
            case R.id.tv_item_pc_check://查看该产品是否是组合商品
                // Opens the product's marketing activity group in its own dialog under the tag
                // "combination".
                CashCartCombinationDialog dialog = CashCartCombinationDialog.newInstance("已选商品", product.getMarketing_activity_group());
                dialog.show(getActivity().getSupportFragmentManager(), "combination");
                break;
            case R.id.tv_item_pc_count://编辑产品的数量
                showEditNumDialog(product);
                break;
            // Minus and plus send num-1 and num+1 with the row's batch; for example, minus on
            // quantity 1 sends 0, which editCashCartNum passes on, and plus beyond stocks is
            // refused there unless is_server is 1.
            case R.id.rl_item_pc_minus:
                editCashCartNum(product, product.getNum() - 1, product.getQr_batch());
                break;
            case R.id.rl_item_pc_add:
                editCashCartNum(product, product.getNum() + 1, product.getQr_batch());
                break;
        }
    }

    public void getByBarCode(String barCode) {
        // While a lookup runs, the new code is dropped rather than queued, and mBarCode keeps the
        // earlier value.
        if (mLoadingDialog.isShowing()) return;
        mBarCode = barCode;
        getByBarCode();
    }

    /**
     * Repeats the lookup with the stored mBarCode; changeProductStock uses it after stock was
     * added.
     */
    public void getByBarCode() {
        if (mLoadingDialog.isShowing()) return;
        // Shown before the request; whichever branch ends the flow dismisses it, which reopens the
        // busy check above.
        mLoadingDialog.show();
        NetApi.getInstance()
                .moduleOne()
                .getDataByQrCode(mBarCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<QrCodeBean>>bindToLifecycle((Lifecycleable) getActivity()))
                .subscribe(new BaseSubscriber<BaseEntity<QrCodeBean>>(getActivity()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                        // Clearing the box also resets the scan flag, so the next scan is accepted
                        // after a failure.
                        cleanEditText();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<QrCodeBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Cleared on every answer, before any checks, so the scan flag is reset
                        // whatever the result.
                        cleanEditText();
                        if (entity.isError() || entity.getData() == null) {
                            mLoadingDialog.dismiss();
                            return;
                        }

                        if (entity.getData().getKind() == 0) {//是商品数据
                            // The server's bar_code replaces the scanned text, so the add-product
                            // form and later repeat lookups use it.
                            mBarCode = entity.getData().getBar_code();
                            showProduct(entity.getData().getProduct(), entity.getData().getBatch_id());
                        } else {
                            // Non-product results only end the busy state.
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * A null product offers to create a new one, and a product with shop_id of 0 or less offers to
     * add it to the shop; otherwise the batch id is stored on the product and the product is
     * merged into the cart.
     */
    private void showProduct(ProductBean product, int batchId) {
        mCloudProduct = product;
        if (mCloudProduct == null) {
            mLoadingDialog.dismiss();
            showTipDialog("addProduct");
            return;
        }

        if (mCloudProduct.getShop_id() <= 0) {
            mLoadingDialog.dismiss();
            showTipDialog("addCloudProduct");
            return;
        }

        // The batch travels with the product: checkProducts reads it from here, and addNewProduct
        // copies it into the new row through JSON.
        mCloudProduct.setQr_batch(batchId);
        checkProducts(mCart.getProducts(), mCloudProduct);
    }

    private void showTipDialog(String tag) {
        // Any tag other than "addProduct" gets the second text; both choices lead to toAddProduct.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content("addProduct".equals(tag) ? "您所扫码的商品不存在，是否立即添加此商品？" : "当前商品信息可从云端商品库获取，但暂未添加到您的店铺，是否立即去添加？")
                .negativeText("取消")
                .positiveText("添加")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toAddProduct();
                    }
                })
                .show();
    }

    //去添加产品
    private void toAddProduct() {
        Intent intent = new Intent(getActivity(), AddProductActivity.class);
        Bundle bundle = new Bundle();
        // The add screen always gets the fast-add flag and the code; name, specifications and
        // prices are prefilled only when a cloud product is held, and the prices are turned into
        // text by string concatenation.
        bundle.putBoolean("isFastAdd", true);
        bundle.putString("barCode", mBarCode);
        if (mCloudProduct != null) {
            bundle.putString("name", mCloudProduct.getName());
            bundle.putString("specifications", mCloudProduct.getSpecifications());
            bundle.putString("in_price", "" + mCloudProduct.getIn_price());
            bundle.putString("out_price", "" + mCloudProduct.getOut_price());
        }
        intent.putExtras(bundle);
        startActivity(intent);
        mCloudProduct = null;
    }

    //扫码后查询购物车中是否已有该商品，有则直接增加数量，没有则直接增加到购物车中
    private void checkProducts(List<CashCartInfo.ProductsBean> carts, ProductBean product) {
        if (carts == null || carts.size() == 0) {
            addNewProduct(product);
            return;
        }
        for (CashCartInfo.ProductsBean orderProduct : carts) {
            if (product.getProduct_id() == orderProduct.getProduct_id()) {
                editCashCartNum(orderProduct, orderProduct.getNum() + 1, product.getQr_batch());
                return;
            }
        }
        addNewProduct(product);
    }

    //新增商品
    private void addNewProduct(ProductBean product) {
        try {
            String gson = mGson.toJson(product);
            CashCartInfo.ProductsBean cart = mGson.fromJson(gson, CashCartInfo.ProductsBean.class);
            editCashCartNum(cart, 1, cart.getQr_batch());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //编辑加减数量框输入的数量
    private void showEditNumDialog(CashCartInfo.ProductsBean cartProduct) {
        // Only digits can be typed, and empty input is ignored; otherwise NumberUtils.stringToInt
        // parses the text and the number replaces the row's quantity.
        new MaterialDialog.Builder(getActivity())
                .title("商品数量")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入下单商品数量", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        editCashCartNum(cartProduct, NumberUtils.stringToInt(input.toString()), cartProduct.getQr_batch());
                    }
                })
                .show();
    }

    //编辑加减数量框的数量
    private void editCashCartNum(CashCartInfo.ProductsBean cartProduct, int number, int batchId) {
        // Stock is checked first: unless is_server is 1, a number above stocks is refused, for
        // example 6 with stocks 5. Rows with an activity_id only get a toast, and other rows get
        // an offer to add stock.
        if (cartProduct.getIs_server() != 1 && number > cartProduct.getStocks()) {
            mLoadingDialog.dismiss();
            if (cartProduct.getActivity_id() != 0) {
                ToastUtils.showSingleToast(String.format("\"%s\"库存不足!", cartProduct.getName()));
            } else {
                showStockDialog(cartProduct);
            }
            return;
        }

        // Negative numbers are dropped here; 0 still reaches the server.
        if (number < 0) return;

        // The request carries the row's product, activity and split ids, the fixed cart type and
        // out id from Constant, and the new absolute quantity.
        NetApi.getInstance()
                .editCashCartNum(cartProduct.getProduct_id(), cartProduct.getActivity_id(), cartProduct.getActivity_auto_id(),
                        cartProduct.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<CashCartInfo>>bindToLifecycle((Lifecycleable) getActivity()))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(getActivity()) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> entity) {
                        super.onNextWithCatchError(entity);
                        // Error replies leave the shown cart and mCart unchanged.
                        if (entity.isError()) return;
                        resetCart(entity);
                    }

                });
    }

    private void resetCart(BaseEntity<CashCartInfo> entity) {
        // The server's cart becomes mCart, so the next scan's checkProducts sees the new
        // quantities; the event carries the same cart to other listeners.
        mCart = entity.getData();
        refreshCart(entity.getData());
        EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart));
    }

    //刷新购物车列表数据
    public void refreshCart(CashCartInfo cart) {
        // A null cart keeps the current list, while a cart with null products empties it.
        if (cart == null) return;
        mCarts.clear();
        if (cart.getProducts() != null) {
            mCarts.addAll(cart.getProducts());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cleanEditText() {
        mHolder.edDialogSccSearch.setText("");
        // Re-enables scanning after a lookup has finished.
        if (isUsedScanGun) isUsedScanGun = false;
    }

    private void showStockDialog(final CashCartInfo.ProductsBean cartProduct) {
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content(String.format("\"%s\"库存不足，是否去增加库存？", cartProduct.getName()))
                .negativeText("取消")
                .positiveText("增加库存")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toStock(cartProduct);
                    }
                })
                .show();
    }

    /**
     * The product id goes over as text, and the REQ_STOCK request code routes the result back to
     * this fragment.
     */
    private void toStock(CashCartInfo.ProductsBean product) {
        Intent intent = new Intent(getActivity(), StockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productId", product.getProduct_id() + "");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_STOCK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go on, and among them only REQ_STOCK is handled.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case REQ_STOCK://增加库存
                changeProductStock(data);
                break;
        }
    }

    private void changeProductStock(Intent data) {
        // A non-empty "stock" extra means stock was added; the lookup of mBarCode is then
        // repeated, so the product is merged again and its quantity rises by one.
        if (TextUtils.isEmpty(data.getStringExtra("stock"))) return;
        getByBarCode();
    }

    @Override
    public void onClick(View v) {
        // The submit button is the only view wired to this listener, and it closes the dialog.
        if (v.getId() == R.id.tv_dialog_scm_submit) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scan helper from the search box once the fragment is destroyed.
        if (mHolder.edDialogSccSearch != null) mHolder.edDialogSccSearch.clearScanHelper();
    }

    /**
     * SunmiCashScanDialog$ViewHolder_ViewBinding fills these fields by id when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.ed_dialog_scc_search)
        ClearEditText edDialogSccSearch;
        @BindView(R.id.rv_dialog_scm_cart)
        RecyclerView rvDialogScmCart;
        @BindView(R.id.tv_dialog_scm_submit)
        AppCompatTextView tvDialogScmSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
