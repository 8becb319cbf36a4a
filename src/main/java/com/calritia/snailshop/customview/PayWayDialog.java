/*
 * A full-screen dialog fragment that loads the available payment ways from the server and lets the
 * user pick exactly one. newInstance packs the initial way, scene and outId into the arguments.
 * initView reads them, binds the views, sets up the list and buttons, and starts the request. The
 * response refills payArrayList, which the adapter displays, and preselects the entry that matches
 * the initial way. Confirm passes the selected entry's pay_way to the listener registered through
 * singleListener and then closes the dialog.
 */
package com.calritia.snailshop.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.bean.ShopPayWayEntity;
import com.snail.shop.bean.ShopPayWayListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class PayWayDialog extends DialogFragment {

    private ViewHolder holder;

    private Context context;
    private PayWayAdapter payWayAdapter;
    private OnSingleClickListener singleClickListener;
    private ArrayList<ShopPayWayEntity> payArrayList;

    /**
     * The pay way to preselect. It stays 3 when the fragment has no arguments.
     */
    private int defaultPayWay = 3;
    private int mScene;
    private int mOutId;

    /**
     * The values travel in the argument bundle. The listener is not part of the bundle and is set
     * separately with singleListener.
     */
    public static PayWayDialog newInstance(int payWay, int scene, int outId) {
        Bundle args = new Bundle();
        args.putInt("pay_way", payWay);
        args.putInt("scene", scene);
        args.putInt("outId", outId);
        PayWayDialog fragment = new PayWayDialog();
        fragment .setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_pay_way, null);
        initView(view);

        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        // Centred gravity, zero decor padding and MATCH_PARENT in both directions make the layout
        // cover the whole screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key falls back to 3 when it is absent from the bundle.
            defaultPayWay = bundle.getInt("pay_way", 3);
            mScene = bundle.getInt("scene", 3);
            mOutId = bundle.getInt("outId", 3);
        }

        // Binding must happen first, because initRecycler, initEvent and getPayWay all use the
        // holder's views.
        holder = new ViewHolder(view);

        holder.tvPopupPayTitle.setText("选择退回方式（单选）");

        initRecycler();
        initEvent();
        getPayWay();
    }

    private void initRecycler() {

        int height = ScreenUtils.getScreen_h(context);

        ViewGroup.LayoutParams params = holder.recyclerPayWay.getLayoutParams();
        // The list is fixed at one third of the screen height; a 1920-pixel screen, for example,
        // gives a 640-pixel list.
        params.height = height / 3;
        holder.recyclerPayWay.setLayoutParams(params);

        payArrayList = new ArrayList<>();
        // The adapter receives payArrayList itself, so refilling that list in getPayWay changes
        // the rows after notifyDataSetChanged.
        payWayAdapter = new PayWayAdapter(payArrayList);

        holder.recyclerPayWay.setLayoutManager(new LinearLayoutManager(context));

        payWayAdapter.bindToRecyclerView(holder.recyclerPayWay);
    }

    private void initEvent() {

        holder.tvPopupPayConfirm.setOnClickListener(view -> {
            // With an empty list nothing is reported, but the dialog still closes. Otherwise the
            // adapter's current selection supplies the pay way.
            if(singleClickListener != null && !payArrayList.isEmpty()){
                singleClickListener.onSingleClick(payWayAdapter.getSelected().getPay_way());
            }
            dismiss();
        });

        holder.tvPopupPayCancel.setOnClickListener(view -> dismiss());
    }

    private void getPayWay() {
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where the adapter can be updated.
        NetApi.getInstance().moduleTwo().getPayWayList(mScene, mOutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ShopPayWayListEntity>>(context) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopPayWayListEntity> entity) {
                        super.onNextWithCatchError(entity);

                        // On an error response, the list and the selection are left as they were.
                        if (entity.isError()) return;

                        payArrayList.clear();

                        // Scan ways come first, then the other ways. For example, scan entries
                        // with pay_way 1 and 3 plus another entry with 5 give [1, 3, 5], and a
                        // default of 3 selects index 1.
                        if (ArrayUtil.isNotNullAndEmpty(entity.getData().getScan_pay_way_list())) {
                            payArrayList.addAll(entity.getData().getScan_pay_way_list());
                        }

                        if (ArrayUtil.isNotNullAndEmpty(entity.getData().getOther_pay_way_list())) {
                            payArrayList.addAll(entity.getData().getOther_pay_way_list());
                        }

                        // Only the first match is selected. If nothing matches, mSelectedIndex
                        // keeps its previous value, which starts at 0.
                        for (int i = 0; i < payArrayList.size(); i++) {
                            if (defaultPayWay == payArrayList.get(i).getPay_way()) {
                                payWayAdapter.mSelectedIndex = i;
                                break;
                            }
                        }

                        payWayAdapter.notifyDataSetChanged();
                    }
                });
    }


    private static class PayWayAdapter extends BaseQuickAdapter<ShopPayWayEntity, BaseViewHolder> {

        /**
         * The single checked position for the whole list, so choosing a row implicitly unchecks
         * the previous one.
         */
        private int mSelectedIndex;

        PayWayAdapter(List<ShopPayWayEntity> entityList) {
            super(R.layout.item_popup_pay_way, entityList);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopPayWayEntity entity) {

            if(mSelectedIndex == holder.getLayoutPosition()){
                holder.setImageResource(R.id.iv_popupPay_choose, R.drawable.choose_card);
            }else {
                holder.setImageResource(R.id.iv_popupPay_choose, R.drawable.un_choose_card);
            }

            holder.setText(R.id.tv_popupPay_name, DefaultUtil.getString(entity.getName()));

            holder.getView(R.id.ll_popupPay_choose).setOnClickListener(view -> {
                mSelectedIndex = holder.getLayoutPosition();
                // Rebinds every row so that the old check mark switches to the unchecked image.
                notifyDataSetChanged();
            });
        }

        /**
         * Returns the entry at mSelectedIndex from the adapter's data. The confirm handler calls
         * this only when the list is non-empty.
         */
        public ShopPayWayEntity getSelected(){
            return mData.get(mSelectedIndex);
        }
    }

    public interface OnSingleClickListener{
        void onSingleClick(Integer payWay);
    }

    public PayWayDialog singleListener(OnSingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
        return this;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_popupPay_title)
        TextView tvPopupPayTitle;
        @BindView(R.id.recycler_payWay)
        RecyclerView recyclerPayWay;
        @BindView(R.id.tv_popupPay_cancel)
        TextView tvPopupPayCancel;
        @BindView(R.id.tv_popupPay_confirm)
        TextView tvPopupPayConfirm;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the four annotated fields from view, using
            // PayWayDialog$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
