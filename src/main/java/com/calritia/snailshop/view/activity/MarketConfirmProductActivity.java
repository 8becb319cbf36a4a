/*
 * Shows the products picked on the chooser page as a swipe-enabled list in which each item can be
 * removed. From here the user either reopens the chooser to add more or publishes the final
 * selection on the EventBus. The list arrives through the static CustomApp.object handoff, through
 * a "selected" parcelable extra, or both. Both outgoing paths first post MarketConfirmFinish and
 * close any open chooser.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.MarketChoseProductAdapter;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.event.MarketSelectedProductEvent;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已选择的商品清单页
 */
public class MarketConfirmProductActivity extends BaseNewActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.rv_market_confirm)
    RecyclerView rvMarketConfirm;
    @BindView(R.id.tv_market_continue)
    TextView tvMarketContinue;
    @BindView(R.id.tv_market_confirm)
    TextView tvMarketConfirm;
    @BindView(R.id.ll_market_confirm_bottom)
    LinearLayout llMarketConfirmBottom;

    private List<ProductBean> mSelectedProductsList;

    private MarketChoseProductAdapter mAdapter;
    /**
     * Holds the "status" extra, or -1 when it is absent; the value is carried back unchanged to
     * the chooser when adding more.
     */
    private int mStatus = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_confirm_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("已选择商品");
        mStatus = getIntent().getIntExtra("status", -1);
        // The static slot is cleared after reading, so a later page does not pick up the same
        // list.
        if (CustomApp.object != null) {
            mSelectedProductsList = (List<ProductBean>) CustomApp.object;
            CustomApp.object = null;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<ProductBean> newSelectedList = bundle.getParcelableArrayList("selected");
            // A non-empty extra replaces the contents; an empty or missing one keeps whatever came
            // through CustomApp.object.
            if (!ArrayUtils.nullOrEmpty(newSelectedList)) {
                if (mSelectedProductsList == null) mSelectedProductsList = new ArrayList<>();
                mSelectedProductsList.clear();
                mSelectedProductsList.addAll(newSelectedList);
            }
        }
        initRecycler();
    }

    private void initRecycler() {
        rvMarketConfirm.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new MarketChoseProductAdapter(this, mSelectedProductsList);
        rvMarketConfirm.setAdapter(mAdapter);
        mAdapter.setSwipeEnable(true);
        mAdapter.setIsShowHook(false);
        mAdapter.setOnMarketProductClickListener(new MarketChoseProductAdapter.OnMarketProductClickListener() {
            @Override
            public void onMarketProductClick(int clickPosition) {

            }

            @Override
            public void onMarketProductRemove(int removePosition) {
                // Out-of-range positions are ignored: with three items, a remove at position 3
                // returns without change. Otherwise the item is dropped from the activity's list
                // and the whole adapter is redrawn.
                if (removePosition >= mSelectedProductsList.size()) return;
                mSelectedProductsList.remove(removePosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clicks reach here through the view binding's debouncing listeners.
     */
    @OnClick({R.id.ll_back, R.id.tv_market_confirm, R.id.tv_market_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_market_continue:
                goToActivity(1);
                break;
            case R.id.tv_market_confirm:
                goToActivity(2);
                break;
            default:
                break;
        }
    }

    private void goToActivity(int index) {
        Intent intent = new Intent();
        // Posted before the branch, so it goes out for both the continue and the confirm button.
        EventBus.getDefault().post(new EventTags.MarketConfirmFinish());
        ActivityManager.getInstance().finishActivity(MarketChoseProductActivity.class);
        switch (index) {
            case 1://继续添加商品
                intent.setClass(this, MarketChoseProductActivity.class);
                intent.putExtra("status", mStatus);
                // Hands the current selection back through the static slot, the same way init on
                // this page reads it.
                CustomApp.object = mSelectedProductsList;
                startActivity(intent);
                break;
            case 2://确认所选商品
                // With nothing selected, the message is shown and the method returns before
                // finish, so this page stays open.
                if (ArrayUtils.nullOrEmpty(mSelectedProductsList)){
                    showMsg("请添加商品");
                    return;
                }
                //通过事件传递已选商品
                EventBus.getDefault().post(new MarketSelectedProductEvent(mSelectedProductsList));
                break;
        }
        finish();
    }

    /**
     * Adds no cleanup beyond the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
