/*
 * Shows one clerk's commission rows for a date range and lets the user edit each row's commission
 * ratio or amount locally, keeping both footer totals in step. onLazyInitView reads the clerk and
 * the range, builds the views, then loads the staff list for the clerk picker and the commission
 * rows. Changing the clerk, changing the range, or calling changeDate reloads the rows through
 * commissions(), which numbers each request so only the newest reply is applied. Row edits go
 * through CustomDialog. The dialog reports back to entryCallBack, which uses the row index saved
 * in choosePos, rewrites that row and calls getTotalCommission. The shared state is userId,
 * mBeginTime, mEndTime and commissionsMsgList.
 */
package com.calritia.snailshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.adapter.CommissionAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.CommissionsMsg;
import com.calritia.snailshop.utils.ClerkUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseFragment;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the click listener for the clerk and date labels, and the dialog callback that
 * receives edited ratios and amounts.
 */
public class CommissionFragment extends BaseFragment implements View.OnClickListener, CustomDialog.CustomDialogCallBack {
    private ListView lv_commission;
    private TextView tv_commission_clerk;
    private TextView tv_commission_no;
    private TextView tv_footerCommission_commission, tv_footerCommission_sale;
    private TextView tv_commission_startTime;
    private TextView tv_commission_endTime;
    /**
     * Built in initView and filled by showEnableStaff with clerkMsgList, so the staff reply must
     * arrive after initView has run.
     */
    private OptionsPickerView pvOptions;
    /**
     * Passed to the adapter and cleared and refilled in place on every reload, so the adapter sees
     * the same rows the edit callbacks change.
     */
    private ArrayList<CommissionsMsg> commissionsMsgList;//提成员工信息
    private ArrayList<ShopsBean> clerkMsgList;//员工信息
    private View footer;
    private CommissionAdapter commissionAdapter;
    /**
     * 总提成
     */
    private double commission = 0;
    private String userId;//员工ID
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * Both values are in seconds. The picker callback divides milliseconds by 1000, and
     * stampToDate is given these values directly.
     */
    private long mBeginTime;
    private long mEndTime;

    private ConstraintLayout clFooterCc;
    private TextView tvFooterCcSale;
    private TextView tvFooterCcCommission;
    private TextView tvFooterCcSwitchTip;

    /**
     * Written just before an edit dialog opens and read in entryCallBack to find the row being
     * changed.
     */
    private int choosePos;//选择更改第几个的提成

    /**
     * Raised on each commissions() call; a reply is applied only if its captured number still
     * equals this counter.
     */
    private int commissionsRequest;

