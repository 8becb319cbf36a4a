/*
 * Full-screen drop-down popup that lists plain strings, colors the selected row and closes after a
 * choice. The constructor inflates and binds the layout. initView builds the list, with a divider
 * that includes one after the last row. setData replaces the contents and chooses which row is
 * highlighted. A tap reports the position and string, moves the highlight and dismisses, and a
 * dismissal by any route reports onDismiss. setShowCenter and setShowBottomCorners toggle adapter
 * flags that are read as rows bind.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterPopup extends PopupWindow {
    @BindView(R.id.rv_popup_single_filter)
    RecyclerView rvPopupSingleFilter;
    private Context mContext;
    private List<String> mData;
    private SingleFilterAdapter mAdapter;
    private int mCurrentPosition;
    private OnItemClickListener onItemClickListener;
    /**
     * A color resource id rather than a color value, resolved through ContextCompat.getColor at
     * bind time; it defaults to R.color.color_theme.
     */
    private int mColor;

    public SingleFilterPopup(Context context) {
        this(context, R.color.color_theme);
    }

    public SingleFilterPopup(Context context, int color) {
        mContext = context;
        mColor = color;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A transparent background so that only the inflated layout shows.
        setAnimationStyle(R.style.ClassFilterPopup);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onItemClickListener != null)
                    onItemClickListener.onDismiss();
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.popup_single_filter, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
    }


    private void initView() {
        // 显示数据
        mData = new ArrayList<>();
        mAdapter = new SingleFilterAdapter(mData);
        rvPopupSingleFilter.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvPopupSingleFilter.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .colorResId(R.color.dark_gray)
                        .sizeResId(R.dimen.view_height)
                        .showLastDivider()
                        .build());
        rvPopupSingleFilter.setAdapter(mAdapter);
        initEvent();
    }

    /**
     * 加载按钮事件
     */
    private void initEvent() {
        // 设置条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position, (String) adapter.getData().get(position));
            mCurrentPosition = position;
            mAdapter.notifyDataSetChanged();
            if (isShowing()) dismiss();
        });
    }

    public SingleFilterPopup setData(List<String> data) {
        // Highlights the first row by default.
        return setData(data, 0);
    }

    public SingleFilterPopup setData(List<String> data, int position) {
        if (mData == null) return this;
        // The position is not checked against the data. For example, with 3 items a position of 5
        // or -1 matches no row, so nothing is highlighted.
        mCurrentPosition = position;
        mData.clear();
        // Copies into the shared list instance the adapter holds; a null list throws
        // NullPointerException from addAll.
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        return this;
    }


    public SingleFilterPopup setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @OnClick({R.id.fl_popup_single_filter, R.id.v_popup_single_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_popup_single_filter || view.getId() == R.id.v_popup_single_filter) {
            if (isShowing()) dismiss();
        }
    }

    private class SingleFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private boolean isShowInCenter = false;
        private boolean isShowBottomCorners = false;

        public SingleFilterAdapter(List<String> data) {
            super(R.layout.item_popup_single_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            //名字
            TextView tvName = helper.getView(R.id.tv_item_popup_single_filter_name);
            tvName.setText(item);
            // The selected row uses mColor and every other row uses color_33.
            tvName.setTextColor(helper.getLayoutPosition() == mCurrentPosition ? ContextCompat.getColor(mContext, mColor) : ContextCompat.getColor(mContext, R.color.color_33));

            tvName.setGravity(isShowInCenter ? Gravity.CENTER : Gravity.START);
            // Only the last row gets the rounded-bottom drawable, and only with the flag on. For
            // example, with 4 items that is adapter position 3; all other rows are plain white.
            helper.itemView.setBackgroundResource(helper.getAdapterPosition()==getItemCount()-1 && isShowBottomCorners ? R.drawable.shape_bottom_corners_white_10 : R.color.white);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String itemName);

        void onDismiss();
    }

    /**
     * Supplies empty implementations, so a caller can override just onItemClick or just onDismiss.
     */
    public static abstract class OnItemClickListenerEx implements OnItemClickListener{
        public OnItemClickListenerEx() {
        }

        @Override
        public void onItemClick(int position, String itemName) {}

        @Override
        public void onDismiss(){};
    }

    /**
     * There is no notify here, so rows already bound keep their old gravity until they are
     * rebound, for example by the next setData.
     */
    public void setShowCenter(boolean showInCenter) {
        if (mAdapter != null) {
            mAdapter.isShowInCenter = showInCenter;
        }
    }

    /**
     * As with setShowCenter, this takes effect only for rows bound after the call.
     */
    public void setShowBottomCorners(boolean showBottomCorners) {
        if (mAdapter != null) {
            mAdapter.isShowBottomCorners = showBottomCorners;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Passes the popup and anchor to PopupUtil before the standard drop-down show.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }
}
