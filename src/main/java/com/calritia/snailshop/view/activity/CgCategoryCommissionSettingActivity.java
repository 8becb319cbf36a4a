/*
 * Lets the user set a commission percentage for each goods category and hands the result back to
 * the calling screen. It first reads any category/percentage pairs the caller passed under the
 * "commissions" extra. It then loads the shop's categories from the server and copies the matching
 * percentages onto them. Tapping a row's commission field edits that one category, while tapping
 * the total line applies one value to every loaded category. Saving rebuilds the pairs from the
 * list on screen and returns them under the same "commissions" key with RESULT_OK; the back button
 * finishes with no result.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CgCategoryCommissionSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类提成比例设置
 */
public class CgCategoryCommissionSettingActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_cgccs_total_commission)
    TextView tvCgccsTotalCommission;
    @BindView(R.id.rv_cgccs_commission)
    RecyclerView rvCgccsCommission;
    @BindView(R.id.tv_clerk_group_save)
    TextView tvClerkGroupSave;
    private CgCategoryCommissionSettingAdapter mAdapter;
    /**
     * Categories shown in the list. The adapter is built on this same list object, so entries are
     * changed in place and the adapter is notified rather than rebuilt.
     */
    private List<GoodsCategoryBean> mCommissions;
    /**
     * Last value entered in the unified dialog; it stays at the default 0 until that dialog is
     * used.
     */
    private double mUnifiedCommission;
    /**
     * Holds the caller's category/percentage pairs on entry; submitCommission replaces it with the
     * pairs built from the screen.
     */
    private List<ShopsBean.CategoryCommissionBean> mSettingCommissions;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cg_category_commission_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The recycler must be set up before initEvent, which attaches a listener to mAdapter, and
        // before initData, whose response fills the adapter's list.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView(){
        titleName.setText("编辑分组自选");
        // mUnifiedCommission has not been assigned yet here, so the header first shows saveTwo of
        // 0.
        tvCgccsTotalCommission.setText(String.format("统一提成比例：%s%%", NumberUtils.saveTwo(mUnifiedCommission)));

        // This is null when the caller passed no extra; checkCommission returns early in that
        // case.
        mSettingCommissions = getIntent().getParcelableArrayListExtra("commissions");
    }

    private void initRecycler(){
        mCommissions = new ArrayList<>();
        mAdapter = new CgCategoryCommissionSettingAdapter(mCommissions);
        rvCgccsCommission.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCgccsCommission);
    }

    private void initEvent(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_cgccs_commission){
                    showCommissionInputDialog(position);
                }
            }
        });
    }

    private void initData(){
        getCategory();
    }

    /**
     * position indexes mCommissions, which is the list the adapter displays.
     */
    private void showCommissionInputDialog(final int position){
        new MaterialDialog.Builder(this)
                .title(String.format("%s提成比例", mCommissions.get(position).getName()))
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入提成比例", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input is stored as 0, and any other text goes through
                        // NumberUtils.string2Double. The input type limits the keyboard to digits
                        // and a decimal point.
                        double commission = TextUtils.isEmpty(input) ? 0 : NumberUtils.string2Double(input.toString());
                        mCommissions.get(position).setPercentage(commission);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. The
     * subscription is tied to this activity through RxLifecycleUtils.bindLifecycle.
     */
    public void getCategory() {
        NetApi.getInstance()
                .getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                        // An unsuccessful response leaves the current list untouched.
                        if (listBaseEntity.isSuccess()) {

                            initCategory(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 初始化分组自选数据
     */
    private void initCategory(List<GoodsCategoryBean> categorys) {
        // Replaces the list contents; null data leaves the list empty.
        mCommissions.clear();
        if (categorys != null) {
            mCommissions.addAll(categorys);
        }
        mAdapter.notifyDataSetChanged();

        // The overlay has to run after the list is filled, because it matches against the loaded
        // entries.
        checkCommission();
    }

    /**
     * For each loaded category, takes the percentage from the first caller pair with the same
     * category id. Categories with no match keep the percentage the server sent. For example, with
     * loaded ids 1, 2, 3 and pairs {2: 5.0, 2: 8.0}, only id 2 changes, and it becomes 5.0 because
     * the break stops at the first match.
     */
    private void checkCommission(){
        if (mSettingCommissions == null || mSettingCommissions.size() == 0) {
            return;
        }

        for (GoodsCategoryBean categoryBean: mCommissions) {
            for (ShopsBean.CategoryCommissionBean categoryCommissionBean: mSettingCommissions){
                if (categoryBean.getCategory_id() == categoryCommissionBean.getCategory_id()){
                    categoryBean.setPercentage(categoryCommissionBean.getPercentage());
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.tv_cgccs_total_commission, R.id.tv_clerk_group_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_cgccs_total_commission:
                showAllCommissionInputDialog();
                break;
            case R.id.tv_clerk_group_save:
                submitCommission();
                break;
        }
    }

    /**
     * Builds one pair per displayed category, in list order, including categories that were never
     * edited. If the categories never loaded, an empty list is returned.
     */
    private void submitCommission() {
        mSettingCommissions = new ArrayList<>();
        for (GoodsCategoryBean categoryBean: mCommissions) {
            ShopsBean.CategoryCommissionBean categoryCommissionBean = new ShopsBean.CategoryCommissionBean();
            categoryCommissionBean.setCategory_id(categoryBean.getCategory_id());
            categoryCommissionBean.setPercentage(categoryBean.getPercentage());
            mSettingCommissions.add(categoryCommissionBean);
        }

        Intent intent = new Intent();
        // The cast holds because mSettingCommissions was just assigned a new ArrayList.
        intent.putParcelableArrayListExtra("commissions", (ArrayList<? extends Parcelable>) mSettingCommissions);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void showAllCommissionInputDialog() {
        new MaterialDialog.Builder(this)
                .title("统一提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入统一提成比例", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        setAllCommission(input);
                    }
                })
                .show();
    }

    /**
     * 统一设置提成比例
     */
    private void setAllCommission(CharSequence input) {
        double commission = TextUtils.isEmpty(input) ? 0 : NumberUtils.string2Double(input.toString());
        mUnifiedCommission = commission;
        tvCgccsTotalCommission.setText(String.format("统一提成比例：%s%%", NumberUtils.saveTwo(commission)));
        if (mCommissions.size() == 0) {
            return;
        }

        for (GoodsCategoryBean categoryBean: mCommissions) {
            categoryBean.setPercentage(mUnifiedCommission);
        }
        mAdapter.notifyDataSetChanged();
    }
}
