/*
 * Lets the user choose which product categories a shopping card covers. It loads a two-level
 * category tree from the network and shows the top-level categories on the left and the chosen
 * category's sub-entries on the right. Each sub list gets an extra "全部" entry at index 0 that
 * toggles every row at once. Selection flags live on the shared ListBean objects, so a choice
 * survives switching between left categories. "Next" either returns the chosen categories to the
 * caller or opens ShoppingCardDiscountActivity, whose result either finishes this screen or is
 * merged back in with comparativeData.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.LeftCategoryAdapter;
import com.calritia.snailshop.view.adapter.ShoppingCardCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardCategoryActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_scc_category)
    RecyclerView rvSccCategory;
    @BindView(R.id.rv_scc_small_category)
    RecyclerView rvSccSmallCategory;
    @BindView(R.id.tv_scc_next)
    TextView tvSccNext;

    /**
     * Request code that onActivityResult checks to recognise the result from the discount screen.
     */
    private final int REQ_DISCOUNT = 0;
    private List<CategoryInfo> mLList;//左侧分类数据
    private List<CategoryInfo.ListBean> mRList;//右侧分类数据
    private LeftCategoryAdapter mLAdapter;//左侧适配器
    private ShoppingCardCategoryAdapter mRAdapter;//右侧适配器
    private boolean isOnlyChoose = false;//是否仅选择分类
    private int mShoppingCardId;//购物卡id
    private int mSelectedIndex;//左侧点击的
    private int mCategoryId;//默认为第一个分类的id（点击后会变化）
    /**
     * Read from the "is_cash" extra and sent unchanged in the category request.
     */
    private int isCash = 3;
    /**
     * Read from the "platform" extra and sent unchanged in the category request.
     */
    private int mPlatform = -1;
    private int mActivityId;//活动id
    private ArrayList<CategoryInfo> mDiscountList;//已选择折扣

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_category;
    }

    private void initView() {
        //修改标题
        titleName.setText("购物卡可使用范围");
        // Assigned before any request so that both network callbacks can dismiss it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mLList = new ArrayList<>();
        mLAdapter = new LeftCategoryAdapter(mLList);
        rvSccCategory.setLayoutManager(new LinearLayoutManager(this));
        // Later steps change mLList and mRList in place and then only notify the adapters, so
        // neither list is ever reassigned after being handed over here.
        mLAdapter.bindToRecyclerView(rvSccCategory);
        mRList = new ArrayList<>();
        mRAdapter = new ShoppingCardCategoryAdapter(mRList);
        rvSccSmallCategory.setLayoutManager(new LinearLayoutManager(this));
        mRAdapter.bindToRecyclerView(rvSccSmallCategory);
    }

    private void initEvent() {
        mLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mSelectedIndex starts at 0, and showCategory selects row 0 itself, so tapping
                // the row that is already shown does nothing.
                if (mSelectedIndex == position) {
                    return;
                }
                selectCategory(position);
            }
        });
        mRAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectSmallCategory(position);
            }
        });
    }

    private void initData() {
        // Defaults are id 0, is_cash 3, platform -1 and activity_id 0, and all four go into the
        // category request.
        mShoppingCardId = getIntent().getIntExtra("id", 0);
        // This is null when the caller passes no earlier selection, and the response handler
        // checks for that.
        mDiscountList = getIntent().getParcelableArrayListExtra("list");
        isOnlyChoose = getIntent().getBooleanExtra("is_only_choose", false);
        isCash = getIntent().getIntExtra("is_cash", 3);
        mPlatform = getIntent().getIntExtra("platform", -1);
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        String title = getIntent().getStringExtra("title");
        // In choose-only mode next() returns the selection directly, so the button reads "confirm"
        // instead of "next".
        tvSccNext.setText(isOnlyChoose ? R.string.confirm : R.string.next);
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
        getCategory();
    }

    private void getCategory() {
        NetApi.getInstance()
                .getShoppingCardCategory(mShoppingCardId, isCash, mPlatform, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on both the error path and the success
                        // path.
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error response the lists stay empty, and next() then returns
                        // without doing anything.
                        if (data.isError()) {
                            return;
                        }
                        showCategory(data.getData());
                        // The earlier selection is merged only after showCategory has filled
                        // mLList, because comparativeData returns early on an empty list.
                        if (mDiscountList != null) {
                            comparativeData(mDiscountList);
                        }
                    }
                });
    }

    /**
     * Rebuilds the left list and prepends a "全部" entry that carries the parent's category_id. For
     * example, category 5 with subs [A, B] becomes [全部(5), A, B]. So every right list has at least
     * one row, and position 0 is always the toggle-all entry.
     */
    private void showCategory(List<CategoryInfo> list) {
        mLList.clear();
        if (list != null) {
            for (CategoryInfo info : list) {
                if (info.getList() == null) {
                    info.setList(new ArrayList<CategoryInfo.ListBean>());
                }
                CategoryInfo.ListBean listBean = new CategoryInfo.ListBean();
                listBean.setCategory_id(info.getCategory_id());
                listBean.setName("全部");
                info.getList().add(0, listBean);
                mLList.add(info);
            }
        }
        if (!mLList.isEmpty()) {
            // Selecting the first category also fills the right list.
            selectCategory(0);
        }
    }

    private void selectCategory(int position) {
        // mRList receives the same ListBean objects that the chosen category holds. Toggling a row
        // on the right therefore changes that category's own entries, and the change is still
        // there after switching categories.
        mSelectedIndex = position;
        if (mLList.size() > 0) {
            mCategoryId = mLList.get(mSelectedIndex).getCategory_id();
            // The left adapter is given the index before the full redraw below.
            mLAdapter.setmSelectedPosition(mSelectedIndex);
        }
        mLAdapter.notifyDataSetChanged();

        mRList.clear();
        mRList.addAll(mLList.get(mSelectedIndex).getList());
        mRAdapter.notifyDataSetChanged();
    }

    private void selectSmallCategory(int position) {
        // Position 0 is always the "全部" entry added by showCategory. Other rows flip their own
        // flag, and then the "全部" flag is recomputed.
        if (position == 0) {
            checkAllSelected(mRList.get(position));
            return;
        }
        CategoryInfo.ListBean bean = mRList.get(position);
        bean.setSelected(!bean.isSelected());
        checkIsAll();
    }

    private void checkAllSelected(CategoryInfo.ListBean all) {
        // The "全部" flag is read before the loop, and every row, itself included, is set to the
        // opposite value. For example, [全部 off, A on, B off] becomes all on, and tapping again
        // turns all off.
        if (all.isSelected()) {
            for (CategoryInfo.ListBean listBean : mRList) {
                listBean.setSelected(false);
            }
        } else {
            for (CategoryInfo.ListBean listBean : mRList) {
                listBean.setSelected(true);
            }
        }
        mRAdapter.notifyDataSetChanged();
    }

    private void checkIsAll() {
        checkIsAll(mRList, true);
    }

    /**
     * The flag stays true unless some row other than "全部" is unselected, and the result is written
     * to index 0, which must be the "全部" entry. For example, [全部, A on, B on] gives true, and a
     * list holding only "全部" also gives true. comparativeData passes isNotify false and notifies
     * once at the end.
     */
    private void checkIsAll(List<CategoryInfo.ListBean> list, boolean isNotify) {
        boolean isAllSelected = true;
        for (CategoryInfo.ListBean listBean : list) {
            if (!"全部".equals(listBean.getName()) && !listBean.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        list.get(0).setSelected(isAllSelected);
        if (isNotify) {
            mRAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_left, R.id.tv_scc_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_scc_next:
                next();
                break;
        }
    }

    private void next() {
        // With no categories loaded there is nothing to send.
        if (mLList.isEmpty()) {
            return;
        }
        // A category is kept if any of its entries is selected, "全部" included. It is added whole,
        // with its unselected entries still inside, and temp serves only as the emptiness test.
        ArrayList<CategoryInfo> list = new ArrayList<>();
        for (CategoryInfo listBean : mLList) {
            List<CategoryInfo.ListBean> temp = new ArrayList<>();
            for (CategoryInfo.ListBean info : listBean.getList()) {
                if (info.isSelected()) {
                    temp.add(info);
                }
            }
            if (temp.isEmpty()) {
                continue;
            }
            list.add(listBean);
        }
        // If nothing is selected a message is shown and the screen stays open.
        if (list.isEmpty()) {
            showMsg("请选择分类");
            return;
        }
        // In choose-only mode the picked categories go straight back to the caller.
        if (isOnlyChoose) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", list);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, ShoppingCardDiscountActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        startActivityForResult(intent, REQ_DISCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the discount screen is handled. Its back button finishes without
        // setting a result, so the result arrives as cancelled and is ignored here.
        if (resultCode == RESULT_OK && requestCode == REQ_DISCOUNT) {
            if (data == null) {
                return;
            }
            boolean isEdit = data.getBooleanExtra("is_edit", false);
            // is_edit true means the user went back to adjust: the returned choices and discounts
            // are merged in and this screen stays. Otherwise the discount screen's intent is
            // passed unchanged to this screen's caller.
            if (isEdit) {
                comparativeData(data.getParcelableArrayListExtra("list"));
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    //数据对比
    private void comparativeData(ArrayList<CategoryInfo> discountList) {
        // Matches categories by category_id, copies the category discount, and marks each local
        // entry whose id appears in the incoming sub list as selected with that entry's discount.
        // Unmatched local entries keep their current flags, and "全部" is then recomputed for each
        // matched category. For example, local [全部(5), A(11), B(12)] merged with incoming 5 ->
        // [A(11), discount 8] selects A with discount 8. "全部" becomes selected only if B already
        // was.
        if (mLList.isEmpty()) {
            return;
        }
        for (CategoryInfo info : mLList) {
            for (CategoryInfo discountInfo : discountList) {
                if (info.getCategory_id() == discountInfo.getCategory_id()) {
                    info.setDiscount(discountInfo.getDiscount());
                    for (CategoryInfo.ListBean listBean : info.getList()) {
                        for (CategoryInfo.ListBean discountListBean : discountInfo.getList()) {
                            if (listBean.getCategory_id() == discountListBean.getCategory_id()) {
                                listBean.setSelected(true);
                                listBean.setDiscount(discountListBean.getDiscount());
                                break;
                            }
                        }
                    }
                    checkIsAll(info.getList(), false);
                    break;
                }
            }
        }
        // One refresh covers the right list, which shows the current category's shared entries.
        mRAdapter.notifyDataSetChanged();
    }
}
