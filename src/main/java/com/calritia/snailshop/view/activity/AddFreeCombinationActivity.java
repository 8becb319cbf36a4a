/*
 * Screen for creating or editing a free-choice product group held in a FreeCombinationBean: a
 * name, how many items may be chosen, and a product list. The result goes back to the caller as an
 * activity result. init registers for EventBus events, sets up the product list, then fills the
 * form from the "data" extra, or starts a new bean when there is none. Products are picked in
 * other activities, and the picked list comes back as a MarketSelectedProductEvent that replaces
 * mProducts. Saving validates the form and returns the bean under "data", while delete returns
 * only "del" = true.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.event.MarketSelectedProductEvent;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.AddFreeCombinationAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置或编辑自选分组
 */
public class AddFreeCombinationActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_afc_name)
    TextView tvAfcName;
    @BindView(R.id.tv_afc_count)
    TextView tvAfcCount;
    @BindView(R.id.ll_afc_count)
    LinearLayout llAfcCount;
    @BindView(R.id.rv_afc_products)
    RecyclerView rvAfcProducts;
    @BindView(R.id.tv_afc_add)
    TextView tvAfcAdd;
    @BindView(R.id.tv_afc_save)
    TextView tvAfcSave;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_afc_tip)
    TextView tvAfcTip;
    @BindView(R.id.tv_afc_products_tip)
    TextView tvAfcProductsTip;
    @BindView(R.id.tv_afc_count_tip)
    TextView tvAfcCountTip;
    /**
     * Read from the "platform" extra, 0 if absent. When the confirm screen is opened, platform 2
     * becomes status 1 and any other value becomes -1.
     */
    private int mPlatform;
    /**
     * Never null once initData has run, because a new bean is created when no "data" extra is
     * given. The dialog callbacks write straight into it.
     */
    private FreeCombinationBean mBean;
    /**
     * The same list instance is handed to the adapter. It is always changed in place (add, clear,
     * addAll) and then notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProductBean> mProducts;
    private AddFreeCombinationAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_free_combination;
    }

    /**
     * initRecycler must run before initData, because initData adds to mProducts and notifies
     * mAdapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        // Registered here so that product picks made in other screens reach productRefresh.
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new AddFreeCombinationAdapter(mProducts);
        rvAfcProducts.setNestedScrollingEnabled(false);
        rvAfcProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAfcProducts);
    }

    private void initData() {
        mPlatform = getIntent().getIntExtra("platform", 0);
        mBean = getIntent().getParcelableExtra("data");
        // Edit mode: the title changes, a delete action appears in the title bar, and the form is
        // filled from the passed bean.
        if (mBean != null) {
            titleName.setText("编辑分组自选");
            titleRight.setText("删除");
            tvAfcTip.setVisibility(View.GONE);
            tvAfcName.setText(DefaultUtil.getString(mBean.getName(), ""));
            tvAfcCount.setText(String.valueOf(mBean.getChoice_number()));
            if (mBean.getMarketing_activity_product() != null) {
                // Entries with a null product are skipped. For example, 3 entries with one null
                // product give 2 rows and the text "2种商品任选：".
                for (MarketingBean.ListBean.ActivityProductsBean activityProduct : mBean.getMarketing_activity_product()) {
                    if (activityProduct.getProduct() != null) {
                        mProducts.add(activityProduct.getProduct());
                    }
                }
                tvAfcProductsTip.setVisibility(View.VISIBLE);
                llAfcCount.setVisibility(View.VISIBLE);
                tvAfcCountTip.setText(String.format("%s种商品任选：", mProducts.size()));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            titleName.setText("设置分组自选");
            mBean = new FreeCombinationBean();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_afc_name, R.id.tv_afc_count, R.id.tv_afc_add, R.id.tv_afc_save})
    public void onViewClicked(View view) {
        // title_left leaves the screen through the base-class finishIsOpenHome; the other ids map
        // one-to-one to the helpers below.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_afc_name:
                showNameInputDialog();
                break;
            case R.id.tv_afc_count:
                showCountInputDialog();
                break;
            case R.id.tv_afc_add:
                toAddProduct();
                break;
            case R.id.tv_afc_save:
                submitSetting();
                break;
            case R.id.title_right:
                delFreeGroup();
                break;
        }
    }

    /**
     * 删除分组自选
     */
    private void delFreeGroup() {
        // The result carries only the flag and no bean, so the caller gets no group data back from
        // a delete.
        Intent intent = new Intent();
        intent.putExtra("del", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 提交设置
     */
    private void submitSetting() {
        // The checks run in order (name, then count, then products), and the first one that fails
        // shows its message and stops. A count of 0 counts as not entered.
        if (TextUtils.isEmpty(mBean.getName())) {
            showMsg("请输入类别名称");
            return;
        }
        if (mBean.getChoice_number() == 0) {
            showMsg("请输入任选数量");
            return;
        }
        if (mProducts.size() == 0) {
            showMsg("请选择商品");
            return;
        }
        // Rebuilds the bean's activity products from the current mProducts, pairing each product
        // id with its product. This replaces any list the bean held before.
        List<MarketingBean.ListBean.ActivityProductsBean> list = new ArrayList<>();
        for (ProductBean productBean : mProducts) {
            list.add(new MarketingBean.ListBean.ActivityProductsBean(productBean.getProduct_id(), productBean));
        }
        mBean.setMarketing_activity_product(list);
        Intent intent = new Intent();
        intent.putExtra("data", mBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 输入分组名称
     */
    private void showNameInputDialog() {
        new MaterialDialog.Builder(this)
                .title("类目名称")
                .input("请输入类目名称", DefaultUtil.getString(mBean.getName(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input is stored as "" rather than null, so the isEmpty check in
                        // submitSetting still catches it.
                        mBean.setName(TextUtils.isEmpty(input) ? "" : input.toString());
                        tvAfcName.setText(mBean.getName());
                    }
                }).show();
    }

    /**
     * 输入任选数量
     */
    private void showCountInputDialog() {
        new MaterialDialog.Builder(this)
                .title("商品任选数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入任选数量", String.valueOf(mBean.getChoice_number()), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input becomes 0, which submitSetting rejects. For example,
                        // entering "3" stores 3, shows "3", and sets the adapter's maximum to 3
                        // before redrawing.
                        mBean.setChoice_number(TextUtils.isEmpty(input) ? 0 : NumberUtils.stringToInt(input.toString()));
                        tvAfcCount.setText(String.valueOf(mBean.getChoice_number()));
                        mAdapter.setMaxCount(mBean.getChoice_number());
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * 跳转添加商品
     */
    private void toAddProduct() {
        Intent intent = new Intent();
        // When products already exist, the current list is passed through the static
        // CustomApp.object to the confirm screen. Otherwise the chooser opens with the platform
        // under "plate_form".
        if (mProducts != null && mProducts.size() > 0) {
            CustomApp.object = mProducts;
            intent.putExtra("status", mPlatform == 2 ? 1 : -1);
            intent.setClass(this, MarketConfirmProductActivity.class);
        } else {
            intent.putExtra("plate_form", mPlatform);
            intent.setClass(this, MarketChoseProductActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so it can update views directly. The list is cleared first, so
     * a null event list leaves no products and hides the count row and its tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productRefresh(MarketSelectedProductEvent event) {
        mProducts.clear();
        if (event.getmList() != null) {
            mProducts.addAll(event.getmList());
        }
        mAdapter.notifyDataSetChanged();
        if (mProducts.isEmpty()) {
            llAfcCount.setVisibility(View.GONE);
            tvAfcProductsTip.setVisibility(View.GONE);
        } else {
            llAfcCount.setVisibility(View.VISIBLE);
            tvAfcProductsTip.setVisibility(View.VISIBLE);
            tvAfcCountTip.setText(String.format("%s种商品任选：", mProducts.size()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
