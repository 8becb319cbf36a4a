/*
 * Renders medical-care records in a RecyclerView, each row showing the pet, the member, the
 * operating staff, the date and optionally the store name, and lets a row be removed through a
 * swipe menu. A delete tap remembers the row in mChosePosition and opens a RemindDialog with this
 * adapter as its callback. On confirmation delMedicalCares sends the record id and shop id on an
 * io thread and, when the response has code 0, removes that bean from the list and rebinds the
 * rows on the main thread. Row taps are forwarded by position to OnMyItemClickListener, which must
 * be set before a tap.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MedicalAdapter extends RecyclerView.Adapter<MedicalAdapter.ViewHolder> implements RemindDialog.RemindDialogCallBack {
    private OnMyItemClickListener listener;
    private Context mContext;
    private boolean mIsShowStore;
    private List<MedicalCareBean> medicalCareBeanList;
    /**
     * Row whose delete was last tapped, read on confirmation.
     * Only one pending delete is tracked; a later tap overwrites it.
     */
    private int mChosePosition;

    public MedicalAdapter(Context context, List<MedicalCareBean> medicalCareBeanList) {
        mContext = context;
        this.medicalCareBeanList = medicalCareBeanList;
    }

    /**
     * Only stores the flag; rows already shown change only when rebound.
     */
    public void setIsShowStore(boolean isShowStore) {
        mIsShowStore = isShowStore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_medical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MedicalCareBean item = medicalCareBeanList.get(position);
        MedicalCareBean.MemberPetBean member_pet = item.getMember_pet();
        int sex = 0;
        String name = null;
        String speciesName = null;
        String pid = "";
        // A missing pet leaves sex at 0 and name null, which later becomes the dash placeholder.
        if (member_pet != null) {
            sex = member_pet.getSex();
            name = member_pet.getName();

        }
        // pid and species name are filled only when both the pet and its species info exist;
        // otherwise pid stays empty for the header lookup.
        if (member_pet != null && member_pet.getSpecies_info() != null) {
            pid = member_pet.getSpecies_info().getPid() + "";
            speciesName = member_pet.getSpecies_info().getName();
        }
        // The header drawable is chosen by PetUtils.getPetHeader from the species pid and sex,
        // both passed as strings.
        holder.iv_medical_header.setImageDrawable(mContext.getResources().getDrawable(PetUtils.getPetHeader(pid, sex + "")));
        // Null name or species becomes a dash placeholder, so these two views are set on every
        // bind and recycled rows keep no old text.
        name = name == null ? "——" : name + "";
        holder.tv_medical_name.setText(name);
        speciesName = speciesName == null ? "——" : speciesName + "";
        holder.tv_medical_type.setText(speciesName);

        // op_time is turned into a string before conversion and shown as year/month/day without a
        // time.
        String time = DataUtils.stampToDate("yyyy/MM/dd", String.valueOf(item.getOp_time()));
        holder.tv_medical_time.setText(time);

        ShopsBean opt_user = item.getOpt_user();
        if (opt_user == null) {
            holder.tv_medical_clerk.setText("执行人员：——");
        } else {
            int type = opt_user.getType();
            String pickerViewText = opt_user.getPickerViewText();
            // Staff of type 1 are labelled as store manager whatever their picker text; others
            // show the picker text.
            pickerViewText = type == 1 ? "店长" : pickerViewText;
            holder.tv_medical_clerk.setText("执行人员：" + pickerViewText);
        }
        holder.rl_medical_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position; after a delete every row is rebound, which
                // refreshes this value.
                listener.onItemClick(position);
            }
        });
        holder.tv_medical_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the dialog opens because entryCallBack receives only the
                // dialog's content string, not a row.
                mChosePosition = position;
                new RemindDialog(mContext, "删除")
                        .setTitle("温馨提示")
                        .setMid("是否删除次医疗项目？")
                        .setCancelColor(R.color.white_background)
                        .setEntryColor(R.color.white_background)
                        .setTv_entry_dialog_text("确定删除")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(MedicalAdapter.this)
                        .showDialog();
                // Closes the swipe menu right away, so the row is back in place whatever the
                // dialog answer.
                holder.swipe_medical.smoothClose();
            }
        });
        MedicalCareBean.MemberBean member = item.getMember();
        if (member != null) {
            holder.tv_medical_memberName.setText(member.getName());
            // The phone is shown only when GetActualValues.checkShopPower("2") is true; otherwise
            // a fixed masked number is displayed.
            holder.tv_medical_memberPhone.setText(GetActualValues.checkShopPower(
                    "2") ? member.getPhone() : "1** **** ****");
            // Only sex 1 gets the boy icon; every other value, including 0, gets the girl icon.
            if (member.getSex() == 1) {//性别：1 男
                holder.iv_medical_memberHeader.setImageDrawable(mContext.getResources().getDrawable(R.drawable.on_vip_boy));
            } else {
                holder.iv_medical_memberHeader.setImageDrawable(mContext.getResources().getDrawable(R.drawable.on_vip_girl));
            }
        }

        holder.tv_medical_store.setText(DefaultUtil.getString(item.getStore_name()));
        // The store name is always set, but the view stays hidden unless setIsShowStore(true) was
        // called.
        if (mIsShowStore) {
            holder.tv_medical_store.setVisibility(View.VISIBLE);
        } else {
            holder.tv_medical_store.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return medicalCareBeanList.size();
    }

    @Override
    public void entryCallBack(String etContent) {
        // Only content equal to "删除", the string the delete dialog is built with, starts the
        // request; other values do nothing.
        switch (etContent) {
            case "删除"://确定删除
                delMedicalCares();
                break;
        }

    }

    /**
     * 删除次医疗项目
     */
    private void delMedicalCares() {
        // The bean is captured now so the response can find it by identity even if rows moved
        // while the request ran.
        final MedicalCareBean chosenBean = medicalCareBeanList.get(mChosePosition);
        int id = chosenBean.getId();
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is null or not
        // numeric, before any request is made.
        NetApi.getInstance().delMedicalCares(Integer.parseInt(CustomApp.shopId), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Only code 0 removes the row; any other code leaves the list untouched
                        // here.
                        if (entity.getCode() == 0) {
                            ToasUtils.toastShort(mContext, "删除成功！");
                            // indexOf returns -1 if the bean is no longer in the list, and then
                            // nothing is changed.
                            int removedPosition = medicalCareBeanList.indexOf(chosenBean);
                            if (removedPosition >= 0) {
                                medicalCareBeanList.remove(removedPosition);
                                notifyItemRemoved(removedPosition);
                                // Rebinds every remaining row so click listeners capture their new
                                // positions; for example, after removing row 1 of 4, the old row 2
                                // rebinds as row 1.
                                notifyItemRangeChanged(0, medicalCareBeanList.size());
                            }
                        }
                    }
                });

    }


    @Override
    public void cancelCallBack(String etContent) {

    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_medical_header;
        TextView tv_medical_store;
        TextView tv_medical_name;
        TextView tv_medical_type;
        TextView tv_medical_time;
        TextView tv_medical_clerk;
        RelativeLayout rl_medical_item;
        SwipeMenuLayout swipe_medical;
        TextView tv_medical_delete;
        TextView tv_medical_memberName;
        TextView tv_medical_memberPhone;
        ImageView iv_medical_memberHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_medical_header = itemView.findViewById(R.id.iv_medical_header);
            tv_medical_store = itemView.findViewById(R.id.tv_medical_store);
            tv_medical_name = itemView.findViewById(R.id.tv_medical_name);
            tv_medical_type = itemView.findViewById(R.id.tv_medical_type);
            tv_medical_time = itemView.findViewById(R.id.tv_medical_time);
            tv_medical_clerk = itemView.findViewById(R.id.tv_medical_clerk);
            rl_medical_item = itemView.findViewById(R.id.rl_medical_item);
            swipe_medical = itemView.findViewById(R.id.swipe_medical);
            tv_medical_delete = itemView.findViewById(R.id.tv_medical_delete);
            tv_medical_memberName = itemView.findViewById(R.id.tv_medical_memberName);
            tv_medical_memberPhone = itemView.findViewById(R.id.tv_medical_memberPhone);
            iv_medical_memberHeader = itemView.findViewById(R.id.iv_medical_memberHeader);
        }
    }
}
