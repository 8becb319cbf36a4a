/*
 * Shows a full-screen popup for picking a business category in up to three levels. A vertical list
 * holds fixed groups, and each row renders its own three-column grid of sub-items. Tapping a
 * sub-item toggles its selection within that row, then reveals a separate three-column third-level
 * grid and changes the title. Tapping a third-level item, or cancel or the blank area while that
 * grid is visible, hides it and restores the title. Otherwise cancel and the blank area dismiss
 * the popup, as submit always does. All list data is built locally in initBasicData from fixed
 * labels.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.NormalItemBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class ElmBusinessScopePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Backing list of the first-level groups. The adapter holds this same list, so it is cleared
     * and refilled in place and then notified rather than replaced.
     */
    private List<NormalItemBean> mOneTwoItems;
    /**
     * Backing list of the third-level grid, held in place by mThreeAdapter in the same way.
     */
    private List<NormalItemBean.SubBean> mThreeItems;
    private ViewHolder mHolder;
    private HeadAdapter mOneTwoAdapter;
    private SubAdapter mThreeAdapter;
    private ClickListener mListener;
    private View mView;

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Order matters: the holder must bind the views before initRecycler uses them, and
     * initRecycler must create mThreeAdapter before initEvent attaches its click listener.
     */
    public ElmBusinessScopePopup(Activity activity) {
        mView = LayoutInflater.from(activity).inflate(R.layout.pop_elm_business_scope, null);
        mHolder = new ViewHolder(mView);

        initPopup();
        initRecycler(activity);
        initEvent();
    }

    private void initPopup() {
        setContentView(mView);
        // The window fills the screen, so taps around the visible panel land on the blank view
        // vPopElmBs, which onClick treats like cancel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background keeps whatever lies behind the panel visible.
        setBackgroundDrawable(new ColorDrawable(0x0));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    private void initRecycler(Context context) {
        //新建一&二集弹窗
        mOneTwoItems = new ArrayList<>();
        mOneTwoAdapter = new HeadAdapter(mOneTwoItems);
        mHolder.rvPopElmBsOneTwo.setLayoutManager(new LinearLayoutManager(context));
        mOneTwoAdapter.bindToRecyclerView(mHolder.rvPopElmBsOneTwo);

        //新建三级弹窗
        mThreeItems = new ArrayList<>();
        mThreeAdapter = new SubAdapter(mThreeItems);
        // Three cells per row. The decoration spacing is given in dp and converted to pixels for
        // the current screen.
        mHolder.rvPopElmBsThree.setLayoutManager(new GridLayoutManager(context, 3));
        mHolder.rvPopElmBsThree.addItemDecoration(new GridLayoutItemDecoration(
                DensityUtil.dip2px(context, 20),//20dp
                DensityUtil.dip2px(context, 12))//12dp
        );
        mThreeAdapter.bindToRecyclerView(mHolder.rvPopElmBsThree);

        // Runs last, once both adapters are bound, so the notifications it sends reach attached
        // RecyclerViews.
        initBasicData();
    }

    private void initBasicData() {
        {
            //顶部标题
            mHolder.tvPopElmBsTitle.setText("请选择经营分类");
            //分类列表

            //借用这个model
            mOneTwoItems.clear();
            // Four groups are built in order, each with its own sub-item list, and HeadAdapter
            // renders every list as that group's inner grid.
            List<NormalItemBean.SubBean> baseMsgs = new ArrayList<>();
            baseMsgs.add(new NormalItemBean.SubBean("店铺头像", "", 2));
            baseMsgs.add(new NormalItemBean.SubBean("店铺名称", "", 2));
            baseMsgs.add(new NormalItemBean.SubBean("店铺地址", "", 2));
            baseMsgs.add(new NormalItemBean.SubBean("店铺业态", "", 2));
            baseMsgs.add(new NormalItemBean.SubBean("经营范围", "", 2));
            mOneTwoItems.add(new NormalItemBean("基本信息", baseMsgs));
            List<NormalItemBean.SubBean> businessMsgs = new ArrayList<>();
            businessMsgs.add(new NormalItemBean.SubBean("营业时间", "", 2));
            businessMsgs.add(new NormalItemBean.SubBean("是否提供发票", "", 2));
            businessMsgs.add(new NormalItemBean.SubBean("餐盒费", "", 2));
            mOneTwoItems.add(new NormalItemBean("营业信息", businessMsgs));
            List<NormalItemBean.SubBean> sendMsgs = new ArrayList<>();
            sendMsgs.add(new NormalItemBean.SubBean("配送区域", "", 2));
            mOneTwoItems.add(new NormalItemBean("配送信息", sendMsgs));
            List<NormalItemBean.SubBean> linkMsgs = new ArrayList<>();
            linkMsgs.add(new NormalItemBean.SubBean("店铺电话", "", 2));
            linkMsgs.add(new NormalItemBean.SubBean("订单提醒电话", "", 2));
            linkMsgs.add(new NormalItemBean.SubBean("客服电话", "", 2));
            mOneTwoItems.add(new NormalItemBean("联系信息", linkMsgs));

            mOneTwoAdapter.notifyDataSetChanged();

            //clear
            mThreeItems.clear();
            mThreeItems.add(new NormalItemBean.SubBean("店铺头像", "", 2));
            mThreeItems.add(new NormalItemBean.SubBean("店铺名称", "", 2));
            mThreeItems.add(new NormalItemBean.SubBean("店铺地址", "", 2));
            mThreeItems.add(new NormalItemBean.SubBean("店铺业态", "", 2));
            mThreeItems.add(new NormalItemBean.SubBean("经营范围", "", 2));
            mThreeAdapter.notifyDataSetChanged();
        }
    }

    private void initEvent() {
        mHolder.vPopElmBs.setOnClickListener(this);
        mHolder.flPopElmBsCancel.setOnClickListener(this);
        mHolder.tvPopElmBsSubmit.setOnClickListener(this);
        // Picking any third-level item only steps back: the grid is hidden and the first-level
        // title restored. No selection flag is set on the item.
        mThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mHolder.tvPopElmBsTitle.setText("请选择经营分类");
                mHolder.rvPopElmBsThree.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and the blank area share one branch through case fall-through. The back step
            // comes first. While the third-level grid is showing, a tap hides it and restores the
            // title, and only a tap with the grid hidden dismisses.
            case R.id.fl_pop_elm_bs_cancel://取消按钮
            case R.id.v_pop_elm_bs: {//空白处
                if (mHolder.rvPopElmBsThree.getVisibility() == View.VISIBLE) {
                    mHolder.tvPopElmBsTitle.setText("请选择经营分类");
                    mHolder.rvPopElmBsThree.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
            break;

            // Submit closes the popup directly, whichever level is showing.
            case R.id.tv_pop_elm_bs_submit: {//确定按钮
                {
                    dismiss();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * 适配器用于一集数据和二级分类
     */
    private class HeadAdapter extends BaseQuickAdapter<NormalItemBean, BaseViewHolder> {

        /**
         * One decoration instance is shared by every row's inner grid. It is created on the first
         * convert, where mContext is available for the dp-to-pixel conversion.
         */
        private GridLayoutItemDecoration mItemDecoration;

        HeadAdapter(List<NormalItemBean> items) {
            super(R.layout.item_pop_elm_business_scope, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, NormalItemBean item) {
            if (mItemDecoration == null) {
                mItemDecoration = new GridLayoutItemDecoration(
                        DensityUtil.dip2px(mContext, 20),//20dp
                        DensityUtil.dip2px(mContext, 12));//12dp
            }
            helper.setText(R.id.tv_item_pop_elm_bs_title, DefaultUtil.getString(item.getTitle()));
            // Each row owns a nested RecyclerView that gets a new adapter on every convert,
            // including when a recycled row view is reused for another group.
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_item_pop_elm_bs_sub);
            initSubs(recyclerView, item.getSubs());
        }

        private void initSubs(RecyclerView recyclerView, List<NormalItemBean.SubBean> subs) {
            // A group with a null or empty sub-item list hides its grid, and the early return
            // skips adapter setup entirely.
            if (subs == null || subs.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            //显示
            recyclerView.setVisibility(View.VISIBLE);
            //adapter
            SubAdapter subAdapter = new SubAdapter(subs);
            //recycler
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Rows are recycled, so without this check each rebind would add the decoration again
            // and the spacing would keep growing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(mItemDecoration);
            }
            subAdapter.bindToRecyclerView(recyclerView);

            //设置点击
            subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // subs is the group's own list, so the selection flags live on the data and
                    // survive the new adapter made at the next rebind. Selection is single-choice
                    // per row. With item 0 selected, tapping item 2 clears all flags and sets item
                    // 2; tapping item 2 again just clears it, leaving none selected.
                    NormalItemBean.SubBean bean = subs.get(position);
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    } else {
                        for (NormalItemBean.SubBean item : subs) {
                            item.setSelected(false);
                        }
                        bean.setSelected(true);
                    }
                    // Redraws the whole row so the previously selected cell is updated as well.
                    adapter.notifyDataSetChanged();

                    // Any tap, select or deselect, moves on to the third level.
                    mHolder.tvPopElmBsTitle.setText("请选择三级分类");
                    mHolder.rvPopElmBsThree.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 适配器用于三级数据
     */
    private class SubAdapter extends BaseQuickAdapter<NormalItemBean.SubBean, BaseViewHolder> {

        SubAdapter(List<NormalItemBean.SubBean> items) {
            super(R.layout.item_pop_elm_business_scope_sub, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, NormalItemBean.SubBean item) {
            helper.setText(R.id.tv_item_pop_elm_bs_sub, DefaultUtil.getString(item.getName()));
            // Setting the view's selected state from the bean on every bind keeps recycled cells
            // from showing a stale selection.
            helper.getView(R.id.tv_item_pop_elm_bs_sub).setSelected(item.isSelected());
        }
    }

    /**
     * 视图持有者
     */
    static class ViewHolder {
        @BindView(R.id.v_pop_elm_bs)
        View vPopElmBs;
        @BindView(R.id.tv_pop_elm_bs_title)
        TextView tvPopElmBsTitle;
        @BindView(R.id.fl_pop_elm_bs_cancel)
        FrameLayout flPopElmBsCancel;
        @BindView(R.id.rv_pop_elm_bs_one_two)
        RecyclerView rvPopElmBsOneTwo;
        @BindView(R.id.tv_pop_elm_bs_submit)
        TextView tvPopElmBsSubmit;
        @BindView(R.id.rv_pop_elm_bs_three)
        RecyclerView rvPopElmBsThree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Hands this window and its anchor to PopupUtil before the standard drop-down display
        // runs.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }

    /**
     * Callback for the submit action, carrying results as a list of string maps.
     */
    public interface ClickListener {
        /**
         * 确定按钮
         */
        void confirmClick(List<Map<String, String>> results);
    }
}
