/*
 * Shows the mid-stay costs of one foster-care task in a single list, in one of two modes chosen at
 * runtime. The first load asks the presenter for the product-based cost list by foster-care id.
 * When that list comes back null or empty, showCost switches to order mode and requests the
 * order-based list by task id, and showCostNew renders it with a totals line. Product mode lets
 * the user pick goods to add or edit costs and delete a cost by long press. Order mode opens order
 * details, offers a refund and sends new costs through the cash screen. The presenter answers
 * through the contract's View methods here, and onCostOptSuccess reloads the product list.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.FosterCareNewDetailsContract;
import com.calritia.snailshop.presenter.FosterCareNewDetailsPresenterImpl;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.GoodsChooseActivity;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.calritia.snailshop.view.adapter.FosterCareNewCostAdapter;
import com.calritia.snailshop.view.adapter.FosterCareNewCostOrderAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter is created in init, and every list, loading and
 * success result below arrives through the contract methods.
 */
public class FosterCareNewCostFragment extends BaseFragment implements FosterCareNewDetailsContract.View {


    Unbinder unbinder;
    @BindView(R.id.tv_fcn_cost_tips)
    TextView tvFcnCostTips;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.ll_fcn_cost_bottom)
    LinearLayout llFcnCostBottom;
    @BindView(R.id.btn_fcn_cost_edit)
    Button btnFcnCostEdit;
    /**
     * Key for the product-mode calls getCostList and addCost.
     */
    private int mFosterCareId;
    /**
     * Only the value 1 shows the bottom buttons and allows long-press deletion in product mode.
     */
    private int mStatus;
    /**
     * Task key for order mode, used by getCostListNew, the cash cart reset and the reload in
     * onResume.
     */
    private int mId;
    /**
     * Created together with mAdapter on the first product result that has rows, and shared with
     * it, so it stays null until then; the edit button, onActivityResult and deleteCost read it.
     */
    private List<FosterCareCostBean> mList;
    /**
     * Backing list of mAdapterNew, refilled in place on each order result.
     */
    private List<FosterCareCostBeanNew.ListBean> mListNew;
    private FosterCareNewCostAdapter mAdapter;
    private FosterCareNewCostOrderAdapter mAdapterNew;
    private FosterCareNewDetailsPresenterImpl mPresenter;
    /**
     * Row of the last click or long press; deleteCost and refundOrder read it only when their
     * dialog is answered.
     */
    private int mCurrentPosition;
    private int mMemberId;
    /**
     * Set when the goods picker opens and read in onActivityResult: true for the edit flow with
     * current costs preselected, false for the add flow. It is passed on to addCost.
     */
    private boolean isEdit;
    /**
     * Set by showCost on each product result; while true, refresh reloads orders and the add
     * button opens the cash screen instead of the picker.
     */
    private boolean isUseNew;

    /**
     * The bundle may carry id, status, foster_care_id and member_id, all read in init.
     */
    public static FosterCareNewCostFragment newInstance(Bundle bundle) {
        FosterCareNewCostFragment fragment = new FosterCareNewCostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_foster_care_new_cost;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The presenter must be attached before initView registers the refresh listener and before
        // onLazyLoad issues the first request.
        mPresenter = new FosterCareNewDetailsPresenterImpl();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0.
            mId = bundle.getInt("id", 0);
            mStatus = bundle.getInt("status", 0);
            mFosterCareId = bundle.getInt("foster_care_id", 0);
            mMemberId = bundle.getInt("member_id", 0);
        }
        // Runs after the arguments are read because it uses mStatus.
        initView();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(getContext());
        // Not cancelable, so the dialog stays until loadingDismiss closes it.
        mLoadingDialog.setCancelable(false);
        llFcnCostBottom.setVisibility(mStatus == 1 ? View.VISIBLE : View.GONE);
        // Each refresh reloads the whole list, so load-more and over-scroll are turned off.
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The mode chosen by the last showCost decides which list a pull reloads.
                if (isUseNew) {
                    mPresenter.getCostListNew(mId);
                } else {
                    mPresenter.getCostList(mFosterCareId);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load always asks for the product list; showCost decides whether to switch to
        // order mode.
        mPresenter.getCostList(mFosterCareId);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapterNew exists only after order mode has been shown, so returning from the cash or
        // order screens refreshes the orders, while product mode or a first resume does nothing.
        if (mAdapterNew != null) {
            mPresenter.getCostListNew(mId);
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
        // Also stops the pull-to-refresh spinner, so one callback ends both kinds of loading.
        srlSimple.finishRefresh();
    }

    @OnClick({R.id.btn_fcn_cost_edit, R.id.btn_fcn_cost_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fcn_cost_edit:
                // The picker is preloaded with every current cost's product id and quantity, so
                // the user edits the whole set at once.
                isEdit = true;
                ArrayList<ProductBean> list = new ArrayList<>();
                for (FosterCareCostBean bean : mList) {
                    ProductBean product = new ProductBean();
                    product.setProduct_id(bean.getProduct_id());
                    product.setChosenNumber(bean.getNumber());
                    list.add(product);
                }
                mPresenter.selectProducts(this, list);
                break;
            case R.id.btn_fcn_cost_add:
                if (isUseNew) {
                    // In order mode new costs are entered through the cash screen rather than the
                    // goods picker.
                    toCash();
                } else {
                    isEdit = false;
                    // The add flow passes no preselection.
                    mPresenter.selectProducts(this, null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1023 with RESULT_OK is handled; a cancelled picker or an empty
        // selection sends nothing to the presenter.
        if (requestCode == 1023 && resultCode == Activity.RESULT_OK) {
            ArrayList<ProductBean> list = data.getParcelableArrayListExtra(GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT);
            if (list != null && !list.isEmpty()) {
                // Maps product id to chosen quantity; a product that appears twice keeps the last
                // quantity.
                SparseArray<Integer> array = new SparseArray<>();
                for (ProductBean product : list) {
                    array.put(product.getProduct_id(), product.getChosenNumber());
                }

                // existing costs that were not chosen again get a quantity of 0
                for (FosterCareCostBean cost : mList != null ? mList : new ArrayList<FosterCareCostBean>()) {
                    boolean isContain = false;

                    for (ProductBean product : list) {
                        if (cost.getProduct_id() == product.getProduct_id()) {
                            isContain = true;
                            break;
                        }
                    }

                    // Example: current costs for products 5 and 8, and the picker returns only 5
                    // with quantity 3. Product 8 is missing from the selection and has no entry,
                    // so the map becomes {5:3, 8:0}, and addCost receives the full set including
                    // the dropped product.
                    if (!isContain)
                        array.put(cost.getProduct_id(), array.get(cost.getProduct_id()) == null ? 0 : array.get(cost.getProduct_id()));
                }

                // isEdit tells addCost which flow produced the map.
                mPresenter.addCost(isEdit, mFosterCareId, array);
            }
        }
    }

    /**
     * Two-step delete: a one-item menu opens a confirmation dialog, and only its positive button
     * sends the delete for the row at mCurrentPosition.
     */
    private void deleteCost() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.items(new CharSequence[]{"删除"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        new MaterialDialog.Builder(dialog.getContext()).title("温馨提示")
                                .content("是否删除该条中途消费")
                                .positiveColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                                .negativeColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                                .negativeText("取消")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The cost id is read from mList when the user confirms,
                                        // not when the long press happens.
                                        mPresenter.deleteCost(mList.get(mCurrentPosition).getId());
                                    }
                                })
                                .build()
                                .show();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showBasicInfo(FosterCareListBean.TasksBean tasksBean) {

    }

    @Override
    public void showDailyLog(List<CommentBean> list) {

    }

    @Override
    public void onDailyDelSuccess() {

    }

    private void toCash() {
        // Prepares the shared cash cart with 6 and this task's id before the cash screen opens;
        // the member id travels as an extra, and onResume reloads the orders on return.
        Constant.resetCashCart(6, mId);
        Intent intent = new Intent(getContext(), CashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_id", mMemberId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showCost(List<FosterCareCostBean> list) {
        // A null or empty product list switches to order mode, and the order list is then fetched
        // by task id.
        isUseNew = list == null || list.isEmpty();
        if (isUseNew) {
            mPresenter.getCostListNew(mId);
        } else {
            // The layout manager and adapter are built once, on the first product result that has
            // rows; later results reuse them.
            if (mAdapter == null) {
                rvSimple.setLayoutManager(new LinearLayoutManager(getContext()));
                mList = new ArrayList<>();
                mAdapter = new FosterCareNewCostAdapter(mList);
                mAdapter.bindToRecyclerView(rvSimple);
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        // The long press is consumed in every status, but it opens the delete menu
                        // only when mStatus is 1.
                        if (mStatus != 1) {
                            return true;
                        } else {
                            mCurrentPosition = position;
                            deleteCost();
                            return true;
                        }
                    }
                });
            }
            // Refilled in place because the adapter holds this same list object.
            mList.clear();
            mList.addAll(list);

            tvFcnCostTips.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            if (tvFcnCostTips.getVisibility() == View.VISIBLE) {
                tvFcnCostTips.setText(R.string.foster_care_new_details_cost_tips);
            }
            // The edit button appears only when there are costs to edit.
            btnFcnCostEdit.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCostNew(FosterCareCostBeanNew fccbn) {
        // Built on the first order result; bindToRecyclerView puts this adapter on the list in
        // place of any product-mode adapter.
        if (mAdapterNew == null) {
            rvSimple.setLayoutManager(new LinearLayoutManager(getContext()));
            mListNew = new ArrayList<>();
            mAdapterNew = new FosterCareNewCostOrderAdapter(mListNew);
            mAdapterNew.bindToRecyclerView(rvSimple);
            mAdapterNew.setEmptyView(R.layout.empty_view);
            mAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mCurrentPosition = position;
                    // Opens the detail screen of the tapped order, passing its order id as a
                    // string.
                    MemberOrderNewActivity.start(getActivity(), String.valueOf(mListNew.get(position).getOrder_id()));
                }
            });
            mAdapterNew.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    mCurrentPosition = position;
                    refundOrder();
                    return true;
                }
            });
        }
        // A null response or a null list leaves the rows empty, so the empty view shows.
        mListNew.clear();
        if (fccbn != null && fccbn.getList() != null) {
            mListNew.addAll(fccbn.getList());
        }

        // Order mode never offers editing, and the tips line always shows the three amounts.
        btnFcnCostEdit.setVisibility(View.GONE);
        tvFcnCostTips.setVisibility(View.VISIBLE);
        // Each amount goes through NumberUtils.saveTwo, and a null response shows 0 for all three.
        String tips = "合计：" +
                NumberUtils.saveTwo(fccbn != null ? fccbn.getTotal_amount() : 0.0) +
                "元    实收：" +
                NumberUtils.saveTwo(fccbn != null ? fccbn.getActual_in_amount() : 0.0) +
                "元     待支付欠款：" +
                NumberUtils.saveTwo(fccbn != null ? fccbn.getWaiting_pay_amount() : 0.0) + "元";
        tvFcnCostTips.setText(tips);

        mAdapterNew.notifyDataSetChanged();
    }

    private void refundOrder() {
        // The refund menu appears only when the order's is_batch_refund value is 0; for any other
        // value the long press does nothing.
        if (mListNew.get(mCurrentPosition).getIs_batch_refund() == 0) {
            new MaterialDialog.Builder(getContext())
                    .items(new CharSequence[]{"退单"})
                    .itemsColorRes(R.color.color_33)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            MemberOrderNewActivity.refundOrder(getActivity(), String.valueOf(mListNew.get(mCurrentPosition).getOrder_id()));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onCostOptSuccess() {
        // After a cost add, edit or delete the product list is reloaded, and showCost then picks
        // the mode again.
        mPresenter.getCostList(mFosterCareId);
    }

    @Override
    public void onUpdateDateResult(boolean success) {

    }
}
