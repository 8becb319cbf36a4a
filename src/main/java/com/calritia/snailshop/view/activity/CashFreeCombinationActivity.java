/*
 * Lets the cashier fill in a free-combination marketing activity and add the result to the cash
 * cart. It loads the activity's groups by the activity_id extra and shows each group followed by
 * its products in one expanded list. The cashier changes each product's chosen count with minus,
 * plus or typed input, kept within the group's limit and the product's stock. Confirm checks that
 * every group is full and then posts all groups to the cart, and the screen either closes with
 * RESULT_OK or shows a balance notice. mFreeGroups is the adapter's own list, and mChoosePosition
 * remembers the tapped row so a stock edit made in StockActivity can be written back.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SingleCallback;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CashFreeCombinationAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.link.widget.CommonTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 收银自由搭配
 * <p>
 * ================================================
 */

public class CashFreeCombinationActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_cash_fc_products)
    RecyclerView rvCashFcProducts;
    @BindView(R.id.tv_cash_fc_confirm)
    TextView tvCashFcConfirm;

    /**
     * Request code used for StockActivity and matched in onActivityResult.
     */
    private final int REQ_STOCK=0;
    /**
     * The same list instance the adapter displays. Expanding a group inserts its product rows into
     * it, so an adapter position indexes headers and products alike.
     */
    private List<MultiItemEntity> mFreeGroups;
    private CashFreeCombinationAdapter mAdapter;
    /**
     * Read from the intent; it is 0 when the extra is absent.
     */
    private int mActivityId;
    /**
     * Adapter position of the last tapped row, read back when StockActivity returns.
     */
    private int mChoosePosition;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_free_combination;
    }

    /**
     * initRecycler must run before initEvent, since initEvent attaches to mAdapter. Loading comes
     * last, once the list can receive data.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选择自由搭配");
    }

    private void initRecycler() {
        // The adapter wraps mFreeGroups directly, so the later addAll plus notify shows the loaded
        // groups.
        mFreeGroups = new ArrayList<>();
        mAdapter = new CashFreeCombinationAdapter(mFreeGroups);
        rvCashFcProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCashFcProducts);
        // Shown while mFreeGroups is empty, including when loading fails.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                productClick(view, position);
            }
        });
    }

    private void initData() {
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        getFreeCombination();
    }

    private void getFreeCombination() {
        // The request runs on an io thread and its result arrives on the main thread. compose ties
        // the subscription to this activity through RxLifecycleUtils.
        NetApi.getInstance().getMarketingDetail(CustomApp.shopId, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error or any missing nested data leaves the list empty, so only the
                        // empty view appears.
                        if (entity.isError() || entity.getData() == null || entity.getData().getData() == null) {
                            return;
                        }
                        setFreeCombination(entity.getData().getData().getMarketing_activity_group());
                    }
                });
    }

    /**
     * Each product is linked to its group so that productClick can reach the group's current and
     * allowed counts through getParent.
     */
    private void setFreeCombination(List<FreeCombinationBean> groups) {
        if (groups != null && groups.size() > 0) {
            for (FreeCombinationBean items : groups) {
                if (items.getMarketing_activity_product() == null) {
                    continue;
                }
                for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : items.getMarketing_activity_product()) {
                    activityProductsBean.setParent(items);
                }
            }
            // Groups are appended rather than replacing existing rows, so loading a second time
            // would duplicate them.
            mFreeGroups.addAll(groups);
        }
        mAdapter.notifyDataSetChanged();
        // The size is re-read on every pass, so groups pushed down by inserted rows are still
        // reached. For two groups with two products each: i=0 expands A to give [A,a1,a2,B], then
        // i=3 expands B, and the loop ends at size 6.
        for (int i = 0; i < mFreeGroups.size(); i++) {
            mAdapter.expand(i, false);
        }
    }

    /**
     * 商品点击
     */
    private void productClick(View v, int position) {
        // Saved before any checks, so even a tap on a header row updates it.
        mChoosePosition=position;
        MarketingBean.ListBean.ActivityProductsBean item = null;
        // Only product rows go on; taps on group rows stop here.
        if (mFreeGroups.get(position) instanceof MarketingBean.ListBean.ActivityProductsBean) {
            item = (MarketingBean.ListBean.ActivityProductsBean) mFreeGroups.get(position);
        }
        if (item == null) { //判空
            return;
        }
        ProductBean productsEntity = item.getProduct(); //商品 bean
        FreeCombinationBean goodsBean = item.getParent(); //分组 bean
        if (productsEntity == null || goodsBean == null) {
            return;
        }

        // These two counts are taken at tap time and passed down to the group limit check.
        int current_count = goodsBean.getCurrent_count(); //已选商品数量
        int choice_number = goodsBean.getChoice_number(); //可选商品数量
        switch (v.getId()) {
            case R.id.rl_item_cfc_minus://减
                // Minus can produce -1; editCashCartNum turns that down in its last check.
                editCashCartNum(goodsBean, productsEntity, productsEntity.getChooseCount() - 1, current_count, choice_number);
                break;
            case R.id.rl_item_cfc_add://加
                editCashCartNum(goodsBean, productsEntity, productsEntity.getChooseCount() + 1, current_count, choice_number);
                break;
            case R.id.tv_item_cfc_count://输入
                showEditNumDialog(goodsBean, productsEntity, current_count, choice_number);
                break;
        }
    }

    /**
     * 输入框弹窗
     */
    public void showEditNumDialog(FreeCombinationBean goodsBean, ProductBean productsBean, int current_count, int choice_number) {
        // The dialog is prefilled with the current count and uses a number-only keyboard. Cancel
        // does nothing.
        new MaterialDialog.Builder(mContext)
                .title("商品数量")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtils.saveInt(productsBean.getChooseCount()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Blank input is ignored; any other text is parsed with
                        // NumberUtils.stringToInt.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        int count = NumberUtils.stringToInt(input.toString());
                        editCashCartNum(goodsBean, productsBean, count,current_count,choice_number);
                    }
                }).show();
    }

    /**
     * 修改商品数量
     */
    public void editCashCartNum(FreeCombinationBean goodsBean, ProductBean productsBean, int count, int current_count, int choice_number) {
        // The group total after the change is current_count minus this product's old count plus
        // the new count. For example, with choice 3, current 2 and this product at 1, setting 3
        // gives 2-1+3=4, which is over 3, so the count is not changed.
        if (current_count-productsBean.getChooseCount()+count > choice_number) {
            showMsg(String.format("最多选择%s个商品", choice_number));
            return;
        }
        // Service items (is_server 1) skip the stock check. For any other product, a count above
        // stock offers to edit stock instead of changing the count.
        if (productsBean.getIs_server() != 1 && (count > productsBean.getStocks())) { //非服务商品才校验库存
            showStockDialog(productsBean);
            return;
        }
        // Checked after the limit and stock checks. A minus from 0 passes both and is stopped
        // here.
        if (count<0){
            return;
        }
        productsBean.setChooseCount(count);
        // The owning group is handed to the adapter before the full redraw, so the group-level
        // display can reflect the new product count.
        mAdapter.updateChooseCount(goodsBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 弹窗提示
     */
    private void showStockDialog(ProductBean productsEntity) {
        // The product name is put in the message; the positive button opens StockActivity for that
        // product.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(String.format("\"%s\"库存不足，是否去增加库存？", productsEntity.getName()))
                .negativeText("取消")
                .positiveText("增加库存")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        toStock(productsEntity);
                    }
                })
                .show();
    }

    /**
     * The product id is sent as a string extra. The new stock comes back in onActivityResult under
     * REQ_STOCK.
     */
    public void toStock(ProductBean productBean) {
        Intent intent = new Intent(this, StockActivity.class);
        Bundle b = new Bundle();
        b.putString("productId", productBean.getProduct_id() + "");
        intent.putExtras(b);
        startActivityForResult(intent, REQ_STOCK);
    }

    @OnClick({R.id.title_left, R.id.tv_cash_fc_confirm})
    public void onViewClicked(View view) {
        // Back closes the screen without a result; confirm runs validation and submission.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_cash_fc_confirm:
                submitChoose();
                break;
        }
    }

    /**
     * 提交搭配
     */
    private void submitChoose() {
        // Rows of item type 1 are skipped. The first group with fewer chosen items than required
        // builds the message and ends the scan. For example, choice 3 with current 1 gives
        // "还差2件商品".
        StringBuffer sbTips = new StringBuffer();
        for (MultiItemEntity entity : mFreeGroups) {
            if (entity.getItemType()==1){
                continue;
            }

            if (entity instanceof FreeCombinationBean){
                FreeCombinationBean freeCombinationBean = (FreeCombinationBean) entity;
                if (freeCombinationBean.getCurrent_count()<freeCombinationBean.getChoice_number()){
                    sbTips.append("\"").append(freeCombinationBean.getName()).append("\"分类还差")
                            .append(freeCombinationBean.getChoice_number()-freeCombinationBean.getCurrent_count())
                            .append("件商品");
                    break;
                }
            }

        }
        // Any shortfall blocks the request, so only full groups are ever submitted.
        if (!TextUtils.isEmpty(sbTips)) {
            showMsg(sbTips.toString());
            return;
        }
        // Only group rows of item type 0 are sent; their products travel inside them.
        List<FreeCombinationBean> carts=new ArrayList<>();
        for (MultiItemEntity entity : mFreeGroups) {
            if (entity.getItemType()==0 && entity instanceof FreeCombinationBean){
                carts.add((FreeCombinationBean) entity);
            }
        }
        // Confirm is disabled while the request is in flight. doFinally re-enables it on success,
        // error or disposal, which prevents double submission.
        tvCashFcConfirm.setEnabled(false);
        NetApi.getInstance().addCashCartFreeGroup(0,mActivityId,Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,carts,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        tvCashFcConfirm.setEnabled(true);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        // On success the balance notice is checked. The callback reruns
                        // submitChoose, which validates and posts the whole selection again.
                        checkBalanceTip(entity, () -> submitChoose());
                    }
                });

    }

    /**
     * 余额提示
     */
    private void checkBalanceTip(BaseEntity<CashCartInfo> entity, SingleCallback callback) {
        // With no data in the reply the screen stays open and nothing happens.
        if (entity.getData() == null) {
            return;
        }
        // A kind above 0 shows a notice. Kind 1 offers "继续添加", which sets Constant.NOTICE_VIP to 0
        // and resubmits. Other kinds offer "不添加", which only closes the dialog. The second button
        // opens BalanceActivity with the member id and cash=true. A kind of 0 or below returns
        // RESULT_OK and finishes.
        if (entity.getData().getNotice_vip_kind() > 0) {
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(DefaultUtil.getString(entity.getData().getNotice_vip_info()))
                    .btnList(entity.getData().getNotice_vip_kind() == 1 ? "继续添加" : "不添加", "去充值")
                    .btnClick((which1, text) -> {
                        switch (which1) {
                            case 0:
                                if (entity.getData().getNotice_vip_kind() == 1) {
                                    Constant.NOTICE_VIP = 0;
                                    callback.callback();
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(mContext, BalanceActivity.class);
                                intent.putExtra("member_id", entity.getData().getMember_id());
                                intent.putExtra("cash", true);
                                mContext.startActivity(intent);
                                break;
                        }
                    }).build()
                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any started activity are ignored.
        if (resultCode!=RESULT_OK){
            return;
        }
        if (requestCode==REQ_STOCK){
            // The stock comes back as a string extra and is converted with NumberUtils.saveInt.
            int stock= NumberUtils.saveInt(data.getStringExtra("stock"));
            // mChoosePosition still points at the product whose stock was edited. Its stock is
            // updated only if that row is still a product, and the redraw applies the new value to
            // the next stock check.
            if (mFreeGroups.get(mChoosePosition) instanceof MarketingBean.ListBean.ActivityProductsBean) {
                MarketingBean.ListBean.ActivityProductsBean products = (MarketingBean.ListBean.ActivityProductsBean) mFreeGroups.get(mChoosePosition);
                if (products.getProduct()!=null){
                    products.getProduct().setStocks(stock);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
