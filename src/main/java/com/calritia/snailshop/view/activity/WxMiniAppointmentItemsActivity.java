/*
 * Shows the products that can be booked in the mini program, split into a dog tab and a cat tab,
 * and lets the user add, re-range or delete them. The presenter loads or changes data and reports
 * back through showProducts, onEditSuccess, onDelSuccess and loadingDismiss. mList is the list the
 * adapter draws, and mCurrentPosition is shared by the list listeners, the dialog callbacks and
 * the success callbacks. New items are added in two screens: ProductsManageActivity picks the
 * products, then WxMiniRecommendProductActivity turns them into the recommended products that are
 * appended here.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.contract.WxMiniAppointmentItemsContract;
import com.calritia.snailshop.presenter.WxMiniAppointmentItemsPresenterImpl;
import com.calritia.snailshop.view.adapter.WxMiniApmItemsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.RangeNumberInputDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName WxMiniAppointmentItemsActivity
 * @Description 小程序预约服务时可预约的项目
 */
public class WxMiniAppointmentItemsActivity extends BaseNewActivity implements WxMiniAppointmentItemsContract.WxMiniAppointmentItemsView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rg_wxmini_apm_items)
    RadioGroup rgWxminiApmItems;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;


    private WxMiniAppointmentItemsPresenterImpl mPresenter;
    private List<RecommendProduct> mList;
    private WxMiniApmItemsAdapter mAdapter;
    /**
     * Comes from the "type" extra and stays 0 if the extra or the whole bundle is missing. It is
     * passed to every load and set on each new item.
     */
    private int mType;
    /**
     * The two request codes tell the two screen results apart in onActivityResult.
     */
    private final int REQ_CHOOSE_PORDUCT = 0;
    private final int REQ_NEW_RECOMMEND_PRODUCT = 1;
    /**
     * This is the adapter position of the last long-pressed or tapped row. Dialog and presenter
     * callbacks read it later, so it must still point at the same row when they run.
     */
    private int mCurrentPosition;

    /**
     * The caller's type travels under the "type" key that init reads back.
     */
    public static void startForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, WxMiniAppointmentItemsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here, and every later presenter call in this class
        // relies on it.
        mPresenter = new WxMiniAppointmentItemsPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_wx_mini_appointment_items;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mType = extra.getInt("type", 0);
        }
        initView();
        initEvent();
    }

    private void initView() {
        // mLoadingDialog is not declared in this class. It is made non-cancelable so the user
        // can't dismiss it while a request is running.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("预约服务");


        mList = new ArrayList<>();
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WxMiniApmItemsAdapter(mList);
        // The adapter holds mList itself, so code elsewhere changes mList and then notifies the
        // adapter instead of passing it a new list.
        mAdapter.bindToRecyclerView(rvSimple);

        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_wxmini_apm_items, null);
        footerView.findViewById(R.id.iv_wxmini_apm_items_add).setOnClickListener((View) -> {
            Bundle bundle = new Bundle();
            // This asks the product screen for multi-select. The chosen products return under
            // "products" in the REQ_CHOOSE_PORDUCT branch.
            bundle.putBoolean("multiple_choose", true);    //多选模式
            Intent intent = new Intent(this, ProductsManageActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQ_CHOOSE_PORDUCT);
        });
        mAdapter.addFooterView(footerView);
    }

    private void initEvent() {
        //狗狗、猫猫切换
        rgWxminiApmItems.setOnCheckedChangeListener((group, checkedId) -> {
            getData(checkedId);
        });
        // The listener is attached first, so checking the dog tab here fires it and makes the
        // first load. RadioGroup only reports a change, so this does nothing if dog is already
        // checked.
        rgWxminiApmItems.check(R.id.rb_wxmini_apm_items_dog);

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            confirmToDel(false);
            return true;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            // Only taps on the row's content view open the weight-range choice.
            if (view.getId() == R.id.ll_item_wxmini_apm_items_content ) {
                modifyWeightRange(mList.get(mCurrentPosition), true);
            }
        });

        srlSimple.setEnableLoadMore(false);
        // Load-more is turned off, so the only gesture is pull to refresh, and it reloads
        // whichever tab is checked.
        srlSimple.setOnRefreshListener((RefreshLayout) -> {
            getData(rgWxminiApmItems.getCheckedRadioButtonId());
        });
    }

    /**
     * 如果showChoice为true：弹出选择【自定义/不限】
     * 如果showChoice为false：则【自定义】实际被点击
     * @param product
     * @param showChoice
     */
    private void modifyWeightRange(RecommendProduct product, boolean showChoice) {
        // With showChoice true, a two-item menu appears. Item 0 calls this method again with false
        // to open the range input; item 1 sets the general range straight away.
        if (showChoice) {
            new MaterialDialog.Builder(mContext)
                    .items("自定义体重适用范围", "通用范围")
                    .itemsColorRes(R.color.color_33)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        if (which == 0) {
                            modifyWeightRange(mList.get(mCurrentPosition), false);
                        } else {
                            //通用范围
                            mList.get(mCurrentPosition).setWeight_begin(-1);
                            mList.get(mCurrentPosition).setWeight_end(999);
                            mPresenter.editRecommendProduct(mList.get(mCurrentPosition));
                        }
                    }).show();
        } else {
            boolean unLimit = false;
            // A range counts as general only when both ends match, so -1 paired with any other end
            // is shown as typed numbers.
            if (product.getWeight_begin() == -1 && product.getWeight_end() == 999) {
                //通用范围
                unLimit = true;
            }
            new RangeNumberInputDialog(mContext)
                    .title("选择产品适用体重(KG)")
                    .inputBegin(unLimit ? "" : String.valueOf(product.getWeight_begin()), "", 7)
                    .inputEnd(unLimit ? "" : String.valueOf(product.getWeight_end()), "", 7)
                    .setOnConfirmCallback((begin, end) -> {
                        // The new bounds are written into the list item before the presenter sends
                        // them, and onEditSuccess only redraws that row.
                        mList.get(mCurrentPosition).setWeight_begin(begin);
                        mList.get(mCurrentPosition).setWeight_end(end);
                        mPresenter.editRecommendProduct(mList.get(mCurrentPosition));
                    }).show();
        }

    }

    private void confirmToDel(boolean toConfirm) {
        // Deletion takes two steps. A one-item menu first, then confirmToDel(true) shows a confirm
        // dialog, and only its positive button asks the presenter to delete.
        if (!toConfirm) {
            new MaterialDialog.Builder(mContext)
                    .items(new CharSequence[]{"删除"})
                    .itemsColorRes(R.color.color_33)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        confirmToDel(true);
                    }).show();
        } else {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否确认删除?")
                    .positiveColorRes(R.color.color_theme)
                    .positiveText(R.string.confirm)
                    .onPositive(((dialog, which) -> {
                        mPresenter.delRecommendProduct(mList.get(mCurrentPosition));
                    })).show();
        }
    }

    /**
     * Maps the checked tab to load arguments: cat sends pet kind 2 and dog sends 1, always with 2
     * and mType first. Any other id loads nothing.
     */
    private void getData(int checkedId) {
        switch (checkedId) {
            case R.id.rb_wxmini_apm_items_cat:
                mPresenter.getRecommendProducts(2, mType, 2);
                break;
            case R.id.rb_wxmini_apm_items_dog:
                mPresenter.getRecommendProducts(2, mType, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no data is ignored for both request codes.
        if (null == data || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CHOOSE_PORDUCT:
                //从产品中进行选择
                ArrayList<ProductBean> productBeans = data.getParcelableArrayListExtra("products");
                if (null != productBeans && !productBeans.isEmpty()) {
                    int kindType;
                    // Pet kind follows the same numbering as getData: 1 when the dog tab is
                    // checked, 2 otherwise.
                    if (rgWxminiApmItems.getCheckedRadioButtonId() == R.id.rb_wxmini_apm_items_dog) {
                        kindType = 1;
                    } else {
                        kindType = 2;
                    }
                    ArrayList<RecommendProduct> list = new ArrayList<>();
                    for (ProductBean bean : productBeans) {
                        RecommendProduct snailProductVirtual = new RecommendProduct();
                        snailProductVirtual.setProduct(bean);
                        snailProductVirtual.setProduct_id(bean.getProduct_id());
                        // Each picked product starts with the general range, kind 2 and the
                        // current mType. Example: with the cat tab checked and mType 3, each item
                        // gets range -1 to 999, pet kind 2 and type 3.
                        snailProductVirtual.setWeight_begin(-1);    //默认为通用范围
                        snailProductVirtual.setWeight_end(999);
                        snailProductVirtual.setKind(2);
                        snailProductVirtual.setType(mType);
                        snailProductVirtual.setPet_kind(kindType);
                        list.add(snailProductVirtual);
                    }
                    // The built list is not saved here. It goes to the next screen, whose result
                    // comes back under "recommend_products".
                    WxMiniRecommendProductActivity.startForResult(this, 2, mType, kindType, list, REQ_NEW_RECOMMEND_PRODUCT);
                }
                break;
            case REQ_NEW_RECOMMEND_PRODUCT:
                //添加推荐产品
                ArrayList<RecommendProduct> list = data.getParcelableArrayListExtra("recommend_products");
                if (null != list) {
                    // Returned items are appended to the current tab without a reload.
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // The message is ignored. Finishing the refresh here also stops the pull-to-refresh
        // spinner after a reload.
        srlSimple.finishRefresh();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProducts(List<RecommendProduct> list) {
        // The current tab's rows are replaced, not merged.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEditSuccess() {
        // RESULT_OK tells the caller that the items changed.
        setResult(RESULT_OK);
        mAdapter.notifyItemChanged(mCurrentPosition);
    }

    @Override
    public void onDelSuccess() {
        setResult(RESULT_OK);
        // The row at mCurrentPosition is removed, so deleting the wrong item would follow if that
        // position changed while the request was running.
        mList.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
    }
}
