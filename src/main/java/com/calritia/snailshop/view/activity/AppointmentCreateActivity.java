/*
 * Creates a new appointment or edits an existing one. It gathers a customer (a member, a SanKe
 * non-member or a scanned member code), a pet, an appointment type, optional products and service
 * projects, a performer, a date, a start time and a duration, then hands the result to
 * AppointmentCreatePresenterImpl to save, confirm or refuse. Loading runs as a chain of presenter
 * callbacks: initData asks for types, showTypes asks for the task in edit mode,
 * onGetClerkListResult asks for available times, and updateAvailableTime asks for durations. The
 * globalTask field is the shared record that each submit path fills from mDay, mTime, mDuration,
 * mUserId and the product and project lists just before sending. Picker screens report back
 * through onActivityResult, keyed by the REQ_* codes, and Flutter project selections arrive
 * through an EventBus subscription that lives from init to onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.activity.ChooseSanKeActivity;
import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.contract.AppointmentCreateContract;
import com.calritia.snailshop.customview.OldCalendarPopup;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.AppointmentCreatePresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PhoneUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.AppointmentProductAdapter;
import com.calritia.snailshop.view.adapter.AppointmentTypeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.mvvm.ui.adapter.AppointmentServiceAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 预约创建
 */
public class AppointmentCreateActivity extends BaseNewActivity implements AppointmentCreateContract.AppointmentCreateView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_header_apm_switch)
    ImageView ivHeaderApmSwitch;
    /**
     * Customer-choice buttons. This panel is visible until a customer is set; then showMemberInfo,
     * setSanKeInfo or showTask hide it and show llHeaderApmStatus, and resetChosen swaps them
     * back.
     */
    @BindView(R.id.ll_header_apm_choose)
    LinearLayout llHeaderApmChoose;
    @BindView(R.id.tv_header_apm_name)
    TextView tvHeaderApmName;
    @BindView(R.id.tv_header_apm_phone)
    TextView tvHeaderApmPhone;
    @BindView(R.id.tv_header_apm_phone_back)
    TextView tvHeaderApmPhoneBack;
    @BindView(R.id.tv_header_apm_info_title)
    TextView tvHeaderApmInfoTitle;
    @BindView(R.id.tv_header_apm_info_content)
    TextView tvHeaderApmInfoContent;
    @BindView(R.id.tv_header_apm_pet_name)
    TextView tvHeaderApmPetName;
    @BindView(R.id.tv_header_apm_pet_kind)
    TextView tvHeaderAPmPetKind;
    @BindView(R.id.tv_header_apm_pet_birthday)
    TextView tvHeaderApmPetBirthday;
    @BindView(R.id.tv_header_apm_pet_color)
    TextView tvHeaderApmPetColor;
    @BindView(R.id.tv_header_apm_pet_weight)
    TextView tvHeaderApmPetWeight;
    @BindView(R.id.tv_header_apm_pet_mark)
    TextView tvHeaderApmPetMark;
    @BindView(R.id.tv_header_apm_pet_sterilization)
    TextView tvHeaderApmPetSterilization;
    @BindView(R.id.ll_header_apm_status)
    LinearLayout llHeaderApmStatus;
    /**
     * Made visible by showRestDayTips only when the presenter reports a non-empty rest-day text.
     */
    @BindView(R.id.tv_rest_day_tips)
    TextView tvRestDayTips;
    @BindView(R.id.rv_apm_type)
    RecyclerView rvApmType;
    /**
     * Product grid whose last row is a blank ProductBean (product_id 0) acting as the add button.
     * initView, setProducts and showTask each re-append that blank row after filling the list.
     */
    @BindView(R.id.rv_apm_product)
    RecyclerView rvApmProduct;
    @BindView(R.id.ll_apm_product)
    LinearLayout llApmProduct;
    @BindView(R.id.ll_apm_service)
    LinearLayout llApmService;
    @BindView(R.id.tv_apm_service_title)
    TextView tvApmServiceTitle;
    @BindView(R.id.tv_apm_service_add)
    TextView tvApmServiceAdd;
    @BindView(R.id.rv_apm_service)
    RecyclerView rvApmService;
    @BindView(R.id.tv_apm_service_user)
    TextView tvApmServiceUser;
    @BindView(R.id.tv_apm_date)
    TextView tvApmDate;
    @BindView(R.id.tv_apm_begin_time)
    TextView tvApmBeginTime;
    @BindView(R.id.tv_apm_duration)
    TextView tvApmDuration;
    @BindView(R.id.ed_apm_mark)
    EditText edApmMark;
    @BindView(R.id.btn_apm_confirm)
    Button btnApmConfirm;
    /**
     * Accept/refuse bar. showTask shows it in place of btnApmConfirm only when the loaded task has
     * status 4.
     */
    @BindView(R.id.ll_apm_create_bottom)
    LinearLayout llApmCreateBottom;
    @BindView(R.id.btn_apm_create_accept)
    Button btnApmCreateAccept;
    @BindView(R.id.btn_apm_create_refuse)
    Button btnApmCreateRefuse;

    /**
     * Request codes passed to startActivityForResult or to presenter helpers; onActivityResult
     * switches on them to route each returned Intent.
     */
    private final int REQ_VIP = 0;
    private final int REQ_SANKE = 1;
    private final int REQ_PET = 2;
    private final int REQ_PRODUCT = 3;
    private final int REQ_CODE_SCAN = 4;
    private final int REQ_ADD_STOCK = 5;
    private final int REQ_REFUSE = 6;
    /**
     * True in edit mode, set in showTypes. While true, updateAvailableTime keeps the start time
     * loaded from the task instead of auto-picking the first free slot.
     */
    private boolean isInitData = false;


    private List<AppointmentTypeBean> mTypeList;
    private AppointmentTypeAdapter mTypeAdapter;
    private List<ProductBean> mProductList;
    private AppointmentProductAdapter mProductAdapter;
    private List<TaskProjectEntity> mProjectList;
    private AppointmentServiceAdapter mProjectAdapter;
    /**
     * Row index of the last product child click, recorded even for the blank row. addStock and
     * calStock read it to find the product again after StockActivity returns.
     */
    private int mCurrentProductPosition;
    // 服务人员选择
    private OptionsPickerView<ShopsBean> mPerformerPicker;
    private List<ShopsBean> mPerformers;
    // 预约时间选择
    private OptionsPickerView<TaskAvailableTimeBean> mTimePicker;
    private List<TaskAvailableTimeBean> mTimes;
    // 预约时长选择
    private OptionsPickerView<TaskAvailableTimeBean> mDurationPicker;
    private List<TaskAvailableTimeBean> mDurations;
    // 选择的服务人员id
    private int mUserId;
    // 预约日期
    private int mDay;
    // 预约时间
    private String mTime;
    // 预约时长
    private String mDuration;
    // 日历选择
    private OldCalendarPopup mCalendar;

    /**
     * Positive when started through startForEdit with a "task_id" extra; 0 means create mode. It
     * selects the title, the load path and the result handling in onSaveSuccess.
     */
    private int mTaskId;//编辑模式

    /**
     * Replaced wholesale by showTask, resetChosen and setSanKeInfo (when a member was set).
     * Otherwise it is filled field by field as the customer, pet and schedule are chosen.
     */
    private GlobalTaskBean globalTask = new GlobalTaskBean();
    private AppointmentCreatePresenterImpl mPresenter;

    /**
     * Opens this screen in edit mode for taskId. On a successful save, onSaveSuccess returns
     * RESULT_OK with the same "task_id" to the caller's requestCode.
     */
    public static void startForEdit(Activity activity, int taskId, int requestCode) {
        Intent intent = new Intent(activity, AppointmentCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("task_id", taskId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens create mode with a pet id under "ID". showTypes reads it after the types arrive and
     * asks the presenter for that pet's details.
     */
    public static void petStart(Context context, int petId) {
        Intent intent = new Intent(context, AppointmentCreateActivity.class);
        intent.putExtra("ID", petId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        mPresenter = new AppointmentCreatePresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_appointment_create;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Guarded because greenrobot EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no extras, mTaskId stays 0 and the screen runs in create mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTaskId = bundle.getInt("task_id", 0);
        }

        // initView must run first: it creates the lists, adapters, pickers and calendar that
        // initEvent attaches listeners to, and that the presenter callbacks started by initData
        // fill.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white_background), 0);
        titleName.setText(mTaskId > 0 ? "编辑预约" : getString(R.string.appointment_create));


        llHeaderApmChoose.setVisibility(View.VISIBLE);
        llHeaderApmStatus.setVisibility(View.GONE);
        mTypeList = new ArrayList<>();
        // A SunMi T1 device gets twice the columns: 8 type columns instead of 4, and 4 product
        // columns instead of 2 below.
        rvApmType.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 8 : 4));
        rvApmType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.transparent)
                .build());
        mTypeAdapter = new AppointmentTypeAdapter(mTypeList);
        mTypeAdapter.bindToRecyclerView(rvApmType);
        mProductList = new ArrayList<>();
        // Blank add row; its product_id of 0 is what the item click listener checks to open the
        // goods chooser.
        mProductList.add(new ProductBean());
        rvApmProduct.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 4 : 2));
        rvApmProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.transparent)
                .build());
        mProductAdapter = new AppointmentProductAdapter(mProductList);
        mProductAdapter.bindToRecyclerView(rvApmProduct);
        mProjectList = new ArrayList<>();
        mProjectAdapter = new AppointmentServiceAdapter(mProjectList);
        rvApmService.setLayoutManager(new LinearLayoutManager(mContext));
        rvApmService.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.transparent)
                .build());
        mProjectAdapter.bindToRecyclerView(rvApmService);
        mCalendar = new OldCalendarPopup(this);
        mPerformers = new ArrayList<>();
        // Choosing a performer clears the start time and duration, because both depend on the
        // performer, then requests that performer's free slots on mDay. The size check ignores an
        // index beyond the current list.
        mPerformerPicker = getPicker((options1, option2, options3, v) -> {
            if (options1 >= mPerformers.size()) {
                return;
            }
            mUserId = mPerformers.get(options1).getUser_id();
            resetTime();
            tvApmServiceUser.setText(DefaultUtil.getString(mPerformers.get(options1).getPickerViewText()));
            mPresenter.getAvailableTime(mTaskId, mUserId, mDay);
        }, "选择服务人员");
        mTimes = new ArrayList<>();
        // A new start time triggers a duration request; durations also depend on the chosen
        // projects, so mProjectList is sent along.
        mTimePicker = getPicker((options1, option2, options3, v) -> {
            if (options1 >= mTimes.size()) {
                return;
            }
            mTime = mTimes.get(options1).getTime_long();
            tvApmBeginTime.setText(DefaultUtil.getString(mTime));
            mPresenter.getAvailableTimeDuration(mTaskId, mUserId, mDay, mTime, mProjectList);
        }, "选择开始时间");
        mDurations = new ArrayList<>();
        // Picking a duration only stores it; nothing else depends on it until submit.
        mDurationPicker = getPicker((options1, option2, options3, v) -> {
            if (options1 >= mDurations.size()) {
                return;
            }
            mDuration = mDurations.get(options1).getTime_long();
            tvApmDuration.setText(DefaultUtil.getString(mDuration));
        }, "选择预约时长");
        // Defaults the date to today, shown as yyyy/MM/dd, with mDay holding the same day as a
        // yyyyMMdd integer.
        tvApmDate.setText(DataUtils.stampToDate("yyyy/MM/dd", DataUtils.NowSecondStamp()));
        mDay = NumberUtils.stringToInt(DataUtils.stampToDate("yyyyMMdd", DataUtils.NowSecondStamp()));
    }

    private void initEvent() {
        // Type changes are locked when the loaded task has opt_user_id -1. This is the same
        // condition under which showTask hides the customer switch and shows the cannot-change
        // notice.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (globalTask != null && globalTask.getOpt_user_id() == -1) {
                return;
            }

            int chosenPosition = mTypeAdapter.getChosenPosition();
            // 重复选择
            if (position == chosenPosition) {
                return;
            }
            mTypeAdapter.choose(position);
            adapter.notifyDataSetChanged();
            // 数据联动
            syncServiceType(mTypeList.get(position));
        });

        // Only the blank add row (product_id 0) opens the chooser, which receives the products
        // already picked. Its result comes back under REQ_PRODUCT to setProducts.
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mProductList.get(position).getProduct_id() != 0) {
                return;
            }
            ArrayList<ProductBean> chosenList = new ArrayList<>();
            for (ProductBean bean : mProductList) {
                if (bean.getProduct_id() > 0) {
                    chosenList.add(bean);
                }
            }
            GoodsChooseActivity.startForResult(this, 0, chosenList, false, REQ_PRODUCT);
        });
        // The position is stored before the blank-row check, so addStock and calStock later act on
        // the row that was tapped.
        mProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProductBean bean = mProductList.get(position);
            mCurrentProductPosition = position;
            if (bean.getProduct_id() <= 0) {
                return;
            }
            int viewId = view.getId();
            int chosenNumber = bean.getChosenNumber();
            switch (viewId) {
                case R.id.iv_item_apm_product_num_add:
                    // stocks holds what remains after the chosen count, so it drops by one per
                    // add. Server items (is_server != 0) skip the check. With stocks at 0 nothing
                    // remains, so the stock prompt shows instead of adding.
                    if (bean.getStocks() <= 0 && bean.getIs_server() == 0) {
                        addStock("'" + bean.getName() + "'库存不足，是否去增加库存?");
                        return;
                    }
                    chosenNumber += 1;
                    bean.setChosenNumber(chosenNumber);
                    bean.setStocks(bean.getStocks() - 1);
                    break;
                // When the count would drop to 0 the row is removed instead: a count of 1 minus
                // one gives 0, and the bean leaves the list. A full notifyDataSetChanged is used
                // because later rows shift position.
                case R.id.iv_item_apm_product_num_minus:
                    chosenNumber -= 1;
                    if (chosenNumber <= 0) {
                        mProductList.remove(position);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    bean.setChosenNumber(chosenNumber);
                    // Gives back the one unit the add branch took from stocks, so chosen count
                    // plus stocks stays constant.
                    bean.setStocks(bean.getStocks() + 1);
                    break;
            }
            adapter.notifyItemChanged(position);
        });

        // Only the check view inside a project row is handled; checkProject decides whether to
        // remove the project or inspect it.
        mProjectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_item_as_check:
                    checkProject(position);
                    break;
                default:
                    break;
            }
        });

        // A calendar pick clears the time first, since free slots are per day. The date string is
        // turned into a seconds stamp, then formatted back into mDay and the yyyy/MM/dd label, and
        // times are re-requested.
        mCalendar.setOnMyItemClickListener(date -> {
            try {
                resetTime();
                long lTime = NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy-MM-dd", date));
                mDay = NumberUtils.stringToInt(DataUtils.stampToDate("yyyyMMdd", lTime));
                tvApmDate.setText(DataUtils.stampToDate("yyyy/MM/dd", lTime));
                mPresenter.getAvailableTime(mTaskId, mUserId, mDay);
            } catch (Exception e) {

            } finally {
                mCalendar.dismiss();
            }
        });
    }

    private void initData() {
        // Only the types are requested here; showTypes starts every other load step.
        mPresenter.getTypes();
    }

    /**
     * 重置时间
     */
    private void resetTime() {
        // With mTime null, confirm shows the choose-time message, and with the lists emptied the
        // time and duration rows report no slots, until a fresh request refills them.
        mTime = null;
        mDuration = null;
        tvApmBeginTime.setText("");
        tvApmDuration.setText("");
        mTimes.clear();
        mDurations.clear();
    }

    /**
     * Non-package projects (server_product_type null or not 1) are removed at once and durations
     * recomputed. A package whose project_edit is not 1 opens its detail page instead. A package
     * with project_edit 1 asks first and is removed only on button 1.
     */
    private void checkProject(int position) {
        TaskProjectEntity entity = mProjectList.get(position);
        if (entity.getServer_product_type() == null || entity.getServer_product_type() != 1) {
            mProjectList.remove(position);
            mProjectAdapter.notifyDataSetChanged();
            mPresenter.getAvailableTimeDuration(mTaskId, mUserId, mDay, mTime, mProjectList);
            return;
        }
        if (entity.getProject_edit() == null || entity.getProject_edit() != 1) {
            toCheckPackage(entity);
            return;
        }

        CommonTipDialog.builder()
                .title("温馨提示")
                .content(String.format("当前预约%s%s不存在或已被修改，请重新添加", entity.getName(), entity.getServer_product_type() == 1 ? "套餐" : "项目"))
                .btnClick((which, text) -> {
                    if (which != 1) {
                        return;
                    }
                    mProjectList.remove(position);
                    mProjectAdapter.notifyDataSetChanged();
                    mPresenter.getAvailableTimeDuration(mTaskId, mUserId, mDay, mTime, mProjectList);
                }).build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * First load step. In edit mode the task is fetched, and isInitData keeps its stored time. In
     * create mode the prebook status is fetched instead. The rest-day tip is requested in both
     * cases.
     */
    @Override
    public void showTypes(List<AppointmentTypeBean> list) {
        mTypeList.addAll(list);
        mTypeAdapter.notifyDataSetChanged();
        if (mTaskId > 0) {
            mPresenter.getTask(mTaskId);
            isInitData = true;
        } else {
            mPresenter.getPrebookStatus();
            isInitData = false;
        }

        mPresenter.getRestDay();

        // The pet id that petStart puts under "ID"; 0 means no pet was passed.
        int id = getIntent().getIntExtra("ID", 0);
        if (id != 0) {
            mPresenter.getPetDetailsInfo(id);
        }
    }

    /**
     * Builds an empty wheel picker with row 0 preselected. Its data is supplied later by setPicker
     * in onGetClerkListResult, updateAvailableTime and updateAvailableDuration.
     */
    private OptionsPickerView getPicker(OnOptionsSelectListener listener, String title) {
        return new OptionsPickerBuilder(this, listener)
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)//设置字体大小
                .setSelectOptions(0)//默认选中项
                .setTitleText(title)
                .build();
    }

    /**
     * 同步服务类型的数据,服务项目
     */
    private void syncServiceType(AppointmentTypeBean typeBean) {
        mProjectList.clear();
        mProjectAdapter.notifyDataSetChanged();
        if (typeBean.getType() != 5 && typeBean.getType() != 1 && typeBean.getType() != 9) {
            llApmService.setVisibility(View.GONE);
            return;
        }
        llApmService.setVisibility(View.VISIBLE);
        if (typeBean.getServerType() == 1) {
            tvApmServiceTitle.setText("服务套餐");
            tvApmServiceAdd.setText("+点击选择服务套餐");
        } else {
            tvApmServiceTitle.setText("服务项目");
            tvApmServiceAdd.setText("+点击选择服务项目");
        }
    }

    /**
     * One ButterKnife click handler for every listed header, schedule and submit view, dispatched
     * by view id.
     */
    @OnClick({R.id.btn_back, R.id.ll_header_apm_scan, R.id.ll_header_apm_status, R.id.ll_header_apm_sanke,
            R.id.btn_header_apm_choose_member,
            R.id.iv_header_apm_switch, R.id.tv_header_apm_phone, R.id.tv_header_apm_phone_back,
            R.id.ll_apm_service_user, R.id.ll_apm_date,
            R.id.ll_apm_begin_time, R.id.tv_apm_service_add, R.id.ll_apm_duration, R.id.btn_apm_confirm,
            R.id.btn_apm_create_accept, R.id.btn_apm_create_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_header_apm_phone_back:
                showBackPhoneDialog();
                break;
            case R.id.tv_header_apm_phone:
                showPhoneDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_header_apm_choose_member:
                Intent memberIntent = new Intent(AppointmentCreateActivity.this, VipListActivity.class);
                memberIntent.putExtra("choseMode", 1);
                startActivityForResult(memberIntent, REQ_VIP);
                break;
            case R.id.ll_header_apm_sanke:
                ChooseSanKeActivity.startForResult(this, false, REQ_SANKE);
                break;
            case R.id.ll_header_apm_scan:
                mPresenter.toScan(this, REQ_CODE_SCAN);
                break;
            // Clears the chosen customer and pet unless the task is locked by opt_user_id -1.
            case R.id.iv_header_apm_switch:
                if (globalTask != null && globalTask.getOpt_user_id() == -1) {
                    return;
                }
                resetChosen();
                break;
            case R.id.ll_header_apm_status:
                toMemberDetail();
                break;
            case R.id.ll_apm_service_user:
                mPerformerPicker.show();
                break;
            case R.id.ll_apm_date:
                mCalendar.showPopupWindow(btnBack, this);
                break;
            case R.id.ll_apm_begin_time:
                // Both pickers open only when their lists hold data. The lists are empty after
                // resetTime or when the server returned no slots.
                if (!ArrayUtil.isNotNullAndEmpty(mTimes)) {
                    showMsg("暂无可选择时段");
                    return;
                }
                mTimePicker.show();
                break;
            case R.id.ll_apm_duration:
                if (!ArrayUtil.isNotNullAndEmpty(mDurations)) {
                    showMsg("暂无可选择时段");
                    return;
                }
                mDurationPicker.show();
                break;
            case R.id.tv_apm_service_add:
                toChoosePackage();
                break;
            case R.id.btn_apm_confirm:
                // The start moment is parsed from mDay, a space and mTime with pattern yyyyMMdd
                // HH:mm; for example mDay followed by " 09:30". A start earlier than now sends
                // saveTask(true), which asks before saving, and a parse failure shows the
                // time-parse message.
                try {
                    if (mTime == null) {
                        showMsg("请选择预约时段");
                        return;
                    }
                    long nowTime = DataUtils.NowSecondStamp();
                    long startTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyyMMdd HH:mm", mDay + " " + mTime));
                    saveTask(startTime < nowTime);
                } catch (Exception e) {
                    showMsg("时间解析错误");
                }
                break;
            // Accept and refuse are reachable only from the status-4 bar, and both methods check
            // status 4 again.
            case R.id.btn_apm_create_accept:
                checkConfirmTask();
                break;
            case R.id.btn_apm_create_refuse:
                checkRefuseTask();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转会员详情
     */
    private void toMemberDetail() {
        // Detail opens only in edit mode for a real member; a SanKe customer carries member_id -1
        // and is skipped.
        if (mTaskId <= 0 || globalTask == null || globalTask.getMember_id() <= 0) {
            return;
        }
        Intent intent = new Intent(AppointmentCreateActivity.this, VipDetailMsgActivity.class);
        intent.putExtra("memberId", globalTask.getMember_id());
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    private void showPhoneDialog() {
        if (mTaskId <= 0 || globalTask == null) {
            return;
        }

        // Calling requires GetActualValues.checkShopPower("2") to pass; otherwise the tap does
        // nothing.
        if (!GetActualValues.checkShopPower("2")) {
            return;
        }

        CommonTipDialog.builder()
                .title("温馨提示")
                .content(String.format("是否拨打电话：%s", globalTask.getCustomer_phone()))
                .btnClick((which, text) -> {
                    if (which != 1) {
                        return;
                    }
                    ActivityJump.callPhone(this, globalTask.getCustomer_phone());
                }).build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * 拨打备选电话
     */
    private void showBackPhoneDialog() {
        // The spare-phone call needs edit mode, a loaded member and a non-empty spare phone, plus
        // the same checkShopPower("2") check.
        if (mTaskId <= 0 || globalTask == null || globalTask.getMember() == null || TextUtils.isEmpty(globalTask.getMember().getSpare_phone())) {
            return;
        }

        if (!GetActualValues.checkShopPower("2")) {
            return;
        }

        CommonTipDialog.builder()
                .title("温馨提示")
                .content(String.format("是否拨打电话：%s", globalTask.getMember().getSpare_phone()))
                .btnClick((which, text) -> {
                    if (which != 1) {
                        return;
                    }
                    ActivityJump.callPhone(this, globalTask.getMember().getSpare_phone());
                }).build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * 拒绝预约
     */
    private void checkRefuseTask() {
        // Refusing works only on a status-4 task. Before refusing, the names of projects flagged
        // project_edit 1 are collected, each prefixed with "、".
        if (globalTask.getStatus() != 4) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList)) {
            for (TaskProjectEntity entity : mProjectList) {
                if (entity.getProject_edit() != null && entity.getProject_edit() == 1) {
                    // Integer.valueOf(1).equals also handles a null server_product_type, labelling
                    // such entries as projects rather than packages.
                    builder.append("、")
                            .append(entity.getName())
                            .append(Integer.valueOf(1).equals(entity.getServer_product_type()) ? "套餐" : "项目");
                }
            }
        }
        // 弹出提示
        if (!TextUtils.isEmpty(builder)) {
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(String.format("当前预约%s不存在或已被修改，请重新添加", builder.substring(1)))
                    .btnClick((which, text) -> {
                        if (which != 1) {
                            return;
                        }

                        // An iterator is used so entries can be removed while the list is
                        // traversed.
                        Iterator<TaskProjectEntity> it = mProjectList.iterator();
                        while (it.hasNext()) {
                            TaskProjectEntity entity = it.next();
                            if (entity.getProject_edit() != null && entity.getProject_edit() == 1) {
                                it.remove();
                            }
                        }
                        mProjectAdapter.notifyDataSetChanged();
                    }).build()
                    .show(getSupportFragmentManager(), "");
            return;
        }

        // Opens the reason screen; its "reason" extra returns under REQ_REFUSE and goes to
        // refuseTask.
        mPresenter.toRefuse(this, globalTask.getTask_id(), REQ_REFUSE);
    }

    /**
     * 检查预约状态,确认后成交预约
     */
    private void checkConfirmTask() {
        // Same status-4 gate and flagged-project cleanup as checkRefuseTask; only a clean list
        // leads to the confirm dialog.
        if (globalTask.getStatus() != 4) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList)) {
            for (TaskProjectEntity entity : mProjectList) {
                if (entity.getProject_edit() != null && entity.getProject_edit() == 1) {
                    builder.append("、")
                            .append(entity.getName())
                            .append(Integer.valueOf(1).equals(entity.getServer_product_type()) ? "套餐" : "项目");
                }
            }
        }
        // 弹出提示
        if (!TextUtils.isEmpty(builder)) {
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(String.format("当前预约%s不存在或已被修改，请重新添加", builder.substring(1)))
                    .btnClick((which, text) -> {
                        if (which != 1) {
                            return;
                        }

                        Iterator<TaskProjectEntity> it = mProjectList.iterator();
                        while (it.hasNext()) {
                            TaskProjectEntity entity = it.next();
                            if (entity.getProject_edit() != null && entity.getProject_edit() == 1) {
                                it.remove();
                            }
                        }
                        mProjectAdapter.notifyDataSetChanged();
                    }).build()
                    .show(getSupportFragmentManager(), "");
            return;
        }

        // The task is confirmed only after the positive button, which calls confirmTask.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否要确认此预约任务 ?")
                .negativeText("取消")
                .positiveText("确认")
                .onPositive((dialog, which) -> confirmTask())
                .show();

    }

    /**
     * 成交
     */
    private void confirmTask() {

        // Rebuilds task_products from rows with product_id above 0 and a positive count, which
        // leaves out the blank add row. Unlike saveTask, it leaves the loaded type and task_id
        // untouched.
        if (globalTask.getTask_products() == null) {
            globalTask.setTask_products(new ArrayList<>());
        }
        globalTask.getTask_products().clear();
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            for (ProductBean bean : mProductList) {
                if (bean.getProduct_id() > 0 && bean.getChosenNumber() > 0) {
                    GlobalTaskBean.TaskProduct taskProduct = new GlobalTaskBean.TaskProduct();
                    taskProduct.setNum(bean.getChosenNumber());
                    taskProduct.setProduct(bean);
                    globalTask.getTask_products().add(taskProduct);
                }
            }
        }
        if (globalTask.getTask_projects() == null) {
            globalTask.setTask_projects(new ArrayList<>());
        }
        globalTask.getTask_projects().clear();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList)) {
            globalTask.getTask_projects().addAll(mProjectList);
        }
        // The users list is replaced with a single entry only when a performer is chosen; with
        // mUserId 0 the loaded users stay.
        if (mUserId > 0) {
            ShopsBean shopsBean = new ShopsBean();
            shopsBean.setUser_id(mUserId);
            globalTask.setUsers(new ArrayList<>());
            globalTask.getUsers().add(shopsBean);
        }

        globalTask.setDay(mDay);
        globalTask.setFrom_clock(mTime);
        globalTask.setTime_long(mDuration);
        globalTask.setMark(edApmMark.getText().toString());

        mPresenter.confirmTask(globalTask);
    }

    /**
     * The projects go through Gson into a list of plain maps so the Flutter page gets map data.
     * memberId is clamped with Math.max, so a SanKe member_id of -1 is sent as 0.
     */
    private void toCheckPackage(TaskProjectEntity entity) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", entity.getTask_project_id());
        params.put("memberId", Math.max(globalTask.getMember_id(), 0));
        Gson gson = GsonFactory.getSingletonGson();
        String sourceStrArray = gson.toJson(mProjectList);
        List<Map<String, Object>> taskProjects = gson.fromJson(sourceStrArray, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        params.put("taskProjects", taskProjects);
        ActivityJump.toFlutterActivity("appointment_package_detail", params, -1);
    }

    private void toChoosePackage() {
        // Projects are picked per pet, so a customer pet name must be set first. The chosen
        // projects come back later through chooseTaskProject.
        if (TextUtils.isEmpty(globalTask.getCustomer_pet_name())) {
            showMsg("请先设置顾客信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("petId", globalTask.getMember_pet_id());
        params.put("memberId", Math.max(globalTask.getMember_id(), 0));
        // Type and serverType come from the currently chosen row of the type grid.
        params.put("type", mTypeList.get(mTypeAdapter.getChosenPosition()).getType());
        params.put("serverType", mTypeList.get(mTypeAdapter.getChosenPosition()).getServerType());
        Gson gson = GsonFactory.getSingletonGson();
        String sourceStrArray = gson.toJson(mProjectList);
        List<Map<String, Object>> taskProjects = gson.fromJson(sourceStrArray, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        params.put("taskProjects", taskProjects);
        ActivityJump.toFlutterActivity("appointment_package_list", params, -1);
    }

    /**
     * Runs on the main thread because it updates the adapter. The list is replaced wholesale, and
     * durations are recomputed since they depend on the projects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseTaskProject(EventTags.TaskProjectChoose taskProjectChoose) {
        mProjectList.clear();
        mProjectList.addAll(taskProjectChoose.getList());
        mProjectAdapter.notifyDataSetChanged();
        mPresenter.getAvailableTimeDuration(mTaskId, mUserId, mDay, mTime, mProjectList);
    }

    private void resetChosen() {
        // A fresh GlobalTaskBean drops every customer, pet and member id. The projects, which were
        // picked with that member's and pet's ids, are cleared too.
        globalTask = new GlobalTaskBean();
        tvHeaderApmName.setText(R.string.default_data);
        tvHeaderApmPhone.setText(R.string.default_data);
        tvHeaderApmPhoneBack.setText(R.string.default_data);
        tvHeaderApmInfoTitle.setText(R.string.default_data);
        tvHeaderApmInfoContent.setText(R.string.default_data);
        llHeaderApmChoose.setVisibility(View.VISIBLE);
        llHeaderApmStatus.setVisibility(View.GONE);
        tvHeaderApmPetName.setText("宠物：");
        tvHeaderAPmPetKind.setText("品种：");
        tvHeaderApmPetBirthday.setText("生日：");
        tvHeaderApmPetColor.setText("颜色：");
        tvHeaderApmPetWeight.setText("体重：");
        tvHeaderApmPetMark.setText("备注：");
        tvHeaderApmPetSterilization.setText("绝育：");
        mProjectList.clear();
        mProjectAdapter.notifyDataSetChanged();
    }

    /**
     * Result of ChoosePetActivity, opened by showMemberInfo when a member has more than one pet. A
     * missing extra leaves bean null, and the resulting exception is caught and logged, possibly
     * after only part of the header was filled.
     */
    private void setMemberPetInfo(Intent data) {

        VipBean.MembersBean.PetsBean bean = data.getParcelableExtra("member_pet_info");
        try {
            globalTask.setMember_pet_id(bean.getMember_pet_id());
            globalTask.setCustomer_pet_name(bean.getName());
            globalTask.setCustomer_pet_sex(bean.getSex());
            globalTask.setCustomer_pet_species(bean.getSpecies_info() == null ? "" : bean.getSpecies_info().getName());
            globalTask.setCustomer_pet_species_id(bean.getSpecies_id());
            globalTask.setCustomer_pet_kind(bean.getSpecies_info() == null ? 0 : bean.getSpecies_info().getPid());
            tvHeaderApmPetName.setText(String.format("宠物: %s", bean.getName()));
            tvHeaderAPmPetKind.setText(String.format("品种：%s", bean.getSpecies_info() == null ? "" : bean.getSpecies_info().getName()));
            // The birthday is shown only when birth_year_day is positive; otherwise the label is
            // left blank.
            tvHeaderApmPetBirthday.setText(String.format("生日：%s", bean.getBirth_year_day() > 0
                    ? DataUtils.stampToDate("yyyy/MM/dd", bean.getBirthday()) : ""));
            tvHeaderApmPetColor.setText(String.format("颜色：%s", bean.getColor()));
            tvHeaderApmPetWeight.setText(String.format("体重：%s kg", bean.getWeight()));
            tvHeaderApmPetMark.setText(String.format("备注：%s", bean.getMark()));
            tvHeaderApmPetSterilization.setText(String.format("绝育：%s", bean.getIs_sterilization() == 0 ? "未绝育" : "已绝育"));
        } catch (Exception e) {
            DebugTips.e("设置会员宠物", e.getMessage());
        }
    }

    /**
     * 散客列表点击后
     */
    private void setSanKeInfo(Intent data) {
        String memberName = data.getStringExtra("memberName");
        String phone = data.getStringExtra("phone");
        String petName = data.getStringExtra("petName");
        int petSex = data.getIntExtra("petSex", 1);
        int petKind = data.getIntExtra("petKind", 0);
        String petSpeciesName = data.getStringExtra("petSpeciesName");
        int petSpeciesId = data.getIntExtra("petSpeciesId", 0);

        tvHeaderApmName.setText(memberName);
        tvHeaderApmPhone.setText(String.format("电话: %s", phone));
        tvHeaderApmPhoneBack.setText(String.format("备用电话：%s", ""));
        tvHeaderApmInfoTitle.setText("无会员卡");
        tvHeaderApmInfoContent.setText("无会员折扣");

        llHeaderApmChoose.setVisibility(View.GONE);
        llHeaderApmStatus.setVisibility(View.VISIBLE);

        // A bean that already holds a member or member pet is replaced, so those ids are not sent
        // along with non-member data.
        if (globalTask.getMember_id() > 0 || globalTask.getMember_pet_id() > 0) {
            globalTask = new GlobalTaskBean();
        }
        // member_id -1 marks a non-member. onSaveSuccess tests it to offer adding the customer as
        // a member, and the Flutter params clamp it to 0.
        globalTask.setMember_id(-1);
        globalTask.setCustomer_name(memberName);
        globalTask.setCustomer_phone(phone);
        globalTask.setCustomer_pet_name(petName);
        globalTask.setCustomer_pet_species(petSpeciesName);
        globalTask.setCustomer_pet_species_id(petSpeciesId);
        globalTask.setCustomer_pet_sex(petSex);
        globalTask.setCustomer_pet_kind(petKind);

        tvHeaderApmPetName.setText(String.format("宠物: %s", petName));
        tvHeaderAPmPetKind.setText(String.format("品种：%s", petSpeciesName));
        tvHeaderApmPetBirthday.setText(String.format("生日：%s", ""));
        tvHeaderApmPetColor.setText(String.format("颜色：%s", ""));
        tvHeaderApmPetWeight.setText(String.format("体重：%s", ""));
        tvHeaderApmPetMark.setText(String.format("备注：%s", ""));
        tvHeaderApmPetSterilization.setText(String.format("绝育：%s", ""));
    }

    /**
     * Replaces the products with the chooser's result and re-appends the blank add row. A null
     * result leaves only the blank row.
     */
    private void setProducts(Intent data) {
        mProductList.clear();
        ArrayList<ProductBean> resultList = data.getParcelableArrayListExtra(GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT);
        if (resultList != null) {
            mProductList.addAll(resultList);
        }
        mProductList.add(new ProductBean());
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * The scanned code is read as MemberBean JSON, and only its member_id is used, to fetch full
     * details. Any parse error shows the member-load failure message.
     */
    private void parserScanResult(Intent data) {
        String qrcodeResult = data.getStringExtra("code");
        if (TextUtils.isEmpty(qrcodeResult)) {
            return;
        }
        Log.d("scan_result===>", qrcodeResult);
        MemberBean bean;
        try {
            bean = new Gson().fromJson(qrcodeResult, MemberBean.class);
            mPresenter.getMemberDetails(bean.getMember_id());
        } catch (Exception e) {
            showMsg("会员信息获取失败");
        }
    }

    /**
     * StockActivity returns the new total stock as text, while stocks holds what remains after the
     * chosen count. For example, "10" with 3 chosen stores 7.
     */
    private void calStock(Intent data) {
        int stock = Integer.parseInt(data.getStringExtra("stock"));
        ProductBean bean = mProductList.get(mCurrentProductPosition);
        bean.setStocks(stock - bean.getChosenNumber());
        mProductAdapter.notifyItemChanged(mCurrentProductPosition);
    }


    /**
     * Fills globalTask from the screen state, then saves. The type is set only when one is chosen
     * (position 0 or above).
     */
    private void saveTask(boolean isCreatePastTime) {
        // 类型
        if (mTypeAdapter.getChosenPosition() >= 0) {
            globalTask.setType(mTypeList.get(mTypeAdapter.getChosenPosition()).getType());
        }
        if (globalTask.getTask_products() == null) {
            globalTask.setTask_products(new ArrayList<>());
        }
        globalTask.getTask_products().clear();
        // 商品
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            for (ProductBean bean : mProductList) {
                if (bean.getProduct_id() > 0 && bean.getChosenNumber() > 0) {
                    GlobalTaskBean.TaskProduct taskProduct = new GlobalTaskBean.TaskProduct();
                    taskProduct.setNum(bean.getChosenNumber());
                    taskProduct.setProduct(bean);
                    globalTask.getTask_products().add(taskProduct);
                }
            }
        }
        if (globalTask.getTask_projects() == null) {
            globalTask.setTask_projects(new ArrayList<>());
        }
        globalTask.getTask_projects().clear();
        // 项目或套餐
        if (ArrayUtil.isNotNullAndEmpty(mProjectList)) {
            globalTask.getTask_projects().addAll(mProjectList);
        }
        // 服务人员
        if (mUserId > 0) {
            ShopsBean shopsBean = new ShopsBean();
            shopsBean.setUser_id(mUserId);
            globalTask.setUsers(new ArrayList<>());
            globalTask.getUsers().add(shopsBean);
        }
        // 开始时间
        globalTask.setDay(mDay);
        globalTask.setFrom_clock(mTime);
        globalTask.setTime_long(mDuration);
        globalTask.setMark(edApmMark.getText().toString());
        globalTask.setTask_id(mTaskId);

        // For a past start time this shows a dialog and returns; confirming calls saveTask(false),
        // which rebuilds the same data and then saves.
        if (isCreatePastTime) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("您的选择预约时间是过去的时间，是否确认创建预约？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        saveTask(false);
                    }).show();
            return;
        }

        mPresenter.save(globalTask);
    }

    /**
     * Offers to open StockActivity for the product at mCurrentProductPosition, gated by
     * checkShopPower("6"). The current remaining stock is passed as text, and the result returns
     * under REQ_ADD_STOCK to calStock.
     */
    private void addStock(String content) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.tips)
                .content(content)
                .positiveColorRes(R.color.color_theme)
                .negativeColorRes(R.color.color_theme)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {

                    if (!GetActualValues.checkShopPower("6")) {
                        showMsg("无修改库存权限，请联系店长开通");
                        return;
                    }

                    ProductBean bean = mProductList.get(mCurrentProductPosition);
                    Intent intent = new Intent(this, StockActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", bean.getName());
                    bundle.putString("image_url", bean.getHead_image() != null ? bean.getHead_image().getImage_url()
                            : null);
                    bundle.putString("stock", String.valueOf(bean.getStocks()));
                    bundle.putString("productId", String.valueOf(bean.getProduct_id()));
                    bundle.putString("cost", String.valueOf(bean.getIn_price()));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQ_ADD_STOCK);
                }).show();
    }

    private void showCannotChangeInfo() {
        // The notice shows unless the preference "is_show_apm_cannot_change" was stored as false,
        // which the negative button does; the default is true.
        if (!(boolean) CustomApp.sp.getObject("is_show_apm_cannot_change", true, "b")) {
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.tips)
                .content("会员主动预约项目无法修改会员和预约类型，仅支持修改服务人员与时间等信息")
                .positiveColorRes(R.color.color_theme)
                .negativeColorRes(R.color.color_theme)
                .positiveText(R.string.confirm)
                .negativeText("不再提示")
                .onNegative((dialog, which) -> {
                    CustomApp.sp.putObject("is_show_apm_cannot_change", false, "b");
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null Intent is filtered; resultCode is not checked, so any returned data is
        // processed.
        if (data == null) {
            return;
        }
        // Read once for all codes but used only by REQ_VIP and REQ_SANKE.
        int memberId = data.getIntExtra("memberId", 0);
        switch (requestCode) {
            case REQ_VIP:
                mPresenter.getMemberDetails(memberId);
                break;
            case REQ_SANKE:
                // A non-zero memberId from the SanKe list means an existing member was picked, so
                // full details are loaded; otherwise the extras describe a non-member.
                if (memberId != 0) {
                    mPresenter.getMemberDetails(memberId);
                } else {
                    setSanKeInfo(data);
                }
                break;
            case REQ_PET:
                setMemberPetInfo(data);
                break;
            case REQ_PRODUCT:
                setProducts(data);
                break;
            case REQ_CODE_SCAN:
                parserScanResult(data);
                break;
            case REQ_ADD_STOCK:
                calStock(data);
                break;
            case REQ_REFUSE:
                refuseTask(data.getStringExtra("reason"));
                break;
            default:
                break;
        }
    }

    /**
     * Same assembly as confirmTask, plus the refusal reason returned by the reason screen.
     */
    private void refuseTask(String reason) {
        globalTask.setReason(reason);
        if (globalTask.getTask_products() == null) {
            globalTask.setTask_products(new ArrayList<>());
        }
        globalTask.getTask_products().clear();
        // 商品
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            for (ProductBean bean : mProductList) {
                if (bean.getProduct_id() > 0 && bean.getChosenNumber() > 0) {
                    GlobalTaskBean.TaskProduct taskProduct = new GlobalTaskBean.TaskProduct();
                    taskProduct.setNum(bean.getChosenNumber());
                    taskProduct.setProduct(bean);
                    globalTask.getTask_products().add(taskProduct);
                }
            }
        }
        if (globalTask.getTask_projects() == null) {
            globalTask.setTask_projects(new ArrayList<>());
        }
        globalTask.getTask_projects().clear();
        // 项目或套餐
        if (ArrayUtil.isNotNullAndEmpty(mProjectList)) {
            globalTask.getTask_projects().addAll(mProjectList);
        }
        // 服务人员
        if (mUserId > 0) {
            ShopsBean shopsBean = new ShopsBean();
            shopsBean.setUser_id(mUserId);
            globalTask.setUsers(new ArrayList<>());
            globalTask.getUsers().add(shopsBean);
        }
        // 开始时间
        globalTask.setDay(mDay);
        globalTask.setFrom_clock(mTime);
        globalTask.setTime_long(mDuration);
        globalTask.setMark(edApmMark.getText().toString());
        mPresenter.refuseTask(globalTask);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
    }

    /**
     * Fills the header from a loaded member. A level with discount_type 1 shows per-category
     * discounts; any other level lists the goods, service and package discounts, each passed
     * through NumberUtils.saveTwo.
     */
    @Override
    public void showMemberInfo(MemberBean bean) {
        llHeaderApmChoose.setVisibility(View.GONE);
        llHeaderApmStatus.setVisibility(View.VISIBLE);
        tvHeaderApmName.setText(bean.getName());
        // The displayed phone goes through PhoneUtils.checkPhonePower, while globalTask stores the
        // raw phone from getPhone.
        tvHeaderApmPhone.setText(String.format("电话: %s", PhoneUtils.checkPhonePower(bean.getPhone())));
        tvHeaderApmPhoneBack.setText(String.format("备用电话：%s", bean.getSpare_phone()));
        tvHeaderApmInfoTitle.setText(bean.getLevel() != null ? bean.getLevel().getName() : "无卡会员");
        String cardInfo = "";
        if (bean.getLevel() != null) {
            if (bean.getLevel().getDiscount_type() == 1) {
                cardInfo = "按具体分类打折";
            } else {
                cardInfo = String.format("商%s折/服%s折/套%s折", NumberUtils.saveTwo(bean.getLevel().getDiscount()),
                        NumberUtils.saveTwo(bean.getLevel().getDiscount_for_service()),
                        NumberUtils.saveTwo(bean.getLevel().getDiscount_for_combination()));
            }
        }
        tvHeaderApmInfoContent.setText(cardInfo);
        if (bean.getPets() != null) {
            // More than one pet defers the choice to ChoosePetActivity (REQ_PET). Exactly one is
            // applied directly. With none, the pet fields keep their previous values.
            if (bean.getPets().size() > 1) {
                Intent pet = new Intent(this, ChoosePetActivity.class);
                pet.putExtra("petList", new Gson().toJson(bean.getPets()));
                startActivityForResult(pet, REQ_PET);
            } else if (!bean.getPets().isEmpty()) {
                MemberBean.PetsBean petsBean = bean.getPets().get(0);
                tvHeaderApmPetName.setText(String.format("宠物: %s", petsBean.getName()));
                tvHeaderAPmPetKind.setText(String.format("品种：%s", petsBean.getSpecies_info() == null ? ""
                        : petsBean.getSpecies_info().getName()));
                tvHeaderApmPetBirthday.setText(String.format("生日：%s", petsBean.getBirth_year_day() > 0
                        ? DataUtils.stampToDate("yyyy/MM/dd", petsBean.getBirthday()) : ""));
                tvHeaderApmPetColor.setText(String.format("颜色：%s", petsBean.getColor()));
                tvHeaderApmPetWeight.setText(String.format("体重：%s kg", petsBean.getWeight()));
                tvHeaderApmPetMark.setText(String.format("备注：%s", petsBean.getMark()));
                tvHeaderApmPetSterilization.setText(String.format("绝育：%s", petsBean.getIs_sterilization() == 0 ? "未绝育" : "已绝育"));
                globalTask.setMember_pet_id(petsBean.getMember_pet_id());
                globalTask.setCustomer_pet_name(petsBean.getName());
                globalTask.setCustomer_pet_species_id(petsBean.getSpecies_id());
                if (petsBean.getSpecies_info() != null) {
                    globalTask.setCustomer_pet_species(petsBean.getSpecies_info().getName());
                    globalTask.setCustomer_pet_kind(petsBean.getSpecies_info().getPid());
                }
                globalTask.setCustomer_pet_sex(petsBean.getSex());
            }
        }
        // globalTask is updated in place, not replaced, so only these fields and the pet fields
        // above change.
        globalTask.setMember_id(bean.getMember_id());
        globalTask.setCustomer_name(bean.getName());
        globalTask.setCustomer_phone(bean.getPhone());

    }

    @Override
    public void onGetClerkListResult(List<ShopsBean> clerkList) {
        mPerformers.clear();
        if (clerkList != null) {
            mPerformers.addAll(clerkList);
        }
        if (!mPerformers.isEmpty()) {
            // In edit mode the stored performer is looked up by user id. If the label is still
            // empty after the search (no match, or a match without a user), the first clerk is
            // taken instead.
            if (mTaskId > 0 && mUserId > 0) {
                for (ShopsBean shopsBean : mPerformers) {
                    if (shopsBean.getUser_id() == mUserId) {
                        tvApmServiceUser.setText(shopsBean.getUser() == null ? "" : shopsBean.getPickerViewText());
                        break;
                    }
                }
                if (TextUtils.isEmpty(tvApmServiceUser.getText())) {
                    mUserId = mPerformers.get(0).getUser_id();
                    tvApmServiceUser.setText(DefaultUtil.getString(mPerformers.get(0).getPickerViewText()));
                }
            } else {
                // In create mode the first clerk becomes the default performer. With an empty
                // list, mUserId keeps its old value.
                mUserId = mPerformers.get(0).getUser_id();
                tvApmServiceUser.setText(DefaultUtil.getString(mPerformers.get(0).getPickerViewText()));
            }
        }

        mPerformerPicker.setPicker(mPerformers);
        // The clerk list leads straight into the free-slot request for the chosen performer and
        // day.
        mPresenter.getAvailableTime(mTaskId, mUserId, mDay);
    }

    @Override
    public void updateAvailableTime(List<TaskAvailableTimeBean> times) {
        mTimes.clear();
        if (times != null) {
            mTimes.addAll(times);
        }

        // In create mode the first free slot is auto-selected. In edit mode (isInitData) the time
        // from the loaded task is kept.
        if (!mTimes.isEmpty() && !isInitData) {
            mTime = mTimes.get(0).getTime_long();
            tvApmBeginTime.setText(DefaultUtil.getString(mTime));

        }

        mTimePicker.setPicker(mTimes);
        // Durations are requested only once a start time exists.
        if (mTime != null) {
            mPresenter.getAvailableTimeDuration(mTaskId, mUserId, mDay, mTime, mProjectList);
        }
    }

    @Override
    public void updateAvailableDuration(List<TaskAvailableTimeBean> durations) {
        mDurations.clear();
        if (durations != null) {
            mDurations.addAll(durations);
        }
        // Picks the entry flagged defaultValue 1, or else the first. For example, flags 0, 1, 0
        // select index 1.
        if (ArrayUtil.isNotNullAndEmpty(mDurations)) {
            int position = 0;
            for (int i = 0; i < mDurations.size(); i++) {
                if (mDurations.get(i).getDefaultValue() == 1) {
                    position = i;
                    break;
                }
            }
            mDuration = mDurations.get(position).getTime_long();
            tvApmDuration.setText(DefaultUtil.getString(mDuration));
        }
        mDurationPicker.setPicker(mDurations);
    }

    /**
     * Loads an existing task into the screen. Member tasks fill the header from the member and the
     * pet whose id matches member_pet_id; non-member tasks use the stored customer fields.
     */
    @Override
    public void showTask(GlobalTaskBean globalTask) {
        this.globalTask = globalTask;
        llHeaderApmChoose.setVisibility(View.GONE);
        llHeaderApmStatus.setVisibility(View.VISIBLE);
        if (globalTask.getMember_id() > 0) {
            if (globalTask.getMember() != null) {
                tvHeaderApmName.setText(globalTask.getMember().getName());
                tvHeaderApmPhone.setText(String.format("电话: %s", globalTask.getMember().getPhone()));
                tvHeaderApmPhoneBack.setText(String.format("备用电话：%s", globalTask.getMember().getSpare_phone()));
                tvHeaderApmInfoTitle.setText(globalTask.getMember().getLevel() != null
                        ? globalTask.getMember().getLevel().getName() : "无卡会员");
                String cardInfo = "";
                if (globalTask.getMember().getLevel() != null) {

                    if (globalTask.getMember().getLevel().getDiscount_type() == 1) {
                        cardInfo = "按具体分类打折";
                    } else {
                        cardInfo = String.format("商%s折/服%s折/套%s折",
                                NumberUtils.saveTwo(globalTask.getMember().getLevel().getDiscount()),
                                NumberUtils.saveTwo(globalTask.getMember().getLevel().getDiscount_for_service()),
                                NumberUtils.saveTwo(globalTask.getMember().getLevel().getDiscount_for_combination()));
                    }
                }
                tvHeaderApmInfoContent.setText(cardInfo);
            }
            if (globalTask.getMember() != null && !ArrayUtils.nullOrEmpty(globalTask.getMember().getPets())) {
                for (MemberBean.PetsBean bean : globalTask.getMember().getPets()) {
                    if (bean.getMember_pet_id() != globalTask.getMember_pet_id()) {
                        continue;
                    }
                    tvHeaderApmPetName.setText(String.format("宠物: %s", bean.getName()));
                    tvHeaderAPmPetKind.setText(String.format("品种：%s", bean.getSpecies_info() == null ? ""
                            : bean.getSpecies_info().getName()));
                    tvHeaderApmPetBirthday.setText(String.format("生日：%s", bean.getBirth_year_day() > 0
                            ? DataUtils.stampToDate("yyyy/MM/dd", bean.getBirthday()) : ""));
                    tvHeaderApmPetColor.setText(String.format("颜色：%s", bean.getColor()));
                    tvHeaderApmPetWeight.setText(String.format("体重：%s kg", bean.getWeight()));
                    tvHeaderApmPetMark.setText(String.format("备注：%s", bean.getMark()));
                    tvHeaderApmPetSterilization.setText(String.format("绝育：%s", bean.getIs_sterilization() == 0 ? "未绝育" : "已绝育"));

                    break;
                }
            }
        } else {
            tvHeaderApmName.setText(globalTask.getCustomer_name());
            tvHeaderApmPhone.setText(String.format("电话: %s", globalTask.getCustomer_phone()));
            tvHeaderApmPhoneBack.setText(String.format("备用电话：%s", ""));
            tvHeaderApmInfoTitle.setText("无会员卡");
            tvHeaderApmInfoContent.setText("无会员折扣");
            tvApmBeginTime.setText(globalTask.getFrom_clock());
            tvApmDuration.setText(globalTask.getTime_long());


            tvHeaderApmPetName.setText(String.format("宠物: %s", globalTask.getCustomer_pet_name()));
            tvHeaderAPmPetKind.setText(String.format("品种：%s", globalTask.getCustomer_pet_species()));
            tvHeaderApmPetBirthday.setText(String.format("生日：%s", ""));
            tvHeaderApmPetColor.setText(String.format("颜色：%s", ""));
            tvHeaderApmPetWeight.setText(String.format("体重：%s", ""));
            tvHeaderApmPetMark.setText(String.format("备注：%s", ""));
            tvHeaderApmPetSterilization.setText(String.format("绝育：%s", ""));
        }
        edApmMark.setText(globalTask.getMark());
        // A task with opt_user_id -1 hides the customer switch and shows the cannot-change notice;
        // the type click listener checks the same flag.
        if (globalTask != null && globalTask.getOpt_user_id() == -1) {
            ivHeaderApmSwitch.setVisibility(View.GONE);
            showCannotChangeInfo();
        }

        // The type row is chosen by matching type values. syncServiceType clears mProjectList, so
        // it must run before the projects are loaded below.
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).getType() == globalTask.getType()) {
                mTypeAdapter.choose(i);
                mTypeAdapter.notifyDataSetChanged();
                // 数据联动
                syncServiceType(mTypeList.get(i));
                break;
            }
        }
        if (globalTask.getTask_products() != null) {
            mProductList.clear();
            for (GlobalTaskBean.TaskProduct task_product : globalTask.getTask_products()) {
                if (task_product.getProduct() != null) {
                    mProductList.add(task_product.getProduct());
                }
            }
            mProductList.add(new ProductBean());
            mProductAdapter.notifyDataSetChanged();
        }
        if (ArrayUtil.isNotNullAndEmpty(globalTask.getTask_projects())) {
            mProjectList.clear();
            // Status-4 tasks keep every project so the accept/refuse checks can report the flagged
            // ones. Other statuses drop entries with project_edit 1 up front.
            if (globalTask.getStatus() == 4) {
                mProjectList.addAll(globalTask.getTask_projects());
            } else {
                for (TaskProjectEntity entity : globalTask.getTask_projects()) {
                    if (entity.getProject_edit() == null || entity.getProject_edit() != 1) {
                        mProjectList.add(entity);
                    }
                }
            }
            mProjectAdapter.notifyDataSetChanged();
        }
        // The stored performer is adopted, then the clerk list is fetched, and its callback
        // resolves the performer's label.
        if (globalTask.getUsers() != null && !globalTask.getUsers().isEmpty()) {
            mUserId = globalTask.getUsers().get(0).getUser_id();
            mPresenter.getClerkList();
        }
        // action_time, a seconds stamp, sets the date label and mDay; the stored start time and
        // duration are restored with it.
        if (globalTask.getAction_time() > 0) {
            tvApmDate.setText(DataUtils.stampToDate("yyyy/MM/dd", globalTask.getAction_time()));
            mDay = NumberUtils.stringToInt(DataUtils.stampToDate("yyyyMMdd", globalTask.getAction_time()));
            mTime = globalTask.getFrom_clock();
            tvApmBeginTime.setText(DefaultUtil.getString(globalTask.getFrom_clock()));
            mDuration = globalTask.getTime_long();
            tvApmDuration.setText(globalTask.getTime_long());
        }
        btnApmConfirm.setVisibility(globalTask.getStatus() == 4 ? View.GONE : View.VISIBLE);
        llApmCreateBottom.setVisibility(globalTask.getStatus() == 4 ? View.VISIBLE : View.GONE);
        mPresenter.getAvailableTime(mTaskId, mUserId, mDay);
    }

    /**
     * Posts TaskRefresh either way. Edit mode returns the task id with RESULT_OK. Create mode for
     * a non-member (member_id -1) keeps the new task id and offers to add the customer as a
     * member; otherwise the screen closes.
     */
    @Override
    public void onSaveSuccess(int taskId) {
        EventBus.getDefault().post(new EventTags.TaskRefresh());
        if (mTaskId > 0) {
            Intent intent = new Intent();
            intent.putExtra("task_id", mTaskId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (globalTask.getMember_id() == -1) {
                // 散客 弹窗 转会员
                globalTask.setTask_id(taskId);
                showAddMemberDialog();
            } else {
                finish();
            }

        }
    }

    /**
     * Adding a member sends the stored customer and pet fields with the new task id. The dismiss
     * listener finishes the screen when the dialog goes away.
     */
    private void showAddMemberDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("创建成功，是否添加该客户成无卡会员？")
                .negativeText("取消")
                .positiveText("添加")
                .onPositive((dialog, which) -> {
                    mPresenter.addMember(globalTask.getCustomer_phone(), globalTask.getCustomer_name(),
                            globalTask.getCustomer_pet_name(), globalTask.getCustomer_pet_species_id(),
                            globalTask.getTask_id());
                })
                .dismissListener(dialog -> {
                    finish();
                })
                .show();
    }

    @Override
    public void showRestDayTips(String tips) {
        // An empty tip leaves the view as it was. Otherwise the text is wrapped in a blue font
        // tag, followed by a closed-for-rest message, and rendered with Html.fromHtml.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        String tipsHtml = "<font color='#1377FF'>" + tips + "</font>店休，不可创建预约";
        tvRestDayTips.setVisibility(View.VISIBLE);
        tvRestDayTips.setText(Html.fromHtml(tipsHtml));
    }

    /**
     * Lets the presenter close the screen.
     */
    @Override
    public void kill() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed activity from still receiving TaskProjectChoose events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
