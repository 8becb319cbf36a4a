/*
 * Shows one appointment task read-only and offers the actions its status allows. init registers
 * with EventBus, reads the task id from the intent, builds the three lists in initView and then
 * asks the presenter for the task. The presenter answers through showTask, showTypes, showProducts
 * and showDeposit, which fill the views and keep the latest task in mTask. Clicks go through
 * onViewClicked, proxyBtnClick and toEdit to presenter calls, other pages, or MaterialDialogs
 * whose tag onClick reads back. A TaskRefresh event, or a RESULT_OK from any of the five request
 * codes, reloads the task. onDestroy unregisters and resets the cash cart marker.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.contract.AppointmentDetailsContract;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.AppointmentDetailsPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PhoneUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.AppointmentProductAdapter;
import com.calritia.snailshop.view.adapter.AppointmentTypeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvvm.ui.adapter.AppointmentServiceAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as the positive-button callback for every MaterialDialog
 * built in showTipDialog. Because one callback handles them all, onClick tells the dialogs apart
 * only by their tag string.
 */
public class AppointmentDetailsActivity extends BaseNewActivity implements AppointmentDetailsContract.AppointmentDetailsView, MaterialDialog.SingleButtonCallback {

    /**
     * Request codes for pages opened from here. onActivityResult treats all five the same: on
     * RESULT_OK it reloads the task. So their values only need to differ from each other and from
     * the -1 passed by the package and beauty-detail jumps.
     */
    private final int REQ_EDIT_TASK = 0;
    private final int REQ_CHECK_DEPOSIT = 1;
    private final int REQ_CODE_REFUSE = 2;
    private final int REQ_ADD_BEAUTY = 3;
    private final int REQ_TO_CASH = 4;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_name_left)
    TextView titleRightNameLeft;
    @BindView(R.id.title_right_name)
    TextView titleRightName;

    @BindView(R.id.iv_header_apm_switch)
    ImageView ivHeaderApmSwitch;

    @BindView(R.id.tv_header_apm_phone)
    TextView tvHeaderApmPhone;
    @BindView(R.id.tv_header_apm_phone_back)
    TextView tvHeaderApmPhoneBack;

    @BindView(R.id.tv_header_apm_info_title)
    TextView tvHeaderApmInfoTitle;
    @BindView(R.id.tv_header_apm_info_content)
    TextView tvHeaderApmInfoContent;

    @BindView(R.id.tv_header_apm_name)
    TextView tvHeaderApmName;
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

    @BindView(R.id.rv_apm_type)
    RecyclerView rvApmType;
    @BindView(R.id.tv_apm_service_user)
    TextView tvApmServiceUser;
    @BindView(R.id.iv_apm_service_user)
    ImageView ivApmServiceUser;

    @BindView(R.id.tv_apm_begin_time)
    TextView tvApmBeginTime;
    @BindView(R.id.iv_apm_begin_time)
    ImageView ivApmBeginTime;
    @BindView(R.id.tv_apm_date)
    TextView tvApmDate;
    @BindView(R.id.iv_apm_date)
    ImageView ivApmDate;
    @BindView(R.id.ll_apm_date)
    LinearLayout llApmDate;
    @BindView(R.id.tv_apm_duration)
    TextView tvApmDuration;
    @BindView(R.id.iv_apm_duration)
    ImageView ivApmDuration;

    @BindView(R.id.ed_apm_mark)
    EditText edApmMark;

    @BindView(R.id.rv_apm_product)
    RecyclerView rvApmProduct;

    @BindView(R.id.ll_apm_created)
    LinearLayout llApmCreated;
    @BindView(R.id.tv_apm_created)
    TextView tvApmCreated;

    @BindView(R.id.tv_apm_accept_user)
    TextView tvApmAcceptUser;
    @BindView(R.id.tv_apm_accept_user_title)
    TextView tvApmAcceptUserTitle;
    @BindView(R.id.ll_apm_accept_user)
    LinearLayout llApmAcceptUser;
    @BindView(R.id.tv_apm_accept_date_title)
    TextView tvApmAcceptDateTitle;
    @BindView(R.id.ll_apm_accept_date)
    LinearLayout llApmAcceptDate;
    @BindView(R.id.tv_apm_accept_date)
    TextView tvApmAcceptDate;

    @BindView(R.id.ll_apm_refuse_reason)
    LinearLayout llApmRefuseReason;
    @BindView(R.id.ed_apm_refuse_reason)
    EditText edApmRefuseReason;

    @BindView(R.id.btn_apmd_1)
    Button btnApmd1;
    @BindView(R.id.btn_apmd_2)
    Button btnApmd2;
    @BindView(R.id.ll_apmd_bottom)
    LinearLayout llApmdBottom;

    @BindView(R.id.tv_apm_service_add)
    TextView tvApmServiceAdd;
    @BindView(R.id.rv_apm_service)
    RecyclerView rvApmService;
    @BindView(R.id.ll_apm_service)
    LinearLayout llApmService;
    @BindView(R.id.ll_apm_product)
    LinearLayout llApmProduct;
    /**
     * Backing list handed to mTypeAdapter in initView. showTypes clears and refills this same
     * instance, so notifyDataSetChanged is enough to redraw the grid.
     */
    private List<AppointmentTypeBean> mTypeList;
    private AppointmentTypeAdapter mTypeAdapter;
    private AppointmentDetailsPresenterImpl mPresenter;
    /**
     * Same list instance as mProductAdapter's data. showProducts refills it, and confirmTask reads
     * chosen numbers from it when building the task's products.
     */
    private List<ProductBean> mProductList;
    private AppointmentProductAdapter mProductAdapter;
    /**
     * Stays 0 when the intent carries no "task_id". getData treats any value of 0 or below as a
     * missing appointment and closes the page.
     */
    private int mTaskId;
    @BindView(R.id.tv_apm_service_title)
    TextView tvApmServiceTitle;
    private AppointmentServiceAdapter mProjectAdapter;
    /**
     * Projects of the current task, shared with mProjectAdapter so click positions index straight
     * into it. showTask replaces its contents only when the task has projects. checkComplete can
     * remove entries locally, and confirmTask copies it back into the task.
     */
    private List<TaskProjectEntity> mProjectList;
    /**
     * Null until the first showTask callback arrives. Most action methods return early while it is
     * null, so clicks before loading finishes do nothing.
     */
    private GlobalTaskBean mTask;
    @BindView(R.id.tv_apm_product_title)
    TextView tvApmProductTitle;

    /**
     * Packs the id under "task_id", the same key init reads. A non-positive id still opens the
     * page, but getData then shows the not-found dialog.
     */
    public static void start(Activity activity, int taskId) {
        Intent intent = new Intent(activity, AppointmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("task_id", taskId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        // Creates the presenter and attaches this view as a side effect of returning the layout
        // id, so the presenter exists by the time getData runs in init.
        mPresenter = new AppointmentDetailsPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_appointment_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The isRegistered check keeps a repeated init from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, or no such key, mTaskId keeps its default of 0.
            mTaskId = bundle.getInt("task_id", 0);
        }

        // Views and adapters must exist before getData, because the presenter callbacks write into
        // mTypeList, mProductList and mProjectList and notify their adapters.
        initView();
        getData();
    }

    private void initView() {
        // The following lines put the shared appointment layout into read-only mode. They hide the
        // edit arrows, the date row and the add-service link. Setting TYPE_NULL on both EditTexts
        // stops the soft keyboard from editing the remark and the refuse reason.
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white_background), 0);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        titleName.setText("");
        ivHeaderApmSwitch.setVisibility(View.GONE);
        ivApmServiceUser.setVisibility(View.GONE);
        ivApmBeginTime.setVisibility(View.GONE);
        llApmDate.setVisibility(View.GONE);
        ivApmDuration.setVisibility(View.GONE);
        edApmMark.setInputType(InputType.TYPE_NULL);
        edApmRefuseReason.setInputType(InputType.TYPE_NULL);
        llApmCreated.setVisibility(View.VISIBLE);

        tvApmServiceAdd.setVisibility(View.GONE);

        mTypeList = new ArrayList<>();
        // Uses 8 type columns instead of 4 when SunMiUtils.isSunMiT1() returns true. The
        // transparent divider only adds spacing.
        rvApmType.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 8 : 4));
        rvApmType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Ten).colorResId(R.color.transparent).build());
        mTypeAdapter = new AppointmentTypeAdapter(mTypeList);
        mTypeAdapter.bindToRecyclerView(rvApmType);

        mProductList = new ArrayList<>();
        // Product grid gets 4 columns under the same check, otherwise 2. setShowDetails(true)
        // makes the adapter render products in detail mode rather than as editable choices.
        rvApmProduct.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 4 : 2));
        rvApmProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Ten).colorResId(R.color.transparent).build());
        mProductAdapter = new AppointmentProductAdapter(mProductList);
        mProductAdapter.setShowDetails(true);
        mProductAdapter.bindToRecyclerView(rvApmProduct);
        // The empty view is shown by the adapter when mProductList holds no items.
        mProductAdapter.setEmptyView(R.layout.empty_view);

        mProjectList = new ArrayList<>();
        mProjectAdapter = new AppointmentServiceAdapter(mProjectList);
        // Puts the service adapter into details mode, matching the read-only product grid above.
        mProjectAdapter.isShowDetails = true;
        rvApmService.setLayoutManager(new LinearLayoutManager(mContext));
        rvApmService.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Ten).colorResId(R.color.transparent).build());
        mProjectAdapter.bindToRecyclerView(rvApmService);
        mProjectAdapter.setEmptyView(R.layout.empty_view);

        // The position i indexes mProjectList directly, because the adapter was built on that same
        // list instance.
        mProjectAdapter.setOnItemClickListener((adapter, view, i) -> {
            toCheckPackage(mProjectList.get(i));
        });
    }

    private void getData() {
        // A non-positive id cannot be loaded. The dialog is non-cancelable, so confirming it,
        // which finishes the activity, is the only way out.
        if (mTaskId <= 0) {
            // no valid task id: tell the user and close the page
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("\u9884\u7ea6\u4e0d\u5b58\u5728")
                    .cancelable(false)
                    .positiveText(R.string.confirm)
                    .positiveColorRes(R.color.color_theme)
                    .onPositive((dialog, which) -> finish())
                    .show();
            return;
        }
        // Everything from here on is asynchronous: the page fills in only when the presenter calls
        // the show methods back.
        mPresenter.getTask(mTaskId);
    }

    /**
     * Opens the package details page when the project is a package.
     *
     * @param shopEntity the clicked task project
     */
    private void toCheckPackage(TaskProjectEntity shopEntity) {
        // Both a loaded task and a project with server_product_type exactly 1 are needed. A null
        // type or any other value does nothing.
        if (null == mTask) return;
        if (shopEntity.getServer_product_type() != null && shopEntity.getServer_product_type() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("isDetail", true);
            map.put("id", shopEntity.getTask_project_id());
            // Negative member ids are sent as 0; for example -3 becomes 0, while 12 stays 12.
            map.put("memberId", Math.max(mTask.getMember_id(), 0));
            Gson gson = GsonFactory.getSingletonGson();
            // Serialising mProjectList to JSON and reading it back as List<Map<String, Object>>
            // turns the entities into plain maps and lists before they are put into the argument
            // map passed to toFlutterActivity.
            map.put("taskProjects", gson.fromJson(gson.toJson(mProjectList), new TypeToken<List<Map<String, Object>>>() {
            }.getType()));
            ActivityJump.toFlutterActivity("appointment_package_detail", map, -1);
        }
    }

    /**
     * Opened from the deposit text in the header. It acts only when the task carries deposit info
     * and has a status above 0.
     */
    private void toDepositDetails() {
        if (null == mTask) return;
        // REQ_CHECK_DEPOSIT makes onActivityResult reload the task when the deposit page returns
        // RESULT_OK.
        if (mTask.getDeposit_info() == null || mTask.getStatus() <= 0) return;
        ARouter.getInstance()
                .build("/SaaS/TaskDepositDetailsActivity")
                .withInt("ID", mTask.getTask_id())
                .navigation(this, REQ_CHECK_DEPOSIT);
    }

    /**
     * @param type dialog kind, also used as the dialog tag:
     *             delete, beauty, cashier, confirm, addMember or complete
     */
    private void showTipDialog(String type) {
        // Every case registers this activity as the positive callback. builder.tag(type) below is
        // what lets onClick know which dialog was confirmed.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (type) {
            case "delete":
                builder.title("\u662f\u5426\u5220\u9664\u4efb\u52a1?")
                        .content("\u8be5\u64cd\u4f5c\u5c06\u4e0d\u4f1a\u901a\u77e5\u76f8\u5e94\u4eba\u5458")
                        .negativeText("\u53d6\u6d88")
                        .positiveText("\u786e\u8ba4\u5220\u9664")
                        .onPositive(this);
                break;
            // In this dialog the negative button also closes the page, unlike the other cases,
            // where cancelling just dismisses the dialog.
            case "beauty":
                builder.title("\u6e29\u99a8\u63d0\u793a")
                        .content("\u4efb\u52a1\u5b8c\u6210\uff0c\u662f\u5426\u6dfb\u52a0\u7f8e\u5bb9\u62a5\u544a?")
                        .negativeText("\u53d6\u6d88")
                        .positiveText("\u524d\u5f80\u6dfb\u52a0")
                        .onNegative((dialog, which) -> finish())
                        .onPositive(this);
                break;
            case "cashier":
                builder.title("\u6e29\u99a8\u63d0\u793a")
                        .content("\u4efb\u52a1\u5b8c\u6210\uff0c\u662f\u5426\u524d\u5f80\u6536\u94f6?")
                        .negativeText("\u6682\u4e0d\u524d\u5f80")
                        .positiveText("\u524d\u5f80\u6536\u94f6")
                        .onPositive(this);
                break;
            case "confirm":
                builder.title("\u6e29\u99a8\u63d0\u793a")
                        .content("\u662f\u5426\u8981\u786e\u8ba4\u6b64\u9884\u7ea6\u4efb\u52a1 ?")
                        .negativeText("\u53d6\u6d88")
                        .positiveText("\u786e\u8ba4")
                        .onPositive(this);
                break;
            // The dismiss listener finishes the page however the dialog closes, after a positive
            // click has been delivered to onClick.
            case "addMember":
                builder.title("\u6e29\u99a8\u63d0\u793a")
                        .content("\u521b\u5efa\u6210\u529f\uff0c\u662f\u5426\u6dfb\u52a0\u8be5\u5ba2\u6237\u6210\u65e0\u5361\u4f1a\u5458\uff1f")
                        .negativeText("\u53d6\u6d88")
                        .positiveText("\u6dfb\u52a0")
                        .onPositive(this)
                        .dismissListener(dialog -> finish());
                break;
            case "complete":
                builder.title("\u6e29\u99a8\u63d0\u793a")
                        .content("\u662f\u5426\u786e\u8ba4\u5b8c\u6210\u9884\u7ea6\uff1f(\u5b8c\u6210\u540e\u4e0d\u53ef\u4ee5\u5220\u9664\u548c\u7f16\u8f91)")
                        .negativeText("\u53d6\u6d88")
                        .positiveText("\u786e\u8ba4\u5b8c\u6210")
                        .onPositive(this);
                break;
        }
        // The tag is the raw type string, and onClick switches on exactly these strings.
        builder.tag(type).show();
    }

    /**
     * Shows the existing beauty report, or starts creating one for this task.
     */
    private void toBeauty() {
        if (null == mTask) return;
        // A non-null, non-zero cosmetology_id means a report exists, so its detail page opens and
        // the method returns. Only otherwise does it start timing and open the create page.
        if (!NumberUtil.isNullOrZero(mTask.getCosmetology_id())) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mTask.getCosmetology_id());
            ActivityJump.toFlutterActivity("beauty_detail", map, -1);
            return;
        }
        // Starts a timed analytics event with an entrance parameter before the create page opens.
        AnalysisHelper.with(this).time("cosmetology_begin"
                , new Pair<>("entrance", "\u9884\u7ea6\u8be6\u60c5"));
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", String.valueOf(mTask.getTask_id()));
        // task_id is passed as a String, and REQ_ADD_BEAUTY makes a successful create reload the
        // task, so showTask can switch buttons to the existing report.
        ActivityJump.toFlutterActivity("beauty_create", map, REQ_ADD_BEAUTY);
    }

    /**
     * Handles the two bottom buttons according to the task status.
     */
    private void proxyBtnClick(int viewId) {
        // The meaning of the two bottom buttons follows the labels showTask gave them for the same
        // status. Statuses 3 and 5 hide the bar, so they fall through to default.
        if (null == mTask) return;
        switch (mTask.getStatus()) {
            case 1: // not completed
                if (viewId == R.id.btn_apmd_1) showTipDialog("delete");
                if (viewId == R.id.btn_apmd_2) checkComplete();
                break;
            case 2: // completed
                // When both an order and a report exist, showTask hides the bottom bar, and this
                // guard makes any click that still arrives a no-op.
                if (mTask.getOrder_id() > 0 && !NumberUtil.isNullOrZero(mTask.getCosmetology_id())) {
                    break;
                }
                if (viewId == R.id.btn_apmd_1) toBeauty();
                if (viewId == R.id.btn_apmd_2) toCash();
                break;
            case 4: // not confirmed
                // Refusal happens on another page started through the presenter. Its RESULT_OK
                // under REQ_CODE_REFUSE triggers a reload.
                if (viewId == R.id.btn_apmd_1) mPresenter.toRefuse(this, mTaskId, REQ_CODE_REFUSE);
                if (viewId == R.id.btn_apmd_2) showTipDialog("confirm");
                break;
            default:
                break;
        }
    }

    /**
     * Completion is blocked while any project has project_edit == 1. Confirming the warning
     * removes those projects from the local list only, without completing. A second press then
     * finds none flagged and shows the "complete" dialog.
     */
    private void checkComplete() {
        StringBuilder builder = new StringBuilder();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList))
            for (TaskProjectEntity item : mProjectList) {
                if (item.getProject_edit() != null && item.getProject_edit() == 1) {
                    // Each flagged project adds a one-character separator, its name and a suffix.
                    // For entries A and B this gives sep+A+x+sep+B+y, and substring(1) below drops
                    // only the leading separator.
                    builder.append("\u3001");
                    builder.append(item.getName());
                    // Integer.valueOf(1).equals(...) is false for a null server_product_type, so
                    // null types get the second suffix instead of throwing on unboxing.
                    builder.append(Integer.valueOf(1).equals(item.getServer_product_type()) ? "\u5957\u9910" : "\u9879\u76ee");
                }
            }
        // An empty builder means no project was flagged, so completion can be asked for directly.
        if (!TextUtils.isEmpty(builder)) {
            CommonTipDialog.builder()
                    .title("\u6e29\u99a8\u63d0\u793a")
                    .content(String.format("\u5f53\u524d\u9884\u7ea6%s\u4e0d\u5b58\u5728\u6216\u5df2\u88ab\u4fee\u6539\uff0c\u8bf7\u91cd\u65b0\u6dfb\u52a0", builder.substring(1)))
                    .btnClick((i, s) -> {
                        if (i == 1) {
                            // Removing through the Iterator avoids the
                            // ConcurrentModificationException a for-each loop would throw when
                            // removing from mProjectList.
                            Iterator<TaskProjectEntity> iterator = mProjectList.iterator();
                            while (iterator.hasNext()) {
                                TaskProjectEntity next = iterator.next();
                                if (next.getProject_edit() != null && next.getProject_edit() == 1) {
                                    iterator.remove();
                                }
                            }
                            // The adapter shares mProjectList, so one notify shows the removals.
                            // The server copy is untouched until the task is saved elsewhere.
                            mProjectAdapter.notifyDataSetChanged();
                        }
                    }).build().show(getSupportFragmentManager(), "");
            return;
        }
        showTipDialog("complete");
    }

    /**
     * Prepares the cash cart for this task, warning first about changed projects.
     */
    private void toCash() {
        // Reached only from proxyBtnClick, which has already checked mTask. It uses the same
        // flagged-project scan as checkComplete. Here, confirming the warning goes on to
        // initCashCar with the list unchanged, and cancelling does nothing.
        StringBuilder builder = new StringBuilder();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList))
            for (TaskProjectEntity item : mProjectList) {
                if (item.getProject_edit() != null && item.getProject_edit() == 1) {
                    builder.append("\u3001");
                    builder.append(item.getName());
                    builder.append(Integer.valueOf(1).equals(item.getServer_product_type()) ? "\u5957\u9910" : "\u9879\u76ee");
                }
            }

        if (!TextUtils.isEmpty(builder)) {
            CommonTipDialog.builder()
                    .title("\u6e29\u99a8\u63d0\u793a")
                    .content(String.format("\u5f53\u524d\u9884\u7ea6%s\u4e0d\u5b58\u5728\u6216\u5df2\u88ab\u4fee\u6539\uff0c\u8bf7\u91cd\u65b0\u6dfb\u52a0", builder.substring(1)))
                    .btnClick((i, s) -> {
                        if (i == 1) mPresenter.initCashCar(mTask.getTask_id());
                    }).build().show(getSupportFragmentManager(), "");
            return;
        }
        // With no flagged projects the cash cart is initialised right away. onCashCarInitSuccess
        // then opens the cash page.
        mPresenter.initCashCar(mTask.getTask_id());
    }

    /**
     * Posted from elsewhere in the app and delivered on the main thread. It simply reloads the
     * same task id, so the show callbacks redraw everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTask(EventTags.TaskRefresh refresh) {
        mPresenter.getTask(mTaskId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child pages leave the current data on screen.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_ADD_BEAUTY:
            case REQ_CODE_REFUSE:
            case REQ_CHECK_DEPOSIT:
            case REQ_EDIT_TASK:
            case REQ_TO_CASH:
                // All five codes lead to the same full reload rather than a partial update.
                mPresenter.getTask(mTaskId);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog was created non-cancelable in initView, so the user cannot dismiss it while a
        // request runs.
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String load_text) {
        // The text argument is ignored, and an empty string is passed instead.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick({R.id.btn_back, R.id.btn_apmd_1, R.id.btn_apmd_2, R.id.title_right_name, R.id.title_right_name_left,
            R.id.tv_header_apm_phone_back, R.id.tv_header_apm_phone, R.id.tv_header_apm_info_content,
            R.id.ll_header_apm_status})
    public void onViewClicked(View view) {
        // Bottom buttons go through proxyBtnClick. The title buttons call toEdit and toBeauty,
        // whose meaning depends on the status set by showTask.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_apmd_1:
            case R.id.btn_apmd_2:
                proxyBtnClick(view.getId());
                break;
            case R.id.title_right_name:
                toEdit();
                break;
            case R.id.title_right_name_left:
                toBeauty();
                break;
            case R.id.tv_header_apm_info_content:
                toDepositDetails();
                break;
            case R.id.tv_header_apm_phone:
                showPhoneDialog();
                break;
            case R.id.tv_header_apm_phone_back:
                showBackPhoneDialog();
                break;
            case R.id.ll_header_apm_status:
                // The member page opens only for a loaded task with a positive member id. Walk-in
                // customers with id 0 or below get no action.
                if (null != mTask && mTask.getMember_id() > 0) {
                    Intent intent = new Intent(this, VipDetailMsgActivity.class);
                    intent.putExtra("memberId", mTask.getMember_id());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs a loaded task and GetActualValues.checkShopPower("2") returning true. The dialog and
     * the dial both use getCustomer_phone, while the header shows that number through
     * PhoneUtils.checkPhonePower.
     */
    private void showPhoneDialog() {
        if (null == mTask) return;
        if (!GetActualValues.checkShopPower("2")) return;
        CommonTipDialog.builder()
                .title("\u6e29\u99a8\u63d0\u793a")
                .content(String.format("\u662f\u5426\u62e8\u6253\u7535\u8bdd\uff1a%s", mTask.getCustomer_phone()))
                .btnClick((i, s) -> {
                    // Dials only when the dialog callback reports button index 1.
                    if (i == 1) {
                        ActivityJump.callPhone(this, mTask.getCustomer_phone());
                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Does nothing unless the task has a member with a non-empty spare phone, and then applies the
     * same permission check as showPhoneDialog.
     */
    private void showBackPhoneDialog() {
        if (null == mTask || mTask.getMember() == null || TextUtils.isEmpty(mTask.getMember().getSpare_phone()))
            return;
        if (!GetActualValues.checkShopPower("2")) return;
        CommonTipDialog.builder()
                .title("\u6e29\u99a8\u63d0\u793a")
                .content(String.format("\u662f\u5426\u62e8\u6253\u7535\u8bdd\uff1a%s", mTask.getMember().getSpare_phone()))
                .btnClick((i, s) -> {
                    if (i == 1) {
                        ActivityJump.callPhone(this, mTask.getMember().getSpare_phone());
                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Handles the title's right button. Statuses 1 and 4 open the editor, 5 asks to delete, and
     * any other status opens the order page when order_id is positive. For flagged projects,
     * confirming the warning still opens the editor, so the user can re-add them there.
     */
    private void toEdit() {
        if (null == mTask) return;
        if (mTask.getStatus() == 1 || mTask.getStatus() == 4) {
            StringBuilder builder = new StringBuilder();
            if (ArrayUtil.isNotNullAndEmpty(mProjectList))
                for (TaskProjectEntity item : mProjectList) {
                    if (item.getProject_edit() != null && item.getProject_edit() == 1) {
                        builder.append("\u3001");
                        builder.append(item.getName());
                        builder.append(Integer.valueOf(1).equals(item.getServer_product_type()) ? "\u5957\u9910" : "\u9879\u76ee");
                    }
                }

            if (!TextUtils.isEmpty(builder)) {
                CommonTipDialog.builder()
                        .title("\u6e29\u99a8\u63d0\u793a")
                        .content(String.format("\u5f53\u524d\u9884\u7ea6%s\u4e0d\u5b58\u5728\u6216\u5df2\u88ab\u4fee\u6539\uff0c\u8bf7\u91cd\u65b0\u6dfb\u52a0", builder.substring(1)))
                        .btnClick((i, s) -> {
                            if (i == 1) {
                                AppointmentCreateActivity.startForEdit(this, mTask.getTask_id(), 0);
                            }
                        }).build().show(getSupportFragmentManager(), "");
                return;
            }
            AppointmentCreateActivity.startForEdit(this, mTask.getTask_id(), 0);
        } else if (mTask.getStatus() == 5) {
            showTipDialog("delete");
        } else {
            // Statuses 2, 3 and unknown ones land here. Without an order id the click does
            // nothing, which matches showTask hiding the button when order_id is 0 or below.
            if (mTask.getOrder_id() > 0)
                MemberOrderNewActivity.start(this, mTask.getMember_id() > 0, String.valueOf(mTask.getOrder_id()));
        }
    }

    /**
     * Reads element 0 after refilling, so it relies on the presenter passing at least one type.
     * The first type is marked chosen and decides the service section.
     */
    @Override
    public void showTypes(List<AppointmentTypeBean> types) {
        mTypeList.clear();
        mTypeList.addAll(types);
        mTypeAdapter.choose(0);
        mTypeAdapter.notifyDataSetChanged();
        syncServiceType(mTypeList.get(0));
    }

    private void syncServiceType(AppointmentTypeBean appointmentTypeBean) {
        // Only types 5, 1 and 9 show the service section. serverType 1 picks the package title;
        // any other value picks the project title. showTask also sets llApmService from
        // task_projects, and whichever of the two runs last decides its visibility.
        if (appointmentTypeBean.getType() == 5 || appointmentTypeBean.getType() == 1 || appointmentTypeBean.getType() == 9) {
            // only these appointment types show the service section
            llApmService.setVisibility(View.VISIBLE);
            if (appointmentTypeBean.getServerType() == 1) {
                tvApmServiceTitle.setText("\u670d\u52a1\u5957\u9910");
            } else {
                tvApmServiceTitle.setText("\u670d\u52a1\u9879\u76ee");
            }
        } else {
            llApmService.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the grid contents in place. The whole product section is hidden when the new list
     * is empty, so the adapter's empty view is never visible in that case.
     */
    @Override
    public void showProducts(List<ProductBean> products) {
        mProductList.clear();
        mProductList.addAll(products);
        mProductAdapter.notifyDataSetChanged();
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            llApmProduct.setVisibility(View.VISIBLE);
        } else {
            llApmProduct.setVisibility(View.GONE);
        }
    }

    /**
     * A null deposit bean means none was recorded. Statuses 1 to 3 show the amount via
     * NumberUtils.saveTwo with a status-specific text. Status 0 and unknown statuses show fixed
     * texts instead.
     */
    @Override
    public void showDeposit(TaskDepositBean task) {
        if (null == task) {
            tvHeaderApmInfoContent.setText("\u62bc\u91d1\u672a\u6536\u53d6");
            return;
        }
        String depositStr;
        switch (task.getDeposit_status()) {
            case 1:
                depositStr = String.format("\u62bc\u91d1%s\uff0c\u672a\u62b5\u6263>", NumberUtils.saveTwo(task.getDeposit()));
                break;
            case 2:
                depositStr = String.format("\u62bc\u91d1%s\uff0c\u5df2\u62b5\u6263>", NumberUtils.saveTwo(task.getDeposit()));
                break;
            case 3:
                depositStr = String.format("\u62bc\u91d1%s\uff0c\u5df2\u9000\u6b3e>", NumberUtils.saveTwo(task.getDeposit()));
                break;
            case 0:
                depositStr = "\u62bc\u91d1\u6682\u672a\u6536\u53d6";
                break;
            default:
                depositStr = "\u62bc\u91d1\u6682\u672a\u6536\u53d6>";
                break;
        }
        tvHeaderApmInfoContent.setText(depositStr);
    }

    /**
     * Stores the bean first, so click handlers and later callbacks act on the newest task. The
     * status switch then sets the title, the two title buttons and the bottom bar labels.
     */
    @Override
    public void showTask(GlobalTaskBean globalTaskBean) {
        mTask = globalTaskBean;
        String status;
        switch (globalTaskBean.getStatus()) {
            case 1: // not completed
                titleRightNameLeft.setVisibility(View.GONE);
                titleRightName.setVisibility(View.VISIBLE);
                titleRightName.setText(R.string.compiler);
                llApmdBottom.setVisibility(View.VISIBLE);
                btnApmd1.setText(R.string.delete);
                btnApmd2.setText(R.string.mission_accomplished);
                status = "\u672a\u5b8c\u6210";
                break;
            case 2: // completed
                titleRightNameLeft.setVisibility(NumberUtil.isNullOrZero(mTask.getCosmetology_id()) ? View.GONE : View.VISIBLE);
                titleRightName.setVisibility(mTask.getOrder_id() > 0 ? View.VISIBLE : View.GONE);
                titleRightNameLeft.setText("\u62a4\u7406\u62a5\u544a");
                titleRightName.setText("\u8ba2\u5355");
                llApmdBottom.setVisibility(View.VISIBLE);
                btnApmd1.setText("\u521b\u5efa\u62a4\u7406\u62a5\u544a");
                btnApmd2.setText("\u53bb\u6536\u94f6");
                // Both present hides the whole bar. Otherwise only the button whose step is
                // already done is hidden; for example, with an order but no report, only "go to
                // cashier" disappears.
                if (globalTaskBean.getOrder_id() > 0 && !NumberUtil.isNullOrZero(mTask.getCosmetology_id())) { // both order and report exist
                    llApmdBottom.setVisibility(View.GONE);
                } else {
                    if (!NumberUtil.isNullOrZero(mTask.getCosmetology_id())) { // report already created
                        btnApmd1.setVisibility(View.GONE);
                    }
                    if (globalTaskBean.getOrder_id() > 0) { // already paid
                        btnApmd2.setVisibility(View.GONE);
                    }
                }
                status = "\u5df2\u5b8c\u6210";
                break;
            case 3: // deleted
                titleRightNameLeft.setVisibility(View.GONE);
                titleRightName.setVisibility(View.GONE);
                llApmdBottom.setVisibility(View.GONE);
                status = "\u5df2\u5220\u9664";
                break;
            case 4: // not confirmed
                titleRightNameLeft.setVisibility(View.GONE);
                titleRightName.setVisibility(View.VISIBLE);
                titleRightName.setText(R.string.compiler);
                llApmdBottom.setVisibility(View.VISIBLE);
                btnApmd1.setText("\u62d2\u7edd\u9884\u7ea6");
                btnApmd2.setText("\u786e\u8ba4\u9884\u7ea6");
                status = "\u672a\u786e\u8ba4";
                break;
            case 5: // rejected
                titleRightName.setVisibility(View.VISIBLE);
                titleRightNameLeft.setVisibility(View.GONE);
                titleRightName.setText(R.string.delete);
                llApmdBottom.setVisibility(View.GONE);
                status = "\u5df2\u62d2\u7edd";
                break;
            default:
                titleRightName.setVisibility(View.GONE);
                titleRightNameLeft.setVisibility(View.GONE);
                llApmdBottom.setVisibility(View.GONE);
                status = "\u9884\u7ea6\u8be6\u60c5";
        }
        // The title is the status word from the switch above, followed by a fixed suffix.
        titleName.setText(String.format("%s\u9884\u7ea6", status));

        // Customer fields fill the header first. When member_id is positive and the member is
        // loaded, its name and phones overwrite them.
        tvHeaderApmName.setText(globalTaskBean.getCustomer_name());
        tvHeaderApmPhone.setText(String.format("\u7535\u8bdd: %s", PhoneUtils.checkPhonePower(globalTaskBean.getCustomer_phone())));
        tvHeaderApmPhoneBack.setText(String.format("\u5907\u7528\u7535\u8bdd\uff1a%s", ""));

        tvHeaderApmInfoTitle.setText(String.format("\u9884\u7ea6\u65e5\u671f:%s", DataUtils.stampToDate("yyyy.MM.dd", globalTaskBean.getAction_time())));

        if (globalTaskBean.getMember_id() > 0) {
            if (globalTaskBean.getMember() != null) {
                tvHeaderApmName.setText(globalTaskBean.getMember().getName());
                tvHeaderApmPhone.setText(String.format("\u7535\u8bdd: %s", PhoneUtils.checkPhonePower(globalTaskBean.getMember().getPhone())));
                tvHeaderApmPhoneBack.setText(String.format("\u5907\u7528\u7535\u8bdd\uff1a%s", PhoneUtils.checkPhonePower(globalTaskBean.getMember().getSpare_phone())));
            }
            if (globalTaskBean.getMember() != null && !ArrayUtils.nullOrEmpty(globalTaskBean.getMember().getPets())) {
                for (MemberBean.PetsBean pet : globalTaskBean.getMember().getPets()) {
                    // The pet is matched by member_pet_id and the loop stops at the first match.
                    // If none matches, the pet rows keep whatever text they already had.
                    if (pet.getMember_pet_id() == globalTaskBean.getMember_pet_id()) {
                        tvHeaderApmPetName.setText(String.format("\u5ba0\u7269: %s", pet.getName()));
                        tvHeaderAPmPetKind.setText(String.format("\u54c1\u79cd\uff1a%s", null == pet.getSpecies_info() ? "" : pet.getSpecies_info().getName()));
                        // The birthday is formatted only when birth_year_day is positive;
                        // otherwise it is left empty.
                        tvHeaderApmPetBirthday.setText(String.format("\u751f\u65e5\uff1a%s", pet.getBirth_year_day() > 0 ? DataUtils.stampToDate("yyyy/MM/dd", pet.getBirthday()) : ""));
                        tvHeaderApmPetColor.setText(String.format("\u989c\u8272\uff1a%s", pet.getColor()));
                        tvHeaderApmPetWeight.setText(String.format("\u4f53\u91cd\uff1a%s kg", pet.getWeight()));
                        tvHeaderApmPetMark.setText(String.format("\u5907\u6ce8\uff1a%s", pet.getMark()));
                        // is_sterilization 0 maps to one label, and every other value to the
                        // other.
                        tvHeaderApmPetSterilization.setText(String.format("\u7edd\u80b2\uff1a%s", pet.getIs_sterilization() == 0 ? "\u672a\u7edd\u80b2" : "\u5df2\u7edd\u80b2"));
                        break;
                    }
                }
            }
        } else {
            tvHeaderApmPetName.setText(String.format("\u5ba0\u7269: %s", globalTaskBean.getCustomer_pet_name()));
            tvHeaderAPmPetKind.setText(String.format("\u54c1\u79cd\uff1a%s", globalTaskBean.getCustomer_pet_species()));
            tvHeaderApmPetBirthday.setText(String.format("\u751f\u65e5\uff1a%s", ""));
            tvHeaderApmPetColor.setText(String.format("\u989c\u8272\uff1a%s", ""));
            tvHeaderApmPetWeight.setText(String.format("\u4f53\u91cd\uff1a%s", ""));
            tvHeaderApmPetMark.setText(String.format("\u5907\u6ce8\uff1a%s", ""));
            tvHeaderApmPetSterilization.setText(String.format("\u7edd\u80b2\uff1a%s", ""));
        }

        // Only the first user in the list is shown. An empty or null list leaves the previous
        // text.
        if (null != globalTaskBean.getUsers() && !globalTaskBean.getUsers().isEmpty()) {
            // only the first service user is shown
            ShopsBean shopsBean = globalTaskBean.getUsers().get(0);
            tvApmServiceUser.setText(shopsBean.getPickerViewText());
        }

        tvApmBeginTime.setText(globalTaskBean.getFrom_clock());
        tvApmDuration.setText(globalTaskBean.getTime_long());

        edApmMark.setText(globalTaskBean.getMark());
        tvApmCreated.setText(DataUtils.stampToDate("yyyy.MM.dd HH:mm", globalTaskBean.getCreated()));

        // Handler rows show only when opt_user_id is -1 and the status is 1, 2, 3 or 5; for
        // example, status 4 hides them. Only statuses 5 and 3 relabel the titles, so 1 and 2 keep
        // the layout's own titles.
        boolean showAccept = globalTaskBean.getOpt_user_id() == -1 &&
                (globalTaskBean.getStatus() == 1
                        || globalTaskBean.getStatus() == 2
                        || globalTaskBean.getStatus() == 3
                        || globalTaskBean.getStatus() == 5);
        llApmAcceptDate.setVisibility(showAccept ? View.VISIBLE : View.GONE);
        llApmAcceptUser.setVisibility(showAccept ? View.VISIBLE : View.GONE);
        if (showAccept) {
            if (globalTaskBean.getStatus() == 5) {
                tvApmAcceptUserTitle.setText("\u9884\u7ea6\u62d2\u7edd\u4eba");
                tvApmAcceptDateTitle.setText("\u9884\u7ea6\u62d2\u7edd\u65f6\u95f4");
            } else if (globalTaskBean.getStatus() == 3) {
                tvApmAcceptUserTitle.setText("\u9884\u7ea6\u5220\u9664\u4eba");
                tvApmAcceptDateTitle.setText("\u9884\u7ea6\u5220\u9664\u65f6\u95f4");
            }
            // A handler date of 0 or below leaves the date text as it was instead of formatting an
            // empty timestamp.
            if (globalTaskBean.getBespoke_handler_date() > 0)
                tvApmAcceptDate.setText(DataUtils.stampToDate("yyyy.MM.dd HH:mm", globalTaskBean.getBespoke_handler_date()));
            tvApmAcceptUser.setText(globalTaskBean.getBespoke_handler() != null ? globalTaskBean.getBespoke_handler().getTruename() : "");
        }

        llApmRefuseReason.setVisibility(globalTaskBean.getStatus() == 5 ? View.VISIBLE : View.GONE);
        edApmRefuseReason.setText(globalTaskBean.getReason());

        // Replaces the project list only when the task has projects. Otherwise it hides the
        // section and leaves mProjectList holding its earlier contents.
        if (ArrayUtil.isNotNullAndEmpty(globalTaskBean.getTask_projects())) {
            llApmService.setVisibility(View.VISIBLE);
            mProjectList.clear();
            mProjectList.addAll(globalTaskBean.getTask_projects());
            mProjectAdapter.notifyDataSetChanged();
        } else {
            llApmService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCashCarInitSuccess() {
        // Acts only for completed tasks. resetCashCart(8, task id) records that the cart belongs
        // to this appointment, and onDestroy resets it to (0, 0).
        if (null != mTask && mTask.getStatus() == 2) {
            // mark the cash cart as coming from this appointment
            Constant.resetCashCart(8, mTask.getTask_id());
            Bundle bundle = new Bundle();
            // Member id is sent as 0 when it is not positive. The customer and pet fields come
            // from the task, not from the member.
            bundle.putInt("member_id", mTask.getMember_id() > 0 ? mTask.getMember_id() : 0);
            bundle.putString("name", mTask.getCustomer_name());
            bundle.putString("phone", mTask.getCustomer_phone());
            bundle.putString("pet_name", mTask.getCustomer_pet_name());
            bundle.putString("pet_species", mTask.getCustomer_pet_species());
            Intent intent = new Intent(this, CashActivity.class);
            intent.putExtras(bundle);
            // REQ_TO_CASH makes a successful checkout reload the task, so showTask can hide the
            // cashier button once order_id is set.
            startActivityForResult(intent, REQ_TO_CASH);
        }
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Registered only through onPositive, so `which` is always the positive action. Dialogs
        // without a tag are ignored.
        if (null == dialog.getTag()) return;
        switch (dialog.getTag().toString()) {
            case "delete":
                mPresenter.delTask(mTaskId);
                break;
            case "beauty":
                toBeauty();
                break;
            case "cashier":
                // Uses the intent's mTaskId, while toCash uses mTask's own task id.
                mPresenter.initCashCar(mTaskId);
                break;
            case "confirm":
                confirmTask();
                break;
            case "complete":
                mPresenter.completeTask(mTaskId);
                break;
            // "addMember" reaches here, so its positive click does nothing besides the dismiss
            // listener finishing the page.
            default:
                break;
        }
    }

    /**
     * Copies the chosen products and projects into the task and confirms it.
     */
    private void confirmTask() {
        // Rebuilds the task's products from mProductList, skipping entries with product id or
        // chosen number of 0 or below. For example, (id 5, num 2), (id 0, num 1) and (id 7, num 0)
        // yield a single product with num 2.
        if (mTask.getTask_products() == null)
            mTask.setTask_products(new ArrayList<>());
        mTask.getTask_products().clear();
        if (ArrayUtil.isNotNullAndEmpty(mProductList))
            for (ProductBean bean : mProductList) {
                if (bean.getProduct_id() <= 0 || bean.getChosenNumber() <= 0)
                    continue;
                GlobalTaskBean.TaskProduct taskProduct = new GlobalTaskBean.TaskProduct();
                taskProduct.setNum(bean.getChosenNumber());
                taskProduct.setProduct(bean);
                mTask.getTask_products().add(taskProduct);
            }

        // Projects are replaced with the current mProjectList, so any local removals are included
        // in what gets confirmed.
        if (mTask.getTask_projects() == null)
            mTask.setTask_projects(new ArrayList<>());
        mTask.getTask_projects().clear();
        if (ArrayUtil.isNotNullAndEmpty(mProjectList))
            mTask.getTask_projects().addAll(mProjectList);

        // Sends the modified mTask object itself. Its product and project lists were already
        // changed in memory before the presenter is called.
        mPresenter.confirmTask(mTaskId, mTask);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, mirroring init. Resetting the cart to (0, 0) clears the
        // appointment marker set in onCashCarInitSuccess.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        Constant.resetCashCart(0, 0);
    }
}
