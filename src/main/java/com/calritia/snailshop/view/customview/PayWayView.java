/*
 * Shows a shop's payment methods as tappable icon grids and loads them from the server for the
 * current pay scene. Setting a scene (from the XML attribute, the default CASH, or setMode)
 * requests the list with the scene code and an outside id. The result, handled on the main thread,
 * fills either the refund list or the scan and other lists, then refreshes their adapters. Clicks
 * in each grid go to a single Listener, and a requested default pay way is marked selected once
 * the loaded lists contain it, after which the listener is told. The static isScanPayWay check and
 * the pay way codes let callers classify a chosen method.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ViewPayWayBinding;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.SunMiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ShopPayWayEntity;
import com.snail.shop.bean.ShopPayWayListEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayWayView extends FrameLayout {

    //扫码支付
    public static final int PAY_WAY_SCAN = 20;
    //收钱吧支付
    public static final int PAY_WAY_SQB = 17;

    /**
     * isScanPayWay groups this code with the scan codes, and the icon map draws it with the
     * generic "other" selector.
     */
    public static final int PAY_WAY_SMILE = 18;

    //余额支付
    public static final int PAY_WAY_BALANCE = 5;
    //欠款支付
    public static final int PAY_WAY_ARREARS = 6;
    //商品卡支付（金额支付）
    public static final int PAY_SHOPPING_CARD = 23;
    //优钱包支付
    public static final int PAY_WAY_YQB = 24;


    private Context mContext;
    private ViewPayWayBinding mBinding;
    /**
     * Maps server pay way codes to local selector drawables, used as the icon when a pay way has
     * no remote select icon; filled once in initRecycler.
     */
    private HashMap<Integer, Integer> mPayIconMap;
    private Listener mListener;

    /**
     * Pay way to preselect once data arrives. Zero means nothing is pending, and it is reset to
     * zero after a match so later reloads do not select it again.
     */
    private int mDefaultPayWay;

    /**
     * Starts as CASH, so a view built in code without attributes fetches the cash list at once;
     * initAttrs replaces it from XML before init runs.
     */
    private PayScene mMode = PayScene.CASH;
    /**
     * Sent with the scene code in the pay way request; setMode(PayScene) passes 0.
     */
    private int mOutId;

    /**
     * Each list is handed to its adapter in initRecycler and afterwards is only cleared and
     * refilled, never replaced, before the adapters are notified.
     */
    public List<CashPayWayInfo> mScanList;
    public List<CashPayWayInfo> mOtherList;
    public List<CashPayWayInfo> mRefundList;
    public PayWayAdapter mScanAdapter;
    public PayWayAdapter mOtherAdapter;
    public PayWayAdapter mRefundAdapter;

    /**
     * Code-only constructor: no attributes are parsed, so the mode stays CASH and init starts a
     * fetch.
     */
    public PayWayView(Context context) {
        super(context);
        init(context);
    }

    public PayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public PayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    /**
     * Index 0 of the PayWayView styleable is read as a scene code defaulting to NONE (0). An XML
     * view without the attribute therefore makes no request until setMode is called, and codes
     * outside 0–9 become CASH through PayScene.scene.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayView);
        mMode = PayScene.scene(tArray.getInt(0, PayScene.NONE.scene));
        tArray.recycle();
    }

    /**
     * The binding and adapters must exist before setMode, because a successful response fills the
     * lists and notifies the adapters created here.
     */
    private void init(Context context) {
        mContext = context;
        // Inflated without a parent, then added with match-parent width and wrap-content height
        // (-1 and -2).
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_pay_way, null, false);
        addView(mBinding.getRoot(), new LayoutParams(-1, -2));
        initRecycler();
        initEvent();
        //初始化模式
        setMode(mMode);
    }

    /**
     * Builds the code-to-drawable map, then sets up three grids the same way: scan, other and
     * refund. Each has nested scrolling turned off and a 20dp white divider.
     */
    private void initRecycler() {
        //支付方式对应的图标
        mPayIconMap = new HashMap<>();
        mPayIconMap.put(17, R.drawable.selector_scan_pay_sqb);
        mPayIconMap.put(24, R.drawable.selector_scan_pay_yqb);
        mPayIconMap.put(3, R.drawable.selector_pay_cash);
        mPayIconMap.put(2, R.drawable.selector_pay_weixin);
        mPayIconMap.put(1, R.drawable.selector_pay_aliapy);
        mPayIconMap.put(4, R.drawable.selector_pay_swipe);
        mPayIconMap.put(5, R.drawable.selector_pay_balance);
        mPayIconMap.put(6, R.drawable.selector_pay_arrears);
        mPayIconMap.put(7, R.drawable.selector_pay_other);
        mPayIconMap.put(19, R.drawable.selector_pay_meituan);
        mPayIconMap.put(21, R.drawable.selector_pay_dazhong);
        mPayIconMap.put(22, R.drawable.selector_pay_eleme);
        mPayIconMap.put(PAY_SHOPPING_CARD, R.drawable.selector_pay_shopping_card);
        mPayIconMap.put(25, R.drawable.selector_pay_douyin);
        mPayIconMap.put(PAY_WAY_SCAN, R.drawable.ic_quick_cash_scan_pay);
        mPayIconMap.put(PAY_WAY_SMILE, R.drawable.selector_pay_other);

        mScanList = new ArrayList<>();
        mScanAdapter = new PayWayAdapter(mScanList);
        mBinding.rvViewPayWayScan.setNestedScrollingEnabled(false);
        // 12 columns when SunMiUtils.isSunMiT1() is true, otherwise 5; all three grids use the
        // same count.
        mBinding.rvViewPayWayScan.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 12 : 5));
        mBinding.rvViewPayWayScan.addItemDecoration(
                Divider.builder().height(DensityUtil.dip2px(mContext, 20f)).color(Color.WHITE).build());
        mScanAdapter.bindToRecyclerView(mBinding.rvViewPayWayScan);

        mOtherList = new ArrayList<>();
        mOtherAdapter = new PayWayAdapter(mOtherList);
        mBinding.rvViewPayWayOther.setNestedScrollingEnabled(false);
        mBinding.rvViewPayWayOther.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 12 : 5));
        mBinding.rvViewPayWayOther.addItemDecoration(
                Divider.builder().height(DensityUtil.dip2px(mContext, 20f)).color(Color.WHITE).build());
        mOtherAdapter.bindToRecyclerView(mBinding.rvViewPayWayOther);

        mRefundList = new ArrayList<>();
        mRefundAdapter = new PayWayAdapter(mRefundList);
        mBinding.rvViewPayWayRefund.setNestedScrollingEnabled(false);
        mBinding.rvViewPayWayRefund.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 12 : 5));
        mBinding.rvViewPayWayRefund.addItemDecoration(
                Divider.builder().height(DensityUtil.dip2px(mContext, 20f)).color(Color.WHITE).build());
        mRefundAdapter.bindToRecyclerView(mBinding.rvViewPayWayRefund);
    }

    /**
     * Each grid reports clicks through its own listener method, passing the adapter and position
     * so the receiver can read the CashPayWayInfo at that index. Clicks made before setListener
     * are dropped.
     */
    private void initEvent() {
        mScanAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.scanClick(adapter, view, position);
            }
        });
        mOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.otherClick(adapter, view, position);
            }
        });
        mRefundAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.refundClick(adapter, view, position);
            }
        });
    }

    /**
     * The three REFUND_ scenes show only the refund section; every other scene shows the scan and
     * other sections and hides the refund one. It runs only after a successful response, so
     * loading or an error leaves the previous layout in place.
     */
    private void initVisiblity() {
        if (mMode == PayScene.REFUND_BALANCE || mMode == PayScene.REFUND_ORDER
                || mMode == PayScene.REFUND_DEPOSIT) {
            //退款方式
            mBinding.llViewPayWay.setVisibility(GONE);
            mBinding.llViewPayWayRefund.setVisibility(VISIBLE);
        } else {
            //其他方式
            mBinding.llViewPayWay.setVisibility(VISIBLE);
            mBinding.llViewPayWayRefund.setVisibility(GONE);
        }
    }


    /***************************公开方法区****************************************/
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setMode(PayScene payScene) {
        setMode(payScene, 0);
    }

    /**
     * Stores the scene and id before requesting, because the request and the later result handling
     * both read them. NONE records the scene but fetches nothing.
     */
    public void setMode(PayScene payScene, int outId) {
        mMode = payScene;
        mOutId = outId;
        if (payScene != PayScene.NONE) {
            getPayWay();
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, so the
     * visibility and list updates run on the UI thread. An entity flagged as an error changes
     * nothing.
     */
    private void getPayWay() {
        NetApi.getInstance().moduleTwo()
                .getPayWayList(mMode.scene, mOutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ShopPayWayListEntity>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopPayWayListEntity> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        initVisiblity();
                        syncPayWayList(entity.getData());
                    }
                });
    }

    /**
     * The lists are rebuilt in doOnSubscribe, which runs on the calling (main) thread.
     * Adapters are notified only afterwards, on the same thread.
     */
    private void syncPayWayList(ShopPayWayListEntity data) {
        // In refund mode, the scan-section entries come first and the other-section entries
        // follow, in one combined list. In other modes each server list fills its own grid. Each
        // entry takes its code, its name, the local drawable from mPayIconMap, and the second and
        // first items of the server's app icon list.
        Observable.just(data).doOnSubscribe(disposable -> {
            //退款方式
            if (mMode == PayScene.REFUND_BALANCE || mMode == PayScene.REFUND_ORDER
                    || mMode == PayScene.REFUND_DEPOSIT) {
                // Only mRefundList is cleared in this branch, so mScanList and mOtherList keep
                // their contents in refund mode; the other branch leaves mRefundList as it was.
                mRefundList.clear();
                if (ArrayUtil.isNotNullAndEmpty(data.getScan_pay_way_list())) {
                    int payWay;
                    int icon;
                    for (ShopPayWayEntity way : data.getScan_pay_way_list()) {
                        payWay = way.getPay_way();
                        icon = mPayIconMap.get(payWay);
                        mRefundList.add(
                                new CashPayWayInfo(payWay, way.getName(), icon, way.getApp_icon().get(1),
                                        way.getApp_icon().get(0)));
                    }
                }
                if (ArrayUtil.isNotNullAndEmpty(data.getOther_pay_way_list())) {
                    int payWay;
                    int icon;
                    for (ShopPayWayEntity way : data.getOther_pay_way_list()) {
                        payWay = way.getPay_way();
                        icon = mPayIconMap.get(payWay);
                        mRefundList.add(
                                new CashPayWayInfo(payWay, way.getName(), icon, way.getApp_icon().get(1),
                                        way.getApp_icon().get(0)));
                    }
                }
            } else {
                //扫码支付
                mScanList.clear();
                if (ArrayUtil.isNotNullAndEmpty(data.getScan_pay_way_list())) {
                    int payWay;
                    int icon;
                    for (ShopPayWayEntity way : data.getScan_pay_way_list()) {
                        payWay = way.getPay_way();
                        icon = mPayIconMap.get(payWay);
                        mScanList.add(
                                new CashPayWayInfo(payWay, way.getName(), icon, way.getApp_icon().get(1),
                                        way.getApp_icon().get(0)));
                    }
                }
                mOtherList.clear();
                if (ArrayUtil.isNotNullAndEmpty(data.getOther_pay_way_list())) {
                    int payWay;
                    int icon;
                    for (ShopPayWayEntity way : data.getOther_pay_way_list()) {
                        payWay = way.getPay_way();
                        icon = mPayIconMap.get(payWay);
                        mOtherList.add(
                                new CashPayWayInfo(payWay, way.getName(), icon, way.getApp_icon().get(1),
                                        way.getApp_icon().get(0)));
                    }
                }
            }
        })
                .subscribe(new BaseSubscriber<ShopPayWayListEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(ShopPayWayListEntity entity) {
                        super.onNextWithCatchError(entity);
                        // All three adapters are notified whatever the mode, which covers
                        // whichever lists were rebuilt.
                        mRefundAdapter.notifyDataSetChanged();
                        mScanAdapter.notifyDataSetChanged();
                        mOtherAdapter.notifyDataSetChanged();
                        // A default set before the data arrived is applied here. For example,
                        // setDefaultPayWay(3) while the lists are empty finds no match and keeps
                        // 3; this call then selects the code-3 entry after loading.
                        if (mDefaultPayWay != 0) {
                            syncDefaultPayWay();
                        }
                    }
                });
    }


    /**
     * Works before or after loading: it tries at once, and if nothing matches, the value waits for
     * the next syncPayWayList.
     */
    public void setDefaultPayWay(int payWay) {
        mDefaultPayWay = payWay;
        syncDefaultPayWay();
    }

    /**
     * Searches only the lists for the current mode and stops at the first match in each list. In
     * non-refund mode both the scan and other lists are searched, so if both hold the code, both
     * entries are selected and the listener gets the one from the other list. Items are only set
     * selected here; no existing selection is cleared.
     */
    private void syncDefaultPayWay() {
        CashPayWayInfo cashPayWayInfo = null;
        if (mMode == PayScene.REFUND_BALANCE || mMode == PayScene.REFUND_ORDER
                || mMode == PayScene.REFUND_DEPOSIT) {
            for (CashPayWayInfo item : mRefundList) {
                if (mDefaultPayWay == item.getPayWay()) {
                    item.setSelected(true);
                    cashPayWayInfo = item;
                    break;
                }
            }
            mRefundAdapter.notifyDataSetChanged();
        } else {
            for (CashPayWayInfo item : mScanList) {
                if (mDefaultPayWay == item.getPayWay()) {
                    item.setSelected(true);
                    cashPayWayInfo = item;
                    break;
                }
            }
            mScanAdapter.notifyDataSetChanged();
            for (CashPayWayInfo item : mOtherList) {
                if (mDefaultPayWay == item.getPayWay()) {
                    item.setSelected(true);
                    cashPayWayInfo = item;
                    break;
                }
            }
            mOtherAdapter.notifyDataSetChanged();
        }
        // A match uses up the pending default and calls the listener once. With no match the value
        // stays for the next load and the listener is not called.
        if (cashPayWayInfo != null) {
            mDefaultPayWay = 0;
            if (mListener != null) {
                mListener.defaultPayWay(cashPayWayInfo);
            }
        }
    }

    /**
     * 是否是需要扫描设备的支付方式
     */
    public static boolean isScanPayWay(int payWay) {
        // True for codes 20, 17, 24 and 18; for example, 5 (balance) returns false.
        return payWay == PAY_WAY_SCAN
                || payWay == PAY_WAY_SQB
                || payWay == PAY_WAY_YQB
                || payWay == PAY_WAY_SMILE;
    }

    /**
     * Renders each CashPayWayInfo as one cell from the item_cash_payways layout.
     */
    public static class PayWayAdapter extends BaseQuickAdapter<CashPayWayInfo, BaseViewHolder> {

        PayWayAdapter(List<CashPayWayInfo> data) {
            super(R.layout.item_cash_payways, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashPayWayInfo item) {
            // A non-empty select-icon address means remote images: Glide loads the select or
            // unselect address according to the item's state, with no animation. Otherwise the
            // local drawable from mPayIconMap is set.
            if (!TextUtils.isEmpty(item.getSelectIcon())) {
                GlideApp.with(mContext).load(
                        item.isSelected() ? item.getSelectIcon() : item.getUnSelectIcon()).dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_item_cash_payways_icon));
            } else {
                helper.setImageResource(R.id.iv_item_cash_payways_icon, item.getIcon());
            }
            // The name goes through DefaultUtil.getString, and marking the row selected lets its
            // state-based drawables show the selection.
            helper.
                    setText(R.id.tv_item_cash_payways_name, DefaultUtil.getString(item.getPayName()))
                    .getView(R.id.rl_item_cash_payways).setSelected(item.isSelected());
        }
    }

    /**
     * Scenes with their numeric codes; the code is sent in the pay way request and is what the XML
     * attribute holds. The last three are refund scenes, which switch the view to the single
     * refund grid.
     */
    public enum PayScene {
        NONE(0),
        CASH(1),
        BALANCE(2),
        ONCE_CARD(3),
        ARREARS(4),
        FOSTER_CARE(5),
        SHOPPING_CARD(6),

        REFUND_BALANCE(7),
        REFUND_ORDER(8),
        REFUND_DEPOSIT(9);
        private final int scene;

        PayScene(int scene) {
            this.scene = scene;
        }

        /**
         * Turns an attribute code into a scene; codes with no case, such as 12 or -1, become CASH
         * rather than NONE.
         */
        static PayScene scene(int scene) {
            PayScene payScene = CASH;
            switch (scene) {
                case 0:
                    payScene = NONE;
                    break;
                case 1:
                    payScene = CASH;
                    break;
                case 2:
                    payScene = BALANCE;
                    break;
                case 3:
                    payScene = ONCE_CARD;
                    break;
                case 4:
                    payScene = ARREARS;
                    break;
                case 5:
                    payScene = FOSTER_CARE;
                    break;
                case 6:
                    payScene = SHOPPING_CARD;
                    break;
                case 7:
                    payScene = REFUND_BALANCE;
                    break;
                case 8:
                    payScene = REFUND_ORDER;
                    break;
                case 9:
                    payScene = REFUND_DEPOSIT;
                    break;
                default:
                    break;
            }
            return payScene;
        }
    }


    /**
     * Click methods come from the three adapters; defaultPayWay is called from syncDefaultPayWay
     * when a pending default is matched.
     */
    public interface Listener {
        void scanClick(BaseQuickAdapter adapter, View view, int position);

        void otherClick(BaseQuickAdapter adapter, View view, int position);

        void refundClick(BaseQuickAdapter adapter, View view, int position);

        void defaultPayWay(CashPayWayInfo cashPayWayInfo);
    }
}
