/*
 * Screen for recording or editing one expense entry. The entry is held in mBean, which comes from
 * the launching intent or is created empty. Each picker and input dialog writes into that bean in
 * place, and saving sends it through addSpending. Choosing the wage type shows the clerk and
 * period rows. Once the type is wage and a clerk and period are set, getSalaryMark fetches a
 * remark and total salary and overwrites the bean's mark and amount. Images live in mPictures with
 * an add-button item kept last, and the selector, the preview screen and save all work on that
 * list.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ExpendItemAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.SalaryMarkBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.dataBean.ExpendTxtIconBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ClerkUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpendDetailActivity extends BaseNewActivity {

    /**
     * Type code of the wage category. getTypeList numbers categories from 1 by array position, so
     * this matches the fourth entry of the expense type arrays.
     */
    private static final String TYPE_WAGE = "4";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_expend_detail_clerk)
    TextView tvExpendDetailClerk;
    @BindView(R.id.rl_expend_detail_clerk)
    RelativeLayout rlExpendDetailClerk;
    @BindView(R.id.rv_expend_detail)
    RecyclerView rvExpendDetail;
    @BindView(R.id.tv_expend_detail_date)
    TextView tvExpendDetailDate;
    @BindView(R.id.tv_expend_detail_mark)
    TextView tvExpendDetailMark;
    @BindView(R.id.tv_expend_detail_amount)
    TextView tvExpendDetailAmount;
    @BindView(R.id.rv_expend_detail_image)
    RecyclerView rvExpendDetailImage;
    @BindView(R.id.tv_expend_detail_period)
    TextView tvExpendDetailPeriod;
    @BindView(R.id.rl_expend_detail_period)
    RelativeLayout rlExpendDetailPeriod;
    @BindView(R.id.tv_expend_detail_type)
    TextView tvExpendDetailType;

    /**
     * Drives the category grid and renders the items held in mTypeList.
     */
    private ExpendItemAdapter mExpendItemAdapter;

    /**
     * Built from resource arrays by getTypeList; a click leaves exactly one item selected.
     */
    private List<ExpendTxtIconBean> mTypeList;
    /**
     * Items of type 1 hold a picture URL; the single type 0 item is the add button and is kept at
     * the end of the list.
     */
    private PictureAddAdapter mPicAdapter;
    private List<PictureAddBean> mPictures;
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * Filled by showStaff; the clerk picker's selected index is read back as a position in this
     * list.
     */
    private ArrayList<ShopsBean> mClerks;
    private OptionsPickerView mClerkPicker;
    private CalendarPopup mCalendar;
    /**
     * The entry being edited; action, begin and end times are stored in seconds.
     */
    private ExpendBean.DayListBean.ListBean mBean;
    /**
     * Request code for the preview screen, also passed to selectImg as the cap on mPictures size.
     */
    private final int REQ_PREVIEW = 5;

    /**
     * @param bingActivity  来源页面
     * @param userId        员工
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @param salaryNeedPay 工资
     */
    public static void start(Activity bingActivity, int userId, long beginTime, long endTime, double salaryNeedPay) {
        // Prefills a wage entry so the screen opens with clerk, period and owed salary already
        // set.
        Intent intent = new Intent(bingActivity, ExpendDetailActivity.class);
        ExpendBean.DayListBean.ListBean bean = new ExpendBean.DayListBean.ListBean();
        bean.setType("4");
        bean.setUser_id(userId);
        bean.setBegin_time(beginTime);
        bean.setEnd_time(endTime);
        bean.setAmount(salaryNeedPay);
        intent.putExtra("bean", bean);
        bingActivity.startActivity(intent);
    }

    public static void start(Activity bingActivity, ExpendBean.DayListBean.ListBean bean) {
        // Opens an existing entry for editing with all its stored fields.
        Intent intent = new Intent(bingActivity, ExpendDetailActivity.class);
        intent.putExtra("bean", bean);
        bingActivity.startActivity(intent);
    }

    public static void start(Activity bingActivity) {
        // No bean extra is passed, so initExpend creates an empty one.
        Intent intent = new Intent(bingActivity, ExpendDetailActivity.class);
        bingActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expend_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        // The order of the steps below matters: listeners and initExpend use the pickers, lists
        // and adapters created by the earlier steps.
        super.init(bundle);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        tvTitle.setText("记一笔");
        tvTitleRight.setText("保存");
        // Shown while the save request runs and dismissed on its response or error.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 初始化选择器
     */
    private void initPicker() {
        // The range dialog updates the wage period on the bean and then refreshes the salary
        // figures.
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        mDatePickerDialog.addCallback((beginTime, endTime) -> {
            // Incoming times are divided by 1000 before DataUtils adjusts them, and the resulting
            // Date values are turned back into seconds.
            long startTime = DataUtils.getCustomizeDayMorning(0, beginTime / 1000).getTime() / 1000;
            long finishTime = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            // A reversed range is rejected with a message, and the bean keeps its previous period.
            if (startTime > finishTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mBean.setBegin_time(startTime);
            mBean.setEnd_time(finishTime);
            tvExpendDetailPeriod
                    .setText(String
                            .format("%s-%s", DataUtils
                                    .stampToDate("yyyy/MM/dd", mBean.getBegin_time()), DataUtils
                                    .stampToDate("yyyy/MM/dd", mBean.getEnd_time())));
            // The period changed, so the salary figures are fetched again; getSalaryMark returns
            // early unless the entry is a wage with a clerk.
            getSalaryMark();
        });
        mClerks = new ArrayList<>();
        // options1 is a position in mClerks. The callback returns at once if no staff are loaded,
        // because the picker may hold an empty list.
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mClerks == null || mClerks.size() == 0) { return; }
                tvExpendDetailClerk.setText(mClerks.get(options1).getPickerViewText());
                mBean.setUser_id(mClerks.get(options1).getUser_id());
                // A new clerk changes whose salary applies, so the salary figures are fetched
                // again.
                getSalaryMark();
            }
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
        // The calendar popup sets the entry's action date.
        mCalendar = new CalendarPopup(this);
        mCalendar.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String dateTime) {
                try {
                    // The chosen "yyyy-MM-dd" string becomes a timestamp string, which is shown as
                    // a date and stored as an int. On ParseException the display and bean stay
                    // unchanged, but the popup still closes.
                    String value = DataUtils.dateToStamp("yyyy-MM-dd", dateTime);
                    tvExpendDetailDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", value));
                    mBean.setAction_time(NumberUtils.stringToInt(value));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalendar.dismiss();
            }

        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycler() {
        mTypeList = new ArrayList<>();
        mExpendItemAdapter = new ExpendItemAdapter(mTypeList);
        // Nested scrolling is off so the grid scrolls with the surrounding page rather than on its
        // own.
        rvExpendDetail.setNestedScrollingEnabled(false);
        // Five categories per row.
        rvExpendDetail.setLayoutManager(new GridLayoutManager(this, 5));
        mExpendItemAdapter.bindToRecyclerView(rvExpendDetail);
        mPictures = new ArrayList<>();
        // The list starts with only the add-button item, so an entry without images shows just
        // that button.
        mPictures.add(new PictureAddBean(0));
        mPicAdapter = new PictureAddAdapter(mPictures);
        rvExpendDetailImage.setNestedScrollingEnabled(false);
        rvExpendDetailImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        // White 20-unit dividers separate the three-column picture grid.
        rvExpendDetailImage.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mPicAdapter.bindToRecyclerView(rvExpendDetailImage);
    }

    private void initEvent() {
        mExpendItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpendTxtIconBean item = mTypeList.get(position);
                // Single selection: every item is cleared before the tapped one is marked.
                for (ExpendTxtIconBean i : mTypeList) {
                    i.setSelected(false);
                }
                item.setSelected(true);
                mExpendItemAdapter.notifyDataSetChanged();
                // 当类型为工资时 显示工资相关的控件
                if (TYPE_WAGE.equals(item.getType())) {
                    rlExpendDetailPeriod.setVisibility(View.VISIBLE);
                    rlExpendDetailClerk.setVisibility(View.VISIBLE);
                } else {
                    rlExpendDetailPeriod.setVisibility(View.GONE);
                    rlExpendDetailClerk.setVisibility(View.GONE);
                }
                mBean.setType(String.valueOf(item.getType()));
                tvExpendDetailType.setText(item.getTitle());
            }
        });
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add button opens the image selector; tapping a picture opens the
                // preview at that index.
                if (mPictures.get(position).getItemType() == 0) {
                    selectImg(REQ_PREVIEW);
                } else {
                    toPreview(mPictures, position);
                }
            }
        });
    }

    private void initData() {
        // The entry is shown first from local data; the staff request then fills the clerk picker
        // asynchronously.
        initExpend();
        getStaff();
    }

    private void initExpend() {
        // The bean is absent when the screen was opened without one, so an empty entry is created.
        mBean = getIntent().getParcelableExtra("bean");
        if (mBean == null) {
            mBean = new ExpendBean.DayListBean.ListBean();
        }
        // getTypeList must run after mBean is assigned because it compares each category against
        // the bean's type.
        getTypeList();
        // A zero action time means no date was set, so the entry defaults to now, in seconds.
        if (mBean.getAction_time() == 0) {
            mBean.setAction_time(System.currentTimeMillis() / 1000);
            String date = DataUtils.getTime("yyyy年MM月dd日");
            tvExpendDetailDate.setText(date);
        } else {
            tvExpendDetailDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mBean.getAction_time()));
        }
        tvExpendDetailType.setText(GetActualValues.getExpendTypeName(mBean.getType()));
        tvExpendDetailMark.setText(DefaultUtil.getString(mBean.getMark(), ""));
        tvExpendDetailAmount.setText(NumberUtils.saveTwo(mBean.getAmount()));
        // Without stored images, the default list holding only the add button remains.
        if (TextUtils.isEmpty(mBean.getImages())) { return; }
        String[] imgs = mBean.getImages().split(",");
        if (imgs == null || imgs.length == 0) { return; }
        // The list is rebuilt with each URL as a type 1 item and the add button last; for example,
        // "a.jpg,b.jpg" becomes [a.jpg, b.jpg, add].
        mPictures.clear();
        for (String img : imgs) {
            mPictures.add(new PictureAddBean(1, img));
        }
        mPictures.add(new PictureAddBean(0));
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * 显示账单支出类别
     */
    private void getTypeList() {
        // The list is cleared first so a repeat call does not duplicate categories.
        mTypeList.clear();
        String[] names = getResources().getStringArray(R.array.expenses_type);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.expenses_icon);
        // Names and icons are parallel arrays. The loop is bounded by the icon array, so the name
        // array needs at least as many entries.
        for (int i = 0; i < typedArray.length(); i++) {
            ExpendTxtIconBean expendTxtIcon = new ExpendTxtIconBean();
            expendTxtIcon.setTitle(names[i]);
            expendTxtIcon.setIconId(typedArray.getResourceId(i, 0));
            // The type is the index plus one, so index 3 gives "4", the wage type.
            expendTxtIcon.setType(String.valueOf(i + 1));
            // The category matching the bean's type is preselected.
            if (String.valueOf(expendTxtIcon.getType()).equals(mBean.getType())) {
                expendTxtIcon.setSelected(true);
                //类型为工资时需要显示日期区间信息
                if (TYPE_WAGE.equals(expendTxtIcon.getType())) {
                    // When a wage entry opens, the wage rows are revealed and the stored clerk and
                    // period are shown.
                    rlExpendDetailPeriod.setVisibility(View.VISIBLE);
                    rlExpendDetailClerk.setVisibility(View.VISIBLE);
                    tvExpendDetailClerk.setText(ClerkUtils.getClerkName(mBean.getUser_id()));
                    // A zero begin time means no period has been chosen, so the period text is
                    // left untouched.
                    if (mBean.getBegin_time() != 0) {
                        tvExpendDetailPeriod
                                .setText(String
                                        .format("%s-%s", DataUtils
                                                .stampToDate("yyyy/MM/dd", mBean.getBegin_time()), DataUtils
                                                .stampToDate("yyyy/MM/dd", mBean.getEnd_time())));
                    }
                    //以下条件代表是新建的工资账单
                    if (mBean.getSpending_id() == 0) {
                        // Existing wage entries keep their saved mark and amount instead of being
                        // overwritten with freshly fetched figures.
                        getSalaryMark();
                    }
                }
            }
            mTypeList.add(expendTxtIcon);
        }
        mExpendItemAdapter.notifyDataSetChanged();
        // The TypedArray is released after all icon ids have been read.
        typedArray.recycle();
    }

    /**
     * 获取员工列表
     */
    public void getStaff() {
        // The request fetches staff for the current shop and delivers the result on the main
        // thread. On failure the picker stays empty and the clerk row does nothing.
        NetApi.getInstance().getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> result) {
                        super.onNextWithCatchError(result);
                        if (result.isSuccess()) {
                            showStaff(result.getData());
                        }
                    }
                });
    }

    private void showStaff(List<ShopsBean> result) {
        // Clearing first means a null result leaves an empty picker rather than stale staff.
        mClerks.clear();
        if (result != null) {
            mClerks.addAll(result);
        }
        mClerkPicker.setPicker(mClerks);
    }

    /**
     * 获取该员工该时间段的工资信息
     */
    public void getSalaryMark() {
        // A wage type, a clerk and a begin time are all required; the end time is not checked.
        if (!TYPE_WAGE.equals(mBean.getType()) ||
                mBean.getUser_id() == 0 ||
                mBean.getBegin_time() == 0) { return; }
        NetApi.getInstance().moduleOne()
                .getSalaryMark(mBean.getUser_id(), mBean.getBegin_time(), mBean.getEnd_time())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<SalaryMarkBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SalaryMarkBean> result) {

                        super.onNextWithCatchError(result);
                        // On success the fetched mark and total salary replace both the bean's
                        // values and the displayed ones, discarding manual edits.
                        if (!result.isError() && result.getData() != null) {
                            mBean.setMark(result.getData().getMark());
                            mBean.setAmount(result.getData().getTotal_salary());
                            tvExpendDetailMark.setText(DefaultUtil.getString(mBean.getMark(), ""));
                            tvExpendDetailAmount.setText(NumberUtils.saveTwo(result.getData().getTotal_salary()));
                        }
                    }
                });

    }

    @OnClick({R.id.ll_back,
            R.id.tv_expend_detail_mark,
            R.id.tv_expend_detail_date,
            R.id.tv_title_right,
            R.id.rl_expend_detail_clerk,
            R.id.rl_expend_detail_period,
            R.id.ll_expend_detail_amount

    })
    public void onViewClicked(View view) {
        // Routes each bound view's click to its action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_expend_detail_date:
                mCalendar.showPopupWindow(tvExpendDetailDate, this);
                break;
            case R.id.ll_expend_detail_amount:
                showInputPriceDialog();
                break;
            case R.id.tv_expend_detail_mark:
                showInputMarkDialog();
                break;
            case R.id.tv_title_right:
                addOrSaveExpend();
                break;
            case R.id.rl_expend_detail_period:
                // The range dialog is shown with an empty fragment tag.
                mDatePickerDialog.show(this.getSupportFragmentManager(), "");
                break;
            case R.id.rl_expend_detail_clerk:
                // The picker opens only after staff have loaded.
                if (mClerks.size() > 0) {
                    mClerkPicker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证后保存或添加账单
     */
    private void addOrSaveExpend() {
        // Checks run in order (category, date, then clerk and period for wages), and the first
        // failure shows a message and stops the save.
        if (TextUtils.isEmpty(mBean.getType())) {
            showMsg("请选择一个类别！");
            return;
        }
        if (mBean.getAction_time() == 0) {
            showMsg("请选择一个日期！");
            return;
        }
        if (TYPE_WAGE.equals(mBean.getType())) {
            if (mBean.getUser_id() == 0) {
                showMsg("请选择店员！");
                return;
            } else if (mBean.getBegin_time() == 0) {
                showMsg("请选择发放日期！");
                return;
            }
        }
        // Picture URLs are joined with a leading comma that is then dropped, skipping the add
        // button; for example, [a, b, add] gives ",a,b", stored as "a,b", and no pictures gives
        // "".
        StringBuffer imgs = new StringBuffer();
        for (PictureAddBean picture : mPictures) {
            if (picture.getItemType() != 1) { continue; }
            imgs.append(",").append(picture.getPicUrl());
        }
        if (!TextUtils.isEmpty(imgs)) {
            mBean.setImages(imgs.substring(1));
        } else {
            mBean.setImages("");
        }
        mLoadingDialog.showLoading("清稍等～");
        // The save button stays disabled until a response or error arrives, which blocks duplicate
        // submissions.
        tvTitleRight.setEnabled(false);
        // The bean's spending_id is sent along with all edited fields.
        NetApi.getInstance().moduleOne()
                .addSpending(mBean.getSpending_id(),
                        mBean.getAction_time(),
                        mBean.getType(),
                        mBean.getAmount(),
                        mBean.getMark(),
                        mBean.getImages(),
                        mBean.getUser_id(),
                        mBean.getBegin_time(),
                        mBean.getEnd_time()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the loading dialog closes and save becomes available again so
                        // the user can retry.
                        mLoadingDialog.dismissLoadingSoon("");
                        tvTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvTitleRight.setEnabled(true);
                        // An error result leaves the screen open with the save button re-enabled.
                        if (result.isError()) { return; }
                        // Interested screens are told to refresh before this one closes.
                        EventBus.getDefault().post(new EventTags.ReportClerkRefresh());
                        showMsg("保存成功");
                        finish();
                    }
                });
    }

    /**
     * 显示金额输入框
     */
    private void showInputPriceDialog() {
        // Input accepts decimal numbers and is prefilled with the current amount, for example
        // "12.5". Empty input stores 0, and the display always goes through saveTwo.
        new MaterialDialog.Builder(this).title("金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mBean.getAmount()),
                        "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (TextUtils.isEmpty(input)) {
                                    mBean.setAmount(0d);
                                } else {
                                    mBean.setAmount(NumberUtils.stringToDouble(input.toString()));
                                }
                                tvExpendDetailAmount.setText(String.format("%s", NumberUtils.saveTwo(mBean.getAmount())));
                            }
                        })
                .show();
    }

    /**
     * 显示备注输入框
     */
    private void showInputMarkDialog() {
        // The hint is fixed and the prefill is the current mark. Empty input clears the mark to
        // null, which then displays as an empty string.
        new MaterialDialog.Builder(this)
                .title("备注")
                .input("请输入备注",
                        DefaultUtil.getString(mBean.getMark(), ""),
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (TextUtils.isEmpty(input)) {
                                    mBean.setMark(null);
                                } else {
                                    mBean.setMark(input.toString());
                                }
                                tvExpendDetailMark.setText(DefaultUtil.getString(mBean.getMark(), ""));
                            }
                        })
                .show();
    }

    /**
     * 选择图片
     *
     * @param reqCode 列表项数量上限（含添加按钮前的图片）
     */
    private void selectImg(int reqCode) {
        // mPictures includes the add button, so a size above 5 means five pictures already exist;
        // for example, size 6 shows the toast. Otherwise the selector allows 6 minus size, so size
        // 1 allows 5 and size 3 allows 4, keeping the total at five pictures.
        if (mPictures.size() > reqCode) {
            ToastUtils.showSingleToast("只能选择5张图片！");
            return;
        }
        PictureSelectorUtil.getInstance()
                .chooseMultiImage(this, 6 - mPictures.size())
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> urls) {
                        // Selected URLs are handed to the activity's own handler.
                        ExpendDetailActivity.this.selectionPictures(urls);
                    }
                });
    }

    private void toPreview(List<PictureAddBean> pictures, int position) {
        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast relies on mPictures being the ArrayList created in initRecycler. The whole
        // list, add button included, is sent along with the tapped index.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) pictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // The edited list comes back through onActivityResult with this same request code.
        startActivityForResult(intent, REQ_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the preview replaces the list. The returned list replaces the
        // current one wholesale, so pictures removed in preview are dropped here too.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_PREVIEW) {
                Bundle extras = data.getExtras();
                List<PictureAddBean> pictures = extras.getParcelableArrayList("pictures");
                mPictures.clear();
                mPictures.addAll(pictures);
                mPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择图片回调
     */
    private void selectionPictures(List<String> result) {
        // A null result is ignored. New pictures are inserted at the front, so the add button
        // stays last.
        if (result == null) { return; }
        List<PictureAddBean> data = new ArrayList<>();
        for (String url : result) {
            data.add(new PictureAddBean(1, url));
        }
        mPictures.addAll(0, data);
        mPicAdapter.notifyDataSetChanged();
    }

}
