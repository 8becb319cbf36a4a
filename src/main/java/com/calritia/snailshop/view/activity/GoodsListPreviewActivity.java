/*
 * Shows a read-only list of products passed in the "products" extra, with a live name filter and a
 * tap-through to product details. Two lists are kept: mCacheProducts holds everything received,
 * and mProducts is the filtered list that the adapter displays. The order in init matters:
 * initView creates mProducts and the adapter, initEvent attaches listeners to them, and initData
 * fills them. The class is marked deprecated.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.view.adapter.GoodsListPreviewAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsListPreviewActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_goods_list_preview)
    RecyclerView rvGoodsListPreview;
    @BindView(R.id.ed_goods_list_preview)
    ClearEditText edGoodsListPreview;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    /**
     * The full list read from the intent. Filtering always starts from this, so clearing the
     * search restores the original items.
     */
    private ArrayList<ProductBean> mCacheProducts;
    /**
     * The same list object given to the adapter. Every change here must be followed by a notify
     * call.
     */
    private List<ProductBean> mProducts;
    private GoodsListPreviewAdapter mAdapter;

    public static void start(Activity activity, ArrayList<ProductBean> data) {
        Intent intent = new Intent(activity, GoodsListPreviewActivity.class);
        intent.putParcelableArrayListExtra("products", data);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_list_preview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("活动商品");
        titleSubtitle.setVisibility(View.VISIBLE);
        rvGoodsListPreview.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) rvGoodsListPreview.getItemAnimator()).setSupportsChangeAnimations(false);
        mProducts = new ArrayList<>();
        mAdapter = new GoodsListPreviewAdapter(mProducts);
        mAdapter.bindToRecyclerView(rvGoodsListPreview);
        // Shown whenever mProducts is empty, which covers both no extra and a filter with no
        // matches.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        edGoodsListPreview.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String keyword = s.toString();
                // The list is cleared and the adapter notified before refilling, so an empty cache
                // still leaves the list empty with the empty view showing.
                mProducts.clear();
                mAdapter.notifyDataSetChanged();
                if (mCacheProducts != null && mCacheProducts.size() > 0) {
                    for (ProductBean cacheProduct : mCacheProducts) {
                        // The match is a case-sensitive substring test on the name. For example,
                        // with "Green Tea" and "Milk", the keyword "Tea" keeps one item and "tea"
                        // keeps none. The subtitle count is not changed by filtering.
                        if (cacheProduct.getName().contains(keyword)) {
                            mProducts.add(cacheProduct);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsListPreviewActivity.this, WindowProductDetailsActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the filtered mProducts, not the cache, so the product opened is
                // the row the user tapped.
                bundle.putParcelable("product", mProducts.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        mCacheProducts = getIntent().getParcelableArrayListExtra("products");
        // Fills the shown list only when there is data. For three products the subtitle reads
        // "共3种", and it stays hidden-text-free otherwise.
        if (mCacheProducts != null && mCacheProducts.size() > 0) {
            mProducts.addAll(mCacheProducts);
            mAdapter.notifyDataSetChanged();
            titleSubtitle.setText("共" + mProducts.size() + "种");
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard before the activity stops, so it doesn't stay open over the next
        // screen.
        KeyBoardUtils.closeKeyboard(this);
        super.onStop();
    }
}
