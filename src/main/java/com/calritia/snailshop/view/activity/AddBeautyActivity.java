/*
 * Lets staff create a new pet care report or view and edit a saved one. All state centres on
 * `mHealthBean`. `initData` reads the intent extras and picks a mode. `initHealth` then sets up
 * the bean and sends two requests: one for nursing settings, which fill the status rows and stock
 * phrases, and one for staff, which fill the performer picker. The pickers, dialogs and result
 * activities write the user's choices straight into the bean. `saveBeauty` turns the chosen status
 * options and pictures into comma-joined strings on the bean and posts it. The follow-up dialogs
 * lead to the template screen or close the activity.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.activity.ChooseSanKeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.NursingSettingAdapter;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 摘要：创建护理界面
 */

public class AddBeautyActivity extends BaseNewActivity {

    /**
     * 服务状态adapter
     */
    private NursingSettingAdapter mStatusAdapter;
    /**
     * 状态数据
     */
    private List<NursingSettingBean.HealthyInfoBean> mStatus;
    /**
     * 拍摄上传图片集合
     */
    private List<PictureAddBean> mPictures;
    /**
     * Grid adapter over `mPictures`. The list holds type-1 picture items followed by one type-0
     * item that acts as the add slot.
     */
    private PictureAddAdapter mAdapter;
    /**
     * Request codes, matched in `onActivityResult`. `REQ_CODE_PET` is started from `setMemberInfo`
     * only when the chosen member has more than one pet.
     */
    private final int REQ_CODE_VIP = 0;
    private final int REQ_CODE_SANKE = 1;
    private final int REQ_CODE_PET = 2;
    private final int REQ_PREVIEW = 4;
    /**
     * 护理数据
     */
    private BeautyListBean.ListBean mHealthBean;
    /**
     * Its select listener indexes into `mPerformers`, so `showEnableStaff` must hand it that same
     * list through `setPicker`.
     */
    private OptionsPickerView<ShopsBean> mPerformerPicker;
    /**
     * 可用的美容师
     */
    private List<ShopsBean> mPerformers;
    /**
     * 是否从快速添加页过来的
     */
    private boolean mIsQuicklyAdd;
    /**
     * 护理单id
     */
    private int mHealthId;
    /**
     * 护理设置
     */
    private NursingSettingBean mSetting;
    /**
     * Calendar popup for the next care date. Its listener is attached in `initPopup`.
     */
    private CalendarPopup mCalendar;

    /**
     * Picker over `mCommons`. `mCommons` is refilled from the settings' common language list in
     * `showSetting`.
     */
    private OptionsPickerView<String> mCommonPicker;
    private List<String> mCommons;
    /**
     * Set to true when `initHealthDetail` shows a saved report. While it is true,
     * `showEnableStaff` leaves the saved performer alone instead of picking the first staff
     * member. It is reset to false when the saved report has no `opt_user`.
     */
    private boolean mIsInit;
    /**
     * Order id from the intent, defaulting to 0. It is sent with every save.
     */
    private int mOrderId;
    /**
     * Used only in quick-add mode, where its sex picks the customer avatar. When it is null, the
     * walk-in avatar is shown.
     */
    private MemberBean mMemberBean;

    /**
     * Customer name, phone and pet labels in the customer block. They are filled by
     * `setMemberInfo`, `setSanKeInfo`, `setDefaultPet` and `initQuicklyAddHealth`.
     */
    @BindView(R.id.tv_add_beauty_choose_type)
    TextView tvAddBeautyChooseType;
    @BindView(R.id.tv_add_beauty_name)
    TextView tvAddBeautyName;
    @BindView(R.id.tv_add_beauty_phone)
    TextView tvAddBeautyPhone;
    @BindView(R.id.tv_add_beauty_pet)
    TextView tvAddBeautyPet;

    @BindView(R.id.iv_add_beauty_avatar)
    ImageView ivAddBeautyAvatar;
    /**
     * While this chooser block is visible, no customer has been picked yet, and `toNextStep`
     * refuses to save. `changeUserInfo` hides it once a customer is set.
     */
    @BindView(R.id.cl_add_beauty_choose_vip)
    ConstraintLayout clAddBeautyChooseVip;
    @BindView(R.id.rl_add_beauty_choose_vip)
    RelativeLayout rlAddBeautyChooseVip;
    @BindView(R.id.ll_add_beauty_choose_sanKe)
    LinearLayout llAddBeautyChooseSanKe;
    @BindView(R.id.ll_add_beauty_choose_vip)
    LinearLayout llAddBeautyChooseVip;

    // 更换用户布局
    @BindView(R.id.cl_add_beauty_vip_info)
    ConstraintLayout clAddBeautyVipInfo;

    @BindView(R.id.iv_add_beauty_pet_avatar)
    ImageView ivAddBeautyPetAvatar;
    @BindView(R.id.tv_add_beauty_pet_master)
    TextView tvAddBeautyPetMaster;
    @BindView(R.id.tv_add_beauty_pet_master_phone)
    TextView tvAddBeautyPetMasterPhone;
    @BindView(R.id.tv_add_beauty_pet_info)
    TextView tvAddBeautyPetInfo;
    @BindView(R.id.tv_add_beauty_pet_time)
    TextView tvAddBeautyPetTime;
    @BindView(R.id.v_add_beauty_pet_info_line)
    View vAddBeautyPetInfoLine;
    @BindView(R.id.tv_add_beauty_weight)
    TextView tvAddBeautyWeight;
    @BindView(R.id.tv_add_beauty_wash)
    TextView tvAddBeautyWash;
    /**
     * Every change of this toggle writes `is_push` on the bean as 1 or 0 (see `initEvent`).
     */
    @BindView(R.id.toggle_add_beauty_remind)
    ToggleButton toggleAddBeautyRemind;
    @BindView(R.id.iv_add_beauty_arrow)
    ImageView ivAddBeautyArrow;
    /**
     * Pet info block. Only detail mode (`initHealthDetail`) makes it visible.
     */
    @BindView(R.id.cl_add_beauty_pet_info)
    ConstraintLayout clAddBeautyPetInfo;
    @BindView(R.id.tv_add_beauty_clerk)
    TextView tvAddBeautyClerk;
    @BindView(R.id.tv_add_beauty_else)
    TextView tvAddBeautyElse;

    // 状态列表布局
    @BindView(R.id.rv_add_beauty_status)
    RecyclerView rvAddBeautyStatus;

    @BindView(R.id.ll_add_beauty_pic)
    LinearLayout llAddBeautyPic;

