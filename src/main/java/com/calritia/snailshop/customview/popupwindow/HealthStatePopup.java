package com.calritia.snailshop.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-select popup: a three-column grid of names with selection marks, plus a free-text
 * description. initData fills mList with one ChooseBean per name, preselecting the name "正常". If
 * the choose string has a colon, the part before it decides the selection again and the part after
 * fills the text field. Tapping a grid row toggles that entry. Confirm joins the selected names
 * with "、" and passes them with the description to the listener, or shows a toast if nothing is
 * selected. initData must run before the popup is shown, because it creates the adapter.
 */
public class HealthStatePopup extends PopupWindow {

    private Context mContext;

    private View mView;
    private HealthStatePopupAdapter mAdapter;
  TextView mTitle;
  RecyclerView mRecycler;
  EditText mEd;
  TextView mConfirm;
  TextView mCancel;


  /**
   * Needed before confirm is pressed with at least one selection, since that path calls it
   * directly.
   */
  private OnMyItemClickListener listener;

    public interface OnMyItemClickListener {
        void onConfirmClick(String selected,String desc);
    }

    public HealthStatePopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_health_state, null);
        this.mContext = context;

        initPopup(context);
        initView();
        initEvent();
    }

    private void initPopup(final Activity context) {
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mView);
        // Full display width, capped at 2000.
        this.setWidth(w>2000?2000:w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPopup);
        /*
         * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
         */
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initView() {
        mTitle = mView.findViewById(R.id.tv_healthState_title);
        mRecycler = mView.findViewById(R.id.recycler_healthState);
        mEd = mView.findViewById(R.id.ed_healthState);
        mConfirm = mView.findViewById(R.id.tv_healthState_confirm);
        mCancel = mView.findViewById(R.id.tv_healthState_cancel);

        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Created once and then cleared and refilled by initData; the adapter holds this same
        // list, so its toggles are what the confirm handler reads.
        mList = new ArrayList<>();
    }

    private void initEvent() {
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String desc = mEd.getText().toString();

                StringBuilder sb = new StringBuilder();
                ChooseBean chooseBean;
                for (int i = 0; i < mList.size(); i++) {
                    chooseBean = mList.get(i);
                    if(chooseBean.isChoose){
                        // Each selected name is prefixed with "、", so substring(1) below drops
                        // only the first; selecting A and B builds "、A、B" and sends "A、B".
                        sb.append("、").append(chooseBean.name);
                    }
                }

                // Empty means no entry was selected; a blank description on its own is allowed.
                if (TextUtils.isEmpty(sb)) {
                    ToastUtils.showSingleToast("请至少选择一种健康状况");
                    return;
                }
                listener.onConfirmClick( sb.substring(1),desc);
                HealthStatePopup.this.dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthStatePopup.this.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        // Adds a fixed suffix to the caller's title.
        mTitle.setText(String.format("%s(多选)", title));
    }

    private class ChooseBean{
         String name;
         boolean isChoose;

         public ChooseBean() {
        }

         public ChooseBean(String name, boolean isChoose) {
            this.name = name;
            this.isChoose = isChoose;
        }
    }

    private List<ChooseBean> mList;

    public void initData(List<String> list, String choose) {
        mEd.setText("");
        mList.clear();
        ChooseBean chooseBean ;
        for (String name:list){
            // Only the entry equal to "正常" starts selected; all others start cleared.
            chooseBean= new ChooseBean(name,"正常".equals(name));
            mList.add(chooseBean);
        }

        // A new adapter is built on each initData call, over the shared mList.
        mAdapter = new HealthStatePopupAdapter(mContext, mList);
        mRecycler.setAdapter(mAdapter);

        if (!TextUtils.isEmpty(choose)&&choose.contains(":")) {
            // 保留空的描述部分，使strings总有两项
            String[] strings = choose.split(":", -1);
            for (int i = 0;i< mList.size();i++){
                // Matching is by substring: with choose "A、B:tired" every name found inside "A、B"
                // becomes selected and "tired" fills the text field.
                mList.get(i).isChoose = strings[0].contains(mList.get(i).name);
            }
            mAdapter.notifyDataSetChanged();
            // An empty description leaves the field as cleared at the start of initData.
            if(!TextUtils.isEmpty(strings[1])){
                mEd.setText(strings[1]);
            }
        }

    }

    private class HealthStatePopupAdapter extends BaseRecycleAdapter<ChooseBean> {
        /**
         * The same list instance passed to the base class, read here by position.
         */
        private List<ChooseBean> mList;

        public HealthStatePopupAdapter(Context context, List<ChooseBean> list) {
            super(context, list);
            this.mList = list;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_health_state_popup;
        }

        @Override
        protected void bindData(BaseViewHolder holder, int position) {
            ChooseBean bean = mList.get(position);

            holder.getView(R.id.iv_healthState_choose).setSelected(bean.isChoose);
            holder.setText(R.id.tv_healthState_name, DefaultUtil.getString(bean.name));

            holder.getView(R.id.ll_healthState_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's own flag and redraws the whole grid, so the selection mark
                    // follows the toggle at once.
                    bean.isChoose = !bean.isChoose;
                    notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, final Activity context) {
        // A call while showing dismisses and returns without dimming again.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        this.listener = listener;
    }

}
