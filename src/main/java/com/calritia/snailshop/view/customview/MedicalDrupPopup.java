/*
 * Shows a full-screen medicine picker: setDrup fills one shared list that the adapter renders,
 * tapping a row hands that medicine to the Listener and closes the popup, and tapping the outside
 * view just closes it. The adapter is built on mDrups itself, so later updates change that list in
 * place and then refresh the adapter.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择药品
 */

public class MedicalDrupPopup extends PopupWindow {
    private Context mContext;
    private View mView, mOutside;
    private RecyclerView rvPopupMedicalDrup;
    /**
     * Same list instance the adapter was built with; it must only be cleared and refilled, never
     * reassigned, or the adapter and the row positions would fall out of step.
     */
    private List<MedicalVipBean.ListBean.MedicinesBean> mDrups;
    private MedicalDrupAdapter mAdapter;
    private Listener mListener;
    public MedicalDrupPopup(Activity context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_medical_drup,null);
        initPopup();
        initView();
        initRecycler();
        initEvent();
    }

    private void initPopup() {
        setContentView(mView);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the screen and its layout draws
        // its own dimmed outside area.
        setWidth(-1);
        setHeight(-1);
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    private void initView() {
        mOutside = mView.findViewById(R.id.v_popup_medical_drup_outside);
        rvPopupMedicalDrup = mView.findViewById(R.id.rv_popup_medical_drup);
    }

    /**
     * Runs after initView because it needs the RecyclerView found there; the empty layout shows
     * while the list has no rows.
     */
    private void initRecycler() {
        mDrups = new ArrayList<>();
        mAdapter = new MedicalDrupAdapter(mDrups);
        rvPopupMedicalDrup.setNestedScrollingEnabled(false);
        rvPopupMedicalDrup.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(rvPopupMedicalDrup);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // position indexes mDrups directly, which holds because the adapter adds no header rows.
        // With no listener set, a tap does nothing and the popup stays open.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mListener != null){
                    mListener.drupChoose(mDrups.get(position));
                    dismiss();
                }
            }
        });
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * A null argument leaves the list empty, so the empty view appears.
     */
    public void setDrup(List<MedicalVipBean.ListBean.MedicinesBean> data) {
        mDrups.clear();
        if (data != null) mDrups.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public interface Listener {
        void drupChoose(MedicalVipBean.ListBean.MedicinesBean drup);
    }

    private class MedicalDrupAdapter extends BaseQuickAdapter<MedicalVipBean.ListBean.MedicinesBean, BaseViewHolder> {

        MedicalDrupAdapter(List<MedicalVipBean.ListBean.MedicinesBean> data) {
            super(R.layout.item_popup_medical_drup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalVipBean.ListBean.MedicinesBean item) {
            // A missing product gives blank name and specifications. rate is divided by 86400
            // seconds per day with integer division, so 129600 shows 1 and anything under 86400
            // shows 0.
            helper.setText(R.id.tv_item_pmd_name, String.format("%s %s",item.getProduct() != null ? item.getProduct().getName() : "",
                    item.getProduct() != null ? item.getProduct().getSpecifications() : ""))
                    .setText(R.id.tv_item_pmd_type, String.format("医疗类型：%s", getKind(item.getKind())))
                    .setText(R.id.tv_item_pmd_rate, String.format("用药频次：%s天/次", item.getRate() / 86400));
        }

        /**
         * Kinds 1, 2 and 3 map to their labels; any other value shows an empty label.
         */
        private String getKind(int kind) {
            return kind == 1 ? "疫苗" : kind == 2 ? "外驱" : kind == 3 ? "内驱" : "";
        }
    }
}
