/*
 * Shows the categories and sub-entries where a shopping card can be used, with their discounts,
 * from a category list passed in the launching Intent under "list". Sub-entries named "全部" are
 * removed from each category, then every category is marked expanded and the list is drawn once.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.view.adapter.MemberShoppingCardDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名 com.calritia.snailshop.view.activity<br>
 * 描述 购物卡可用范围和折扣页<br>
 */
public class MemberShoppingCardDiscountActivity extends BaseNewActivity {


    @BindView(R.id.rv_mscd_list)
    RecyclerView rvMscdList;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Created in initRecycler, so initRecycler must run before initData, which clears and refills
     * it through checkData.
     */
    private ArrayList<CategoryInfo> mList;
    private MemberShoppingCardDiscountAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_shopping_card_discount;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("可用范围和折扣");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        // The adapter is given mList before any data is loaded; the notifyDataSetChanged in
        // initData is what redraws after the list is filled.
        mAdapter = new MemberShoppingCardDiscountAdapter(mList);
        rvMscdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvMscdList);
    }

    private void initData() {
        checkData();
        // Marks every category expanded so all sub-entries show at once. A single
        // notifyDataSetChanged then redraws.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setExpanded(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void checkData() {
        mList.clear();
        // When the extra is absent this is null, mList stays empty and the screen shows no rows.
        List<CategoryInfo> list = getIntent().getParcelableArrayListExtra("list");
        if(list != null){
            for (CategoryInfo categoryInfo : list) {
                List<CategoryInfo.ListBean> subList = new ArrayList<>();
                for (CategoryInfo.ListBean bean : categoryInfo.getList()) {
                    // Calling equals on the literal keeps entries with a null name instead of
                    // failing; for example sub-entries [全部, A, B] become [A, B].
                    if (!"全部".equals(bean.getName())) {
                        subList.add(bean);
                    }
                }
                // Replaces the sub-list on the category object read from the Intent rather than on
                // a copy.
                categoryInfo.setList(subList);
                mList.add(categoryInfo);
            }
        }
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
