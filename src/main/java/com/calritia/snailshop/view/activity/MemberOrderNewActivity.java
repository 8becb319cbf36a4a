/*
 * Shows and edits the details of one shop order: its member, package activities, products, payment
 * and repayment summaries, sales commissions, pet links, splitting, and single or batch refunds.
 * In init, the activity only forwards the order id and refund flag from its intent to the Flutter
 * page registered as order_detail and then finishes. The native screen works in stages: initView
 * builds the header, three adapters and the clerk picker; initEvent wires the clicks; initData
 * loads the order through getOrderById, whose result showData spreads over several render helpers.
 * Click handlers record the target in shared fields (mChooseType, mChooseProduct, mChooseActivity,
 * mChooseSale, mIsAddSaleUser) before opening a dialog, and the dialog or picker callbacks read
 * those fields to build a JSON request. A successful edit reloads the order with getOrderById. A
 * batch refund goes through checkRefund, refundOrder, the confirmation dialogs, commitRefund and
 * finally submitRefund.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.PayArrearsActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberOrderNewDataBean;
import com.calritia.snailshop.bean.MemberOrderSaleUserBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.PayWayDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.dataBean.OrderMsgNew;
import com.calritia.snailshop.dataBean.Pay;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.ClerkUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PhoneUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberOrderNewActivitiesAdapter;
import com.calritia.snailshop.view.adapter.MemberOrderNewAdapter;
import com.calritia.snailshop.view.adapter.MemberOrderNewProductsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.MemberPetEntity;
import com.snail.shop.common.util.UserHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：会员订单
 */
