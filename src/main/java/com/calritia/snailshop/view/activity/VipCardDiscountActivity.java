/*
 * Lets the user pick subcategories of a goods category for a card discount and hands the picks on.
 * init lays out two lists and their click handlers, reads earlier choices from the intent and
 * requests the shop's categories. When the reply has code 0, showCategory puts a "全部" (all) row at
 * the head of each sublist, restores earlier choices and shows one category's rows. Taps toggle
 * beans shared with mCategoryList, and getChooseCategory keeps the "all" row in step. The next
 * button sends the chosen rows back to the caller or on to VipCardDiscountEditActivity.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardDiscountCAdapter;
import com.calritia.snailshop.view.adapter.VipCardDiscountSCAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣设置
 */

public class VipCardDiscountActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_vip_card_discount_category)
    RecyclerView rvVipCardDiscountCategory;
    @BindView(R.id.rv_vip_card_discount_product)
    RecyclerView rvVipCardDiscountProduct;
    @BindView(R.id.srl_vip_card_discount_refresh)
    SmartRefreshLayout srlVipCardDiscountRefresh;
    @BindView(R.id.tv_vip_card_discount_next)
    TextView tvVipCardDiscountNext;
    private VipCardDiscountCAdapter mCategoryAdapter;
    private VipCardDiscountSCAdapter mSmallCategoryAdapter;
    /**
     * Top-level categories shown in the left list; when a category id was passed in, it holds only
     * that one category.
     */
    private List<GoodsCategoryBean> mCategoryList;
    /**
     * Rows of the right list: the "all" row at index 0, followed by the current category's
     * subcategories. These are the same bean objects held in mCategoryList, so a toggle made here
     * persists when the user switches to another category and back.
     */
    private List<GoodsCategoryBean.ListBean> mSmallCategoryList;
    /**
     * Choices passed in by the caller, used only to pre-mark matching rows.
     */
    private List<GoodsCategoryBean.ListBean> mChooseCategoryList;
    /**
     * Category id from the intent, where 0 means none. With 0, all categories are listed and the
     * edit screen is opened next; a non-zero id limits the list to that category and returns the
     * picks to the caller.
     */
    private int mChooseCategoryId;
    private int mCategoryId;//当前分类id
    private String mCategoryName;//当前分类name
    private final int REQUEST_CODE_EDIT_DISCOUNT = 1;

    /**
     * Order matters: initRecycler creates the adapters that initEvent attaches listeners to, and
     * initData starts the request whose callback fills those adapters.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("添加类型折扣");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
    }

    private void initRecycler() {
        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new VipCardDiscountCAdapter(mCategoryList);
        rvVipCardDiscountCategory.setLayoutManager(new LinearLayoutManager(this));
        rvVipCardDiscountCategory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .showLastDivider()
                .build());
        mCategoryAdapter.bindToRecyclerView(rvVipCardDiscountCategory);

        mSmallCategoryList = new ArrayList<>();
        mSmallCategoryAdapter = new VipCardDiscountSCAdapter(mSmallCategoryList);
        rvVipCardDiscountProduct.setLayoutManager(new LinearLayoutManager(this));
        rvVipCardDiscountProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                .build());
        mSmallCategoryAdapter.bindToRecyclerView(rvVipCardDiscountProduct);
        // The footer is added to the adapter, not to mSmallCategoryList, so it is never one of the
        // rows toggled or collected below.
        mSmallCategoryAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_vip_card_discount, null));
    }

    private void initEvent() {
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is highlighted, and mCategoryId and mCategoryName follow the
                // tapped category so that editDiscount sends the category whose rows are on
                // screen.
                mCategoryAdapter.setChosePosition(position);
                mCategoryAdapter.notifyDataSetChanged();
                mCategoryId = mCategoryList.get(position).getCategory_id();
                mCategoryName = mCategoryList.get(position).getName();
                showSmallCategory(mCategoryList.get(position).getList());
            }
        });

        mSmallCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the "all" row inserted by showCategory, so tapping it flips every
                // row; any other tap flips one row and then recomputes the "all" row.
                if (position == 0) {
                    changeChooseAll();
                } else {
                    GoodsCategoryBean.ListBean listBean = mSmallCategoryList.get(position);
                    listBean.setChoosed(!listBean.isChoosed());
                    mSmallCategoryAdapter.notifyItemChanged(position);
                    getChooseCategory();
                }
            }
        });
        // Both pull gestures are turned off, so the layout only acts as a container here.
        srlVipCardDiscountRefresh.setEnableLoadMore(false);
        srlVipCardDiscountRefresh.setEnableRefresh(false);
    }

    private void initData() {
        mChooseCategoryList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<GoodsCategoryBean.ListBean> list = bundle.getParcelableArrayList("category");
            if (list != null) {
                mChooseCategoryList.addAll(list);
            }
            // A missing key yields 0, which is the same as no preselection.
            mChooseCategoryId = bundle.getInt("categoryId", 0);
            if (mChooseCategoryId != 0)
                tvVipCardDiscountNext.setText("添加");
        }
        getCategory();
    }

    public void getCategory() {
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // lifecycle binding stops delivery once the activity ends. A reply with a non-zero code is
        // ignored and leaves the lists empty.
        NetApi.getInstance().getCategory(CustomApp.shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                        if (listBaseEntity.getCode() == 0) {
                            showCategory(listBaseEntity.getData());
                        }
                    }
                });
    }

    //展示数据
    private void showCategory(List<GoodsCategoryBean> mList) {
        if (mList == null) {
            return;
        }
        int position = 0;
        if (mList.size() > 0) {
            for (GoodsCategoryBean bean : mList) {
                // A category with no subcategories gets one synthetic row that copies its own id
                // and name with discount 0.0. This leaves at least one selectable row after the
                // "all" row, so getChooseCategory can return something.
                if (bean.getList() == null) {
                    List<GoodsCategoryBean.ListBean> list = new ArrayList<>();
                    GoodsCategoryBean.ListBean listBean = new GoodsCategoryBean.ListBean();
                    listBean.setCategory_id(bean.getCategory_id());
                    listBean.setName(bean.getName());
                    listBean.setDiscount(0.0);
                    list.add(listBean);
                    bean.setList(list);
                }
                // The "all" row is inserted at index 0 of every sublist; its id comes from
                // getBigCategory, which reads mCategoryId as it stands at this moment.
                bean.getList().add(0, getBigCategory());
            }
            //根据categoryId查找当前在list的位置
            for (int i = 0; i < mList.size(); i++) {
                // Only the preselected category has its rows marked from mChooseCategoryList; when
                // no category matches, position stays 0.
                if (mChooseCategoryId != 0 && mList.get(i).getCategory_id() == mChooseCategoryId) {
                    comparedData(mList.get(i).getList());
                    position = i;
                    break;
                }
            }
            mCategoryId = mList.get(position).getCategory_id();
            mCategoryName = mList.get(position).getName();
            showSmallCategory(mList.get(position).getList());
        }
        mCategoryList.clear();
        // With a preselected id only that single category is listed, so it sits at adapter
        // position 0 and setChosePosition(0) highlights it. Otherwise all categories are listed
        // and the first one, whose rows were shown above, is highlighted.
        if (mChooseCategoryId != 0) {
            mCategoryList.add(mList.get(position));
        } else
            mCategoryList.addAll(mList);
        mCategoryAdapter.setChosePosition(0);
        mCategoryAdapter.notifyDataSetChanged();
    }


    //对比数据
    private void comparedData(List<GoodsCategoryBean.ListBean> list) {
        // A nested scan matches rows by category id: each matched row is marked chosen and takes
        // the earlier discount and discountId, and the inner break stops at the first match.
        // Example: rows with ids 5, 7 and 9 and earlier choices 7 and 9 mark the last two rows.
        if (mChooseCategoryList.size() == 0) return;
        for (GoodsCategoryBean.ListBean listBean : list) {
            for (GoodsCategoryBean.ListBean listBean_s : mChooseCategoryList) {
                if (listBean_s.getCategory_id() == listBean.getCategory_id()) {
                    listBean.setChoosed(true);
                    listBean.setDiscount(listBean_s.getDiscount());
                    listBean.setDiscountId(listBean_s.getDiscountId());
                    break;
                }
            }

        }
    }

    //展示子分类
    private void showSmallCategory(List<GoodsCategoryBean.ListBean> listBeans) {
        mSmallCategoryList.clear();
        mSmallCategoryList.addAll(listBeans);
        mSmallCategoryAdapter.notifyDataSetChanged();
        // Called after swapping in new rows so the "all" row shows whether every subcategory of
        // this category is chosen.
        getChooseCategory();
    }

    private GoodsCategoryBean.ListBean getBigCategory() {
        //大分类
        GoodsCategoryBean.ListBean all = new GoodsCategoryBean.ListBean();
        all.setName("全部");
        all.setCategory_id(mCategoryId);
        return all;
    }

    private void changeChooseAll() {
        // Every row, the "all" row included, is set to the opposite of the "all" row's previous
        // state; getChooseCategory then recomputes row 0 from the others.
        boolean isChoose = mSmallCategoryList.get(0).isChoosed();
        mSmallCategoryList.get(0).setChoosed(!isChoose);
        if (mSmallCategoryList == null || mSmallCategoryList.size() == 0) return;
        //全选改变全部的选中装台
        for (GoodsCategoryBean.ListBean mCategory : mSmallCategoryList) {
            mCategory.setChoosed(!isChoose);
        }
        mSmallCategoryAdapter.notifyDataSetChanged();
        getChooseCategory();
    }

    //循环判断有无全选
    private List<GoodsCategoryBean.ListBean> getChooseCategory() {
        List<GoodsCategoryBean.ListBean> list = new ArrayList<>();
        if (mSmallCategoryList == null || mSmallCategoryList.size() == 0) return list;
        boolean isChooseAll = true;
        // Index 0 is skipped because it is the "all" row. Example: with three subcategories and
        // two chosen, those two are returned and row 0 is cleared; with all three chosen, three
        // are returned and row 0 is set.
        for (int i = 1; i < mSmallCategoryList.size(); i++) {
            GoodsCategoryBean.ListBean mCategory = mSmallCategoryList.get(i);
            if (mCategory.isChoosed()) {
                list.add(mCategory);
            } else {
                isChooseAll = false;
            }
        }
        // 为真全选位置0改变选中装法
        if (isChooseAll) {
            mSmallCategoryList.get(0).setChoosed(true);
        } else {
            mSmallCategoryList.get(0).setChoosed(false);
        }
        // Only row 0 is redrawn here; callers that changed other rows notify those rows
        // themselves.
        mSmallCategoryAdapter.notifyItemChanged(0);
        return list;
    }

    @OnClick({R.id.title_left, R.id.tv_vip_card_discount_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_vip_card_discount_next:
                editDiscount();
                break;
        }
    }

    private void editDiscount() {
        List<GoodsCategoryBean.ListBean> list = getChooseCategory();
        // If nothing is chosen in the visible category, a toast is shown and nothing else happens;
        // choices made in other categories are not collected.
        if (list.size() <= 0) {
            ToasUtils.toastShort(this, "请选择分类");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", mCategoryId);
        bundle.putString("categoryName", mCategoryName);
        // getChooseCategory always builds an ArrayList, so this cast holds at runtime.
        bundle.putParcelableArrayList("category", (ArrayList<? extends Parcelable>) list);
        Intent intent = new Intent(this, VipCardDiscountEditActivity.class);
        intent.putExtras(bundle);
        // When opened for a preselected category, the picks go back to the caller as this
        // activity's result. Otherwise the edit screen is started, and its RESULT_OK closes this
        // one in onActivityResult.
        if (mChooseCategoryId != 0) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivityForResult(intent, REQUEST_CODE_EDIT_DISCOUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves this screen open so the user can change the choices.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_DISCOUNT) {
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_discount;
    }
}
