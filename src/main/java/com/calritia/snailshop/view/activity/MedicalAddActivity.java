/*
 * Builds one medical-care record for a member's pet and submits it to the server. On start it
 * loads the shop's staff and the medicine catalogue, and it can prefill a pet's details from the
 * ID extra. The member, pet, medicine, executor, next date and note are then written into the
 * shared mMedicalCareBean by pickers, dialogs and results from the member, recent-consumption and
 * pet chooser screens. A MotionLayout animates the four medical-type buttons, and mChoseKind (0,
 * 1, 2, 3 or 7) decides which cached medicine list the drug picker shows. Submitting validates the
 * bean, posts it, and finishes with RESULT_OK on success.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.customview.OldCalendarPopup;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 添加医疗
 */
public class MedicalAddActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView                       titleName;
    @BindView(R.id.cl_medical_add_choose_vip)
    ConstraintLayout               clMedicalAddChooseVip;
    @BindView(R.id.cl_medical_add_vip_info)
    ConstraintLayout               clMedicalAddVipInfo;
    @BindView(R.id.tv_medical_add_phone)
    TextView                       tvMedicalAddPhone;
    @BindView(R.id.tv_medical_add_mark)
    TextView                       tvMedicalAddMark;
    @BindView(R.id.tv_medical_add_name)
    TextView                       tvMedicalAddName;
    @BindView(R.id.tv_medical_add_pet)
    TextView                       tvMedicalAddPet;
    @BindView(R.id.iv_medical_add_avatar)
    ImageView                      ivMedicalAddAvatar;
    @BindView(R.id.tv_medical_add_clerk)
    TextView                       tvMedicalAddClerk;
    @BindView(R.id.tv_medical_add_drug)
    TextView                       tvMedicalAddDrug;
    @BindView(R.id.tv_medical_add_date)
    TextView                       tvMedicalAddDate;
    @BindView(R.id.ll_medical_add_vaccine)
    LinearLayout                   llMedicalAddVaccine;
    @BindView(R.id.ll_medical_add_out)
    LinearLayout                   llMedicalAddOut;
    @BindView(R.id.ll_medical_add_in)
    LinearLayout                   llMedicalAddIn;
    @BindView(R.id.ll_medical_add_in_and_out)
    LinearLayout                   llMedicalAddInAndOut;
    /**
     * Holds the four type buttons: transitionToEnd runs when a type is picked, and
     * transitionToStart runs when the current type is tapped again (see startAnimation).
     */
    @BindView(R.id.ml_medical_add_type)
    MotionLayout                   mlMedicalAddtype;
    @BindView(R.id.tv_medical_add_add)
    TextView                       tvMedicalAddAdd;

    /**
     * Record being built. It is created in initData, written to by every picker and chooser, and
     * read field by field in saveMedicalCares; a zero member, medicine, executor or time means
     * that field is not yet chosen.
     */
    private       MedicalCareBean           mMedicalCareBean;
    private       OldCalendarPopup          mCalendarPopup;
    private       OptionsPickerView         mClerkPicker;
    /**
     * Staff list backing mClerkPicker. showStaff refills it in place, so the picker and its
     * selection callback index the same list.
     */
    private       ArrayList<ShopsBean>      mClerks;
    private       OptionsPickerView         mMedicalPicker;
    /**
     * Medicine options, split by kind 1, 2, 3 and 7 in getMedicalList; mChoseKind picks which of
     * the four lists the drug picker shows.
     */
    private       List<MedicalBean>         mMedicalBeanListVa;
    private       List<MedicalBean>         mMedicalBeanListOut;
    private       List<MedicalBean>         mMedicalBeanListIn;
    private       List<MedicalBean>         mMedicalBeanListInAndOut;
    /**
     * 选择的医疗类型
     */
    private       int                       mChoseKind;
    /**
     * 动效正在移动
     */
    private       boolean                   isAnimationMoving;
    /**
     * Request codes that onActivityResult tells apart. REQ_CODE_PET is issued from setMemberInfo
     * and setRecentMemberInfo when the member has more than one pet.
     */
    private final int                       REQ_CODE_VIP        = 0;
    private final int                       REQ_CODE_RECENT_VIP = 1;
    private final int                       REQ_CODE_PET        = 2;

    /**
     * Launches the screen with an ID extra. initData passes a non-zero ID to getPetDetailsInfo to
     * prefill member and pet; 0 leaves the member chooser showing.
     */
    public static void start(Context context, int petId) {
        Intent intent = new Intent(context, MedicalAddActivity.class);
        intent.putExtra("ID", petId);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("添加医疗");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The date picked in the popup arrives as a yyyy-MM-dd string, is turned into a timestamp
        // stored as op_time, then reformatted for the label. On a parse failure op_time and the
        // label keep their old values, but the popup is still dismissed.
        mCalendarPopup = new OldCalendarPopup(this);
        mCalendarPopup.setOnMyItemClickListener(new OldCalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String data) {
                try {
                    long opTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy-MM-dd", data));
                    mMedicalCareBean.setOp_time(opTime);
                    tvMedicalAddDate.setText(DataUtils.stampToDate("yyyy-MM-dd", mMedicalCareBean.getOp_time()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalendarPopup.dismiss();
            }
        });
        mClerks = new ArrayList<>();
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against a selection before showStaff has filled the list; options1
                // indexes mClerks, which is the same list given to the picker.
                if (mClerks == null || mClerks.size() == 0) {
                    return;
                }
                tvMedicalAddClerk.setText(mClerks.get(options1).getPickerViewText());
                mMedicalCareBean.setOpt_user_id(mClerks.get(options1).getUser_id());
            }
        }).setDividerType(WheelView.DividerType.FILL).setTextColorCenter(Color.BLACK).setContentTextSize(20).setSelectOptions(0).build();

        mMedicalBeanListVa = new ArrayList<>();
        mMedicalBeanListOut = new ArrayList<>();
        mMedicalBeanListIn = new ArrayList<>();
        mMedicalBeanListInAndOut = new ArrayList<>();

        mMedicalPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                List<MedicalBean> medicalBeans = new ArrayList<>();
                // Picks the list by the current type, the same list showDrugChoose handed to the
                // picker, so options1 points at the entry that was shown.
                switch (mChoseKind) {
                    case 1:
                        medicalBeans = mMedicalBeanListVa;
                        break;
                    case 2:
                        medicalBeans = mMedicalBeanListOut;
                        break;
                    case 3:
                        medicalBeans = mMedicalBeanListIn;
                        break;
                    case 7:
                        medicalBeans = mMedicalBeanListInAndOut;
                        break;
                }
                MedicalBean medicalBean = medicalBeans.get(options1);
                if (medicalBean != null) {
                    mMedicalCareBean.setM_id(medicalBean.getM_id());
                    tvMedicalAddDrug.setText(medicalBean.getMedicalName());
                    long opTimeDays = medicalBean.getRate() / (60 * 60 * 24);
                    // The rate is in seconds, as the division by 86400 seconds per day in
                    // getMedicalList shows. The next time is now in epoch seconds plus that rate,
                    // so a rate of 604800 sets op_time seven days ahead; picking a medicine
                    // overwrites any date chosen earlier in the calendar.
                    long opTime = System.currentTimeMillis() / 1000 + medicalBean.getRate();
                    mMedicalCareBean.setOp_time(opTime);
                    tvMedicalAddDate.setText(DataUtils.stampToDate("yyyy-MM-dd", mMedicalCareBean.getOp_time()));
                }
            }
        }).setDividerType(WheelView.DividerType.FILL).setTextColorCenter(Color.BLACK).setContentTextSize(20).setSelectOptions(0).build();
    }

    private void initData() {
        mMedicalCareBean = new MedicalCareBean();
        // Shows the member chooser panel; changeUserInfo later swaps it for the member info panel.
        clMedicalAddChooseVip.setVisibility(View.VISIBLE);
        getStaff();
        //初始化药品列表
        getMedicalList();
        checkCash();
        // The extra holds the value passed to start(); 0 means none was given, so no details are
        // fetched.
        int memberId = getIntent().getIntExtra("ID", 0);
        if(memberId != 0){
            getPetDetailsInfo(memberId);
        }
    }

    /**
     * Fetches staff of the current shop. Only a successful response reaches showStaff, so on
     * failure the executor list stays empty and onViewClicked will not open the picker.
     */
    public void getStaff() {
        NetApi.getInstance()
                .getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.isSuccess()) {
                            showStaff(baseBean.getData());
                        }
                    }
                });
    }

    private void showStaff(List<ShopsBean> staffList) {

        // Clears first, so a repeated load replaces entries rather than appending them; a null
        // list leaves the picker empty.
        mClerks.clear();
        if (staffList != null) {
            mClerks.addAll(staffList);
        }
        mClerkPicker.setPicker(mClerks);
    }

    private void getMedicalList() {
        // Loads medicines with getMedicalByKind(0, 0) and sorts the whole response into the four
        // per-kind lists.
        NetApi.getInstance()
                .getMedicalByKind(0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The payload is serialized back to JSON and parsed with a TypeToken,
                            // so the untyped data of BaseBean becomes a typed List<MedicalBean>.
                            List<MedicalBean> medicalBeans = gson.fromJson(gson.toJson(baseBean.getData()), new TypeToken<List<MedicalBean>>() {
                            }
                                    .getType());
                            // These are the same list instances the pickers read, so they are
                            // cleared and refilled rather than replaced, and a repeated load does
                            // not duplicate entries.
                            mMedicalBeanListVa.clear();
                            mMedicalBeanListOut.clear();
                            mMedicalBeanListIn.clear();
                            mMedicalBeanListInAndOut.clear();
                            for (MedicalBean medicalBean : medicalBeans) {
                                ProductBean product = medicalBean.getProduct();
                                String drugName = "——";
                                if (product != null) {
                                    drugName = product.getName();
                                }
                                // The label keeps at most 15 characters of the product name,
                                // followed by the interval in whole days. For example, a rate of
                                // 2592000 gives 2592000 / 86400 = 30, so the label ends with
                                // 30天/次; a missing product shows ——.
                                if (drugName.length() > 15) {
                                    drugName = drugName.substring(0, 15);
                                }
                                medicalBean.setMedicalName(String.format("%s %s天/次", drugName, (int) (medicalBean.getRate() / (60 * 60 * 24))));
                                // Entries whose kind is not 1, 2, 3 or 7 are dropped and never
                                // appear in any picker.
                                switch (medicalBean.getKind()) {
                                    case 1:
                                        mMedicalBeanListVa.add(medicalBean);
                                        break;
                                    case 2:
                                        mMedicalBeanListOut.add(medicalBean);
                                        break;
                                    case 3:
                                        mMedicalBeanListIn.add(medicalBean);
                                        break;
                                    case 7:
                                        mMedicalBeanListInAndOut.add(medicalBean);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    private void checkCash() {
        // Defers applying recent-member extras from the launch intent until llMedicalAddIn has
        // been laid out, so any type transition started from setRecentType runs on views that have
        // been laid out. The listener removes itself, so this runs once; setRecentMemberInfo
        // returns at once when the intent lacks the member or drug extras.
        llMedicalAddIn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llMedicalAddIn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setRecentMemberInfo(getIntent());
            }
        });
    }



    /**
     * Fetches the pet's details for the shop. Responses with a non-zero error are ignored, which
     * leaves the chooser panel shown.
     */
    private void getPetDetailsInfo(int petId) {
        NetApi.getInstance()
                .getPetDetailsInfo(NumberUtil.convertToInt(CustomApp.shopId), petId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PetDetailsBean>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<PetDetailsBean> baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getError() != 0) {
                            return;
                        }
                        PetDetailsBean bean = baseBean.getData();
                        setDefaultPet(bean);
                    }
                });
    }

    private void setDefaultPet(PetDetailsBean bean){
        // Fills the member and pet from the details response and switches to the info panel;
        // returns with nothing changed when member info is missing.
        PetDetailsBean.MemberInfoBean memberInfoBean = bean.getMember_info();
        if (memberInfoBean == null) {
            return;
        }
        String memPhone;
        // Shows the real phone only when checkShopPower("2") is true and otherwise a masked
        // placeholder; setMemberInfo and setRecentMemberInfo apply the same rule.
        if (GetActualValues.checkShopPower("2")) {
            memPhone = memberInfoBean.getPhone();
        } else {
            memPhone = "1** **** ****";
        }
        tvMedicalAddPhone.setText(memPhone);
        tvMedicalAddName.setText(DefaultUtil.getString(memberInfoBean.getName()));
        mMedicalCareBean.setMember_id(memberInfoBean.getMember_id());
        // Builds the pet label as name(species), leaving out any missing part; with no species
        // info it is just the name, without brackets.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getName())) {
            stringBuilder.append(bean.getName());
        }
        PetDetailsBean.SpeciesInfoBean speciesInfoBean = bean.getSpecies_info();
        // pid stays empty when there is no species info and is passed as is to
        // PetUtils.getPetHeader, together with the sex as a string.
        String pid = "";
        if (speciesInfoBean != null) {
            pid = String.valueOf(speciesInfoBean.getPid());
            stringBuilder.append("(");
            stringBuilder.append(DefaultUtil.getString(speciesInfoBean.getName()));
            stringBuilder.append(")");
        }
        tvMedicalAddPet.setText(stringBuilder.toString());
        ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader(pid, String.valueOf(bean.getSex())));
        mMedicalCareBean.setPet_id(bean.getMember_pet_id());
        changeUserInfo();
    }

    @OnClick({R.id.title_left,
            R.id.cl_medical_add_vip_info,
            R.id.tv_medical_add_choose_vip,
            R.id.tv_medical_add_choose_vip_recent,
            R.id.ll_medical_add_vaccine,
            R.id.ll_medical_add_out,
            R.id.ll_medical_add_in,
            R.id.ll_medical_add_in_and_out,
            R.id.tv_medical_add_mark,
            R.id.tv_medical_add_clerk,
            R.id.tv_medical_add_date,
            R.id.tv_medical_add_drug,
            R.id.tv_medical_add_add})
    public void onViewClicked(View view) {
        // Tapping the info panel reopens the member source dialog. The type buttons map to kinds
        // 1, 2, 3 and 7, the same codes used to split the medicine lists.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.cl_medical_add_vip_info:
                showVipChooseDialog();
                break;
            case R.id.tv_medical_add_choose_vip:
                toChoose(true);
                break;
            case R.id.tv_medical_add_choose_vip_recent:
                toChoose(false);
                break;
            case R.id.ll_medical_add_vaccine:
                changeSelect(1);
                break;
            case R.id.ll_medical_add_out:
                changeSelect(2);
                break;
            case R.id.ll_medical_add_in:
                changeSelect(3);
                break;
            case R.id.ll_medical_add_in_and_out:
                changeSelect(7);
                break;
            case R.id.tv_medical_add_mark:
                showMarkInputDialog();
                break;
            case R.id.tv_medical_add_clerk:
                // The executor picker opens only once staff has loaded.
                if (mClerks.size() > 0) {
                    mClerkPicker.show();
                }
                break;

            case R.id.tv_medical_add_drug:
                showDrugChoose();
                break;
            case R.id.tv_medical_add_date:
                // The popup is anchored on the title view; its callback sets op_time.
                mCalendarPopup.showPopupWindow(titleName, this);
                break;
            case R.id.tv_medical_add_add:
                checkAddData();
                break;
        }
    }

    private void checkAddData() {
        // Validates in order member, medicine, executor and next time, showing the message for the
        // first zero field. pet_id is not checked, so a member without pets can be submitted with
        // pet id 0.
        if (mMedicalCareBean.getMember_id() == 0) {
            showMsg("请选择会员");
            return;
        }
        if (mMedicalCareBean.getM_id() == 0) {
            showMsg("请选择药品");
            return;
        }
        if (mMedicalCareBean.getOpt_user_id() == 0) {
            showMsg("请选择执行人员");
            return;
        }
        if (mMedicalCareBean.getOp_time() == 0) {
            showMsg("请选择下次执行时间");
            return;
        }
        saveMedicalCares();
    }

    private void saveMedicalCares() {
        // The button stays disabled while the request is in flight, so repeated taps do not send
        // duplicate records; it is re-enabled on error and on any response.
        tvMedicalAddAdd.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .saveMedicalCares(NumberUtils.saveInt(CustomApp.shopId),
                        mMedicalCareBean.getId(),
                        mMedicalCareBean.getMember_id(),
                        mMedicalCareBean.getMark(),
                        mMedicalCareBean.getOp_time(),
                        mMedicalCareBean.getOpt_user_id(),
                        mMedicalCareBean.getPet_id(),
                        mMedicalCareBean.getM_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvMedicalAddAdd.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        tvMedicalAddAdd.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only code 0 counts as success, and RESULT_OK tells the caller a record
                        // was added. Other codes keep the screen open with the entered data
                        // intact.
                        if (baseBean.getCode() == 0) {
                            showMsg("添加成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void showVipChooseDialog() {
        new MaterialDialog.Builder(this).items("从会员选", "从最近消费选").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Position 0 opens the full member list; any other item opens the
                // recent-consumption list.
                toChoose(position == 0);
            }
        }).show();
    }

    /**
     * The full member list is opened with choseMode set to 1. The recent path is refused while a
     * type transition runs, because its result can start another transition through setRecentType.
     */
    private void toChoose(boolean fromVipChoose) {
        Intent intent = new Intent();
        if (fromVipChoose) {
            intent.setClass(this, VipListActivity.class);
            intent.putExtra("choseMode", 1);
            startActivityForResult(intent, REQ_CODE_VIP);
        } else {
            if (isAnimationMoving) {
                return;
            }
            intent.setClass(this, MedicalVipListActivity.class);
            startActivityForResult(intent, REQ_CODE_RECENT_VIP);
        }
    }

    private void showDrugChoose() {
        // A type must be chosen first, because each type has its own medicine list.
        if (mChoseKind == 0) {
            showMsg("请选择医疗类型");
            return;
        }
        List<MedicalBean> mList = new ArrayList<>();
        switch (mChoseKind) {
            case 1:
                mList = mMedicalBeanListVa;
                break;
            case 2:
                mList = mMedicalBeanListOut;
                break;
            case 3:
                mList = mMedicalBeanListIn;
                break;
            case 7:
                mList = mMedicalBeanListInAndOut;
                break;
        }
        if (mList.size() == 0) {
            showMsg("药品未设置");
            return;
        }
        // Picker data is set on every opening because the list differs per type; the selection
        // callback resolves the index against the same list through mChoseKind.
        mMedicalPicker.setPicker(mList);
        mMedicalPicker.show();

    }

    private void showMarkInputDialog() {
        // Stores the typed note in both the label and the bean; empty input sets the note to an
        // empty string.
        new MaterialDialog.Builder(this)
                .title("备注")
                .input("请输入备注", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String mark = "";
                        if (!TextUtils.isEmpty(input)) {
                            mark = input.toString();
                        }
                        tvMedicalAddMark.setText(mark);
                        mMedicalCareBean.setMark(mark);
                    }
                })
                .show();
    }

    /**
     * Tapping the chosen type again animates back and clears kind, medicine and date; tapping
     * another type animates forward and makes it current. Example: with mChoseKind 0, tapping out
     * calls startAnimation(llMedicalAddOut, false) and sets mChoseKind to 2; tapping out again
     * passes isCenter true, clears medicine and date, and sets mChoseKind to 0.
     */
    private void changeSelect(int clickChose) {
        // Ignored while a transition runs, so kind and selection cannot change mid-animation.
        if (isAnimationMoving) {
            return;
        }
        switch (clickChose) {
            case 1:
                startAnimation(llMedicalAddVaccine, mChoseKind == clickChose);
                break;
            case 2:
                startAnimation(llMedicalAddOut, mChoseKind == clickChose);
                break;
            case 3:
                startAnimation(llMedicalAddIn, mChoseKind == clickChose);
                break;

            case 7:
                startAnimation(llMedicalAddInAndOut, mChoseKind == clickChose);
                break;
            default:
                break;
        }
        // mChoseKind changes at once, before the transition completes; the completion callback
        // only sets the selected state or resets the kind again.
        if (mChoseKind == clickChose) {
            mChoseKind = 0;
            mMedicalCareBean.setM_id(0);
            tvMedicalAddDrug.setText("");
            mMedicalCareBean.setOp_time(0);
            tvMedicalAddDate.setText("");
        } else {
            mChoseKind = clickChose;
        }
    }

    private void startAnimation(View selectedView, boolean isCenter) {
        // Adds a one-shot listener. On start it raises the moving flag, clears the selection of
        // all four buttons and brings the tapped one to the front. On completion it removes itself
        // and, on a later UI loop, either resets mChoseKind (isCenter) or marks the view selected,
        // then clears the flag.
        mlMedicalAddtype.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
                isAnimationMoving = true;
                llMedicalAddVaccine.setSelected(false);
                llMedicalAddOut.setSelected(false);
                llMedicalAddIn.setSelected(false);
                llMedicalAddInAndOut.setSelected(false);
                selectedView.bringToFront();
            }


            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                mlMedicalAddtype.removeTransitionListener(this);
                // Posting defers the final state change until the current transition callback has
                // returned.
                mlMedicalAddtype.post(() -> {
                    if (isCenter) {
                        mChoseKind = 0;
                    } else {
                        selectedView.setSelected(true);
                    }
                    isAnimationMoving = false;
                });
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });
        // isCenter means the tapped type was already selected, so the layout returns to its start
        // state; otherwise it moves to its end state.
        if (isCenter) {
            mlMedicalAddtype.transitionToStart();
        } else {
            mlMedicalAddtype.transitionToEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked: any result carrying an intent is applied, and a null intent
        // is ignored.
        if (intent == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_VIP:
                setMemberInfo(intent);
                // changeUserInfo runs even when setMemberInfo returned early, so the info panel
                // shows whenever an intent came back.
                changeUserInfo();
                break;
            case REQ_CODE_RECENT_VIP:
                setRecentMemberInfo(intent);
                break;
            case REQ_CODE_PET:
                setPetInfo(intent);
                changeUserInfo();
                break;
        }
    }

    private void setMemberInfo(Intent data) {
        Gson           gson       = new Gson();
        // The member arrives as JSON in memberBean; an empty extra or a null parse result leaves
        // everything unchanged.
        String         memString  = data.getStringExtra("memberBean");
        if (TextUtils.isEmpty(memString)) {
            return;
        }
        VipBean.MembersBean membersBean = gson.fromJson(memString, VipBean.MembersBean.class);
        if (membersBean == null) {
            return;
        }
        String memPhone;
        if (GetActualValues.checkShopPower("2")) {
            memPhone = membersBean.getPhone();
        } else {
            memPhone = "1** **** ****";
        }
        tvMedicalAddPhone.setText(memPhone);
        tvMedicalAddName.setText(DefaultUtil.getString(membersBean.getName()));
        mMedicalCareBean.setMember_id(membersBean.getMember_id());
        // Pets are handled by count. None gives a placeholder label, pet id 0 and the default
        // avatar; one pet is taken directly; several open ChoosePetActivity, whose result arrives
        // as REQ_CODE_PET and is applied by setPetInfo.
        List<VipBean.MembersBean.PetsBean> petBeans = membersBean.getPets();
        if (petBeans == null || petBeans.size() == 0) {
            tvMedicalAddPet.setText("——(——)");
            mMedicalCareBean.setPet_id(0);
            ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader("1", "1"));
        } else if (petBeans.size() == 1) {
            VipBean.MembersBean.PetsBean petsBean  = petBeans.get(0);
            VipBean.MembersBean.PetsBean.SpeciesInfoBean  petType   = petsBean.getSpecies_info();
            mMedicalCareBean.setPet_id(petsBean.getMember_pet_id());
            tvMedicalAddPet.setText(String.format("%s(%s)", petsBean.getName(), DefaultUtil.getString(petType != null ? petType.getName() : null)));
            ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader(petType != null ? petType.getPid() + "" : "", petsBean.getSex() + ""));
        } else {
            Intent intent = new Intent(this, ChoosePetActivity.class);
            intent.putExtra("petList", gson.toJson(membersBean.getPets()));
            startActivityForResult(intent, REQ_CODE_PET);
        }
    }

    private void setRecentMemberInfo(Intent data) {
        // Applies a member and a medicine picked from recent consumption: the member and pet are
        // handled as in setMemberInfo, then the medicine, the next date (now plus rate seconds)
        // and the medical type. Called from onActivityResult and, through checkCash, with the
        // launch intent; returns when either serializable extra is absent.
        MedicalVipBean.ListBean         memData           = (MedicalVipBean.ListBean) data.getSerializableExtra("member");
        MedicalVipBean.ListBean.MedicinesBean drupData           = (MedicalVipBean.ListBean.MedicinesBean) data.getSerializableExtra("drup");
        if (memData == null || drupData == null) {
            return;
        }
        tvMedicalAddPhone.setText(GetActualValues.checkShopPower("2") ? memData.getMember_phone() : "1** **** ****");
        tvMedicalAddName.setText(DefaultUtil.getString(memData.getMember_name()));
        mMedicalCareBean.setMember_id(memData.getMember_id());
        List<PetBean> petBeans = memData.getPets();
        if (petBeans == null || petBeans.size() == 0) {
            tvMedicalAddPet.setText("——(——)");
            mMedicalCareBean.setPet_id(0);
            ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader("1", "1"));
        } else if (petBeans.size() == 1) {
            PetBean            petsBean = petBeans.get(0);
            PetBean.SpeciesInfoBean  petType  = petsBean.getSpecies_info();
            mMedicalCareBean.setPet_id(petsBean.getMember_pet_id());
            tvMedicalAddPet.setText(String.format("%s(%s)", petsBean.getName(), DefaultUtil.getString(petType != null ? petType.getName() : null)));
            ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader(petType != null ? petType.getPid() + "" : "", petsBean.getSex() + ""));
        } else {
            Intent intent = new Intent(this, ChoosePetActivity.class);
            intent.putExtra("petList", new Gson().toJson(memData.getPets()));
            startActivityForResult(intent, REQ_CODE_PET);
        }
        // The info panel is shown here even while a pet is still being chosen in
        // ChoosePetActivity.
        changeUserInfo();
        mMedicalCareBean.setM_id(drupData.getM_id());
        // Uses the same name and days-per-time format as getMedicalList but is limited to 20
        // characters by DefaultUtil.getMaxLengthText; for example, a rate of 1209600 gives 14天/次.
        tvMedicalAddDrug.setText(DefaultUtil.getMaxLengthText(String.format("%s %s天/次", drupData.getProduct() != null ? drupData.getProduct().getName() : "——", drupData.getRate() / (60 * 60 * 24)), 20));
        long opTime = System.currentTimeMillis() / 1000 + drupData.getRate();
        mMedicalCareBean.setOp_time(opTime);
        tvMedicalAddDate.setText(DataUtils.stampToDate("yyyy-MM-dd", mMedicalCareBean.getOp_time()));
        // When the type already matches or an animation is running, the buttons are left as they
        // are, though medicine and date have already been set. Otherwise setRecentType updates the
        // buttons and mChoseKind takes the drug's kind.
        if (mChoseKind == drupData.getKind() || isAnimationMoving) {
            return;
        }
        int kind = drupData.getKind();
        switch (kind) {
            case 1:
                setRecentType(llMedicalAddVaccine);
                break;
            case 2:
                setRecentType(llMedicalAddOut);
                break;
            case 3:
                setRecentType(llMedicalAddIn);
                break;
            case 7:
                setRecentType(llMedicalAddInAndOut);
                break;
            default:
                break;
        }
        mChoseKind = kind;
    }

    private void setRecentType(LinearLayout selectedView) {
        // With no type chosen, the normal select transition runs. With another type already
        // chosen, it switches without animation by hiding all four buttons and showing only the
        // new one, marked as selected.
        if (mChoseKind == 0) {
            startAnimation(selectedView, false);
        } else {
            llMedicalAddVaccine.setSelected(false);
            llMedicalAddOut.setSelected(false);
            llMedicalAddIn.setSelected(false);
            llMedicalAddInAndOut.setSelected(false);
            llMedicalAddVaccine.setVisibility(View.INVISIBLE);
            llMedicalAddOut.setVisibility(View.INVISIBLE);
            llMedicalAddIn.setVisibility(View.INVISIBLE);
            llMedicalAddInAndOut.setVisibility(View.INVISIBLE);
            selectedView.setSelected(true);
            selectedView.setVisibility(View.VISIBLE);
        }
    }

    private void setPetInfo(Intent data) {
        // Reads the chosen pet from ChoosePetActivity's string extras. A missing species shows ——,
        // and member_pet_id is converted with NumberUtils.stringToInt.
        String petName    = data.getStringExtra("name");
        String petType    = data.getStringExtra("species");
        String petSex     = data.getStringExtra("sex");
        String headPid    = data.getStringExtra("pid");
        String memPetId   = data.getStringExtra("member_pet_id");
        if (petType == null) {
            petType = "——";
        }
        tvMedicalAddPet.setText(petName + "(" + petType + ")");
        ivMedicalAddAvatar.setImageResource(PetUtils.getPetHeader(headPid, petSex));
        mMedicalCareBean.setPet_id(NumberUtils.stringToInt(memPetId));
    }

    private void changeUserInfo() {
        // Swaps the chooser panel for the member info panel once a member has been set.
        clMedicalAddVipInfo.setVisibility(View.VISIBLE);
        clMedicalAddChooseVip.setVisibility(View.GONE);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_medical_add_re;
    }

    private void initEvent() {
    }
}
