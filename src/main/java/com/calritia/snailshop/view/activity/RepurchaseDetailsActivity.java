/*
 * Shows one repurchase reminder record, chosen by the int id passed in the launching intent. init
 * reads the id, sets up the product grid and asks the presenter for the record. The presenter
 * answers through showRepurchase, which fills the header, products, date and staff, and through
 * onDeleteSuccess after a deletion. Editing opens RepurchaseCreateActivity for a result. When that
 * returns RESULT_OK, this screen sets its own result to OK and reloads, so the caller also learns
 * of the change. mProducts is the one list given to the adapter and is refilled in place.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.RepurchaseDetailsContract;
import com.calritia.snailshop.presenter.RepurchaseDetailsPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.RepurchaseInfoProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseDetailsActivity extends BaseNewActivity implements RepurchaseDetailsContract.RepurchaseDetailsView {

    @BindView(R.id.iv_header_apm_switch)
    ImageView ivHeaderApmSwitch;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_header_apm_name)
    TextView tvHeaderApmName;
    @BindView(R.id.tv_header_apm_phone)
    TextView tvHeaderApmPhone;
    @BindView(R.id.tv_header_apm_pet)
    TextView tvHeaderApmPet;
    @BindView(R.id.tv_header_apm_info_title)
    TextView tvHeaderApmInfoTitle;
    @BindView(R.id.tv_header_apm_info_content)
    TextView tvHeaderApmInfoContent;
    @BindView(R.id.ll_header_apm_status)
    LinearLayout llHeaderApmStatus;
    @BindView(R.id.rv_rpd_product)
    RecyclerView rvRpdProduct;
    @BindView(R.id.tv_rpd_status)
    TextView tvRpdStatus;
    @BindView(R.id.ll_rpd_status)
    LinearLayout llRpdStatus;
    @BindView(R.id.tv_rpd_date)
    TextView tvRpdDate;
    @BindView(R.id.ll_rpd_date)
    LinearLayout llRpdDate;
    @BindView(R.id.tv_rpd_to_customer)
    TextView tvRpdToCustomer;
    @BindView(R.id.tv_rpd_to_staff)
    TextView tvRpdToStaff;
    @BindView(R.id.title_right_name_left)
    TextView titleRightNameLeft;
    @BindView(R.id.title_right_name)
    TextView titleRightName;

    /**
     * Stays 0 when the intent carries no extras or no "id" key; the fetch in init still runs with
     * that value.
     */
    private int mId;
    private RepurchaseDetailsPresenterImpl mPresenter;
    /**
     * Passed to the adapter in initView. showRepurchase clears and refills it in place, then
     * notifies the adapter instead of replacing it.
     */
    private List<ProductBean> mProducts;
    /**
     * Null until the first showRepurchase call, which is why the member click checks it.
     */
    private RepurchaseBean mBean;

    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    private final int REQ_EDIT = 0;

    private RepurchaseInfoProductAdapter mProductAdapter;

    /**
     * Puts the id under "id", the key that init reads back.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, RepurchaseDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here, so mPresenter is set before init calls
        // getRepurchseDetails.
        mPresenter = new RepurchaseDetailsPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_repurchase_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id", 0);
        }

        initView();
        // The record is fetched only after initView, so the adapter and loading dialog exist
        // before any presenter callback.
        mPresenter.getRepurchseDetails(mId);
    }

    private void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white_background), 0);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        ivHeaderApmSwitch.setVisibility(View.GONE);

        // Four product columns on a SunMi T1 and two everywhere else.
        rvRpdProduct.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 4 : 2));
        // A transparent divider margin_Ten tall acts purely as spacing between grid rows.
        rvRpdProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.transparent)
                .build());
        mProducts = new ArrayList<>();
        mProductAdapter = new RepurchaseInfoProductAdapter(mProducts);
        mProductAdapter.bindToRecyclerView(rvRpdProduct);
        mProductAdapter.setShowDetails(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns without reloading or changing this screen's result.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_EDIT:
                // Passes the change upward so the screen that opened this one also gets RESULT_OK,
                // then reloads the same id.
                setResult(Activity.RESULT_OK);
                mPresenter.getRepurchseDetails(mId);
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // The msg argument is ignored; the dialog is always dismissed with an empty string.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick({R.id.btn_back, R.id.ll_header_apm_phone_pet, R.id.title_right_name, R.id.title_right_name_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right_name:
                // Opens the editor for the same id. The result comes back to onActivityResult
                // under REQ_EDIT.
                RepurchaseCreateActivity.edit(this, mId, REQ_EDIT);
                break;
            case R.id.title_right_name_left:
                new MaterialDialog.Builder(mContext)
                        .title(R.string.tips)
                        .content("确认删除？")
                        .positiveColorRes(R.color.color_theme)
                        .negativeColorRes(R.color.color_theme)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> mPresenter.delRepurchase(mId))
                        .show();
                break;
            case R.id.ll_header_apm_phone_pet:
                // Records without a member (member_id 0 or less) or not yet loaded do nothing when
                // tapped.
                if (mBean != null && mBean.getMember_id() > 0) {
                    Intent intent = new Intent(this, VipDetailMsgActivity.class);
                    intent.putExtra("memberId", mBean.getMember_id());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showRepurchase(RepurchaseBean bean) {
        mBean = bean;

        titleRightNameLeft.setText("删除");
        titleRightNameLeft.setVisibility(View.VISIBLE);

        titleRightName.setText("编辑");
        // Records already reminded (is_expired 1) hide the edit action but keep delete.
        titleRightName.setVisibility(bean.getIs_expired() == 1 ? View.GONE : View.VISIBLE);

        titleName.setText(bean.getIs_expired() == 1 ? "已提醒回购" : "待提醒回购");

        tvHeaderApmName.setText(bean.getMember_name());
        tvHeaderApmPhone.setText(String.format("电话：%s", bean.getPhone()));
        tvHeaderApmPet.setText(String.format("%s：%s", bean.getPet_name(), bean.getSpecies_name()));

        // Cleared first, so on a reload the previous record's discount text does not linger when
        // the new record has no level or no member.
        tvHeaderApmInfoContent.setText("");
        if (bean.getMember_id() > 0) {
            if (bean.getLevel() == null) {
                tvHeaderApmInfoTitle.setText("无卡会员");
            } else {
                tvHeaderApmInfoTitle.setText(bean.getLevel().getName());

                String discount = "";
                if (bean.getLevel() != null) {
                    // discount_type 1 shows a fixed per-category note. Any other type shows the
                    // goods, service and combination discounts, each passed through
                    // NumberUtils.saveTwo.
                    if (bean.getLevel().getDiscount_type() == 1) {
                        discount = "按具体分类打折";
                    } else {
                        discount = String.format("商%s折/服%s折/套%s折",
                                NumberUtils.saveTwo(bean.getLevel().getDiscount()),
                                NumberUtils.saveTwo(bean.getLevel().getDiscount_for_service()),
                                NumberUtils.saveTwo(bean.getLevel().getDiscount_for_combination()));
                    }
                }
                tvHeaderApmInfoContent.setText(discount);
            }
        } else {
            tvHeaderApmInfoTitle.setText("无会员卡");
        }

        // A null product list leaves the previously shown products in place.
        if (bean.getProduct_list() != null) {
            mProducts.clear();
            mProducts.addAll(bean.getProduct_list());
            mProductAdapter.notifyDataSetChanged();
        }

        tvRpdStatus.setText(bean.getIs_expired() == 1 ? "已提醒" : "待提醒");
        // reminder_date is treated as a timestamp and shown as a date only.
        tvRpdDate.setText(DataUtils.stampToDate("yyyy-MM-dd", bean.getReminder_date()));
        tvRpdToCustomer.setText(bean.getTo_member() == 1 ? "是" : "否");

        // A null or empty staff list leaves tvRpdToStaff unchanged. Otherwise the names are
        // joined: for [A, null, B] the null is skipped and the text becomes "A、B".
        if (!ArrayUtils.nullOrEmpty(bean.getUser_list())) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bean.getUser_list().size(); i++) {
                ShopsBean staff = bean.getUser_list().get(i);
                if (staff == null) continue;
                // The separator is added only once a name is already present, so there is none at
                // the start or the end.
                if (builder.length() > 0) builder.append("、");
                builder.append(staff.getPickerViewText());
            }
            tvRpdToStaff.setText(builder.toString());
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Reports RESULT_OK so the caller can refresh its list before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
