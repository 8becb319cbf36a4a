/*
 * Shows a cashier's cart as an order-confirmation screen and forwards every edit to
 * CashOrderPresenterImpl, which answers through the CashOrderContract.View callbacks. After
 * injection attaches the view, init builds the product list with a member header and a promotions
 * footer, then wires popups, the salesperson picker and click handlers, and finally asks the
 * presenter for the cart and the staff list. refreshCart redraws totals, member info, products,
 * gift products and the full-sub, full-send and coupon rows from a CashCartInfo; it runs for
 * presenter updates and for CashCartRefresh events posted on the EventBus. Several fields carry
 * state across callbacks: mChooseProduct and mOldCommsission link a row click to the picker's
 * later choice, and mIsScanMember or mIsPassPwd is passed to checkOrder as a single flag. Member
 * choice goes out through startActivityForResult with three request codes and comes back in
 * onActivityResult.
 */
package com.calritia.snailshop.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashCommissionBean;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.CashOrderContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.CashOrderPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.CashOrderGiftProductsAdapter;
import com.calritia.snailshop.view.adapter.CashOrderProductAdapter;
import com.calritia.snailshop.view.adapter.MedicalTipsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ActivitySelectPopup;
import com.calritia.snailshop.view.customview.CashActivityDialog;
import com.calritia.snailshop.view.customview.CashCartCombinationDialog;
import com.calritia.snailshop.view.customview.CashOrderShareDiscountPopup;
import com.calritia.snailshop.view.customview.CashierKeyPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the shared click listener for header and footer
 * controls, which the list adapter does not handle.
 */
