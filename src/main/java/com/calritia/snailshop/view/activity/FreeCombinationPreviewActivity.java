/*
 * Shows a read-only list of offer products passed in through the Intent. initData copies the
 * parcelable list under "free_products" into mFreeGroups, which the adapter also draws, then
 * expands the entries. Tapping an entry that is an ActivityProductsBean with product data opens a
 * detail screen for that product. The back button just finishes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.view.adapter.FreeCombinationPreviewAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FreeCombinationPreviewActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_fcp_list)
    RecyclerView rvFcpList;
    /**
     * The entries can be of mixed kinds. Only ActivityProductsBean entries react to taps.
     */
    private List<MultiItemEntity> mFreeGroups;
    private FreeCombinationPreviewAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();

    }

    private void initView() {
        titleName.setText("活动商品");
    }

    private void initRecycler() {
        mFreeGroups = new ArrayList<>();
        mAdapter = new FreeCombinationPreviewAdapter(mFreeGroups);
        rvFcpList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvFcpList);
        // The empty view appears whenever mFreeGroups has no entries, for example when the Intent
        // carried no list.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mFreeGroups.get(position) instanceof MarketingBean.ListBean.ActivityProductsBean) {
                    MarketingBean.ListBean.ActivityProductsBean product = (MarketingBean.ListBean.ActivityProductsBean) mFreeGroups.get(position);
                    // Entries without product data ignore the tap.
                    if (product.getProduct()==null)
                        return;
                    Intent intent = new Intent(mContext, WindowProductDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the product as a parcelable under the key
                    // "product".
                    bundle.putParcelable("product", product.getProduct());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // The raw ArrayList is added without any check on its element types.
        ArrayList products = getIntent().getParcelableArrayListExtra("free_products");
        if (products != null&&products.size()>0)
            mFreeGroups.addAll(products);
        // The list is refreshed before expanding so the adapter's positions match the data.
        mAdapter.notifyDataSetChanged();
        // The bound is re-read on each pass. If expanding inserts children into this list, the
        // loop reaches them as well.
        for (int i = 0; i < mFreeGroups.size(); i++) {
            // The second argument turns off the expand animation.
            mAdapter.expand(i, false);
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_combination_preview;
    }
}
