/*
 * A header that shows brand categories in a three-column grid plus a "more" button. Construction
 * inflates the layout, sets up the grid, hooks the clicks and requests the categories from the
 * server. The result is stored behind an "all" entry with id 0, which starts selected. The grid
 * shows at most three entries; a selected category beyond them is shown on the more button
 * instead. The listener receives the tapped category, or the whole list when more is tapped.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryHeader extends FrameLayout {

    private Context mContext;

    /**
     * This is the only constructor, so the header is built in code rather than inflated from XML.
     */
    public BrandCategoryHeader(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private LinearLayout llRoot;
    private RecyclerView rvCategory;
    private FrameLayout flMore;
    private AppCompatTextView tvMore;
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_brand_category,null);
        addView(view);
        llRoot = view.findViewById(R.id.ll_header_brand_category);
        rvCategory = view.findViewById(R.id.rv_header_brand_category);
        flMore = view.findViewById(R.id.fl_header_brand_category_more);
        tvMore = view.findViewById(R.id.tv_header_brand_category_more);

        initRecycler();
        initEvent();
        // initData runs last because it starts the request whose result fills the adapter set up
        // just before.
        initData();
    }

    private InnerAdapter mAdapter;
    private List<BrandCategoryBean> mCategorys;
    private void initRecycler() {
        // The same list instance goes to the adapter, so showCategory changes it in place and then
        // notifies.
        mCategorys = new ArrayList<>();
        mAdapter = new InnerAdapter(mCategorys);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setLayoutManager(new GridLayoutManager(mContext,3));
        // Turns a 10 dp gap between cells into pixels for the current screen density.
        rvCategory.addItemDecoration(new GridDividerItemDecoration(dip2px(10),Color.TRANSPARENT));
        mAdapter.bindToRecyclerView(rvCategory);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A grid tap clears the more button's selected state and label; the position is
                // always under 3 because only three items are shown.
                tvMore.setSelected(false);
                tvMore.setText("更多");
                mAdapter.setmSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                if(mListener!=null){
                    mListener.itemClick(mCategorys.get(position));
                }
            }
        });
        flMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // Passes the whole list, including the "all" entry and categories not shown in
                    // the grid.
                    mListener.moreClick(mCategorys);
                }
            }
        });
    }

    private void initData() {
        getCategory();
    }

    private Listener mListener;
    public void setListener(Listener listener){
        mListener = listener;
    }



    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Values are treated as dp and applied to the inner root rather than this frame; calls
        // made before the inner layout exists are dropped. On a density of 3, setPadding(10, 0,
        // 10, 0) gives 30 px on each side.
        if(llRoot==null){
            return;
        }
        llRoot.setPadding(dip2px(left),dip2px(top),dip2px(right),dip2px(bottom));
    }

    /**
     * 展示选中状态
     * */
    public void setSelected(BrandCategoryBean category){
        if(category==null||mCategorys==null||mAdapter==null){
            return;
        }
        // Matches by id; an index under 3 highlights the grid cell, while a later index clears the
        // grid with -1 and shows the category's name on the more button. With no match the current
        // state stays as it is.
        for(int i=0;i<mCategorys.size();i++){
            if(category.getId()==mCategorys.get(i).getId()){
                if(i<3){
                    tvMore.setSelected(false);
                    tvMore.setText("更多");
                    mAdapter.setmSelectedPosition(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }else{
                    tvMore.setSelected(true);
                    tvMore.setText(DefaultUtil.getString(category.getName()));
                    mAdapter.setmSelectedPosition(-1);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * 获取品牌分类
     * */
    private void getCategory() {
        NetApi.getInstance().getBrandCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<BrandCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BrandCategoryBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error result leaves the list as it was.
                        if(listBaseEntity.isError()){
                            return;
                        }
                        showCategory(listBaseEntity.getData());
                    }
                });
    }

    /**
     * 展示品牌分类
     * */
    private void showCategory(List<BrandCategoryBean> datas) {
        // The "all" entry with id 0 always comes first; null data leaves it as the only entry, and
        // the selection resets to it.
        mCategorys.clear();
        mCategorys.add(new BrandCategoryBean(0,"全部"));
        if(datas!=null){
            mCategorys.addAll(datas);
        }
        mAdapter.setmSelectedPosition(0);
        mAdapter.notifyDataSetChanged();
    }


    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 监听
     * */
    public interface Listener{
        void itemClick(BrandCategoryBean category);
        void moreClick(List<BrandCategoryBean> categorys);
    }

    private class InnerAdapter extends BaseQuickAdapter<BrandCategoryBean,BaseViewHolder>{

        /**
         * Index of the highlighted grid cell; 0 is the "all" entry and -1 highlights none.
         */
        private int mSelectedPosition;

        InnerAdapter(List<BrandCategoryBean> datas) {
            super(R.layout.item_header_brand_category, datas);
        }

        @Override
        public int getItemCount() {
            // Caps the grid at three items, so a list of five shows only the first three.
            return mData.size()<3?mData.size():3;
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandCategoryBean item) {
            // A cell is selected when its layout position equals mSelectedPosition.
            helper.setText(R.id.tv_item_hbc_name, DefaultUtil.getString(item.getName()))
                    .getView(R.id.tv_item_hbc_name).setSelected(helper.getLayoutPosition()==mSelectedPosition);
        }

        public void setmSelectedPosition(int mSelectedPosition) {
            this.mSelectedPosition = mSelectedPosition;
        }
    }

}
