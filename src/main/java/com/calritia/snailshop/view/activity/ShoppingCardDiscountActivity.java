/*
 * Discount-setting step that follows the category screen. It receives the chosen categories in the
 * "list" extra and keeps only the selected entries other than "全部" in each. It shows those
 * categories expanded in a single list. Both action buttons return mList with an is_edit flag,
 * which tells the caller whether to merge and stay or to pass the result on and finish. The back
 * button finishes without setting a result.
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
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.view.adapter.ShoppingCardDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardDiscountActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_scd_list)
    RecyclerView rvScdList;

    private ArrayList<CategoryInfo> mList;
    private ShoppingCardDiscountAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_discount;
    }

    private void initView() {
        titleName.setText("设置折扣");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ShoppingCardDiscountAdapter(mList);
        rvScdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvScdList);
    }

    private void initData() {
        // checkData has to fill mList before the expand flags are set on its items.
        checkData();
        for (int i = 0; i < mList.size(); i++) {
            // Every category is marked expanded before the single refresh.
            mList.get(i).setExpanded(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    // keeps only the selected sub categories, without the "全部" entry
    private void checkData() {
        // A missing "list" extra leaves mList empty.
        mList.clear();
        ArrayList<CategoryInfo> temp = getIntent().getParcelableArrayListExtra("list");
        if (temp != null) {
            for (CategoryInfo info : temp) {
                List<CategoryInfo.ListBean> list = new ArrayList<>();
                for (CategoryInfo.ListBean listBean : info.getList()) {
                    // For example, [全部 on, A on, B off] keeps only [A]. A category is still added
                    // when its filtered list ends up empty.
                    if ("全部".equals(listBean.getName()) || !listBean.isSelected()) {
                        continue;
                    }
                    list.add(listBean);
                }
                info.setList(list);
                mList.add(info);
            }
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_scd_complete, R.id.tv_scd_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Finishing without setResult makes the caller see a cancelled result, which it
                // ignores.
                finish();
                break;
            case R.id.tv_scd_complete:
                finishWithData(false);
                break;
            case R.id.tv_scd_edit:
                finishWithData(true);
                break;
        }
    }

    /**
     * The caller reads is_edit to decide between merging the returned list and forwarding this
     * intent to its own caller.
     */
    private void finishWithData(boolean isEdit) {
        Intent intent = new Intent();
        intent.putExtra("is_edit", isEdit);
        intent.putParcelableArrayListExtra("list", mList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
