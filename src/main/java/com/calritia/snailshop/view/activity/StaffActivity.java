/*
 * Screen for creating or editing one staff member: a header form for personal, salary, commission
 * and entry-time data sits above an expandable list of permission groups. init reads "user_id" and
 * asks StaffPresenterImpl for that record. The view callbacks showStaffInfo and showPowers then
 * store it in mInfo and fill mPowers. Form edits, the picked entry time and results from the
 * commission and contact screens are all written into that one mInfo object. save() validates it
 * and hands it back to the presenter. Handlers that read mInfo rely on showStaffInfo having run
 * first.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ImportSingleActivity;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.StaffPowerBean;
import com.calritia.snailshop.contract.StaffContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.StaffPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.StaffAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PickerHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.common.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建或编辑店员
 */
public class StaffActivity extends BaseNewActivity implements View.OnClickListener, StaffContract.StaffView {

    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;
    @BindView(R.id.title_right_name)
    TextView titleRightName;
    @BindView(R.id.title_right_name_left)
    TextView titleRightNameLeft;
    @BindView(R.id.tv_staff_save)
    TextView tvStaffSave;
    /**
     * Holds the header form's views, bound from mHeaderContentView in initView.
     */
    private ViewHolder mHeader;
    private View mHeaderContentView;
    /**
     * Request code for the commission screen; matched in onActivityResult alongside 1501 for the
     * contact picker.
     */
    private final int REQ_COMMISSION = 0;
    /**
     * Staff id from the "user_id" extra, 0 when it or the whole bundle is absent. onUpdated
     * refetches only when it is above 0.
     */
    private int mId;
    /**
     * The record being edited, assigned only in showStaffInfo. save, the sex listener, the time
     * picker and setCommission all mutate this same instance.
     */
    private ShopsBean mInfo;
    private StaffAdapter mAdapter;
    private StaffPresenterImpl mPresenter;
    /**
     * The same list instance is given to StaffAdapter, so showPowers clears and refills it in
     * place rather than replacing it. Item-click positions index into it directly.
     */
    private ArrayList<StaffPowerBean> mPowers;

