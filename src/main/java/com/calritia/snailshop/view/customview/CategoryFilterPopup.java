/*
 * Shows a full-screen, focusable popup with a two-column category picker: a left list of top-level
 * categories and a right list of the selected category's children. On construction it inflates and
 * binds the layout, gives each adapter a shared backing list, and requests the shop's categories.
 * It reshapes the reply so a synthetic entry with id 0 leads the left list, and every category's
 * child list starts with an "all" entry. Picking a left row refills the right list and selects its
 * first entry. Every selection, including the automatic one after loading, is reported to the
 * listener, and picking a right row also closes the popup.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterPopup extends PopupWindow {

    private Context mContext;

    private BigCategoryAdapter mBigAdapter;

    private SmallCategoryAdapter mSmallAdapter;

    /**
     * Shared with mBigAdapter as its data list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<GoodsCategoryBean> mBigCategory;

    /**
     * Shared the same way with mSmallAdapter; it holds the child list of whichever left row is
     * selected.
     */
    private List<GoodsCategoryBean.ListBean> mSmallCategory;

    private OnItemClickListener onItemClickListener;

    @BindView(R.id.rv_popup_category_big)
    RecyclerView rvPopupCategoryBig;
    @BindView(R.id.rv_popup_category_small)
    RecyclerView rvPopupCategorySmall;
    // 当前选中的大分类名字
    private String mBigCategoryName;

    public CategoryFilterPopup(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.ClassFilterPopup);
        // Runs on every dismissal, whether from an outside touch, a click on the filter view or a
        // right-row pick.
        setOnDismissListener(() -> {
            if (null != onItemClickListener) {
                onItemClickListener.onDismiss();
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.popup_category_filter, null);
        // Fills rvPopupCategoryBig and rvPopupCategorySmall from the inflated view; initView
        // dereferences them, so this must run before it.
        ButterKnife.bind(this, view);
        setContentView(view);

        initView();
    }

    /**
     * The adapters and click handlers must exist before initData starts the request whose result
     * is written into their lists.
     */
    private void initView() {
        initRecycler();
        initEvent();
        initData();
    }

    private void initRecycler() {
        mBigCategory = new ArrayList<>();
        mBigAdapter = new BigCategoryAdapter(mBigCategory);
        rvPopupCategoryBig.setLayoutManager(new LinearLayoutManager(mContext));
        mBigAdapter.bindToRecyclerView(rvPopupCategoryBig);

        mSmallCategory = new ArrayList<>();
        mSmallAdapter = new SmallCategoryAdapter(mSmallCategory);
        rvPopupCategorySmall.setLayoutManager(new LinearLayoutManager(mContext));
        mSmallAdapter.bindToRecyclerView(rvPopupCategorySmall);
    }

    private void initEvent() {
        mBigAdapter.setOnItemClickListener((adapter, view, position)
                -> selectBigCategory(position));

        // The selection is reported before dismiss, so the listener receives onCategorySelected
        // ahead of onDismiss.
        mSmallAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectSmallCategory(position);
            dismiss();
        });
    }

    private void initData() {
        getCategory();
    }

    /**
     * Public so callers can reload; each successful reply replaces both lists and resets the
     * selection to the first rows.
     */
    public void getCategory() {
        NetApi.getInstance()
                .getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle((Lifecycleable) mContext))
                .filter(new Predicate<BaseEntity<List<GoodsCategoryBean>>>() {
                    @Override
                    public boolean test(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) throws Exception {
                        // Replies with a nonzero code are dropped here, so showCategory is not
                        // called and the lists keep their previous contents.
                        return listBaseEntity.getCode() == 0;
                    }
                })
                .map(new Function<BaseEntity<List<GoodsCategoryBean>>, BaseEntity<List<GoodsCategoryBean>>>() {
                    @Override
                    public BaseEntity<List<GoodsCategoryBean>> apply(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) throws Exception {
                        // A null list becomes empty so the synthetic entry can still be inserted,
                        // which keeps at least one left row.
                        if (null == listBaseEntity.getData()) {
                            listBaseEntity.setData(new ArrayList<>());
                        }
                        List<GoodsCategoryBean> data = listBaseEntity.getData();
                        GoodsCategoryBean allBean = new GoodsCategoryBean(0, "全部分类");
                        data.add(0, allBean);
                        int allCount = 0; // 记录商品总数
                        // allBean sits at index 0, so it is handled first and its own "all" child
                        // is placed at index 0 of its list before other categories append; get(0)
                        // below relies on that. Example: A (id 5, 3 products, no children) and B
                        // (id 7, 4 products, children x, y) give the synthetic list [all, A(5,3),
                        // x, y], A the list [all(5,3)] and B the list [all(7,4), x, y].
                        for (GoodsCategoryBean bean : data) {
                            if (null == bean.getList()) {
                                bean.setList(new ArrayList<>());
                            }
                            allCount += bean.getProducts_num();
                            // A leaf category (nonzero id, no children) is copied into the
                            // synthetic list as one child carrying its own id and count; a
                            // category with children contributes those children instead.
                            if (bean.getCategory_id() != 0 && bean.getList().size() == 0) {
                                allBean.getList().add(new GoodsCategoryBean.ListBean(bean.getCategory_id(), bean.getName(), bean.getProducts_num()));
                            } else {
                                allBean.getList().addAll(bean.getList());
                            }
                            // Makes every child list non-empty, so selectBigCategory can always
                            // select index 0.
                            bean.getList().add(0, new GoodsCategoryBean.ListBean(bean.getCategory_id(), "全部", bean.getProducts_num()));
                        }
                        // Overwrites the count on the synthetic list's leading "all" entry with
                        // the product counts summed in the loop.
                        allBean.getList().get(0).setProducts_num(allCount);
                        return listBaseEntity;
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                        showCategory(listBaseEntity.getData());
                    }
                });
    }

    /*显示分类，并选中第一个一级分类*/
    private void showCategory(List<GoodsCategoryBean> goodsCategoryBeans) {
        mBigCategory.clear();
        mBigCategory.addAll(goodsCategoryBeans);
        // After the map step the list always contains the synthetic entry, so index 0 exists.
        selectBigCategory(0);
    }

    /*选中一级分类，通知adapter刷新*/
    private void selectBigCategory(int position) {
        // Callers pass either 0 after loading or a clicked adapter position, so position is within
        // mBigCategory.
        mBigCategoryName = mBigCategory.get(position).getName();
        mBigAdapter.setSelectedPosition(position);
        mBigAdapter.notifyDataSetChanged();

        mSmallCategory.clear();
        mSmallCategory.addAll(mBigCategory.get(position).getList());
        // Selecting a left row therefore also reports its first child, the "all" entry that
        // carries the parent's id, to the listener.
        selectSmallCategory(0);
    }

    /*选中二级分类，通知adapter刷新*/
    private void selectSmallCategory(int position) {
        mSmallAdapter.setSelectedPosition(position);
        mSmallAdapter.notifyDataSetChanged();

        rvPopupCategorySmall.smoothScrollBy(0, 0);
        if (null != onItemClickListener) {
            // For the first child the small name is replaced by the big category's name, so
            // choosing "all" under B reports B as both names; level is always passed as 0.
            GoodsCategoryBean.ListBean listBean = mSmallCategory.get(position);
            onItemClickListener.onCategorySelected(
                    listBean.getCategory_id(),
                    0,
                    mBigCategoryName,
                    position == 0 ? mBigCategoryName : listBean.getName()
            );
        }
    }

    public void setShowNumber(boolean isShowNumber) {
        if (null != mSmallAdapter) {
            mSmallAdapter.setShowNumber(isShowNumber);
            mSmallAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.v_popup_filter)
    public void onViewClicked() {
        // A click on the filter view closes the popup only when it is currently showing.
        if (isShowing()) {
            dismiss();
        }
    }

    public CategoryFilterPopup setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);

        super.showAsDropDown(anchor);
    }

    private static class BigCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

        /**
         * Each row compares this with its layout position in convert, so every change needs the
         * notifyDataSetChanged that follows it to redraw all rows.
         */
        private int mSelectedPosition;

        BigCategoryAdapter(List<GoodsCategoryBean> data) {
            super(R.layout.item_popup_category_big, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
            helper.setText(R.id.tv_item_popup_big_category_name, DefaultUtil.getString(item.getName()))
                    .setBackgroundRes(R.id.ll_item_popup_big_category, getBackgroundRes(helper.getLayoutPosition()))
                    .setGone(R.id.line_item_popup_big_category, mSelectedPosition == helper.getLayoutPosition())
                    .getView(R.id.tv_item_popup_big_category_name)
                    .setSelected(mSelectedPosition == helper.getLayoutPosition());

        }

        /**
         * The background depends on where the row sits relative to the selected row. With row 2
         * selected, row 2 gets white, row 3 top-right rounded, row 1 bottom-right rounded, row 0
         * top-right rounded and the rest color_F8. With row 1 selected, row 0 gets the
         * right-rounded shape, which needs the check below to stay ahead of the plain position-0
         * check.
         */
        private int getBackgroundRes(int position) {
            if (mSelectedPosition == position) {
                return R.color.white;
            }
            if (position == mSelectedPosition + 1) {
                return R.drawable.shape_top_right_cir_10_f8;
            }
            if (position == 0 && position == mSelectedPosition - 1) {
                return R.drawable.shape_right_cir_10_f8;
            }
            // 第一项始终使用右上圆角
            if (position == 0) {
                return R.drawable.shape_top_right_cir_10_f8;
            }
            if (position != 0 && position == mSelectedPosition - 1) {
                return R.drawable.shape_bottom_right_cir_10_f8;
            }
            return R.color.color_F8;
        }

        void setSelectedPosition(int position) {
            mSelectedPosition = position;
        }
    }

    private static class SmallCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean.ListBean, BaseViewHolder> {

        private int mSelectedPosition;

        /**
         * Starts true; setShowNumber changes it, and the popup then redraws every row.
         */
        private boolean isShowNumber = true;

        SmallCategoryAdapter(List<GoodsCategoryBean.ListBean> data) {
            super(R.layout.item_popup_category_small, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsCategoryBean.ListBean item) {
            // The count view's visibility follows isShowNumber, and the row container is marked
            // selected when its position matches mSelectedPosition.
            helper.setText(R.id.tv_item_popup_small_category_name, DefaultUtil.getString(item.getName()))
                    .setText(R.id.tv_item_popup_small_category_num, NumberUtils.saveInt(item.getProducts_num()))
                    .setGone(R.id.tv_item_popup_small_category_num, isShowNumber)
                    .getView(R.id.ll_item_popup_small_category)
                    .setSelected(mSelectedPosition == helper.getLayoutPosition());
        }

        void setSelectedPosition(int position) {
            mSelectedPosition = position;
        }

        public void setShowNumber(boolean showNumber) {
            isShowNumber = showNumber;
        }
    }

    public interface OnItemClickListener {
        /**
         * 分类item被点击事件
         *
         * @param smallId   小分类ID
         * @param level     分类等级
         * @param bigName   大分类名字
         * @param smallName 小分类名字
         */
        void onCategorySelected(int smallId, int level, String bigName, String smallName);

        /**
         * Called from the popup's dismiss listener; after a right-row tap it comes after that
         * tap's onCategorySelected.
         */
        void onDismiss();
    }
}
