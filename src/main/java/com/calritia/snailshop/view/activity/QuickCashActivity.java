/*
 * Runs a calculator-style keypad for a quick payment. The keys build a "+"-separated expression in
 * tvQcShow, and each edit writes the running total into tvQcCount. At start the screen fetches a
 * help URL, and it builds the keypad only after that request finishes. If Constant.SQB_STATE is 0,
 * it then offers the help page, asking for image permission first. The two payment keys check that
 * the total is above zero, show a choice dialog, and start a payment activity for a result with a
 * bundle. A successful result opens a result screen and resets the amount and the note.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.QuickCashKeyboardBean;
import com.calritia.snailshop.customview.AutoFitTextView;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.QuickCashKeyboardAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickCashActivity extends BaseNewActivity {
    @BindView(R.id.tv_qc_show)
    AutoFitTextView tvQcShow;
    @BindView(R.id.rv_qc_keyboard)
    RecyclerView rvQcKeyboard;
    @BindView(R.id.tv_qc_count)
    TextView tvQcCount;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.ed_qc_mark)
    EditText edQcMark;
    /**
     * The order of the list is the grid order: with four columns the rows read 7 8 9 delete, 4 5 6
     * plus, 1 2 3 code, 0 point reset scan.
     */
    private List<QuickCashKeyboardBean> mKeys;
    private QuickCashKeyboardAdapter mAdapter;

    /**
     * These values are both the request codes for startActivityForResult and the quick_cash_type
     * value placed in the bundle.
     */
    public static final int TYPE_CODE = 1;
    public static final int TYPE_SCAN = 2;
    /**
     * Set only by getUrl's response handler; while it is null or empty, checkPermissionToOpen
     * opens nothing.
     */
    private String sqb_help_url;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quick_cash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getUrl is asynchronous, so the keypad is missing until its request ends; the request's
        // doFinally builds it.
        getUrl();
        initView();
    }

    private void initView() {
        titleName.setText("快捷收款");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.question_mark);
    }

    private void initKeyboard() {
        // key types: 0 digit, 1 point, 2 delete, 3 plus, 4 reset, 5 cash code, 6 scan
        mKeys = new ArrayList<>(16);
        mKeys.add(new QuickCashKeyboardBean(0, "7"));
        mKeys.add(new QuickCashKeyboardBean(0, "8"));
        mKeys.add(new QuickCashKeyboardBean(0, "9"));
        mKeys.add(new QuickCashKeyboardBean(2));
        mKeys.add(new QuickCashKeyboardBean(0, "4"));
        mKeys.add(new QuickCashKeyboardBean(0, "5"));
        mKeys.add(new QuickCashKeyboardBean(0, "6"));
        mKeys.add(new QuickCashKeyboardBean(3, "+"));
        mKeys.add(new QuickCashKeyboardBean(0, "1"));
        mKeys.add(new QuickCashKeyboardBean(0, "2"));
        mKeys.add(new QuickCashKeyboardBean(0, "3"));
        mKeys.add(new QuickCashKeyboardBean(5, "收款码"));
        mKeys.add(new QuickCashKeyboardBean(0, "0"));
        mKeys.add(new QuickCashKeyboardBean(1, "."));
        mKeys.add(new QuickCashKeyboardBean(4, "AC"));
        mKeys.add(new QuickCashKeyboardBean(6, "扫码收"));
        rvQcKeyboard.setLayoutManager(new GridLayoutManager(this, 4));
        rvQcKeyboard.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Twenty)
                .colorResId(R.color.white_background)
                .build());
        rvQcKeyboard.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Twenty)
                .colorResId(R.color.white_background)
                .showLastDivider()
                .build());
        mAdapter = new QuickCashKeyboardAdapter(mKeys);
        mAdapter.bindToRecyclerView(rvQcKeyboard);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus leaves the note field and the soft keyboard closes, so a keypad tap edits
                // the amount and not the note.
                if (edQcMark.isFocused()) {
                    edQcMark.clearFocus();
                }
                KeyBoardUtils.closeKeybord(edQcMark, mContext);
                cal(mKeys.get(position));
            }
        });
    }

    private void cal(QuickCashKeyboardBean bean) {
        // num is the whole expression, for example "12.5+3"; splitting on "+" gives ["12.5","3"],
        // and lastSubNum is the operand being typed. substring assumes the display is never empty.
        String num = tvQcShow.getText().toString();
        String[] nums = num.split("[+]");
        String lastKey = num.substring(num.length() - 1);
        String lastSubNum = nums[nums.length - 1];
        switch (bean.getType()) {
            case 0:
                // A display of "0" is replaced, so "0" then 5 gives "5". Otherwise a digit is
                // appended unless the current operand already has two decimals: for "3.45", 4 - 1
                // = 3, so the digit is blocked. Right after a "+", split drops the empty tail and
                // lastSubNum is still the previous operand, which is why lastKey "+" bypasses that
                // check.
                if (num.equals("0")) {
                    tvQcShow.setText(bean.getKeyText());
                } else if (lastKey.equals("+") ||
                        !((lastSubNum.contains("."))
                                && (lastSubNum.length() - lastSubNum.indexOf(".") == 3))) {
                    tvQcShow.setText(num + bean.getKeyText());
                }
                break;
            case 1:
                // Each operand gets at most one point, and a point cannot follow "+", so "12+"
                // then "." is ignored and every operand starts with a digit.
                if (!lastSubNum.contains(".") && !lastKey.equals(".") && !lastKey.equals("+")) {
                    tvQcShow.setText(num + bean.getKeyText());
                }
                break;
            case 2:
                // Deleting the only character resets both displays; otherwise the last character
                // goes, so "12+" becomes "12".
                if (num.length() == 1) {
                    tvQcShow.setText(R.string.default_zero);
                    tvQcCount.setText(R.string.default_price);
                } else {
                    tvQcShow.setText(num.substring(0, num.length() - 1));
                }

                break;
            case 4:
                tvQcShow.setText(R.string.default_zero);
                tvQcCount.setText(R.string.default_price);
                break;
            case 3:
                // A plus is refused after "." or "+", so "7." then "+" is ignored and no empty
                // operand can form.
                if (!lastKey.equals(".") && !lastKey.equals("+")) {
                    tvQcShow.setText(num + bean.getKeyText());
                }
                break;
            case 6:
                AnalysisModule.getInstance().statisticsOfNumber("快捷收款", "扫码收", "点击", "扫码收");
                // The check uses the formatted total in tvQcCount, not the expression; with a
                // total of 0 the dialog is never shown.
                double price = Double.parseDouble(tvQcCount.getText().toString());
                if (price <= 0) {
                    showMsg("收款金额需大于0");
                    return;
                }

                new MaterialDialog.Builder(mContext).items(Arrays.asList("用花呗分期（仅支持支付宝）", "直接收款")).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 is the installment choice; the other item takes the direct
                        // scan route.
                        QuickCashActivity.this.scanCash(position == 0);
                    }
                }).build().show();
                break;
            case 5:
                AnalysisModule.getInstance().statisticsOfNumber("快捷收款", "收款码", "点击", "收款码");
                double money = Double.parseDouble(tvQcCount.getText().toString());
                if (money <= 0) {
                    showMsg("收款金额需大于0");
                    return;
                }
                new MaterialDialog.Builder(mContext).items(Arrays.asList("用花呗分期（仅支持支付宝）", "直接收款（支付宝）", "直接收款（微信）")).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // 1 Alipay, 3 WeChat
                        String payway = "1";
                        // Positions 0 and 1 keep pay way "1", and position 2 switches it to "3";
                        // position 0 also sets the installment flag.
                        if (position == 2) payway = "3";
                        QuickCashActivity.this.useCashCode((position == 0), payway);
                    }
                }).build().show();
                break;
            default:
                break;
        }
        // The payment keys leave the expression unchanged, and they may have returned early, so
        // only editing keys recompute the total.
        if (bean.getType() != 6
                && bean.getType() != 5) {
            calCount();
        }
    }

    private void calCount() {
        String num = tvQcShow.getText().toString();
        // The total is the sum of the operands, so "12.5+3" gives 15.5. A trailing "+" adds
        // nothing because split drops the empty tail, and "5." parses as 5.0. NumberUtils.saveTwo
        // formats the result before it is shown.
        String nums[] = num.split("[+]");
        double count = 0.0;
        for (String n : nums) {
            count = count + Double.parseDouble(n);
        }
        tvQcCount.setText(NumberUtils.saveTwo(count));
    }

    private void scanCash(boolean isUseHuaBei) {
        // The total is read again when the dialog choice arrives, and the same positive check is
        // repeated before the activity starts.
        double price = Double.parseDouble(tvQcCount.getText().toString());
        if (price <= 0) {
            showMsg("收款金额需大于0");
            return;
        }
        List<CashPayWayInfo> payways = new ArrayList<>();
        CashPayWayInfo payway = new CashPayWayInfo();
        payway.setPayWay(17);// 1:支付宝，3：微信，17:扫码收
        payway.setPrice(price);
        payways.add(payway);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNormal", true);

        bundle.putString("hb_fq_price", tvQcCount.getText().toString());
        bundle.putString("mark", edQcMark.getText().toString());
        bundle.putInt("quick_cash_type", TYPE_SCAN);
        bundle.putInt("cash_kind", 0);
        // The cast holds because payways was created as an ArrayList.
        bundle.putParcelableArrayList("payways", (ArrayList<? extends Parcelable>) payways);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (isUseHuaBei) {
            intent.setClass(QuickCashActivity.this, HuaBeiActivity.class);
        } else {
            intent.setClass(QuickCashActivity.this, CashScanPayActivity.class);
        }
        // The TYPE_SCAN request code sends this result to the scan branch of onActivityResult.
        startActivityForResult(intent, TYPE_SCAN);
    }

    private void useCashCode(boolean isUseHuaBei, String payWay) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("hb_fq_price", tvQcCount.getText().toString());
        bundle.putString("mark", edQcMark.getText().toString());
        bundle.putInt("quick_cash_type", TYPE_CODE);
        // The same total goes under both hb_fq_price and quick_cash_price, whichever activity
        // receives it.
        bundle.putString("quick_cash_price", tvQcCount.getText().toString());
        bundle.putInt("cash_kind", 0);
        bundle.putString("quick_cash_pay_way", payWay);
        if (isUseHuaBei) {
            intent.setClass(this, HuaBeiActivity.class);
        } else {
            intent.setClass(this, QuickCashCodeActivity.class);
        }
        intent.putExtras(bundle);
        // The TYPE_CODE request code sends this result to the branch that reads the returned
        // status.
        startActivityForResult(intent, TYPE_CODE);
    }

    @OnClick({R.id.title_left,  R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // Passing false keeps this screen open after the help page, or after a denied
                // permission.
                checkPermissionToOpen(false);
                break;
            default:
                break;
        }
    }

    /**
     * needFinish is true only for the automatic check at start: the screen then closes once
     * permission is granted or denied, or at once when there is no URL. The lambda given to the
     * interceptor shows a hint to enable storage, and closes the screen when needFinish is set.
     */
    private void checkPermissionToOpen(boolean needFinish) {
        if (!TextUtils.isEmpty(sqb_help_url)) {
            SnailPermissionInterceptor interceptor = new SnailPermissionInterceptor("存储权限", "用于获取手机相册图片，作为上传收钱吧开通表单所需要的照片", false, () -> {
                showMsg("请前往设置中打开存储权限后重试");
                if (needFinish) {
                    finish();
                }
            });
            // The image permission is requested before the help URL opens; only onGranted opens
            // the page.
            XXPermissions.with(this)
                    .permission(PictureSelectorUtil.Companion.getImagePermission())
                    .interceptor(interceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            ActivityJump.jumpUrl(QuickCashActivity.this, sqb_help_url, true);
                            if (needFinish) {
                                finish();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The default denial handling runs first, and then the screen closes
                            // if this was the automatic check at start.
                            OnPermissionCallback.super.onDenied(permissions, never);
                            if (needFinish) {
                                finish();
                            }
                        }
                    });
        } else {
            if (needFinish) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child activity leaves the amount, the total and the note
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TYPE_CODE:
                if (data != null) {
                    // A missing status reads as -1. Statuses 0, 1 and 3 open the result screen
                    // with that code; any other status only resets the fields.
                    int status = data.getIntExtra("status", -1);
                    if (status == 0) {
                        QuickCashResultActivity.start(this, 0, tvQcCount.getText().toString());
                    } else if (status == 1) {
                        QuickCashResultActivity.start(this, 1, tvQcCount.getText().toString());
                    } else if (status == 3) {
                        QuickCashResultActivity.start(this, 3, tvQcCount.getText().toString());
                    }
                    tvQcShow.setText(R.string.default_zero);
                    tvQcCount.setText(R.string.default_price);
                    edQcMark.setText("");
                }
                break;
            case TYPE_SCAN:
                // The scan path does not read the returned data; every OK result is shown with
                // status 1.
                QuickCashResultActivity.start(this, 1, tvQcCount.getText().toString());
                tvQcShow.setText(R.string.default_zero);
                tvQcCount.setText(R.string.default_price);
                edQcMark.setText("");
                break;
            default:
                break;
        }
    }

    private void getUrl() {
        // Requests activity entries by code; the first entry whose code matches supplies the help
        // URL.
        NetApi.getInstance().moduleOne().getActivityListByCode("sqb_url")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(() -> {
                    // doFinally runs whether the request succeeds or fails, so the keypad is
                    // always built. The automatic help check then sees whatever URL was found,
                    // possibly none.
                    initKeyboard();
                    if (Constant.SQB_STATE == 0) {//如果没有开通收钱吧，就去开通
                        checkPermissionToOpen(true);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()) {
                            if (data.getData() != null) {
                                for (ActivityBean bean : data.getData()) {
                                    if ("sqb_url".equals(bean.getCode())) {
                                        sqb_help_url = bean.getUrl();
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A failed response shows the server's message, and sqb_help_url stays
                            // unset.
                            showMsg(data.getMessage());
                        }
                    }
                });
    }
}
