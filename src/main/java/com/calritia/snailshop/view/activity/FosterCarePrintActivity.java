/*
 * Shows a form of foster-care print details (owner, phone, pet, date range, notes, copy count,
 * protocol text), lets the user edit each entry, and hands the result to TicketPrintActivity as a
 * PrintBean. init fills the form from intent extras, prepares the date popup and fetches print
 * settings for the task id that those extras supply; a positive task id also starts a deposit
 * lookup. Text fields are edited through CommonDialog, whose title string is the key that
 * entryCallBack matches, and protocol text round-trips through FosterCareProtocolActivity.
 * startPrint reads values back from the TextViews plus the deposit and protocol fields, so
 * whatever is on screen at tap time is what gets printed.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterCarePrintSettingBean;
import com.calritia.snailshop.bean.PrintBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

public class FosterCarePrintActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_fcp_master_name)
    TextView tvFcpMasterName;
    @BindView(R.id.tv_fcp_phone)
    TextView tvFcpPhone;
    @BindView(R.id.tv_fcp_pet_name)
    TextView tvFcpPetName;
    @BindView(R.id.tv_fcp_begin_time)
    TextView tvFcpBeginTime;
    @BindView(R.id.tv_fcp_end_time)
    TextView tvFcpEndTime;
    @BindView(R.id.tv_fcp_else)
    TextView tvFcpElse;
    @BindView(R.id.tv_fcp_num)
    TextView tvFcpNum;
    @BindView(R.id.tv_fcp_protocol)
    TextView tvFcpProtocol;
    @BindView(R.id.tv_fpc_start_print)
    TextView tvFpcStartPrint;

    private FosterCarePrintSettingBean mPrintSetting;

    /**
     * Request code that onActivityResult checks to recognise the reply from the protocol editor.
     */
    private final int CODE_REQ_PROTOCOL = 1;
    /**
     * Chosen date range as stamps parsed from DataUtils output; 0 means no date chosen, and both
     * picker checks skip the comparison while the other end is still 0.
     */
    private long mStartTime, mEndTime;
    private CalendarPopup mCalendar;
    /**
     * Which date the popup is editing: 1 for start, 2 for end; onViewClicked sets it just before
     * the popup is shown.
     */
    private int mTimePosition;
    /**
     * Protocol text that is printed and sent to the protocol editor; getSetting fills it and the
     * editor's result replaces it.
     */
    private String mContent;
    /**
     * Task id from the extras, 0 when absent; getSetting sends it even when it is 0.
     */
    private int mTaskId;
    /**
     * Deposit pay way and amount stay 0 unless the deposit lookup reports status 1, and startPrint
     * adds the deposit line only when both are above 0.
     */
    private int mDepositPayWay;
    private double mDepositPrice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foster_care_print;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        syncData();
        initPicker();
        getSetting();
    }

    private void initView() {
        // Default title; syncData replaces it whenever the screen was opened with extras.
        titleName.setText("寄养打印设置");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
    }

    /**
     * 打印信息配置
     */
    private void syncData() {
        // With no extras the form stays empty and mTaskId stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        titleName.setText("寄养打印协议");
        tvFcpMasterName.setText(bundle.getString("master_name", ""));
        tvFcpPhone.setText(bundle.getString("tel", ""));
        tvFcpPetName.setText(bundle.getString("pet_name", ""));
        tvFcpElse.setText(bundle.getString("mark", ""));
        // A missing key falls back to the field's current value, which is 0 at this point.
        mStartTime = bundle.getLong("start_time", mStartTime);
        mEndTime = bundle.getLong("end_time", mEndTime);
        // Dates are shown only for a positive start strictly before the end; a start equal to the
        // end leaves both date fields blank, though the stamps are still kept.
        if (mStartTime < mEndTime && mStartTime > 0) {
            tvFcpBeginTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            tvFcpEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));

        }
        mTaskId = bundle.getInt("task_id", 0);
        // The deposit lookup runs asynchronously, so a print started before it answers carries no
        // deposit line.
        if (mTaskId > 0) {
            getDepositInfo();
        }


    }

    /**
     * 时间选择器初始化
     */
    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        // Receives the picked date, turns it into a stamp and stores it into whichever end
        // mTimePosition names.
        mCalendar.setOnMyItemClickListener(date -> {
            try {
                String dateStamp = DataUtils.dateToStamp("yyyy-MM-dd", date);
                switch (mTimePosition) {
                    case 1:
                        // The new value is stored only after the range check, and the check only
                        // applies once an end date exists.
                        long startTime = Long.parseLong(dateStamp);
                        if (mEndTime > 0 && startTime > mEndTime) {
                            // A refused date returns before dismiss, so the popup stays open for
                            // another pick.
                            ToasUtils.toastShort(this, "开始时间不能大于结束时间！");
                            return;
                        }
                        mStartTime = startTime;
                        tvFcpBeginTime.setText(DataUtils.stampToDate("yyyy/MM/dd", dateStamp));
                        break;
                    case 2:
                        long endTime = Long.parseLong(dateStamp);
                        // Equal start and end dates pass this check; only an end strictly before
                        // the start is refused, and it is not stored.
                        if (mStartTime > 0 && mStartTime > endTime) {
                            ToasUtils.toastShort(this, "结束时间不能小于开始时间！");
                            return;
                        }
                        mEndTime = endTime;
                        tvFcpEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", dateStamp));
                        break;
                }
            } catch (ParseException e) {
                // On a parse failure nothing is stored, but the popup is still dismissed below.
                e.printStackTrace();
            }
            mCalendar.dismiss();
        });
    }

    /**
     * 获取打印设置
     */
    private void getSetting() {
        // Fetches print settings for mTaskId on the io scheduler and handles the reply on the main
        // thread, bound to this screen's lifecycle.
        NetApi.getInstance().getFosterCarePrintSetting(mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FosterCarePrintSettingBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCarePrintSettingBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only code 0 is applied; any other code leaves the form as it was.
                        if (baseEntity.getCode() == 0) {
                            mPrintSetting = baseEntity.getData();
                            mContent = mPrintSetting.getProtocol_content();
                            // The fetched copy count overwrites whatever the count field already
                            // held.
                            tvFcpNum.setText(String.valueOf(NumberUtils.saveInt(mPrintSetting.getNumber())));
                            tvFcpProtocol.setText(mContent + "");
                        }
                    }
                });
    }

    /**
     * Single click handler for the back button and each form field; each branch either opens an
     * editor for one field or acts on the whole form.
     */
    @OnClick({2131366978, 2131367960, 2131367963, 2131367962, 2131367956, 2131367959, 2131367958, 2131367961, 2131367964, 2131368133})
    public void onViewClicked(View view) {
        checkAndHideKeyBoard(view);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_fcp_pet_name:
                showInputDialog("宠物名称");
                break;
            case R.id.tv_fcp_begin_time:
                // mTimePosition must be set before the popup shows, because the shared date
                // listener reads it to decide which end to update.
                mTimePosition = 1;
                mCalendar.showPopupWindow(tvFcpBeginTime, this);
                break;
            case R.id.tv_fcp_end_time:
                mTimePosition = 2;
                mCalendar.showPopupWindow(tvFcpEndTime, this);
                break;
            case R.id.tv_fcp_else:
                showInputDialog("其他");
                break;
            case R.id.tv_fcp_phone:
                showInputDialog("联系电话");
                break;
            case R.id.tv_fcp_master_name:
                showInputDialog("主人姓名");
                break;
            case R.id.tv_fcp_num:
                showInputDialog("打印数量");
                break;
            case R.id.tv_fcp_protocol:
                toProtocol();
                break;
            case R.id.tv_fpc_start_print:
                startPrint();
                break;
            default:
                break;
        }
    }

    private void toProtocol() {
        // Opens the protocol editor with the current text; its reply comes back in
        // onActivityResult under CODE_REQ_PROTOCOL.
        Intent intent = new Intent(this, FosterCareProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", mContent);
        bundle.putBoolean("isTemporary", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_REQ_PROTOCOL);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the protocol request that carries data is applied; a cancelled
        // editor keeps the old text.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQ_PROTOCOL) {
                if (data == null) {
                    return;
                }
                // A reply without a content extra sets mContent to null, and startPrint then
                // leaves the protocol out.
                mContent = data.getStringExtra("content");
                tvFcpProtocol.setText(DefaultUtil.getString(mContent, ""));
            }
        }
    }

    /**
     * 按标题弹出输入框
     */
    private void showInputDialog(String title) {
        // The title is both the dialog caption and the type handed back to entryCallBack, so the
        // cases here and there must use identical strings.
        CommonDialog dialog = new CommonDialog(this, title);
        dialog.setTitle(title);
        switch (title) {
            case "打印数量":
                dialog.setDialogMode(2)
                        .setInputLength(10000)
                        .setInputHint("请输入打印数量");
                break;
            case "主人姓名":
                dialog.setDialogMode(2).setInputHint("请输入主人姓名");
                break;

            case "联系电话":
                dialog.setDialogMode(2).setInputLength(20).setInputHint("请输入联系电话");
                break;
            case "宠物名称":
                dialog.setDialogMode(2).setInputHint("请输入宠物名称");
                break;
            case "协议内容":
                dialog.setDialogMode(2).setInputHint("请输入协议内容");
                break;
            case "其他":
                dialog.setDialogMode(2).setInputHint("请输入其他内容");
                break;
            default:
                break;
        }
        dialog.setDialogCallBack(this).showDialog();
    }

    /**
     * Applies confirmed dialog text to the field matching the dialog title; unknown titles and
     * null text change nothing. The count stays text here and is parsed only in startPrint.
     */
    @Override
    public void entryCallBack(String type, String content) {
        if (content == null) {
            return;
        }
        switch (type) {
            case "打印数量":
                tvFcpNum.setText(content);
                break;
            case "主人姓名":
                tvFcpMasterName.setText(content);
                break;

            case "联系电话":
                tvFcpPhone.setText(content);
                break;
            case "宠物名称":
                tvFcpPetName.setText(content);
                break;
            case "协议内容":
                tvFcpProtocol.setText(content);
                break;
            case "其他":
                tvFcpElse.setText(content);
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelCallBack(String type, String content) {

    }

    private void startPrint() {
        // Records an analytics event before the bean is built.
        MobclickAgent.onEvent(this, "printFoster");
        PrintBean printBean = new PrintBean();
        // Print type 2 goes into the bean and, below, into the bundle as printType.
        printBean.setPrintType(2);
        // Blank fields are skipped, so the bean keeps its own value for them.
        if (!TextUtils.isEmpty(tvFcpMasterName.getText())) {
            printBean.setMasterName(tvFcpMasterName.getText().toString());
        }
        if (!TextUtils.isEmpty(tvFcpPhone.getText())) {
            printBean.setPhone(tvFcpPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(tvFcpPetName.getText())) {
            printBean.setPetName(tvFcpPetName.getText().toString());
        }
        // The date line needs both ends; start text A and end text B are joined as A—B.
        if (!TextUtils.isEmpty(tvFcpBeginTime.getText()) && !TextUtils.isEmpty(tvFcpEndTime.getText())) {
            printBean.setDate(tvFcpBeginTime.getText().toString() + "—" + tvFcpEndTime.getText().toString());
        }
        if (!TextUtils.isEmpty(tvFcpElse.getText())) {
            printBean.setMarkElse(tvFcpElse.getText().toString());
        }
        // A count ending in "." or not a valid whole number is skipped, so the bean keeps its own
        // count in that case.
        if (!TextUtils.isEmpty(tvFcpNum.getText()) && !tvFcpNum.getText().toString().endsWith(".")) {
            try {
                printBean.setPrintNum(Integer.parseInt(tvFcpNum.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The amount is formatted to two decimals, so a price of 50.5 prints as 50.50 after the
        // pay-way name.
        if (mDepositPayWay > 0 && mDepositPrice > 0) {
            printBean.setFosterCareDepositTips(String.format("已通过%s收取%.2f元押金", GetActualValues.getPayWayName(String.valueOf(mDepositPayWay)), mDepositPrice));
        }
        if (!TextUtils.isEmpty(mContent) ) {
            printBean.setProtocol(mContent);
        }
        // The bean travels as a Parcelable extra in this bundle together with the print type.
        Intent intent = new Intent(this, TicketPrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", printBean.getPrintType());
        bundle.putParcelable("printBean", printBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * umeng页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each start has a
        // matching end.
        MobclickAgent.onPageStart("寄养打印临时设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("寄养打印临时设置");
        MobclickAgent.onPause(this);
    }

    private void getDepositInfo() {
        // Queries the deposit endpoint for mTaskId; only a successful reply with data and
        // deposit_status 1 fills the deposit fields.
        NetApi.getInstance().moduleOne()
                .getFosterCareDepositInfo(mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TaskDepositBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TaskDepositBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess() && bean.getData() != null) {
                            if (bean.getData().getDeposit_status() == 1) {
                                mDepositPrice = bean.getData().getDeposit();
                                mDepositPayWay = bean.getData().getPay_way();
                            }
                        } else {
                            // A failed reply or a success without data shows the server message,
                            // and the deposit fields stay unchanged.
                            showMsg(bean.getMessage());
                        }
                    }
                });
    }
}