public class MemberOrderNewActivity extends BaseNewActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * The views below are injected by ButterKnife from the activity layout, so they stay null
     * until binding has run for this activity.
     */
    @BindView(R.id.ll_new_member_order_action)
    LinearLayout llNewMemberOrderAction;
    @BindView(R.id.rv_new_member_order)
    RecyclerView rvNewMemberOrder;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    /**
     * Button for paying off order arrears. showData makes it visible only when at least one pay
     * way matches the arrears condition. A click goes to toPayArrears.
     */
    @BindView(R.id.tv_new_member_order_action)
    TextView tvNewMemberOrderAction;
    /**
     * Confirm-refund button. It is made visible when the screen enters refund mode, either from
     * the isRefundOrder intent extra in initView or from the first checkRefund call. A click
     * routes back to checkRefund.
     */
    @BindView(R.id.tv_new_member_order_refund)
    TextView tvNewMemberOrderRefund;
    /**
     * Holder for the header views inflated in initView. The header is added to mMemberOrderAdapter
     * as its header view, so it scrolls together with the detail groups.
     */
    private Header mHeader;
    private MemberOrderNewActivitiesAdapter mActivitiesAdapter;
    /**
     * Starts from the is_member intent extra, then showUserData overwrites it from the loaded
     * member, so the loaded data decides the final header layout.
     */
    private boolean isMember;
    /**
     * Order id as a string from the intent. Calls that need an int convert it with
     * NumberUtils.stringToInt, for example the refund record, the SMS resend and the arrears
     * payment.
     */
    private String mOrderId;
    /**
     * Index into mProducts that the product child-click handler sets, so the refund-way and
     * refund-amount dialogs can write back to that row and refresh only it.
     */
    private int mChoosedProductPosition;
    /**
     * Tells the clerk picker callback what the selected clerk means: true sends add_sale_user_id
     * to add a seller, false sends sale_user_id plus old_sale_user_id from mChooseSale to replace
     * one.
     */
    private boolean mIsAddSaleUser;
    /**
     * The sale-user row that the last commission, switch or delete click targeted. Its opt_user_id
     * becomes sale_user_id, old_sale_user_id or del_sale_user_id depending on the dialog.
     */
    private MemberOrderSaleUserBean mChooseSale;
    /**
     * Member id taken from the loaded order by showUserData. It stays 0 for walk-in orders, and a
     * value of 0 hides the SMS menu entry, blocks the member page and skips the member lookup
     * before printing.
     */
    private int mMemberId;
    /**
     * Clerk user id from the last picker selection. It is written just before it is used in the
     * add or modify request.
     */
    private int mChoseClerkId;
    /**
     * Sum of the outstanding arrears pay ways. showData resets it on every render, and
     * toPayArrears passes it on as the price extra.
     */
    private double mArrearsPrice = 0.00;
    /**
     * Id of the last pay way that matched the arrears condition in showData, sent as the id extra
     * to the arrears payment page.
     */
    private int mPayId;

    private MemberOrderNewAdapter mMemberOrderAdapter;
    /**
     * Flat data list for mMemberOrderAdapter. Group rows are MemberOrderNewDataBean and child rows
     * are MemberOrderNewDataBean.SubBean. The item click handler picks the cast from the view tag
     * "head".
     */
    private List<MultiItemEntity> mMemberOrderDataList;
    /**
     * Member details cached by getMemberDetails. Once set, printing goes straight to toPrintTicket
     * without another lookup.
     */
    private MemberBean mMemberBean;
    private BubblePopupWindow mMorePopup;
    /**
     * The last order loaded by getOrderById. It stays null until the first successful load. The
     * refund, pet, mark and type-navigation handlers read it, and some of them do not check it for
     * null.
     */
    private OrderMsgNew orderMsgNew;


    /**
     * EventBus handler, run on the main thread, for a refund tap on a product inside a package
     * activity. It records the activity as the commission target and opens RefundProductActivity
     * with request code 1, so a RESULT_OK reply makes onActivityResult reload the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityProductRefundClick(EventTags.ActivityProductRefundEvent event) {
        mChooseType = CHOOSE_TYPE_ACTIVITY;
        mChooseActivityPosition = event.getActvityPos();
        Intent intent = new Intent(this, RefundProductActivity.class);
        // Both indices come from the event: the activity position in mActivities and the product
        // position inside that activity's order_products list.
        intent.putExtra("id", mActivities.get(mChooseActivityPosition).getOrder_products().get(event.getProductPos()).getId());
        // Action 4 is the order kind that checkRefund guards with a group-buy confirmation. The
        // refund page receives it as the is_pin flag.
        intent.putExtra("is_pin",orderMsgNew.getAction() == 4);
        startActivityForResult(intent, 1);
    }

    /**
     * Position in mActivities of the activity whose product refund was last requested through the
     * EventBus event.
     */
    private int mChooseActivityPosition;

    /**
     * 店员
     **/
    private OptionsPickerView mSaleClerkPicker;
    /**
     * 选择修改提成销售的类型 0：正常商品 1：活动商品
     **/private int mChooseType;
    /**
     * Values for mChooseType. The picker, commission, amount and delete callbacks branch on them
     * to choose between the product request shape and the activity request shape.
     */
    private final int CHOOSE_TYPE_PRODUCT = 0;
    private final int CHOOSE_TYPE_ACTIVITY = 1;

    /**
     * 选择的活动
     **/
    private OrderMsgNew.ActivityBean mChooseActivity;
    /**
     * 选择的单个产品
     **/
    private OrderMsgNew.ProductsBean mChooseProduct;
    /**
     * Refund mode switch. It comes from the isRefundOrder intent extra or is set by the first
     * checkRefund call. Both adapters receive it, and it keeps the second title button hidden
     * after reloads.
     */
    private boolean isRefundOrder = false;

    public MemberOrderNewActivity() {
    }

    /**
     * Opens the order screen with an explicit member flag. The caller's flag only sets the first
     * header layout, since showUserData replaces it once the order loads.
     */
    public static void start(Activity activity, boolean isMember, String orderId) {
        Intent intent = new Intent(activity, MemberOrderNewActivity.class);
        intent.putExtra("is_member", isMember);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above, with the member flag fixed to true.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MemberOrderNewActivity.class);
        intent.putExtra("is_member", true);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * Opens the order directly in refund mode. is_member is not put into the intent, so init reads
     * it as false.
     */
    public static void refundOrder(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MemberOrderNewActivity.class);
        intent.putExtra("isRefundOrder", true);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_order_new;
    }

    /**
     * init registers this activity on EventBus, reads the order id, member flag and refund flag
     * from the intent, forwards the order id and refund flag in a map to the Flutter route
     * order_detail, and then finishes this activity.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration is matched by the unregister in onDestroy, which runs after the finish call
        // below.
        EventBus.getDefault().register(this);
        mOrderId = getIntent().getStringExtra("order_id");
        isMember = getIntent().getBooleanExtra("is_member", false);
        isRefundOrder = getIntent().getBooleanExtra("isRefundOrder", false);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderId);
        map.put("isRefundOrder", isRefundOrder);
        ActivityJump.toFlutterActivity("order_detail", map, -1);
        // finish is called right after the Flutter page is launched, so this activity does not
        // stay on the back stack beneath it.
        finish();
    }

    /**
     * Builds the native screen: loading dialog, title bar, header, the package and product lists
     * inside the header, the outer detail list and the clerk picker. initEvent dereferences
     * mHeader and every adapter created here, so this must run first.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // The loading dialog cannot be cancelled, so the user cannot dismiss it while a request
        // shown by showLoading is still running.
        mLoadingDialog.setCancelable(false);
        titleName.setText("用户订单");
        titleRight.setText("更多");
        titleRight.setTextSize(12);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.Orange));

        titleRightSecond.setText("退单");
        titleRightSecond.setTextSize(12);
        titleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.Orange));
        // The refund entry in the title bar starts hidden. showData shows it only for orders that
        // are not batch-refunded and only outside refund mode.
        titleRightSecond.setVisibility(View.GONE);

        // Inflated without a parent because the view is handed to
        // mMemberOrderAdapter.addHeaderView further down instead of being attached directly.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_new_member_order, null);
        mHeader = new Header(headerView);
        // Temporary visibility from the intent flag: the member card or the walk-in row.
        // showUserData applies the same switch again from the loaded member.
        if (isMember) {
            mHeader.llNewMemberOrderSanKe.setVisibility(View.GONE);
            mHeader.rlNewMemberOrderMember.setVisibility(View.VISIBLE);
        } else {
            mHeader.llNewMemberOrderSanKe.setVisibility(View.VISIBLE);
            mHeader.rlNewMemberOrderMember.setVisibility(View.GONE);
        }

        // Refund mode from the intent: the title changes, both title actions become invisible and
        // the bottom confirm button appears with its label, the same state that checkRefund sets
        // on its first call.
        if (isRefundOrder) {
            titleName.setText("退单");
            titleRight.setVisibility(View.INVISIBLE);
            titleRightSecond.setVisibility(View.INVISIBLE);
            tvNewMemberOrderRefund.setVisibility(View.VISIBLE);
            tvNewMemberOrderRefund.setText("确认退单");
        }

        // showActivities later clears and refills this same list object and then notifies the
        // adapter, so the list must not be replaced after the adapter is created.
        mActivities = new ArrayList<>();
        mActivitiesAdapter = new MemberOrderNewActivitiesAdapter(mActivities);
        mHeader.rvNewMemberOrderHeaderActivities.setLayoutManager(new LinearLayoutManager(this));
        mActivitiesAdapter.bindToRecyclerView(mHeader.rvNewMemberOrderHeaderActivities);
        // The adapter receives the refund flag so its rows can render in refund mode. checkRefund
        // updates it again when the mode changes at runtime.
        mActivitiesAdapter.setRefundOrder(isRefundOrder);

        // Replaces the list created at field declaration. showProductsData and the click handlers
        // work on this instance through mProducts.
        mProducts = new ArrayList<>();
        mProductsAdapter = new MemberOrderNewProductsAdapter(mProducts);
        mHeader.rvNewMemberOrderHeader.setLayoutManager(new LinearLayoutManager(this));

        // Spacing between product rows, a divider of the margin_Ten dimension in the color_FF
        // color.
        mHeader.rvNewMemberOrderHeader.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_FF)).sizeResId(R.dimen.margin_Ten)
                .build());

        mProductsAdapter.bindToRecyclerView(mHeader.rvNewMemberOrderHeader);
        mProductsAdapter.openLoadAnimation();
        mProductsAdapter.setRefundOrder(isRefundOrder);

        // The outer list holds the detail groups (discounts, payment, repayment, refund record)
        // below the header.
        rvNewMemberOrder.setLayoutManager(new LinearLayoutManager(this));
        mMemberOrderDataList = new ArrayList<>();
        mMemberOrderAdapter = new MemberOrderNewAdapter(mMemberOrderDataList);
        mMemberOrderAdapter.bindToRecyclerView(rvNewMemberOrder);
        // The header view takes the first adapter position, which is why the click handler and
        // showDetailsData offset data-list positions by one when expanding.
        mMemberOrderAdapter.addHeaderView(headerView);
        mMemberOrderAdapter.openLoadAnimation();
        // Clerk picker shared by the add and switch flows. options1 is an index into
        // CustomApp.clerkMsgList, and the clerk's user_id becomes mChoseClerkId before the request
        // is built from the current choice fields.
        mSaleClerkPicker = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The selection is ignored when the clerk list is missing or the index
                        // falls outside it.
                        if (CustomApp.clerkMsgList != null && options1 < CustomApp.clerkMsgList.size()) {
                            ShopsBean clerk = CustomApp.clerkMsgList.get(options1);
                            mChoseClerkId = clerk.getUser_id();
                            // Product request: id is the order id, order_product_id is the row id,
                            // and split_out_id is added so the server can target a split row.
                            // updateNormalProductSaleUser sends it.
                            if (mChooseType == CHOOSE_TYPE_PRODUCT) {
                                if (mChooseProduct == null) {
                                    return;
                                }
                                JsonObject request = new JsonObject();
                                request.addProperty("id", mChooseProduct.getOrder_id());
                                request.addProperty("order_product_id", mChooseProduct.getId());
                                request.addProperty("split_out_id", mChooseProduct.getSplit_out_id());
                                // Add versus replace is decided by mIsAddSaleUser. In replace mode
                                // old_sale_user_id is sent only when a sale row was recorded in
                                // mChooseSale.
                                if (mIsAddSaleUser) {
                                    request.addProperty("add_sale_user_id", mChoseClerkId);
                                } else { //修改
                                    request.addProperty("sale_user_id", mChoseClerkId);
                                    if (mChooseSale != null) {
                                        request.addProperty("old_sale_user_id", mChooseSale.getOpt_user_id());
                                    }
                                }
                                updateNormalProductSaleUser(request);
                            } else if (mChooseType == CHOOSE_TYPE_ACTIVITY) {
                                if (mChooseActivity == null) {
                                    return;
                                }
                                JsonObject request = new JsonObject();
                                request.addProperty("activity_id", mChooseActivity.getActivity_id());
                                // If the activity has no order products, the request carries only
                                // activity_id and the sale-user keys.
                                if (ArrayUtil.isNotNullAndEmpty(mChooseActivity.getOrder_products())) {
                                    final OrderMsgNew.ActivityBean.OrderProductsBean activityProduct = mChooseActivity.getOrder_products().get(0);
                                    request.addProperty("id", activityProduct.getOrder_id());
                                    request.addProperty("order_product_id", activityProduct.getId());
                                    request.addProperty("split_out_id", activityProduct.getSplit_out_id());
                                    request.addProperty("activity_auto_id", activityProduct.getActivity_auto_id());
                                }
                                if (mIsAddSaleUser) {
                                    request.addProperty("add_sale_user_id", mChoseClerkId);
                                } else { //修改
                                    request.addProperty("sale_user_id", mChoseClerkId);
                                    if (mChooseSale != null) {
                                        request.addProperty("old_sale_user_id", mChooseSale.getOpt_user_id());
                                    }
                                }
                                updateActivitySaleUser(request);
                            }
                        }
                    }
                })
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
        // The picker is filled from the shared clerk list, which may still be null here. In that
        // case ClerkUtils.initStaff is asked to load the staff.
        mSaleClerkPicker.setPicker(CustomApp.clerkMsgList);
        if (CustomApp.clerkMsgList == null) {
            ClerkUtils.initStaff(this);
        }
    }

    /**
     * Wires the header views to onClick, and the outer list, product list and activity list to
     * their handlers. Each handler stores its target in the shared choice fields before opening a
     * dialog.
     */
    private void initEvent() {
        mHeader.rlNewMemberOrderMember.setOnClickListener(this);
        mHeader.llNewMemberOrderFosterCareArrears.setOnClickListener(this);
        mHeader.llNewMemberOrderType.setOnClickListener(this);
        mHeader.llNewMemberOrderOutKind.setOnClickListener(this);

        // Group rows are tagged "head" by the adapter. A group tap toggles expansion, and a child
        // tap either opens a marketing detail or edits the order mark.
        mMemberOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if ("head".equals(view.getTag())) {
                    MemberOrderNewDataBean item = (MemberOrderNewDataBean) mMemberOrderDataList.get(position);
                    // The 退货记录 (refund record) group does not expand. It opens
                    // RefundRecordActivity for this order instead.
                    if ("退货记录".equals(item.getTitle())){
                        toRefundRecord();
                        return;
                    }
                    // The listener position indexes mMemberOrderDataList. One is added before
                    // collapse or expand, matching the single header view added in initView.
                    if (item.isExpanded()) {
                        adapter.collapse(position + 1);
                    } else {
                        adapter.expand(position + 1);
                    }
                } else {
                    MemberOrderNewDataBean.SubBean item = (MemberOrderNewDataBean.SubBean) mMemberOrderDataList.get(position);
                    // A child row carrying both an activity id and an activity kind above 0 comes
                    // from the discount group built in showDetailsData and opens that activity's
                    // detail page. The 备注 (remark) row opens the mark editor.
                    if (item.getActivityId() > 0 && item.getActivityKind() > 0) {
                        toMarketingDetails(item.getActivityKind(), item.getActivityId());
                    } else if ("备注".equals(item.getTitle())) {
                        showEditMarkDialog(item);
                    }
                }
            } catch (Exception e) {
            }
        });

        // Every product child click first records the product as the commission target, storing
        // its position and bean, so the dialogs opened below act on that row.
        mProductsAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            mChooseType = CHOOSE_TYPE_PRODUCT;
            mChoosedProductPosition = position;
            mChooseProduct = mProducts.get(mChoosedProductPosition);
            switch (view.getId()) {
                case R.id.tv_item_new_member_order_product_delete:
                    refundProduct(mChoosedProductPosition);
                    break;
                case R.id.tv_item_co_send_product_delete:
                    // In the co-send layout, rows with gift_kind 3 ignore the delete button. Other
                    // rows open the single-product refund page.
                    if (mChooseProduct.getGift_kind() == 3) break;
                    refundProduct(mChoosedProductPosition);
                    break;
                case R.id.tv_item_new_member_order_product_add_sale:
                    // The add-seller confirmation opens only when the product carries a sale_users
                    // list, even an empty one.
                    if (mProducts.get(mChoosedProductPosition).getSale_users() != null) {
                        mIsAddSaleUser = true;
                        showAddSaleUserDialog();
                    }
                    break;
                case R.id.ll_item_new_member_order_product:
                case R.id.rl_item_co_send_product:
                    toProductDetail(mChooseProduct.getProduct_id() + "");
                    break;
                case R.id.ll_item_new_member_order_product_pet:
                    // Opens the pet-link dialog for this product, with no activity and the
                    // product's currently linked pets.
                    showChoosePetDialog(mProducts.get(mChoosedProductPosition), null, mProducts.get(mChoosedProductPosition).getMember_pets());
                    break;
                case R.id.tv_item_new_member_order_product_modify_sale:
                    showSwitchSaleUserDialog();
                    break;
                case R.id.tv_item_new_member_order_product_split:
                    showSplitDialog();
                    break;
                // Refund pay way 23 cannot be changed. The toast names it as shopping-card
                // payment.
                case R.id.tv_item_new_member_order_product_refund_refund_way:
                    //如果支付方式是卡消费 拦截
                    if (mProducts.get(mChoosedProductPosition).getRefund_pay_way()==23){
                        showMsg("购物卡消费不可更改退款方式");
                        return;
                    }
                    // The pay-way picker starts from the row's current refund way, in the
                    // refund-order scene, scoped to the row's order. The chosen way is written
                    // into the local product bean and only that row is redrawn. Nothing is sent
                    // until refundOrder.
                    PayWayDialog.newInstance( mChooseProduct.getRefund_pay_way(), PayWayView.PayScene.REFUND_ORDER.ordinal(), mChooseProduct.getOrder_id() ).singleListener(payWayBean -> {
                        mProducts.get(mChoosedProductPosition).setRefund_pay_way(payWayBean);
                        mProductsAdapter.notifyItemChanged(mChoosedProductPosition);
                    }).show(getSupportFragmentManager(), "");

                    break;
                // Refund amount editor. A negative refund_temp_price means no amount has been
                // entered yet, so the field is prefilled with actual_price. For example, temp -1
                // with actual 30.0 prefills "30.0", while temp 12.5 prefills "12.5".
                case R.id.tv_item_new_member_order_product_refund_refund_num:

                    new MaterialDialog.Builder(mContext)
                            .title("退回金额")
                            .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .input("" + (mProducts.get(mChoosedProductPosition).getRefund_temp_price() < 0 ? mProducts.get(mChoosedProductPosition).getActual_price() : mProducts.get(mChoosedProductPosition).getRefund_temp_price()), "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    //点击了确定
                                    if (TextUtils.isEmpty(input)) return;
                                    if (!StringUtils.isStringIsDouble(input.toString())) {
                                        ToastUtils.showSingleToast("请输入正确的数字");
                                        return;
                                    }
                                    // The amount is only stored on the local bean for now.
                                    // refundOrder later uses it in place of the computed default.
                                    mProducts.get(mChoosedProductPosition).setRefund_temp_price(Double.parseDouble(input.toString()));
                                    mProductsAdapter.notifyItemChanged(mChoosedProductPosition);
                                }
                            }).build().show();
                    break;
            }
        }));

        // Commission actions on a product's sale-user rows. saleUserPos indexes that product's
        // sale_users, and every action sets the product type and target before opening its dialog.
        mProductsAdapter.setOrderCommissionListener(new MemberOrderNewProductsAdapter.OrderCommissionListener() {
            @Override
            public void onSwitchClick(OrderMsgNew.ProductsBean product, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_PRODUCT;
                mChooseProduct = product;
                if (mChooseProduct.getSale_users() != null) {
                    // Switching replaces an existing seller, so the picker callback must send
                    // old_sale_user_id from mChooseSale.
                    mIsAddSaleUser = false;
                    mChooseSale = mChooseProduct.getSale_users().get(saleUserPos);
                    showSwitchSaleUserDialog();
                }
            }

            @Override
            public void onCommissionClick(OrderMsgNew.ProductsBean product, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_PRODUCT;
                mChooseProduct = product;
                if (mChooseProduct.getSale_users() != null) {
                    mChooseSale = mChooseProduct.getSale_users().get(saleUserPos);
                    // Prefilled with the seller's current percentage. The dialog sends percentage
                    // for this seller.
                    showCommissionDialog(mChooseSale.getPercentage());
                }
            }

            @Override
            public void onCommissionAmountClick(OrderMsgNew.ProductsBean product, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_PRODUCT;
                mChooseProduct = product;
                if (mChooseProduct.getSale_users() != null) {
                    mChooseSale = mChooseProduct.getSale_users().get(saleUserPos);
                    // Prefilled with the seller's current amount. The dialog sends
                    // commission_amount for this seller.
                    showCommissionAmountDialog(mChooseSale.getAmount());
                }
            }

            @Override
            public void onDelClick(OrderMsgNew.ProductsBean product, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_PRODUCT;
                mChooseProduct = product;
                if (mChooseProduct.getSale_users() != null) {
                    mChooseSale = mChooseProduct.getSale_users().get(saleUserPos);
                    showDelSaleUserDialog();
                }
            }
        });

        // The package list exposes a single child action, the pet link. It passes the activity and
        // its linked pets, with no product.
        mActivitiesAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item_new_member_order_activities_pet:
                    showChoosePetDialog(null, mActivities.get(position), mActivities.get(position).getMember_pets());
                    break;
            }
        }));

        // Commission actions for package activities. Every callback reads sale users from the
        // activity's first order product and does nothing when that product or its sale_users list
        // is missing.
        mActivitiesAdapter.setOrderCommissionListener(new MemberOrderNewActivitiesAdapter.OrderCommissionListener() {
            @Override
            public void onSwitchClick(OrderMsgNew.ActivityBean activity, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_ACTIVITY;
                mChooseActivity = activity;
                if (activity.getOrder_products() != null && activity.getOrder_products().size() > 0 &&
                        activity.getOrder_products().get(0).getSale_users() != null) {
                    mIsAddSaleUser = false;
                    mChooseSale = activity.getOrder_products().get(0).getSale_users().get(saleUserPos);
                    showSwitchSaleUserDialog();
                }
            }

            @Override
            public void onCommissionClick(OrderMsgNew.ActivityBean activity, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_ACTIVITY;
                mChooseActivity = activity;
                if (activity.getOrder_products() != null && activity.getOrder_products().size() > 0 &&
                        activity.getOrder_products().get(0).getSale_users() != null) {
                    mChooseSale = activity.getOrder_products().get(0).getSale_users().get(saleUserPos);
                    showCommissionDialog(mChooseSale.getPercentage());
                }
            }

            @Override
            public void onCommissionAmountClick(OrderMsgNew.ActivityBean activity, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_ACTIVITY;
                mChooseActivity = activity;
                if (activity.getOrder_products() != null && activity.getOrder_products().size() > 0 &&
                        activity.getOrder_products().get(0).getSale_users() != null) {
                    mChooseSale = activity.getOrder_products().get(0).getSale_users().get(saleUserPos);
                    showCommissionAmountDialog(mChooseSale.getAmount());
                }
            }

            @Override
            public void onDelClick(OrderMsgNew.ActivityBean activity, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_ACTIVITY;
                mChooseActivity = activity;
                if (activity.getOrder_products() != null && activity.getOrder_products().size() > 0 &&
                        activity.getOrder_products().get(0).getSale_users() != null) {
                    mChooseSale = activity.getOrder_products().get(0).getSale_users().get(saleUserPos);
                    showDelSaleUserDialog();
                }
            }

            // Adding a seller to an activity ignores saleUserPos. It only needs the first
            // product's sale_users list to exist before opening the confirmation.
            @Override
            public void onAddClick(OrderMsgNew.ActivityBean activity, View view, int saleUserPos) {
                mChooseType = CHOOSE_TYPE_ACTIVITY;
                mChooseActivity = activity;
                if (activity.getOrder_products() != null && activity.getOrder_products().size() > 0 &&
                        activity.getOrder_products().get(0).getSale_users() != null) {
                    mIsAddSaleUser = true;
                    showAddSaleUserDialog();
                }
            }
        });
    }

    /**
     * Loads the order when an id was supplied, otherwise shows a message and leaves the screen
     * empty.
     */
    private void initData() {
        if (mOrderId == null) {
            showMsg("该订单号不存在");
        } else {
            getOrderById();
        }
    }



    /**
     * Opens the product detail page with the product id passed as a string under productId.
     */
    private void toProductDetail(String id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("productId", id);
        intent.putExtras(bundle);
        intent.setClass(this, ProductDetailActivity.class);
        startActivity(intent);
    }
    /**
     * Opens the refund history for this order. The string order id is converted to an int for the
     * extra.
     */
    private void toRefundRecord() {
        Intent recordIntent = new Intent(this, RefundRecordActivity.class);
        recordIntent.putExtra("id", NumberUtils.stringToInt(mOrderId));
        startActivity(recordIntent);
    }

    /**
     * Opens the single-product refund page for mProducts[index] with request code 1, so a
     * successful refund reloads the order in onActivityResult. The action-4 flag is passed as
     * is_pin, as in the activity variant.
     */
    private void refundProduct(int index) {
        Intent intent = new Intent(this, RefundProductActivity.class);
        intent.putExtra("id", mProducts.get(index).getId());
        intent.putExtra("is_pin",orderMsgNew.getAction() == 4);
        startActivityForResult(intent, 1);
    }

    /**
     * Multi-choice dialog linking member pets to a product or an activity. The items are all of
     * the member's pets, and those whose member_pet_id appears in linkPets are preselected. For
     * example, pets [A id 7, B id 9] with link [9] preselect index 1. Confirming with both checked
     * sends ids [7, 9].
     */
    public void showChoosePetDialog(OrderMsgNew.ProductsBean mChooseProduct,
                                     OrderMsgNew.ActivityBean mChooseActivity,
                                     List<MemberPetEntity> linkPets) {
        if (orderMsgNew != null && orderMsgNew.getMember()!=null) {
            // Nothing opens when the order has no member or the member has no pets, and no message
            // is shown.
            if (ArrayUtil.isNullOrEmpty(orderMsgNew.getMember().getPets())){

                return;
            }
            final List<String> allPets = new ArrayList<>(); // 所有宠物
            final List<Integer> choose = new ArrayList<>();
            for (int i = 0; i < orderMsgNew.getMember().getPets().size(); i++) {
                MemberPetEntity pet = orderMsgNew.getMember().getPets().get(i);
                allPets.add(DefaultUtil.getString(pet.getName()));
                // With no linked pets, the name is still listed but no index is preselected.
                if (!ArrayUtil.isNotNullAndEmpty(linkPets)) continue;
                for (MemberPetEntity linkPet : linkPets) {
                    if (Objects.equals(pet.getMember_pet_id(), linkPet.getMember_pet_id())) {
                        choose.add(i);
                    }
                }
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title("关联宠物").negativeText("取消").positiveText("确定");
            builder.items(allPets).itemsCallbackMultiChoice(choose.toArray(new Integer[0]), (dialog, which, text) -> {
                List<Integer> member_pet_ids = new ArrayList<Integer>();
                // Selected indices map back to pet ids through the same pet list, in the same
                // order that built allPets.
                for (Integer integer : which) {
                    MemberPetEntity pet = orderMsgNew.getMember().getPets().get(integer);
                    member_pet_ids.add(pet.getMember_pet_id());
                }
                updateOrderProductPet(mChooseProduct, mChooseActivity, member_pet_ids);
                return false;
            }).show();
        }
    }

    /**
     * Sends the new pet links for exactly one target. A product supplies its order id and row id.
     * An activity supplies the same ids from its first order product, plus the activity id,
     * split_out_id and activity_auto_id. Ids not filled stay 0.
     */
    private void updateOrderProductPet(OrderMsgNew.ProductsBean mChooseProduct,
                                       OrderMsgNew.ActivityBean mChooseActivity,
                                       List<Integer> member_pet_ids) {
        int orderId =0, productId = 0, activityId = 0, splitOutId = 0 , activityAutoId=0;
        if (mChooseProduct != null) {
            orderId = mChooseProduct.getOrder_id();
            productId = mChooseProduct.getId();
        } else if (mChooseActivity != null) {
            activityId = mChooseActivity.getActivity_id();
            if (ArrayUtil.isNotNullAndEmpty(mChooseActivity.getOrder_products())) {
                OrderMsgNew.ActivityBean.OrderProductsBean orderProduct = mChooseActivity.getOrder_products().get(0); //这个里面有 order_id和orderProductId 和 split_out_id
                orderId = orderProduct.getOrder_id();
                productId = orderProduct.getId();
                splitOutId = orderProduct.getSplit_out_id();
                activityAutoId = orderProduct.getActivity_auto_id();
            }
        }
        // A productId of 0 means neither target produced a row id, so no request is made.
        if (productId == 0) {
            return;
        }
        // On success the whole order is reloaded, so the pet labels come from the server and not
        // from local edits.
        NetApi.getInstance().moduleOne().updateOrderProductPet(orderId, productId, activityId, splitOutId, activityAutoId, member_pet_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(null))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            getOrderById();
                        }
                    }
                });
    }

    /**
     * 点击只有单个产品用这个拆分
     */
    private void showSplitDialog() {
        // Asks for an integer split count, then splits the product stored in mChooseProduct.
        new MaterialDialog.Builder(this)
                .title("拆分订单")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入该订单需要拆分份数", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        //点击了确定
                        if (TextUtils.isEmpty(input)) return;
                        // An empty entry closes the dialog without a request. Other text is turned
                        // into an int by NumberUtils.saveInt before splitting.
                        splitOrderProduct(NumberUtils.saveInt(input.toString()));
                    }
                })
                .show();
    }

    /**
     * 拆分获取相应的商品
     *
     * @param splitNum 获取相应的份数
     */
    private void splitOrderProduct(int splitNum) {
        // The split needs the product recorded by the child-click handler.
        if (mChooseProduct == null) {
            showMsg("拆分失败");
            return;
        }
        // The arguments are the order id, product id, two literal zeros, the order product row id,
        // split_out_id and the requested count.
        NetApi.getInstance().moduleOne().splitOrderProduct(
                mChooseProduct.getOrder_id(),
                mChooseProduct.getProduct_id(),
                0,
                0,
                mChooseProduct.getId(),
                mChooseProduct.getSplit_out_id(),
                splitNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A successful split reloads the order so the new split rows appear, then
                        // confirms with a toast.
                        if (baseEntity.isSuccess()) {
                            getOrderById();
                            showMsg("拆分成功！");
                        }
                    }
                });
    }

    /**
     * 修改提成比例
     *
     * @param commission 当前的提成值
     */
    private void showCommissionDialog(double commission) {
        // Percentage editor for the seller in mChooseSale. The input is checked as a decimal
        // number and then sent with the same target keys the picker uses, with percentage added
        // and sale_user_id naming the seller.
        new MaterialDialog.Builder(mContext)
                .title("提成比例")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(commission), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double comChoose = NumberUtils.string2Double(input.toString());
                        // The product target sends the order id, row id and split_out_id of
                        // mChooseProduct.
                        if (mChooseType == CHOOSE_TYPE_PRODUCT) {
                            if (mChooseProduct == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseProduct.getOrder_id());
                            request.addProperty("order_product_id", mChooseProduct.getId());
                            request.addProperty("split_out_id",mChooseProduct.getSplit_out_id());
                            request.addProperty("percentage", comChoose);
                            if (mChooseSale != null) {
                                request.addProperty("sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateNormalProductSaleUser(request);
                        } else if (mChooseType == CHOOSE_TYPE_ACTIVITY) {
                            if (mChooseActivity == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseActivity.getOrder_products().get(0).getOrder_id());
                            request.addProperty("order_product_id", mChooseActivity.getOrder_products().get(0).getId());
                            request.addProperty("split_out_id",mChooseActivity.getOrder_products().get(0).getSplit_out_id());
                            request.addProperty("activity_id", mChooseActivity.getActivity_id());
                            request.addProperty("percentage", comChoose);
                            if (mChooseActivity.getOrder_products() != null && mChooseActivity.getOrder_products().size() > 0) {
                                request.addProperty("activity_auto_id", mChooseActivity.getOrder_products().get(0).getActivity_auto_id());
                            }
                            if (mChooseSale != null) {
                                request.addProperty("sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateActivitySaleUser(request);
                        }
                    }
                }).show();
    }

    /**
     * 修改提成金额
     *
     * @param commissionAmount 当前的提成值
     */
    private void showCommissionAmountDialog(double commissionAmount) {
        // Amount editor. It mirrors showCommissionDialog but sends commission_amount in place of
        // percentage, using the same validation and the same product and activity request shapes.
        new MaterialDialog.Builder(mContext)
                .title("提成金额")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(commissionAmount), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double comChoose = NumberUtils.string2Double(input.toString());
                        if (mChooseType == CHOOSE_TYPE_PRODUCT) {
                            if (mChooseProduct == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseProduct.getOrder_id());
                            request.addProperty("order_product_id", mChooseProduct.getId());
                            request.addProperty("split_out_id",mChooseProduct.getSplit_out_id());
                            request.addProperty("commission_amount", comChoose);
                            if (mChooseSale != null) {
                                request.addProperty("sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateNormalProductSaleUser(request);
                        } else if (mChooseType == CHOOSE_TYPE_ACTIVITY) {
                            if (mChooseActivity == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseActivity.getOrder_products().get(0).getOrder_id());
                            request.addProperty("order_product_id", mChooseActivity.getOrder_products().get(0).getId());
                            request.addProperty("split_out_id",mChooseActivity.getOrder_products().get(0).getSplit_out_id());
                            request.addProperty("activity_id", mChooseActivity.getActivity_id());
                            request.addProperty("commission_amount", comChoose);
                            if (mChooseActivity.getOrder_products() != null && mChooseActivity.getOrder_products().size() > 0) {
                                request.addProperty("activity_auto_id", mChooseActivity.getOrder_products().get(0).getActivity_auto_id());
                            }
                            if (mChooseSale != null) {
                                request.addProperty("sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateActivitySaleUser(request);
                        }
                    }
                }).show();
    }

    /**
     * Opens a text input prefilled with the current order mark, or an empty string when it is
     * null. The entered text is passed to editOrderMark together with the detail row to update.
     */
    private void showEditMarkDialog(MemberOrderNewDataBean.SubBean item) {
        new MaterialDialog.Builder(this)
                .title("修改订单备注")
                .input("请输入订单备注", DefaultUtil.getString(orderMsgNew.getMark(), ""), (dialog, input) -> {
                    editOrderMark(item, input.toString());
                })
                .show();
    }

    /**
     * 录入新增销售人员
     */
    private void showAddSaleUserDialog() {
        // Confirmation before adding a seller after the order is completed. Only the positive
        // button opens the clerk picker, which then builds the add request because mIsAddSaleUser
        // was set true.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("订单完结后新增销售人员，其他销售人员提成不受影响，是否确认新增")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mSaleClerkPicker.show();
                    }
                })
                .show();
    }

    /**
     * 录入 切换销售人员
     */
    private void showSwitchSaleUserDialog() {
        // Confirmation before switching a seller. The picker then builds a replace request using
        // mChooseSale as the old seller.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("订单完结后切换销售人员，其他销售人员提成不受影响，是否确认切换")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mSaleClerkPicker.show();
                    }
                })
                .show();
    }

    /**
     * 录入 删除销售人员
     */
    private void showDelSaleUserDialog() {
        // Delete needs no picker. The confirmed request names the seller to remove as
        // del_sale_user_id, with the same product or activity target keys as the other commission
        // requests.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("删除销售人员将扣除该销售人员本次提成，其他销售人员不影响，是否确认删除")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mChooseType == CHOOSE_TYPE_PRODUCT) {
                            if (mChooseProduct == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseProduct.getOrder_id());
                            request.addProperty("order_product_id", mChooseProduct.getId());
                            request.addProperty("split_out_id",mChooseProduct.getSplit_out_id());
                            if (mChooseSale != null) {
                                request.addProperty("del_sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateNormalProductSaleUser(request);
                        } else if (mChooseType == CHOOSE_TYPE_ACTIVITY) {
                            if (mChooseActivity == null) {
                                return;
                            }
                            JsonObject request = new JsonObject();
                            request.addProperty("id", mChooseActivity.getOrder_products().get(0).getOrder_id());
                            request.addProperty("order_product_id", mChooseActivity.getOrder_products().get(0).getId());
                            request.addProperty("split_out_id",mChooseActivity.getOrder_products().get(0).getSplit_out_id());
                            request.addProperty("activity_id", mChooseActivity.getActivity_id());
                            if (mChooseActivity.getOrder_products() != null && mChooseActivity.getOrder_products().size() > 0) {
                                request.addProperty("activity_auto_id", mChooseActivity.getOrder_products().get(0).getActivity_auto_id());
                            }
                            if (mChooseSale != null) {
                                request.addProperty("del_sale_user_id", mChooseSale.getOpt_user_id());
                            }
                            updateActivitySaleUser(request);
                        }
                    }
                })
                .show();
    }

    /**
     * 功能描述
     *
     * @DESC: 1、获取单个订单的详细信息
     */
    private void getOrderById() {
        // Loads the order for this shop and id. On error 0 it stores orderMsgNew before calling
        // showData, because the render helpers read that field. For member orders it then loads
        // the member's once cards.
        NetApi.getInstance().getOrderById(CustomApp.shopId, mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<OrderMsgNew>>(mContext) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        showMsg("发生了错误，请重试");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<OrderMsgNew> entity) {
                        super.onNextWithCatchError(entity);
                        // A non-zero error code stops processing here. Only the base subscriber
                        // handles it.
                        if (entity.getError() != 0) return;
                        orderMsgNew = entity.getData();
                        showData(orderMsgNew);
                        // getOnceCard reads mMemberId, which showUserData sets inside showData
                        // just above, so the request always uses the member of the freshly loaded
                        // order.
                        if (entity.getData().getMember() != null) {
                            getOnceCard();
                        }
                    }
                });

    }

    /**
     * The member's once cards, parsed by getOnceCard().
     */
    private List<OnceCardBean> mOnceCardList;

    /**
     * Loads the member's once cards for this shop. CustomApp.shopId is a string and is parsed with
     * Integer.parseInt for this call.
     */
    private void getOnceCard() {
        NetApi.getInstance().getMemberOnceCards(Integer.parseInt(
                CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // The payload is untyped in BaseBean, so it is turned back into JSON with
                        // Gson and parsed again as List<OnceCardBean> through a TypeToken.
                        Type listType = new TypeToken<List<OnceCardBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        mOnceCardList = gson.fromJson(gson.toJson(baseBean.getData()), listType);

                    }
                });
    }

    /**
     * 修改一般的提成信息
     *
     * @param request
     */
    private void updateNormalProductSaleUser(@NonNull JsonObject request) {
        // Sends a seller change for a plain product. Success reloads the order so commission rows
        // reflect the server state.
        NetApi.getInstance().moduleOne().updateOrderSaleUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            getOrderById();
                            showMsg("修改成功！");
                        }
                    }
                });
    }

    /**
     * 修改套餐的提成信息
     *
     * @param request
     */
    private void updateActivitySaleUser(JsonObject request) {
        // Calls the same endpoint as updateNormalProductSaleUser. Activity requests differ only in
        // their keys (activity_id and activity_auto_id).
        NetApi.getInstance().moduleOne().updateOrderSaleUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(MemberOrderNewActivity.this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            getOrderById();
                            showMsg("修改成功！");
                        }
                    }
                });
    }

    /**
     * Saves a new order mark. Unlike the other edits, success patches the local detail row and
     * orderMsgNew and redraws the list without reloading the order.
     */
    private void editOrderMark(MemberOrderNewDataBean.SubBean sub, String mark) {
        NetApi.getInstance().moduleTwo().updateOrderMark(orderMsgNew.getOrder_id(), mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(MemberOrderNewActivity.this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            sub.setContent(mark);
                            orderMsgNew.setMark(mark);
                            mMemberOrderAdapter.notifyDataSetChanged();
                            showMsg("备注修改成功");
                        }
                    }
                });
    }

    /**
     * 功能描述
     *
     * @DESC: 3、显示数据
     */
    private void showData(@Nullable OrderMsgNew data) {
        // Renders a loaded order. The first block computes the arrears button and per-product pay
        // info, the second applies the batch-refund state, then each section helper runs.
        if (data == null) return;
        {
            // The sum and the button visibility are reset so a reload does not add arrears on top
            // of the previous render.
            mArrearsPrice = 0.00;
            tvNewMemberOrderAction.setVisibility(View.GONE);
            List<OrderMsgNew.PayWaysBean> payWays = data.getPay_ways();
            if (payWays != null)
                for (OrderMsgNew.PayWaysBean payWay : data.getPay_ways()) {
                    // A pay way counts as outstanding arrears when its type is 1, its pay_way is 6
                    // and arrears_time is 0. For example, two such entries of 20 and 15 give
                    // mArrearsPrice 35 and leave mPayId on the second entry.
                    if (payWay.getType() == 1 && payWay.getPay_way() == 6 && payWay.getArrears_time() == 0) {
                        mPayId = payWay.getId();
                        mArrearsPrice += payWay.getPrice();
                        tvNewMemberOrderAction.setVisibility(View.VISIBLE);
                    }
                    // Products whose row id equals this pay way's order_product_id get a new
                    // one-item pay list. A later matching pay way overwrites the list, so each
                    // product keeps the last match. getRefundWay reads these lists.
                    if (data.getProducts() != null)
                        for (OrderMsgNew.ProductsBean productsBean : data.getProducts()) {
                            if (payWay.getOrder_product_id() == productsBean.getId()) {
                                ArrayList<Pay> pays = new ArrayList<>();
                                Pay pay = new Pay();
                                pay.setType(payWay.getType());
                                pay.setPay_way(String.valueOf(payWay.getPay_way()));
                                pays.add(pay);
                                productsBean.setPayList(pays);
                            }
                        }
                }
        }
        {
            // A batch-refunded order (is_batch_refund 1) hides the refund entry and the bottom
            // action bar.
            if (data.getIs_batch_refund() == 1) {
                titleRightSecond.setVisibility(View.INVISIBLE);
                llNewMemberOrderAction.setVisibility(View.GONE);
            } else {
                // Outside refund mode the title refund entry is shown again. In refund mode it
                // stays hidden.
                if (!isRefundOrder) titleRightSecond.setVisibility(View.VISIBLE);
                llNewMemberOrderAction.setVisibility(View.VISIBLE);
            }
        }
        // setOrderType and the list helpers read orderMsgNew as well as their parameters, so they
        // rely on getOrderById having stored data first.
        setOrderType(data.getAction(), data.getIs_send());
        showUserData(data.getMember());
        showActivities(data.getActivities());
        showProductsData(data.getIs_batch_refund() == 1, data.getProducts());
        showDetailsData(data);
        // The divider between the package list and the product list appears only when both lists
        // are non-empty.
        if (data.getActivities() != null && data.getActivities().size() > 0 &&
                data.getProducts() != null && data.getProducts().size() > 0) {
            mHeader.viewHeaderDiliver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the order-type label from action and is_send. The type icon is hidden for actions 0, 2
     * and 11. The out-kind row appears only for action 8, and its icon and "已生成"/"未生成" label
     * depend on whether cosmetology_id is above 0.
     */
    private void setOrderType(int action, int is_send_service) {
        mHeader.tvNewMemberOrderType.setText(GetActualValues.getMemberOrderType(action, is_send_service));
        if (action == 0 || action == 2 || action == 11) {
            mHeader.ivNewMemberOrderType.setVisibility(View.GONE);
        }

        mHeader.llNewMemberOrderOutKind.setVisibility(action == 8 ? View.VISIBLE : View.GONE);
        mHeader.ivNewMemberOrderOutKind.setVisibility(action == 8 && orderMsgNew.getCosmetology_id() > 0 ? View.VISIBLE : View.GONE);
        mHeader.tvNewMemberOrderOutKind.setText(action == 8 && orderMsgNew.getCosmetology_id() > 0 ? "已生成" : "未生成");
    }

    /**
     * 用户信息
     */
    private void showUserData(@Nullable OrderMsgNew.MemberBean member) {
        // A member counts only when present with a positive id. A walk-in order shows the walk-in
        // row and leaves mMemberId at its previous value.
        isMember = member != null && member.getMember_id() > 0;
        if (isMember) {
            mHeader.llNewMemberOrderSanKe.setVisibility(View.GONE);
            mHeader.rlNewMemberOrderMember.setVisibility(View.VISIBLE);

            mMemberId = member.getMember_id();
            // The avatar drawable is chosen by sex: 1 selects on_vip_boy, any other value
            // on_vip_girl.
            mHeader.ivNewMemberOrderHeade.setImageDrawable(getResources().getDrawable(member.getSex() == 1 ? R.drawable.on_vip_boy : R.drawable.on_vip_girl));
            mHeader.tvNewMemberOrderName.setText(member.getName());
            mHeader.tvNewMemberOrderPhoe.setText(PhoneUtils.checkPhonePower(member.getPhone()));
            // Balance label with a yen sign before the value formatted by NumberUtils.saveTwo.
            mHeader.tvNewMemberOrderBalance.setText(String.format("余额：\u00a5%s", NumberUtils.saveTwo(member.getBalance())));
        } else {
            mHeader.llNewMemberOrderSanKe.setVisibility(View.VISIBLE);
            mHeader.rlNewMemberOrderMember.setVisibility(View.GONE);
        }
    }

    /**
     * Lists shared with the header adapters. initView assigns the product and activity lists again
     * before creating their adapters.
     */
    private List<OrderMsgNew.ProductsBean> mProducts = new ArrayList<>();
    private List<OrderMsgNew.ActivityBean> mActivities = new ArrayList<>();
    private MemberOrderNewProductsAdapter mProductsAdapter;

    /**
     * 套餐数据
     */
    private void showActivities(@Nullable List<OrderMsgNew.ActivityBean> io_activities) {
        // Only activities of kind 5 or 9 are listed in the header. The other kinds appear as rows
        // of the discount group in showDetailsData. A null input leaves the previous list
        // untouched.
        if (io_activities == null) return;
        mActivities.clear();
        for (OrderMsgNew.ActivityBean io_activity : io_activities) {
            if (io_activity.getKind() == 5 || io_activity.getKind() == 9) {
                mActivities.add(io_activity);
            }
        }
        mActivitiesAdapter.setmMemberId(orderMsgNew.getMember_id());
        mActivitiesAdapter.notifyDataSetChanged();
    }


    /**
     * 商品数据
     */
    private void showProductsData(boolean isBatchRefund, @Nullable List<OrderMsgNew.ProductsBean> io_products) {
        // An empty or null product list hides the product RecyclerView and returns before
        // mProducts is cleared.
        if (io_products == null || io_products.size() <= 0) {
            mHeader.rvNewMemberOrderHeader.setVisibility(View.GONE);
            return;
        }
        mProducts.clear();
        // 赠品增加到商品列表的最后面
        List<OrderMsgNew.ProductsBean> giftProducts = new ArrayList<>();
        for (OrderMsgNew.ProductsBean io_product : io_products) {
            // 处理赠品项
            if (io_product.getIs_gift() == 1 && io_product.getGift_kind() != 3) {
                giftProducts.add(io_product);
            } else {
                mProducts.add(io_product);
            }
        }
        mProducts.addAll(giftProducts);
        // The adapter receives the member id, order action and batch-refund flag before the
        // redraw, so rows render against the current order.
        mProductsAdapter.setmMemberId(orderMsgNew.getMember_id());
        mProductsAdapter.setOrderAction(orderMsgNew.getAction());
        mProductsAdapter.setBatchRefund(isBatchRefund);
        mProductsAdapter.notifyDataSetChanged();
    }


    /**
     * 功能描述:费用和优惠、状态记录
     */
    private void showDetailsData(OrderMsgNew data) {
        // Rebuilds the outer detail list from scratch: an optional discount group, the payment
        // group, an optional repayment group and the refund-record entry. It then expands the
        // groups and redraws.
        if (mMemberOrderDataList.size() > 0) {
            mMemberOrderDataList.clear();
        }

        /* 判断是否是养护订单 */
        if (data.getAction() == 1 && data.getFoster_care_consume_total_end_pay() > 0) {
            mHeader.llNewMemberOrderFosterCareArrears.setVisibility(View.VISIBLE);
            String fosterCareArrearsStr = "共" + NumberUtils.saveTwo(data.getFoster_care_consume_total_end_pay()) + "元还款（不参与总价优惠折扣）";
            mHeader.tvNewMemberOrderFosterCareArrears.setText(fosterCareArrearsStr);
        } else {
            mHeader.llNewMemberOrderFosterCareArrears.setVisibility(View.GONE);
        }

        // 优惠活动
        /* kind为5、9的活动不在此处显示 */
        List<OrderMsgNew.ActivityBean> filterActivities = new ArrayList<>();
        if (data.getActivities() != null) {
            for (OrderMsgNew.ActivityBean activitiesBean : data.getActivities()) {
                if (!(activitiesBean.getKind() == 5 || activitiesBean.getKind() == 9)) {
                    filterActivities.add(activitiesBean);
                }
            }
        }
        if (!filterActivities.isEmpty()) {
            MemberOrderNewDataBean one = new MemberOrderNewDataBean();
            one.setTitle("优惠活动");
            for (OrderMsgNew.ActivityBean activitiesBean : filterActivities) {
                MemberOrderNewDataBean.SubBean two = new MemberOrderNewDataBean.SubBean();
                two.setShowArrowRight(true);
                two.setActivityId(activitiesBean.getActivity_id());
                two.setActivityKind(activitiesBean.getKind());
                // Only kinds 1, 2, 3, 6, 7 and 8 add a child row. An activity of any other kind
                // adds nothing, but the group is still added once the filtered list is non-empty.
                switch (activitiesBean.getKind()) {
                    case 1:// 优惠券
                        two.setTitle("优惠券");
                        one.addSubItem(two);
                        break;

                    case 2:// 满减
                        two.setTitle("满减");
                        one.addSubItem(two);
                        break;
                    case 3:// 满送
                        two.setTitle("满送");
                        one.addSubItem(two);
                        break;
                    case 6:// 买几送几
                        two.setTitle("买几送几");
                        one.addSubItem(two);
                        break;
                    case 7:// 第N件N折
                        two.setTitle("第N件N折");
                        one.addSubItem(two);
                        break;
                    case 8:// 阶梯折扣
                        two.setTitle("阶梯折扣");
                        one.addSubItem(two);
                        break;
                }
            }
            mMemberOrderDataList.add(one);
        }


        // 支付详情
        MemberOrderNewDataBean two = new MemberOrderNewDataBean();
        two.setTitle("支付详情");
        // Unmerged type-1 pay lines, one entry per payment, built by formatPayWays.
        two.addSubItem(new MemberOrderNewDataBean.SubBean("支付明细", formatPayWays(false, 1, data.getPay_ways())));
        if (data.getFoster_care_consume_total_end_pay() > 0 && data.getAction() == 1) {
            String payDetails = "本订单的另外" + NumberUtils.saveTwo(orderMsgNew.getFoster_care_consume_total_end_pay()) + "元用于支付中途消费欠款";
            two.addSubItem(new MemberOrderNewDataBean.SubBean("特殊说明", payDetails));
        }
        // Calls the String-returning getOnceCard overload, not the network loader of the same
        // name.
        two.addSubItem(new MemberOrderNewDataBean.SubBean("次卡抵扣", getOnceCard(data.getProducts())));
        if (data.getMember() != null) {
            two.addSubItem(new MemberOrderNewDataBean.SubBean("结算后余额", NumberUtils.saveTwo(data.getMember_balance())));
        }
        two.addSubItem(new MemberOrderNewDataBean.SubBean("优惠金额", NumberUtils.saveTwo(data.getTotal_discount_price())));
        //订单利润，权限判断
        if (UserHelper.INSTANCE.isShowProfit() && GetActualValues.checkShopPower("62")) {
            two.addSubItem(new MemberOrderNewDataBean.SubBean("订单利润", NumberUtils.saveTwo(data.getProfit())));
        }
        if (data.getMember() != null) {
            two.addSubItem(new MemberOrderNewDataBean.SubBean("获得积分", NumberUtils.saveTwo(data.getIntegral())));
        }
        two.addSubItem(new MemberOrderNewDataBean.SubBean("订单号", mOrderId));
        two.addSubItem(new MemberOrderNewDataBean.SubBean("订单时间", DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", data.getOrder_time())));
        two.addSubItem(new MemberOrderNewDataBean.SubBean("创建时间", DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", data.getCreated())));
        two.addSubItem(new MemberOrderNewDataBean.SubBean("收银人员", data.getUser().getPickerViewText()));
        two.addSubItem(new MemberOrderNewDataBean.SubBean("备注", data.getMark() == null || data.getMark().isEmpty() ? "无" : data.getMark()));
        //不享受折扣原因
        if(orderMsgNew.getNo_share_discount_kind()>0){
            String reasonStr=
                    orderMsgNew.getNo_share_discount_kind()==1?"会员卡余额不足"
                    :"手动切换";
            two.addSubItem(new MemberOrderNewDataBean.SubBean("不享受折扣的原因",reasonStr));
        }
        mMemberOrderDataList.add(two);

        //还款详情
        if (data.getDebt_info() != null) {
            OrderMsgNew.DebtInfoBean debtInfo = data.getDebt_info();
            MemberOrderNewDataBean three = new MemberOrderNewDataBean();
            three.setTitle("还款详情");
            three.addSubItem(new MemberOrderNewDataBean.SubBean(
                    "还款明细",
                    GetActualValues.getPayWayName(debtInfo.getPay_way() + "") + "：" + NumberUtils.saveTwo(Math.abs(debtInfo.getAmount()))));
            three.addSubItem(new MemberOrderNewDataBean.SubBean("还款后余额", NumberUtils.saveTwo(data.getDebt_info().getCurrent_number())));
            three.addSubItem(new MemberOrderNewDataBean.SubBean("还款时间", DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", data.getDebt_info().getCreated())));
            three.addSubItem(new MemberOrderNewDataBean.SubBean("收银人员", debtInfo.getOpt_user_name()));

            mMemberOrderDataList.add(three);
        }

        // The refund-record entry is always the last group and has no children. The click handler
        // opens the refund history for it.
        MemberOrderNewDataBean four=new MemberOrderNewDataBean();
        four.setTitle("退货记录");
        four.setArrowRight(true);
        mMemberOrderDataList.add(four);


        // Expands groups starting at adapter position 1, the same one-position header offset the
        // item click handler applies.
        for (int i = 1; i <= mMemberOrderDataList.size(); i++) {
            mMemberOrderAdapter.expand(i);
        }
        mMemberOrderAdapter.notifyDataSetChanged();
    }

    /**
     * 功能描述:次卡抵扣
     *
     * @param products
     */
    private String getOnceCard(@Nullable List<OrderMsgNew.ProductsBean> products) {
        // Builds the once-card summary: for each product using a card, the card name, "*", the use
        // count, "抵扣" and the deduction formatted by NumberUtils.saveTwo, followed by a space. A
        // null list or no qualifying product gives "无".
        if (products == null) return "无";
        StringBuilder sb = new StringBuilder();
        for (OrderMsgNew.ProductsBean product : products) {
            // A product is skipped when it has no card, no shop card, or a use count of 0 or
            // below.
            if (product.getProduct_once_card() == null || product.getProduct_once_card().getShop_once_card() == null || product.getUse_card_number() <= 0)
                continue;
            sb.append(product.getProduct_once_card().getShop_once_card().getCard_name())
                    .append("*")
                    .append(product.getUse_card_number())
                    .append("抵扣")
                    .append(NumberUtils.saveTwo(product.getOnce_card_deduction()))
                    .append(" ");
        }
        return sb.length() != 0 ? sb.toString() : "无";
    }

    /**
     * 功能描述:格式化支付方式
     *
     * @param mergeDuplication 是否合并多次支付方式(例如：微信，第一次支付：100，第二次支付100
     *                         合并完之后：微信：200)
     * @param type             支付方式类型(1：支付；2：退款)
     */
    private String formatPayWays(boolean mergeDuplication, int type, @Nullable List<OrderMsgNew.PayWaysBean> payway_list) {
        // Formats the pay ways of one type into a line. A null or empty list gives "".
        if (payway_list == null || payway_list.size() == 0) return "";
        Map<Integer, Double> payWayMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderMsgNew.PayWaysBean payWayBean : payway_list) {
            if (payWayBean.getType() == type) {
                if (mergeDuplication) {
                    // Merging sums prices per pay_way code. For example, pay way X paid 100 and
                    // then 100 again gives a single entry of 200.
                    if (payWayMap.containsKey(payWayBean.getPay_way())) {
                        //取出当前键的值
                        double currentPrice = payWayMap.get(payWayBean.getPay_way());
                        currentPrice += payWayBean.getPrice();
                        payWayMap.put(payWayBean.getPay_way(), currentPrice);
                    } else {
                        payWayMap.put(payWayBean.getPay_way(), payWayBean.getPrice());
                    }
                } else {
                    // Unmerged lines keep list order and use refund names for type 2 and payment
                    // names otherwise.
                    stringBuilder.append(type == 2 ? GetActualValues.getRefundWayName(payWayBean.getPay_way() + "") : GetActualValues.getPayWayName(payWayBean.getPay_way() + ""))
                            .append("：")
                            .append(NumberUtils.saveTwo(payWayBean.getPrice()))
                            .append(" ");
                    // Pay way 5 entries with a positive give_amount get the gift part appended in
                    // brackets.
                    if (payWayBean.getPay_way() == 5 && payWayBean.getGive_amount() > 0)
                        stringBuilder.append("(含赠送").append(NumberUtils.saveTwo(payWayBean.getGive_amount())).append(")");
                }
            }
        }
        // Merged lines come from a HashMap, so their order does not follow the input. They always
        // use payment names and print absolute amounts.
        if (mergeDuplication) {
            for (Map.Entry<Integer, Double> payWayMapEntry : payWayMap.entrySet()) {
                stringBuilder.append(GetActualValues.getPayWayName(String.valueOf(payWayMapEntry.getKey())))
                        .append("：")
                        .append(NumberUtils.saveTwo(Math.abs(payWayMapEntry.getValue())))
                        .append(" ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * @DESC： 获取退款方式
     */
    @NonNull
    private String getRefundWay(OrderMsgNew.ProductsBean product) {
        // Returns the refund-way name of the first type-2 entry in the product's pay list, or ""
        // when there is no list or no such entry.
        String refundWay = "";
        ArrayList<Pay> list = product.getPayList();
        if (list == null) return refundWay;
        for (Pay pay : product.getPayList()) {
            if (pay.getType() == 2) {
                refundWay = GetActualValues.getRefundWayName(pay.getPay_way());
                break;
            }
        }
        return refundWay;
    }

    /**
     * @param processed 是否交易已处理（交易处于未处理状态，则默认不显示）
     */
    private String getRefundTime(boolean processed, int order_product_id, OrderMsgNew orderMsgNew) {
        // Returns the formatted time of the first type-2 pay way whose order_product_id matches,
        // or of the last type-2 pay way when none matches. When processed is true the id is forced
        // to 0, so only entries with order_product_id 0 end the search early.
        if (processed) order_product_id = 0;
        String refundTime = "";
        for (OrderMsgNew.PayWaysBean payways : orderMsgNew.getPay_ways()) {
            if (payways.getType() == 2) {
                refundTime = DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", payways.getCreated());
                if (order_product_id == payways.getOrder_product_id()) break;
            }
        }
        return refundTime;
    }

    /**
     * Opens the detail page for a marketing activity. Kind 5 uses GroupDetailsActivity, kind 8
     * goes through ARouter and returns early, and kinds 6, 7 and the rest set a class on the
     * intent, which carries kind, id and the same id as activity_id.
     */
    private void toMarketingDetails(int kind, int id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        bundle.putInt("id", id);
        bundle.putInt("activity_id", id);
        intent.putExtras(bundle);
        switch (kind) {
            case 5:
                GroupDetailsActivity.start(this, id, 1);
                break;
            // 买几送几
            case 6:
                intent.setClass(this, BuyAndGetDetailsActivity.class);
                break;
            // 第N件N折
            case 7:
                intent.setClass(this, SecondHalfPriceDetailsActivity.class);
                break;
            // 阶梯折扣
            case 8:
                ARouter.getInstance()
                        .build("/MARKETING/LadderDiscountDetailActivity")
                        .withInt("ID", id)
                        .navigation();
                return;
            default:
                intent.setClass(this, MarketingDetailActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Releases the product adapter and list and unregisters from EventBus before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        mProductsAdapter = null;
        mProducts.clear();
        mProducts = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Request 1 comes from the product refund pages and reloads on success. Request 2 comes from
     * the arrears payment page. The print code reports the ticket outcome with a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    getOrderById();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    //支付欠款 返回处理
                    titleRightSecond.setVisibility(View.INVISIBLE);
                    llNewMemberOrderAction.setVisibility(View.GONE);
                    getOrderById();
                }
                break;
            // The code toPrintTicket passes to the ticket page.
            case TicketPrintActivity.PRINT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    showMsg("打印成功");
                } else if (resultCode == RESULT_CANCELED) {
                    showMsg("未打印");
                }
                break;
        }
    }


    /**
     * Handles the header views registered in initEvent: order type, member card, foster-care
     * arrears and out-kind rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_member_order_type:
                toAboutType();
                break;
            case R.id.rl_new_member_order_member:
                // A member page needs a positive member id. Otherwise an error toast is shown.
                if (mMemberId > 0) {
                    Intent intent = new Intent(this, VipDetailMsgActivity.class);
                    intent.putExtra("memberId", mMemberId);
                    startActivity(intent);
                } else
                    showMsg("会员信息错误，请重试");
                break;
            case R.id.ll_new_member_order_foster_care_arrears:
                //订单养护欠款
                String memberName = orderMsgNew.getMember() == null ? "" : orderMsgNew.getMember().getName();
                FosterCareMidCostActivity.start(this, orderMsgNew.getOut_id(), 2, memberName);
                break;
            case R.id.ll_new_member_order_out_kind:
                toOutKindPage();
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述:前往对于类型
     */
    private void toAboutType() {
        // Opens the source record of the order by action: 1 and 6 open foster-care detail with the
        // task and member ids, 8 opens the appointment, and 3 and 4 open their order pages with
        // out_id. Any other action does nothing.
        if (orderMsgNew == null) return;
        int action = orderMsgNew.getAction();
        int outID = orderMsgNew.getOut_id();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (action) {
            case 1:
            case 6:
                intent.setClass(this, FosterCareDetailNewActivity.class);
                bundle.putInt("task_id", outID);
                bundle.putInt("member_id", mMemberId);
                break;
            case 8:
                AppointmentDetailsActivity.start(this, outID);
                return;
            case 3:
                intent.setClass(this, SWOrderDetailActivity.class);
                bundle.putInt("order_id", outID);
                break;
            case 4:
                intent.setClass(this, FgOrderDetailActivity.class);
                bundle.putInt("order_id", outID);
                break;
            default:
                return;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 功能描述:前往美容单页面
     */
    private void toOutKindPage() {
        if (orderMsgNew == null) return;
        int action = orderMsgNew.getAction();
        // The beauty record opens only for action 8 orders that already have a cosmetology_id, the
        // same condition that shows the out-kind icon.
        if (action == 8 && orderMsgNew.getCosmetology_id() > 0) {
            Intent intent = new Intent(this, AddBeautyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("beauty_id", orderMsgNew.getCosmetology_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Title bar and bottom-bar clicks bound by ButterKnife.
     */
    @OnClick({
            R.id.title_left,
            R.id.title_right,
            R.id.title_right_second,
            R.id.tv_new_member_order_action,
            R.id.tv_new_member_order_refund,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                showMoreOperating();
                break;
            case R.id.title_right_second:
            // Both refund buttons call checkRefund. The first call switches the screen into refund
            // mode, and a later call starts the refund.
            case R.id.tv_new_member_order_refund:
                checkRefund();
                break;
            case R.id.tv_new_member_order_action:
                toPayArrears();
                break;
        }
    }

    /**
     * 功能描述:更多弹框操作
     */
    private void showMoreOperating() {
        // Members get both "重发短信" (resend SMS) and "打印小票" (print ticket). Walk-in orders get only
        // the print entry.
        if (mMemberId > 0) {
            List<String> strings = Arrays.asList("重发短信", "打印小票");
            mMorePopup = new BubblePopupWindow(this, strings);
        } else {
            mMorePopup = new BubblePopupWindow(this, Collections.singletonList("打印小票"));
        }
        mMorePopup.setBubbleItemClickListener((position, text) -> {
            switch (text) {
                case "打印小票":
                    // For a member order with no cached member details, the details are fetched
                    // first and getMemberDetails then prints. Otherwise printing starts at once.
                    if (mMemberBean == null && mMemberId > 0) {
                        getMemberDetails(mMemberId);
                    } else {
                        toPrintTicket(orderMsgNew);
                    }
                    break;
                case "重发短信":
                    resendSMSDialog();
                    break;
            }
        });
        // The popup offset is given in dp and converted to pixels.
        mMorePopup.showAsDropDown(titleRight, DensityUtil.dip2px(this, -75), DensityUtil.dip2px(this, 100));
    }

    /**
     * 前往支付欠款
     */
    private void toPayArrears() {
        // Opens arrears payment with the order id as an int, the member id, mPayId and the summed
        // mArrearsPrice. Request code 2 makes onActivityResult hide the actions and reload.
        Intent intent = new Intent(this, PayArrearsActivity.class);
        intent.putExtra("order_id", NumberUtils.stringToInt(mOrderId));
        intent.putExtra("member_id", mMemberId);
        intent.putExtra("id", mPayId);
        intent.putExtra("price", mArrearsPrice);
        startActivityForResult(intent, 2);
    }

    /**
     * Two-step refund. The first call only switches both adapters and the title bar into refund
     * mode. Once in refund mode, the call starts the refund, adding a group-buy warning first for
     * action 4.
     */
    private void checkRefund() {
        if (!isRefundOrder){
            isRefundOrder = true;
        mActivitiesAdapter.setRefundOrder(true);
        mProductsAdapter.setRefundOrder(isRefundOrder);
        mActivitiesAdapter.notifyDataSetChanged();
        mProductsAdapter.notifyDataSetChanged();
        titleName.setText("退单");
        titleRight.setVisibility(View.INVISIBLE);
        titleRightSecond.setVisibility(View.INVISIBLE);
        tvNewMemberOrderRefund.setVisibility(View.VISIBLE);
        tvNewMemberOrderRefund.setText("确认退单");
        }else{
            if (orderMsgNew.getAction() == 4){
                //拼团
                CommonTipDialog.builder()
                        .title("温馨提示")
                        .content("是否确认对拼团进行退款？退款后顾客微信支付金额请进行线下退款，实际支付金额已加入您的资金账户，可申请提现，平台暂不支持直接退回顾客微信账户。")
                        .btnList("取消", "确定")
                        .btnClick((pos, text) ->{
                            if ("确定".equals(text)){
                                refundOrder();
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(),"");
            }else refundOrder();
        }
    }

    /**
     * Asks for confirmation before resending the order SMS.
     */
    private void resendSMSDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确定重发短信？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        resendSMS();
                    }
                })
                .show();
    }

    /**
     * The loading dialog is created here if missing because this path shows it directly, not
     * through showLoading. Both the error and the result path dismiss it.
     */
    private void resendSMS() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading("请稍等~");
        NetApi.getInstance().resendSMS(NumberUtils.stringToInt(mOrderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                        showMsg("短信发送失败！");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess())
                            showMsg("短信发送成功！");
                    }
                });
    }

    /**
     * 查询会员详情
     *
     * @param memberId
     */
    private void getMemberDetails(int memberId) {
        // Fetches member details once for printing. On success they are cached in mMemberBean and
        // the ticket print starts. Otherwise the server message is shown.
        NetApi.getInstance().moduleOne()
                .getMemberDetailsById(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<MemberBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBean> memberBeanBaseEntity) {
                        super.onNextWithCatchError(memberBeanBaseEntity);
                        if (memberBeanBaseEntity.isSuccess() &&
                                memberBeanBaseEntity.getData() != null) {
                            mMemberBean = memberBeanBaseEntity.getData();
                            toPrintTicket(orderMsgNew);
                        } else
                            showMsg(memberBeanBaseEntity.getMessage());
                    }
                });
    }

    /**
     * 功能描述:打印小票
     */
    private void toPrintTicket(OrderMsgNew bean) {
        // Starts the ticket page for this order's id with the order print kind. Its result returns
        // in onActivityResult under PRINT_REQUEST_CODE.
        TicketPrintActivity.startForResult(this, PrintKind.KindOrder.getKind(), bean.getOrder_id(), TicketPrintActivity.PRINT_REQUEST_CODE);
    }

    /**
     * 功能描述:退单
     */
    private void refundOrder() {
        // Builds the batch refund list from package products and then plain products, skipping
        // rows with nothing left to refund. Each entry carries only the id, refund price, pay way,
        // refund type and remaining quantity.
        ArrayList<OrderMsgNew.ProductsBean> productsBeans = new ArrayList<>();
        //处理套餐里的商品数据
        if (orderMsgNew.getActivities() != null) {
            for (OrderMsgNew.ActivityBean activit : orderMsgNew.getActivities()) {
                if (activit.getOrder_products() != null) {
                    for (OrderMsgNew.ActivityBean.OrderProductsBean p : activit.getOrder_products()) {
                        // A remnant_order_number of 0 means the row is fully refunded, so it is
                        // not sent.
                        if (p.getRemnant_order_number() == 0) continue;
                        OrderMsgNew.ProductsBean productsBean = new OrderMsgNew.ProductsBean();
                        productsBean.setId(p.getId());
                        // Default refund for a package product: actual price minus the amount
                        // already refunded. For example, actual 100 with 30 refunded gives 70. An
                        // amount entered by hand (non-negative) wins.
                        productsBean.setRefund_temp_price(p.getRefund_temp_price() < 0 ?
                                p.getActual_price() - p.getTotal_refund_price() : p.getRefund_temp_price());
                        productsBean.setRefund_pay_way(p.getRefund_pay_way());
                        productsBean.setRefund_type(p.getRefund_type());
                        productsBean.setRefund_number(p.getRemnant_order_number());
                        productsBeans.add(productsBean);
                    }
                }
            }
        }
        StringBuffer cardInfo = new StringBuffer();
        boolean isContainHappyCard=false;
        if (orderMsgNew.getProducts() != null) {
            for (OrderMsgNew.ProductsBean p : orderMsgNew.getProducts()) {
                if (p.getRemnant_order_number() == 0) continue;
                OrderMsgNew.ProductsBean productsBean = new OrderMsgNew.ProductsBean();
                productsBean.setId(p.getId());
                // Plain products also subtract the once-card deduction. For example, actual 100,
                // card 20 and refunded 30 give 50.
                productsBean.setRefund_temp_price(p.getRefund_temp_price() < 0 ?
                        p.getActual_price() - p.getOnce_card_deduction() - p.getTotal_refund_price() : p.getRefund_temp_price());
                productsBean.setRefund_pay_way(p.getRefund_pay_way());
                productsBean.setRefund_type(p.getRefund_type());
                productsBean.setRefund_number(p.getRemnant_order_number());
                productsBeans.add(productsBean);
                //使用了次卡的商品
                if (p.getUse_card_number()>0&&p.getProduct_once_card()!=null&&p.getProduct_once_card().getShop_once_card()!=null){
                    // Collects the "card x remaining count" text shown in the once-card warning.
                    cardInfo.append(p.getProduct_once_card().getShop_once_card().getCard_name()).append("x").append(p.getRemnant_once_card_number()).append("，");
                }
                // Any product paid with pay way 23 triggers the shopping-card warning below.
                if (p.getPay_way_int() != null && p.getPay_way_int().contains(23)){
                    isContainHappyCard=true;
                }
            }
        }
        boolean isSameWay = true;
        double sumRefunds = 0;
        // Sums the refund amounts with Arith.add. isSameWay turns false when any refund pay way is
        // missing from the order's pay_way_int list.
        for (OrderMsgNew.ProductsBean p : productsBeans) {
            sumRefunds = Arith.add(p.getRefund_temp_price(), sumRefunds);
            if (!orderMsgNew.getPay_way_int().contains(p.getRefund_pay_way())) {
                isSameWay = false;
            }
        }
        // Only one warning is shown, chosen in this order: shopping card, then once card, then a
        // plain total confirmation. A mismatched refund way adds the isSameDialog confirmation
        // after the first two.
        if (isContainHappyCard){
            //包含购物卡 退款金额退回购物卡
            boolean finalIsSameWay = isSameWay;
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content("本单使用了购物卡支付，退款金额将直接退回购物卡，若购物卡已被作废，退货后将该购物卡自动激活，请确认是否退回？")
                    .btnList("取消", "是的")
                    .btnClick((pos, text) -> {
                        if ("是的".equals(text)){
                            if (finalIsSameWay){
                                commitRefund(productsBeans);
                            }else {
                                isSameDialog(productsBeans, mContext);
                            }
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), "");
        }else   if (!TextUtils.isEmpty(cardInfo)){//使用了次卡
            boolean finalIsSameWay1 = isSameWay;
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(String.format("该商品用%s退款将退回次卡，请再次确认退款金额。",cardInfo))
                    .btnList("我再确认下","立刻退款")
                    .btnClick((pos, text) -> {
                        if ("立刻退款".equals(text)){
                            if (finalIsSameWay1){
                                commitRefund(productsBeans);
                            }else {
                                isSameDialog(productsBeans, mContext);
                            }
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), "");
        }else {
            //没有使用次卡
            if (isSameWay) {
                // The total is coloured with StringUtils.changeColor and rendered through
                // HtmlCompat in legacy mode.
                CommonTipDialog.builder()
                        .title("温馨提示")
                        .content(HtmlCompat.fromHtml(String.format("您的本次操作退款总金额:%s，请再次确认您的退款操作和金额。",
                                StringUtils.changeColor("\u00a5" + NumberUtils.saveTwo(sumRefunds), "#1377FF")), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .btnList("取消", "确认退款")
                        .btnClick(((pos, text) -> {
                            if ("确认退款".equals(text))
                                commitRefund(productsBeans);
                        }))
                        .build()
                        .show(getSupportFragmentManager(), "");
            } else {
                isSameDialog(productsBeans, this);
            }
        }



    }

    /**
     * Extra confirmation for refunds whose way differs from the original payment. Confirming
     * passes the same list to commitRefund.
     */
    private void isSameDialog(ArrayList<OrderMsgNew.ProductsBean> productsBeans, Activity activity) {
        CommonTipDialog.builder()
                .title("温馨提示")
                .content("退款方式与支付方式不一致，\n是否确认退款 ?")
                .btnList("取消", "确定")
                .btnClick((pos, text) -> {
                    if ("确定".equals(text))
                        commitRefund(productsBeans);
                })
                .build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * When any entry refunds through pay way 17, a single warning named in the Chinese comment
     * appears and submission waits for its confirmation. Otherwise the list is submitted directly.
     */
    private void commitRefund(ArrayList<OrderMsgNew.ProductsBean> productsBeans) {
        if (productsBeans!=null){
            for (OrderMsgNew.ProductsBean p : productsBeans) {
                if (p.getRefund_pay_way() == 17){
                    //存在退款到收钱吧，需提前询问
                    CommonTipDialog.builder()
                            .title("温馨提示")
                            .content("如果当前收钱吧账户余额不足将会退款失败，退款成功，顾客支付金额将自动原路退回顾客支付宝账户或微信钱包")
                            .btnList("取消", "确定")
                            .btnClick((pos, text) -> {
                                if ("确定".equals(text))
                                    submitRefund(productsBeans);
                            })
                            .build()
                            .show(getSupportFragmentManager(), "");
                    return;
                }
            }
        }
        submitRefund(productsBeans);

    }

    /**
     * Submits the batch refund for the order's shop and id. On success it posts CustomerListEvent
     * and finishes.
     */
    private void submitRefund(ArrayList<OrderMsgNew.ProductsBean> productsBeans) {
        NetApi.getInstance().orderBatchRefund("" + orderMsgNew.getShop_id(), "" + orderMsgNew.getOrder_id(), productsBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoading();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showMsg("批量退单成功");
                            EventBus.getDefault().post(new EventTags.CustomerListEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog only while the activity is not finishing and the dialog exists and
     * is not already showing, so overlapping requests do not stack it.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing())
                mLoadingDialog.showLoading();
        }
    }

    /**
     * The message argument is ignored. The dialog is simply dismissed.
     */
    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
    }

    /**
     * View holder for the order header layout. ButterKnife binds its fields against the inflated
     * header view passed to the constructor.
     */
    static class Header {
        @BindView(R.id.rl_new_member_order_member)
        RelativeLayout rlNewMemberOrderMember;
        @BindView(R.id.iv_new_member_order_heade)
        ImageView ivNewMemberOrderHeade;
        @BindView(R.id.tv_new_member_order_name)
        TextView tvNewMemberOrderName;
        @BindView(R.id.tv_new_member_order_phoe)
        TextView tvNewMemberOrderPhoe;
        @BindView(R.id.tv_new_member_order_balance)
        TextView tvNewMemberOrderBalance;
        @BindView(R.id.ll_new_member_order_sanKe)
        LinearLayout llNewMemberOrderSanKe;
        @BindView(R.id.rv_new_member_order_header_activities)
        RecyclerView rvNewMemberOrderHeaderActivities;
        @BindView(R.id.rv_new_member_order_header)
        RecyclerView rvNewMemberOrderHeader;
        @BindView(R.id.view_header_diliver)
        View viewHeaderDiliver;
        @BindView(R.id.ll_new_member_order_foster_care_arrears)
        LinearLayout llNewMemberOrderFosterCareArrears;
        @BindView(R.id.tv_new_member_order_foster_care_arrears)
        TextView tvNewMemberOrderFosterCareArrears;
        @BindView(R.id.iv_new_member_order_type)
        ImageView ivNewMemberOrderType;
        @BindView(R.id.tv_new_member_order_type)
        TextView tvNewMemberOrderType;
        @BindView(R.id.ll_new_member_order_type)
        LinearLayout llNewMemberOrderType;
        @BindView(R.id.iv_new_member_order_arrow)
        ImageView ivNewMemberOrderArrow;
        @BindView(R.id.ll_new_member_order_out_kind)
        LinearLayout llNewMemberOrderOutKind;
        @BindView(R.id.iv_new_member_order_out_kind)
        ImageView ivNewMemberOrderOutKind;
        @BindView(R.id.tv_new_member_order_out_kind)
        TextView tvNewMemberOrderOutKind;


        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
