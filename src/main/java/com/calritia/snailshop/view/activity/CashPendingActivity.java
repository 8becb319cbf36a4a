/*
 * Lists a member's pending (held) cash orders from the server, shows the count and grand total of
 * all of them, and shows the date, note, products, pets and totals of the one that is selected.
 * getPending feeds showPending, which refills mPendings, sums prices and picks a selection, then
 * hands that order to resetPendingInfo, which sets mChoosePending. Every later action (delete
 * order, delete product, check out, open foster details) reads mChoosePending and does nothing
 * while it is null. Successful deletions reset the shared cash cart in Constant, post
 * CashHomeRefresh and reload through getPending. A checkout that returns RESULT_OK also reloads.
 * When SunMiUtils.isSunMiT1 is true, a Flutter route opens instead and this screen finishes at
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CashPendingAdapter;
import com.calritia.snailshop.view.adapter.CashPendingPetAdapter;
import com.calritia.snailshop.view.adapter.CashPendingProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * 挂单查询
 */
public class CashPendingActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_cash_pending_total)
    TextView tvCashPendingTotal;
    @BindView(R.id.rv_cash_pending_list)
    RecyclerView rvCashPendingList;
    @BindView(R.id.tv_cash_pending_time)
    TextView tvCashPendingTime;
    @BindView(R.id.tv_cash_pending_mark)
    TextView tvCashPendingMark;
    @BindView(R.id.tv_cash_pending_foster)
    TextView tvCashPendingFoster;
    @BindView(R.id.rv_cash_pending_pets)
    RecyclerView rvCashPendingPets;
    @BindView(R.id.rv_cash_pending_products)
    RecyclerView rvCashPendingProducts;
    @BindView(R.id.tv_cash_pending_number)
    TextView tvCashPendingNumber;
    @BindView(R.id.tv_cash_pending_price)
    TextView tvCashPendingPrice;
    @BindView(R.id.tv_cash_pending_del)
    TextView tvCashPendingDel;
    @BindView(R.id.tv_cash_pending_order)
    TextView tvCashPendingOrder;


    /**
     * Backing list of mAdapter; showPending clears and refills it in place, so the adapter keeps
     * the same list reference.
     */
    private List<CashPendingInfo> mPendings;
    private CashPendingAdapter mAdapter;

    /**
     * Products of the selected order, refilled by resetPendingInfo; backs mPAdapter, which shows
     * empty_view when the list is empty.
     */
    private List<CashPendingInfo.ProductsBean> mPendingProducts;
    private CashPendingProductAdapter mPAdapter;

    /**
     * Pets of the selected order's member; stays empty when member_info or its pet list is null.
     */
    private List<PetBean> mPets;
    private CashPendingPetAdapter mPetAdapter;

    /**
     * Selected pending order; null until the first non-empty load and set back to null when a
     * reload returns no orders. Every action method returns early while it is null.
     */
    private CashPendingInfo mChoosePending;

    /**
     * Member whose pending orders are requested; stays 0 when the intent carries no member_id
     * extra.
     */
    private int mMemberId;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_pending;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // On that device the Flutter screen opens with pendingMemberId 0 and the cash cart
        // constants. finish plus return stop initView and the later steps from running against
        // this layout.
        if (SunMiUtils.isSunMiT1()) {
            Map<String, Object> arg = new HashMap<>();
            arg.put("pendingMemberId", 0);
            arg.put("cartType", Constant.CASH_CART_TYPE);
            arg.put("outId", Constant.CASH_OUT_ID);
            ActivityJump.toFlutterActivity("sunmi_cash_home", arg, -1);
            finish();
            return;
        }

        // Order matters: initRecycler creates the adapters before initEvent attaches listeners to
        // them, and before initData's request can reach showPending.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("挂单查询");

        // mLoadingDialog is used by every request below, so it has to exist before any of them
        // starts.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mPendings = new ArrayList<>();
        mAdapter = new CashPendingAdapter(mPendings);
        rvCashPendingList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCashPendingList);

        mPendingProducts = new ArrayList<>();
        mPAdapter = new CashPendingProductAdapter(mPendingProducts);
        rvCashPendingProducts.setLayoutManager(new LinearLayoutManager(this));
        mPAdapter.bindToRecyclerView(rvCashPendingProducts);
        mPAdapter.setEmptyView(R.layout.empty_view);

        mPets = new ArrayList<>();
        mPetAdapter = new CashPendingPetAdapter(mPets);
        rvCashPendingPets.setLayoutManager(new LinearLayoutManager(this));
        mPetAdapter.bindToRecyclerView(rvCashPendingPets);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored on the adapter so showPending can keep it across
                // reloads.
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                resetPendingInfo(mPendings.get(position));
            }
        });

        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item's delete child view opens the dialog; other child clicks are
                // ignored.
                if (view.getId() == R.id.tv_item_cpp_delete) {
                    showDelPendingProductDialog(mPendingProducts.get(position));
                }
            }
        });

    }

    private void initData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mMemberId = args.getInt("member_id", 0);
        }
        getPending();
    }


    /**
     * 获取挂单
     */
    private void getPending() {
        // The result arrives on the main thread and is tied to the activity lifecycle. An error
        // entity leaves the current list and selection as they were.
        NetApi.getInstance().getCashPendingList(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CashPendingInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CashPendingInfo>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        showPending(entity.getData());
                    }
                });
    }

    /**
     * 显示挂单
     */
    private void showPending(List<CashPendingInfo> pendings) {

        mPendings.clear();
        if (pendings != null) {
            mPendings.addAll(pendings);
        }
        mAdapter.notifyDataSetChanged();

        // count ends equal to mPendings.size(); orders with null products are counted but add
        // nothing to total.
        int count = 0;

        double total = 0;

        for (CashPendingInfo pendingInfo : mPendings) {
            count++;
            if (pendingInfo.getProducts() == null) {
                continue;
            }
            for (CashPendingInfo.ProductsBean product : pendingInfo.getProducts()) {
                // Example: one order with a product at 12.5 × 2 and another with 30 × 1 gives
                // count 2 and total 55, which NumberUtils.saveTwo formats for the header.
                total = Arith.add(total, Arith.mul(product.getPrice(), product.getCarts_num()));
            }

        }
        tvCashPendingTotal.setText(String.format("共%s笔订单 总金额%s元", count, NumberUtils.saveTwo(total)));

        if (mPendings.size() > 0) {
            // Keeps the previous selection while it is still in range and otherwise falls back to
            // 0. Example: selection 3 and a reload returning 2 orders gives 0. The next line
            // repeats the same bound check on the already clamped value.
            mAdapter.setSelectedPosition(mPendings.size() > mAdapter.getSelectedPosition() ? mAdapter.getSelectedPosition() : 0);
            mAdapter.notifyDataSetChanged();
            resetPendingInfo(mPendings.get((mPendings.size() > mAdapter.getSelectedPosition()) ? mAdapter.getSelectedPosition() : 0));
        } else {
            // Clearing the selection makes the delete, checkout and foster buttons do nothing
            // until new orders load.
            mChoosePending = null;
            mPendingProducts.clear();
            mPAdapter.notifyDataSetChanged();
            mPets.clear();
            mPetAdapter.notifyDataSetChanged();

            tvCashPendingTime.setText("");
            tvCashPendingMark.setText("");
            tvCashPendingNumber.setText("0");
            tvCashPendingPrice.setText(String.format("¥%s", 0));
        }

    }

    /**
     * 重置挂单信息
     */
    private void resetPendingInfo(CashPendingInfo pendingInfo) {
        mChoosePending = pendingInfo;
        // Only the date part of the created timestamp is shown.
        tvCashPendingTime.setText(DataUtils.stampToDate("yyyy-MM-dd", pendingInfo.getCreated()));
        tvCashPendingMark.setText(DefaultUtil.getString(pendingInfo.getMark(), "无备注"));
        // The foster label is visible only for orders of type 1.
        tvCashPendingFoster.setVisibility(pendingInfo.getType() == 1 ? View.VISIBLE : View.GONE);

        mPendingProducts.clear();
        if (pendingInfo.getProducts() != null) {
            mPendingProducts.addAll(pendingInfo.getProducts());
        }
        mPAdapter.notifyDataSetChanged();

        mPets.clear();
        if (pendingInfo.getMember_info() != null && pendingInfo.getMember_info().getPets() != null) {
            mPets.addAll(pendingInfo.getMember_info().getPets());
        }
        mPetAdapter.notifyDataSetChanged();

        // number sums quantities and price sums price × quantity. Example: products (9.9, 2) and
        // (5, 1) give number 3 and price 24.8.
        int number = 0;
        double price = 0;
        if (pendingInfo.getProducts() != null) {
            for (CashPendingInfo.ProductsBean product : pendingInfo.getProducts()) {
                number += product.getCarts_num();

                price = Arith.add(price, Arith.mul(product.getPrice(), product.getCarts_num()));
            }
        }

        tvCashPendingNumber.setText(String.valueOf(number));
        tvCashPendingPrice.setText(String.format("¥%s", NumberUtils.saveTwo(price)));
    }

    /**
     * 显示删除挂单产品弹窗
     */
    private void showDelPendingProductDialog(final CashPendingInfo.ProductsBean product) {
        // A null product or no selection means no dialog is shown.
        if (mChoosePending == null || product == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("是否删除 %s ？", product.getProduct() == null ? "" : product.getProduct().getName()))
                .negativeText("取消")
                .positiveText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mChoosePending.getProducts() == null) {
                            return;
                        }
                        // When the product is the order's only one, the whole pending order is
                        // deleted through delCashPending instead of removing the product.
                        if (mChoosePending.getProducts().size() == 1) {
                            delCashPending(mChoosePending.getCart_id());
                        } else {
                            delPendingProduct(product);
                        }
                    }
                }).show();
    }

    /**
     * 删除挂单产品
     */
    private void delPendingProduct(final CashPendingInfo.ProductsBean product) {
        // The analytics click is logged before the null-product check, so it is recorded even when
        // no request is sent.
        AnalysisHelper.with(mContext)
                .click("cash_btn_click", "删除商品",
                        new Pair("snail_cart_id", mChoosePending.getCart_id()));

        if (product.getProduct() == null) {
            return;
        }
        mLoadingDialog.showLoading("请稍等...");
        // The whole selected order is passed with the product, not just the product.
        NetApi.getInstance().delPendingOrderProduct(mChoosePending, product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("删除失败");
                        // The loading dialog is dismissed on both the error path and the response
                        // path.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMsg("删除成功");
                        // The shared cart is reset to 0, 0, the cash home screen is told to
                        // refresh, and this list reloads. The reload keeps the selection index
                        // when it is still in range.
                        Constant.resetCashCart(0, 0);
                        EventBus.getDefault().post(new EventTags.CashHomeRefresh());
                        getPending();

                    }
                });
    }

    /**
     * Wired by the binding class through a debouncing click listener; one handler serves four
     * views, told apart by id.
     */
    @OnClick({R.id.tv_cash_pending_del, R.id.tv_cash_pending_order, R.id.title_left, R.id.tv_cash_pending_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_cash_pending_del:
                showDelPendingDialog();
                break;
            case R.id.tv_cash_pending_order:
                initCashCart();
                break;
            case R.id.tv_cash_pending_info:
                toFosterCare();
                break;

        }
    }

    /**
     * 跳转至寄养详情
     */
    private void toFosterCare() {
        if (mChoosePending == null) {
            return;
        }
        Intent intent = new Intent(this, FosterCareDetailNewActivity.class);
        Bundle bundle = new Bundle();
        // The order's out_id is sent to the detail screen as task_id.
        bundle.putInt("task_id", mChoosePending.getOut_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 去下单
     */
    public void initCashCart() {
        if (mChoosePending == null) {
            return;
        }

        AnalysisHelper.with(this)
                .click("cash_btn_click", "结账",
                        new Pair("snail_cart_id", mChoosePending.getCart_id()));

        mLoadingDialog.showLoading("请稍等...");
        // Disabling the button stops repeated taps from sending another init request while one is
        // in flight; both callbacks enable it again.
        tvCashPendingOrder.setEnabled(false);
        // The same type value 2 is stored by toOrder through Constant.resetCashCart.
        NetApi.getInstance().initCashCart(2, mChoosePending.getCart_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("挂单初始化失败");
                        tvCashPendingOrder.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        tvCashPendingOrder.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a successful response moves on to the order screen. Otherwise the
                        // button is enabled again and the user stays here.
                        if (response.isSuccess()) {
                            toOrder();
                        }

                    }
                });
    }

    /**
     * 前往下单
     */
    private void toOrder() {

        if (mChoosePending == null) {
            return;
        }

        // Sets the shared cash cart to type 2 and this order's cart id before CashOrderActivity
        // opens for a result.
        Constant.resetCashCart(2, mChoosePending.getCart_id());
        Intent intent = new Intent(this, CashOrderActivity.class);
        startActivityForResult(intent, REQ_ORDER);
    }

    /**
     * Request code for CashOrderActivity; only RESULT_OK under this code reloads the list in
     * onActivityResult.
     */
    private final int REQ_ORDER = 0x00;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ORDER:
                    getPending();
                    break;
            }
        }
    }

    /**
     * 显示删除挂单弹窗
     */
    private void showDelPendingDialog() {
        if (mChoosePending == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否删除此挂单？")
                .negativeText("取消")
                .positiveText("确认删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // mChoosePending is read when the user confirms, so the order deleted is
                        // the one selected at that moment.
                        delCashPending(mChoosePending.getCart_id());
                    }
                }).show();
    }

    /**
     * 删除挂单
     *
     * @param cartId 购物车 id
     */
    private void delCashPending(int cartId) {

        // Logs mChoosePending's cart id rather than cartId; both callers pass
        // mChoosePending.getCart_id(), so the two match.
        AnalysisHelper.with(mContext)
                .click("cash_btn_click", "删除",
                        new Pair("snail_cart_id", mChoosePending.getCart_id()));

        mLoadingDialog.showLoading("请稍等...");
        // The delete button stays disabled until the request finishes or fails.
        tvCashPendingDel.setEnabled(false);
        NetApi.getInstance().delCashPending(cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("挂单删除失败");
                        tvCashPendingDel.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvCashPendingDel.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMsg("挂单删除成功");
                        Constant.resetCashCart(0, 0);
                        EventBus.getDefault().post(new EventTags.CashHomeRefresh());
                        getPending();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time the activity restarts after being stopped, the shared cash cart goes back to
        // 0, 0, clearing the type 2 state set by toOrder.
        Constant.resetCashCart(0,0);
    }
}
