/*
 * Shows a single shop order and lets the merchant act on it. The order id and an initial status
 * come from the intent extras. Each onResume asks the presenter to load the order. The loaded
 * order comes back through showOrderDetail, which fills a header, a product list and a footer that
 * live inside one RecyclerView. The shown order, its status and three delivery-choice fields are
 * shared between the render code and the click handlers. submitWithStatus combines them to decide
 * whether the bottom button closes the order, opens a shipping screen, requests a UU page or ships
 * directly. Header and Footer are built in initRecycler before initEvent wires their views.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.OrderAddressBean;
import com.calritia.snailshop.bean.OrderDistributionBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SWProductBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.contract.SWOrderDetailContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.SWOrderDetailPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.ClipUtls;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SWOrderDetailAdapter;
import com.calritia.snailshop.view.adapter.SWOrderDetailsDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CashCartCombinationDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.SWActivityDialog;
import com.snail.shop.mvp.ui.activity.UUOrderListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class SWOrderDetailActivity extends BaseNewActivity implements SWOrderDetailContract.View {

    /**
     * Request code for SWDeliverGoodsActivity. An RESULT_OK coming back under this code closes
     * this screen in onActivityResult.
     */
    private final int   REQUEST_SWDG_CODE = 1;
    @BindView(R.id.tv_sw_order_detail_wait_price)
    TextView            tvSwOrderDetailWaitPrice;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    @BindView(R.id.rv_sw_order_detail_orders)
    RecyclerView        rvSwOrderDetailOrders;
    @BindView(R.id.tv_title_right)
    TextView            tvTitleRight;
    @BindView(R.id.cl_sw_order_detail_bottom)
    ConstraintLayout    clSwOrderDetailBottom;
    @BindView(R.id.tv_sw_order_detail_pay_status)
    TextView            tvSwOrderDetailPayStatus;
    @BindView(R.id.tv_sw_order_detail_status)
    TextView            tvSwOrderDetailStatus;
    /**
     * Injected in initInject. onResume calls it without a null check, so injection has to succeed
     * before the first resume.
     */
    @Inject
    SWOrderDetailPresenterImpl mPresenter;
    /**
     * Read from the "order_id" extra, or -1 when that key is absent. It stays 0 if the intent
     * carries no extras at all.
     */
    private int                         mOrderId;
    /**
     * Starts as the "status" extra and is replaced by the server's status in every
     * showOrderDetail. submitWithStatus acts only on 1 and 2, and the refund title entry appears
     * only for 2, 3 and 4.
     */
    private int                         mStatus;
    /**
     * Taken from the loaded order and sent to the member-detail screen. It is 0 if the header is
     * tapped before the first load.
     */
    private int                         mMemberId;
    private SWOrderDetailAdapter        mAdapter;
    /**
     * Backing list of mAdapter. setProducts clears and refills this same list, so the adapter
     * keeps seeing it; assigning a new list here would leave the adapter on the old one.
     */
    private List<SWProductBean>         mProducts;
    private Header                      mHeader;
    private Footer                      mFooter;
    /**
     * The last order returned by showOrderDetail, or null before the first load. This is why the
     * click handlers check it before use.
     */
    private WindowOrderBean             mOrderBean;
    private SWOrderDetailsDiscountAdapter mDiscountAdapter;
    /**
     * Backing list of mDiscountAdapter, refilled in place by showOrderDetail.
     */
    private List<MarketingBean.ListBean>  mDiscountList;
    /**
     * True when the merchant will deliver the order itself. It is set by the pick-up radio button
     * or by choosing "自配" in the delivery dialog, and toDeliver then asks for confirmation instead
     * of opening a shipping screen.
     */
    private boolean                     mIsDeliveryBySelf;
    /**
     * Set to true only when an order with status 2 has delivery_kind 1. Nothing in this class sets
     * it back to false, so it stays true for the rest of this screen's life.
     */
    private boolean                     mIsCustomerSelf;
    /**
     * 1 means logistics and 0 means UU. The delivery dialog stores its item index here (0 UU, 1
     * 物流, 2 自配). toDeliver requests the UU page only for 0, so 2 behaves like logistics unless
     * mIsDeliveryBySelf is also set, which the dialog does for "自配".
     */
    private int                         mDeliveryPosition = 1;

    @Override protected int getContentViewId() {
        return R.layout.activity_sworder_detail;
    }

    /**
     * Builds the Dagger component, injects mPresenter and attaches this view to it, so later
     * presenter calls can report back to this activity.
     */
    @Override protected void initInject() {
        super.initInject();
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * The order matters: initView reads the extras, initRecycler creates mHeader, mFooter and the
     * adapters, and initEvent dereferences those, so it must run last.
     */
    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
    }

    /**
     * Runs on every return to the foreground, for example after the freight, member or shipping
     * screens, so the order is always reloaded. The status is passed before the load request.
     */
    @Override protected void onResume() {
        super.onResume();
        mPresenter.setOrderStatus(mStatus);
        mPresenter.getOrderDetail(mOrderId);
    }

    /**
     * Uses only the intent's status to decide on the refund entry in the title bar.
     * showOrderDetail repeats the same check once the server's status is known.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getInt("order_id", -1);
            mStatus = bundle.getInt("status", -1);
        }
        if (mStatus == 2 || mStatus == 3 || mStatus == 4) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("退款");
            tvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    private void initRecycler() {
        // Inflated with a null parent because the views are handed to the adapter as its header
        // and footer, not attached to a layout here.
        View       headerView   = LayoutInflater.from(this).inflate(R.layout.header_sworder_detail, null);
        this.mHeader = new Header(headerView);
        View       footView     = LayoutInflater.from(this).inflate(R.layout.footer_sworder_detail, null);
        this.mFooter = new Footer(footView);
        mProducts = new ArrayList<>();
        mAdapter = new SWOrderDetailAdapter(mProducts);
        rvSwOrderDetailOrders.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the RecyclerView before the header and footer views are added
        // to it.
        mAdapter.bindToRecyclerView(rvSwOrderDetailOrders);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footView);

        //优惠明细
        mDiscountList = new ArrayList<>();
        mDiscountAdapter = new SWOrderDetailsDiscountAdapter(mDiscountList);
        mFooter.rvFooterSwOrderDetailDiscount.setLayoutManager(new LinearLayoutManager(this));
        mDiscountAdapter.bindToRecyclerView(mFooter.rvFooterSwOrderDetailDiscount);
    }

    private void initEvent() {
        //查看运费详情
        mFooter.clFooterSwOrderDetailFreight.setOnClickListener(v -> {
            Intent intent = new Intent(SWOrderDetailActivity.this, SWFreightActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", mOrderBean);
            bundle.putInt("order_id", mOrderId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        //物流/UU/自提选择
        mFooter.rgFooterSwOrderDetailDelivery.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_footer_sw_order_detail_logistics:
                    mDeliveryPosition = 1;
                    mIsDeliveryBySelf = false;
                    break;
                case R.id.rb_footer_sw_order_detail_uu:
                    mDeliveryPosition = 0;
                    mIsDeliveryBySelf = false;
                    break;
                case R.id.rb_footer_sw_order_detail_pick_up:
                    mIsDeliveryBySelf = true;
                    break;
            }
        });
        //默认物流配送
        mFooter.rgFooterSwOrderDetailDelivery.check(R.id.rb_footer_sw_order_detail_logistics);
        //配送方式改变
        mFooter.tvFooterSwOrderDetailDelivery.setOnClickListener(this::onViewClicked);
        mFooter.llFooterSwOrderDetailDeliveryLog.setOnClickListener(this::onViewClicked);
        //点击跳转到客户详情
        mAdapter.getHeaderLayout().setOnClickListener(v -> {
            Intent intent = new Intent(SWOrderDetailActivity.this, VipDetailMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ActivityName", "SWOrderDetailActivity");
            bundle.putString("member_id", mMemberId + "");
            intent.putExtra("memberId", mMemberId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        //优惠/赠品
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only activity rows (product_kind 1, built by setProducts) that carry a marketing
            // product open a dialog; ordinary and gift rows are ignored.
            if (mProducts.get(position).getProduct_kind() != 1 || mProducts.get(position).getMarketing_product() == null) {
                return;
            }
            MarketingBean.ListBean activityBean = mProducts.get(position).getMarketing_product();
            //进行弹窗处理
            if (activityBean.getCombination_type() == 1) {
                showFreeCombination(activityBean.getName(), activityBean.getMarketing_activity_group());
            } else {
                showActivityProduct(activityBean.getName(), activityBean.getMember_order_products());
            }
        });

        mDiscountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the position as an index into mDiscountList, the same list the discount adapter
            // displays.
            MarketingBean.ListBean bean = mDiscountList.get(position);
            toMarketingDetails(bean.getKind(), bean.getActivity_id());
        });
    }

    /**
     * Puts the activity id under both "id" and "activity_id" next to "kind", then picks the detail
     * screen from the kind: 6 and 7 have dedicated screens, and any other kind except 5 opens
     * MarketingDetailActivity.
     */
    private void toMarketingDetails(int kind, int activityId) {
        //优惠详情
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        bundle.putInt("id", activityId);
        bundle.putInt("activity_id", activityId);
        intent.putExtras(bundle);
        switch (kind) {
            // Kind 5 opens GroupDetailsActivity through its own start helper, passing the activity
            // id and 1.
            case 5:
                GroupDetailsActivity.start(this, activityId, 1);
                break;
            case 6:
                intent.setClass(this, BuyAndGetDetailsActivity.class);
                break;
            case 7:
                intent.setClass(this, SecondHalfPriceDetailsActivity.class);
                break;
            default:
                intent.setClass(this, MarketingDetailActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override public void showOrderStatus1(String sTitle) {
        //待付款
        tvTitle.setText(sTitle);
        // A status-1 order has no delivery, freight, pay-way or payment sections to show, and the
        // bottom button becomes "关闭订单", which submitWithStatus maps to closeOrder for status 1.
        mFooter.clFooterSwOrderDetailDelivery.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailFreight.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPayway.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPay.setVisibility(View.GONE);
        tvSwOrderDetailPayStatus.setText("待付款：");
        tvSwOrderDetailStatus.setText("关闭订单");
    }

    @Override public void showOrderStatus2(String sTitle) {
        //待发货
        tvTitle.setText(sTitle);
        // The bottom button text becomes "发货", which submitWithStatus handles through toDeliver.
        // The pending-amount label is hidden because the order is already paid.
        mFooter.clFooterSwOrderDetailFreight.setVisibility(View.GONE);
        mFooter.tvFooterSwOrderDetailFreightStatus.setVisibility(View.GONE);
        tvSwOrderDetailPayStatus.setText("已付款");
        tvSwOrderDetailWaitPrice.setVisibility(View.GONE);
        tvSwOrderDetailStatus.setText("发货");
    }

    @Override public void showOrderStatus3(String sTitle) {
        //配送中
        tvTitle.setText(sTitle);
        // Statuses 3, 4 and 7 hide the whole bottom bar, so submitWithStatus cannot be reached;
        // only the footer's status text differs.
        clSwOrderDetailBottom.setVisibility(View.GONE);
        mFooter.tvFooterSwOrderDetailFreightStatus.setText("配送中");
    }

    @Override public void showOrderStatus4(String sTitle) {
        //已完成
        tvTitle.setText(sTitle);
        clSwOrderDetailBottom.setVisibility(View.GONE);
        mFooter.tvFooterSwOrderDetailFreightStatus.setText("已完成");
    }

    @Override public void showOrderStatus5(String sTitle) {
        //已取消
        tvTitle.setText(sTitle);
        mFooter.clFooterSwOrderDetailDelivery.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailFreight.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPayway.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPay.setVisibility(View.GONE);
        tvSwOrderDetailPayStatus.setText("待付款：");
        // Disabling the button and greying it leaves no action for this order; submitWithStatus
        // has no case for status 5 anyway.
        tvSwOrderDetailStatus.setEnabled(false);
        tvSwOrderDetailStatus.setText("已取消");
        tvSwOrderDetailStatus.setBackgroundResource(R.color.dark_gray);
    }

    @Override public void showOrderStatus6(String sTitle) {
        //关闭
        tvTitle.setText(sTitle);
        mFooter.clFooterSwOrderDetailDelivery.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailFreight.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPayway.setVisibility(View.GONE);
        mFooter.clFooterSwOrderDetailPay.setVisibility(View.GONE);
        tvSwOrderDetailPayStatus.setText("待付款：");
        // Same layout as status 5, differing only in the button label "已关闭".
        tvSwOrderDetailStatus.setEnabled(false);
        tvSwOrderDetailStatus.setText("已关闭");
        tvSwOrderDetailStatus.setBackgroundResource(R.color.dark_gray);
    }

    @Override public void showOrderStatus7(String sTitle) {
        //已退款
        tvTitle.setText(sTitle);
        clSwOrderDetailBottom.setVisibility(View.GONE);
        mFooter.tvFooterSwOrderDetailFreightStatus.setText("已退款");
    }

    @Override public void showOrderDetail(WindowOrderBean bean) {
        // Stores the order and takes the member id and status from the server, then passes the
        // status to the presenter again, because it can differ from the status in the intent.
        mOrderBean = bean;
        mMemberId = bean.getMember_id();
        mStatus = bean.getStatus();
        mPresenter.setOrderStatus(mStatus);

        if (mStatus == 2 || mStatus == 3 || mStatus == 4) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("退款");
            tvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        //加载其余信息
        //收货信息，买家自取时头部是门店信息
        if (bean.getDelivery_kind() == 1) {
            mHeader.tvHeaderSwOrderDetailName.setText(CustomApp.shopName);
            mHeader.tvHeaderSwOrderDetailAddress.setText(CustomApp.shopAddress);
        } else if (bean.getMember() != null) {
            //买家信息
            mHeader.tvHeaderSwOrderDetailPhone.setText(bean.getMember().getPhone());
            //用户名称
            mHeader.tvHeaderSwOrderDetailName.setText(bean.getMember().getName());
            if (bean.getOrder_address() != null) {
                //用户地址
                mHeader.tvHeaderSwOrderDetailAddress.setText(bean.getOrder_address().getAddress());
            }
            mHeader.tvHeaderSwOrderDetailCpoy.setVisibility(View.VISIBLE);
            mHeader.tvHeaderSwOrderDetailCpoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the three TextViews at click time, joined by newlines. The copy
                    // therefore contains whatever the order_address block below wrote, not the
                    // member values set just above.
                    String msg = mHeader.tvHeaderSwOrderDetailName.getText().toString() + "\n" +
                                 mHeader.tvHeaderSwOrderDetailPhone.getText().toString() + "\n" +
                                 mHeader.tvHeaderSwOrderDetailAddress.getText().toString();
                    ClipUtls.putTextIntoClip(mContext, msg);
                    showMsg("复制成功");
                }
            });
        }
        // Runs after both branches above and overwrites their text whenever an order address
        // exists, even for pick-up orders. The address is shown as zone followed by address, so
        // zone "A" and address "B" display as "AB".
        if (bean.getOrder_address() != null) {
            OrderAddressBean order_address = bean.getOrder_address();
            mHeader.tvHeaderSwOrderDetailName.setText(order_address.getName());
            mHeader.tvHeaderSwOrderDetailPhone.setText(order_address.getPhone());
            mHeader.tvHeaderSwOrderDetailAddress.setText(String.format("%s%s", order_address.getZone(),
                    order_address.getAddress()));
        }

        setProducts(bean);
        //商品价格相关
        mFooter.tvFooterSwOrderDetailProductPrice.setText("¥" + NumberUtils.saveTwo(bean.getPrice()));
        mFooter.tvFooterSwOrderDetailProductWeight.setText(String.format("%skg", NumberUtils.saveTwo(bean.getTotal_weight())));
        mFooter.tvFooterSwOrderDetailProductFreight.setText("+ ¥" + NumberUtils.saveTwo(bean.getFreight_price()));
        mFooter.tvFooterSwOrderDetailProductNumber.setText("共" + bean.getOrder_product_number() + "件商品 合计：");
        //物流信息
        mFooter.ivFooterSwOrderDetailDeliveryArrow.setVisibility(View.GONE);
        // The UU delivery-log row is shown only when uu_has_order equals 1.
        if (bean.getUu_has_order() == 1) {
            mFooter.llFooterSwOrderDetailDeliveryLog.setVisibility(View.VISIBLE);
        } else {
            mFooter.llFooterSwOrderDetailDeliveryLog.setVisibility(View.GONE);
        }
        mFooter.tvFooterSwOrderDetailDelivery.setVisibility(View.GONE);
        //配送方式状态
        if (mStatus == 2) {
            if (bean.getDelivery_kind() == 1) {
                mIsCustomerSelf = true;
                mFooter.tvFooterSwOrderDetailDelivery.setText("买家自取");
                mFooter.tvFooterSwOrderDetailDelivery.setVisibility(View.VISIBLE);
            } else {
                mDeliveryPosition = 1;
                mIsDeliveryBySelf = false;
                mFooter.rgFooterSwOrderDetailDelivery.check(R.id.rb_footer_sw_order_detail_logistics);
                //默认物流
                mFooter.tvFooterSwOrderDetailDelivery.setText("物流");
                mFooter.tvFooterSwOrderDetailDelivery.setVisibility(View.VISIBLE);
                //不同的状态的配送方式不一样
                mFooter.ivFooterSwOrderDetailDeliveryArrow.setVisibility(View.VISIBLE);
            }
        } else {
            // For every status other than 2 the choice is read-only: the radio group is hidden and
            // the text is picked by delivery_kind. Kind 0 gives merchant delivery, 1 gives
            // pick-up, and 2 gives UU followed by uu_status in parentheses when it is not empty,
            // so a status S reads "UU跑腿(S)". Any other kind leaves the text empty.
            mFooter.rgFooterSwOrderDetailDelivery.setVisibility(View.GONE);
            mFooter.tvFooterSwOrderDetailDelivery.setVisibility(View.VISIBLE);
            String deliveryText = "";
            switch (bean.getDelivery_kind()) {
                case 0:
                    deliveryText = "商家配送";
                    break;
                case 1:
                    deliveryText = "买家自取";
                    break;
                case 2:
                    mFooter.ivFooterSwOrderDetailDeliveryArrow.setVisibility(View.VISIBLE);
                    deliveryText = "UU跑腿";
                    if (!TextUtils.isEmpty(bean.getUu_status())) {
                        deliveryText += "(" + bean.getUu_status() + ")";
                    }
                    break;
            }
            mFooter.tvFooterSwOrderDetailDelivery.setText(deliveryText);
        }
        //订单编号 和 下单时间
        mFooter.tvFooterSwOrderDetailOrderNumber.setText("订单编号：" + bean.getOrder_id());
        mFooter.tvFooterSwOrderDetailOrderTime.setText("下单时间：" + DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", bean.getCreated()));
        //订单备注
        mFooter.tvFooterSwOrderDetailOrderMark.setText(bean.getMark());
        //支付方式
        mFooter.tvFooterSwOrderDetailPayway.setText(String.format("支付方式：%s", GetActualValues
                .getPayWayName(String.valueOf(bean.getPay_way()))));
        // When distribution data exists, the express company also replaces the delivery text set
        // above, including the "物流" set for status 2. Without it the whole freight section is
        // hidden.
        if (bean.getOrder_distribution() != null) {
            OrderDistributionBean distribution = bean.getOrder_distribution();
            mFooter.tvFooterSwOrderDetailFreightType.setText("快递公司：" + distribution.getExp_name());
            mFooter.tvFooterSwOrderDetailFreightNumber.setText("快递单号：" + distribution.getNo());
            mFooter.tvFooterSwOrderDetailDelivery.setText(DefaultUtil.getString(distribution.getExp_name()));
        } else {
            //没有物流就隐藏布局
            mFooter.clFooterSwOrderDetailFreight.setVisibility(View.GONE);
        }
        //价格
        mFooter.tvFooterSwOrderDetailPay.setText("¥" + NumberUtils.saveTwo(bean.getActual_price()));
        tvSwOrderDetailWaitPrice.setText("¥" + NumberUtils.saveTwo(bean.getActual_price()));

        //优惠信息
        if (!ArrayUtils.nullOrEmpty(bean.getActivities())) {
            mFooter.rlFooterSwOrderDetailDiscountMoney.setVisibility(View.VISIBLE);
            String s = "已优惠 <font color='#FF0000'>" +
                       "￥" + NumberUtils.saveTwo(bean.getTotal_discount_price()) + "</font>";
            mFooter.tvFooterSwOrderDetailDiscountMoney.setText(Html.fromHtml(s));
            mFooter.rvFooterSwOrderDetailDiscount.setVisibility(View.VISIBLE);

            // The list is cleared before refilling so repeated reloads do not stack duplicates.
            // Kinds 4 and 5 are left out, so activities of kinds 3, 5, 4 and 6 leave only 3 and 6;
            // kind 5 appears instead as product rows from setProducts.
            if(!mDiscountList.isEmpty()){
                mDiscountList.clear();
            }
            //去掉类型 4 和 5 的活动
            for (MarketingBean.ListBean listBean : bean.getActivities()) {
                if(!(listBean.getKind()==4 || listBean.getKind()==5)){
                    mDiscountList.add(listBean);
                }
            }
            mDiscountAdapter.notifyDataSetChanged();
        }
        rvSwOrderDetailOrders.setVisibility(View.VISIBLE);

        //退款金额
        if (this.mOrderBean.getRefund_price() > 0) {
            mFooter.tvFooterSwOrderDetailRefund.setText("¥" + NumberUtils.saveTwo(bean.getRefund_price()));
            mFooter.llFooterSwOrderDetailRefund.setVisibility(View.VISIBLE);
        } else {
            mFooter.llFooterSwOrderDetailRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the UU order id, this order id and the app token as query parameters after a "?", so
     * `url` must not already contain a query. Reading mOrderBean here requires that an order has
     * already been loaded.
     */
    @Override public void toUuWeb(int type, String url) {
        //跳转到 UU 物流界面
        ActivityJump.jumpUrl(this, url + "?log_id=" + mOrderBean.getUu_order_id() +
                                   "&order_id=" + mOrderId + "&token=" + CustomApp.token, false);
    }

    /**
     * Rebuilds the rows in place: first one type-1 row for each kind-5 activity, then one row for
     * each product, type 2 for gifts and type 0 otherwise. With one kind-5 and one kind-3 activity
     * plus products [normal, gift], the rows are [1, 0, 2].
     */
    private void setProducts(WindowOrderBean bean) {
        //清空集合
        mProducts.clear();
        //显示活动
        List<MarketingBean.ListBean> marketingProducts = bean.getActivities();
        if (marketingProducts != null) {
            for (MarketingBean.ListBean activityBean : marketingProducts) {
                if (activityBean.getKind() != 5) {
                    continue;
                }
                // For free combinations, each group's ordered products are wrapped as activity
                // products. The ordered count becomes per_amount and the refund flag is set to
                // true. The list is stored back on the group object, which the combination dialog
                // receives later.
                if (activityBean.getCombination_type() == 1) {//自由组合
                    List<FreeCombinationBean> fcbLists = activityBean.getMarketing_activity_group();
                    if (activityBean.getMarketing_activity_group() != null) {
                        for (FreeCombinationBean fcb : fcbLists) {
                            // A group without ordered products is skipped and keeps whatever
                            // activity-product list it already had.
                            if (fcb.getMember_order_products() == null) continue;
                            List<MarketingBean.ListBean.ActivityProductsBean> aplist = new ArrayList<>();
                            for (ProductBean product : fcb.getMember_order_products()) {
                                MarketingBean.ListBean.ActivityProductsBean marketingActivityProduct = new MarketingBean.ListBean.ActivityProductsBean();
                                marketingActivityProduct.setProduct(product);
                                //补充实付件数
                                marketingActivityProduct.setPer_amount(product.getOrder_number());
                                marketingActivityProduct.setShow_wx_order_refund(true);
                                aplist.add(marketingActivityProduct);
                            }
                            fcb.setMarketing_activity_product(aplist);
                        }
                    }
                }
                //补充信息处理，1 为活动
                SWProductBean bean1 = new SWProductBean(1, null, activityBean);
                mProducts.add(bean1);
            }
        }
        //显示产品，2 为赠品，0 为普通商品
        List<ProductBean> productBeans = bean.getProducts();
        if (productBeans != null) {
            for (ProductBean productBean : productBeans) {
                SWProductBean bean1 = new SWProductBean(
                        productBean.getIs_gift() == 1 ? 2 : 0, productBean, null);
                mProducts.add(bean1);
            }
        }
        // The adapter is notified only once, after the whole list has been rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    private void showFreeCombination(String name, List<FreeCombinationBean> activityGroups) {
        CashCartCombinationDialog combinationDialog = CashCartCombinationDialog.newInstance(name, activityGroups);
        // Shown through the support fragment manager under the tag "combination".
        combinationDialog.show(getSupportFragmentManager(), "combination");
    }

    private void showActivityProduct(String name, List<ProductBean> products) {
        // An activity with no products opens nothing. Otherwise the dialog is shown through
        // getFragmentManager, not the support manager used for the combination dialog.
        if (products == null || products.size() == 0) {
            return;
        }
        SWActivityDialog swActivityDialog = SWActivityDialog.newInstance(name, products);
        swActivityDialog.show(getFragmentManager(), "activity");
    }

    @Override public void closeMyself() {
        // Closing requested by the presenter goes through the same finishIsOpenHome path as the
        // back key and the back button.
        finishIsOpenHome();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through finishIsOpenHome instead of the default
        // finish; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_sw_order_detail_status, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_footer_sw_order_detail_delivery_log:
                Intent intent = new Intent(this, UUOrderListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mOrderId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finishIsOpenHome();
                break;
            case R.id.tv_footer_sw_order_detail_delivery:
                //配送方式改变和点击 UU 物流
                //只有已付款可以去切换配送方式
                if (mStatus == 2 && mOrderBean != null && mOrderBean.getDelivery_kind() != 1) {
                    //快递订单切换
                    new MaterialDialog.Builder(this).items("UU", "物流", "自配")
                                                    .itemsCallback((MaterialDialog dialog, View v, int which, CharSequence text) -> {
                                                        //选择了自配就表示该订单采用商家自己配送
                                                        mDeliveryPosition = which;
                                                        mIsDeliveryBySelf = "自配".equals(text.toString());
                                                        mFooter.tvFooterSwOrderDetailDelivery.setText(text);
                                                    })
                                                    .show();
                } else {
                    //点击打开 UU 物流
                    String text = mFooter.tvFooterSwOrderDetailDelivery.getText().toString().trim();
                    if (!TextUtils.isEmpty(text) && text.contains("UU跑腿")) {
                        if (mOrderBean != null) {
                            mPresenter.getUuUrl(mOrderBean.getUu_status_code());
                        }
                    }
                }
                break;
            case R.id.tv_sw_order_detail_status:
                //当前状态对应的操作
                submitWithStatus();
                break;
            case R.id.tv_title_right:
                toRefund();
                break;
        }
    }

    /**
     * Opens the Flutter route "refund_wx_order" with this order's id, passing -1 as the third
     * argument.
     */
    private void toRefund() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        ActivityJump.toFlutterActivity("refund_wx_order", params, -1);
    }

    /**
     * 根据不同的状态进行提交信息，主要是对应的操作
     */
    private void submitWithStatus() {
        // Only status 1, which asks for confirmation before closing the order, and status 2, which
        // ships it, do anything; every other status ignores the button.
        switch (mStatus) {
            case 1:
                //关闭订单
                new MaterialDialog.Builder(this).title(R.string.tips).content("确定要关闭当前订单吗？")
                                                .positiveText(R.string.confirm).negativeText(R.string.cancel)
                                                .onPositive((dialog, which) -> mPresenter.closeOrder(mOrderId)).show();
                break;
            case 2:
                //发货
                toDeliver();
                break;
            default:
                break;
        }
    }

    /**
     * 去配送
     */
    private void toDeliver() {
        // Pick-up orders and merchant self-delivery go to the confirmation dialog. Otherwise
        // position 0 requests the UU page, and any other position opens SWDeliverGoodsActivity for
        // a result. For example, choosing "UU" in the dialog sets position 0, while "物流" sets 1
        // and opens the shipping screen.
        if (mIsCustomerSelf || mIsDeliveryBySelf) {
            //买家自取和商家自配去发货
            showDeliverDialog();
        } else {
            //物流，UU 来配送
            if (mDeliveryPosition == 0) {
                // The UU branch needs a loaded order and passes -100 to getUuUrl, where the
                // delivery-text path passes the order's uu_status_code.
                if (mOrderBean != null) {
                    mPresenter.getUuUrl(-100);
                }
            } else {
                Intent intent = new Intent(this, SWDeliverGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mOrderId);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SWDG_CODE);
            }
        }
    }

    /**
     * Asks for confirmation; only the positive button calls deliverGoods.
     */
    private void showDeliverDialog() {
        new MaterialDialog.Builder(this).title("发货确认").content("是否确认发货？")
                                        .negativeText("取消")
                                        .positiveText("确认").onPositive((dialog, which) -> deliverGoods())
                                        .show();
    }

    private void deliverGoods() {
        // The loading dialog is created lazily on first use and reused for later submissions.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading("提交中～");
        // Parses the shop id from CustomApp to an int and sends it with the order id, "0" and 0.
        // The request runs on an IO thread and its results arrive on the main thread. It is bound
        // to this activity's lifecycle, so the subscription ends with the screen.
        NetApi.getInstance()
              .swOrderDistribution(NumberUtils.stringToInt(CustomApp.shopId), mOrderId, "0", 0)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseBean>(mContext) {

                  @Override public void onError(Throwable e) {
                      super.onError(e);
                      // On failure the loading dialog is closed and a fixed failure toast is
                      // shown; the order is not reloaded.
                      mLoadingDialog.dismissLoadingSoon("");
                      ToastUtils.showSingleToast("发货失败");
                  }

                  @Override public void onNextWithCatchError(BaseBean baseBean) {
                      mLoadingDialog.dismissLoadingSoon("");
                      // Only code 0 counts as success. The order is then reloaded so it shows its
                      // new status, and an SWOrderRefresh event is posted for other subscribers.
                      // Any other code shows the server's message.
                      if (baseBean.getCode() == 0) {
                          ToastUtils.showSingleToast("发货成功");
                          mPresenter.getOrderDetail(mOrderId);
                          EventBus.getDefault().post(new EventTags.SWOrderRefresh());
                      } else {
                          ToastUtils.showSingleToast(baseBean.getMessage());
                      }
                  }
              });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the shipping screen started by toDeliver closes this
        // screen; a cancel or any other request code leaves it open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SWDG_CODE) {
            finishIsOpenHome();
        }
    }

    /**
     * Holds the header views. The constructor binds them from the inflated header layout, so they
     * are usable as soon as initRecycler creates the Header.
     */
    static class Header {
        @BindView(R.id.tv_header_sw_order_detail_phone)
        TextView tvHeaderSwOrderDetailPhone;
        @BindView(R.id.tv_header_sw_order_detail_name)
        TextView tvHeaderSwOrderDetailName;
        @BindView(R.id.tv_header_sw_order_detail_address)
        TextView tvHeaderSwOrderDetailAddress;
        @BindView(R.id.tv_header_sw_order_detail_copy)
        TextView tvHeaderSwOrderDetailCpoy;

        Header(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer views, bound in the constructor from the inflated footer layout. initEvent
     * and every render method depend on these fields being set before they run.
     */
    static class Footer {
        @BindView(R.id.cl_footer_sw_order_detail_delivery)
        ConstraintLayout       clFooterSwOrderDetailDelivery;
        @BindView(R.id.tv_footer_sw_order_detail_product_price_tip)
        TextView               tvFooterSwOrderDetailProductPriceTip;
        @BindView(R.id.tv_footer_sw_order_detail_freight_tip)
        TextView               tvFooterSwOrderDetailFreightTip;
        @BindView(R.id.tv_footer_sw_order_detail_product_price)
        TextView               tvFooterSwOrderDetailProductPrice;
        @BindView(R.id.tv_footer_sw_order_detail_product_number)
        TextView               tvFooterSwOrderDetailProductNumber;
        @BindView(R.id.tv_footer_sw_order_detail_product_weight)
        TextView               tvFooterSwOrderDetailProductWeight;
        @BindView(R.id.tv_footer_sw_order_detail_product_freight)
        TextView               tvFooterSwOrderDetailProductFreight;
        @BindView(R.id.tv_footer_sw_order_detail_order_number)
        TextView               tvFooterSwOrderDetailOrderNumber;
        @BindView(R.id.tv_footer_sw_order_detail_order_time)
        TextView               tvFooterSwOrderDetailOrderTime;
        @BindView(R.id.tv_footer_sw_order_detail_order_mark)
        TextView               tvFooterSwOrderDetailOrderMark;
        @BindView(R.id.tv_footer_sw_order_detail_payway)
        TextView               tvFooterSwOrderDetailPayway;
        @BindView(R.id.cl_footer_sw_order_detail_payway)
        ConstraintLayout       clFooterSwOrderDetailPayway;
        @BindView(R.id.cl_footer_sw_order_detail_price)
        ConstraintLayout       clFooterSwOrderDetailPrice;
        @BindView(R.id.cl_footer_sw_order_detail_order)
        ConstraintLayout       clFooterSwOrderDetailOrder;
        @BindView(R.id.tv_footer_sw_order_detail_freight_type)
        TextView               tvFooterSwOrderDetailFreightType;
        @BindView(R.id.tv_footer_sw_order_detail_freight_number)
        TextView               tvFooterSwOrderDetailFreightNumber;
        @BindView(R.id.cl_footer_sw_order_detail_freight)
        ConstraintLayout       clFooterSwOrderDetailFreight;
        @BindView(R.id.iv_footer_sw_order_detail_delivery_arrow)
        ImageView              ivFooterSwOrderDetailDeliveryArrow;
        @BindView(R.id.tv_footer_sw_order_detail_pay)
        TextView               tvFooterSwOrderDetailPay;
        @BindView(R.id.tv_footer_sw_order_detail_freight_status)
        TextView               tvFooterSwOrderDetailFreightStatus;
        @BindView(R.id.cl_footer_sw_order_detail_pay)
        ConstraintLayout       clFooterSwOrderDetailPay;
        @BindView(R.id.tv_footer_sw_order_detail_delivery)
        TextView               tvFooterSwOrderDetailDelivery;
        @BindView(R.id.rg_footer_sw_order_detail_delivery)
        RadioGroup             rgFooterSwOrderDetailDelivery;
        @BindView(R.id.tv_footer_sw_order_detail_discount_money)
        TextView               tvFooterSwOrderDetailDiscountMoney;
        @BindView(R.id.rl_footer_sw_order_detail_discount_money)
        RelativeLayout         rlFooterSwOrderDetailDiscountMoney;
        @BindView(R.id.rv_footer_sw_order_detail_discount)
        RecyclerView           rvFooterSwOrderDetailDiscount;
        @BindView(R.id.ll_footer_sw_order_detail_delivery_log)
        LinearLayout           llFooterSwOrderDetailDeliveryLog;
        @BindView(R.id.ll_footer_sw_order_detail_refund)
        LinearLayout           llFooterSwOrderDetailRefund;
        @BindView(R.id.tv_footer_sw_order_detail_refund)
        TextView               tvFooterSwOrderDetailRefund;

        Footer(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
