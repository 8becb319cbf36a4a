/*
 * Displays a full-width drop-down list of categories in which only one entry is marked selected at
 * a time, and passes the chosen category id to a listener. showPopupWindow toggles the popup and
 * dims the host Activity's window to 0.7 alpha while it is open; the dismiss listener sets it back
 * to 1. Category data comes in through setCategoryList into the list instance the adapter already
 * holds.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;

import java.util.ArrayList;
import java.util.List;

public class MallProductsCategoryPopup extends PopupWindow {

    /**
     * Filled by ButterKnife.bind in the constructor, which must happen before initView uses it.
     */
    @BindView(R.id.rv_bigClass)
    RecyclerView rvBigClass;
    private Context mContext;
    private View mView;
    private MallProductCategoryItemClick mListener;
    private MallProductsCategoryAdapter mAdapter;
    private List<CategoryBean> mList;

    public MallProductsCategoryPopup(final Activity context) {
        super();
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (mLayoutInflater == null) return;
        this.mView = mLayoutInflater.inflate(R.layout.layout_mall_product_category, null);
        // Binding has to happen before initView, which sets up rvBigClass.
        ButterKnife.bind(this, this.mView);
        // Set before initPopup, which reads mContext for its screen measurements.
        mContext = context;
        initPopup(context);
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        rvBigClass.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter = new MallProductsCategoryAdapter(mList);
        rvBigClass.setAdapter(mAdapter);
    }

    private void initPopup(final Activity context) {
        ScreenUtils.getScreen_w(mContext);
        ScreenUtils.getDensity(mContext);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        this.setOutsideTouchable(true);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.ClassFilterPopup);

        // Every dismissal, including one from an outside touch, restores the window alpha that
        // showPopupWindow lowered.
        this.setOnDismissListener(new OnDismissListener() {

            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     *
     */
    public void showPopupWindow(View parent, Activity context) {
        // Calling this while the popup is open closes it and returns without dimming. Otherwise it
        // shows the popup and then sets the window alpha to 0.7.
        if (!isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Shows a toast saying the categories are still loading instead of opening the popup when
        // the list does not exist.
        if(mList == null){
            ToasUtils.toastShort(mContext,"分类数据请求中...");
            return;
        }
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setOnCategoryClick(MallProductCategoryItemClick listener){
        mListener = listener;
    }

    /**
     * Replaces the contents of the same list the adapter holds rather than swapping in a new list,
     * so notifyDataSetChanged sees the new data. Any previous selection is dropped with the old
     * entries.
     */
    public void setCategoryList(List<CategoryBean> list){
        if(mList == null)
            return;
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public class MallProductsCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        public MallProductsCategoryAdapter(List<CategoryBean> data) {
            super(R.layout.item_mall_product_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CategoryBean item) {
            helper.setText(R.id.tv_mall_product_category_name, item.getName());
            View view = helper.getView(R.id.iv_mall_product_category_chose);
            view.setSelected(item.isSelected());
            helper.getView(R.id.cons_mall_product_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every category's flag before marking the tapped one, which keeps the
                    // selection to a single category.
                    for(CategoryBean categoryBean : mList)
                        categoryBean.setSelected(false);
                    item.setSelected(true);
                    MallProductsCategoryAdapter.this.notifyDataSetChanged();
                    // Reports the tapped category's id after the list has been redrawn.
                    mListener.onItemClick(item.getCategory_id());
                }
            });
        }
    }

    public interface MallProductCategoryItemClick{
        void onItemClick(int category_id);
    }
}