public class CashOrderActivity extends BaseNewActivity implements CashOrderContract.View,View.OnClickListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_cash_order_products)
    RecyclerView rvCashOrderProducts;
    @BindView(R.id.tv_cash_order_tip)
    TextView tvCashOrderTip;
    @BindView(R.id.tv_cash_order_price)
    TextView tvCashOrderPrice;
    @BindView(R.id.tv_cash_order_discount_price)
    TextView tvCashOrderDiscountPrice;
    @BindView(R.id.tv_cash_order_pending)
    TextView tvCashOrderPending;
    @BindView(R.id.tv_cash_order_save)
    TextView tvCashOrderSave;
    @BindView(R.id.rl_cash_order_submit)
    RelativeLayout rlCashOrderSubmit;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    /**
     * Holders for the inflated header and footer views; created in initRecycler and read by
     * initEvent, refreshCart and resetMember, so they must exist before any of those run.
     */
    private Footer mFooter;
    private ViewHolder mHeader;
    private CashOrderProductAdapter mAdapter;

    @Inject
    CashOrderPresenterImpl mPresenter;
    private CashOrderGiftProductsAdapter mGiftAdapter;
    private SunMiUtils mSunMiUtils;
    /**
     * Backing list shared with mAdapter; refreshCart clears and refills this same instance, so the
     * adapter never needs a new list.
     */
    private List<CashCartInfo.ProductsBean> mProducts;
    private OptionsPickerView<ShopsBean> mSalespersonPicker;
    /**
     * True from the start to the end of the header animation; startAnimation returns early and the
     * Sanke button click is dropped while it is set.
     */
    private boolean mIsAnimationMoving;
    private List<ShopsBean> mSalespersons;
    private List<MarketingBean.ListBean.ActivityProductsBean> mGiftProducts;
    /**
     * mChooseProduct is the product last tapped and mOldCommsission the salesperson entry to
     * replace; the picker callback reads both later, so they must be set before
     * mSalespersonPicker.show().
     */
    private CashCartInfo.ProductsBean mChooseProduct;
    private CashCommissionBean mOldCommsission;
    /**
     * Level id of a member card whose discount type is 1, otherwise 0; a positive value makes the
     * discount text open the per-category discount screen.
     */
    private int mVipCardLevelId;
    //request code: scan member QR code
    private final int REQ_SCAN = 1;
    //request code: choose member
    private final int REQ_VIP = 2;
    //request code: modify member card
    private final int REQ_MODIFY_VIP = 3;
    private MedicalTipsAdapter mMedicalTipAdapter;
    private List<String> mMedicalTips;
    private ActivitySelectPopup mActSelectPop;
    /**
     * Latest amount from onFosterCareArrearsResult, 0 until that callback runs; passed on to
     * CashCompleteActivity at checkout.
     */
    private double arrears_amount;
    private CashOrderShareDiscountPopup mShareDiscountPop;
    /**
     * When true, refreshCart applies the first coupon of the first coupon activity and clears the
     * flag, so the automatic choice happens at most once.
     */
    private boolean isAutoCoupon = false;
    private CashierKeyPopup mKeyPopup;
    /**
     * mIsPassPwd and mIsScanMember are ORed into the flag given to checkOrder; both are cleared
     * when a member is chosen from the list or the customer type is switched.
     */
    private boolean mIsPassPwd;
    private boolean mIsScanMember;
    /**
     * Lets the expired-card dialog show once per member; re-armed when a new member is picked or
     * after the card has been modified.
     */
    private boolean mIsShowCardExpiredTip = true;

    @Override
    protected void initInject() {
        super.initInject();
        // mPresenter is null until the component injects it; attachView then lets the presenter
        // call back into this view, which every later init step relies on.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On a SunMi T1 the screen hands off to a Flutter page with the cart type, out id and
        // entry flags, then finishes and returns before any view setup, so none of the init steps
        // below run on that device.
        if (SunMiUtils.isSunMiT1()) {
            Map<String, Object> map = new HashMap<>();
            map.put("initOrder", true);
            map.put("cartType", Constant.CASH_CART_TYPE);
            map.put("outId", Constant.CASH_OUT_ID);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                boolean isFromMemberDetails = bundle.getBoolean("is_from_member_details", false);
                boolean isFromCashScan = bundle.getBoolean("is_from_cash_scan", false);
                map.put("is_from_member_details", isFromMemberDetails);
                map.put("isFromMemberDetails", isFromCashScan);
            }
            ActivityJump.toFlutterActivity("sunmi_cash_home", map, -1);
            finish();
            return;
        }
        // Order matters: initRecycler creates mHeader, mFooter and the adapters that initEvent
        // attaches listeners to, and initPicker must build the picker before initData's staff
        // answer reaches showEnableStaff.
        initView();
        initRecycler();
        initPopup();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("\u786e\u8ba4\u8ba2\u5355");
        titleRightImg.setImageResource(R.drawable.more);
        // The pending button doubles as an add-product button or is hidden, in that priority;
        // submitPendingOrToAdd tests the same two flags in the same order, so both must change
        // together.
        if (Constant.isSupportPending()) {
            tvCashOrderPending.setText("\u6302\u5355");
        } else if (Constant.isSupportAddProductInCashOrder()) {
            tvCashOrderPending.setText("\u6dfb\u52a0");
        } else {
            tvCashOrderPending.setVisibility(View.GONE);
        }
        // The save button is only shown when the cart is an existing pending order.
        tvCashOrderSave.setVisibility(Constant.isPendingOrder() ? View.VISIBLE : View.GONE);
        // Registered here and unregistered in onDestroy; the CashCartRefresh subscriber depends on
        // it.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new CashOrderProductAdapter(mProducts);
        // Two columns when running on a SunMi T1, one column otherwise.
        rvCashOrderProducts.setLayoutManager(new GridLayoutManager(this,
                SunMiUtils.isSunMiT1() ? 2 : 1));
        mAdapter.bindToRecyclerView(rvCashOrderProducts);
        // Change animations are switched off so notifyDataSetChanged redraws rows without a
        // cross-fade; the cast expects the RecyclerView's default item animator.
        DefaultItemAnimator itemAnimator =
                (DefaultItemAnimator) rvCashOrderProducts.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        //header
        View header = LayoutInflater.from(this).inflate(R.layout.header_cash_order,
                null);
        // ViewHolder binds its fields in its constructor, so mHeader is ready as soon as it is
        // created; adding the view as an adapter header makes it scroll with the products.
        mHeader = new ViewHolder(header);
        mAdapter.addHeaderView(header);
        //footer
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_cash_order,
                null);
        mFooter = new Footer(footer);
        mAdapter.addFooterView(footer);
        //member notice tips
        mMedicalTips = new ArrayList<>();
        mMedicalTipAdapter = new MedicalTipsAdapter(mMedicalTips);
        mHeader.rvHeaderCoNotice.setLayoutManager(new LinearLayoutManager(this));
        mMedicalTipAdapter.bindToRecyclerView(mHeader.rvHeaderCoNotice);
        mHeader.tvHeaderCoDiscount.setOnClickListener(this);
        //gift products
        mFooter.rvFcoGiftProduct.setLayoutManager(new LinearLayoutManager(this));
        mFooter.rvFcoGiftProduct.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).sizeResId(R.dimen.view_height).marginResId(R.dimen.dp_20).colorResId(R.color.color_99).build());
        DefaultItemAnimator gItemAnimator =
                (DefaultItemAnimator) mFooter.rvFcoGiftProduct.getItemAnimator();
        gItemAnimator.setSupportsChangeAnimations(false);
        // Nested scrolling is off so the gift list inside the footer moves with the outer product
        // list rather than scrolling on its own.
        mFooter.rvFcoGiftProduct.setNestedScrollingEnabled(false);
        mGiftProducts = new ArrayList<>();
        mGiftAdapter = new CashOrderGiftProductsAdapter(mGiftProducts);
        mGiftAdapter.bindToRecyclerView(mFooter.rvFcoGiftProduct);
        // Shopping-card consumption gets another title and hides the title action, the member
        // arrow and the switch button; the same flag is checked again in refreshCart, resetMember
        // and onClick.
        if (Constant.isCashShoppingCard()) {
            titleName.setText("\u786e\u8ba4\u6d88\u8d39");
            titleRightImg.setVisibility(View.GONE);
            mHeader.ivHeaderCoName.setVisibility(View.GONE);
            mHeader.tvHeaderCoSwitch.setVisibility(View.GONE);
        }
    }

    private void initPopup() {
        mActSelectPop = new ActivitySelectPopup(this);
        mActSelectPop.setOnItemCallback(new ActivitySelectPopup.OnItemCallback() {
            @Override
            public void onSelected(MarketingBean.ListBean item) {
                //coupons are identified by their log id, other activities by activity id
                int targetId = 0;
                // Kind 1 with a non-empty coupon list sends the first coupon's log id; any other
                // entry, including a kind 1 entry without coupons, sends its activity id, which is
                // 0 for the default entry built in showActSelectPop.
                if (item.getKind() == 1 && item.getCoupons_list() != null && !item.getCoupons_list().isEmpty()) {
                    targetId = item.getCoupons_list().get(0).getLog_id();
                } else {
                    targetId = item.getActivity_id();
                }
                mPresenter.updateActivityInfo(item.getKind(), targetId);
            }
        });
        mShareDiscountPop = new CashOrderShareDiscountPopup(this);
        mShareDiscountPop.setOnItemCallback(new CashOrderShareDiscountPopup.OnItemCallback() {
            @Override
            public void onSelected(int position) {
                // The popup position is inverted into the share flag: position 0 sends 1 and any
                // other position sends 0; showSwitchDiscountPop preselects with the reverse
                // mapping, so share_discount 1 opens on position 0.
                mPresenter.editCashCartShareDiscount(position == 0 ? 1 : 0);
            }
        });
        mKeyPopup = new CashierKeyPopup(this);
        mKeyPopup.inputListener(new CashierKeyPopup.CashierKeyInterface() {
            @Override
            public void inputConfirm(String psw) {
                // The typed password is checked by the presenter, which reports back through
                // checkPwdResult.
                mPresenter.checkMemberPsw(psw);
            }
        });
    }

    private void initPicker() {
        mSalespersons = new ArrayList<>();
        mSalespersonPicker = getPicker(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Drops the choice when the index is beyond the staff list, which can happen if
                // the list was replaced while the picker was open, or when no product is chosen.
                if (options1 >= mSalespersons.size() || mChooseProduct == null) {
                    return;
                }
                int userId = mSalespersons.get(options1).getUser_id();
                // A non-null mOldCommsission means the picker was opened from a salesperson row's
                // switch button, so the old salesperson is swapped for the new one; the add button
                // in productClick clears it first so the picker adds instead.
                if (mOldCommsission != null) {
                    //replace the existing salesperson
                    mPresenter.updateProductCashier(mChooseProduct,
                            mOldCommsission.getOpt_user_id(), userId);
                    // Cleared so the next picker opening from a product row is not taken as a
                    // replacement.
                    mOldCommsission = null;
                } else {
                    mPresenter.addProductCashier(mChooseProduct, userId);
                }
            }
        }, "\u8bf7\u9009\u62e9\u9500\u552e\u4eba\u5458");
    }

    private void initEvent() {
        mHeader.tvHeaderCoScan.setOnClickListener(this);
        mHeader.rlHeaderCoVip.setOnClickListener(this);
        mHeader.tvHeaderCoSanke.setOnClickListener(this);
        mHeader.llHeaderCoName.setOnClickListener(this);
        mHeader.tvHeaderCoSwitch.setOnClickListener(this);
        mFooter.llFcoFosterCareArrears.setOnClickListener(this);
        mFooter.clFcoCoupon.setOnClickListener(this);
        mFooter.clFcoFullSub.setOnClickListener(this);
        mFooter.clFcoFullSend.setOnClickListener(this);
        //pause image loading while scrolling
        rvCashOrderProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips Glide calls once the activity is destroyed; idle state resumes requests
                // and any other scroll state pauses them.
                if (CashOrderActivity.this != null && !CashOrderActivity.this.isDestroyed()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        GlideApp.with(CashOrderActivity.this).resumeRequests();
                    } else {
                        GlideApp.with(CashOrderActivity.this).pauseRequests();
                    }
                }
            }
        });
        // Child clicks on product rows go to productClick, which indexes mProducts by position;
        // salesperson rows nested in a product use the separate commission listener, which passes
        // the product itself.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                productClick(view, position);
            }
        });
        // The commission listener passes the owning product plus the index of the salesperson
        // within it, unlike the row listener, which passes a product position.
        mAdapter.setCashOrderCommissionListener(new CashOrderProductAdapter.CashOrderCommissionListener() {
            @Override
            public void onItemChildClick(CashCartInfo.ProductsBean item, View view, int position) {
                commissionClick(item, view, position);
            }

            @Override
            public void toggleCommission(CashCartInfo.ProductsBean bean, boolean isSelected) {
                cashClick("\u9500\u552e\u63d0\u6210\u662f\u5426\u6309\u539f\u4ef7");
                // A selected toggle sends 1 and an unselected one sends 0.
                mPresenter.setCashCartCommissionOriginal(bean, isSelected ? 1 : 0);
            }
        });
        mGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the delete button reacts; the two ids are read now, so the dialog acts on this
            // gift row even if mGiftProducts is refilled while it is open.
            if (id == R.id.tv_item_co_send_product_delete) {
                confirmDelGiftProduct(mGiftProducts.get(position).getProduct_id(), mGiftProducts.get(position).getBuy_gift_origin_product_id());
            }
        });
    }

    /**
     * true is passed on the first load; onRestart and the card-modified result pass false. The
     * staff request feeds showEnableStaff.
     */
    private void initData() {
        mPresenter.getCashCart(true);
        mPresenter.getEnableAppointmentStaff();
    }


    /**
     * Nothing reaches the presenter unless the positive button is pressed; the ids are passed on
     * in the order received.
     */
    private void confirmDelGiftProduct(int promotionProductId, int giftProductId) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.tips)
                .content("\u662f\u5426\u5220\u9664\u8be5\u5546\u54c1\uff1f")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    mPresenter.delBuyAndGetGiftProduct(promotionProductId, giftProductId);
                })
                .show();
    }

    /**
     * Delivered on the main thread; events without a cart are dropped, otherwise the screen
     * redraws first and then the presenter adopts the cart so later edits start from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(EventTags.CashCartRefresh event) {
        if (event == null || event.getCartInfo() == null) {
            return;
        }
        refreshCart(event.getCartInfo());
        mPresenter.resetCartInfo(event.getCartInfo());
    }

    @Override
    public void delayStartSanAnimation(CashCartInfo cartInfo) {
        // Only a cart whose member id is 0 animates; any other id returns without touching the
        // button.
        if (cartInfo.getMember_id() != 0) {
            return;
        }
        // Disabled at once and the animation starts 500 ms later on the main thread; the
        // animation's end listener enables the button again.
        mHeader.tvHeaderCoSanke.setEnabled(false);
        Observable.just(0)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>(mContext) {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        startAnimation();
                    }
                });
    }

    /**
     * Options are filled in later through setPicker in showEnableStaff; the wheel starts on the
     * first entry.
     */
    private OptionsPickerView getPicker(OnOptionsSelectListener listener, String title) {
        return new OptionsPickerBuilder(this, listener)
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleText(title)
                .build();
    }

    /**
     * mChooseProduct is stored before the switch because the salesperson picker and the presenter
     * dialogs act on it later; position is used directly as an index into mProducts.
     */
    private void productClick(View view, int position) {
        mChooseProduct = mProducts.get(position);
        switch (view.getId()) {
            case R.id.ll_item_cop_add_oc:
                // Plus and minus send the current count plus or minus one as the new value, so
                // minus at 1 sends 0 and plus at 3 sends 4; limits are left to the presenter.
                mPresenter.editCashCartOnceCard(mChooseProduct,
                        mChooseProduct.getCard_num() + 1);
                break;
            case R.id.ll_item_cop_minus_oc:
                mPresenter.editCashCartOnceCard(mChooseProduct,
                        mChooseProduct.getCard_num() - 1);
                break;
            case R.id.ll_item_cop_pet:
                mPresenter.showChoosePetDialog(mChooseProduct);
                break;
            case R.id.ll_item_cop_tip:
                // Combination type 1 lists the free-combination group; any other type opens the
                // activity dialog, which showActicityProduct skips when the activity id is 0.
                if (mChooseProduct.getCombination_type() == 1) {
                    showFreeCombination("\u5df2\u9009\u5546\u54c1", mChooseProduct.getMarketing_activity_group());
                } else {
                    showActicityProduct(mChooseProduct.getName(),
                            mChooseProduct.getActivity_id());
                }
                break;
            case R.id.rl_item_cop_add:
                cashClick("\u5546\u54c1\u6570\u91cf+");
                mPresenter.editCashCartNum(mChooseProduct,
                        mChooseProduct.getNum() + 1);
                break;
            case R.id.rl_item_cop_minus:
                cashClick("\u5546\u54c1\u6570\u91cf-");
                mPresenter.editCashCartNum(mChooseProduct,
                        mChooseProduct.getNum() - 1);
                break;
            case R.id.tv_item_cop_actual_price:
                cashClick("\u5b9e\u6536\u4fee\u6539");
                mPresenter.showEditPriceDialog(mChooseProduct);
                break;
            case R.id.tv_item_cop_add_clerk:
                cashClick("\u6dfb\u52a0\u9500\u552e\u4eba\u5458");
                // The picker needs the staff list, so until showEnableStaff has filled it only a
                // message is shown and nothing else happens.
                if (mSalespersons.isEmpty()) {
                    showMsg("\u9500\u552e\u4eba\u5458\u62c9\u53d6\u4e2d");
                    break;
                }
                // The swiped row is closed first, and mOldCommsission is cleared so the picker
                // callback adds a salesperson instead of replacing one.
                mAdapter.closeSwipe(position);
                mOldCommsission = null;
                mSalespersonPicker.show();
                break;
            case R.id.tv_item_cop_count:
                cashClick("\u5546\u54c1\u6570\u91cf\u8f93\u5165");
                mPresenter.showEditNumDialog(mChooseProduct);
                break;
            case R.id.tv_item_cop_del:
                cashClick("\u5220\u9664\u8d2d\u7269\u8f66\u5546\u54c1");
                mAdapter.closeSwipe(position);
                mPresenter.showDelDialog(mChooseProduct);
                break;
            case R.id.tv_item_cop_discount:
                cashClick("\u6298\u6263\u4fee\u6539");
                mPresenter.showEditDiscountDialog(mChooseProduct);
                break;
            case R.id.tv_item_cop_gift_or_not:
                cashClick("\u6807\u8bb0\u8d60\u9001");
                mAdapter.closeSwipe(position);
                // A product with is_gift 0 is marked as a gift and any other value cancels the
                // mark; product, split, activity and activity auto ids are all passed so the
                // presenter can match the exact cart line.
                mPresenter.setOrCancelGift(mChooseProduct.getIs_gift() == 0,
                        mChooseProduct.getProduct_id(),
                        mChooseProduct.getSplit_out_id(),
                        mChooseProduct.getActivity_id(),
                        mChooseProduct.getActivity_auto_id());
                break;
            case R.id.tv_item_cop_split:
                cashClick("\u62c6\u5206\u5546\u54c1");
                mAdapter.closeSwipe(position);
                mPresenter.showSpliteDialog(mChooseProduct);
                break;
        }
    }

    /**
     * position is the salesperson's index within item's opt_users, not a list position; a null
     * list or an out-of-range index makes the click do nothing.
     */
    private void commissionClick(CashCartInfo.ProductsBean item, View view,
                                 final int position) {
        mChooseProduct = item;
        if (mChooseProduct.getOpt_users() != null
                && position < mChooseProduct.getOpt_users().size()) {
            // Set for every case; each case except the switch button clears it after use, so it
            // outlives this call only for the picker callback.
            mOldCommsission = mChooseProduct.getOpt_users().get(position);
            switch (view.getId()) {
                case R.id.fl_item_coc_del:
                    mPresenter.delProductCashier(mChooseProduct,
                            mOldCommsission.getOpt_user_id());
                    mOldCommsission = null;
                    break;
                case R.id.tv_item_coc_commission:
                    cashClick("\u63d0\u6210\u6bd4\u4f8b\u4fee\u6539");
                    mPresenter.showEditProductCommissionDialog(mChooseProduct,
                            mOldCommsission);
                    mOldCommsission = null;
                    break;
                case R.id.tv_item_coc_commission_amount:
                    cashClick("\u63d0\u6210\u91d1\u989d\u4fee\u6539");
                    mPresenter.showEditProductCommissionAmountDialog(mChooseProduct, mOldCommsission);
                    mOldCommsission = null;
                    break;
                case R.id.tv_item_coc_switch:
                    //keeps mOldCommsission so the picker replaces this salesperson
                    cashClick("\u9500\u552e\u4eba\u5458\u70b9\u51fb\u5207\u6362");
                    if (mSalespersons.isEmpty()) {
                        showMsg("\u9500\u552e\u4eba\u5458\u62c9\u53d6\u4e2d");
                        break;
                    }
                    mSalespersonPicker.show();
                    break;
            }
        }
    }

    private void showFreeCombination(String actName,
                                     List<FreeCombinationBean> list) {
        CashCartCombinationDialog.newInstance(actName,list).show(getSupportFragmentManager(), "combination");
    }

    private void showActicityProduct(String actName, int actId) {
        // Activity id 0 means there is no activity to show, so no dialog opens.
        if (actId == 0) {
            return;
        }
        CashActivityDialog.newInstance(actName, actId).show(getSupportFragmentManager(), "activity");
    }

    @Override
    public void showEnableStaff(List<ShopsBean> staff) {
        // Cleared and refilled in place because the picker callback indexes this list by the
        // chosen option; a null staff list leaves it empty.
        mSalespersons.clear();
        if (staff != null) {
            mSalespersons.addAll(staff);
        }
        // The picker is given the same list instance, so option indexes and mSalespersons stay
        // aligned.
        mSalespersonPicker.setPicker(mSalespersons);
    }

    /**
     * Returns on a null cart and otherwise redraws every part of the screen from it, replacing
     * list contents rather than merging them.
     */
    @Override
    public void refreshCart(CashCartInfo cart) {
        if (cart == null) {
            return;
        }
        // no_share_discount_kind 0 hides the tip; 1 shows the first tip text and any other
        // non-zero value the second.
        if (cart.getNo_share_discount_kind() == 0) {
            tvCashOrderTip.setVisibility(View.GONE);
        } else {
            tvCashOrderTip.setVisibility(View.VISIBLE);
            tvCashOrderTip.setText(cart.getNo_share_discount_kind() == 1 ? "\u6e29\u99a8\u63d0\u793a\uff1a\u6b64\u4f1a\u5458\u4f59\u989d\u5c0f\u4e8e\u8ba2\u5355\u91d1\u989d\uff0c\u65e0\u6cd5\u4eab\u53d7\u4f1a\u5458\u6743\u76ca\uff0c\u53f3\u4e0a\u89d2\u53ef\u4fee\u6539" : "\u6e29\u99a8\u63d0\u793a\uff1a\u624b\u52a8\u5207\u6362\uff0c\u65e0\u6cd5\u4eab\u53d7\u4f1a\u5458\u6743\u76ca\uff0c\u53f3\u4e0a\u89d2\u53ef\u4fee\u6539");
        }
        // Both prices are shown through NumberUtils.saveTwo; the unrounded total is reused below
        // for the SunMi customer display.
        double actualTotal = cart.getTotal_price();
        tvCashOrderPrice.setText(String.format("%s",
                NumberUtils.saveTwo(actualTotal)));
        tvCashOrderDiscountPrice.setText(String.format("\uff08\u5df2\u4f18\u60e0%s\uff09",
                NumberUtils.saveTwo(cart.getTotal_discount_price())));
        // Runs before the lists are refilled and may open the expired-card dialog; member id -1 or
        // 0 only toggles the chooser.
        resetMember(cart.getMember_id(), cart.getMember_info(), cart.getMember_shopping_card());
        // Product and gift lists are cleared and refilled in place, since the adapters hold these
        // exact instances.
        mProducts.clear();
        if (cart.getProducts() != null) {
            mProducts.addAll(cart.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        mGiftProducts.clear();
        //products given by the full-send activity
        if (!Constant.isCashShoppingCard() && cart.getGift_activity() != null) {
            mGiftProducts.addAll(cart.getGift_activity().getActivity_products());
        }
        //products given by buy-and-get activities
        if (!Constant.isCashShoppingCard() &&!ArrayUtils.nullOrEmpty(cart.getBuy_gift_activity_list())) {
            // Each buy-and-get product gets its own activity's condition value before being added,
            // so rows from different activities each carry their own value; activities with no
            // products are skipped.
            for (MarketingBean.ListBean item : cart.getBuy_gift_activity_list()) {
                if (!ArrayUtils.nullOrEmpty(item.getActivity_products())) {
                    for (MarketingBean.ListBean.ActivityProductsBean product : item.getActivity_products()) {
                        product.setCondition_value(item.getCondition_value());
                    }
                    mGiftProducts.addAll(item.getActivity_products());
                }
            }
        }
        mGiftAdapter.notifyDataSetChanged();
        // Each promotion row is shown when there is either a chosen activity or a non-empty
        // candidate list, with the chosen activity's name or blank text when only candidates
        // exist; an empty candidate list with a chosen activity still shows the row with that
        // name.
        if ((cart.getArrived_reduce_list() != null && !cart.getArrived_reduce_list().isEmpty())
                || cart.getReduce_activity() != null) {
            mFooter.clFcoFullSub.setVisibility(View.VISIBLE);
            if (cart.getReduce_activity() != null) {
                mFooter.tvFcoFullSubContent.setText(cart.getReduce_activity().getActivity_discount_name());
            } else {
                mFooter.tvFcoFullSubContent.setText("");
            }
        } else {
            mFooter.clFcoFullSub.setVisibility(View.GONE);
        }
        if ((cart.getArrived_gift_list() != null && !cart.getArrived_gift_list().isEmpty())
                || cart.getGift_activity() != null) {
            mFooter.clFcoFullSend.setVisibility(View.VISIBLE);
            if (cart.getGift_activity() != null) {
                mFooter.tvFcoFullSendContent.setText(cart.getGift_activity().getActivity_discount_name());
            } else  {
                mFooter.tvFcoFullSendContent.setText("");
            }
        } else {
            mFooter.clFcoFullSend.setVisibility(View.GONE);
        }
        // The coupon row follows the same rule as the other two, except that with no chosen coupon
        // and isAutoCoupon set it applies a coupon instead of blanking the text.
        if ((cart.getCoupon_list() != null && !cart.getCoupon_list().isEmpty())
                || cart.getCoupon_activity() != null) {
            mFooter.clFcoCoupon.setVisibility(View.VISIBLE);
            if (cart.getCoupon_activity() != null) {
                mFooter.tvFcoCouponContent.setText(cart.getCoupon_activity().getActivity_discount_name());
            } else if(isAutoCoupon){
                //apply the first available coupon once
                isAutoCoupon =false;
                // Uses the first coupon of the first coupon activity and sends its log id with
                // kind 1, as the popup callback does for coupons; the row text stays as it was
                // until the presenter's next refresh.
                int logId = cart.getCoupon_list().get(0).getCoupons_list().get(0).getLog_id();
                mPresenter.updateActivityInfo(1, logId);
            } else {
                mFooter.tvFcoCouponContent.setText("");
            }
        } else {
            mFooter.clFcoCoupon.setVisibility(View.GONE);
        }

        //customer display on SunMi T1
        if (SunMiUtils.isSunMiT1()) {
            if (mSunMiUtils == null) {
                mSunMiUtils = new SunMiUtils(this);
            }
            // Each product adds its name, actual price sum and count; products at index 5 or later
            // end with an ellipsis instead of the separator, so seven products give five separated
            // lines followed by two ellipsis lines.
            StringBuilder builder = new StringBuilder();
            for (CashCartInfo.ProductsBean product : mProducts) {
                builder.append(product.getName()).append(",\u00a5")
                        .append(product.getActual_price_sum()).append(",x")
                        .append(product.getNum()).append(mProducts.indexOf(product) >= 5 ? "...\n" : "\uff1b\n");
            }
            // The raw total is written as is, and the cart is also posted so the secondary screen
            // can redraw.
            mSunMiUtils.sendText("\u603b\u91d1\u989d\uff1a\u00a5" + actualTotal + "\uff1a\n" + builder.toString(), "");
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(cart));
        }
        //member cannot be changed for foster care and appointment orders
        if (Constant.isCashFosterCare() || Constant.isCashMidFosterCare() || Constant.isCashAppointment()) {
            // Foster care, mid foster care and appointment carts lock customer selection: every
            // header control for changing the customer is hidden or disabled.
            mHeader.ivHeaderCoName.setVisibility(View.GONE);
            mHeader.llHeaderCoName.setEnabled(false);
            mHeader.tvHeaderCoSwitch.setVisibility(View.GONE);
            mHeader.tvHeaderCoType.setVisibility(View.GONE);
            mHeader.tvHeaderCoScan.setEnabled(false);
            mHeader.rlHeaderCoVip.setEnabled(false);
            mHeader.tvHeaderCoVip.setEnabled(false);
            mHeader.tvHeaderCoSanke.setEnabled(false);
        }
        // Foster care carts also fetch arrears by out id; the answer arrives in
        // onFosterCareArrearsResult and drives the arrears row.
        if (Constant.isCashFosterCare()) {
            mPresenter.getFosterCareMidCostArrears(cart.getOut_id());
        }
    }

    /**
     * Member id -1 and 0 are drawn the same way; any other id is treated as a real member and
     * memberInfo is read without a null check, so the cart must carry it.
     */
    private void resetMember(int memberId, CashCartInfo.MemberInfoBean memberInfo, MemberShoppingCardBean memberShoppingCard) {
        if (memberId == -1) {
            titleRightImg.setVisibility(View.GONE);
            mHeader.llHeaderCoChoose.setVisibility(View.VISIBLE);
            mHeader.llHeaderCoMember.setVisibility(View.GONE);
        } else if (memberId == 0) {
            titleRightImg.setVisibility(View.GONE);
            mHeader.llHeaderCoChoose.setVisibility(View.VISIBLE);
            mHeader.llHeaderCoMember.setVisibility(View.GONE);
        } else {
            // Shopping-card mode keeps the title action hidden, matching initRecycler.
            if (!Constant.isCashShoppingCard()) {
                titleRightImg.setVisibility(View.VISIBLE);
            }
            mHeader.llHeaderCoChoose.setVisibility(View.GONE);
            mHeader.llHeaderCoMember.setVisibility(View.VISIBLE);
            mHeader.tvHeaderCoName.setText(DefaultUtil.getString(memberInfo.getName()));
            if (memberInfo.getLevel() != null) {
                // Only a non-permanent level flagged as expired gets the marked name and the
                // one-time dialog; a permanent level never shows as expired even if flagged.
                if (memberInfo.getLevel().getIs_forever() == 0 && memberInfo.getLevel().getIs_expire() == 1) {
                    //card expired
                    mHeader.tvHeaderCoCard.setText(Html.fromHtml(DefaultUtil.getString(memberInfo.getLevel().getName()) + StringUtils.changeColor("\uff08\u5df2\u8fc7\u671f\uff09")));
                    showCardExpiredDialog(memberId);
                } else {
                    mHeader.tvHeaderCoCard.setText(DefaultUtil.getString(memberInfo.getLevel().getName()));
                }

                // Discount type 1 stores the level id so a tap on the discount text opens the
                // per-category screen; any other type clears the id and shows the goods, service
                // and combination discounts together in one line.
                if (memberInfo.getLevel().getDiscount_type() == 1) {
                    mVipCardLevelId = memberInfo.getLevel().getLevel_id();
                    mHeader.tvHeaderCoDiscount.setText("\u6309\u5177\u4f53\u5206\u7c7b\u6253\u6298>");
                } else {
                    mVipCardLevelId = 0;
                    mHeader.tvHeaderCoDiscount.setText(String.format("\u5546\uff1a%s\u6298/\u670d\uff1a%s\u6298/\u5957\uff1a%s\u6298",
                            NumberUtils.saveTwo(memberInfo.getLevel().getDiscount()),
                            NumberUtils.saveTwo(memberInfo.getLevel().getDiscount_for_service()),
                            NumberUtils.saveTwo(memberInfo.getLevel().getDiscount_for_combination())
                    ));
                }
            } else {
                // Without a level the id is cleared, so the discount text becomes inert, and fixed
                // no-card texts are shown.
                mVipCardLevelId = 0;
                mHeader.tvHeaderCoCard.setText("\u65e0\u4f1a\u5458\u5361");
                mHeader.tvHeaderCoDiscount.setText("\u65e0\u6298\u6263");
            }
            //shopping card consumption shows the card balance instead of discounts
            if (Constant.isCashShoppingCard() && memberShoppingCard != null) {
                // Shopping-card mode overwrites the card and discount texts set above with the
                // shopping card name and its remaining balance; this must stay after the level
                // block or the level texts would win.
                if (memberShoppingCard.getShopping_card() != null) {
                    mHeader.tvHeaderCoCard.setText(String.format("%s\u8d2d\u7269\u5361",
                            memberShoppingCard.getShopping_card().getName()));
                }
                mHeader.tvHeaderCoDiscount.setText(String.format("\u5269\u4f59\u5361\u91d1\uff1a\u00a5%s",
                        NumberUtils.saveTwo(memberShoppingCard.getBalance())));
            }
            // Balance and points always come from memberInfo, including in shopping-card mode.
            mHeader.tvHeaderCoBalance.setText(String.format("\u4f59\u989d\uff1a\u00a5%s",
                    NumberUtils.saveTwo(memberInfo.getBalance())));
            mHeader.tvHeaderCoPoint.setText(String.format("\u79ef\u5206\uff1a%s",
                    NumberUtils.saveTwo(memberInfo.getIntegral())));

            // Notices are cleared on every redraw, so a member without notices shows an empty list
            // rather than the previous member's.
            mMedicalTips.clear();
            if (memberInfo.getNotice() != null && memberInfo.getNotice().size() > 0) {
                mMedicalTips.addAll(memberInfo.getNotice());
            }
            mMedicalTipAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_co_scan:
                toScanMember();
                break;
            case R.id.rl_header_co_vip:
                toChooseMember();
                break;
            case R.id.tv_header_co_sanke:
                // Clicks while the animation runs are dropped; otherwise the presenter receives
                // the Sanke view itself.
                if (mIsAnimationMoving) {
                    return;
                }
                cashClick("\u5ba2\u6237\u9009\u62e9-\u6563\u5ba2");
                // The presenter gets the view itself, while the animation guard above keeps
                // repeated taps from reaching it mid-move.
                mPresenter.editCashCartSanke(mHeader.tvHeaderCoSanke);
                break;
            case R.id.ll_header_co_name:
                cashClick("\u4f1a\u5458\u91cd\u9009");
                mPresenter.checkProductChangeMember();
                break;
            case R.id.tv_header_co_switch:
                mPresenter.checkProductReturnSwitch();
                break;
            case R.id.tv_header_co_discount:
                //card with per-category discounts
                if (mVipCardLevelId > 0 && !Constant.isCashShoppingCard()) {
                    // Only a positive level id stored by resetMember for discount type 1 opens the
                    // category screen, and never in shopping-card mode; other taps do nothing.
                    Bundle bundle = new Bundle();
                    bundle.putInt("level_id", mVipCardLevelId);
                    Intent intent =
                            new Intent(CashOrderActivity.this, VipCardCategoryDiscountActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_fco_foster_care_arrears:
                // The member name falls back to an empty string when the cart has no member info;
                // the cart's out id and the literal 1 are passed to the arrears screen.
                String name = mPresenter.getmCart().getMember_info() == null?
                        "":mPresenter.getmCart().getMember_info().getName();
                FosterCareMidCostActivity.start(this, mPresenter.getmCart().getOut_id(), 1, name);
                break;
            case R.id.cl_fco_full_sub:
                cashClick("\u9009\u62e9\u6ee1\u51cf");
                showActSelectPop("\u6ee1\u51cf");
                break;
            case R.id.cl_fco_full_send:
                cashClick("\u9009\u62e9\u6ee1\u8d60");
                showActSelectPop("\u6ee1\u9001");
                break;
            case R.id.cl_fco_coupon:
                cashClick("\u9009\u62e9\u4f18\u60e0\u5238");
                showActSelectPop("\u4f18\u60e0\u5238");
                break;

        }
    }

    /**
     * The flag makes the dialog show at most once until re-armed; resetMember calls this on every
     * redraw of an expired member, so without it each refresh would reopen it. The positive button
     * opens the card editor with REQ_MODIFY_VIP, whose OK result re-arms the flag and reloads the
     * cart.
     */
    private void showCardExpiredDialog(int member_id) {
        if (!mIsShowCardExpiredTip) {
            return;
        }
        mIsShowCardExpiredTip = false;
        new MaterialDialog.Builder(this)
                .title("\u6e29\u99a8\u63d0\u793a")
                .content("\u8be5\u4f1a\u5458\u7684\u4f1a\u5458\u5361\u5df2\u8fc7\u671f\uff0c\u65e0\u6cd5\u4eab\u53d7\u4f1a \u5458\u6298\u6263\u548c\u4f7f\u7528\u4f1a\u5458\u4f59\u989d\uff0c\u8bf7\u4fee\u6539\u8be5\u5361" +
                        " \u8fc7\u671f\u65f6\u95f4\u6216\u91cd\u65b0\u529e\u7406\u4f1a\u5458\u5361\u3002")
                .negativeText("\u4e0d\uff0c\u8c22\u8c22")
                .positiveText("\u524d\u53bb\u4fee\u6539")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(mContext, VipCardActivity.class);
                        intent.putExtra("member_id", member_id);
                        intent.putExtra("modify", true);
                        startActivityForResult(intent, REQ_MODIFY_VIP);
                    }
                })
                .show();
    }

    /**
     * Shows the activity selector for the given activity type.
     */
    private void showActSelectPop(String type) {
        // The list always starts with a default entry with activity id 0 whose kind matches the
        // type: the coupon row's string maps to 1, the full-sub row's to 2 and the full-send row's
        // to 3.
        List<MarketingBean.ListBean> list = new ArrayList<>();
        MarketingBean.ListBean defaultActivity = new MarketingBean.ListBean();
        defaultActivity.setName("\u4e0d\u4f7f\u7528" + type);
        defaultActivity.setActivity_id(0);
        list.add(defaultActivity);

        // 0 preselects the default entry when no activity is chosen.
        int selectId = 0;
        CashCartInfo cart = mPresenter.getmCart();
        // type must be one of the three strings onClick sends; any other value returns without
        // showing the popup.
        switch (type) {
            case "\u4f18\u60e0\u5238":
                defaultActivity.setKind(1);
                //the selected one first, then the others without duplicating it
                if (cart.getCoupon_activity() != null) {
                    list.add(cart.getCoupon_activity());
                }
                if (cart.getCoupon_list() != null && !cart.getCoupon_list().isEmpty()) {
                    if (cart.getCoupon_activity() == null) {
                        list.addAll(cart.getCoupon_list());
                    } else {
                        for (MarketingBean.ListBean item : cart.getCoupon_list()) {
                            // Duplicates are found by activity id; with chosen coupon activity 7
                            // and candidates 5, 7, 9 the list becomes default, 7, 5, 9.
                            if (item.getActivity_id() == cart.getCoupon_activity().getActivity_id()) {
                                continue;
                            }
                            list.add(item);
                        }
                    }
                }
                if (cart.getCoupon_activity() != null) {
                    selectId = cart.getCoupon_activity().getActivity_id();
                }
                break;
            case "\u6ee1\u51cf":
                defaultActivity.setKind(2);
                if (cart.getReduce_activity() != null) {
                    list.add(cart.getReduce_activity());
                }
                if (cart.getArrived_reduce_list() != null && !cart.getArrived_reduce_list().isEmpty()) {
                    if (cart.getReduce_activity() == null) {
                        list.addAll(cart.getArrived_reduce_list());
                    } else {
                        for (MarketingBean.ListBean item : cart.getArrived_reduce_list()) {
                            if (item.getActivity_id() == cart.getReduce_activity().getActivity_id()) {
                                continue;
                            }
                            list.add(item);
                        }
                    }
                }
                if (cart.getReduce_activity() != null) {
                    selectId = cart.getReduce_activity().getActivity_id();
                }
                break;
            case "\u6ee1\u9001":
                defaultActivity.setKind(3);
                if (cart.getGift_activity() != null) {
                    list.add(cart.getGift_activity());
                }
                if (cart.getArrived_gift_list() != null && !cart.getArrived_gift_list().isEmpty()) {
                    if (cart.getGift_activity() == null) {
                        list.addAll(cart.getArrived_gift_list());
                    } else {
                        for (MarketingBean.ListBean item : cart.getArrived_gift_list()) {
                            if (item.getActivity_id() == cart.getGift_activity().getActivity_id()) {
                                continue;
                            }
                            list.add(item);
                        }
                    }
                }
                if (cart.getGift_activity() != null) {
                    selectId = cart.getGift_activity().getActivity_id();
                }
                break;
            default:
                return;
        }

        // The popup is anchored to tvCashOrderPending; the choice comes back through the popup
        // callback set in initPopup.
        mActSelectPop.setTitle(type)
                .setList(list)
                .select(selectId)
                .showSelector(tvCashOrderPending);
    }

    @OnClick({R.id.title_left, R.id.rl_cash_order_submit, R.id.tv_cash_order_pending,
            R.id.tv_cash_order_save, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Back here, the save button and the hardware back key all finish with RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.title_right_img:
                showSwitchDiscountPop();
                break;
            case R.id.rl_cash_order_submit:
                cashClick("\u7ed3\u8d26");
                // The flag is true when the member came from a scanned code or the password was
                // already accepted on this screen.
                mPresenter.checkOrder(mIsScanMember || mIsPassPwd);
                break;
            case R.id.tv_cash_order_pending:
                submitPendingOrToAdd();
                break;
            case R.id.tv_cash_order_save:
                // Save makes no presenter call; it only shows a message and returns RESULT_OK to
                // the caller.
                showMsg("\u4fdd\u5b58\u6210\u529f");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void showSwitchDiscountPop() {
        cashClick("\u8ba2\u5355\u6743\u76ca\u4fee\u6539");
        // The analytics click above is sent first; with no cart loaded the popup is not shown.
        if (mPresenter.getmCart() == null) {
            return;
        }
        // share_discount 1 preselects position 0 and anything else position 1, the reverse of the
        // mapping in the popup callback.
        mShareDiscountPop.show(titleName,
                mPresenter.getmCart().getShare_discount() == 1 ? 0 : 1);
    }

    /**
     * Mirrors initView: pending support wins; otherwise the add option finishes back to the caller
     * for shopping-card and normal cash, and opens CashActivity for other cash types.
     */
    private void submitPendingOrToAdd() {
        cashClick("\u6302\u5355");
        if (Constant.isSupportPending()) {
            mPresenter.showPendingOrderDialog();
        } else if (Constant.isSupportAddProductInCashOrder()) {
            if (Constant.isCashShoppingCard() || Constant.isNormalCash()) {
                finish();
            } else {
                startActivity(new Intent(this, CashActivity.class));
            }
        }
    }

    @Override
    public void showPwdKeyboard() {
        if (mKeyPopup != null) {
            // Shown at 0,0 with no gravity; the submit bar serves only as the anchor view whose
            // window hosts the popup.
            mKeyPopup.showAtLocation(rlCashOrderSubmit, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void checkPwdResult(boolean isSuccess) {
        // A failed check also clears mIsPassPwd and empties the input; success closes the keyboard
        // and goes straight to checkout.
        mIsPassPwd = isSuccess;
        if (isSuccess) {
            mKeyPopup.dismiss();
            toCashComplete();
        } else {
            mKeyPopup.clearInput();
        }
    }

    @Override
    public void toCashComplete() {
        // Checkout stops with a message when there is no cart or the cart has no products.
        if (mPresenter.getmCart() == null || mPresenter.getmCart().getProducts() == null
                || mPresenter.getmCart().getProducts().size() == 0) {
            showMsg("\u5546\u54c1\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        Intent intent = new Intent(this, CashCompleteActivity.class);
        Bundle bundle;
        // Reuses the extras this activity was started with, so the caller's flags travel on to
        // CashCompleteActivity along with the cart and the arrears amount.
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        bundle.putParcelable("cart", mPresenter.getmCart());
        bundle.putDouble("arrears_amount", arrears_amount);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toScanMember() {
        cashClick("\u5ba2\u6237\u9009\u62e9-\u626b\u7801");
        Intent intent = new Intent(this, ScanConfirmActivity.class);
        startActivityForResult(intent, REQ_SCAN);
    }

    @Override
    public void toChooseMember() {
        cashClick("\u5ba2\u6237\u9009\u62e9-\u4f1a\u5458");
        Intent intent = new Intent(this, VipListActivity.class);
        // choseMode 1 asks VipListActivity for a pick; the chosen id comes back under memberId and
        // is handled in changeMember.
        intent.putExtra("choseMode", 1);
        startActivityForResult(intent, REQ_VIP);
    }


    @Override
    public void returnSwitchType() {
        // Switching the customer type clears both checkout flags and sets member -1, which
        // resetMember draws as the chooser.
        mIsPassPwd = false;
        mIsScanMember = false;
        mPresenter.editCashCartMember(-1);
    }

    @Override
    public void onFosterCareArrearsResult(double arrears_amount) {
        this.arrears_amount = arrears_amount;
        // Positive arrears show the row with the amount inside a colored HTML span; zero or less
        // hides it, and the amount is stored either way for checkout.
        if (arrears_amount > 0) {
            mFooter.llFcoFosterCareArrears.setVisibility(View.VISIBLE);
            String arrears = "<font color=\"#1377FF\">" + "\u5171" + NumberUtils.saveTwo(arrears_amount) + "\u5143\u6b20\u6b3e" + "</font>" +
                    "\uff08\u4e0d\u53c2\u4e0e\u603b\u4ef7\u4f18\u60e0\u6298\u6263\uff09";
            mFooter.tvFcoFosterCareArrears.setText(Html.fromHtml(arrears));
        } else {
            mFooter.llFcoFosterCareArrears.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadingDismiss(String err) {

    }

    /**
     * Moves the walk-in customer button next to the member button and the scan button aside.
     */
    @Override
    public void startAnimation() {
        // Returns if the animation is already running or no cart is loaded; member -1 sets one
        // prompt and unselects the Sanke button, any other id sets the other prompt and selects
        // it.
        if (mIsAnimationMoving) {
            return;
        }
        if (mPresenter.getmCart() == null) {
            return;
        }
        // The Sanke button's selected state mirrors the cart: it is selected whenever the member
        // id is not -1.
        if (mPresenter.getmCart().getMember_id() == -1) {
            mHeader.tvHeaderCoType.setText("\u9009\u62e9\u5ba2\u6237\u7c7b\u578b");
            mHeader.tvHeaderCoSanke.setSelected(false);
        } else {
            mHeader.tvHeaderCoType.setText("\u518d\u6b21\u70b9\u51fb\u53d6\u6d88");
            mHeader.tvHeaderCoSanke.setSelected(true);
        }
        // Screen positions include any current translation, so each call moves the buttons to or
        // from the member button. With scan at x 100, member at 300 and Sanke at 500, Sanke goes
        // to -(500-300) = -200 and scan to 300-100 = 200; on the next call both sit at 300, so
        // both targets are 0 and they return.
        int[] scanLocation = new int[2];
        mHeader.tvHeaderCoScan.getLocationOnScreen(scanLocation);
        int[] vipLocation = new int[2];
        mHeader.rlHeaderCoVip.getLocationOnScreen(vipLocation);
        int[] sankeLocation = new int[2];
        mHeader.tvHeaderCoSanke.getLocationOnScreen(sankeLocation);

        float startSankeX = mHeader.tvHeaderCoSanke.getTranslationX();
        float startScanX = mHeader.tvHeaderCoScan.getTranslationX();

        ObjectAnimator sankeAnimator = ObjectAnimator.ofFloat(mHeader.tvHeaderCoSanke,
                "translationX",
                startSankeX, -(sankeLocation[0] - vipLocation[0]));
        ObjectAnimator scanAnimator = ObjectAnimator.ofFloat(mHeader.tvHeaderCoScan,
                "translationX",
                startScanX, vipLocation[0] - scanLocation[0]);
        // Only the scan animator carries the listener; both animators run together with the same
        // 800 ms duration, so its start and end bracket the whole set.
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsAnimationMoving = false;
                mHeader.tvHeaderCoSanke.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsAnimationMoving = true;
                mHeader.tvHeaderCoSanke.setEnabled(false);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts both animators together; the duration set on the AnimatorSet applies to
        // both.
        animatorSet.play(sankeAnimator).with(scanAnimator);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * Header fields, bound in the constructor; the activity reads them only after initRecycler has
     * created the holder.
     */
    static class ViewHolder {
        @BindView(R.id.tv_header_co_type)
        TextView tvHeaderCoType;
        @BindView(R.id.tv_header_co_scan)
        TextView tvHeaderCoScan;
        @BindView(R.id.tv_header_co_vip)
        TextView tvHeaderCoVip;
        @BindView(R.id.rl_header_co_vip)
        RelativeLayout rlHeaderCoVip;
        @BindView(R.id.tv_header_co_sanke)
        TextView tvHeaderCoSanke;
        @BindView(R.id.ll_header_co_choose)
        LinearLayout llHeaderCoChoose;
        @BindView(R.id.tv_header_co_name)
        TextView tvHeaderCoName;
        @BindView(R.id.iv_header_co_name)
        ImageView ivHeaderCoName;
        @BindView(R.id.ll_header_co_name)
        LinearLayout llHeaderCoName;
        @BindView(R.id.tv_header_co_card)
        TextView tvHeaderCoCard;
        @BindView(R.id.tv_header_co_discount)
        TextView tvHeaderCoDiscount;
        @BindView(R.id.iv_header_co_psw)
        ImageView ivHeaderCoPsw;
        @BindView(R.id.tv_header_co_balance)
        TextView tvHeaderCoBalance;
        @BindView(R.id.tv_header_co_point)
        TextView tvHeaderCoPoint;
        @BindView(R.id.tv_header_co_switch)
        TextView tvHeaderCoSwitch;
        @BindView(R.id.rv_header_co_notice)
        RecyclerView rvHeaderCoNotice;
        @BindView(R.id.ll_header_co_member)
        LinearLayout llHeaderCoMember;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer fields for the promotion rows, the gift list and the arrears row, bound in the
     * constructor.
     */
    static class Footer {
        @BindView(R.id.tv_fco_foster_care_arrears)
        TextView tvFcoFosterCareArrears;
        @BindView(R.id.ll_fco_foster_care_arrears)
        LinearLayout llFcoFosterCareArrears;
        @BindView(R.id.tv_fco_full_sub_content)
        TextView tvFcoFullSubContent;
        @BindView(R.id.iv_fco_full_sub_arrow)
        ImageView ivFcoFullSubArrow;
        @BindView(R.id.cl_fco_full_sub)
        ConstraintLayout clFcoFullSub;
        @BindView(R.id.tv_fco_full_send_content)
        TextView tvFcoFullSendContent;
        @BindView(R.id.iv_fco_full_send_arrow)
        ImageView ivFcoFullSendArrow;
        @BindView(R.id.cl_fco_full_send)
        ConstraintLayout clFcoFullSend;
        @BindView(R.id.tv_fco_coupon_content)
        TextView tvFcoCouponContent;
        @BindView(R.id.iv_fco_coupon_arrow)
        ImageView ivFcoCouponArrow;
        @BindView(R.id.cl_fco_coupon)
        ConstraintLayout clFcoCoupon;
        @BindView(R.id.rv_fco_gift_product)
        RecyclerView rvFcoGiftProduct;

        Footer(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored; onRestart fetches the cart either way.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each request code maps to one follow-up: member list pick, scanned code, or card
        // modification.
        switch (requestCode) {
            case REQ_VIP:
                changeMember(data);
                break;
            case REQ_SCAN:
                checkScanPwd(data);
                break;
            case REQ_MODIFY_VIP:
                // Re-arms the expired-card dialog and reloads the cart, so a card that is still
                // expired warns again.
                mIsShowCardExpiredTip = true;
                mPresenter.getCashCart(false);
                break;
        }

    }


    /**
     * Resolves the scanned member QR code and sets the member on the cart.
     */
    private void checkScanPwd(Intent data) {
        // The presenter resolves the scanned text; only a result of kind 1 with a positive member
        // id marks the member as scanned and sets it on the cart, while any other result shows a
        // retry message. Error responses and null data change nothing.
        String result = data.getStringExtra("data");
        mPresenter.checkScanMember(result)
                .subscribe(new BaseSubscriber<BaseEntity<QrCodeBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<QrCodeBean> voidBaseEntity) {
                        super.onNextWithCatchError(voidBaseEntity);
                        if (!voidBaseEntity.isError() && voidBaseEntity.getData() != null) {
                            QrCodeBean bean = voidBaseEntity.getData();
                            // A member id of 0 or below is rejected the same way as a code of
                            // another kind.
                            if (bean.getKind() != 1 || bean.getMember_id() <= 0) {
                                showMsg("\u626b\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u626b\u7801\u5fae\u4fe1\u5c0f\u7a0b\u5e8f->\u94f2\u5c4e\u5b98\u52a9\u624b->\u4f1a\u5458\u5361\u4e8c\u7ef4\u7801\uff0c\u518d\u8bd5~");
                                return;
                            }
                            mIsScanMember = true;
                            mPresenter.editCashCartMember(voidBaseEntity.getData().getMember_id());
                        }
                    }
                });
    }

    private void changeMember(Intent data) {
        int memberId = data.getIntExtra("memberId", 0);
        // 0 is also the default when no id came back, so the cart stays unchanged.
        if (memberId == 0) {
            return;
        }
        // A picked member clears both checkout flags and re-arms the expired-card dialog before
        // the cart is updated.
        mIsPassPwd = false;
        mIsScanMember = false;
        mIsShowCardExpiredTip = true;
        mPresenter.editCashCartMember(memberId);
    }
    private void cashClick(String eventName) {
        // Analytics run only when a cart exists, because each event is keyed by the cart id.
        if (mPresenter.getmCart() != null) {
            AnalysisHelper.with(this).clickCashBtn(mPresenter.getmCart().getSnail_shop_cart_id(), eventName);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK, like the title back button, instead of the default
        // cancel result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with false whenever the activity returns to the foreground, including after
        // scan, member and card screens.
        mPresenter.getCashCart(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber; for cash types other than normal cash it also posts
        // an empty refresh for the secondary screen.
        EventBus.getDefault().unregister(this);
        if (!Constant.isNormalCash()) {
            EventBus.getDefault().post(new EventTags.RefreshViceScreen());
        }
    }
}
