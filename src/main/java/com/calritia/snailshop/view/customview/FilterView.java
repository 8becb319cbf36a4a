/*
 * Shows a centred popup list of strings in which the user picks one row, or toggles several, and
 * then confirms. The constructor inflates the layout, sizes the window and wires the confirm and
 * cancel buttons. setData then supplies the list, builds the inner adapter and sizes the
 * multi-mode array. Row taps update the shared selection state and redraw. Confirm passes the
 * chosen 1-based positions to the listener and dismisses. showPopupWindow dims the activity, and
 * the dismiss listener restores it.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;
import com.calritia.snailshop.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends PopupWindow {
    public static final int SINGLE_MODE = 1;
    public static final int MULTI_MODE = 2;
    private View mView;
    private Context mContent;
    private int mChoseMode = SINGLE_MODE;
    private RecyclerView mRecycler;
    private List<String> mScreenList;
    /**
     * Selected row in single mode, stored as position + 1, so 0 means nothing is chosen.
     */
    private int mChosePos;
    /**
     * In multi mode, slot i holds i + 1 while row i is selected and 0 otherwise; each setData
     * replaces it with an all-zero array of the list's size.
     */
    private int[] mChosePosArray;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvTitle;
    private OnMyItemClickListener listener;
    public interface OnMyItemClickListener {
        void onConfirmClick(List<Integer> pos);
    }

    public FilterView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_pay_way, null);
        mContent = context;
        initView(context);
        initEvent();
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Width is the screen width less 40 dp, capped at 2000 px below; for example, 1080 px at
        // density 3 gives 1080 - 120 = 960.
        int width = (int) (ScreenUtils.getScreen_w(mContent) - 40 * ScreenUtils.getDensity(mContent));
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(width>2000?2000:width);
        //设置 为自适应高度
        this.setHeight(-2);

        this.setFocusable(false);

        this.setOutsideTouchable(false);
        this.update();
        this.setAnimationStyle(R.style.AnimationPopup);

        // popupWindow消失的时候回复背景颜色
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from confirm, cancel or a second
                // showPopupWindow call, and undoes the 0.7 dimming applied on show.
                WindowManager.LayoutParams params = context.getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);

            }
        });

    }

    public void setChoseMode(int mode) {
        mChoseMode = mode;
    }

    public void setData(List<String> results) {
        new ArrayList<>();
        // Null or empty input returns early and keeps the previous list, adapter and selections.
        if(results == null || results.size()==0) {
            return;
        }
        mScreenList = results;
        mChosePosArray =new int[results.size()];
        mScreenAdapter = new ScreenAdapter(mContent, mScreenList);
        mRecycler.setAdapter(mScreenAdapter);
        mScreenAdapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> pos = new ArrayList<>();
                // Single mode always sends one entry, 0 if no row was chosen; multi mode sends the
                // stored values in row order, so rows 0 and 2 give [1, 3].
                if (mChoseMode == SINGLE_MODE) {
                    pos.add(mChosePos);
                } else {
                    for (int i = 0; i < mChosePosArray.length; i++) {
                        if (mChosePosArray[i] != 0) {
                            pos.add(mChosePosArray[i]);
                        }
                    }
                }
                listener.onConfirmClick(pos);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView(Activity activity) {
        mRecycler = mView.findViewById(R.id.recycler_payWay);
        tvConfirm = mView.findViewById(R.id.tv_popupPay_confirm);
        tvCancel = mView.findViewById(R.id.tv_popupPay_cancel);
        tvTitle = mView.findViewById(R.id.tv_popupPay_title);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = mRecycler.getLayoutParams();
        // For example, a 1920 px display gives a 640 px list, which scrolls when the rows need
        // more.
        params.height = height/3;
        mRecycler.setLayoutParams(params);
    }

    // 显示popupWindow，居中显示；已显示时则关闭
    public void showPopupWindow(View parent, final Activity activity) {
        // Works as a toggle: a call while the popup is showing only dismisses it.
        if (!isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            dismiss();
            return;
        }
        // 改变背景颜色
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);

    }
    /**
     * Takes a 0-based position and stores it 1-based to match mChosePos; the redraw waits until
     * setData has built the adapter.
     */
    public void setChosePos(int pos) {
        mChosePos = pos+1;
        if(mScreenAdapter != null) {
            mScreenAdapter.notifyDataSetChanged();
        }
    }

    public ScreenAdapter mScreenAdapter;

    public void setOnMyItemClickListener (OnMyItemClickListener listener) {
        this.listener = listener;
    }

    private class ScreenAdapter extends BaseRecycleAdapter<String> {

        private List<String> mList;

        public ScreenAdapter(Context context, List<String> list) {
            super(context, list);
            mList = list;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final int position) {

            // Each row is first reset to the unchosen image, because a recycled holder may still
            // show another row's mark.
            holder
                    .setDrawable(R.id.iv_popupPay_choose,
                            mContent.getResources().getDrawable(R.drawable.un_choose_card));
            if(mChoseMode == SINGLE_MODE){
                if (mChosePos == position + 1) {
                    holder.
                            setDrawable(R.id.iv_popupPay_choose,
                                    mContent.getResources().getDrawable(R.drawable.choose_card));
                }
            }else if(mChoseMode == MULTI_MODE) {
                if (mChosePosArray[position] == position + 1) {
                    holder.
                            setDrawable(R.id.iv_popupPay_choose,
                                    mContent.getResources().getDrawable(R.drawable.choose_card));
                }
            }

            holder.setText(R.id.tv_popupPay_name,mList.get(position));
            holder.getView(R.id.ll_popupPay_choose).setOnClickListener(v -> {
                setChosePosition(position);
            });
            // Hides the divider under the last row; the else branch restores it on holders that
            // were recycled from the last row.
            if (position == mScreenList.size() - 1) {
                holder.getView(R.id.view_popupPay_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_popupPay_line).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_popup_pay_way;
        }

        public void setChosePosition(int position) {
            // Multi mode toggles the row's slot between position + 1 and 0; single mode replaces
            // the choice, so tapping the chosen row again keeps it.
            if (mChoseMode == MULTI_MODE) {
                if (mChosePosArray[position] == 0) {
                    mChosePosArray[position] = position + 1;
                } else {
                    mChosePosArray[position] = 0;
                }
            }else if (mChoseMode == SINGLE_MODE){
                mChosePos = position+1;
            }
            // Redraws all rows, since in single mode the row chosen before must lose its mark.
            notifyDataSetChanged();

        }


    }
}