    public static CommissionFragment newInstance() {
        return new CommissionFragment();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initView may overwrite this with the clerkId argument, because it runs afterwards.
        userId = CustomApp.userId;
        commissionsMsgList = new ArrayList<>();
        clerkMsgList = new ArrayList<>();
        // Order matters: the date callback and the clerk picker both use views and lists that
        // exist only after this and initView have run.
        initPicker();
        initView(mRootView);
        getEnableAppointmentStaff();
        getData();
        initEvent();
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The dialog gives the range in milliseconds. It is turned into seconds at the start of
        // the first day and the end of the last day.
        mDatePickerDialog.addCallback((rangeBeginTime, rangeEndTime) -> {
            rangeBeginTime = DataUtils.getCustomizeDayMorning(0, rangeBeginTime / 1000).getTime() / 1000;
            rangeEndTime = DataUtils.getCustomizeDayNight(0, rangeEndTime / 1000).getTime() / 1000;
            // If the range is reversed, a message is shown and the previous range, labels and rows
            // stay as they were.
            if (rangeBeginTime > rangeEndTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mBeginTime = rangeBeginTime;
            mEndTime = rangeEndTime;
            tv_commission_startTime.setText(DataUtils.stampToDate("yyyy-MM-dd", rangeBeginTime));
            tv_commission_endTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mEndTime));
            // The old range's rows are dropped before the reload, because the reply replaces the
            // list anyway.
            commissionsMsgList.clear();
            commissions();
        });
    }

    /**
     * Requests the staff list used by the clerk picker. Failed replies are ignored, so the picker
     * keeps whatever it held before.
     */
    public void getEnableAppointmentStaff() {
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, true, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess()) {
                            showEnableStaff(listBaseEntity.getData());
                        }
                    }
                });
    }

    private void showEnableStaff(List<ShopsBean> list) {
        // Returns without touching the lists if the clerk label has not been bound yet.
        if (tv_commission_clerk == null) {
            return;
        }
        clerkMsgList.clear();
        if (list != null) {
            clerkMsgList.addAll(list);
        }
        pvOptions.setPicker(clerkMsgList);
        //userId不为0时，显示对应员工姓名
        if (clerkMsgList.size() > 0) {
            // If a clerk id is already set, only the label is matched to it. No reload happens
            // here, because getData already requested that clerk's rows.
            if (NumberUtils.saveInt(userId) != 0) {
                for (ShopsBean clerk : clerkMsgList) {
                    if (NumberUtils.saveInt(userId) == clerk.getUser_id()) {
                        tv_commission_clerk.setText(DefaultUtil.getString(clerk.getPickerViewText()));
                        break;
                    }
                }
            } else {
                //没有保存有上一次设置的店员，设置第一个为默认,否则使用上一次设置的店员id作为参数
                userId = clerkMsgList.get(0).getUser_id() + "";
                tv_commission_clerk.setText(DefaultUtil.getString(clerkMsgList.get(0).getPickerViewText()));
                // This is the case where no clerk was set: the first staff member becomes the
                // clerk and their rows are loaded. For example, userId "0" with staff [A, B]
                // selects A.
                commissions();
            }
        }
    }

    private void getData() {
        commissions();
    }

    /**
     * The progress dialog is shown for every request and closed in doFinally, whether the request
     * succeeds or fails.
     */
    private void commissions() {
        // The request number is captured before the async call. The reply handler compares it
        // against the counter, so an older, slower reply cannot overwrite a newer one.
        final int request = ++commissionsRequest;
        DialogHelper.showProgressDialog(mActivity);
        // When no range was supplied, mBeginTime and mEndTime stay 0 and 0 is sent, even though
        // the labels show this month's dates.
        NetApi.getInstance()
                .moduleTwo()
                .commissions(NumberUtil.convertToInt(userId), mBeginTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(DialogHelper::dismissProgressDialog)
                .subscribe(new BaseSubscriber<BaseEntity<List<CommissionsMsg>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CommissionsMsg>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // Only the latest query's reply is shown.
                        if (commissionAdapter == null || request != commissionsRequest) {
                            return;
                        }
                        // An error or null data empties the rows and shows the empty label. The
                        // footer totals are recomputed from the emptied list.
                        if (listBaseEntity.isError() || listBaseEntity.getData() == null) {
                            commissionsMsgList.clear();
                            commissionAdapter.notifyDataSetChanged();
                            getTotalCommission();
                            tv_commission_no.setVisibility(View.VISIBLE);
                        } else {
                            tv_commission_no.setVisibility(View.GONE);
                            for (CommissionsMsg msg : listBaseEntity.getData()) {
                                double commission = NumberUtil.convertToDouble(msg.getTotal_commissions());
                                double sale = NumberUtil.convertToDouble(msg.getActual_price());
                                // The ratio is commission ÷ sale × 100. It stays 0 when either
                                // value is 0, so dividing by a zero sale cannot give NaN. For
                                // example, 12 on a sale of 240 gives 5.
                                double ratio = 0.0;
                                if (commission != 0 && sale != 0) {
                                    ratio = commission / sale * 100;
                                }
                                // getTotalCommission, called just below, resets this field and
                                // recomputes it from the list.
                                CommissionFragment.this.commission += commission;
                                msg.setProportion(NumberUtils.saveTwo(ratio));
                                msg.setMore(true);
                            }
                            // Rows replace whatever the list holds.
                            commissionsMsgList.clear();
                            commissionsMsgList.addAll(listBaseEntity.getData());
                            commissionAdapter.notifyDataSetChanged();
                            getTotalCommission();
                        }
                    }
                });
    }


    /**
     * Both date labels share this fragment's onClick. The clerk label opens pvOptions, and the
     * date labels open the range dialog.
     */
    private void initEvent() {
        tv_commission_clerk.setOnClickListener(this);
        tv_commission_startTime.setOnClickListener(this);
        tv_commission_endTime.setOnClickListener(this);
    }

    /**
     * 切换时间控件
     */
    public void changeDate(long startTime, long endTime, int clerkId) {
        // The new range and clerk are always stored. The labels are updated and the rows reloaded
        // only if the views already exist.
        this.mBeginTime = startTime;
        this.mEndTime = endTime;
        this.userId = String.valueOf(clerkId);
        if (tv_commission_clerk != null) {
            tv_commission_clerk.setText(ClerkUtils.getClerkName(clerkId));
            tv_commission_startTime.setText(DataUtils.stampToDate("yyyy-MM-dd", startTime));
            tv_commission_endTime.setText(DataUtils.stampToDate("yyyy-MM-dd", endTime));
            commissions();
        }
    }


    private void initView(View fatherView) {
        Bundle arg = this.getArguments();
        // Arguments override the clerk and range. A missing clerkId is read as 0, which makes
        // showEnableStaff choose the first staff member.
        if (arg != null) {
            userId = String.valueOf(arg.getInt("clerkId"));
            mBeginTime = arg.getLong("beginTime");
            mEndTime = arg.getLong("endTime");
        }
        lv_commission = (ListView) fatherView.findViewById(R.id.lv_commission);

        tv_commission_clerk = (TextView) fatherView.findViewById(R.id.tv_commission_clerk);
        tv_commission_no = (TextView) fatherView.findViewById(R.id.tv_commission_no);
        tv_commission_startTime = (TextView) fatherView.findViewById(R.id.tv_commission_startTime);
        tv_commission_endTime = (TextView) fatherView.findViewById(R.id.tv_commission_endTime);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_report_clerk, null);
        tv_footerCommission_commission = (TextView) footer.findViewById(R.id.tv_footerCommission_commission);
        tv_footerCommission_sale = (TextView) footer.findViewById(R.id.tv_footerCommission_sale);
        tv_commission_clerk.setText("店长");
        tv_footerCommission_commission.setText("0.0" + "元");
        tv_footerCommission_sale.setText("0.0" + "元");
        // A zero begin time means no range was given, so the labels show the first day of this
        // month up to today.
        if (mBeginTime == 0) {
            tv_commission_startTime.setText(DataUtils.getFirstdayofThisMonth("yyyy-MM-dd"));
            tv_commission_endTime.setText(DataUtils.getTime("yyyy-MM-dd"));
        } else {
            tv_commission_startTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mBeginTime));
            tv_commission_endTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mEndTime));
        }

        // The adapter is created after the lists are allocated in onLazyInitView, and the reply
        // handler checks that it exists before applying any data.
        commissionAdapter = new CommissionAdapter(getActivity(), commissionsMsgList);
        lv_commission.setAdapter(commissionAdapter);


        commissionAdapter.setMyEditClickListener(new CommissionAdapter.OnMyEditClickListener() {
            @Override
            public void onProClick(int pos) {
                // The current ratio is used as the starting text. Null, "0.00" and "0.0" become
                // empty, so the input starts blank instead of showing zero.
                String initialText = commissionsMsgList.get(pos).getProportion();
                if (initialText == null) {
                    initialText = "";
                }
                if (initialText.equals("0.00") || initialText.equals("0.0")) {
                    initialText = "";
                }
                // The row index is stored before the dialog opens. The dialog's type string "提成比例"
                // selects the ratio branch in entryCallBack.
                choosePos = pos;
                new CustomDialog(getActivity(), "提成比例")
                        .setTitle("修改提成比例")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(initialText)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(CommissionFragment.this)
                        .showDialog();
            }

            @Override
            public void onCommClick(int pos) {
                choosePos = pos;
                String initialText = commissionsMsgList.get(pos).getTotal_commissions();
                // Null, "0" and "0.00" amounts also open an empty input. The type "提成金额" selects
                // the amount branch.
                if (initialText == null || initialText.equals("0") || initialText.equals("0.00")) {
                    initialText = "";
                }
                new CustomDialog(getActivity(), "提成金额")
                        .setTitle("修改提成金额")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(initialText)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(CommissionFragment.this)
                        .showDialog();

            }
        });

        //条件选择器
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking from an empty staff list does nothing, because options1 would have no
                // matching row.
                if (clerkMsgList == null || clerkMsgList.size() == 0) {
                    return;
                }
                tv_commission_clerk.setText(clerkMsgList.get(options1).getPickerViewText());
                // The picked clerk's id becomes userId. It is sent on the next request and on the
                // footer's switch call.
                userId = clerkMsgList.get(options1).getUser_id() + "";

                // The old clerk's rows are cleared before reloading; the reply replaces the list.
                if (commissionsMsgList != null) {
                    commissionsMsgList.clear();
                }
                commissions();
            }
        }).setCyclic(false, false, false)
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
        // Adds the tappable footer after the list is bound to the adapter.
        initFooter();

    }

    private void initFooter() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.footer_clerk_commission, null);
        clFooterCc = view.findViewById(R.id.cl_footer_cc);
        tvFooterCcSale = view.findViewById(R.id.tv_footer_cc_sale);
        tvFooterCcCommission = view.findViewById(R.id.tv_footer_cc_commission);
        tvFooterCcSwitchTip = view.findViewById(R.id.tv_footer_cc_switch_tip);

        // Added as a list footer, so it scrolls with the rows and is drawn after the last row.
        lv_commission.addFooterView(view);

        tvFooterCcSwitchTip.setText("返回新版本提成页面>");

        clFooterCc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch happens only when the host is ReportFormActivity. It passes false
                // together with the current range and clerk id, and any other host ignores the
                // tap.
                if (getActivity() instanceof ReportFormActivity) {
                    ((ReportFormActivity) getActivity()).switchCommission(false, mBeginTime, mEndTime, NumberUtils.saveInt(userId));
                }

            }
        });
    }

    /**
     * 计算总提成
     */
    private void getTotalCommission() {
        // If no adapter exists, only the old footer's commission label is reset, and the other
        // three labels keep their text.
        if (commissionAdapter == null) {
            tv_footerCommission_commission.setText(NumberUtils.saveTwo(0.0) + "元");
        } else {
            double totalSale = 0.0;
            ArrayList<CommissionsMsg> list = commissionAdapter.getList();
            // The total is rebuilt from the rows each time, so any value added during the reply
            // loop is discarded here.
            commission = 0.0;
            for (int i = 0; i < list.size(); i++) {
                // Amounts are read with Double.parseDouble, so every row's total_commissions must
                // be numeric text. Sales go through NumberUtils.stringToDouble instead.
                double iCommission = Double.parseDouble(list.get(i).getTotal_commissions());
                double iSale = NumberUtils.stringToDouble(list.get(i).getActual_price());
                commission += iCommission;
                totalSale += iSale;
            }
            tv_footerCommission_commission.setText(NumberUtils.saveTwo(commission) + "元");
            tv_footerCommission_sale.setText(NumberUtils.saveTwo(totalSale) + "元");
            tvFooterCcCommission.setText(NumberUtils.saveTwo(commission));
            tvFooterCcSale.setText(NumberUtils.saveTwo(totalSale));
        }

    }

    /**
     * Formats the date with a new SimpleDateFormat on each call, using the given pattern and the
     * default locale.
     */
    public static String getTime(String format, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_commission;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commission_clerk:
                pvOptions.show();
                break;
            case R.id.tv_commission_startTime:
            case R.id.tv_commission_endTime:
                // Both date labels open the same range dialog, so picking either one sets the
                // start and the end together.
                if (mDatePickerDialog != null) {
                    mDatePickerDialog.show(_mActivity.getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void entryCallBack(String type, String context) {
        // The type is the string given to the CustomDialog constructor when the dialog was opened,
        // which tells the ratio edit apart from the amount edit.
        switch (type) {
            case "提成比例":
                // Empty input leaves the row unchanged. Text that is not a number shows a toast,
                // and a negative ratio is dropped without any message.
                if (context.equals("")) return;
                if (!StringUtils.isStringIsDouble(context)) {
                    ToasUtils.toastShort(getActivity(), "请输入正确的比例");
                    return;
                }
                double ratio = Double.parseDouble(context);
                if (ratio < 0) {
                    return;
                }
                // The amount is recomputed from the row's sale. For example, a ratio of 7.5 on a
                // sale of 200 gives 200 × 7.5 ÷ 100 = 15.
                double sale = Double.parseDouble(commissionsMsgList.get(choosePos).getActual_price());
                double result = 0.0;
                if (sale != 0 && ratio != 0) {
                    result = sale * ratio / 100;
                }
                // The ratio and amount are saved to the row together, then the list and both
                // footers are refreshed so the totals include this edit.
                commissionsMsgList.get(choosePos).setProportion(NumberUtils.saveTwo(ratio));
                commissionsMsgList.get(choosePos).setTotal_commissions(NumberUtils.saveTwo(result));
                commissionAdapter.notifyDataSetChanged();
                getTotalCommission();
                break;
            case "提成金额":
                if (context.equals("")) return;
                if (!StringUtils.isStringIsDouble(context)) {
                    ToasUtils.toastShort(getActivity(), "请输入数字");
                    return;
                }
                // The amount branch accepts any number, with no check for negatives, and saves it
                // as typed after rounding to two decimals.
                double commission = Double.parseDouble(context);
                double sale2 = Double.parseDouble(commissionsMsgList.get(choosePos).getActual_price());
                // Reverse of the ratio branch: ratio = amount / sale × 100. For example, 15 of 300
                // gives 5.00. A zero sale gives 0.
                double sewResult = 0.0;
                if (sale2 != 0) {
                    sewResult = commission / sale2 * 100;
                }
                commissionsMsgList.get(choosePos).setProportion(NumberUtils.saveTwo(sewResult));
                commissionsMsgList.get(choosePos).setTotal_commissions(NumberUtils.saveTwo(commission));
                commissionAdapter.notifyDataSetChanged();
                getTotalCommission();
                break;
        }
    }

    /**
     * Cancelling either dialog leaves the row and choosePos as they were.
     */
    @Override
    public void cancelCallBack(String type, String context) {
    }

}
