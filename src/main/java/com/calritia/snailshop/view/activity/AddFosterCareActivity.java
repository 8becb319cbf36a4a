/*
 * Runs a screen that creates a new foster-care task, or edits one passed in under the "task"
 * extra. init builds the option grids and pickers, then starts network loads for pricing options,
 * live devices, the rest-day notice and staff, plus pet details when a pet id was passed. Every
 * picker, dialog and onActivityResult branch writes into the one shared mTaskBean, which showTask
 * creates in add mode, so showTask must run before any handler touches it. Saving first checks the
 * required fields. A positive deposit sends the user to the payment screen first, and its result
 * calls saveFosterCare again. The add or edit request then runs, and a newly added walk-in
 * customer is offered membership before the screen closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.activity.ChooseSanKeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FCChooseBean;
import com.calritia.snailshop.bean.FosterCareDayBean;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FCSingleChooseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增 寄养入口
 */
public class AddFosterCareActivity extends BaseNewActivity implements OnTimeSelectListener {

    /**
     * Request codes that onActivityResult uses to route each returning screen, so the five values
     * must stay distinct. REQ_CODE_PET is not started from a click; setMemberInfo starts it when
     * the chosen member has several pets.
     */
    private final int REQ_CODE_VIP = 0;
    private final int REQ_CODE_SANKE = 1;
    private final int REQ_CODE_PET = 2;
    private final int REQ_CODE_SERVICE = 3;
    private final int REQ_CODE_PAY_DEPOSIT = 4;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_add_fc_arrow)
    ImageView ivAddFcArrow;
    @BindView(R.id.iv_add_fc_avatar)
    ImageView ivAddFcAvatar;
    @BindView(R.id.tv_add_fc_name)
    TextView tvAddFcName;
    @BindView(R.id.tv_add_fc_phone)
    TextView tvAddFcPhone;
    @BindView(R.id.tv_add_fc_pet)
    TextView tvAddFcPet;
    @BindView(R.id.tv_add_fc_start)
    TextView tvAddFcStart;
    @BindView(R.id.tv_add_fc_end)
    TextView tvAddFcEnd;
    @BindView(R.id.tv_add_fc_clerk)
    TextView tvAddFcClerk;
    @BindView(R.id.tv_add_fc_service)
    TextView tvAddFcService;
    @BindView(R.id.tv_add_fc_discount)
    TextView tvAddFcDiscount;
    @BindView(R.id.tv_add_fc_eat)
    TextView tvAddFcEat;
    @BindView(R.id.rv_add_fc_bowel_habits)
    RecyclerView rvAddFcBowelHabits;
    @BindView(R.id.rv_add_fc_bring)
    RecyclerView rvAddFcBring;
    @BindView(R.id.tv_add_fc_deposit_content)
    TextView tvAddFcDepositContent;
    @BindView(R.id.tv_add_fc_deposit_title)
    TextView tvAddFcDepositTitle;
    @BindView(R.id.ed_add_fc_mark)
    EditText edAddFcMark;
    @BindView(R.id.tv_add_fc_save)
    TextView tvAddFcSave;
    @BindView(R.id.cl_add_fc_choose_vip)
    ConstraintLayout clAddFcChooseVip;
    @BindView(R.id.cl_add_fc_vip_info)
    ConstraintLayout clAddFcVipInfo;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_rest_day_tips)
    TextView tvRestDayTips;
    @BindView(R.id.tv_add_fc_number)
    TextView tvAddFcNumber;
    @BindView(R.id.ll_add_fc_duration)
    LinearLayout llAddFcDuration;
    @BindView(R.id.ll_add_fc_current_duration)
    LinearLayout llAddFcCurrentDuration;
    @BindView(R.id.tv_add_fc_duration)
    TextView tvAddFcDuration;
    @BindView(R.id.tv_add_fc_current_duration)
    TextView tvAddFcCurrentDuration;
    @BindView(R.id.tv_add_fc_live_device)
    TextView tvAddFcLiveDevice;
    /**
     * The picker index maps straight into this array, and the chosen text itself is stored as
     * eating_habits, so showTask can show the saved value without a lookup.
     */
    private String[] mEatArray = {"一日一餐", "一日两餐", "一日三餐", "一日四餐", "一日五餐"};
    /**
     * Chip models built from mBowelArray in initRecycler. showTask marks saved choices by
     * substring match, and saveFosterCare joins the chosen names with commas.
     */
    private List<FCChooseBean> mBowels;
    private String[] mBowelArray;
    private String[] mBringArray;
    /**
     * Chip models for the items brought along, handled the same way as mBowels but optional on
     * save.
     */
    private List<FCChooseBean> mBrings;
    private FCSingleChooseAdapter mBowelAdapter;
    private FCSingleChooseAdapter mBringAdapter;
    private OptionsPickerView mEatPicker;
    /**
     * Filled only after getFosterSetting returns, so before that it opens with no entries.
     */
    private OptionsPickerView<FosterSettingBean> mDiscountPicker;
    private OptionsPickerView mClerkPicker;
    private TimePickerView mTimePicker;

    /**
     * The same list instance is cleared and refilled by showStaff. The clerk picker callback
     * indexes it with the picked position.
     */
    private ArrayList<ShopsBean> mClerks;
    // 折扣设置
    private List<FosterSettingBean> mDiscounts;
    // 直播设备
    private List<LiveDeviceBean> mDeviceList = new ArrayList<>();
    /**
     * The single task model that the form edits and that addFosterCare or editFosterCare sends. It
     * stays null until initView reads the extra or showTask creates an empty one.
     */
    private FosterCareListBean.TasksBean mTaskBean;
    /**
     * Id of the chosen live device, where 0 means none. It is copied into foster_care's device
     * only inside saveFosterCare.
     */
    private int mPickedDeviceId;
    /**
     * Set by the start or end row click just before the shared time picker opens. onTimeSelect
     * reads it to know which end of the stay was picked.
     */
    private boolean mIsBeginTime;
    /**
     * True only when a task was passed in. It selects editFosterCare over addFosterCare, lets
     * onTimeSelect recount days, and blocks changing the customer.
     */
    private boolean mIsUpdate;
    /**
     * Whether the customer is a member. toPayDeposit sends member_id only when this is true, and 0
     * otherwise.
     */
    private boolean mIsMember;
    /**
     * True when the entered deposit is above zero. Save then goes to payment first and the button
     * reads "next". A valid payment result sets it back to false.
     */
    private boolean isNeedGoPayDeposit = false;
    /**
     * In edit mode this comes from deposit_status being 0. A successful payment sets it to false,
     * after which inputDeposit does nothing.
     */
    private boolean enableEditDeposit = true;


    /**
     * Passes the pet id under "ID". initData loads that pet's details only when the id is
     * non-zero.
     */
    public static void start(Context context, int petId) {
        Intent intent = new Intent(context, AddFosterCareActivity.class);
        intent.putExtra("ID", petId);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_foster_care;
    }


    /**
     * The order matters: the option arrays must exist before initRecycler builds chips from them,
     * and the pickers must exist before initData's network callbacks call setPicker on them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBowelArray = new String[]{"早上", "中午", "晚上"};
        mBringArray = new String[]{"宠粮", "衣服", "项圈", "食盆", "水盆", "药"};
        initView();
        initRecycler();
        initPicker();
        initData();
    }

    private void initView() {
        titleName.setText("添加寄养");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        mLoadingDialog = new LoadingDialog(this);
        // A parcelable under "task" switches the screen into edit mode. Without it mTaskBean stays
        // null until showTask builds an empty one.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTaskBean = extras.getParcelable("task");
        }
    }

    /**
     * 选项RecyclerView初始化
     */
    private void initRecycler() {

        // One decoration instance is shared by both grids.
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(
                DensityUtil.dip2px(this, 20), // 列间距
                ContextCompat.getColor(this, R.color.white)//背景色 白色
        );
        mBowels = new ArrayList<>();
        // Each option starts unchosen. showTask may then mark saved ones before the grid draws.
        for (String s : mBowelArray) mBowels.add(new FCChooseBean(s, false));
        mBowelAdapter = new FCSingleChooseAdapter(mBowels);
        // Four columns, so the three bowel options sit on one row. The six items brought along
        // wrap to a second row.
        rvAddFcBowelHabits.setLayoutManager(new GridLayoutManager(this, 4));
        rvAddFcBowelHabits.addItemDecoration(itemDecoration);
        rvAddFcBowelHabits.setNestedScrollingEnabled(false); // 禁止嵌套滑动
        mBowelAdapter.bindToRecyclerView(rvAddFcBowelHabits);

        mBrings = new ArrayList<>();
        for (String s : mBringArray) mBrings.add(new FCChooseBean(s, false));
        mBringAdapter = new FCSingleChooseAdapter(mBrings);
        rvAddFcBring.setLayoutManager(new GridLayoutManager(this, 4));
        rvAddFcBring.addItemDecoration(itemDecoration);
        rvAddFcBring.setNestedScrollingEnabled(false);
        mBringAdapter.bindToRecyclerView(rvAddFcBring);

    }

    private void initPicker() {
        Calendar.getInstance();
        // Both the start and end rows share this picker. Its result always arrives in this
        // activity's onTimeSelect, opened at the current moment.
        mTimePicker = new TimePickerBuilder(this, this)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(20)
                .setDate(Calendar.getInstance()).build();

        mDiscounts = new ArrayList<>();
        mDiscountPicker = getPicker(
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards a stale index when the pricing list loaded empty.
                        if (options1 >= mDiscounts.size()) return;
                        FosterSettingBean bean = mDiscounts.get(options1);
                        tvAddFcDiscount.setText(bean.getPickerViewText());
                        // Only the pricing id is stored. The label is rebuilt from the picker
                        // text.
                        mTaskBean.getFoster_care().setFoster_pricing_id(bean.getId());
                    }
                }
        );

        mEatPicker = getPicker(
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (options1 >= mEatArray.length) return;
                        tvAddFcEat.setText(mEatArray[options1]);
                        mTaskBean.getFoster_care().setEating_habits(mEatArray[options1]);
                    }
                }
        );
        // The eat picker is the only one filled here; the discount and clerk pickers are filled
        // when their network loads return.
        mEatPicker.setPicker(Arrays.asList(mEatArray));
        mClerks = new ArrayList<>();
        // Does nothing until staff has loaded. It creates charge_user when the task has none,
        // otherwise it changes only its user_id. The shown name comes from the picker text, not
        // from the task.
        mClerkPicker = PickerHelper.with(this).getCommonPicker((options1, options2, options3, v) -> {
            if (mClerks == null || mClerks.size() == 0) return;
            tvAddFcClerk.setText(mClerks.get(options1).getPickerViewText());
            if (mTaskBean.getFoster_care().getCharge_user() == null) {
                ShopsBean.UserBean userBean = new ShopsBean.UserBean();
                userBean.setUser_id(mClerks.get(options1).getUser_id());
                mTaskBean.getFoster_care().setCharge_user(userBean);
            } else {
                mTaskBean.getFoster_care().getCharge_user().setUser_id(mClerks.get(options1).getUser_id());
            }

        });
    }

    /**
     * The four requests run concurrently and their callbacks land on the main thread in any order.
     * showTask runs synchronously between them, so mTaskBean exists before any response arrives.
     */
    private void initData() {
        getFosterSetting();
        getLiveDeviceList();
        showTask();
        getRestDay();
        getStaff();
        int petId = getIntent().getIntExtra("ID", 0);
        if (petId != 0) getPetDetailsInfo(petId);
    }

    /**
     * In add mode it builds an empty task with empty foster_care, member and operator objects.
     * This lets later setters such as getFoster_care().setX run without a null check, then returns
     * without filling views. In edit mode it shows the stored values and reveals the duration
     * rows.
     */
    private void showTask() {
        if (mTaskBean == null) {
            clAddFcChooseVip.setVisibility(View.VISIBLE);
            mTaskBean = new FosterCareListBean.TasksBean();
            mTaskBean.setFoster_care(new FosterCareListBean.TasksBean.FosterCareBean());
            mTaskBean.setMember(new FosterCareListBean.TasksBean.MemberBean());
            mTaskBean.setOpt_user(new ShopsBean());
            return;
        }
        mIsUpdate = true;
        titleName.setText("编辑寄养");
        ivAddFcArrow.setVisibility(View.GONE);
        clAddFcVipInfo.setVisibility(View.VISIBLE);
        llAddFcDuration.setVisibility(View.VISIBLE);
        llAddFcCurrentDuration.setVisibility(View.VISIBLE);
        // A task without a member object is a walk-in. member_id -1 is the marker that
        // saveFosterCare accepts, toChoose uses to prefill, and addFosterCare uses to offer
        // membership.
        mIsMember = mTaskBean.getMember() != null;
        if (!mIsMember) mTaskBean.setMember_id(-1);
        // The avatar is picked from pet kind and sex, both passed as strings.
        ivAddFcAvatar.setImageResource(PetUtils.getPetHeader(mTaskBean.getCustomer_pet_kind() + "", mTaskBean.getCustomer_pet_sex() + ""));
        tvAddFcName.setText(DefaultUtil.getString(mTaskBean.getCustomer_name()));
        tvAddFcPhone.setText(DefaultUtil.getString(mTaskBean.getCustomer_phone()));
        tvAddFcPet.setText(DefaultUtil.getString(mTaskBean.getCustomer_pet_name()) + "(" + DefaultUtil.getString(mTaskBean.getCustomer_pet_species()) + ")");
        // Task times are stored in seconds, as onTimeSelect divides milliseconds by 1000, and
        // stampToDate formats them back.
        tvAddFcStart.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mTaskBean.getAction_time()));
        tvAddFcEnd.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mTaskBean.getEnd_time()));
        if (mTaskBean.getFoster_care() != null && mTaskBean.getFoster_care().getDevice() != null) {
            tvAddFcLiveDevice.setText(mTaskBean.getFoster_care().getDevice().getName());
            mPickedDeviceId = mTaskBean.getFoster_care().getDevice().getId();
        }

        tvAddFcDuration.setText(mTaskBean.getAll_day() + "天");
        tvAddFcCurrentDuration.setText(mTaskBean.getPass_days() + "天");
        edAddFcMark.setText(DefaultUtil.getString(mTaskBean.getMark(), ""));

        if (mTaskBean.getProduct() != null) {
            tvAddFcService.setText(DefaultUtil.getString(mTaskBean.getProduct().getName()));
        }

        if (mTaskBean.getFoster_pricing_mode() != null) {
            // Shows the pricing name, a slash, then the discount through NumberUtils.saveTwo
            // followed by "折".
            tvAddFcDiscount.setText(DefaultUtil.getString(mTaskBean.getFoster_pricing_mode().getName()) + "/" + NumberUtils.saveTwo(mTaskBean.getFoster_pricing_mode().getDiscount()) + "折");
        }

        FosterCareListBean.TasksBean.FosterCareBean foster_care = mTaskBean.getFoster_care();
        if (foster_care != null) {
            tvAddFcEat.setText(DefaultUtil.getString(foster_care.getEating_habits()));
            tvAddFcNumber.setText(DefaultUtil.getString(foster_care.getCoop_number(), ""));
            if (foster_care.getCharge_user() != null) {
                tvAddFcClerk.setText(DefaultUtil.getString(foster_care.getCharge_user().getTruename()));
            }
            tvAddFcDepositContent.setText(NumberUtils.saveTwo(foster_care.getDeposit()));
            // The deposit can only be re-entered while its status is 0.
            enableEditDeposit = foster_care.getDeposit_status() == 0;
            // isNeedGoPayDeposit is still false at this point, so an edited task opens with the
            // save label.
            tvAddFcSave.setText(isNeedGoPayDeposit ? R.string.next : R.string.save);
            String bowel_habits = foster_care.getBowel_habits();
            if (!TextUtils.isEmpty(bowel_habits)) {
                // Matching uses contains, so a saved value of "早上,晚上" marks the first and third
                // chips.
                for (FCChooseBean bowel : mBowels)
                    if (bowel_habits.contains(bowel.getName())) bowel.setChoose(true);
                mBowelAdapter.notifyDataSetChanged();
            }

            String comes_with = foster_care.getComes_with();
            if (!TextUtils.isEmpty(comes_with)) {
                for (FCChooseBean bowel : mBrings)
                    if (comes_with.contains(bowel.getName())) bowel.setChoose(true);
                mBringAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shared style for the option pickers, opening on the first entry.
     */
    private OptionsPickerView getPicker(OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(this, listener)
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    /**
     * Converts the picked date to seconds and checks it against the other end, where 0 means unset
     * and skips the check. For example, with end at 1000 a picked start of 1200 is rejected with a
     * toast and nothing changes. Equal start and end pass.
     */
    @Override
    public void onTimeSelect(Date date, View v) {

        long beginTime = mTaskBean.getAction_time();// 开始时间
        long endTime = mTaskBean.getEnd_time();// 结束时间
        long pickedTime = date.getTime() / 1000;
        // 选中的时间需与另一端的时间比较
        if (mIsBeginTime) {
            if (endTime != 0 && pickedTime > endTime) {
                ToasUtils.toastShort(this, "开始时间不能大于结束时间！");
                return;
            }
            // Narrowed to int because the task stores times as int seconds.
            mTaskBean.setAction_time((int) pickedTime);
            tvAddFcStart.setText(DataUtils.getTime("yyyy/MM/dd HH:mm", date));
        } else {
            if (beginTime != 0 && pickedTime < beginTime) {
                ToasUtils.toastShort(this, "结束时间不能小于开始时间！");
                return;
            }
            mTaskBean.setEnd_time((int) pickedTime);
            tvAddFcEnd.setText(DataUtils.getTime("yyyy/MM/dd HH:mm", date));
        }

        // Only edit mode asks the server for new day counts, because the duration rows are visible
        // only there.
        if (mIsUpdate) updateDays();

    }

    /**
     * Prepends a "无" entry so index 0 means no discount, then appends the server list. On an error
     * or null data the list stays empty, and the picker callback's size check then ignores any
     * selection.
     */
    private void getFosterSetting() {
        NetApi.getInstance().getFosterSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<FosterSettingBean>>>(mContext, true) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<FosterSettingBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) return;
                        if (baseEntity.getData() == null) return;
                        FosterSettingBean bean = new FosterSettingBean();
                        bean.setName("无");
                        mDiscounts.add(bean); // 无折扣
                        mDiscounts.addAll(baseEntity.getData());
                        mDiscountPicker.setPicker(mDiscounts);
                    }
                });
    }

    /**
     * On failure the previous list is kept, which starts empty, so the device dialog then offers
     * only "无".
     */
    private void getLiveDeviceList() {
        NetApi.getInstance().moduleOne().getLiveDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<LiveDeviceBean>>>(mContext, true) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<LiveDeviceBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                            mDeviceList.clear();
                            mDeviceList.addAll(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 修改期限
     */
    private void updateDays() {
        NetApi.getInstance().getFosterCareDays(mTaskBean.getAction_time(), mTaskBean.getEnd_time())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareDayBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareDayBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError() || baseEntity.getData() == null)
                            return;
                        tvAddFcDuration.setText(baseEntity.getData().getAll_days() + "天");
                        tvAddFcCurrentDuration.setText(baseEntity.getData().getPass_days() + "天");

                    }
                });
    }

    /***
     * 获取宠物详情
     */
    private void getPetDetailsInfo(int petId) {
        // The shop id is held as a string and converted to int here. The response goes to
        // setDefaultPet only when its error code is 0.
        NetApi.getInstance().getPetDetailsInfo(NumberUtil.convertToInt(CustomApp.shopId), petId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PetDetailsBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PetDetailsBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getError() != 0) {
                            return;
                        }
                        setDefaultPet(entity.getData());
                    }
                });
    }

    /**
     * 设置默认的宠物及主人信息
     */
    private void setDefaultPet(PetDetailsBean data) {
        PetDetailsBean.MemberInfoBean memberInfo = data.getMember_info();
        if (memberInfo == null)
            return;
        String phone = "1** **** ****";
        if (GetActualValues.checkShopPower("2")) {
            phone = memberInfo.getPhone();
        }
        tvAddFcPhone.setText(phone);
        tvAddFcName.setText(DefaultUtil.getString(memberInfo.getName()));

        // This sets a real member id, so saveFosterCare's "no customer" check passes.
        mTaskBean.setMember_id(memberInfo.getMember_id());
        mTaskBean.setCustomer_name(memberInfo.getName());
        mTaskBean.setCustomer_phone(memberInfo.getPhone());


        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.getName())) {
            sb.append(data.getName());
        }
        int speciesId = 0;
        String nameSpecies = "";
        PetDetailsBean.SpeciesInfoBean speciesInfo = data.getSpecies_info();
        if (speciesInfo != null) {
            speciesId = speciesInfo.getPid();
            nameSpecies = DefaultUtil.getString(speciesInfo.getName());
            sb.append("(").append(nameSpecies).append(")");
        }
        tvAddFcPet.setText(sb.toString());
        mTaskBean.setCustomer_pet_name(data.getName());
        mTaskBean.setCustomer_pet_species(nameSpecies);
        mTaskBean.setCustomer_pet_sex(data.getSex());
        mTaskBean.setCustomer_pet_kind(speciesId);
        // 设置宠物id
        mTaskBean.setMember_pet_id(data.getMember_pet_id());
        changeUserInfo();
    }

    /**
     * 获取店铺员工信息
     */
    public void getStaff() {
        NetApi.getInstance().getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showStaff(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 员工列表
     */
    private void showStaff(List<ShopsBean> list) {
        // Clears first so a reload replaces the staff list instead of appending to it.
        mClerks.clear();
        if (null != list) {
            mClerks.addAll(list);
        }
        mClerkPicker.setPicker(mClerks);
    }


    /**
     * One handler covers every tappable row. Each case either opens a picker or dialog, or starts
     * another screen whose result comes back through onActivityResult.
     */
    @OnClick({R.id.ll_add_fc_choose_vip, R.id.title_left, R.id.ll_add_fc_choose_sanKe, R.id.cl_add_fc_vip_info, R.id.ll_add_fc_start, R.id.ll_add_fc_end, R.id.ll_add_fc_duration, R.id.ll_add_fc_current_duration, R.id.ll_add_fc_service, R.id.ll_add_fc_discount, R.id.ll_add_fc_discount_title, R.id.ll_add_fc_eat, R.id.ll_add_fc_number, R.id.ll_add_fc_clerk, R.id.ll_add_fc_deposit, R.id.tv_add_fc_save, R.id.ll_add_fc_live_device})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cl_add_fc_vip_info:
                showChooseDialog();
                break;
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_add_fc_save:
                saveFosterCare();
                break;

            case R.id.ll_add_fc_live_device: // 选择设备
                showPickLiveDevice();
                break;
            case R.id.ll_add_fc_number: // 输入编号
                showInputNumber();
                break;
            case R.id.ll_add_fc_choose_vip:
                toChoose(true);
                break;
            case R.id.ll_add_fc_choose_sanKe:
                toChoose(false);
                break;

            case R.id.ll_add_fc_deposit: // 编辑押金
                inputDeposit();
                break;
            case R.id.ll_add_fc_clerk:
                // The clerk picker opens only after staff has loaded, because its callback indexes
                // mClerks.
                if (ArrayUtil.isNotNullAndEmpty(mClerks)) {
                    mClerkPicker.show();
                }
                break;
            case R.id.ll_add_fc_discount: // 计价折扣
                mDiscountPicker.show();
                break;
            case R.id.ll_add_fc_service: // 选择服务
                toChooseService();
                break;
            case R.id.ll_add_fc_eat:
                mEatPicker.show();
                break;
            case R.id.ll_add_fc_start:
                // The flag must be set before show, since onTimeSelect reads it when the user
                // confirms.
                mIsBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.ll_add_fc_end:
                mIsBeginTime = false;
                mTimePicker.show();
                break;
            case R.id.ll_add_fc_discount_title:
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("选择计价折扣后，寄养天数将按照计价折扣进行价格计算，不再享受会员价和会员折扣，中途消费的商品按照会员价或会员折扣计算，不受计价折扣影响。")
                        .positiveText("确定")
                        .cancelable(false)
                        .build().show();
                break;
            default:
                break;

        }
    }

    /**
     * Does nothing once the deposit is locked. The dialog is prefilled with the shown amount.
     * Input is normalised by saveTwo, parsed, and stored, and a positive amount turns the button
     * into "next". For example, "50" sets deposit 50 and shows next, while "0" keeps save. Any
     * parse exception leaves the task and labels unchanged.
     */
    private void inputDeposit() {
        if (!enableEditDeposit) return;
        new MaterialDialog.Builder(mContext)
                .title("输入押金")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("押金", tvAddFcDepositContent.getText(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input.toString())) return;
                        try {
                            String toTwo = NumberUtils.saveTwo(input.toString());
                            if (mTaskBean.getFoster_care() == null) {
                                mTaskBean.setFoster_care(new FosterCareListBean.TasksBean.FosterCareBean());
                            }
                            mTaskBean.getFoster_care().setDeposit(NumberUtils.stringToDouble(toTwo));
                            isNeedGoPayDeposit = mTaskBean.getFoster_care().getDeposit() > 0;
                            tvAddFcSave.setText(isNeedGoPayDeposit ? R.string.next : R.string.save);
                            tvAddFcDepositContent.setText(toTwo);
                        } catch (Exception ignored) {
                        }


                    }
                })
                .cancelable(false)
                .build().show();
    }

    /**
     * Members send their member_id and walk-ins send 0, along with the deposit amount. The payment
     * screen's result returns under REQ_CODE_PAY_DEPOSIT.
     */
    private void toPayDeposit() {
        ARouter.getInstance().build("/SaaS/PayFosterCareDepositActivity")
                .withInt("INT", mIsMember ? mTaskBean.getMember_id() : 0)
                .withDouble("DOUBLE", mTaskBean.getFoster_care().getDeposit())
                .navigation(this, REQ_CODE_PAY_DEPOSIT);
    }

    /**
     * Prefills the current cage number. Empty input is ignored, so the existing number is kept.
     */
    private void showInputNumber() {
        new MaterialDialog.Builder(this)
                .title("笼子编号")
                .input("请输入笼子编号", DefaultUtil.getString(mTaskBean.getFoster_care().getCoop_number(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) return;
                        mTaskBean.getFoster_care().setCoop_number(input.toString());
                        tvAddFcNumber.setText(mTaskBean.getFoster_care().getCoop_number());
                    }
                })
                .show();
    }

    /**
     * Row 0 is always "无" and maps to device id 0. Later rows are shifted by one, so position 2
     * picks mDeviceList.get(1). The label is set from the tapped text before the id is resolved.
     */
    private void showPickLiveDevice() {
        List<String> items = new ArrayList<>();
        items.add("无");
        for (LiveDeviceBean bean : mDeviceList) {
            items.add(bean.getName());
        }
        new MaterialDialog.Builder(mContext)
                .items(items)
                .itemsColorRes(R.color.color_33)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvAddFcLiveDevice.setText(text);
                        if (position == 0) {
                            mPickedDeviceId = 0;
                            return;
                        }
                        if (!mDeviceList.isEmpty()) {
                            mPickedDeviceId = mDeviceList.get(position - 1).getId();
                        }
                    }
                })
                .show();
    }


    /***
     * 保存寄养
     */
    private void saveFosterCare() {
        if (mTaskBean.getMember_id() == 0) {
            showMsg("请选择会员或散客");
            return;
        }

        if (mTaskBean.getFoster_care().getProduct_id() == 0) {
            showMsg("请选择寄养服务");
            return;
        }

        if (mTaskBean.getAction_time() == 0) {
            showMsg("请选择寄养开始时间");
            return;
        }

        if (mTaskBean.getEnd_time() == 0) {
            showMsg("请选择寄养结束时间");
            return;
        }

        if (TextUtils.isEmpty(mTaskBean.getFoster_care().getEating_habits())) {
            showMsg("请选择一日几餐");
            return;
        }

        // Builds ",早上,晚上" and substring(1) drops the leading comma to give "早上,晚上". An empty
        // builder means no bowel choice, and that blocks saving.
        StringBuilder sb = new StringBuilder();
        for (FCChooseBean bean : mBowels) {
            if (!bean.isChoose()) continue;
            sb.append(",").append(bean.getName());
        }

        if (TextUtils.isEmpty(sb)) {
            showMsg("请选择排便习惯");
            return;
        }
        mTaskBean.getFoster_care().setBowel_habits(sb.substring(1));
        StringBuilder builder = new StringBuilder();
        for (FCChooseBean bean : mBrings) {
            if (!bean.isChoose()) continue;
            builder.append(",").append(bean.getName());
        }
        // The items brought along are optional. With nothing chosen, comes_with is left as it was.
        if (!TextUtils.isEmpty(builder))
            mTaskBean.getFoster_care().setComes_with(builder.substring(1));

        // The remark is only overwritten when the field has text.
        if (!TextUtils.isEmpty(edAddFcMark.getText())) {
            mTaskBean.setMark(edAddFcMark.getText().toString());
        }
        // When a deposit is still owed, saving waits. setPayDepositInfo later clears the flag and
        // calls this method again, which then takes the request branch.
        if (isNeedGoPayDeposit) {
            toPayDeposit();
        } else {
            mLoadingDialog.showLoading("请稍等～");
            // Disabling the button blocks repeat taps. Every response and error callback turns it
            // back on.
            tvAddFcSave.setEnabled(false);
            // Makes sure a device object exists, then always writes the picked id, which is 0 when
            // none was chosen.
            if (mTaskBean.getFoster_care().getDevice() == null) {
                mTaskBean.getFoster_care().setDevice(new LiveDeviceBean());
            }
            mTaskBean.getFoster_care().getDevice().setId(mPickedDeviceId);
            if (mIsUpdate) {
                editFosterCare();
            } else {
                addFosterCare();
            }
        }
    }

    /**
     * On success it stores the returned id as task_id, using 0 when there is none, and posts a
     * refresh event. A walk-in (member_id -1) then gets the membership offer, otherwise the screen
     * closes. A non-success response only re-enables the button and leaves the form open.
     */
    private void addFosterCare() {
        NetApi.getInstance().addFosterCare(mTaskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvAddFcSave.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvAddFcSave.setEnabled(true);
                        if (baseEntity.isSuccess()) {
                            showMsg("保存成功");
                            mTaskBean.setTask_id(baseEntity.getData() == null ? 0 : baseEntity.getData());
                            EventBus.getDefault().post(new EventTags.FosterRefresh());
                            if (mTaskBean.getMember_id() == -1) {
                                showAddMemberDialog();
                            } else {
                                finish();
                            }

                        }
                    }
                });
    }

    /**
     * Same flow as addFosterCare, but without the id or the membership offer; success closes the
     * screen.
     */
    private void editFosterCare() {
        NetApi.getInstance().editFosterCare(mTaskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvAddFcSave.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvAddFcSave.setEnabled(true);
                        if (baseEntity.isSuccess()) {
                            showMsg("保存成功");
                            EventBus.getDefault().post(new EventTags.FosterRefresh());
                            finish();
                        }
                    }
                });
    }

    /**
     * 添加临时会员弹窗
     */
    private void showAddMemberDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("创建成功，是否添加该客户成无卡会员？")
                .negativeText("取消")
                .positiveText("添加")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        addMember(mTaskBean.getCustomer_phone(), mTaskBean.getCustomer_name(),
                                mTaskBean.getCustomer_pet_name(), mTaskBean.getCustomer_pet_species_id(),
                                mTaskBean.getTask_id());
                    }
                }).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show();
    }


    /**
     * 添加会员接口
     *
     * @param phone     注册手机号
     * @param name      名字
     * @param pet_name  宠物名称
     * @param species   宠物品种id
     * @param veterinary  外部关联id：寄养id
     */
    private void addMember(String phone, String name, String pet_name, int species, int veterinary) {
        // 统计信息
        AnalysisModule.getInstance().statisticsOfNumber("寄养", "散客会员", "点击", "散客会员");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("phone", phone);
        JsonArray pets = new JsonArray();
        JsonObject pet = new JsonObject();
        pet.addProperty("name", pet_name);
        pet.addProperty("speciesId", species);
        pets.add(pet);
        jsonObject.add("pets", pets);
        jsonObject.addProperty("out_id", veterinary);
        jsonObject.addProperty("kind", 1);
        NetApi.getInstance().addMember(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                            EventBus.getDefault().post(new EventTags.FosterRefresh());
                            finish();
                        } else {
                            showMsg(baseEntity.getMessage());
                        }

                    }
                });
    }

    /**
     * 选择会员或者散客
     */
    private void showChooseDialog() {
        if (mIsUpdate) return;
        new MaterialDialog.Builder(this)
                .items("会员", "散客")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        toChoose(position == 0);
                    }
                })
                .show();
    }

    /**
     * The member list opens with choseMode 1. For a walk-in, when the task already holds a walk-in
     * (member_id -1), the walk-in screen reopens prefilled with the current customer and pet.
     * Otherwise the two-argument variant is used.
     */
    private void toChoose(boolean isVip) {
        Intent intent = new Intent();
        if (isVip) {
            intent.setClass(this, VipListActivity.class);
            intent.putExtra("choseMode", 1);
            startActivityForResult(intent, REQ_CODE_VIP);
        } else {
            if (mTaskBean.getMember_id() != -1) {
                ChooseSanKeActivity.startForResult(this, true, REQ_CODE_SANKE);
            } else {
                ChooseSanKeActivity.startForResult(this, mTaskBean.getCustomer_name(),
                        mTaskBean.getCustomer_phone(), mTaskBean.getCustomer_pet_name(),
                        mTaskBean.getCustomer_pet_sex(), mTaskBean.getCustomer_pet_kind(),
                        mTaskBean.getCustomer_pet_species(), mTaskBean.getCustomer_pet_species_id(),
                        REQ_CODE_SANKE);
            }
        }
    }

    /**
     * Requests a single product. setService reads the result from the "product" parcelable.
     */
    private void toChooseService() {
        Intent intent = new Intent(this, ProductsManageActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("is_single_choose", true);
        intent.putExtras(extras);
        startActivityForResult(intent, REQ_CODE_SERVICE);
    }

    /**
     * Returns without data are ignored and resultCode is not checked. The walk-in screen may hand
     * back a member, which the presence of "memberBean" detects. changeUserInfo follows each
     * customer or pet change to refresh the avatar and show the customer panel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case REQ_CODE_VIP:
                setMemberInfo(data);
                changeUserInfo();
                break;
            case REQ_CODE_SANKE:
                if (TextUtils.isEmpty(data.getStringExtra("memberBean"))) {
                    setSanKeInfo(data);
                } else {
                    setMemberInfo(data);
                }
                changeUserInfo();
                break;
            case REQ_CODE_PET:
                setPetInfo(data);
                changeUserInfo();
                break;
            case REQ_CODE_SERVICE:
                setService(data);
                break;
            case REQ_CODE_PAY_DEPOSIT:
                setPayDepositInfo(data);
                break;
        }

    }

    /**
     * 设置会员信息
     *
     * @param data 会员数据
     */
    private void setMemberInfo(Intent data) {
        mIsMember = true;
        Gson gson = new Gson();
        String json = data.getStringExtra("memberBean");
        if (TextUtils.isEmpty(json)) return;
        VipBean.MembersBean member = gson.fromJson(json, VipBean.MembersBean.class);
        if (member == null) return;
        String phone = "1** **** ****";
        if (GetActualValues.checkShopPower("2")) {
            phone = member.getPhone();
        }
        tvAddFcPhone.setText(phone);
        tvAddFcName.setText(DefaultUtil.getString(member.getName()));
        mTaskBean.setMember_id(member.getMember_id());
        mTaskBean.setCustomer_name(member.getName());
        mTaskBean.setCustomer_phone(member.getPhone());

        List<VipBean.MembersBean.PetsBean> pets = member.getPets();
        if (pets == null || pets.size() == 0) {
            tvAddFcPet.setText("——(——)");
            mTaskBean.setCustomer_pet_name("——");
            mTaskBean.setCustomer_pet_species("——");
            mTaskBean.setCustomer_pet_sex(1);
            mTaskBean.setCustomer_pet_kind(1);
        } else if (pets.size() == 1) {
            VipBean.MembersBean.PetsBean petsBean = pets.get(0);
            VipBean.MembersBean.PetsBean.SpeciesInfoBean speciesInfo = petsBean.getSpecies_info();
            tvAddFcPet.setText(petsBean.getName() + "(" + DefaultUtil.getString(speciesInfo == null ? null : speciesInfo.getName()) + ")");
            mTaskBean.setCustomer_pet_name(petsBean.getName());
            mTaskBean.setCustomer_pet_species(DefaultUtil.getString(speciesInfo == null ? null : speciesInfo.getName()));
            mTaskBean.setCustomer_pet_sex(petsBean.getSex());
            mTaskBean.setMember_pet_id(petsBean.getMember_pet_id());
            // The kind falls back to 1 when the species info or its type is missing, otherwise it
            // is the species pid.
            if (speciesInfo == null || speciesInfo.getType() == null) {
                mTaskBean.setCustomer_pet_kind(1);
            } else {
                mTaskBean.setCustomer_pet_kind(speciesInfo.getPid()); // 设置分类
            }

        } else {
            Intent intent = new Intent(this, ChoosePetActivity.class);
            intent.putExtra("petList", gson.toJson(member.getPets()));
            startActivityForResult(intent, REQ_CODE_PET);
        }
    }

    /**
     * 设置散客信息
     *
     * @param data 散客数据
     */
    private void setSanKeInfo(Intent data) {
        mIsMember = false;
        String sankeName = data.getStringExtra("memberName");
        String sankePhone = data.getStringExtra("phone");
        String petName = data.getStringExtra("petName");
        int petSex = data.getIntExtra("petSex", 1);
        int kindId = data.getIntExtra("petKind", 0);
        String speciesName = data.getStringExtra("petSpeciesName");
        int speciesId = data.getIntExtra("petSpeciesId", 0);
        tvAddFcName.setText(sankeName);
        tvAddFcPhone.setText(sankePhone);
        tvAddFcPet.setText(String.format("%s(%s)", petName, speciesName));

        mTaskBean.setMember_id(-1);
        mTaskBean.setCustomer_name(sankeName);
        mTaskBean.setCustomer_phone(sankePhone);
        mTaskBean.setCustomer_pet_name(petName);
        mTaskBean.setCustomer_pet_sex(petSex);
        mTaskBean.setCustomer_pet_kind(kindId);
        mTaskBean.setCustomer_pet_species(speciesName);
        mTaskBean.setCustomer_pet_species_id(speciesId);
    }

    /**
     * 设置宠物信息
     * @param data 宠物数据
     */
    private void setPetInfo(Intent data) {
        String name = data.getStringExtra("name");
        String species = data.getStringExtra("species");
        String sex = data.getStringExtra("sex");
        String kindStr = data.getStringExtra("pid");
        String memberPetId = data.getStringExtra("member_pet_id");
        if (species == null) species = "——";
        tvAddFcPet.setText(name + "(" + species + ")");
        mTaskBean.setCustomer_pet_name(name);
        mTaskBean.setCustomer_pet_species(species);
        mTaskBean.setCustomer_pet_sex(NumberUtils.stringToInt(sex));
        mTaskBean.setCustomer_pet_kind(NumberUtils.stringToInt(kindStr));
        mTaskBean.setMember_pet_id(NumberUtils.stringToInt(memberPetId));
    }

    /***
     * 切换显示用户信息
     */
    private void changeUserInfo() {
        ivAddFcAvatar.setImageResource(PetUtils.getPetHeader(mTaskBean.getCustomer_pet_kind() + "", mTaskBean.getCustomer_pet_sex() + ""));
        clAddFcVipInfo.setVisibility(View.VISIBLE);
        clAddFcChooseVip.setVisibility(View.GONE);
    }

    /**
     * 设置服务
     */
    private void setService(Intent data) {
        Bundle extra = data.getExtras();
        ProductBean bean = null;
        if (extra != null) {
            bean = extra.getParcelable("product");
        }
        if (bean == null) return;
        tvAddFcService.setText(DefaultUtil.getString(bean.getName()));
        mTaskBean.getFoster_care().setProduct_id(bean.getProduct_id());
    }

    /**
     * 押金收款返回
     *
     * @param data 收款结果
     */
    private void setPayDepositInfo(Intent data) {
        int pay_way = data.getIntExtra("pay_way", 0);
        String trade_no = data.getStringExtra("trade_no");
        String deposit_mark = data.getStringExtra("deposit_mark");
        if (pay_way <= 0 || pay_way == 17 && TextUtils.isEmpty(trade_no)) {
            showMsg("支付信息错误");
            return;
        }

        // After payment the deposit is locked and no longer owed, so the next save goes straight
        // to the add or edit request.
        enableEditDeposit = false;
        isNeedGoPayDeposit = false;
        tvAddFcSave.setText(R.string.save);
        mTaskBean.getFoster_care().setPay_way(pay_way);
        mTaskBean.getFoster_care().setClient_sn(trade_no);
        mTaskBean.setDeposit_mark(deposit_mark);
        // The dialog cannot be cancelled, so its confirm button is the only way out, and pressing
        // it saves straight away. The amount is formatted with two decimals, so 50.0 shows as
        // "50.00" after the pay-way name.
        new MaterialDialog.Builder(mContext)
                .title("押金收取成功")
                .content(String.format("%s %.2f",
                        GetActualValues.getPayWayName(String.valueOf(pay_way)),
                        mTaskBean.getFoster_care().getDeposit()))
                .positiveColorRes(R.color.color_theme)
                .positiveText(R.string.confirm)
                .cancelable(false)
                .onPositive((dialog, which) -> saveFosterCare())
                .show();
    }

    /**
     * 获取休息配置
     */
    public void getRestDay() {
        NetApi.getInstance().moduleTwo().getRestDay().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && !TextUtils.isEmpty(baseEntity.data)) {
                            String content = "<font color='#1377FF'>" + baseEntity.data + "</font>店休，不可创建预约";
                            tvRestDayTips.setVisibility(View.VISIBLE);
                            tvRestDayTips.setText(Html.fromHtml(content));
                        } else {
                            tvRestDayTips.setVisibility(View.GONE);
                        }

                    }
                });
    }
}