    @Override
    protected int getContentViewId() {
        // mPresenter is first assigned here, and init later calls it.
        mPresenter = new StaffPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_staff;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registers for StaffCloseEvent handled in close(); onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("user_id", 0);
        }
        initView();
        initEvent();
        // Called with 0 when no id was passed. Nothing in the header is shown until showStaffInfo
        // runs.
        mPresenter.getStaffInfoById(mId);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);//页面加载时的dialog
        mLoadingDialog.setCancelable(false);
        // Inflated without a parent and added as the adapter's header view, so the form scrolls
        // together with the permission list.
        mHeaderContentView = View.inflate(mContext, R.layout.header_staff, null);
        mHeader = new ViewHolder(mHeaderContentView);
        rvStaff.setLayoutManager(new LinearLayoutManager(this));
        mPowers = new ArrayList<>();
        mAdapter = new StaffAdapter(mPowers);
        mAdapter.bindToRecyclerView(rvStaff);
        mAdapter.addHeaderView(mHeaderContentView);
        // Hidden until showStaffInfo sets it visible, so an empty form is not shown before data
        // arrives.
        mHeaderContentView.setVisibility(View.GONE);
    }

    private void initEvent() {
        mHeader.tvStaffCommission.setOnClickListener(this);
        mHeader.tvStaffTime.setOnClickListener(this);
        // Writes 1 for the boy button and 2 for the girl button, and only when mInfo already has a
        // user. save() recomputes sex from the group anyway.
        mHeader.rgStaffSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_staff_boy:
                    if (mInfo.getUser() != null) {
                        mInfo.getUser().setSex(1);
                    }
                    break;
                case R.id.rb_staff_girl:
                    if (mInfo.getUser() != null) {
                        mInfo.getUser().setSex(2);
                    }
                    break;
                default:
                    break;
            }
        });
        mHeader.ivStaffContact.setOnClickListener(v -> importContact());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选择权限 点击title展开和收起。点击item 对应条目改成选中和未选中状态
            StaffPowerBean bean = mPowers.get(position);
            // Type 0 marks a group title and type 1 a sub-permission; both are assigned in
            // showPowers. The +1 shifts the data position past the header view added in initView
            // when asking the adapter to collapse or expand.
            if (bean.getType() == 0) {
                //大科目的标题项
                if (bean.isExpanded()) {
                    adapter.collapse(position + 1);
                } else {
                    adapter.expand(position + 1);
                }
            } else {
                //子权限项 选中和未选中状态切换
                bean.setIs_choice(bean.getIs_choice() == 1 ? 0 : 1);
                // Finds the group whose powers_int equals the child's p_int, which showPowers
                // copied from its group. The group's choice is then recomputed: it becomes 1 only
                // if no child is 0. For example, children [1, 0] give the group 0, and after the 0
                // child is clicked they give 1. A group with an empty powers list ends up as 1.
                for (StaffPowerBean powerItem : mPowers) {
                    if (powerItem.getPowers_int() == bean.getP_int()) {
                        //子权限全部选中时大标题选中，只要有一项未选中大标题就不选中
                        boolean haveNotChoice = false;
                        if (!ArrayUtils.nullOrEmpty(powerItem.getPowers())) {
                            for (StaffPowerBean powerSubitem : powerItem.getPowers()) {
                                if (powerSubitem.getIs_choice() == 0) {
                                    haveNotChoice = true;
                                    break;
                                }
                            }
                        }
                        powerItem.setIs_choice(haveNotChoice ? 0 : 1);
                        break;
                    }
                }
            }
            // Both the clicked child and its group row may have changed, so the whole list is
            // refreshed.
            mAdapter.notifyDataSetChanged();
        });
        //左侧选择框的全选功能
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mPowers, which after expandAll also contains the sub-items.
            StaffPowerBean bean = mPowers.get(position);
            switch (view.getId()) {
                case R.id.iv_item_sp_header_check://选择
                    //全体选中或全体去掉选中
                    bean.checkOrUnCheckAll(bean.getIs_choice() == 0);
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_item_sp_header_question:
                    showPowerDesc(bean.getMark());
                    break;
            }
        });
    }

    private void importContact() {
        // Asks for READ_CONTACTS through the interceptor's explanation. Only when every requested
        // permission is granted does it open ImportSingleActivity under request code 1501, whose
        // result goes to setContact.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .interceptor(new SnailPermissionInterceptor("读取联系人权限", "用于快速添加店员信息"))
                .request((permissions, all) -> {
                    if (!all) {
                        showMsg("需要读取联系人权限");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, ImportSingleActivity.class);
                    startActivityForResult(intent, 1501);
                });
    }

    @OnClick({2131362007, 2131366994, 2131366993, 2131370797})
    public void onViewClicked(View view) {
        // Reached both by ButterKnife for the annotated views and through onClick for the header
        // views registered in initEvent.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right_name:
                //冻结
                switch (mInfo.getType()) {
                    case 1:
                        //转移店长
                        ARouter.getInstance().build("/USER/ChooseStaffActivity").navigation();
                        break;
                    default:
                        mPresenter.frozen(mInfo);
                        break;
                }
                break;
            case R.id.title_right_name_left:
                //删除
                mPresenter.delStaff(mInfo.getUser_id(), true);
                break;
            case R.id.tv_staff_commission:
                //提成比例
                toSettingCommission();
                break;
            case R.id.tv_staff_save:
                //保存
                save();
                break;
            case R.id.tv_staff_time:
                //入职时间
                setStaffTime();
                break;
        }
    }

    private void setStaffTime() {
        PickerHelper.with(this)
                .getCommonTimeBuild("入职时间", (date, v) -> {
                    // The picked Date is converted to seconds and passed to
                    // DataUtils.getCustomizeDayMorning with offset 0. Its result is converted back
                    // to seconds, so entry_time is stored in seconds, not milliseconds.
                    long timestamp = DataUtils.getCustomizeDayMorning(0, date.getTime() / 1000).getTime() / 1000;
                    mInfo.setEntry_time(timestamp);
                    mHeader.tvStaffTime.setText(DataUtils.stampToDate("yyyy.MM.dd", mInfo.getEntry_time()));
                }).build().show();
    }

    private void toSettingCommission() {
        //设置提成 跳转ClerkGroupCommisionSettingActivity
        Intent intent = new Intent(this, ClerkGroupCommisionSettingActivity.class);
        // mInfo is sent under "clerk"; setCommission reads the result back under the same key.
        intent.putExtra("clerk", mInfo);
        startActivityForResult(intent, REQ_COMMISSION);
    }

    private void save() {
        String name = mHeader.edStaffName.getText().toString().trim();
        String phone = mHeader.edStaffPhone.getText().toString().trim();
        // Any checked id other than the girl button, including none checked, yields 1.
        int sex = mHeader.rgStaffSex.getCheckedRadioButtonId() == R.id.rb_staff_girl ? 2 : 1;
        String title = mHeader.edStaffTitle.getText().toString().trim();
        String money = mHeader.edStaffSalary.getText().toString().trim();
        // able_order is written only for an existing staff member (user_id above 0), matching
        // showStaffInfo, which shows the appointment row only then.
        if (mInfo.getUser_id() > 0) {
            mInfo.setAble_order(mHeader.cbStaffAppoint.isChecked() ? 1 : 0);
        }
        // Name and phone are required; on either failing, nothing is sent to the presenter.
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入员工姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入员工电话");
            return;
        }

        // A new staff record may have no user yet, so one is created before its fields are set.
        if (mInfo.getUser() == null) {
            mInfo.setUser(new ShopsBean.UserBean());
        }

        mInfo.getUser().setSex(sex);
        mInfo.getUser().setTruename(name);
        mInfo.getUser().setPhone(phone);
        mInfo.setTitle(title);
        // If the salary text fails to parse, the exception is swallowed and basic_salary keeps its
        // previous value.
        try {
            mInfo.setBasic_salary(NumberUtils.string2Double(money));
        } catch (Exception ignored) {
        }

        mPresenter.saveStaff(mInfo);
    }

    private void showPowerDesc(String desc) {
        new MaterialDialog.Builder(this)
                .title(R.string.tips)
                .cancelable(false)
                .content(desc)
                .positiveText("知道了")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent is acted on; resultCode is not checked.
        if (data == null) return;
        switch (requestCode) {
            case REQ_COMMISSION:
                setCommission(data);
                break;
            case 1501:
                //选择联系人
                setContact(data);
                break;
        }
    }

    private void setContact(Intent data) {
        if (data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        String phone = data.getStringExtra("phone");
        mHeader.edStaffName.setText(DefaultUtil.getString(name, ""));
        mHeader.edStaffPhone.setText(DefaultUtil.getString(phone, ""));
    }

    private void setCommission(Intent data) {//提成信息
        // Only the commission fields are copied onto the existing mInfo, so its other fields keep
        // their values. Commission types 1 and 2 get a label; any other value leaves the text
        // unchanged.
        ShopsBean clerk = data.getParcelableExtra("clerk");
        mInfo.setCommission_type(clerk.getCommission_type());
        mInfo.setProduct_percentage(clerk.getProduct_percentage());
        mInfo.setServer_percentage(clerk.getServer_percentage());
        mInfo.setOnce_card_percentage(clerk.getOnce_card_percentage());
        mInfo.setBalance_percentage(clerk.getBalance_percentage());
        mInfo.setCategory_commission(clerk.getCategory_commission());
        if (mInfo.getCommission_type() == 1) {
            mHeader.tvStaffCommission.setText("统一提成");
        } else if (mInfo.getCommission_type() == 2) {
            mHeader.tvStaffCommission.setText("按具体分类提成");
        }
    }

    /**
     * 接口方法实现
     */

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void onClick(View v) {
        //所有的点击事件
        onViewClicked(v);
    }

    @Override
    public void showStaffInfo(ShopsBean info) {
        //数据填充
        mHeaderContentView.setVisibility(View.VISIBLE);
        mInfo = info;
        mHeader.llStaffAdd.setVisibility(View.VISIBLE);
        mHeader.llStaffPhone.setVisibility(View.VISIBLE);
        // A positive user_id means an existing staff member. In that mode the phone is locked,
        // contact import is hidden and the appointment row is shown; otherwise the opposite.
        boolean isEdit = mInfo.getUser_id() > 0;
        mHeader.edStaffPhone.setEnabled(!isEdit);
        mHeader.ivStaffContact.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mHeader.llStaffAppoint.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            titleRightNameLeft.setText(R.string.delete);
            // Status -1 switches the screen to its frozen state. The title offers to unfreeze, the
            // save button is greyed, relabelled and disabled, and only the title action stays
            // usable.
            titleRightName.setText(mInfo.getStatus() == -1 ? "解冻" : "冻结");
            tvStaffSave.setBackgroundColor(ContextCompat.getColor(mContext, mInfo.getStatus() == -1 ? R.color.color_CC : R.color.color_theme));
            tvStaffSave.setBackgroundResource(mInfo.getStatus() == -1 ? R.drawable.shape_corners_button_four_cc : R.drawable.shape_corners_four_theme);
            tvStaffSave.setText(mInfo.getStatus() == -1 ? "店员已冻结，请解冻" : "保存");
            tvStaffSave.setEnabled(mInfo.getStatus() != -1);
            mHeader.tvHeaderStaffName.setText(mInfo.getUser() == null ? "" : mInfo.getUser().getTruename());
            mHeader.tvHeaderStaffPhone.setText(String.format("电话：%s", mInfo.getUser() == null ? "" : mInfo.getUser().getPhone()));
            mHeader.tvHeaderStaffRegister.setText(String.format("注册：%s", DataUtils.stampToDate("yyyy-MM-dd", mInfo.getCreated())));
            mHeader.edStaffName.setText(mInfo.getUser() == null ? "" : mInfo.getUser().getTruename());
            mHeader.edStaffPhone.setText(mInfo.getUser() == null ? "" : mInfo.getUser().getPhone());
            mHeader.edStaffTitle.setText(mInfo.getTitle());
            mHeader.edStaffSalary.setText(NumberUtils.saveTwo(mInfo.getBasic_salary()));
            if (mInfo.getUser() != null)
                mHeader.rgStaffSex.check(mInfo.getUser().getSex() == 2 ? R.id.rb_staff_girl : R.id.rb_staff_boy);
            if (mInfo.getCommission_type() == 1) {
                mHeader.tvStaffCommission.setText("统一提成");
            } else if (mInfo.getCommission_type() == 2) {
                mHeader.tvStaffCommission.setText("按具体分类提成");
            }
            if (mInfo.getEntry_time() != 0) {
                mHeader.tvStaffTime.setText(DataUtils.stampToDate("yyyy.MM.dd", mInfo.getEntry_time()));
            }
            mHeader.cbStaffAppoint.setChecked(mInfo.getAble_order() == 1);
            // Type 1 hides both the permission title and the delete button.
            mHeader.tvStaffPowerSettingTitle.setVisibility(mInfo.getType() == 1 ? View.GONE : View.VISIBLE);
            titleRightNameLeft.setVisibility(mInfo.getType() == 1 ? View.GONE : View.VISIBLE);

            // The transfer label replaces the freeze text only when the current user is also the
            // store manager.
            if (mInfo.getType() == 1 && UserHelper.INSTANCE.isStoreManager()) {
                titleRightName.setText("转移店长");
            }

        } else {
            // A new record defaults its entry time to the value derived from now, computed the
            // same way as in setStaffTime.
            long timestamp = DataUtils.getCustomizeDayMorning(0, System.currentTimeMillis() / 1000).getTime() / 1000;
            mInfo.setEntry_time(timestamp);
            mHeader.tvStaffTime.setText(DataUtils.stampToDate("yyyy.MM.dd", mInfo.getEntry_time()));
        }

    }

    @Override
    public void showPowers(List<StaffPowerBean> powers) {
        //权限的数据
        mPowers.clear();
        // Null and empty both clear the list on screen.
        if (ArrayUtils.nullOrEmpty(powers)) {
            mAdapter.notifyDataSetChanged();
            return;
        }

        // Only groups that have sub-permissions are typed 0 and linked. Each child gets type 1 and
        // p_int equal to its group's powers_int, which the item-click handler uses to find the
        // parent.
        for (StaffPowerBean bigBean : powers) {//大科目
            if (!ArrayUtils.nullOrEmpty(bigBean.getPowers())) {
                bigBean.setType(0);
                for (StaffPowerBean smallBean : bigBean.getPowers()) {//每个科目的子权限
                    smallBean.setType(1);
                    smallBean.setP_int(bigBean.getPowers_int());
                    bigBean.addSubItem(smallBean);//大科目 对应的子item 是子权限
                }
            }
        }

        // Only the top-level groups are added here. expandAll then inserts the linked sub-items
        // into the adapter's data, which is mPowers.
        mPowers.addAll(powers);
        mAdapter.expandAll();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdated() {//修改店员之后
        // Marks the result OK for the caller and, when editing an existing id, reloads the record
        // so the header reflects the saved values.
        setResult(Activity.RESULT_OK);
        if (mId > 0) {
            mPresenter.getStaffInfoById(mId);
        }
    }

    @Override
    public void onDeleted() {
        // Only records the result; closing is left to kill() or StaffCloseEvent.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onAdded() {//增加店员成功
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void kill() {
        finish();
    }

    /**
     * Delivered on the main thread, so finish() is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(EventTags.StaffCloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Its fields are filled by the generated binding when the constructor calls ButterKnife.bind
     * with the header view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_header_staff_name)
        TextView tvHeaderStaffName;
        @BindView(R.id.tv_header_staff_phone)
        TextView tvHeaderStaffPhone;
        @BindView(R.id.tv_header_staff_register)
        TextView tvHeaderStaffRegister;
        @BindView(R.id.ll_staff_details)
        LinearLayout llStaffDetails;
        @BindView(R.id.ll_staff_add)
        LinearLayout llStaffAdd;
        @BindView(R.id.ll_staff_phone)
        LinearLayout llStaffPhone;
        @BindView(R.id.ed_staff_name)
        EditText edStaffName;
        @BindView(R.id.iv_staff_contact)
        ImageView ivStaffContact;
        @BindView(R.id.ed_staff_phone)
        EditText edStaffPhone;
        @BindView(R.id.rb_staff_boy)
        RadioButton rbStaffBoy;
        @BindView(R.id.rb_staff_girl)
        RadioButton rbStaffGirl;
        @BindView(R.id.rg_staff_sex)
        RadioGroup rgStaffSex;
        @BindView(R.id.ed_staff_title)
        EditText edStaffTitle;
        @BindView(R.id.ed_staff_salary)
        EditText edStaffSalary;
        @BindView(R.id.tv_staff_commission)
        TextView tvStaffCommission;
        @BindView(R.id.tv_staff_time)
        TextView tvStaffTime;
        @BindView(R.id.ll_staff_appoint)
        LinearLayout llStaffAppoint;
        @BindView(R.id.cb_staff_appoint)
        CheckBox cbStaffAppoint;
        @BindView(R.id.tv_staff_power_setting_title)
        TextView tvStaffPowerSettingTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
