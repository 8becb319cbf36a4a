/*
 * Shows a product's freight rules: a base rule filled into three text views and any custom rules
 * listed in a RecyclerView. init sets the title, creates mRules and the adapter, then reads the
 * product from the intent extra "product". mRules is never replaced after that; it is only cleared
 * and refilled, followed by notifyDataSetChanged. Without the product extra, the three base-rule
 * views and the list keep whatever the layout gives them.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseFreightBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.PurchaseFreightRuleAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFreightRuleActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_pfr_basic_tip)
    TextView tvPfrBasicTip;
    @BindView(R.id.tv_pfr_basic_address)
    TextView tvPfrBasicAddress;
    @BindView(R.id.tv_pfr_basic)
    TextView tvPfrBasic;
    @BindView(R.id.rv_pfr_other)
    RecyclerView rvPfrOther;

    private PurchaseFreightRuleAdapter mAdapter;
    private List<PurchaseFreightBean> mRules;
    private ProductBean mProduct;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_freight_rule;
    }

    /**
     * Order matters: initRecycler must create mRules and mAdapter before initData, because
     * initRules writes to both.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("运费规则");
    }

    private void initRecycler(){
        mRules = new ArrayList<>();
        mAdapter = new PurchaseFreightRuleAdapter(mRules);
        rvPfrOther.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPfrOther);
    }

    private void initData(){
        // A missing extra yields null, which skips all rule display.
        mProduct = getIntent().getParcelableExtra("product");
        if (null != mProduct){
            initRules();
        }
    }

    private void initRules(){
        if (null != mProduct.getDefault_freight_price()){
            // With no city the tip is a generic base-freight label; otherwise the city is put into
            // a delivery-destination label.
            if (TextUtils.isEmpty(mProduct.getDefault_freight_price().getCity())){
                tvPfrBasicTip.setText("基础运费");
            }else {
                tvPfrBasicTip.setText(String.format("送至%s：", mProduct.getDefault_freight_price().getCity()));
            }
            StringBuilder sb = new StringBuilder();
            // Each province is prefixed with a comma so the first character can be dropped later:
            // ["A","B"] builds ",A,B" and shows "A,B". A null list appends one comma, which
            // substring(1) turns into empty text.
            if (null != mProduct.getDefault_freight_price().getProvince_list()){
                for (String s : mProduct.getDefault_freight_price().getProvince_list()) {
                    sb.append(",");
                    sb.append(s);
                }
            }else {
                sb.append(",");
            }
            // an empty province list leaves nothing to strip
            tvPfrBasicAddress.setText(sb.length() > 0 ? sb.substring(1) : "");
            // Each of the four values passes through NumberUtils.saveTwo before filling a base
            // weight and price followed by a per-unit weight and price.
            tvPfrBasic.setText(String.format("%skg内运费%s元，每增加%skg，增加%s元",
                    NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_weight()),
                    NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_freight_price()),
                    NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_weight()),
                    NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_freight_price())));
        }
        // Cleared even when the custom list is null, so the list never keeps rows from an earlier
        // fill.
        mRules.clear();
        if (null != mProduct.getCustom_freight_price()){
            mRules.addAll(mProduct.getCustom_freight_price());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only title_left is bound here, and it just closes the screen.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
