/*
 * Runs the screen shown after a cash-register checkout completes. getPrintDataFromNet loads the
 * order's ticket data. initShowItems merges that data with the cart given through setCartInfo into
 * display rows for the view, and for a member it then checks for unpaid arrears and pending carts,
 * offering dialogs that jump to settle them. The presenter also turns a walk-in customer into a
 * member, offers a medicine-record notice, loads a mini-program code image and looks up pet
 * species by name. finishSuccess closes the screen, choosing any follow-up from the global
 * Constant.CASH_CART_TYPE and the two origin flags. Every request runs on the io scheduler,
 * delivers on the main thread and is bound to the view's lifecycle.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.CashSuccessInfo;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.contract.CashSuccessContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashSuccessPresenterImpl extends SimplePresenter<CashSuccessContract.View> {
    /**
     * Read only in finishSuccess case 0. When true, a MemberDetailsCashSuccess event is posted
     * instead of resetting the cart and opening a cashier screen.
     */
    private boolean isFromMemberDetails = false;
    /**
     * In finishSuccess case 0, when not from member details, this picks CashScanActivity over
     * CashActivity as the next screen.
     */
    private boolean isFromCashScan = false;

    public void setFromCashScan(boolean fromCashScan) {
        isFromCashScan = fromCashScan;
    }

    public void setFromMemberDetails(boolean fromMemberDetails) {
        isFromMemberDetails = fromMemberDetails;
    }

    /**
     * mContext is cast to Activity in finishSuccess, toArrears and toPending, so it must be an
     * Activity. The loading dialog is built here so that addMember can show it later.
     */
    public CashSuccessPresenterImpl(Context context){
        mContext = context;
        initLoading();
    }

    /**
     * Cart of the finished checkout. It supplies the products for the card rows and the member id
     * used by the arrears, pending and medicine navigation.
     */
    private CashCartInfo mCart;
    /**
     * Ticket data from the server. It stays null until getPrintDataFromNet succeeds.
     */
    private TicketPrintDataBean mPrintData;
    private MaterialDialog mLoadingDialog;

    /**
     * Requests a mini-program code whose width is 80 dp converted to pixels, with fixed type and
     * flag values. The response data's string form is loaded as an image source, with the success
     * drawable shown if loading fails.
     */
    public void getCode(ImageView codeImg) {
        SpcRequsetBean bean = new SpcRequsetBean();
        bean.setWidth(DensityUtil.dip2px(mContext, 80));
        bean.setType(11);
        bean.setIs_hyaline(1);
        NetApi.getInstance().getSmallProgramCode(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the ImageView is left untouched.
                        if (entity.isError()) {
                            return;
                        }
                        String response = entity.getData().toString();
                        GlideApp.with(mContext).asBitmap().load(response).error(R.drawable.success).into(codeImg);
                    }
                });
    }


    private void initLoading() {
        // The null guard keeps a single dialog instance for this presenter.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(mContext)
                    .canceledOnTouchOutside(false)
                    .content("请稍等...")
                    .progress(true, 100, false)
                    .build();
        }
    }

    public void setCartInfo(CashCartInfo cart) {
        mCart = cart;
    }

    /**
     * Returns silently until both print data and cart are present. getPrintDataFromNet calls this,
     * so setCartInfo must run before that response arrives or no rows are shown.
     */
    public void initShowItems() {
        if (mPrintData == null || mCart == null) {
            return;
        }
        List<CashSuccessInfo> infoList = new ArrayList<>();
        List<CashSuccessInfo> payWayList = new ArrayList<>();
        List<CashSuccessInfo> incomeList = new ArrayList<>();
        List<CashSuccessInfo> integralList = new ArrayList<>();
        List<CashSuccessInfo> cardDeductList = new ArrayList<>();
        List<CashSuccessInfo> balanceList = new ArrayList<>();
        List<CashSuccessInfo> cardRemainList = new ArrayList<>();

        //支付方式
        if (ArrayUtil.isNotNullAndEmpty(mPrintData.getPay_ways())) {
            //如果包含服务费支付方式，就加一点提示
            String title = "支付方式：";
            // When mid-stay consumption pay ways also exist, the main pay ways are labelled as
            // service-fee pay ways so the two groups can be told apart.
            if (ArrayUtil.isNotNullAndEmpty(mPrintData.getFoster_mid_pay_ways())) {
                title = "服务费用支付方式：";
            }
            for (TicketPrintDataBean.TicketPrintPayWayDataBean payWayDataBean : mPrintData.getPay_ways()) {
                // The price is shown exactly as the server sends it, only prefixed with ¥, unlike
                // the other amounts, which go through saveTwo.
                payWayList.add(new CashSuccessInfo(title + payWayDataBean.getPay_way_name(), "¥" + payWayDataBean.getPrice()));
            }
        }

        //中途消费费用支付方式
        if (ArrayUtil.isNotNullAndEmpty(mPrintData.getFoster_mid_pay_ways())) {
            for (TicketPrintDataBean.TicketPrintPayWayDataBean payWayDataBean : mPrintData.getFoster_mid_pay_ways()) {
                payWayList.add(new CashSuccessInfo("中途消费支付方式：" + payWayDataBean.getPay_way_name(), "¥" + payWayDataBean.getPrice()));
            }
        }

        //总优惠金额
        if (mPrintData.getMember_id() > 0) {
            incomeList.add(new CashSuccessInfo("总优惠金额", "¥" + NumberUtils.saveTwo(mPrintData.getDiscount_price())));
        }
        //本次获积分
        if (mPrintData.getMember_id() > 0) {
            integralList.add(new CashSuccessInfo("本次获积分", NumberUtils.saveTwo(mPrintData.getReceived_integral())));
        }

        //次卡抵扣
        if (mPrintData.getMember_id() > 0 && mCart.getProducts() != null && mCart.getProducts().size() > 0) {
            // Items without card_info are not count cards and add no rows.
            for (CashCartInfo.ProductsBean item : mCart.getProducts()) {
                CashCartInfo.ProductsBean.CardInfoBean card_info = item.getCard_info();
                if (card_info == null) {
                    continue;   //null则说明不是次卡，这里就可以跳过次卡的逻辑了
                }
                cardDeductList.add(new CashSuccessInfo("次卡抵扣", card_info.getCard_name() + "*" + item.getCard_num()));
                // The remaining uses are card balance minus card_num for this order. For example,
                // balance 10 and card_num 3 shows 剩余7次.
                cardRemainList.add(new CashSuccessInfo(item.getName(),
                        "剩余" + NumberUtils.saveInt(card_info.getBalance() - item.getCard_num()) + "次"));
            }
        }

        //会员余额
        if (mPrintData.getMember_id() > 0) {
            balanceList.add(new CashSuccessInfo("会员余额", "¥" + NumberUtils.saveTwo(mPrintData.getMember_balance())));
        }
        // Display order is pay ways, discount, points, card deductions, balance, and then
        // remaining card uses. The remaining-use rows come last even though they are built
        // alongside the deductions.
        infoList.addAll(payWayList);
        infoList.addAll(incomeList);
        infoList.addAll(integralList);
        infoList.addAll(cardDeductList);
        infoList.addAll(balanceList);
        infoList.addAll(cardRemainList);
        if (mView != null) {
            mView.showItems(infoList);
        }
        // 从服务器查询剩余短信条数
        getSMSSetting();
        //如果是会员，就查是否存在欠款或挂单
        if (mPrintData.getMember_id() > 0) {
            // The two checks are independent requests, so a member with both arrears and pending
            // carts can see two dialogs.
            checkMemberArrears(mPrintData.getMember_id());

            checkMemberPending(mPrintData.getMember_id());
        }

    }


    /**
     * Loads the member by shop id, parsed from the string CustomApp.shopId, and member id, and
     * prompts when any arrears are owed.
     */
    private void checkMemberArrears(int memberId) {
        NetApi.getInstance()
                .getMemberById(NumberUtils.stringToInt(CustomApp.shopId), memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseBean>bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Code 0 means success. The untyped data is serialized back to JSON with
                        // Gson and parsed again to map it into MemberBean.
                        if (bean.getCode() == 0) {
                            Gson gson = new Gson();
                            MemberBean memberBean = gson.fromJson(gson.toJson(bean.getData()), MemberBean.class);
                            // Any positive sum_arrear triggers the prompt.
                            if (memberBean.getSum_arrear() > 0) {
                                showArrearsDialog();
                            }
                        }

                    }
                });
    }

    /**
     * Asks how many carts this member has on hold in the shop.
     */
    private void checkMemberPending(int memberId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        map.put("member_id", memberId);
        NetApi.getInstance().getCartCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> entity) {
                        super.onNextWithCatchError(entity);
                        // Returns on an error response, when the view is gone, or when no count
                        // comes back.
                        if (entity.isError() || mView == null) {
                            return;
                        }
                        if (entity.getData() == null) {
                            return;
                        }
                        // Any count above zero offers to go to the pending list.
                        if (entity.getData() > 0) {
                            showPendingDialog();
                        }
                    }
                });
    }


    /**
     * 该会员存在欠款，是否立即前往支付
     */
    private void showArrearsDialog() {
        // The positive button goes to arrears payment, and the negative button only closes the
        // dialog.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("该会员尚有欠款未完成，是否前往支付？")
                .negativeText("取消")
                .positiveText("立即前往")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // toArrears also finishes this activity.
                        toArrears();
                    }
                })
                .show();

    }

    private void showPendingDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("该会员尚有挂单未完成，是否前往支付？")
                .negativeText("取消")
                .positiveText("立即前往")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // toPending also finishes this activity.
                        toPending();
                    }
                })
                .show();

    }

    /**
     * Reads the shop's remaining SMS count from the message_numbers setting value, converting the
     * string to an int.
     */
    private void getSMSSetting() {
        NetApi.getInstance()
                .getSMSSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<SMSSettingBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSSettingBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError() || mView == null) {
                            return;
                        }
                        if (entity.getData() == null) {
                            return;
                        }
                        // A missing nested setting throws here and is caught, so no reminder is
                        // shown.
                        try {
                            int number = NumberUtils.stringToInt(entity.getData().getSetting().getMessage_numbers().getVal());
                            // For example, a value of 9 shows the reminder, while 10 does not.
                            if (number < 10) {
                                mView.showMessageRemind();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Shown only when the order carries a medicine notice with need_notice set. The dialog content
     * is built from the medicine product names.
     */
    public void showMedicineDialog(CashOrderBean bean) {
        if (bean == null
                || bean.getNew_medicine_notice() == null
                || !bean.getNew_medicine_notice().isNeed_notice()) {
            return;
        }
        // Declining only closes the dialog and leaves the screen open.
        new MaterialDialog.Builder(mContext)
               .title("温馨提示")
               .content(DefaultUtil.getString(bean.getNew_medicine_notice().getMedicine_product_names(), ""))
               .negativeText("不，谢谢")
               .positiveText("确定")
               .onPositive((dialog1, which) -> toCreateMedicine(bean))
               .show();
    }

    /**
     * finishSuccess runs first, so the screen's normal follow-up and finish happen before the
     * Flutter page opens. Without a cart the screen still closes, but no medical page is opened.
     */
    private void toCreateMedicine(CashOrderBean bean) {
        finishSuccess();
        if (mCart == null) {
            return;
        }
        AnalysisModule.getInstance().statisticsOfNumber("收银完成", "创建医疗", "点击", "创建医疗");
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", mCart.getMember_id());
        // create_notice chooses the near-record page; otherwise the medical home page opens. Both
        // get the cart's member_id.
        if (bean.getNew_medicine_notice().isCreate_notice()) {
            ActivityJump.toFlutterActivity("medical_near_record", params, -1);
        } else {
            ActivityJump.toFlutterActivity("medical_home", params, -1);
        }
    }

    /**
     * The tag selects the title and hint and is passed back to the view with the typed text. Only
     * "phone" switches to a phone keyboard.
     */
    public void showInputDialog(final String tag) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        switch (tag) {
            case "name":
                builder.title("顾客姓名")
                        .input("请输入顾客姓名", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // A null input is ignored, but an empty string is passed through
                                // to the view.
                                if (input == null) {
                                    return;
                                }
                                mView.setInput(tag, input.toString());
                            }
                        });
                break;
            case "phone":
                builder.title("顾客电话")
                        .inputType(InputType.TYPE_CLASS_PHONE)
                        .input("请输入顾客电话", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input == null) {
                                    return;
                                }
                                mView.setInput(tag, input.toString());
                            }
                        });
                break;
            case "petName":
                builder.title("宠物名")
                        .input("请输入宠物名", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input == null) {
                                    return;
                                }
                                mView.setInput(tag, input.toString());
                            }
                        });
                break;
        }
        builder.show();
    }

    /**
     * With all three texts empty and no species, this is a plain finish. Once any one is entered,
     * addMember requires all four, so a partial entry only shows a toast and leaves the screen
     * open.
     */
    public void completeOrder(final View view, String phone, String name, String petName, int speciesId, int orderId) {
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(name) && TextUtils.isEmpty(petName) && speciesId <= 0) {
            finishSuccess();
            return;
        }
        addMember(view, phone, name, petName, speciesId, orderId);
    }

    /**
     * 散客转会员
     *
     * @param orderId 可选 订单id
     */
    private void addMember(final View view, String phone, String name, String petName, int speciesId, int orderId) {

        // Fields are validated in the order name, phone, pet name, species. The first missing one
        // shows a toast and stops.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSingleToast("请输入顾客姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSingleToast("请输入顾客电话");
            return;
        }
        if (TextUtils.isEmpty(petName)) {
            ToastUtils.showSingleToast("请输入宠物名");
            return;
        }
        if (speciesId <= 0) {
            ToastUtils.showSingleToast("请选择宠物种类");
            return;
        }
        // The request body is {orderId?, shopId, name, phone, pets:[{name, speciesId}]}. orderId
        // is omitted when it is zero or less.
        JsonObject rootObj = new JsonObject();
        if (orderId > 0) {
            rootObj.addProperty("orderId", orderId);
        }
        AnalysisModule.getInstance().statisticsOfNumber("收银", "散客会员", "点击", "散客会员");
        rootObj.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        rootObj.addProperty("name", name);
        rootObj.addProperty("phone", phone);
        JsonArray petsArray = new JsonArray();
        JsonObject petObj = new JsonObject();
        petObj.addProperty("name", petName);
        petObj.addProperty("speciesId", speciesId);
        petsArray.add(petObj);
        rootObj.add("pets", petsArray);
        // The loading dialog and the disabled button block repeated submits until the response or
        // error callback re-enables the button.
        mLoadingDialog.show();
        view.setEnabled(false);
        NetApi.getInstance()
                .addMember(rootObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the button is re-enabled and the user is asked to
                        // retry.
                        super.onError(e);
                        view.setEnabled(true);
                        mLoadingDialog.dismiss();
                        ToastUtils.showSingleToast("添加会员失败,请重试");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        view.setEnabled(true);
                        mLoadingDialog.dismiss();
                        // On an unsuccessful response the screen stays open with the button
                        // re-enabled, and no toast is shown here.
                        if (entity.isSuccess()) {
                            finishSuccess();
                        }
                    }
                });
    }


    /**
     * Opens the customer list with memberId as a string and payWay "6". It relies on mCart being
     * set and closes this screen.
     */
    private void toArrears() {
        Intent intent = new Intent(mContext, CustomerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberId", "" + mCart.getMember_id());
        bundle.putString("payWay", "6");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * Passes member_id as an int, unlike toArrears, which passes a string. It also relies on mCart
     * being set.
     */
    private void toPending() {
        Intent intent = new Intent(mContext, CashPendingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_id", mCart.getMember_id());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * The global cart type selects the follow-up: 0 returns to a cashier screen or notifies member
     * details, 1 only resets, 2 returns to the pending list, and 7 refreshes the shopping-card
     * list. Any other value only finishes. The activity is finished in every case.
     */
    public void finishSuccess() {
        switch (Constant.CASH_CART_TYPE) {
            case 0:
                // From member details the shared cart is not reset and no screen is opened; only
                // the event is posted.
                if (isFromMemberDetails) {
                    EventBus.getDefault().post(new EventTags.MemberDetailsCashSuccess());
                } else {
                    // Resets the shared cart with (0, 0) before reopening a cashier screen.
                    Constant.resetCashCart(0, 0);
                    if (isFromCashScan) {
                        ActivityJump.toActivity((Activity) mContext, CashScanActivity.class);
                    } else {
                        ActivityJump.toActivity((Activity) mContext, CashActivity.class);
                    }
                }
                break;
            case 1:
                Constant.resetCashCart(0, 0);
                break;
            case 2:                                        //挂单列表付款完成
                // Tells the Flutter side the cart count changed (no arguments), then refreshes the
                // cash home and reopens the pending list.
                FlutterBoost.instance().sendEventToFlutter("snail_cart_count_notice", null);
                Constant.resetCashCart(0, 0);
                EventBus.getDefault().post(new EventTags.CashHomeRefresh());
                ActivityJump.toActivity((Activity) mContext, CashPendingActivity.class);
                break;
            case 7:
                EventBus.getDefault().post(new EventTags.MemberShppingCardListRefresh());
                Constant.resetCashCart(0, 0);
                break;
        }
        ((Activity) mContext).finish();
    }


    /**
     * Fetches order-kind ticket data for orderId. On success it stores the data before building
     * rows and before asking the view to auto-print, so getPrintData is non-null during printing.
     */
    public void getPrintDataFromNet(int orderId) {
        NetApi.getInstance().moduleTwo().getPrintData(PrintKind.KindOrder.getKind(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<TicketPrintDataBean>>bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<TicketPrintDataBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TicketPrintDataBean> entity) {
                        super.onNextWithCatchError(entity);
                        // A failed or empty response leaves earlier print data and rows unchanged,
                        // and nothing is printed.
                        if (entity.isSuccess() && entity.getData() != null) {
                            mPrintData = entity.getData();
                            initShowItems();
                            mView.autoPrintTicket();
                        }
                    }
                });
    }

    /**
     * Returns null until a print-data request has succeeded.
     */
    public TicketPrintDataBean getPrintData() {
        return mPrintData;
    }

    /**
     * An empty name sends no request. A matching species is handed to the view, and a failure
     * changes nothing.
     */
    public void getPetSpeciesByName(String speciesName) {
        if (TextUtils.isEmpty(speciesName)) {
            return;
        }
        NetApi.getInstance().moduleOne().getPetSpeciesByName(speciesName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<PetChooseBean.ListBean>>bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<PetChooseBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PetChooseBean.ListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            mView.setSpecies(entity.getData());
                        }
                    }
                });
    }


}
