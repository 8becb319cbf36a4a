/*
 * Shows the discount that each goods subcategory gets for one membership level. init reads
 * level_id from the intent extras and loads that level's card detail. Only after that succeeds
 * does it fetch the shop's category tree, because matching needs the detail's member_level_info.
 * showCategory turns each top category into one expandable group that holds only the subcategories
 * that found a discount. The list handed to the adapter at creation is mutated in place, and
 * notifyDataSetChanged is then called.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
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
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipCardDiscountBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardCategoryDiscountActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    /**
     * Defaults to 0 when the extra or the whole extras bundle is absent; that value is still sent
     * with the request.
     */
    private int mLevelId;
    /**
     * Set only by a successful detail response; initDiscount reads it, so getCategory must not run
     * before it is filled.
     */
    private VipCardDetailBean mVipCardDetails;
    /**
     * One VipCardDiscountBean per top category that has at least one discounted subcategory; given
     * to the adapter once and mutated in place afterwards.
     */
    private List<MultiItemEntity> mDiscountList;
    private VipCardDiscountAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_category_discount;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLevelId = extras.getInt("level_id", 0);
        }

        initView();
        initEVent();

        // The only request started here; the category request is chained from its success branch.
        getVipCardDetail();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Non-cancelable, so the user cannot dismiss the spinner while the detail request runs.
        mLoadingDialog.setCancelable(false);

        titleName.setText("具体分类优惠折扣");

        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mDiscountList = new ArrayList<>();
        mAdapter = new VipCardDiscountAdapter(mDiscountList);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come first.
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEVent() {
        // The list is static: pull-to-refresh, load-more and over-scroll are all turned off.
        srlSimple.setEnableRefresh(false);
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
    }

    private void getVipCardDetail() {
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // lifecycle transformer ties the subscription to this activity.
        NetApi.getInstance()
                .getDetailByLevelId(mLevelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Shown when the subscription starts, before the request goes out.
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs after success, error or disposal, so the spinner is
                        // dismissed in all three cases; the category request that follows does not
                        // show it.
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<VipCardDetailBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VipCardDetailBean> vipCardDetailBeanBaseEntity) {
                        // A success flag with null data is treated as a failure, so
                        // mVipCardDetails stays unset and no categories are requested.
                        if (vipCardDetailBeanBaseEntity.isSuccess() && vipCardDetailBeanBaseEntity.getData() != null) {
                            mVipCardDetails = vipCardDetailBeanBaseEntity.getData();
                            //成功后获取分类
                            getCategory();
                        } else {
                            //失败显示
                            showMsg(vipCardDetailBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    public void getCategory() {
        // Uses the shop id held on CustomApp; no loading dialog is shown for this request.
        NetApi.getInstance().getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                        //判断是否成功
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            // Cleared on each successful response, so repeated calls rebuild the
                            // groups instead of appending to the old ones.
                            mDiscountList.clear();
                            //显示分类列表
                            showCategory(listBaseEntity.getData());
                        } else {
                            //失败显示
                            showMsg(listBaseEntity.getMessage());
                        }
                    }

                });
    }

    /**
     * A null or empty list returns early, before the adapter is notified.
     */
    private void showCategory(List<GoodsCategoryBean> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }

        for (GoodsCategoryBean goodsCategoryBean : list) {
            List<GoodsCategoryBean.ListBean> categoryList = goodsCategoryBean.getList();
            // A top category with no children gets one synthetic child carrying its own id and
            // name, so it can still be matched against discounts as a leaf.
            if (categoryList == null) {
                //没子分类  加一个子分类
                categoryList = new ArrayList<>();
                GoodsCategoryBean.ListBean listBean = new GoodsCategoryBean.ListBean();
                listBean.setCategory_id(goodsCategoryBean.getCategory_id());
                listBean.setName(goodsCategoryBean.getName());
                // The child only reaches the list if a discount entry matches its id, and in that
                // case setDiscount overwrites this value.
                listBean.setDiscount(10d);
                categoryList.add(listBean);
                goodsCategoryBean.setList(categoryList);
            }
            // Example: top category 5 named Drinks with no children becomes child {5, Drinks}. If
            // a level entry has category_id 5 and discount 8.5, the child takes 8.5 and that
            // entry's id, and group 5 is added with one sub-item.
            initDiscount(goodsCategoryBean.getList(),
                    goodsCategoryBean.getCategory_id(), goodsCategoryBean.getName());
        }

        // Notified once after all groups are built, rather than once per group.
        mAdapter.notifyDataSetChanged();

        // Expands the first group so one set of discounts is visible when the screen opens.
        if (mDiscountList.size() > 0) {
            mAdapter.expand(0);
        }
    }

    /**
     * Appends at most one group to mDiscountList; its sub-items are the goodsCategoryList entries,
     * mutated in place, that matched a discount entry.
     */
    private void initDiscount(List<GoodsCategoryBean.ListBean> goodsCategoryList,
                              int categoryId, String categoryName) {
        // Without level info nothing can match, so no group is added for this category.
        if (mVipCardDetails.getMember_level_info() == null) {
            return;
        }
        List<VipCardDetailBean.MemberLevelInfoBean> memberLevelInfoList =
                mVipCardDetails.getMember_level_info();

        List<GoodsCategoryBean.ListBean> viewsList = new ArrayList<>();
        // Equivalent to viewsList being non-empty; a category with zero matches is left out
        // entirely rather than shown as an empty group.
        boolean isHaveDiscount = false;
        //当前分类
        categoryLoop:
        for (GoodsCategoryBean.ListBean categoryItem : goodsCategoryList) {
            //判断是否有对应折扣
            for (VipCardDetailBean.MemberLevelInfoBean memberLevelInfoBean : memberLevelInfoList) {
                // Levels with no discount list are skipped, so a null does not end the search
                // through the remaining levels.
                if (memberLevelInfoBean.getList() == null) {
                    continue;
                }
                for (VipCardDetailBean.MemberLevelInfoBean.ListBean discountItem : memberLevelInfoBean.getList()) {
                    // Levels are scanned in list order, so when two levels list the same category
                    // id, the earlier level's discount and id are used.
                    if (categoryItem.getCategory_id() == discountItem.getCategory_id()) {
                        categoryItem.setDiscount(discountItem.getDiscount());
                        categoryItem.setDiscountId(discountItem.getId());
                        viewsList.add(categoryItem);
                        isHaveDiscount = true;
                        // first match wins; move on to the next category item
                        continue categoryLoop;
                    }
                }
            }
        }

        if (isHaveDiscount) {
            VipCardDiscountBean bean = new VipCardDiscountBean();
            bean.setCategoryId(categoryId);
            bean.setName(categoryName);
            bean.setSubItems(viewsList);
            mDiscountList.add(bean);
        }
    }

    /**
     * Only the back button is handled; it closes the screen.
     */
    @OnClick({R.id.title_left})
    public void onViewClicked() {
        finish();
    }
}
