/*
 * Collects a customer name, phone, pet nickname, pet sex and pet species on one form and returns
 * them to the calling activity as a result. Callers open it through the startForResult overloads,
 * which either ask for an empty form or pre-fill it from extras. Text watchers copy each edit
 * field into member fields, and submitSanke validates and returns only those fields. An
 * 11-character phone triggers a member lookup; a match shows a link that returns the matched
 * member instead of the typed data. Species come back from PetTypeChooseActivity under request
 * code 1024.
 */
package com.calritia.snailshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityFosterSanKeBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.PetTypeChooseActivity;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseSanKeActivity extends AppRxActivity<NullViewModel, ActivityFosterSanKeBinding> {

    /**
     * Extra keys shared by the launching intent and the result intent, so a caller can read the
     * result with the same constants it used to pre-fill. MEMBER_ID and PHONE_MEMBER appear only
     * in the result from submitMember.
     */
    public static final String MEMBER_NMAE = "memberName";
    public static final String MEMBER_PHONE = "phone";
    public static final String PET_NAME = "petName";
    public static final String PET_SEX = "petSex";
    public static final String PET_KIND = "petKind";
    public static final String PET_SPECIES_NAME = "petSpeciesName";
    public static final String PET_SPECIES_ID = "petSpeciesId";
    public static final String PHONE_MEMBER = "memberBean";
    public static final String MEMBER_ID = "memberId";


    /**
     * True means the form starts empty with pet sex 1; false means initData pre-fills the form
     * from the intent extras.
     */
    private boolean mIsInit;
    private String mMemberName;
    private String mPhone;
    private String mPetName;
    /**
     * Either 1 or 2; switchPetSex highlights the matching toggle.
     */
    private int mPetSex;
    /**
     * Stays 0 until a species is picked or passed in, and submitSanke refuses to return while it
     * is 0.
     */
    private int mPetKind;
    private String mPetSpeciesName;
    private int mPetSpeciesId;
    /**
     * First member found for the current phone, or null. While it is null the member link is
     * hidden and submitMember does nothing.
     */
    private VipBean.MembersBean mVipEntity;
    /**
     * When false, name and phone are not required, and the result carries a fixed placeholder name
     * and an empty phone.
     */
    private boolean mIsNeedMaster = true;

    public static void startForResult(Activity activity, boolean isInit, int requestCode) {
        startForResult(activity, isInit, true, requestCode);
    }

    /**
     * Puts no field extras, so with isInit false the pre-fill branch of initData reads absent
     * extras as null strings and the int defaults.
     */
    public static void startForResult(Activity activity, boolean isInit, boolean isNeedMaster, int requestCode) {
        Intent intent = new Intent(activity, ChooseSanKeActivity.class);
        intent.putExtra("isInit", isInit);
        intent.putExtra("isNeedMaster", isNeedMaster);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, String memberName, String phone, String petName,
                                      int petSex, int petKind, String petSpeciesName, int petSpeciesId, int requestCode) {
        startForResult(activity, true, memberName, phone, petName, petSex, petKind, petSpeciesName, petSpeciesId, requestCode);
    }

    /**
     * Never puts "isInit", so initData reads false and pre-fills the form from these extras.
     */
    public static void startForResult(Activity activity, boolean isNeedMaster, String memberName, String phone, String petName,
                                      int petSex, int petKind, String petSpeciesName, int petSpeciesId, int requestCode) {
        Intent intent = new Intent(activity, ChooseSanKeActivity.class);
        intent.putExtra("isNeedMaster", isNeedMaster);
        intent.putExtra(MEMBER_NMAE, memberName);
        intent.putExtra(MEMBER_PHONE, phone);
        intent.putExtra(PET_NAME, petName);
        intent.putExtra(PET_SEX, petSex);
        intent.putExtra(PET_KIND, petKind);
        intent.putExtra(PET_SPECIES_NAME, petSpeciesName);
        intent.putExtra(PET_SPECIES_ID, petSpeciesId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_foster_san_ke;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initEvent must run before initData so the watchers are attached when initData calls
        // setText. Those calls fire the watchers, so a pre-filled 11-character phone starts a
        // member lookup.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void createViewModel() {

    }

    private void initView() {

        mBinding.includeTitle.titleName.setText("散客信息");

        // The anti-alias flag is included because setPaintFlags replaces the whole flag set rather
        // than adding to it.
        mBinding.tvChooseSankeType.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBinding.tvChooseSankeMember.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        // Routes clicks from the layout's bound views to onClick below.
        mBinding.setOnClick(this);

        // The watchers keep the fields in step with the views, so submitSanke reads only the
        // fields.
        mBinding.edChooseSankeName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mMemberName = editable.toString();
            }
        });
        mBinding.edChooseSankePhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPhone = editable.toString();

                // Look up an existing member once a full 11-digit phone number is entered
                if (!TextUtils.isEmpty(mPhone) && mPhone.length() == 11) {
                    // Captured so the callbacks can drop responses for a number that has since
                    // been edited. For example, if 12345678901 is typed and one digit is then
                    // deleted, the late response finds a 10-character mPhone and is ignored.
                    final String phone = mPhone;
                    // The query runs on the io scheduler and the callbacks run on the main thread,
                    // because they change view visibility.
                    NetApi.getInstance().getVipList(
                            NumberUtils.saveInt(CustomApp.shopId),
                            1,
                            -1,
                            0,
                            0,
                            1,
                            mPhone,
                            null,
                            null,
                            false
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseEntity<VipBean>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Ignores a stale failure so it cannot hide a link that
                                    // belongs to a newer lookup.
                                    if (!phone.equals(mPhone)) return;

                                    mVipEntity = null;
                                    mBinding.llChooseSankeMember.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNextWithCatchError(BaseEntity<VipBean> vipBaseEntity) {
                                    super.onNextWithCatchError(vipBaseEntity);
                                    if (!phone.equals(mPhone)) return;

                                    // Cleared before any checks, so an error entity or an empty
                                    // member list leaves the link hidden.
                                    mVipEntity = null;
                                    mBinding.llChooseSankeMember.setVisibility(View.GONE);

                                    if (vipBaseEntity.isError()) return;

                                    if (ArrayUtil.isNotNullAndEmpty(vipBaseEntity.getData().getMembers())) {
                                        // Only the first returned member is kept, even if several
                                        // match.
                                        mVipEntity = vipBaseEntity.getData().getMembers().get(0);
                                        mBinding.llChooseSankeMember.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                } else {
                    // An empty or non-11-character phone drops any earlier match at once.
                    mVipEntity = null;
                    mBinding.llChooseSankeMember.setVisibility(View.GONE);
                }
            }
        });
        mBinding.edChooseSankeNickName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPetName = editable.toString();
            }
        });


    }

    private void initData() {
        mIsInit = getIntent().getBooleanExtra("isInit", false);
        mIsNeedMaster = getIntent().getBooleanExtra("isNeedMaster", true);
        if (mIsInit) {
            mPetSex = 1;
            switchPetSex();
        } else {
            mMemberName = getIntent().getStringExtra(MEMBER_NMAE);
            mPhone = getIntent().getStringExtra(MEMBER_PHONE);
            mPetName = getIntent().getStringExtra(PET_NAME);
            // Sex defaults to 1 and species ids default to 0 when the caller passed none.
            mPetSex = getIntent().getIntExtra(PET_SEX, 1);
            mPetKind = getIntent().getIntExtra(PET_KIND, 0);
            mPetSpeciesName = getIntent().getStringExtra(PET_SPECIES_NAME);
            mPetSpeciesId = getIntent().getIntExtra(PET_SPECIES_ID, 0);

            // These setText calls also run the watchers, which store the same values back into the
            // fields.
            mBinding.edChooseSankeName.setText(DefaultUtil.getString(mMemberName, ""));
            mBinding.edChooseSankePhone.setText(DefaultUtil.getString(mPhone, ""));
            mBinding.edChooseSankeNickName.setText(DefaultUtil.getString(mPetName, ""));
            switchPetSex();
            mBinding.tvChooseSankeTypeName.setText(DefaultUtil.getString(mPetSpeciesName, ""));
        }


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The keyboard is closed for every click before it is dispatched.
        closeKeyboard();

        if (view == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (view == mBinding.tvChooseSankeDd) {
            mPetSex = 1;
            switchPetSex();
        } else if (view == mBinding.tvChooseSankeMm) {
            mPetSex = 2;
            switchPetSex();
        } else if (view == mBinding.tvChooseSankeType) {
            toChoosePetSpecies();
        } else if (view == mBinding.tvChooseSankeMember) {
            submitMember();
        } else if (view == mBinding.tvChooseSankeSave) {
            submitSanke();
        }


    }


    private void switchPetSex() {
        // Any value other than 1 selects the second toggle.
        if (mPetSex == 1) {
            mBinding.tvChooseSankeDd.setSelected(true);
            mBinding.tvChooseSankeMm.setSelected(false);
        } else {
            mBinding.tvChooseSankeDd.setSelected(false);
            mBinding.tvChooseSankeMm.setSelected(true);
        }
    }


    private void toChoosePetSpecies() {
        // The request code must match the 1024 that onActivityResult checks.
        PetTypeChooseActivity.startForResult(this, 1024);
    }

    /**
     * Checks run in order and stop at the first failure: name and phone (only when mIsNeedMaster),
     * then pet name, then species.
     */
    private void submitSanke() {
        if (mIsNeedMaster) {
            if (TextUtils.isEmpty(mMemberName)) {
                showMessage("请输入顾客姓名！");
                return;
            }
            if (TextUtils.isEmpty(mPhone)) {
                showMessage("请输入顾客电话！");
                return;
            }
        }

        if (TextUtils.isEmpty(mPetName)) {
            showMessage("请输入宠物昵称！");
            return;
        }

        if (mPetKind == 0) {
            showMessage("请选择宠物种类！");
            return;
        }

        Intent intent = new Intent();
        // Without a required master, the fixed placeholder name and an empty phone are returned
        // instead of whatever was typed.
        if (mIsNeedMaster) {
            intent.putExtra(ChooseSanKeActivity.MEMBER_NMAE, mMemberName);
            intent.putExtra(ChooseSanKeActivity.MEMBER_PHONE, mPhone);
        } else {
            intent.putExtra(ChooseSanKeActivity.MEMBER_NMAE, "散客");
            intent.putExtra(ChooseSanKeActivity.MEMBER_PHONE, "");
        }
        intent.putExtra(ChooseSanKeActivity.PET_NAME, mPetName);
        intent.putExtra(ChooseSanKeActivity.PET_SEX, mPetSex);
        intent.putExtra(ChooseSanKeActivity.PET_KIND, mPetKind);
        intent.putExtra(ChooseSanKeActivity.PET_SPECIES_NAME, mPetSpeciesName);
        intent.putExtra(ChooseSanKeActivity.PET_SPECIES_ID, mPetSpeciesId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the matched member only, with none of the pet fields, and finishes.
     */
    private void submitMember() {
        if (mVipEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(MEMBER_ID, mVipEntity.getMember_id());
        // The member is passed as a JSON string built with the shared Gson instance.
        intent.putExtra(PHONE_MEMBER, GsonFactory.getSingletonGson().toJson(mVipEntity));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled species pick leaves the previous species untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {
                String name = data.getStringExtra("pet_type_name");
                String id = data.getStringExtra("pet_type_species_id");
                // The picker's "pet_type_pid" becomes the kind and its species id becomes
                // mPetSpeciesId; both arrive as strings and are converted here.
                mPetKind = NumberUtils.saveInt(data.getStringExtra("pet_type_pid"));
                mPetSpeciesId = NumberUtils.saveInt(id);
                mPetSpeciesName = name;
                mBinding.tvChooseSankeTypeName.setText(mPetSpeciesName);
            }
        }
    }
}
