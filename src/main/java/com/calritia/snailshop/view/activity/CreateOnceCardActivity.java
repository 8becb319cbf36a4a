/*
 * Lets the user create a new once card or edit and delete an existing one, depending on whether a
 * "card" parcelable arrives in the launching intent. Every form control writes straight into the
 * shared mCard bean, which the save, add, edit and delete paths later read. init builds the view
 * state first, so mCard is never null by the time the picker, toggle listeners or dialogs touch
 * it. Saving passes through a confirmation dialog and local validation, then picks add or edit by
 * whether the card ID is zero. Each network call runs on the IO scheduler, delivers on the main
 * thread and is bound to the activity lifecycle.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CreateOnceCardActivity extends BaseNewActivity {

    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_coc_hide_shop)
    ToggleButton tbCocHideShop;
    @BindView(R.id.tb_coc_hide_mini)
    ToggleButton tbCocHideMini;
    @BindView(R.id.tv_coc_name)
    TextView tvCocName;
    @BindView(R.id.iv_coc_service_arrow)
    ImageView ivCocServiceArrow;
    @BindView(R.id.tv_coc_service)
    TextView tvCocService;
    @BindView(R.id.tv_coc_exp_type)
    TextView tvCocExpType;
    @BindView(R.id.tv_coc_exp_day)
    TextView tvCocExpDay;
    @BindView(R.id.ll_coc_exp_day)
    LinearLayout llCocExpDay;
    @BindView(R.id.tv_coc_exp_date)
    TextView tvCocExpDate;
    @BindView(R.id.ll_coc_exp_date)
    LinearLayout llCocExpDate;
    @BindView(R.id.ll_coc_service)
    LinearLayout llCocService;

    /**
     * Request code for the product chooser; onActivityResult matches on it to accept only results
     * from that launch.
     */
    private final int REQ_SERVICE = 0;
    /**
     * Shared form state: either the card passed in for editing, or a fresh bean created in
     * initView with an empty product list.
     */
    private OnceCardBean mCard;
    /**
     * Built once in initPicker and reused each time the expiry date row is tapped.
     */
    private TimePickerView mTimePicker;

    /**
     * 初始化
     */
    @Override
    protected void init(Bundle bundle) {
        // The base init runs first, so the bound views are ready before initView writes to them.
        super.init(bundle);
        // initView must run before initPicker and initEvent, because their callbacks dereference
        // mCard, which initView guarantees is non-null.
        initView();
        initPicker();
        initEvent();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Edit mode is decided solely by whether a "card" parcelable is present; a missing extras
        // bundle falls through to create mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCard = extras.getParcelable("card");
        }

        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        if (mCard != null) {
            titleName.setText("编辑次卡");
            titleRightSecond.setText("删除");
            titleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            // Hiding the arrow matches toChooseProduct, which refuses to change the linked service
            // while editing.
            ivCocServiceArrow.setVisibility(View.GONE);

            // The toggles are set here, before initEvent attaches listeners, so restoring saved
            // state does not pass through the listener code.
            initCard();
        } else {
            titleName.setText("创建次卡");
            tvCocExpType.setText("永久型");
            // A new card starts with ID 0, which saveCard later reads as "add", and its expiry
            // type field stays at its default unless the dialog changes it; the label shows
            // permanent.
            mCard = new OnceCardBean();
            // The empty list lets onActivityResult clear and add to it without a null check, and
            // lets saveCard reject a card with no service.
            mCard.setProducts(new ArrayList<>());
        }

        // Created here for use by delCard and saveCard, which show it before each request and
        // dismiss it in both callbacks.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 初始化TimePicker
     */
    private void initPicker() {
        // The picker's callback converts the chosen date and stores it as mCard's fixed expiry
        // time.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker gives milliseconds; dividing by 1000 gives seconds, which go through
                // DataUtils.getCustomizeDayNight with offset 0, and the result is divided again to
                // store seconds, e.g. 1,234,567,000 ms becomes 1,234,567 s.
                long ts = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
                mCard.setExp_time(ts);
                // The stored seconds value is formatted back for display, so the label shows what
                // was actually saved rather than the raw picked date.
                tvCocExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mCard.getExp_time()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initEvent() {
        // The toggles map on/off to 1/0 on the bean, matching the == 1 checks in initCard.
        tbCocHideShop.setOnToggleChanged(on -> {
            mCard.setHide_in_store(on ? 1 : 0);
        });
        tbCocHideMini.setOnToggleChanged(on -> {
            mCard.setHide_in_mini_program(on ? 1 : 0);
        });
    }

    /**
     * Fills the form from an existing card; called only in edit mode.
     */
    private void initCard() {
        //名称
        tvCocName.setText(DefaultUtil.getString(mCard.getCard_name()));
        //服务
        if (mCard.getProducts() != null && mCard.getProducts().size() > 0
                && mCard.getProducts().get(0).getProduct() != null) {
            // Only the first linked product is shown; the second argument is the fallback text
            // when the product's name is empty.
            tvCocService.setText(DefaultUtil.getString(
                    mCard.getProducts().get(0).getProduct().getName(), "商品已删除"));
        }
        //有效期
        llCocExpDay.setVisibility(View.GONE);
        // Both expiry rows are hidden first so that only the row for the card's type is made
        // visible below.
        llCocExpDate.setVisibility(View.GONE);
        // The type codes match the list positions in showExpDialog: 0 permanent, 1 fixed number of
        // days, 2 fixed date.
        switch (mCard.getExp_time_type()) {
            case 0:
                tvCocExpType.setText("永久型");
                break;
            case 1:
                tvCocExpType.setText("固定过期天数");
                llCocExpDay.setVisibility(View.VISIBLE);
                tvCocExpDay.setText(String.valueOf(mCard.getExp_time_days()));
                break;
            case 2:
                tvCocExpType.setText("固定过期日期");
                llCocExpDate.setVisibility(View.VISIBLE);
                tvCocExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mCard.getExp_time()));
            default:
                break;
        }

        //商铺隐藏开关
        if (mCard.getHide_in_store() == 1) {
            tbCocHideShop.toggleOn();
        } else {
            tbCocHideShop.toggleOff();
        }
        //小程序隐藏开关
        if (mCard.getHide_in_mini_program() == 1) {
            tbCocHideMini.toggleOn();
        } else {
            tbCocHideMini.toggleOff();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.title_right_second,
            R.id.ll_coc_name,
            R.id.ll_coc_exp_type, R.id.ll_coc_exp_day, R.id.ll_coc_exp_date,
            R.id.ll_coc_service})
    public void onViewClicked(View view) {
        // Every bound click target goes through this one switch; the title buttons save and
        // delete, and the rows open their editors.
        switch (view.getId()) {
            case R.id.title_left: {
                finishIsOpenHome();
                break;
            }
            case R.id.title_right: {
                showSaveDialog();
                break;
            }
            case R.id.title_right_second: {
                showDelDialog();
                break;
            }
            case R.id.ll_coc_name: {
                showInputDialog("name");
                break;
            }
            case R.id.ll_coc_exp_type: {
                showExpDialog();
                break;
            }
            case R.id.ll_coc_exp_day: {
                showInputDialog("day");
                break;
            }
            case R.id.ll_coc_exp_date: {
                // The null check guards a tap that arrives before initPicker has built the picker.
                if (mTimePicker != null) {
                    mTimePicker.show();
                }
                break;
            }
            case R.id.ll_coc_service: {
                toChooseProduct();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The chosen list position is stored directly as the expiry type, so the item order here must
     * stay in step with the codes in initCard and saveCard.
     */
    private void showExpDialog() {
        new MaterialDialog.Builder(this)
                .items("永久型", "固定过期天数", "固定过期日期")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        mCard.setExp_time_type(position);
                        tvCocExpType.setText(text);
                        // Both rows are reset on every choice so switching from days to date (or
                        // back) leaves only one visible; values already entered in the other row
                        // stay on the bean.
                        llCocExpDay.setVisibility(View.GONE);
                        llCocExpDate.setVisibility(View.GONE);
                        switch (position) {
                            case 1:
                                llCocExpDay.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                llCocExpDate.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }).show();
    }

    private void showDelDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确定删除次卡？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delCard();
                    }
                }).show();
    }

    /**
     * Deletes by card ID; only reachable in edit mode, where the delete title button is labelled.
     */
    private void delCard() {
        if (mCard == null) {
            return;
        }

        // The button stays disabled while the request runs so repeated taps cannot send duplicate
        // deletes; both callbacks re-enable it.
        titleRightSecond.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().delOnceCard(mCard.getCard_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        titleRightSecond.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        ToastUtils.showToast("删除次卡失败！");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRightSecond.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an unsuccessful response nothing here closes the screen; the user
                        // stays on the form with the button re-enabled.
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showToast("删除次卡成功！");
                            // RESULT_OK tells the caller the card list changed and should be
                            // reloaded.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void showSaveDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确定保存次卡？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveCard();
                    }
                }).show();
    }

    /**
     * Validates the form in order and stops at the first failing rule, showing one message per
     * attempt.
     */
    private void saveCard() {
        if (mCard == null) {
            return;
        }

        if (TextUtils.isEmpty(mCard.getCard_name())) {
            showMsg("请输入次卡名称");
            return;
        }
        if (mCard.getProducts() == null || mCard.getProducts().size() <= 0) {
            showMsg("请选择关联服务");
            return;
        }
        // A fixed-days card with 0 days, or a fixed-date card with no date (0), is rejected;
        // permanent cards skip both checks.
        if (mCard.getExp_time_type() == 1 && mCard.getExp_time_days() == 0) {
            showMsg("请输入有效期");
            return;
        }
        if (mCard.getExp_time_type() == 2 && mCard.getExp_time() == 0) {
            showMsg("请选择过期日期");
            return;
        }

        // Disabled before branching, so both addOnceCard and editOnceCard own re-enabling it in
        // their callbacks.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        // A card ID of 0 means the card has not been created on the server yet.
        if (mCard.getCard_id() == 0) {
            //添加
            addOnceCard();
        } else {
            //编辑
            editOnceCard();
        }

    }

    /**
     * 添加次卡
     */
    private void addOnceCard() {
        // Only the first product's ID is sent, matching the single-choice product picker.
        NetApi.getInstance().addOnceCard(mCard.getCard_name(),
                mCard.getProducts().get(0).getProduct_id(), mCard.getExp_time_type(),
                mCard.getExp_time_days(), mCard.getExp_time(), mCard.getHide_in_store(),
                mCard.getHide_in_mini_program())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        ToastUtils.showToast("添加次卡失败！");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            setResult(RESULT_OK);
                            // The result is set before the dialog, but the activity finishes only
                            // when the non-cancelable dialog's button is pressed.
                            new MaterialDialog.Builder(mContext)
                                    .content("创建成功，您可进入会员列表的会员详情为会员充值次卡")
                                    .positiveText("知道啦")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                        }
                                    }).build().show();
                        }
                    }
                });
    }

    /**
     * 编辑次卡
     */
    private void editOnceCard() {
        // Unlike the add call, no product ID is sent, since the linked service cannot be changed
        // while editing.
        NetApi.getInstance().updateCardName(mCard.getCard_id(),
                mCard.getCard_name(), mCard.getExp_time_type(),
                mCard.getExp_time_days(), mCard.getExp_time(), mCard.getHide_in_store(),
                mCard.getHide_in_mini_program())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        ToastUtils.showToast("编辑次卡失败！");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showToast("编辑次卡成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    /**
     * Opens a text input for "name" or "day"; any other value shows a bare dialog with no input.
     */
    private void showInputDialog(String what) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (what) {
            case "name": {
                builder.title("次卡名称")
                        .input("请输入次卡名称", DefaultUtil.getString(mCard.getCard_name(), ""),
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        // Empty input is ignored, so an existing name cannot be
                                        // cleared to blank.
                                        if (TextUtils.isEmpty(input)) {
                                            return;
                                        }
                                        mCard.setCard_name(input.toString());
                                        tvCocName.setText(input);
                                    }
                                });
                break;
            }
            case "day": {
                // The number input type limits the keyboard to digits; the prefilled text is the
                // current day count, 0 on a new card.
                builder.title("有效期（天）")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入有效期", String.valueOf(mCard.getExp_time_days()),
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        if (TextUtils.isEmpty(input)) {
                                            return;
                                        }
                                        // The text is parsed by NumberUtils.saveInt, while the
                                        // label shows the raw input text.
                                        mCard.setExp_time_days(NumberUtils.saveInt(input.toString()));
                                        tvCocExpDay.setText(input);
                                    }
                                });
                break;
            }
        }
        builder.show();
    }

    /**
     * Opens the product chooser for a single choice; the result returns through onActivityResult.
     */
    private void toChooseProduct() {
        // Edit mode is detected from the title text set in initView, so that text and this string
        // must stay identical.
        if ("编辑次卡".equals(titleName.getText().toString())) {
            showMsg("温馨提示：编辑次卡时不能修改关联服务项目");
            return;
        }
        Intent intent = new Intent(this, ProductChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("p_type", "2");
        bundle.putBoolean("is_single", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SERVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or missing intent data leaves the current service unchanged.
        if (requestCode == REQ_SERVICE && RESULT_OK == resultCode && data != null) {
            ProductBean product = data.getParcelableExtra("product");
            if (product == null) {
                return;
            }
            OnceCardBean.ProductsBean bean = new OnceCardBean.ProductsBean();
            bean.setProduct_id(product.getProduct_id());
            bean.setProduct(product);
            // The list is cleared before adding so the card always holds at most one product; it
            // is non-null here because this path is reachable only in create mode.
            mCard.getProducts().clear();
            mCard.getProducts().add(bean);
            tvCocService.setText(DefaultUtil.getString(product.getName()));
            // If no name has been entered yet, the product name becomes the card's default name; a
            // name the user typed is kept.
            if (TextUtils.isEmpty(mCard.getCard_name())) {
                mCard.setCard_name(product.getName());
                tvCocName.setText(product.getName());
            }
        }
    }

    @Override
    protected int getContentViewId() {
        // The base activity inflates this layout before init runs, so the bound views exist when
        // init starts.
        return R.layout.activity_create_once_card;
    }
}