    @BindView(R.id.rv_add_beauty_pic)
    RecyclerView rvAddBeautyPic;

    @BindView(R.id.tv_add_beauty_save)
    TextView tvAddBeautySave;

    /**
     * Title bar. Its background is recoloured in `initView`, and it is the anchor view for the
     * calendar popup.
     */
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters. Lists and adapters must exist before the pickers, listeners and
        // `initData` use them. The pickers must exist before the network callbacks started from
        // `initData` call `setPicker` on them.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPopup();
        initEvent();
        initData();
    }


    private void initView() {
        // `mLoadingDialog` is created here, before any request tries to show it.
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        mLoadingDialog = new LoadingDialog(this);
    }


    private void initRecycler() {
        // `mStatus` is shared with `mStatusAdapter`. `showSetting` clears and refills it in place
        // and then notifies the adapter, so the list object must never be swapped for another.
        mStatus = new ArrayList<>();
        mStatusAdapter = new NursingSettingAdapter(mStatus);
        mStatusAdapter.setIsSetting(true);
        // Turns off nested scrolling for this list so it takes no part in nested scrolling with
        // its parent.
        rvAddBeautyStatus.setNestedScrollingEnabled(false);
        rvAddBeautyStatus.setLayoutManager(new LinearLayoutManager(this));
        mStatusAdapter.bindToRecyclerView(rvAddBeautyStatus);

        mPictures = new ArrayList<>();
        // Seeds the add slot. `selectImagePhone` counts this slot in the list size, so a size of 6
        // means 5 real pictures.
        mPictures.add(new PictureAddBean(0));
        mAdapter = new PictureAddAdapter(mPictures);
        // Pictures are laid out three per row, with a white 20-unit divider.
        rvAddBeautyPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvAddBeautyPic.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvAddBeautyPic);
    }

    private void initPopup() {
        mCalendar = new CalendarPopup(this);
        mCalendar.setOnMyItemClickListener(getDateListener());
        mCommons = new ArrayList<>();
        // The listener reads `mHealthBean` only when an option is picked. The bean only has to be
        // set before the user opens the picker, not when the picker is built.
        mCommonPicker = getPicker(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing a stock phrase replaces any text typed earlier through the "else" input
                // dialog.
                mHealthBean.setMark(mCommons.get(options1));
                tvAddBeautyElse.setText(mCommons.get(options1));
            }
        }, "请选择常用语");
        mPerformers = new ArrayList<>();
        mPerformerPicker = getPicker(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Returns without change when the index does not fall inside the current
                // `mPerformers` list.
                if (options1 >= mPerformers.size()) {
                    return;
                }
                ShopsBean bean = mPerformers.get(options1);
                // Writes the chosen staff member's id and display name into the bean's `opt_user`.
                // Every init path sets `opt_user` to a non-null object before this can run.
                mHealthBean.getOpt_user().setUser_id(bean.getUser_id());
                mHealthBean.getOpt_user().getUser().setTruename(bean.getPickerViewText());
                tvAddBeautyClerk.setText(DefaultUtil.getString(bean.getPickerViewText()));
            }
        }, "请选择护理师");
    }


    private void initEvent() {
        toggleAddBeautyRemind.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Stored as 1 when on and 0 when off. `saveBeauty` sends it with the bean.
                mHealthBean.setIs_push(on ? 1 : 0);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 (the add slot) opens the image chooser. Type 1 (a picture) opens the
                // preview at that position. Any other type is ignored.
                int itemType = mPictures.get(position).getItemType();
                switch (itemType) {
                    case 0:
                        selectImagePhone();
                        break;
                    case 1:
                        toPreview(position);
                        break;
                    default:
                        break;
                }
            }
        });

        mStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped status row so the "status" input dialog's callback knows
                // which row gets the custom option.
                mStatusPosition = position;
                showInputDialog("status");
            }
        });
    }

    /**
     * Index into `mStatus` of the row whose custom-option button was tapped last. It is written in
     * `initEvent` and read by the "status" input dialog.
     */
    private int mStatusPosition;


    private void initData() {
        int petId = 0;
        // With no extras, all values keep their defaults, and the screen falls through to add
        // mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsQuicklyAdd = extras.getBoolean("quicklyAdd", false);
            mOrderId = extras.getInt("order_id", 0);
            // `Bundle.getInt` returns 0 when the key is missing, so 0 means no saved report id was
            // given.
            mHealthId = extras.getInt("beauty_id");
            mHealthBean = extras.getParcelable("beauty");
            mMemberBean = extras.getParcelable("member");
            petId = extras.getInt("ID", 0);
        }
        // `&&` binds tighter than `||`, so this reads as (no bean and no id) or quick-add. For
        // example, extras with only `beauty_id=12` go to the else branch and load that report.
        // Extras with `quicklyAdd=true` and a bean stay here and reach `initQuicklyAddHealth`.
        if (mHealthBean == null && mHealthId == 0 || mIsQuicklyAdd) {
            titleName.setText("添加护理报告");
            initHealth();
            // A pet id preselects the customer only in normal add mode. In quick-add, the customer
            // comes from the passed bean instead.
            if (petId > 0 && !mIsQuicklyAdd) {
                getPetDetailsInfo(petId);
            }
        } else {
            titleName.setText("护理报告");
            if (mHealthBean == null) {
                // Only an id was given, so the report is fetched first. `getHelath` calls
                // `initHealth` once the data arrives.
                getHelath();
            } else {
                // When a bean is passed, its own cosmetology id replaces any `beauty_id` extra.
                mHealthId = mHealthBean.getCosmetology_id();
                initHealth();
            }
        }
    }


    /**
     * 跳转到图片预览页面
     *
     * @param current
     */
    private void toPreview(int current) {
        // The whole list, add slot included, is sent to the preview. The list it returns replaces
        // `mPictures` in `changeChoosePic`. The cast holds because `initRecycler` creates
        // `mPictures` as an `ArrayList`.
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        bundle.putInt("position", current);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREVIEW);
    }


    /**
     * 从相册选择图片
     **/
    private void selectImagePhone() {
        // The size includes the add slot. For example, a size of 3 (two pictures plus the slot)
        // asks the chooser for at most 6 - 3 = 3 more, which gives 5 pictures in total. A size of
        // 6 or more shows the limit message.
        if (mPictures.size() > 5) {
            ToastUtils.showSingleToast("只能选择5张图片！");
        } else {
            PictureSelectorUtil.getInstance().chooseMultiImage(this, 6 - mPictures.size()).result(new PictureSelectorUtil.ImageCallBack() {
                @Override
                public void selectionPictures(List<String> imageUrls) {
                    // The call is qualified with `AddBeautyActivity.this` because the anonymous
                    // callback has its own method named `selectionPictures`.
                    AddBeautyActivity.this.selectionPictures(imageUrls);
                }
            });
        }
    }

    private CalendarPopup.OnMyItemClickListener getDateListener() {
        return new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String data) {
                try {
                    // The calendar hands back a yyyy-MM-dd string. It is converted to a timestamp
                    // string, stored on the bean as an int, and shown again in yyyy/MM/dd form.
                    String stamp = DataUtils.dateToStamp("yyyy-MM-dd", data);
                    mHealthBean.setNext_care_time(NumberUtils.stringToInt(stamp));
                    tvAddBeautyWash.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));
                } catch (ParseException e) {
                    // On a parse error, neither the bean nor the label changes. The `finally`
                    // block still closes the popup.
                    e.printStackTrace();
                } finally {
                    mCalendar.dismiss();
                }
            }
        };
    }

    private OptionsPickerView getPicker(OnOptionsSelectListener listener, String title) {
        // Returns a raw `OptionsPickerView`, which is assigned to both typed picker fields. Each
        // picker opens on the first option, with the given title.
        return new OptionsPickerBuilder(this, listener).setDividerType(WheelView.DividerType.FILL).setTextColorCenter(Color.BLACK).setContentTextSize(20).setSelectOptions(0).setTitleText(title).build();
    }

    /**
     * 获取护理数据
     */
    private void getHelath() {
        // The dialog is dismissed on both the error path and the response path.
        mLoadingDialog.showLoading("加载中...");
        NetApi.getInstance().getHealth(mHealthId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<BeautyListBean.ListBean>>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity<BeautyListBean.ListBean> entity) {
                super.onNextWithCatchError(entity);
                mLoadingDialog.dismissLoadingSoon("");
                // On an error entity, `mHealthBean` stays null and `initHealth` is not called.
                if (entity.isError()) {
                    return;
                }
                mHealthBean = entity.getData();
                // `mIsQuicklyAdd` is false whenever this fetch runs, so `initHealth` takes the
                // detail branch.
                initHealth();
            }
        });
    }


    /**
     * 初始化护理数据
     */
    private void initHealth() {
        // Both requests deliver on the main thread through `observeOn`. `mHealthBean` is set by
        // the synchronous branch below while `initHealth` is still running, so `showSetting` and
        // `showEnableStaff` find a bean when their callbacks run.
        getHealthKinds();
        getEnableAppointmentStaff();
        if (mHealthBean == null) {
            // No bean means a plain add. A quick-add with a bean fills the customer block from
            // that bean. Any other bean is shown as a saved report.
            initAddHealth();
        } else {
            if (mIsQuicklyAdd && mHealthBean != null) {
                initQuicklyAddHealth();
            } else {
                initHealthDetail();
            }
        }
    }

    /**
     * 普通添加护理
     */
    private void initAddHealth() {
        clAddBeautyChooseVip.setVisibility(View.VISIBLE);
        // A fresh bean starts with an empty `ShopsBean` as `opt_user`. `showEnableStaff` fills it
        // with the first staff member, because `mIsInit` stays false in this mode.
        mHealthBean = new BeautyListBean.ListBean();
        mHealthBean.setOpt_user(new ShopsBean());
        toggleAddBeautyRemind.toggleOn();
    }

    /**
     * 快速添加护理
     */
    private void initQuicklyAddHealth() {
        // Quick-add replaces any performer on the passed bean, so the default staff selection in
        // `showEnableStaff` applies here too.
        mHealthBean.setOpt_user(new ShopsBean());
        if (mMemberBean != null) {
            // 是会员
            ivAddBeautyAvatar.setImageResource(mMemberBean.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl);
        } else {
            // 是散客
            ivAddBeautyAvatar.setImageResource(R.drawable.shanke_header);
        }
        // The customer block is shown directly, and the chooser block is never made visible in
        // this mode. That lets `toNextStep` pass its customer check.
        clAddBeautyVipInfo.setVisibility(View.VISIBLE);
        // The pet header image is chosen from the pet kind and sex, both passed as strings.
        ivAddBeautyPetAvatar.setImageResource(PetUtils.getPetHeader(mHealthBean.getCustomer_pet_kind() + "", mHealthBean.getCustomer_pet_sex() + ""));
        tvAddBeautyName.setText(DefaultUtil.getString(mHealthBean.getCustomer_name()));
        setMasterPhone(mHealthBean.getCustomer_phone());
        tvAddBeautyPet.setText(DefaultUtil.getString(mHealthBean.getCustomer_pet_name()) + "(" + DefaultUtil.getString(mHealthBean.getCustomer_pet_species()) + ")");
        toggleAddBeautyRemind.toggleOn();
    }

    private void setMasterPhone(String phone) {
        // An empty or null phone hides the phone label entirely, rather than showing a blank row.
        if (TextUtils.isEmpty(phone)) {
            tvAddBeautyPhone.setVisibility(View.GONE);
        } else {
            tvAddBeautyPhone.setVisibility(View.VISIBLE);
            tvAddBeautyPhone.setText(DefaultUtil.getString(phone));
        }
    }

    /**
     * 查看护理详情初始化
     */
    private void initHealthDetail() {
        mIsInit = true;
        // A poster image means a rendered report exists. The title's right button is then shown,
        // and it opens the image through `toPreviewDiy`.
        if (!TextUtils.isEmpty(mHealthBean.getPoster_image())) {
            titleRight.setText("报告展示");
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.GONE);
        }
        clAddBeautyPetInfo.setVisibility(View.VISIBLE);
        ivAddBeautyPetAvatar.setImageResource(PetUtils.getPetHeader(mHealthBean.getCustomer_pet_kind() + "", mHealthBean.getCustomer_pet_sex() + ""));
        tvAddBeautyPetMaster.setText(String.format("主人：%s", mHealthBean.getCustomer_name()));
        // With no phone, the owner name is centred, and the phone label and divider are hidden.
        // With a phone, the name is end-aligned beside them.
        if (TextUtils.isEmpty(mHealthBean.getCustomer_phone())) {
            tvAddBeautyPetMaster.setGravity(Gravity.CENTER);
            tvAddBeautyPetMasterPhone.setVisibility(View.GONE);
            vAddBeautyPetInfoLine.setVisibility(View.GONE);
        } else {
            tvAddBeautyPetMaster.setGravity(Gravity.END);
            tvAddBeautyPetMasterPhone.setVisibility(View.VISIBLE);
            vAddBeautyPetInfoLine.setVisibility(View.VISIBLE);
            tvAddBeautyPetMasterPhone.setText(DefaultUtil.getString(mHealthBean.getCustomer_phone()));
        }
        tvAddBeautyPetInfo.setText(DefaultUtil.getString(mHealthBean.getCustomer_pet_name()) + "(" + DefaultUtil.getString(mHealthBean.getCustomer_pet_species()) + ")");
        tvAddBeautyPetTime.setText(DataUtils.stampToDate("yyyy年MM月dd日", mHealthBean.getCreated()));
        tvAddBeautyWeight.setText(DefaultUtil.getString(mHealthBean.getWeight(), ""));
        tvAddBeautyElse.setText(DefaultUtil.getString(mHealthBean.getMark(), ""));
        // A next care time of 0 or less leaves the wash label as it is.
        if (mHealthBean.getNext_care_time() > 0) {
            tvAddBeautyWash.setText(DataUtils.stampToDate("yyyy/MM/dd", mHealthBean.getNext_care_time()));
        }
        // A saved performer is shown as is. When there is none, an empty one is created and
        // `mIsInit` is cleared so `showEnableStaff` fills in a default.
        if (mHealthBean.getOpt_user() != null) {
            tvAddBeautyClerk.setText(DefaultUtil.getString(mHealthBean.getOpt_user().getPickerViewText()));
        } else {
            mIsInit = false;
            mHealthBean.setOpt_user(new ShopsBean());
        }
        // The toggle is set to match the saved `is_push` value. `showSetting` does not override
        // it, because the report's cosmetology id is non-zero.
        if (mHealthBean.getIs_push() == 1) {
            toggleAddBeautyRemind.setToggleOn();
        } else {
            toggleAddBeautyRemind.setToggleOff();
        }
        if (TextUtils.isEmpty(mHealthBean.getImage_url())) {
            return;
        }
        // Stored images are one comma-separated string. For example, "a.jpg,b.jpg" becomes two
        // type-1 items plus the add slot, three entries in all.
        String[] images = mHealthBean.getImage_url().split(",");
        if (images == null) {
            return;
        }
        // Clearing also drops the seeded add slot, which is added back at the end so it stays
        // last.
        mPictures.clear();
        for (String image : images) {
            mPictures.add(new PictureAddBean(1, image));
        }
        mPictures.add(new PictureAddBean(0));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取护理设置
     */
    private void getHealthKinds() {
        // On success, the settings go to `showSetting`. An error entity or empty data leaves the
        // status list and phrase picker empty.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().getNursingSetting(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<NursingSettingBean>>(mContext, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity<NursingSettingBean> entity) {
                super.onNextWithCatchError(entity);
                mLoadingDialog.dismissLoadingSoon("");
                if (entity.isError() || entity.getData() == null) {
                    return;
                }
                showSetting(entity.getData());
            }
        });
    }

    private void showSetting(NursingSettingBean data) {
        mSetting = data;
        // Only a report with cosmetology id 0 takes its push default from the settings'
        // `send_msg`. A saved report keeps its own `is_push`.
        if (mHealthBean.getCosmetology_id() == 0) {
            if (data.getSend_msg() == 1) {
                toggleAddBeautyRemind.setToggleOn();
            } else {
                toggleAddBeautyRemind.setToggleOff();
            }
            mHealthBean.setIs_push(data.getSend_msg() == 1 ? 1 : 0);
        }
        // Clearing before refilling keeps a repeated call from adding duplicate phrases or status
        // rows.
        mCommons.clear();
        if (data.getCommon_language() != null) {
            mCommons.addAll(data.getCommon_language());
        }
        // The same `mCommons` list is passed on every refill, so the picker's options follow the
        // current phrases.
        mCommonPicker.setPicker(mCommons);
        mStatus.clear();
        List<NursingSettingBean.HealthyInfoBean> list = data.getHealthy_info();
        if (list != null) {
            // With no health info in the settings, `mStatus` stays empty, and `setSaveStatus`
            // later changes nothing.
            initStatusList(list);
        }
        mStatusAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化常用项目
     * <p>
     * 根据状态更改选择
     *
     * @param list
     */
    private void initStatusList(List<NursingSettingBean.HealthyInfoBean> list) {
        // For a new report (id 0), each status row starts with its first option chosen. For a
        // saved report, the choices are rebuilt from the bean's stored strings. Only rows with at
        // least one option pass the filter. No scheduler is applied to `fromIterable` here.
        if (mHealthBean.getCosmetology_id() == 0) {
            for (NursingSettingBean.HealthyInfoBean bean : list) {
                if (bean.getKind_info() != null && bean.getKind_info().size() > 0) {
                    bean.getKind_info().get(0).setIs_choice(1);
                }
            }
            Observable.fromIterable(list).filter(new Predicate<NursingSettingBean.HealthyInfoBean>() {
                @Override
                public boolean test(NursingSettingBean.HealthyInfoBean bean) {
                    return bean.getKind_info() != null && bean.getKind_info().size() > 0;
                }
            }).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<NursingSettingBean.HealthyInfoBean>(mContext) {
                @Override
                public void onNextWithCatchError(NursingSettingBean.HealthyInfoBean bean) {
                    super.onNextWithCatchError(bean);
                    // Chooses option 0 and clears every other option in the row. This is the same
                    // default the loop above set, but it also resets any options marked earlier.
                    for (int i = 0; i < bean.getKind_info().size(); i++) {
                        bean.getKind_info().get(i).setIs_choice(i == 0 ? 1 : 0);
                    }
                }
            });
            // The already-adjusted setting rows become the adapter's data.
            mStatus.addAll(list);
            return;
        } else {
            Observable.fromIterable(list).filter(new Predicate<NursingSettingBean.HealthyInfoBean>() {
                @Override
                public boolean test(NursingSettingBean.HealthyInfoBean bean) {
                    return bean.getKind_info() != null && bean.getKind_info().size() > 0;
                }
            }).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<NursingSettingBean.HealthyInfoBean>(mContext) {
                @Override
                public void onNextWithCatchError(NursingSettingBean.HealthyInfoBean bean) {
                    super.onNextWithCatchError(bean);
                    // A stored value such as "A、B(C)" is normalised to "A,B,C" and split into the
                    // states A, B and C. Those are the separators this screen writes or strips.
                    String status = getStatusString(bean.getKind());
                    String[] states = null;
                    List<String> discard = new ArrayList<>();
                    if (!TextUtils.isEmpty(status)) {
                        status = status.replaceAll("、", ",").replaceAll(":", ",").replaceAll("\\(", ",").replaceAll("\\)", "");
                        states = status.split(",");
                    }
                    // An empty stored value leaves `states` null, so every option in the row is
                    // unchosen.
                    if (states == null) {
                        if (bean.getKind_info() == null) {
                            return;
                        }
                        for (NursingSettingBean.HealthyInfoBean.KindInfoBean kindInfoBean : bean.getKind_info()) {
                            kindInfoBean.setIs_choice(0);
                        }
                    } else {
                        for (String state : states) {
                            if (bean.getKind_info() == null) {
                                discard.add(state);
                                continue;
                            }
                            boolean isExitKind = false;
                            for (NursingSettingBean.HealthyInfoBean.KindInfoBean kindInfoBean : bean.getKind_info()) {
                                // A match marks the option as both chosen and used. A non-match
                                // keeps it chosen only if `is_use` is 1. For example, with options
                                // X and Y and stored "X、Z", the pass for Z keeps X chosen through
                                // its `is_use` flag.
                                if (state.equals(kindInfoBean.getState())) {
                                    kindInfoBean.setIs_choice(1);
                                    kindInfoBean.setIs_use(1);
                                    isExitKind = true;
                                } else {
                                    kindInfoBean.setIs_choice(kindInfoBean.getIs_use() == 1 ? 1 : 0);
                                }
                            }
                            // A stored state that matches no configured option is collected in
                            // `discard`, so it can be kept as an extra option.
                            if (!isExitKind) {
                                discard.add(state);
                            }
                        }
                        if (discard.size() == 0) {
                            return;
                        }
                        if (bean.getKind_info() == null) {
                            bean.setKind_info(new ArrayList<>());
                        }
                        for (String state : discard) {
                            // Each state that matched nothing is appended to the row as a new
                            // option built with 1. In the example above, Z is added next to X and
                            // Y.
                            bean.getKind_info().add(new NursingSettingBean.HealthyInfoBean.KindInfoBean(state, 1));
                        }
                    }
                }
            });
            mStatus.addAll(list);
        }
    }

    private String getStatusString(String state) {
        // Maps a settings kind key to the matching status string on the bean. An unknown key gives
        // an empty string, which `initStatusList` treats as having no stored state.
        switch (state) {
            case "skin":
                state = mHealthBean.getSkin();
                break;
            case "coat":
                state = mHealthBean.getCoat();
                break;
            case "ears":
                state = mHealthBean.getEars();
                break;
            case "eyes":
                state = mHealthBean.getEyes();
                break;
            case "anus":
                state = mHealthBean.getAnus();
                break;
            case "toenail":
                state = mHealthBean.getToenail();
                break;
            case "gland_anus":
                state = mHealthBean.getGland_anus();
                break;
            case "tooth":
                state = mHealthBean.getTooth();
                break;
            default:
                state = "";
                break;
        }
        return state;
    }


    /**
     * 获取可预约的员工
     */
    public void getEnableAppointmentStaff() {
        // The response data is passed on even for an error entity. `showEnableStaff` treats null
        // data as an empty staff list.
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, false, 3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<List<ShopsBean>> entity) {
                super.onNextWithCatchError(entity);
                showEnableStaff(entity.getData());
            }
        });

    }

    /**
     * 可用预约的员工列表
     *
     * @param data
     */
    private void showEnableStaff(List<ShopsBean> data) {
        // The list is refilled in place, because the picker and its select listener both read
        // `mPerformers`.
        mPerformers.clear();
        if (data != null) {
            mPerformers.addAll(data);
        }
        mPerformerPicker.setPicker(mPerformers);
        // When `mIsInit` is false, the first staff member becomes the performer. For example,
        // staff [A, B] preselects A in both the bean and the label. With no staff, the user id
        // stays as it was, and `toNextStep` blocks the save.
        if (!mIsInit) {
            if (mPerformers.size() > 0) {
                mHealthBean.getOpt_user().setUser_id(mPerformers.get(0).getUser_id());
                mHealthBean.getOpt_user().getUser().setTruename(mPerformers.get(0).getPickerViewText());
                tvAddBeautyClerk.setText(DefaultUtil.getString(mPerformers.get(0).getPickerViewText()));
            }
        }
    }


    /**
     * 获取默认的宠物和会员
     */
    private void getPetDetailsInfo(int id) {
        NetApi.getInstance().getPetDetailsInfo(NumberUtil.convertToInt(CustomApp.shopId), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<PetDetailsBean>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<PetDetailsBean> baseDataEntity) {
                super.onNextWithCatchError(baseDataEntity);
                // Any non-zero error code leaves the customer block unfilled, and the chooser
                // stays visible.
                if (baseDataEntity.getError() != 0) {
                    return;
                }
                setDefaultPet(baseDataEntity.getData());
            }
        });
    }

    /**
     * 设置默认会员和宠物信息
     *
     * @param data
     */
    private void setDefaultPet(PetDetailsBean data) {
        PetDetailsBean.MemberInfoBean memberInfoBean = data.getMember_info();
        // Without member info, nothing is filled, and `toNextStep` keeps asking for a customer to
        // be chosen.
        if (memberInfoBean == null) {
            return;
        }
        ivAddBeautyAvatar.setImageResource(memberInfoBean.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl);
        // The label shows the real phone only when `checkShopPower("2")` passes, and shows "1**
        // **** ****" otherwise. The bean always receives the real phone.
        setMasterPhone(GetActualValues.checkShopPower("2") ? memberInfoBean.getPhone() : "1** **** ****");
        tvAddBeautyName.setText(DefaultUtil.getString(memberInfoBean.getName()));
        mHealthBean.setMember_id(memberInfoBean.getMember_id());
        mHealthBean.setCustomer_name(memberInfoBean.getName());
        mHealthBean.setCustomer_phone(memberInfoBean.getPhone());
        StringBuilder petInfo = new StringBuilder();
        if (!TextUtils.isEmpty(data.getName())) {
            petInfo.append(data.getName());
        }
        // Pet kind comes from the species' `pid`, and the species name from the species name. Both
        // stay 0 and empty when there is no species info, and the brackets are then left out of
        // the label.
        int id = 0;
        String speciesName = "";
        PetDetailsBean.SpeciesInfoBean speciesInfoBean = data.getSpecies_info();
        if (speciesInfoBean != null) {
            id = speciesInfoBean.getPid();
            speciesName = DefaultUtil.getString(speciesInfoBean.getName());
            petInfo.append("(");
            petInfo.append(speciesName);
            petInfo.append(")");
        }
        tvAddBeautyPet.setText(petInfo.toString());
        mHealthBean.setCustomer_pet_name(data.getName());
        mHealthBean.setCustomer_pet_species(speciesName);
        mHealthBean.setCustomer_pet_sex(data.getSex());
        mHealthBean.setCustomer_pet_kind(id);
        mHealthBean.setCustomer_pet_id(data.getMember_pet_id());
        // Shows the filled customer block and hides the chooser, as if the user had picked this
        // member.
        changeUserInfo();
    }

    @OnClick({2131366978, 2131366987, 2131364122, 2131364121, 2131367159, 2131362115, 2131364128, 2131364124,
            2131364127, 2131364123, 2131367162})
    public void onViewClicked(View view) {
        // Dispatches by view id. The title's left button and the back key both go through
        // `finishIsOpenHome`.
        switch (view.getId()) {
            case R.id.ll_add_beauty_clerk:
                // With no staff loaded, a message is shown instead of an empty picker.
                if (mPerformers.isEmpty()) {
                    showMsg("当前无可预约人员");
                } else {
                    mPerformerPicker.show();
                }
                break;
            case R.id.ll_add_beauty_else:
                showElseDialog();
                break;
            case R.id.ll_add_beauty_wash:
                mCalendar.showPopupWindow(rlIncludeTitle, this);
                break;
            case R.id.ll_add_beauty_weight:
                showInputDialog("weight");
                break;
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                toPreviewDiy();
                break;
            case R.id.cl_add_beauty_vip_info:
                showChooseDialog();
                break;
            case R.id.ll_add_beauty_choose_vip:
                toChoose(true);
                break;
            case R.id.ll_add_beauty_choose_sanKe:
                toChoose(false);
                break;
            case R.id.tv_add_beauty_save:
                toNextStep();
                break;
            default:
                break;
        }
    }


    private void toPreviewDiy() {
        // Opens the stored poster image. The button that leads here is shown only when
        // `getPoster_image` is non-empty.
        Intent intent = new Intent(this, BigImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "护理报告展示");
        bundle.putString("img", mHealthBean.getPoster_image());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 下一步操作
     */
    private void toNextStep() {
        // Two checks guard the save, in order. A customer must have been chosen, which hides the
        // chooser block. Then a performer with a non-zero user id must be set.
        if (clAddBeautyChooseVip.getVisibility() == View.VISIBLE) {
            showMsg("请选择会员或散客");
            return;
        }
        if (mHealthBean.getOpt_user().getUser_id() == 0) {
            showMsg("请选择护理师");
            return;
        }
        saveBeauty();
    }


    private void saveBeauty() {
        // The save button stays disabled until the response or error arrives, so repeated taps
        // cannot send duplicate saves.
        tvAddBeautySave.setEnabled(false);
        mLoadingDialog.showLoading("保存中...");
        // Status choices and pictures live in the adapters' lists, so they are written onto the
        // bean before it is sent.
        setSaveStatus();
        setSaveImg();
        NetApi.getInstance().saveBeauty(mOrderId, mHealthBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("保存失败");
                        tvAddBeautySave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        tvAddBeautySave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Success needs a success flag and non-null data. The data's string form
                        // is parsed as the new cosmetology id. That id goes into the bean, which
                        // `toDiy` passes on, and `addMember` sends it as `out_id`.
                        if (data.isSuccess() && data.getData() != null) {
                            setResult(RESULT_OK);
                            String result = data.getData().toString();
                            mHealthBean.setCosmetology_id(NumberUtils.saveInt(result));
                            EventBus.getDefault().post(new EventTags.BeautyListRefresh());
                            // A walk-in customer (member id -1) with a phone is first offered a
                            // no-card membership. That dialog then leads to the report dialog. Any
                            // other customer goes straight to the report dialog.
                            if (mHealthBean.getMember_id() == -1 && !TextUtils.isEmpty(mHealthBean.getCustomer_phone())) {
                                showAddMemberDialog();
                            } else {
                                showDiyDialog();
                            }
                        } else {
                            showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置美容状态
     */
    private void setSaveStatus() {
        // For each row, the chosen options are joined with commas. For example, chosen options X
        // and Z give ",X,Z", which the substring trims to "X,Z". A row with no choice is skipped,
        // and the bean keeps its earlier value for that kind.
        if (mHealthBean == null) {
            return;
        }
        if (mStatus.size() == 0) {
            return;
        }
        for (NursingSettingBean.HealthyInfoBean bean : mStatus) {
            List<NursingSettingBean.HealthyInfoBean.KindInfoBean> list = bean.getKind_info();
            if (list == null || list.size() == 0) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (NursingSettingBean.HealthyInfoBean.KindInfoBean kindInfoBean : list) {
                if (kindInfoBean.getIs_choice() == 1) {
                    sb.append(",");
                    sb.append(kindInfoBean.getState());
                }
            }
            if (sb.length() == 0) {
                continue;
            }
            setStatus(bean.getKind(), sb.substring(1));
        }
    }

    private void setStatus(String kind, String items) {
        // Writes a joined status string back to the bean field named by the kind. An unknown kind
        // is ignored.
        switch (kind) {
            case "skin":
                mHealthBean.setSkin(items);
                break;
            case "coat":
                mHealthBean.setCoat(items);
                break;
            case "ears":
                mHealthBean.setEars(items);
                break;
            case "eyes":
                mHealthBean.setEyes(items);
                break;
            case "anus":
                mHealthBean.setAnus(items);
                break;
            case "toenail":
                mHealthBean.setToenail(items);
                break;
            case "gland_anus":
                mHealthBean.setGland_anus(items);
                break;
            case "tooth":
                mHealthBean.setTooth(items);
                break;
        }
    }

    /**
     * 设置图片
     */
    private void setSaveImg() {
        // A size of 1 or less means only the add slot is present, so `image_url` is left
        // untouched.
        if (mPictures == null || mPictures.size() <= 1) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Only type-1 entries are collected. For example, [a, b, slot] yields "a,b", the same
        // format that `initHealthDetail` splits.
        for (PictureAddBean bean : mPictures) {
            if (bean.getItemType() != 1) {
                continue;
            }
            sb.append(",");
            sb.append(bean.getPicUrl());
        }
        mHealthBean.setImage_url(sb.substring(1));
    }

    /**
     * 添加会员卡对话框
     */
    private void showAddMemberDialog() {
        // The dismiss listener runs after either button, so the report dialog follows whether or
        // not the membership is added.
        new MaterialDialog.Builder(this).title("温馨提示").content("创建成功，是否添加该客户成无卡会员？").negativeText("取消").positiveText("添加").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                addMember(mHealthBean.getCustomer_phone(), mHealthBean.getCustomer_name(), mHealthBean.getCustomer_pet_name(), mHealthBean.getCustomer_pet_species_id(), mHealthBean.getCosmetology_id());
            }
        }).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showDiyDialog();
            }
        }).show();
    }


    /**
     * 添加无卡会员
     *
     * @param phone
     * @param memberName
     * @param petName
     * @param petSpeciesId
     * @param out_id
     */
    private void addMember(String phone, String memberName, String petName, int petSpeciesId, int out_id) {
        // Records an analytics event, then posts the walk-in as a member with one pet. The
        // response is passed to the base subscriber and not used further here.
        AnalysisModule.getInstance().statisticsOfNumber("护理报告", "散客会员", "点击", "散客会员");
        JsonObject params = new JsonObject();
        params.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        params.addProperty("name", memberName);
        params.addProperty("phone", phone);

        JsonArray petArray = new JsonArray();
        JsonObject petJson = new JsonObject();
        petJson.addProperty("name", petName); //宠物名称
        petJson.addProperty("speciesId", petSpeciesId); //宠物品种id
        petArray.add(petJson);
        params.add("pets", petArray);
        // Card type 2, per the existing comment. `out_id` links the new member to the report just
        // saved.
        params.addProperty("kind", 2); // 会员卡的类型，2是无卡会员
        params.addProperty("out_id", out_id);
        NetApi.getInstance().addMember(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity data) {
                super.onNextWithCatchError(data);
            }
        });
    }

    private void showDiyDialog() {
        // Dismissing the dialog, whichever way, closes this activity. Choosing the positive button
        // first starts the template screen.
        new MaterialDialog.Builder(this).title("保存成功").content("是否前往生成护理报告？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                toDiy();
            }
        }).dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show();
    }

    private void toDiy() {
        // Passes the whole bean, now holding the saved id, to the template screen.
        Intent intent = new Intent(this, BeautyTemplateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("beauty", mHealthBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void showElseDialog() {
        // Item 0 opens free-text input. Item 1 opens the phrase picker, or shows a hint when no
        // phrases are configured.
        new MaterialDialog.Builder(this).items("输入常用语", "选择常用语模板").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    showInputDialog("else");
                } else {
                    if (mCommons.isEmpty()) {
                        showMsg("请到护理设置中添加常用语");
                    } else {
                        mCommonPicker.show();
                    }
                }
            }
        }).show();
    }


    private void showInputDialog(String kind) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        switch (kind) {
            case "else":
                // Prefilled with the current remark. Whatever is entered replaces the remark on
                // both the bean and the label.
                dialog.title("其他").input("请输入补充说明", DefaultUtil.getString(mHealthBean.getMark(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String value = DefaultUtil.getString(input.toString(), "");
                        mHealthBean.setMark(value);
                        tvAddBeautyElse.setText(value);
                    }
                });
                break;
            case "weight":
                // Numeric input with decimals allowed. The value is stored as entered, as a
                // string, with no unit conversion.
                dialog.title("体重").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input("请输入体重（单位kg）", DefaultUtil.getString(mHealthBean.getWeight(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String value = DefaultUtil.getString(input.toString(), "");
                        mHealthBean.setWeight(value);
                        tvAddBeautyWeight.setText(value);
                    }
                });
                break;
            case "status":
                // Adds a custom option to the row at `mStatusPosition`, as set by the row's child
                // click.
                dialog.title("自定义选项").input("请输入服务选项", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input adds nothing.
                        if (TextUtils.isEmpty(input)) return;
                        // Commas, 、, colons and brackets are removed, because stored states are
                        // split on them when a saved report loads again. For example, "A(B)"
                        // becomes "AB", which is then kept as one option.
                        String value = input.toString().replaceAll(",", "").replaceAll("、", "").replaceAll(":", "").replaceAll("\\(", "").replaceAll("\\)", "");
                        if (mStatus.get(mStatusPosition).getKind_info() == null) {
                            mStatus.get(mStatusPosition).setKind_info(new ArrayList<NursingSettingBean.HealthyInfoBean.KindInfoBean>());
                        }
                        // The option is built with 1, the same way `initStatusList` adds stored
                        // extras. The row's option list is created first if it was null.
                        mStatus.get(mStatusPosition).getKind_info().add(new NursingSettingBean.HealthyInfoBean.KindInfoBean(value, 1));
                        mStatusAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
        dialog.show();
    }


    /**
     * 两个选项的对话框
     */
    private void showChooseDialog() {
        new MaterialDialog.Builder(this).items("会员", "散客").itemsCallback((dialog, itemView, position, text) -> {
            // Position 0 chooses a member and position 1 a walk-in. The same `toChoose` path is
            // used as by the direct buttons.
            toChoose(position == 0);
        }).show();
    }


    /**
     * 选择会员或散客
     *
     * @param isMember
     */
    private void toChoose(boolean isMember) {
        Intent intent = new Intent();
        // A member is picked from `VipListActivity` with `choseMode` 1. The result returns as
        // `REQ_CODE_VIP`.
        if (isMember) {
            // 会员，跳转到会员列表选择
            intent.setClass(this, VipListActivity.class);
            intent.putExtra("choseMode", 1);
            startActivityForResult(intent, REQ_CODE_VIP);
        } else {
            // 散客
            if (mHealthBean.getMember_id() != -1) {
                // A customer who is not yet a walk-in opens the walk-in chooser blank. A current
                // walk-in (member id -1) opens it prefilled with the saved name, phone and pet
                // details.
                ChooseSanKeActivity.startForResult(this, true, false, REQ_CODE_SANKE);
            } else {
                ChooseSanKeActivity.startForResult(this, false, mHealthBean.getCustomer_name(), mHealthBean.getCustomer_phone(), mHealthBean.getCustomer_pet_name(), mHealthBean.getCustomer_pet_sex(), mHealthBean.getCustomer_pet_kind(), mHealthBean.getCustomer_pet_species(), mHealthBean.getCustomer_pet_species_id(), REQ_CODE_SANKE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and whether an intent came back decide what happens. A null intent
        // changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_VIP:
                // `changeUserInfo` runs even when `setMemberInfo` went on to start the pet
                // chooser. The pet fields are then filled later by `REQ_CODE_PET`.
                setMemberInfo(data);
                changeUserInfo();
                break;
            case REQ_CODE_SANKE:
                setSanKeInfo(data);
                changeUserInfo();
                break;
            case REQ_CODE_PET:
                setPetInfo(data);
                changeUserInfo();
                break;
            case REQ_PREVIEW:
                changeChoosePic(data);
                break;
            default:
                break;
        }
    }


    private void selectionPictures(List<String> imageUrl) {
        if (imageUrl == null) {
            return;
        }
        List<PictureAddBean> pictureAddBeans = new ArrayList<>();
        for (String s : imageUrl) {
            pictureAddBeans.add(new PictureAddBean(1, s));
        }
        // New pictures go in at the front, so the add slot stays last in the grid.
        mPictures.addAll(0, pictureAddBeans);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 设置会员信息
     *
     * @param data
     */
    private void setMemberInfo(Intent data) {
        Gson gson = new Gson();
        String memberBeanJson = data.getStringExtra("memberBean");
        // Missing or empty member JSON returns early, before any field or label changes.
        if (TextUtils.isEmpty(memberBeanJson)) return;
        VipBean.MembersBean memberBean = gson.fromJson(memberBeanJson, VipBean.MembersBean.class);
        if (memberBean == null) {
            return;
        }
        ivAddBeautyAvatar.setImageResource(memberBean.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl);
        setMasterPhone(GetActualValues.checkShopPower("2") ? memberBean.getPhone() : "1** **** ****");
        tvAddBeautyName.setText(DefaultUtil.getString(memberBean.getName()));
        mHealthBean.setMember_id(memberBean.getMember_id());
        mHealthBean.setCustomer_name(memberBean.getName());
        mHealthBean.setCustomer_phone(memberBean.getPhone());
        List<VipBean.MembersBean.PetsBean> pets = memberBean.getPets();
        // With no pets, placeholder "——" values are used, with sex 1 and kind 1, and the pet id is
        // left unchanged.
        if (pets == null || pets.size() == 0) {
            tvAddBeautyPet.setText("——(——)");
            mHealthBean.setCustomer_pet_name("——");
            mHealthBean.setCustomer_pet_species("——");
            mHealthBean.setCustomer_pet_sex(1);
            mHealthBean.setCustomer_pet_kind(1);
            return;
        } else if (pets.size() != 1) {
            // 多个宠物时跳转选择宠物
            Intent intent = new Intent(this, ChoosePetActivity.class);
            intent.putExtra("petList", gson.toJson(memberBean.getPets()));
            startActivityForResult(intent, REQ_CODE_PET);
            return;
        }
        // Exactly one pet is filled in directly. The pet kind falls back to 1 when the species or
        // its type is missing, and otherwise uses the species' `pid`.
        VipBean.MembersBean.PetsBean petsBean = pets.get(0);
        VipBean.MembersBean.PetsBean.SpeciesInfoBean speciesInfoBean = petsBean.getSpecies_info();
        String speciesName = DefaultUtil.getString(speciesInfoBean != null ? speciesInfoBean.getName() : null);
        tvAddBeautyPet.setText(petsBean.getName() + "(" + speciesName + ")");
        mHealthBean.setCustomer_pet_name(petsBean.getName());
        mHealthBean.setCustomer_pet_species(speciesName);
        mHealthBean.setCustomer_pet_sex(petsBean.getSex());
        mHealthBean.setCustomer_pet_id(petsBean.getMember_pet_id());
        if (speciesInfoBean == null || speciesInfoBean.getType() == null) {
            mHealthBean.setCustomer_pet_kind(1);
        } else {
            mHealthBean.setCustomer_pet_kind(speciesInfoBean.getPid());
        }
    }


    private void setSanKeInfo(@NonNull Intent data) {
        String sameName = data.getStringExtra("memberName");
        String samePhone = data.getStringExtra("phone");
        String samePetName = data.getStringExtra("petName");
        // Missing extras default to pet sex 1, pet kind 0 and species id 0.
        int samePetSex = data.getIntExtra("petSex", 1);
        int samePetKind = data.getIntExtra("petKind", 0);
        String samePetSpeciesName = data.getStringExtra("petSpeciesName");
        int samePetSpeciesId = data.getIntExtra("petSpeciesId", 0);
        ivAddBeautyAvatar.setImageResource(R.drawable.shanke_header);
        tvAddBeautyName.setText(sameName);
        setMasterPhone(samePhone);
        tvAddBeautyPet.setText(String.format("%s(%s)", samePetName, samePetSpeciesName));
        // Member id -1 marks a walk-in. `toChoose` and `saveBeauty` both test for this value.
        mHealthBean.setMember_id(-1); // 散客
        mHealthBean.setCustomer_name(sameName);
        mHealthBean.setCustomer_phone(samePhone);
        mHealthBean.setCustomer_pet_name(samePetName);
        mHealthBean.setCustomer_pet_sex(samePetSex);
        mHealthBean.setCustomer_pet_kind(samePetKind);
        mHealthBean.setCustomer_pet_species(samePetSpeciesName);
        mHealthBean.setCustomer_pet_species_id(samePetSpeciesId);
    }


    /**
     * 设置宠物
     *
     * @param data
     */
    private void setPetInfo(@NonNull Intent data) {
        String name = data.getStringExtra("name");
        String species = data.getStringExtra("species");
        String sex = data.getStringExtra("sex");
        String pId = data.getStringExtra("pid");
        String id = data.getStringExtra("member_pet_id");
        // A missing species shows and stores "——". Sex, kind and pet id arrive as strings and are
        // parsed with `stringToInt`.
        if (species == null) {
            species = "——";
        }
        tvAddBeautyPet.setText(name + "(" + species + ")");
        mHealthBean.setCustomer_pet_name(name);
        mHealthBean.setCustomer_pet_species(species);
        mHealthBean.setCustomer_pet_sex(NumberUtils.stringToInt(sex));
        mHealthBean.setCustomer_pet_kind(NumberUtils.stringToInt(pId));
        mHealthBean.setCustomer_pet_id(NumberUtils.stringToInt(id));
    }


    /**
     * 更改用户数据
     */
    private void changeUserInfo() {
        // Swaps the chooser block for the filled customer block. `toNextStep` relies on this
        // visibility to allow saving.
        clAddBeautyVipInfo.setVisibility(View.VISIBLE);
        clAddBeautyChooseVip.setVisibility(View.GONE);
    }

    private void changeChoosePic(@NonNull Intent data) {
        Bundle bundle = data.getExtras();
        // The preview returns the complete list, add slot included. It replaces `mPictures` rather
        // than merging with it.
        ArrayList<PictureAddBean> pictures = bundle.getParcelableArrayList("pictures");
        mPictures.clear();
        mPictures.addAll(pictures);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to `finishIsOpenHome` and consumed, matching the title's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_beauty;
    }
}
