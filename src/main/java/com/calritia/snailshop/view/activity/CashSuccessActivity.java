/*
 * Shows the screen after a checkout. It reads the order and cart from the launching intent, then
 * asks the presenter for print data, a code image and a medicine prompt, and lists the items the
 * presenter returns. When the cart's member id is 0 or less, the customer and pet fields are
 * filled from the extras, the species name goes to the presenter for lookup, and the
 * llCashSuccessAddSan section is shown so those details can be edited and sent with the complete
 * button. The presenter answers through showItems, setInput, setSpecies, autoPrintTicket and
 * showMessageRemind, and mSpeciesId holds the species from either the lookup or the picker. Both
 * the back key and the title-left button go to the presenter's finishSuccess.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.CashSuccessInfo;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.contract.CashSuccessContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.CashSuccessPresenterImpl;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.view.adapter.CashSuccessAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.MessageTipPopup;
import com.snail.shop.common.util.AutoPrintHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CashSuccessActivity extends BaseNewActivity implements CashSuccessContract.View {
    /**
     * P层
     */
    @Inject
    CashSuccessPresenterImpl mPresenter;

    /**
     * Created and initialised in initView, used by autoPrintTicket and released in onDestroy;
     * onDestroy checks for null because init may never have reached initView.
     */
    private AutoPrintHelper mAutoPrintHelper;

    /**
     * Request codes checked in onActivityResult; they must stay distinct from each other and from
     * PetTypeChooseActivity.PET_TYPE_CHOOSE_REQUEST_CODE (1024), used for the pet type picker.
     */
    private final int REQUEST_ENABLE_BT = 1;
    private final int REQUEST_PRINT_ORDER = 2;

    @BindView(R.id.title_name)
    /*package*/ TextView titleName;
    @BindView(R.id.title_right)
    /*package*/ TextView titleRight;
    @BindView(R.id.iv_cash_success_code)
    /*package*/ ImageView ivCashSuccessCode;
    @BindView(R.id.tv_cash_success_price)
    /*package*/ TextView tvCashSuccessPrice;
    @BindView(R.id.rv_cash_success_items)
    /*package*/ RecyclerView rvCashSuccessItems;
    @BindView(R.id.tv_cash_success_phone)
    /*package*/ TextView tvCashSuccessPhone;
    @BindView(R.id.tv_cash_success_name)
    /*package*/ TextView tvCashSuccessName;
    @BindView(R.id.tv_cash_success_pet_name)
    /*package*/ TextView tvCashSuccessPetName;
    @BindView(R.id.tv_cash_success_pet_type)
    /*package*/ TextView tvCashSuccessPetType;
    @BindView(R.id.ll_cash_success_add_san)
    /*package*/ LinearLayout llCashSuccessAddSan;
    @BindView(R.id.rl_cash_success_complete)
    /*package*/ RelativeLayout rlCashSuccessComplete;
    /**
     * Backing list handed to mAdapter; showItems refills this same instance, so it must never be
     * reassigned after initRecycler.
     */
    private List<CashSuccessInfo> mInfos;
    private CashSuccessAdapter mAdapter;
    private CashOrderBean mOrderBean;
    /**
     * Species id sent with completeOrder; stays 0 until setSpecies or the pet type picker result
     * sets it, and the later of the two wins.
     */
    private int mSpeciesId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_success;
    }

    @Override
    protected void initInject() {
        // Injection has to finish before init, because initData calls mPresenter at once;
        // attachView gives the presenter this activity for its callbacks.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Order matters: initRecycler must create mInfos and mAdapter before initData starts
        // presenter requests that may end in showItems.
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("下单成功");
        titleRight.setText("打印小票");

        // On a SunMi T1 the second screen gets a thank-you text under the shop name, and an event
        // asks it to refresh.
        if (SunMiUtils.isSunMiT1()) {
            //触发副屏显示
            new SunMiUtils(this).sendText(CustomApp.shopName, "收银成功，\n谢谢惠顾！");
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(true));
        }
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        mAutoPrintHelper = AutoPrintHelper.with(this);
        mAutoPrintHelper.init();
    }

    private void initRecycler() {
        mInfos = new ArrayList<>();
        mAdapter = new CashSuccessAdapter(mInfos);
        // Nested scrolling is off so the list leaves scrolling to its parent.
        rvCashSuccessItems.setNestedScrollingEnabled(false);
        rvCashSuccessItems.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCashSuccessItems);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Stays null when there are no extras or no "cart" extra, and is passed to the presenter
        // as null.
        CashCartInfo mCartInfo = null;
        if (bundle != null) {
            mOrderBean = bundle.getParcelable("order");
            mCartInfo = bundle.getParcelable("cart");
            boolean fromMemberDetails = bundle.getBoolean("is_from_member_details", false);
            boolean fromCashScan = bundle.getBoolean("is_from_cash_scan", false);
            mPresenter.setFromMemberDetails(fromMemberDetails);
            mPresenter.setFromCashScan(fromCashScan);
            // A member_id of 0 or less takes this branch; empty name, phone or pet name extras
            // leave the fields as they are, while the species name is looked up even if it is
            // null.
            if (mCartInfo != null && mCartInfo.getMember_id() <= 0) {
                String customerName = bundle.getString("name");
                String customerPhone = bundle.getString("phone");
                String petName = bundle.getString("pet_name");
                String petType = bundle.getString("pet_species");
                if (!TextUtils.isEmpty(customerName)) {
                    tvCashSuccessName.setText(customerName);
                }
                if (!TextUtils.isEmpty(customerPhone)) {
                    tvCashSuccessPhone.setText(customerPhone);
                }
                if (!TextUtils.isEmpty(petName)) {
                    tvCashSuccessPetName.setText(petName);
                }
                mPresenter.getPetSpeciesByName(petType);
                llCashSuccessAddSan.setVisibility(View.VISIBLE);
            }
        }
        //如果获取不到订单实体类则直接关闭
        if (mOrderBean == null) {
            finish();
            // finish() does not end this method, so the return keeps the presenter calls below
            // from running without an order.
            return;
        }
        mPresenter.setCartInfo(mCartInfo);
        // Everything from here on needs the order id, which the check above makes sure is present.
        mPresenter.getPrintDataFromNet(mOrderBean.getOrder_id());
        mPresenter.getCode(ivCashSuccessCode);
        mPresenter.showMedicineDialog(mOrderBean);
    }

    @Override
    public void showItems(List<CashSuccessInfo> infos) {
        // Refills in place rather than assigning a new list, since the adapter was built around
        // mInfos.
        mInfos.clear();
        mInfos.addAll(infos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageRemind() {
        MessageTipPopup messageTipPopup = new MessageTipPopup(this);
        // Not shown when the app-wide mIsNotShowMessageTip flag is set; otherwise it is centered
        // in the window that holds the complete button.
        if (!CustomApp.mIsNotShowMessageTip && !messageTipPopup.isShowing()) {
            messageTipPopup.showAtLocation(rlCashSuccessComplete, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_cash_success_name, R.id.ll_cash_success_pet_name, R.id.ll_cash_success_phone, R.id.ll_cash_success_pet_type, R.id.rl_cash_success_complete})
    public void onViewClicked(View view) {
        // The three text rows open a presenter dialog keyed by the same strings that setInput
        // switches on.
        switch (view.getId()) {
            case R.id.title_left:
                mPresenter.finishSuccess();
                break;
            case R.id.title_right:
                toPrintTicket();
                break;
            case R.id.ll_cash_success_phone:
                mPresenter.showInputDialog("phone");
                break;
            case R.id.ll_cash_success_name:
                mPresenter.showInputDialog("name");
                break;
            case R.id.ll_cash_success_pet_name:
                mPresenter.showInputDialog("petName");
                break;
            case R.id.ll_cash_success_pet_type:
                // The picker's choice comes back in onActivityResult under
                // PET_TYPE_CHOOSE_REQUEST_CODE.
                PetTypeChooseActivity.startForResult(this, PetTypeChooseActivity.PET_TYPE_CHOOSE_REQUEST_CODE);
                break;
            case R.id.rl_cash_success_complete:
                // Reads the fields' text at click time, so it does not matter whether it came from
                // the extras, setInput or nothing; mSpeciesId is 0 if no species was set.
                mPresenter.completeOrder(rlCashSuccessComplete, tvCashSuccessPhone.getText().toString(),
                        tvCashSuccessName.getText().toString(), tvCashSuccessPetName.getText().toString(), mSpeciesId, mOrderBean.getOrder_id());
                break;
        }
    }

    private void toPrintTicket() {
        // finishSuccess runs before the print screen starts; that screen's result comes back under
        // REQUEST_PRINT_ORDER.
        mPresenter.finishSuccess();
        TicketPrintActivity.startForResult(this, PrintKind.KindOrder.getKind(), mOrderBean.getOrder_id(), REQUEST_PRINT_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are independent: a cancelled Bluetooth request warns, a successful
        // order print shows a long toast, and an OK from the pet picker stores the species.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            ToastUtils.showSingleToast("蓝牙未连接，无法打印");
        }
        if (requestCode == REQUEST_PRINT_ORDER && resultCode == RESULT_OK) {
            ToastUtils.showSingleLongToast("打印成功");
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == PetTypeChooseActivity.PET_TYPE_CHOOSE_REQUEST_CODE) {
                // The id comes as a string extra and is converted with NumberUtils.stringToInt;
                // the name goes straight into the pet type field.
                mSpeciesId = NumberUtils.stringToInt(data.getStringExtra("pet_type_species_id"));
                String petName = data.getStringExtra("pet_type_name");
                tvCashSuccessPetType.setText(petName);
            }
        }
    }

    @Override
    public void setInput(String type, String value) {
        // Keys match those passed to showInputDialog in onViewClicked; any other key is ignored.
        switch (type) {
            case "name":
                tvCashSuccessName.setText(value);
                break;
            case "phone":
                tvCashSuccessPhone.setText(value);
                break;
            case "petName":
                tvCashSuccessPetName.setText(value);
                break;
            default:
                break;
        }
    }


    /*打印未开启直接不打印了*/
    @Override
    public void autoPrintTicket() {
        // The paid total is set whenever print data exists, as ¥ followed by saveTwo's text, even
        // if printing is then skipped below.
        if (mPresenter.getPrintData() != null) {
            tvCashSuccessPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPresenter.getPrintData().getTotal_actual_received())));
        }
        // Printing stops here unless checkPrintPowers passes for "50"; the price above is set
        // either way.
        if (!GetActualValues.checkPrintPowers("50")) return;
        mAutoPrintHelper.printTicket(PrintKind.KindOrder.getKind(), mOrderBean.getOrder_id(), mPresenter.getPrintData());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the presenter's finishSuccess replaces the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.finishSuccess();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAutoPrintHelper != null) {
            mAutoPrintHelper.destroy();
        }
        // Runs on every destroy, including the early finish when the order extra is missing.
        Constant.resetCashCart(0, 0);
    }

    @Override
    public void setSpecies(PetChooseBean.ListBean bean) {
        // A null bean leaves both mSpeciesId and the pet type text unchanged.
        if (bean != null) {
            mSpeciesId = bean.getSpecies_id();
            tvCashSuccessPetType.setText(bean.getName());
        }
    }
}
