/*
 * Shows the products already chosen and lets the user remove some, then returns the remaining list
 * to the caller with one of three result codes. The list arrives either as a Parcelable extra
 * under "products" or, when the is_use_obj flag is set, through the static CustomApp.object slot.
 * The reply goes back by the same channel. Every exit path, including the hardware back key,
 * writes the current list, so the caller sees deletions even on cancel.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.view.adapter.ProductChoosePreviewAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;

public class ProductChoosePreviewActivity extends BaseNewActivity {
    /**
     * Result code for the add-more button, separate from RESULT_OK for confirm and RESULT_CANCELED
     * for back.
     */
    public static final int RESULT_ADD = 1;//继续添加商品
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_pcp)
    RecyclerView rvPcp;
    /**
     * Chooses the channel that carries the list in and out; it stays false, meaning the extra,
     * when the Intent has no extras.
     */
    private boolean isUseObj = false;
    private ArrayList<ProductBean> mList;
    private ProductChoosePreviewAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //获取已选商品数据
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            isUseObj = bd.getBoolean("is_use_obj", false);
            try {
                // CustomApp.object is cast unchecked; a failure here is only logged, which leaves
                // mList null.
                if (isUseObj) {
                    mList = (ArrayList<ProductBean>) CustomApp.object;
                } else
                    mList = bd.getParcelableArrayList("products");
            } catch (Exception e) {
                DebugTips.e("预览商品", e.getMessage());
            }
        }
        initView();
        initEvent();
    }

    private void initView() {
        titleName.setText("已选择商品");
        rvPcp.setLayoutManager(new LinearLayoutManager(this));
        // A missing or unreadable list becomes an empty one, so the adapter and the delete handler
        // never see null and the empty view appears.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mAdapter = new ProductChoosePreviewAdapter(mList);
        mAdapter.bindToRecyclerView(rvPcp);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_item_pcp_delete) {
                adapter.notifyItemChanged(position);
                // The deletion changes the list that every exit path later hands back to the
                // caller.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_choose_preview;
    }

    @OnClick({ R.id.title_left, R.id.tv_pcp_add, R.id.tv_pcp_confirm })
    public void onViewClicked(View view) {
        Intent i = new Intent();
        if (isUseObj) {
            // In object mode the list is published on the shared static field and the Intent
            // carries no product data.
            CustomApp.object = mList;
        } else
            i.putParcelableArrayListExtra("products", mList);
        switch (view.getId()) {
            case R.id.title_left:
                setResult(RESULT_CANCELED, i);
                finish();
                break;
            case R.id.tv_pcp_add:
                setResult(RESULT_ADD, i);
                finish();
                break;
            case R.id.tv_pcp_confirm:
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            if (isUseObj) {
                CustomApp.object = mList;
            } else
                i.putParcelableArrayListExtra("products", mList);
            // The cancel result is set before super.onKeyDown, so it is already in place when the
            // back key is handled.
            setResult(RESULT_CANCELED, i);
        }
        return super.onKeyDown(keyCode, event);
    }
}
