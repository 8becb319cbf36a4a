/*
 * Shows one member's points and lets staff spend or add them in three modes chosen by a radio
 * group: redeeming listed products, manual deduction and make-up entry. Balance and total come
 * from intent extras, and the product list comes from VipPointViewModel through ldConvertList. A
 * search reloads it. Redeeming runs from a row button through a confirm dialog to convertProduct,
 * and the ldConvert result goes to convertSuccess, which updates stock and balance locally. Manual
 * and make-up entries call integralExchange, and any ldExchange result closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.databinding.ActivityVipPointBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.VipPointViewModel;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.adapter.VipPointProductAdapter;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.base.AppActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VipPointActivity extends AppActivity<VipPointViewModel, ActivityVipPointBinding> implements CommonDialog.CommonDialogCallBack {

    private int mMemberId;
    /**
     * This is the local running balance. It starts from the "integral" extra and drops after each
     * successful redemption. It is used for affordability checks and for the adapter's maximum
     * point value.
     */
    private double mIntegral;
    private List<ProductBean> mProducts;
    private VipPointProductAdapter mAdapter;
    /**
     * Holds the row whose confirm dialog is open, or -1 after a cancel.
     */
    private int mConvertPosition = -1;
    /**
     * The product of the last confirmed conversion, until its result arrives; otherwise null.
     */
    private ProductBean mConvertProduct;

    @Override
    protected void createViewModel() {
        mViewModel = new ViewModelProvider(this).get(VipPointViewModel.class);
    }

    /**
     * initRecycler runs before initEvent because initEvent attaches listeners to mAdapter. The
     * first list request is sent before the observers exist, but LiveData hands its latest value
     * to an observer once it starts, so the result is not lost.
     */
    @Override
    protected void init(Bundle bundle) {
        initView();
        initRecycler();
        initEvent();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("会员积分");
        mBinding.includeTitle.titleRight.setText("积分记录");
        mBinding.includeTitle.titleRight.setTextColor(getResources().getColor(R.color.color_33));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mMemberId = extras.getInt("member_id", 0);
            mIntegral = extras.getDouble("integral", 0);
            double integralTotal = extras.getDouble("total", 0);
            mBinding.tvVipPointTotal.setText(String.format("累计积分：%s", NumberUtils.saveTwo(integralTotal)));
        }
        mBinding.tvVipPointPoints.setText(NumberUtils.saveTwo(mIntegral));
        // The mode selector shows only when checkShopPower accepts the given code. Without it, the
        // product list made visible on the next line is the only mode.
        mBinding.rgVipPointType.setVisibility(GetActualValues.checkShopPower("24") ? View.VISIBLE : View.GONE);
        mBinding.llVipPointProduct.setVisibility(View.VISIBLE);
    }

    private void initRecycler(){
        mProducts = new ArrayList<>();
        mAdapter = new VipPointProductAdapter(mProducts);
        mBinding.rvVipPointProducts.setNestedScrollingEnabled(false);
        mBinding.rvVipPointProducts.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvVipPointProducts.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.dark_gray)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                .showLastDivider()
                .build());

        mAdapter.bindToRecyclerView(mBinding.rvVipPointProducts);
        mAdapter.setEmptyView(R.layout.empty_view_for_vip_point);

        mViewModel.getConvertList();
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        mBinding.rgVipPointType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeShow(checkedId);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A product costing more than the balance is refused, while an equal cost is
                // allowed. For example, a product worth 120 against a balance of 100 only shows a
                // toast.
                if (mProducts.get(position).getPoint() > mIntegral){
                    ToasUtils.toastShort(VipPointActivity.this, "积分不足，无法兑换");
                    return;
                }
                showConvertDialog(position);
            }
        });
        mBinding.edVipPointProductSearch.addTextChangedListener(new CustomTextWatcher(){
            @Override
            protected void searchInput(String inputContent) {
                super.searchInput(inputContent);
                mViewModel.getConvertList(inputContent);
            }
        });

        mViewModel.ldConvertList.observe(this, this::showProducts);
        mViewModel.ldConvert.observe(this, resultBeanEntity -> convertSuccess(resultBeanEntity.isSuccess(), resultBeanEntity.getMessage()));
        mViewModel.ldExchange.observe(this, resultBeanEntity -> finish());
    }

    private void showConvertDialog(int position){
        new CommonDialog(this)
                .setTitle("兑换")
                .setContent("是否花费：" + mProducts.get(position).getPoint() + "会员积分兑换该商品?")
                .setDialogCallBack(this)
                .showDialog();
        // The position is stored for entryCallBack, which reads it when the dialog is confirmed.
        mConvertPosition = position;
    }

    @Override
    public void cancelCallBack(String title, String content) {
        mConvertPosition = -1;
    }

    @Override
    public void entryCallBack(String title, String content) {
        // The product object is captured at confirmation, so convertSuccess knows which stock to
        // lower and how many points to subtract even if a search replaces mProducts meanwhile.
        mConvertProduct = mProducts.get(mConvertPosition);
        mViewModel.convertProduct(mMemberId, mConvertProduct.getProduct_id());
    }

    /**
     * 显示不同页面
     * @param checkedId radioButton的id
     */
    private void changeShow(int checkedId){
        // Each case shows exactly one of the three panels. An id not listed leaves visibility as
        // it was.
        switch (checkedId){
            case R.id.rb_vip_point_exchange:               mBinding.llVipPointProduct.setVisibility(View.GONE);
                                                            mBinding.clVipPointExchange.setVisibility(View.VISIBLE);
                                                            mBinding.clVipPointMakeUp.setVisibility(View.GONE);
                                                            break;

            case R.id.rb_vip_point_exchange_auto:           mBinding.llVipPointProduct.setVisibility(View.VISIBLE);
                                                            mBinding.clVipPointExchange.setVisibility(View.GONE);
                                                            mBinding.clVipPointMakeUp.setVisibility(View.GONE);
                                                            break;

            case R.id.rb_vip_point_make_up:                 mBinding.llVipPointProduct.setVisibility(View.GONE);
                                                            mBinding.clVipPointExchange.setVisibility(View.GONE);
                                                            mBinding.clVipPointMakeUp.setVisibility(View.VISIBLE);
                                                            break;
        }
    }

    /**
     * 显示商品列表
     * @param productEntity 商品列表
     */
    public void showProducts(List<ProductBean> productEntity){
        // A null list is treated as empty, so the empty view shows. The adapter also receives the
        // current balance with each new list.
        mProducts.clear();
        if (productEntity != null){
            mProducts.addAll(productEntity);
        }
        mAdapter.setmMaxPoint(mIntegral);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 兑换商品之后执行
     * @param success 兑换成功或失败
     * @param message 兑换信息
     */
    public void convertSuccess(boolean success, String message){
        // The pending product is cleared first, so a repeated result cannot apply the deduction
        // twice. A result with no pending product only shows the toast.
        ProductBean product = mConvertProduct;
        mConvertProduct = null;
        ToasUtils.toastShort(VipPointActivity.this, success? "兑换成功" : "" + message);
        // For example, a balance of 100 and a product worth 30 with 5 in stock become a balance of
        // 70 and 4 in stock, without reloading from the server.
        if (success && product != null){
            product.setStocks(product.getStocks()-1);
            mIntegral -= product.getPoint();
            mBinding.tvVipPointPoints.setText(NumberUtils.saveTwo(mIntegral));
            mAdapter.setmMaxPoint(mIntegral);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // title_left and title_right get this listener in initEvent, and the two confirm buttons
        // get it through the layout binding set by setOnClick.
        switch (view.getId()){
            case R.id.title_left:       finish();
                                        break;

            case R.id.title_right:      toRecord();
                                        break;

            case R.id.tv_vip_point_confirm_make_up:     confirmPointMakeUp();
                                                        break;

            case R.id.tv_vip_point_confirm_manual:      confirmPointManual();
                                                        break;
        }
    }

    /**
     * 点击了手动兑换确认按钮
     */
    private void confirmPointManual(){
        if (TextUtils.isEmpty(mBinding.edVipPointExchange.getText())){
            ToasUtils.toastLong(VipPointActivity.this, "请输入兑换的积分");
            return;
        }
        // Input that is not a number, such as ".", is rejected like empty input.
        double exchange;
        try {
            exchange = Double.parseDouble(mBinding.edVipPointExchange.getText().toString());
        } catch (NumberFormatException e) {
            ToasUtils.toastLong(VipPointActivity.this, "请输入兑换的积分");
            return;
        }
        if (exchange > mIntegral){
            ToasUtils.toastLong(VipPointActivity.this, "兑换积分不能大于已有积分");
            return;
        }
        // Manual deduction sends flag false and the entered amount unchanged.
        mViewModel.integralExchange(false, mMemberId, exchange, mBinding.edVipPointExchangeMark.getText().toString());
    }

    /**
     * 点击了补录积分确认按钮
     */
    private void confirmPointMakeUp(){
        if (TextUtils.isEmpty(mBinding.edVipPointMakeUp.getText())){
            ToasUtils.toastLong(VipPointActivity.this, "请输入补录的积分");
            return;
        }
        double exchange;
        try {
            exchange = Double.parseDouble(mBinding.edVipPointMakeUp.getText().toString());
        } catch (NumberFormatException e) {
            ToasUtils.toastLong(VipPointActivity.this, "请输入补录的积分");
            return;
        }
        // Make-up sends flag true and the negated amount, so entering 50 sends -50. No balance
        // check applies here.
        mViewModel.integralExchange(true, mMemberId, -exchange, mBinding.edVipPointMakeUpMark.getText().toString());
    }

    /**
     * 进入到积分记录界面
     */
    private void toRecord(){
        // Only the member id is passed to the record screen.
        Intent intent = new Intent(VipPointActivity.this, PointRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_id", mMemberId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_vip_point;
    }
}
