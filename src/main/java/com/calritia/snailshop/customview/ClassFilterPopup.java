/*
 * Shows a full-screen drop-down for choosing a product category at two levels: a left list of
 * top-level categories and a right list of their sub-categories. The constructor inflates the
 * layout, wires both RecyclerViews and starts an asynchronous fetch. When the reply arrives on the
 * main thread, a made-up "all categories" row is put at index 0 of the top list, and the right
 * list is filled with the sub-categories of every category. Tapping a row rebuilds or marks the
 * shared sub list and reports a category id through SmallClassClickListener, which must be set
 * before any row is tapped. Both adapters draw their highlight from the two selection index
 * fields, so each change to them is followed by notifyDataSetChanged.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ClassFilterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.snail.common.utils.PopupUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassFilterPopup extends PopupWindow {
    private final Activity mActivity;
    private   View mContentView;
    RecyclerView rvBigClass;
    RecyclerView rvSmallClass;
    private List<ClassFilterBean> mClassFilterBeanList;
    private BigClassAdapter mBigClassAdapter;
    /**
     * Index of the highlighted top-level row. 0 is the "all categories" row that getCategories
     * puts first, so it starts highlighted.
     */
    private int mSlectedPosition=0;
    /**
     * -1 means no sub row is highlighted. SmallClassAdapter compares this with each holder's
     * layout position.
     */
    private int mSmallSlectedPosition=-1;
    /**
     * One list instance shared with mSmallClassAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current contents.
     */
    private List<ClassFilterBean.ListBean> mSmallClassList;
    private SmallClassAdapter mSmallClassAdapter;
    private SmallClassClickListener mListener;
    private ImageView mIvArrow;

    public ClassFilterPopup(Activity context, ImageView ivArrow) {
        mActivity = context;
        mIvArrow = ivArrow;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        mContentView = LayoutInflater.from(context).inflate(R.layout.class_filter_layout, null);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Gives the window a background so that, together with the focusable and outside-touchable
        // flags, a touch outside the popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.ClassFilterPopup);
        // Every dismissal, however triggered, restores the fold-down arrow and full window
        // brightness.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setImageResource(R.drawable.arrow_unfold);
                lighton();
            }
        });
        setContentView(mContentView);

        initView(mContentView);
        mClassFilterBeanList = new ArrayList<>();
        mBigClassAdapter = new BigClassAdapter(mClassFilterBeanList);
        rvBigClass.setLayoutManager(new LinearLayoutManager(mActivity));
        rvBigClass.setAdapter(mBigClassAdapter);
        rvBigClass.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The right list is rebuilt from scratch for each tap on a top-level row.
                mSmallClassList.clear();
                // The highlight moves to the first row of the new sub list, or is cleared for "all".
                mSmallSlectedPosition=position == 0 ? -1 : 0;
                mSlectedPosition = position;
                if (position == 0) {
                    // "all categories" shows the sub classes of every category
                    mListener.onAllOnclick();
                    // Collects every category's sub-categories in order. For example, with A
                    // holding 2 subs, B with a null list and C holding 1, the right list gets 3
                    // rows: A's two, then C's one.
                    for (ClassFilterBean classFilterBean : mClassFilterBeanList) {
                        if (classFilterBean.getList() ==null){
                            continue;
                        }
                        mSmallClassList.addAll(classFilterBean.getList());
                    }
                }else {
                    // first entry stands for the whole selected category
                    ClassFilterBean.ListBean listBean = new ClassFilterBean.ListBean();
                    listBean.setName("全部");
                    // The made-up first row carries the parent's product count and id, so tapping
                    // it reports the whole category through onSmallClassClick.
                    listBean.setProducts_num(mClassFilterBeanList.get(position).getProducts_num());
                    listBean.setCategory_id(mClassFilterBeanList.get(position).getCategory_id());
                    mSmallClassList.add(listBean);
                    if (mClassFilterBeanList.get(position).getList() ==null){ }else {
                        mSmallClassList.addAll(mClassFilterBeanList.get(position).getList());
                    }
                    mListener.onBigClassClick(mClassFilterBeanList.get(position).getCategory_id());
                }
                // Both adapters are refreshed because both selection indexes may have changed.
                mSmallClassAdapter.notifyDataSetChanged();
                mBigClassAdapter.notifyDataSetChanged();
            }
        });
        // The request is asynchronous; its reply is handled in onNextWithCatchError below.
        getCategories();

        mSmallClassList = new ArrayList<>();
        mSmallClassAdapter = new SmallClassAdapter(mSmallClassList);
        rvSmallClass.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSmallClass.setAdapter(mSmallClassAdapter);
        rvSmallClass.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the highlight and the reported id change here; the list contents stay as
                // they are.
                mSmallSlectedPosition = position;
                mListener.onSmallClassClick(mSmallClassList.get(position).getCategory_id());
                mSmallClassAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        // The arrow switches to the fold-up image while the list is open; the dismiss listener
        // switches it back.
        mIvArrow.setImageResource(R.drawable.arrow_pickup);
        PopupUtil.Companion.getInstance().showAsDropDown(this,parent, xoff, yoff);
        super.showAsDropDown(parent, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Dims the whole activity window to 30% opacity.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        mActivity.getWindow().setAttributes(lp);

    }

    /**
     * Restores full window opacity; called from the dismiss listener.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().setAttributes(lp);
    }

    public void initView(View view) {
        rvBigClass = view.findViewById(R.id.rv_bigClass);
        rvSmallClass = view.findViewById(R.id.rv_smallClass);
        // Tapping the v_popup_filter view closes the popup. The isShowing check avoids dismissing
        // a window that is not shown.
        view.findViewById(R.id.v_popup_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Loads the categories of the shop in CustomApp.shopId on an IO thread and handles the result
     * on the main thread.
     */
    public void getCategories() {

        NetApi.getInstance().getCategories(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mActivity) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {

                        super.onNextWithCatchError(baseBean);
                        // Serialises baseBean.getData() back to JSON so Gson can rebuild it as
                        // typed ClassFilterBean objects through the TypeToken.
                        Gson gson = new Gson();
                        String json = gson.toJson(baseBean.getData());
                        List<ClassFilterBean> list = gson.fromJson(json, new TypeToken<List<ClassFilterBean>>() {
                        }.getType());
                        // The "all categories" row has only a name. It lands at index 0, which is
                        // why the top-list click handler treats position 0 as "all".
                        ClassFilterBean bean = new ClassFilterBean();
                        bean.setName("全部分类");
                        mClassFilterBeanList.add(bean);
                        mClassFilterBeanList.addAll(list);
                        mBigClassAdapter.notifyDataSetChanged();
                        // Starts the right list in the same state as tapping "all categories":
                        // every sub-category, with categories that have a null list skipped.
                        for (ClassFilterBean classFilterBean : mClassFilterBeanList) {
                            if (classFilterBean.getList() ==null){
                                continue;
                            }
                            mSmallClassList.addAll(classFilterBean.getList());
                        }
                        mSmallClassAdapter.notifyDataSetChanged();

                    }
                });
    }

    public void setSmallClassClickListener(SmallClassClickListener listener) {
        mListener = listener;
    }

    public interface SmallClassClickListener {
        void onAllOnclick();
        void onBigClassClick(int categoryId);
        void onSmallClassClick(int categoryId);
    }

    public class SmallClassAdapter extends BaseQuickAdapter<ClassFilterBean.ListBean, BaseViewHolder> {

        public SmallClassAdapter(List<ClassFilterBean.ListBean> data) {
            super(R.layout.small_class_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ClassFilterBean.ListBean classFilterBean) {
            // The highlight follows the row position, not the item, so mSmallSlectedPosition must
            // be reset whenever mSmallClassList is refilled.
            int layoutPosition = baseViewHolder.getLayoutPosition();
            if (mSmallSlectedPosition == layoutPosition ) {
                ((ImageView) baseViewHolder.getView(R.id.iv_isSlected)).setSelected(true);
            } else {
                ((ImageView) baseViewHolder.getView(R.id.iv_isSlected)).setSelected(false);
            }
            // Prefixing "" turns the count into text; a null name is shown as the word "null".
            baseViewHolder.setText(R.id.tv_smallClass,""+classFilterBean.getName());
            baseViewHolder.setText(R.id.tv_count,""+classFilterBean.getProducts_num());
        }
    }

    public class BigClassAdapter extends BaseQuickAdapter<ClassFilterBean, BaseViewHolder> {

        public BigClassAdapter(List<ClassFilterBean> data) {
            super(R.layout.big_class_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassFilterBean bean) {
            // Marks the row as selected when its position equals mSlectedPosition, so the layout
            // can draw it differently.
            int layoutPosition = helper.getLayoutPosition();
            if (mSlectedPosition == layoutPosition) {
                ((RelativeLayout) helper.getView(R.id.rl_bigClass)).setSelected(true);
            } else {
                ((RelativeLayout) helper.getView(R.id.rl_bigClass)).setSelected(false);
            }
            helper.setText(R.id.tv_bigClass,""+bean.getName());

        }
    }

    /**
     * Unlike the three-argument overload, this one leaves the arrow image unchanged when showing.
     */
    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this,anchor);
        super.showAsDropDown(anchor);
    }
}
