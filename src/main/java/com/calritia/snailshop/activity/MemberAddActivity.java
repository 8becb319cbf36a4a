/*
 * Lets a shop user create a new member or edit an existing one; the mode depends on whether the
 * launching intent carries a "member" parcelable. Each text field is edited through a
 * MaterialDialog whose tag names the field. onInput routes the entered text by that tag into
 * mMemberBean or into the pet at mPetIndex. Pet rows share the mPets list with the adapter, and a
 * tap on a row records mPetIndex so that later callbacks (calendar, image picker, species result)
 * know which pet to change. submit validates the form, builds one JSON body and calls either
 * addMember or updateMember, choosing by whether member_id is 0.
 */
package com.calritia.snailshop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.customview.OldCalendarPopup;
import com.calritia.snailshop.customview.popupwindow.ButtonPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.MemberTagsActivity;
import com.calritia.snailshop.view.activity.OnceCardActivity;
import com.calritia.snailshop.view.activity.PetTypeChooseActivity;
import com.calritia.snailshop.view.activity.VipCardActivity;
import com.calritia.snailshop.view.adapter.MemberAddPetAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaterialDialog.InputCallback so that every input dialog built here passes this
 * activity as its callback and reports back through onInput.
 */
public class MemberAddActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_member_add_phone)
    TextView tvMemberAddPhone;
    @BindView(R.id.tv_member_add_name)
    TextView tvMemberAddName;
    @BindView(R.id.rb_member_add_boy)
    RadioButton rbMemberAddBoy;
    @BindView(R.id.rb_member_add_girl)
    RadioButton rbMemberAddGirl;
    @BindView(R.id.rg_member_add_sex)
    RadioGroup rgMemberAddSex;
    @BindView(R.id.tv_member_add_backup_phone)
    TextView tvMemberAddBackupPhone;
    @BindView(R.id.tv_member_add_tag)
    TextView tvMemberAddTag;
    @BindView(R.id.tv_member_add_number)
    TextView tvMemberAddNumber;
    @BindView(R.id.tv_member_add_address)
    TextView tvMemberAddAddress;
    @BindView(R.id.tv_member_add_mark)
    TextView tvMemberAddMark;
    @BindView(R.id.tb_member_add_push)
    ToggleButton tbMemberAddPush;
    @BindView(R.id.tb_member_add_lv)
    ToggleButton tbMemberAddLv;
    @BindView(R.id.rv_member_add_pets)
    RecyclerView rvMemberAddPets;
    @BindView(R.id.tb_member_add_fast)
    ToggleButton tbMemberAddFast;
    @BindView(R.id.tv_member_add_pet)
    TextView tvMemberAddPet;
    @BindView(R.id.ll_member_add_fast)
    LinearLayout llMemberAddFast;
    @BindView(R.id.tv_member_add_submit)
    TextView tvMemberAddSubmit;
    @BindView(R.id.ll_member_add_pet)
    LinearLayout llMemberAddPet;

    /**
     * Holds every member field edited on this screen; a member_id of 0 means the member has not
     * been saved yet, which makes submit add rather than update.
     */
    private MemberBean mMemberBean;//会员数据
    private MemberAddPetAdapter mAdapter;//宠物数据适配器
    private List<MemberBean.PetsBean> mPets; //宠物数据
    /**
     * Set by petClick before any pet action; it stays stale until the next click, so every reader
     * checks it against mPets.size() first.
     */
    private int mPetIndex;//点击的宠物的index
    private OldCalendarPopup mCalendar;//日历弹窗
    /**
     * These four request codes are distinct so that onActivityResult can tell the contact, tag and
     * species results apart.
     */
    private final int REQ_CONTACT_SINGLE = 0;//导入联系人
    private final int REQ_CONTACT_MULIT = 1;//批量导入联系人
    private final int REQ_TAGS = 2;//选择标签
    private final int REQ_SPC = 3;//品种
    /**
     * Shown only after a successful add; it offers follow-up screens that need the newly returned
     * member_id.
     */
    private ButtonPopup mPopup;
    /**
     * Pet name typed in the fast-add row; submit sends it only when mIsFastAdd is true.
     */
    private String mPetName;
    /**
     * Mirrors the fast-add toggle; when true, submit sends a single pet with a name only and
     * ignores the pet list.
     */
    private boolean mIsFastAdd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initPopup();
        // initRecycler must run before initEvent and initData, because both use mAdapter and
        // initMember fills mPets.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // submit uses this dialog and hides it again when the request returns.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        mCalendar = new OldCalendarPopup(this);
        mCalendar.setOnMyItemClickListener(date -> {
            try {
                // The pet may have been deleted after the calendar was opened, so an out-of-range
                // index simply drops the chosen date.
                if (mPetIndex >= mPets.size()) {
                    return;
                }
                // The picked date string is parsed with the "yyyy-MM-dd" pattern into a timestamp;
                // any parse failure is swallowed and the birthday stays unchanged.
                long stamp = NumberUtil.convertToLong(DataUtils.dateToStamp("yyyy-MM-dd", date));
                mPets.get(mPetIndex).setBirthday(stamp);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            } finally {
                // In finally, so the calendar closes whether or not the date could be stored.
                mCalendar.dismiss();
            }
        });
    }

    private void initPopup() {
        mPopup = new ButtonPopup(this);
        mPopup.setTitleAndContent("温馨提示", "添加成功，是否进行以下操作？");
        mPopup.setOnMyItemClickListener(new ButtonPopup.OnMyItemClickListener() {
            @Override
            public void onConfirmClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Positions 1 to 3 open a recharge screen for the new member and close this one;
                // position 4 only closes it.
                switch (position) {
                    case 1://余额充值
                        intent.setClass(MemberAddActivity.this, BalanceActivity.class);
                        // This id was stored from the addMember response just before the popup was
                        // shown.
                        intent.putExtra("member_id", mMemberBean.getMember_id());
                        startActivity(intent);
                        finish();
                        break;
                    case 2://次卡充值
                        intent.setClass(MemberAddActivity.this, OnceCardActivity.class);
                        intent.putExtra("member_id", mMemberBean.getMember_id());
                        startActivity(intent);
                        finish();
                        break;
                    case 3://会员卡充值
                        intent.setClass(MemberAddActivity.this, VipCardActivity.class);
                        intent.putExtra("member_id", mMemberBean.getMember_id());
                        startActivity(intent);
                        finish();
                        break;
                    case 4://返回会员列表
                        finish();
                        break;
                }
            }
        });
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal of the popup ends this activity, so after a successful add the
                // user cannot stay on the form.
                finish();
            }
        });
    }

    private void initRecycler() {
        mPets = new ArrayList<>();
        mAdapter = new MemberAddPetAdapter(mPets);
        rvMemberAddPets.setNestedScrollingEnabled(false);
        rvMemberAddPets.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvMemberAddPets);
        // Added after bindToRecyclerView, so the add-pet footer appears below the pet rows.
        initFooter();
    }

    /**
     * 初始化RecyclerView的尾部（底部添加View）
     */
    private void initFooter() {
        View footerView = getLayoutInflater().inflate(R.layout.view_add_vip_footer, null);
        mAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank pet; showDelPetDialog treats a pet whose member_pet_id is 0 as
                // unsaved and removes it without asking.
                mPets.add(new MemberBean.PetsBean());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initEvent() {
        rgMemberAddSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the boy button is stored as sex 2.
                if (i == R.id.rb_member_add_boy){
                    //设置男
                    mMemberBean.setSex(1);
                }else{
                    //设置女
                    mMemberBean.setSex(2);
                }

            }
        });
        //快速添加会员
        tbMemberAddFast.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Fast-add mode shows the single pet-name row and hides the full pet list; turning
                // it off restores the list.
                mIsFastAdd = on;
                llMemberAddPet.setVisibility(on ? View.VISIBLE : View.GONE);
                rvMemberAddPets.setVisibility(on ? View.GONE : View.VISIBLE);
            }
        });
        //晋升等级
        tbMemberAddLv.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Stored as 1 or 0 and sent unchanged as is_open_upgrade by submit.
                mMemberBean.setIs_open_upgrade(on ? 1 : 0);
            }
        });
        //消费通知
        tbMemberAddPush.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mMemberBean.setIs_spending_msg(on ? 1 : 0);
            }
        });

        //宠物点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click of a pet row is routed to petClick, which records the position
                // before acting.
                petClick(view, position);
            }
        });
    }

    private void initData() {
        //会员数据
        mMemberBean = getIntent().getParcelableExtra("member");
        initMember();
    }

    private void initMember() {
        //新增会员
        if (mMemberBean == null) {
            mMemberBean = new MemberBean();
            //宠物数据
            mMemberBean.setPets(mPets);
            mMemberBean.setMember_tags(new ArrayList<>());
            // A new member starts with one empty pet row, so mPetIndex 0 is valid at once.
            mPets.add(new MemberBean.PetsBean());
            mAdapter.notifyDataSetChanged();
            //默认男性
            mMemberBean.setSex(1);
            //默认开启晋升等级通知
            mMemberBean.setIs_open_upgrade(1);
            //默认开启消费通知
            mMemberBean.setIs_spending_msg(1);
            titleName.setText("新增会员");
            titleRight.setText("批量导入");
            tvMemberAddSubmit.setText("添加");
            titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        } else {
            titleName.setText("编辑会员");
            tvMemberAddSubmit.setText("确定");
            // The fast-add switch is hidden when editing, so mIsFastAdd stays false and submit
            // always sends the full pet list.
            llMemberAddFast.setVisibility(View.GONE);
            //会员姓名
            tvMemberAddName.setText(DefaultUtil.getString(mMemberBean.getName(), ""));
            //性别
            if (mMemberBean.getSex() == 1) {
                // check() fires the sex listener, which writes the value back; a stored sex other
                // than 1 therefore becomes 2.
                rgMemberAddSex.check(R.id.rb_member_add_boy);
            } else {
                rgMemberAddSex.check(R.id.rb_member_add_girl);
            }
            //会员电话
            if (!GetActualValues.checkShopPower("2")) {
                tvMemberAddPhone.setText("1** **** ****");
                tvMemberAddBackupPhone.setText("1** **** ****");
            } else {
                tvMemberAddPhone.setText(DefaultUtil.getString(mMemberBean.getPhone(), ""));
                tvMemberAddBackupPhone.setText(DefaultUtil.getString(mMemberBean.getSpare_phone(), ""));
            }

            //会员标签
            if (mMemberBean.getMember_tags() != null) {
                tvMemberAddTag.setText(String.format("已选择%s个", mMemberBean.getMember_tags().size()));
            } else {
                // Gives the bean a tag list so that setTags can clear and refill it in place.
                mMemberBean.setMember_tags(new ArrayList<>());
                tvMemberAddTag.setText(String.format("已选择%s个", 0));
            }

            //会员卡号
            tvMemberAddNumber.setText(DefaultUtil.getString(mMemberBean.getCard_number(), ""));

            //会员地址
            tvMemberAddAddress.setText(DefaultUtil.getString(mMemberBean.getAddr(), ""));

            //会员备注
            tvMemberAddMark.setText(DefaultUtil.getString(mMemberBean.getMark(), ""));

            //消费提醒
            if (mMemberBean.getIs_spending_msg() == 1) {
                tbMemberAddPush.setToggleOn();
            } else {
                tbMemberAddPush.setToggleOff();
            }
            //晋升等级通知
            if (mMemberBean.getIs_open_upgrade() == 1) {
                tbMemberAddLv.setToggleOn();
            } else {
                tbMemberAddLv.setToggleOff();
            }
            //宠物数据
            mPets.clear();
            // mPets is cleared and refilled from the bean's pets, so the adapter shows the
            // member's current pets.
            if (mMemberBean.getPets() != null) {
                mPets.addAll(mMemberBean.getPets());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 宠物item事件监听
     *
     * @param view  点击的view
     * @param index 点击的宠物的index
     */
    private void petClick(View view, int index) {
        // Recorded before the switch, so that the dialog, picker and activity results opened below
        // all act on this row.
        mPetIndex = index;
        switch (view.getId()) {
            case R.id.ll_item_map_notice://宠物生日提醒
                changePetBirthdayNotice();
                break;
            case R.id.rl_item_map_avatar://宠物头像
                showChooseImgDialog();
                break;
            case R.id.tv_item_map_birthday://宠物生日
                // The calendar is anchored on the submit button; its listener stores the chosen
                // date on the pet at mPetIndex.
                mCalendar.showPopupWindow(tvMemberAddSubmit, this);
                break;
            case R.id.tv_item_map_color://宠物颜色
                showPetInputDialog("petColor");
                break;
            case R.id.tv_item_map_del://删除宠物
                showDelPetDialog();
                break;
            case R.id.tv_item_map_mark://宠物备注
                showPetInputDialog("petMark");
                break;
            case R.id.tv_item_map_name://宠物名字
                showPetInputDialog("petName");
                break;
            case R.id.tv_item_map_spc://宠物种类
                // The chosen species returns through onActivityResult under REQ_SPC and is applied
                // by setPetSpc.
                PetTypeChooseActivity.startForResult(this, REQ_SPC);
                break;
            case R.id.tv_item_map_weight://宠物体重
                showPetInputDialog("petWeight");
                break;
        }
    }

    /**
     * 显示宠物删除对话框
     */
    private void showDelPetDialog() {
        if (mPetIndex >= mPets.size()) {
            return;
        }
        MemberBean.PetsBean pet = mPets.get(mPetIndex);
        //新增宠物格时不提示
        if (pet.getMember_pet_id() == 0) {
            mPets.remove(mPetIndex);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A saved pet is deleted on the server only after the user confirms.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("是否确定删除宠物\"%s\"", pet.getName()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    delPet();
                }).show();

    }

    /**
     * 删除宠物
     */
    private void delPet() {
        // The row removed on success is the pet that was at mPetIndex when the request was sent.
        MemberBean.PetsBean pet = mPets.get(mPetIndex);
        NetApi.getInstance().moduleOne()
                .delPet(pet.getMember_pet_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The row is removed only when the server reports success; on failure it
                        // stays in the list.
                        if (baseEntity.isSuccess()) {
                            mPets.remove(pet);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 改变宠物生日提醒
     */
    private void changePetBirthdayNotice() {
        if (mPetIndex >= mPets.size()) {
            return;
        }
        //切换是否开启生日通知
        MemberBean.PetsBean pet = mPets.get(mPetIndex);
        // Toggles between 1 and 0: 1 becomes 0, and any other value, such as 0, becomes 1.
        pet.setIs_birthday_notice(pet.getIs_birthday_notice() == 1 ? 0 : 1);
        mAdapter.notifyDataSetChanged();
    }

    private void showChooseImgDialog() {
        PictureSelectorUtil.getInstance().chooseSingleImage(this)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> images) {
                        // Only the first selected image is used; a null or empty selection leaves
                        // the avatar unchanged.
                        if (ArrayUtil.isNotNullAndEmpty(images)) {
                            String coverImg = images.get(0);
                            refreshImgList(coverImg);
                        }
                    }
                });
    }


    @OnClick({R.id.ll_member_add_number, R.id.ll_member_add_address, R.id.ll_member_add_mark, R.id.ll_member_add_pet, R.id.ll_member_add_tag, R.id.title_left, R.id.tv_member_add_importing, R.id.title_right,
            R.id.tv_member_add_phone, R.id.tv_member_add_name, R.id.tv_member_add_submit, R.id.ll_member_add_backup_phone})
    public void onViewClicked(View view) {
        // Every member field except the tags opens an input dialog whose tag is the field key; the
        // tags open a separate chooser.
        switch (view.getId()) {
            case R.id.tv_member_add_submit://添加
                submit();
                break;
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right://批量导入
                // The title button starts batch import and the inline button imports one contact;
                // both ask for the contacts permission first.
                importContacts(false);
                break;
            case R.id.tv_member_add_importing://导入联系人
                importContacts(true);
                break;
            case R.id.tv_member_add_name://会员名字
                showInputDialog("name");
                break;
            case R.id.tv_member_add_phone://会员电话
                showInputDialog("phone");
                break;
            case R.id.ll_member_add_number://会员卡号
                showInputDialog("number");
                break;
            case R.id.ll_member_add_address://会员地址
                showInputDialog("address");
                break;
            case R.id.ll_member_add_mark://会员备注
                showInputDialog("mark");
                break;
            case R.id.ll_member_add_tag://会员标签
                // The cast needs member_tags to be an ArrayList; initMember creates one only when
                // the bean had none.
                ArrayList<MemberTagBean> memberTagBeans = (ArrayList<MemberTagBean>) mMemberBean.getMember_tags();
                MemberTagsActivity.startForChoose(this, memberTagBeans, REQ_TAGS);
                break;
            case R.id.ll_member_add_pet://快速填加宠物
                showInputDialog("petName");
                break;
            case R.id.ll_member_add_backup_phone://备用手机
                showInputDialog("sparePhone");
                break;

        }
    }

    private void showInputDialog(String typw) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (typw) {
            case "phone":
                //会员手机
                builder.title("会员手机号")
                        .input("请输入会员手机号", mMemberBean.getMember_id() == 0 || GetActualValues.checkShopPower("2") ? DefaultUtil.getString(mMemberBean.getPhone(), "") : "", this);
                break;
            case "name":
                //会员姓名
                builder.title("会员姓名")
                        .input("请输入会员姓名", DefaultUtil.getString(mMemberBean.getName(), ""), this);
                break;
            case "number":
                //会员卡号
                builder.title("会员卡号")
                        .input("请输入会员卡号", DefaultUtil.getString(mMemberBean.getCard_number(), ""), this);
                break;
            case "address":
                //会员地址
                builder.title("会员地址")
                        .input("请输入会员地址", DefaultUtil.getString(mMemberBean.getAddr(), ""), this);
                break;
            case "mark":
                //会员备注
                builder.title("会员备注")
                        .input("请输入会员备注", DefaultUtil.getString(mMemberBean.getMark(), ""), this);
                break;
            case "petName":
                //宠物名称
                builder.title("宠物名称")
                        .input("请输入会员宠物名称", tvMemberAddPet.getText().toString(), this);
                break;
            case "sparePhone":
                //备用手机号
                builder.title("备用手机号")
                        .input("请输入备用手机号", mMemberBean.getMember_id() == 0 || GetActualValues.checkShopPower("2") ? DefaultUtil.getString(mMemberBean.getSpare_phone(), "") : "", this);
                break;

        }
        // onInput reads this tag back to decide which field the entered text belongs to.
        builder.tag(typw).show();//设置tag以便在后面使用
    }


    /**
     * 显示宠物信息输入dialog
     *
     * @param type 字段标识
     */
    private void showPetInputDialog(String type) {
        // Ignores taps whose pet index is no longer in the list.
        if (mPetIndex >= mPets.size()) {
            return;
        }
        MemberBean.PetsBean pet = mPets.get(mPetIndex);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (type) {
            case "petName":
                builder.title("宠物名字")
                        .input("请输入宠物名字", DefaultUtil.getString(pet.getName(), ""), this);
                break;
            case "petWeight":
                builder.title("宠物体重(KG)")
                        .inputType(8194)
                        .input("请输入宠物体重", DefaultUtil.getString(pet.getWeight(), ""), this);
                break;
            case "petColor":
                builder.title("宠物颜色")
                        .input("请输入宠物颜色", DefaultUtil.getString(pet.getColor(), ""), this);
                break;
            case "petMark":
                builder.title("宠物备注")
                        .input("请输入宠物备注", DefaultUtil.getString(pet.getMark(), ""), this);
                break;
        }
        // Uses the same tag values that onInput handles in its pet switch.
        builder.tag(type).show();//设置tag以便在后面使用
    }

    /**
     * 显示对话框后输入内容
     *
     * @param dialog 当前对话框
     * @param input  输入框中的内容
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String text;
        // Null or empty input is stored as an empty string, so the fields are never set to null
        // from a dialog.
        if (TextUtils.isEmpty(input)) {
            text = "";
        } else {
            text = input.toString();
        }
        // Both switches use the same tag; member tags match only the first switch and pet tags
        // only the second, except "petName", which matches both.
        String tag = (String) dialog.getTag();
        //1.先设置会员信息
        switch (tag) {
            case "name":
                mMemberBean.setName(text);
                tvMemberAddName.setText(text);
                break;
            case "phone":
                mMemberBean.setPhone(text);
                tvMemberAddPhone.setText(text);
                break;
            case "sparePhone":
                mMemberBean.setSpare_phone(text);
                tvMemberAddBackupPhone.setText(text);
                break;
            case "number":
                mMemberBean.setCard_number(text);
                tvMemberAddNumber.setText(text);
                break;
            case "address":
                mMemberBean.setAddr(text);
                tvMemberAddAddress.setText(text);
                break;
            case "mark":
                mMemberBean.setMark(text);
                tvMemberAddMark.setText(text);
                break;
            case "petName":
                // Because the fast-add dialog and the pet-name dialog share the tag "petName",
                // text from either updates mPetName and the fast-add row here and also the pet at
                // mPetIndex below.
                mPetName = text;
                tvMemberAddPet.setText(text);
                break;
        }

        //2.再设置宠物信息
        if (mPetIndex >= mPets.size()) {
            return;
        }
        MemberBean.PetsBean pet = mPets.get(mPetIndex);
        switch (tag) {
            case "petName":
                pet.setName(text);
                mAdapter.notifyDataSetChanged();
                break;
            case "petWeight":
                pet.setWeight(text);
                mAdapter.notifyDataSetChanged();
                break;
            case "petColor":
                pet.setColor(text);
                mAdapter.notifyDataSetChanged();
                break;
            case "petMark":
                pet.setMark(text);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Name and phone are checked first; each failed check shows a message and returns before
        // anything is sent or disabled.
        if (TextUtils.isEmpty(mMemberBean.getName())) {
            showMsg("请输入会员名称");
            return;
        }

        if (TextUtils.isEmpty(mMemberBean.getPhone())) {
            showMsg("请输入会员电话");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        //店铺id
        jsonObject.addProperty("shopId", NumberUtils.saveInt(CustomApp.shopId));
        //会员姓名
        jsonObject.addProperty("name", mMemberBean.getName());
        //会员电话
        jsonObject.addProperty("phone", mMemberBean.getPhone());
        //性别（1,男|2,女）
        jsonObject.addProperty("sex", mMemberBean.getSex() == 2 ? 2 : 1);
        //备用电话
        if (!TextUtils.isEmpty(mMemberBean.getSpare_phone())) {
            jsonObject.addProperty("spare_phone", mMemberBean.getSpare_phone());
        }
        //会员卡号
        if (!TextUtils.isEmpty(mMemberBean.getCard_number())) {
            jsonObject.addProperty("cardNumber", mMemberBean.getCard_number());
        }
        //会员地址
        if (!TextUtils.isEmpty(mMemberBean.getAddr())) {
            jsonObject.addProperty("addr", mMemberBean.getAddr());
        }
        //会员备注
        if (!TextUtils.isEmpty(mMemberBean.getMark())) {
            jsonObject.addProperty("mark", mMemberBean.getMark());
        }
        //是否开启晋升等级
        jsonObject.addProperty("is_open_upgrade", mMemberBean.getIs_open_upgrade());
        //是否开启消费通知：1开启 | 0不开启
        jsonObject.addProperty("is_spending_msg", mMemberBean.getIs_spending_msg());
        //会员标签
        if (mMemberBean.getMember_tags() != null && !mMemberBean.getMember_tags().isEmpty()) {
            // Tag ids are joined with a trailing comma; for example, ids 3 and 7 give "3,7,".
            StringBuilder sb = new StringBuilder();
            for (MemberTagBean memberTagBean : mMemberBean.getMember_tags()) {
                sb.append(memberTagBean.getTag_id()).append(",");
            }
            jsonObject.addProperty("member_tags", sb.toString());
        }


        //宠物数据
        JsonArray arrPet = new JsonArray();
        // In fast-add mode a missing pet name aborts the submit; otherwise the pets array holds
        // one object with only "name".
        if (mIsFastAdd) {
            if (TextUtils.isEmpty(mPetName)) {
                showMsg("请输入宠物名称！");
                return;
            }
            JsonObject objPet = new JsonObject();
            objPet.addProperty("name", mPetName);
            arrPet.add(objPet);
        } else {
            //宠物数量检查
            if (mPets == null || mPets.size() == 0) {
                showMsg("请添加一个宠物！");
                return;
            }
            for (MemberBean.PetsBean pet : mPets) {
                //宠物名称检查
                if (TextUtils.isEmpty(pet.getName())) {
                    showMsg("请输入宠物名称！");
                    return;
                }
                JsonObject objPet = new JsonObject();
                //宠物id
                if (pet.getMember_pet_id() != 0) {
                    objPet.addProperty("petId", pet.getMember_pet_id());
                }
                //头像
                if (!TextUtils.isEmpty(pet.getAvatar())) {
                    objPet.addProperty("avatar", pet.getAvatar());
                }
                //宠物名称
                objPet.addProperty("name", pet.getName());
                //性别（1,男|2,女）
                objPet.addProperty("sex", pet.getSex() == 2 ? 2 : 1);
                //speciesId品种id
                if (pet.getSpecies_info() != null) {
                    objPet.addProperty("speciesId", pet.getSpecies_info().getSpecies_id());
                }
                //生日
                if (pet.getBirthday() != 0) {
                    objPet.addProperty("birthday", pet.getBirthday());
                }
                //是否开启生日通知 1通知 | 0不通知
                objPet.addProperty("is_birthday_notice", pet.getIs_birthday_notice());
                //颜色
                if (!TextUtils.isEmpty(pet.getColor())) {
                    objPet.addProperty("color", pet.getColor());
                }
                //体重
                try {
                    objPet.addProperty("weight_new", Double.parseDouble(NumberUtils.saveTwo(pet.getWeight())));
                } catch (Exception e) {
                }
                //备注
                if (!TextUtils.isEmpty(pet.getMark())) {
                    objPet.addProperty("mark", pet.getMark());
                }
                //是否绝育
                objPet.addProperty("is_sterilization", pet.getIs_sterilization());
                arrPet.add(objPet);
            }
        }

        jsonObject.add("pets", arrPet);
        // The button is disabled and the loading dialog shown only after validation passes, and
        // both the error and the response handlers undo this.
        tvMemberAddSubmit.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        // A member_id of 0 means a new member, so the add endpoint is used; otherwise the update
        // endpoint with memberId.
        if (mMemberBean.getMember_id() == 0) {
            //新增
            NetApi.getInstance().addMember(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tvMemberAddSubmit.setEnabled(true);
                            mLoadingDialog.dismissLoadingSoon("");
                        }

                        @Override
                        public void onNextWithCatchError(BaseEntity baseEntity) {
                            super.onNextWithCatchError(baseEntity);
                            tvMemberAddSubmit.setEnabled(true);
                            mLoadingDialog.dismissLoadingSoon("");
                            if (baseEntity.isSuccess()) {
                                // The response data is parsed as the new member id and stored,
                                // because the popup's recharge options pass it on.
                                mMemberBean.setMember_id(NumberUtils.saveInt(baseEntity.getData().toString()));
                                mPopup.showPopupWindow(titleName, mContext);
                            }
                        }
                    });

        } else {
            //修改
            jsonObject.addProperty("memberId", mMemberBean.getMember_id());
            // The update body is the same as the add body plus memberId.
            NetApi.getInstance().moduleOne()
                    .updateMember(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tvMemberAddSubmit.setEnabled(true);
                            mLoadingDialog.dismissLoadingSoon("");
                        }

                        @Override
                        public void onNextWithCatchError(BaseEntity baseEntity) {
                            super.onNextWithCatchError(baseEntity);
                            tvMemberAddSubmit.setEnabled(true);
                            mLoadingDialog.dismissLoadingSoon("");
                            if (baseEntity.isSuccess()) {
                                showMsg("操作成功！");
                                // RESULT_OK is set before finishing so that the caller can react
                                // to the edit.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * 导入联系人
     *
     * @param isSingle 是否导入单个联系人
     */
    private void importContacts(boolean isSingle) {

        XXPermissions.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .interceptor(new SnailPermissionInterceptor("读取联系人权限", "用于快速导入通讯录联系人创建会员信息"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If not all requested permissions were granted, the user is told and no
                        // import screen opens.
                        if (!all) {
                            showMsg("需要读取联系人权限");
                            return;
                        }
                        Intent intent = new Intent();
                        if (isSingle) {
                            //导入单个联系人
                            intent.setClass(MemberAddActivity.this, ImportSingleActivity.class);
                            startActivityForResult(intent, REQ_CONTACT_SINGLE);
                        } else {
                            //批量导入联系人
                            intent.setClass(MemberAddActivity.this, ImportContactsActivity.class);
                            startActivityForResult(intent, REQ_CONTACT_MULIT);
                        }
                    }
                });


    }

    /**
     * 当别的页面返回
     *
     * @param requestCode 请求标识
     * @param resultCode  结果标识
     * @param intent      数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTACT_MULIT://批量导入联系人
                showImapotDialog(intent);
                break;
            case REQ_CONTACT_SINGLE://导入单个联系人
                setContact(intent);
                break;
            case REQ_TAGS://选择标签完成
                setTags(intent);
                break;
            case REQ_SPC://品种选择完成
                setPetSpc(intent);
                break;
        }
    }

    /**
     * 设置联系人信息
     *
     * @param intent 数据
     */
    private void setContact(Intent intent) {
        if (intent == null) {
            return;
        }
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        // The imported name and phone overwrite the current values; a null extra is shown as an
        // empty string.
        mMemberBean.setName(name);
        mMemberBean.setPhone(phone);
        tvMemberAddName.setText(DefaultUtil.getString(name, ""));
        tvMemberAddPhone.setText(DefaultUtil.getString(phone, ""));
    }

    private void showImapotDialog(Intent intent) {
        if (intent == null) {
            return;
        }
        // The imported count arrives as a string extra and is shown only in this message; the form
        // itself is unchanged.
        String number = intent.getStringExtra("number");
        new MaterialDialog.Builder(this)
                .title("批量导入成功")
                .content(String.format("已成功导入%s位客户，稍后您可以在会员列表进行编辑", number))
                .positiveText("确定")
                .show();

    }

    /**
     * 设置标签
     *
     * @param intent 返回的数据
     */
    private void setTags(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<MemberTagBean> tags = intent.getParcelableArrayListExtra("tags");
        // The list is cleared and refilled in place; a null "tags" extra leaves zero selected.
        mMemberBean.getMember_tags().clear();
        if (tags != null) {
            mMemberBean.getMember_tags().addAll(tags);
        }
        tvMemberAddTag.setText(String.format("已选择%s个", mMemberBean.getMember_tags().size()));
    }

    /**
     * 设置宠物品种
     *
     * @param intent 数据
     */
    private void setPetSpc(Intent intent) {
        if (intent == null) {
            return;
        }
        // The species applies to the pet tapped before PetTypeChooseActivity opened; it is dropped
        // if that index is gone.
        if (mPetIndex >= mPets.size()) {
            return;
        }
        MemberBean.PetsBean.SpeciesInfoBean speciesInfo = new MemberBean.PetsBean.SpeciesInfoBean();
        String type_name = intent.getStringExtra("pet_type_name");
        String species_id = intent.getStringExtra("pet_type_species_id");
        String type = intent.getStringExtra("pet_type_type");
        String pid = intent.getStringExtra("pet_type_pid");
        speciesInfo.setType(type);
        // species_id is converted to an int here, and submit later sends it as speciesId.
        speciesInfo.setSpecies_id(NumberUtils.saveInt(species_id));
        speciesInfo.setName(type_name);
        speciesInfo.setPid(NumberUtils.saveInt(pid));
        mPets.get(mPetIndex).setSpecies_info(speciesInfo);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 刷新宠物头像
     *
     * @param s 选择的图片地址
     */
    private void refreshImgList(String s) {
        // Guards against the pet having been removed while the image picker was open.
        if (mPetIndex >= mPets.size()) {
            return;
        }
        mPets.get(mPetIndex).setAvatar(s);
        mAdapter.notifyDataSetChanged();
    }


}
