/*
 * Runs a full-screen, non-cancelable dialog for choosing a checkout member by the last four digits
 * of a phone number. A 3-column keypad fills four placeholder slots. When the fourth slot is
 * filled, the digits are joined and sent to the vip-list API, and a non-empty result replaces the
 * slots with a horizontal member list whose first entry is preselected and which enables the next
 * button. A member can also come back from VipListActivity through onActivityResult. The chosen
 * member, or null from the sanke button, goes to the Listener before dismissing, and mPhoneIndex,
 * mNextAction and the adapters' lists are the shared state that clearPhone resets.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.MemberAddActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SunmiKeyboardBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Create through newInstance so that the arguments bundle read in initRecycler exists.
 */
public class SunmiCashMemberDialog extends DialogFragment implements View.OnClickListener {
    private ViewHolder mHolder;

    private Context mContext;
    private Listener mListener;

    private List<SunmiKeyboardBean> mKeyboards;
    private KeyboardAdapter mKeyboardAdapter;
    private List<SunmiKeyboardBean> mPhoneEneds;
    private KeyboardAdapter mPhoneEndAdapter;
    private MemberAdapter mMemberAdapter;
    private List<VipBean.MembersBean> mMembers;

    /**
     * Count of filled slots, from 0 to 4; it is also the index of the next slot to write.
     */
    private int mPhoneIndex;
    private int mPendingOrderCount;
    /**
     * 0 while no member list is shown, so next only prompts; 1 once members are shown, so next
     * confirms and closes.
     */
    private int mNextAction;
    /**
     * Request code for the member picker, matched again in onActivityResult.
     */
    private final int REQ_VIP = 0;


    /**
     * The pending-order count travels in the arguments under "count" and is shown in
     * tvDialogScmPendingCount.
     */
    public static SunmiCashMemberDialog newInstance(int pendingOrderCount) {
        Bundle args = new Bundle();
        final SunmiCashMemberDialog dialog = new SunmiCashMemberDialog();
        args.putInt("count", pendingOrderCount);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener {
        void chooseMember(VipBean.MembersBean membersBean);
    }

    /**
     * Returns this so it can be chained after newInstance; without a listener, the choice
     * callbacks are skipped.
     */
    public SunmiCashMemberDialog addListener(Listener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Builds the content view and its adapters, then sizes the window to MATCH_PARENT in both
     * directions with zero decor padding so the layout fills the screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Together with the dialog's own flags, this stops back presses and outside touches from
        // closing it, so only skip, sanke and next dismiss it.
        setCancelable(false);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sunmi_cash_member, null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window
                    .getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    private void initView(View view) {
        mHolder = new ViewHolder(view);
        initRecycler();
        initEvent();
    }

    private void initRecycler() {
        // Falls back to 0 when the argument is missing.
        mPendingOrderCount = getArguments().getInt("count", 0);
        mHolder.tvDialogScmPendingCount.setText(String.valueOf(mPendingOrderCount));
        mKeyboards = new ArrayList<>();
        initKeyboard();
        mKeyboardAdapter = new KeyboardAdapter(mKeyboards);
        mHolder.rvDialogScmKeyboard.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Decorations are added only when none exist, so running setup again on the same
        // RecyclerView does not stack extra spacing.
        if (mHolder.rvDialogScmKeyboard.getItemDecorationCount() == 0) {
            mHolder.rvDialogScmKeyboard.addItemDecoration(new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 12f), DensityUtil.dip2px(mContext, 12f)));
        }
        mKeyboardAdapter.bindToRecyclerView(mHolder.rvDialogScmKeyboard);

        mPhoneEneds = new ArrayList<>();
        initPhoneEnds();
        mPhoneEndAdapter = new KeyboardAdapter(mPhoneEneds);
        mHolder.rvDialogScmPhoneEnd.setLayoutManager(new GridLayoutManager(getContext(), 4));
        if (mHolder.rvDialogScmPhoneEnd.getItemDecorationCount() == 0) {
            mHolder.rvDialogScmPhoneEnd.addItemDecoration(new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 10f), 0));
        }
        mPhoneEndAdapter.bindToRecyclerView(mHolder.rvDialogScmPhoneEnd);

        mMembers = new ArrayList<>();
        mMemberAdapter = new MemberAdapter(mMembers);
        mHolder.rvDialogScmMember.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (mHolder.rvDialogScmMember.getItemDecorationCount() == 0) {
            mHolder.rvDialogScmMember.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.margin_Two).colorResId(R.color.color_66).build());
        }
        mMemberAdapter.bindToRecyclerView(mHolder.rvDialogScmMember);
    }

    /**
     * Builds keys 1–9, then 0, then the clear key of type 1. Item positions 0–8 hold 1–9, position
     * 9 holds 0 and position 10 holds clear. In 3 columns, with clear spanning 2, the last row is
     * 0 followed by a double-width clear key.
     */
    private void initKeyboard() {
        mKeyboards.clear();
        for (int i = 1; i < 10; i++) {
            mKeyboards.add(new SunmiKeyboardBean(0, String.valueOf(i), i));
        }
        mKeyboards.add(new SunmiKeyboardBean(0, "0", 0));
        mKeyboards.add(new SunmiKeyboardBean(1, "重新输入", 0));
    }

    /**
     * Four display slots of type 2, each showing "—" with value -1 until a digit is written into
     * it.
     */
    private void initPhoneEnds() {
        mPhoneEneds.clear();
        for (int i = 0; i < 4; i++) {
            mPhoneEneds.add(new SunmiKeyboardBean(2, "—", -1));

        }
    }

    private void initEvent() {
        mHolder.tvDialogScmPendingOrder.setOnClickListener(this);
        mHolder.tvDialogScmMember.setOnClickListener(this);
        mHolder.tvDialogScmAddMember.setOnClickListener(this);
        mHolder.tvDialogScmSanke.setOnClickListener(this);
        mHolder.tvDialogScmSkip.setOnClickListener(this);
        mHolder.tvDialogScmNext.setOnClickListener(this);

        mKeyboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 keys are digits and write into the next slot; the only other key type on
                // this keypad is the clear key.
                if (mKeyboards.get(position).getItemType() == 0) {
                    setPhoneNumber(position);
                } else {
                    clearPhone();
                }
            }
        });

        mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index changes; the full refresh redraws the check icon on the old and
                // the new row.
                mMemberAdapter.setSelected(position);
                mMemberAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Copies the pressed key's label and value into the slot at mPhoneIndex and advances the
     * index. After the fourth digit the index is 4, which triggers the search. For example,
     * pressing 1, 3, 0, 8 fills the slots and searches with "1308".
     */
    private void setPhoneNumber(int position) {
        // Further digit presses are ignored once all four slots are full, including while the
        // search runs and after results appear, until clearPhone resets the index.
        if (mPhoneIndex >= mPhoneEneds.size()) {
            return;
        }
        mPhoneEneds.get(mPhoneIndex).setKey(mKeyboards.get(position).getKey());
        mPhoneEneds.get(mPhoneIndex).setValue(mKeyboards.get(position).getValue());
        mPhoneIndex += 1;
        mPhoneEndAdapter.notifyDataSetChanged();
        if (mPhoneIndex > 3) {
            searchMember();
        }
    }

    /**
     * Returns to the entry state: next is disabled, the index is 0, the slots hold placeholders,
     * the slot row is visible and the member list is hidden. Both the clear key and an empty
     * search result call this. The member list's contents are left as they are.
     */
    private void clearPhone() {
        changNextStatus(0);
        mPhoneIndex = 0;
        for (SunmiKeyboardBean bean : mPhoneEneds) {
            bean.setKey("—");
            bean.setValue(-1);
        }
        mPhoneEndAdapter.notifyDataSetChanged();
        mHolder.llDialogScmPhoneEnd.setVisibility(View.VISIBLE);
        mHolder.rvDialogScmMember.setVisibility(View.GONE);
    }

    /**
     * Any value other than 0 or 1 is stored but leaves the button's selected state unchanged.
     */
    private void changNextStatus(int status) {
        mNextAction = status;
        if (status == 0) {
            mHolder.tvDialogScmNext.setSelected(false);
        } else if (status == 1) {
            mHolder.tvDialogScmNext.setSelected(true);
        }
    }

    /**
     * Dispatches on the ids of the six text views registered in initEvent; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_scm_pending_order:
                toPendingOrderList();
                break;
            case R.id.tv_dialog_scm_member:
                toMemberList();
                break;
            case R.id.tv_dialog_scm_add_member:
                toAddMember();
                break;
            case R.id.tv_dialog_scm_sanke:
                chooseSanKe();
                break;
            case R.id.tv_dialog_scm_skip:
                dismiss();
                break;
            case R.id.tv_dialog_scm_next:
                nextAction();
                break;
        }
    }

    /**
     * getActivity is null once the fragment is detached, so navigation is skipped then.
     */
    private void toPendingOrderList() {
        if (getActivity() == null) {
            return;
        }
        ActivityJump.toActivity(getActivity(), CashPendingActivity.class);
    }

    private void toMemberList() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), VipListActivity.class);
        // The picked member is expected back through this fragment's onActivityResult, as a JSON
        // extra that changeMember reads.
        intent.putExtra("choseMode", 1);
        startActivityForResult(intent, REQ_VIP);
    }

    private void toAddMember() {
        if (getActivity() == null) {
            return;
        }
        ActivityJump.toActivity(getActivity(), MemberAddActivity.class);
    }

    /**
     * Reports a null member to the listener, then closes the dialog.
     */
    private void chooseSanKe() {
        if (mListener != null) {
            mListener.chooseMember(null);
        }
        dismiss();
    }

    /**
     * In state 0 it only shows a prompt and the dialog stays open. In state 1 it passes the
     * selected member when there is one, and it dismisses either way.
     */
    private void nextAction() {
        if (mNextAction == 0) {
            ToastUtils.showSingleToast("请输入会员手机尾号");
        } else if (mNextAction == 1) {
            if (mMemberAdapter.getSelectedMember() != null) {
                if (mListener != null) {
                    mListener.chooseMember(mMemberAdapter.getSelectedMember());
                }
            }
            dismiss();
        }
    }

    /**
     * The slot values are appended in order as ints. Only setPhoneNumber calls this, after all
     * four slots took values from keys 0–9, so the query is four digits, e.g. values 1, 3, 0, 8
     * give "1308".
     */
    private void searchMember() {
        StringBuilder phone = new StringBuilder();
        for (SunmiKeyboardBean bean : mPhoneEneds) {
            phone.append(bean.getValue());
        }
        // The request runs on the io scheduler, and the result is observed on the Android main
        // thread so that the views can be updated in the callback.
        NetApi.getInstance().getVipList(NumberUtils.stringToInt(CustomApp.shopId)
                , 1, 0, 0, 0, 0, phone.toString(), null, null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<VipBean>>(getActivity()) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VipBean> vipBeanBaseEntity) {
                        super.onNextWithCatchError(vipBeanBaseEntity);
                        // A successful response with at least one member switches to the member
                        // list. Anything else shows a toast and resets the slots so the digits can
                        // be typed again.
                        if (vipBeanBaseEntity.isSuccess() && vipBeanBaseEntity.getData() != null &&
                                vipBeanBaseEntity.getData().getMembers() != null
                                && vipBeanBaseEntity.getData().getMembers().size() > 0) {
                            changeMemberStatus(vipBeanBaseEntity.getData().getMembers());
                        } else {
                            ToastUtils.showSingleToast("暂无符合要求的会员");
                            clearPhone();
                        }
                    }
                });
    }

    /**
     * Switches to the result state: next is enabled, the slots are hidden and the member list is
     * shown.
     */
    private void changeMemberStatus(List<VipBean.MembersBean> data) {
        changNextStatus(1);
        mHolder.llDialogScmPhoneEnd.setVisibility(View.GONE);
        mHolder.rvDialogScmMember.setVisibility(View.VISIBLE);
        showMember(data);
    }

    /**
     * Refills the same list object the adapter holds, instead of replacing it, and preselects row
     * 0. With empty data, getSelectedMember then returns null.
     */
    private void showMember(List<VipBean.MembersBean> data) {
        mMembers.clear();
        if (data != null && data.size() > 0) {
            mMembers.addAll(data);
        }
        mMemberAdapter.setSelected(0);
        mMemberAdapter.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.rv_dialog_scm_keyboard)
        RecyclerView rvDialogScmKeyboard;
        @BindView(R.id.rv_dialog_scm_phone_end)
        RecyclerView rvDialogScmPhoneEnd;
        @BindView(R.id.ll_dialog_scm_phone_end)
        LinearLayout llDialogScmPhoneEnd;
        @BindView(R.id.rv_dialog_scm_member)
        RecyclerView rvDialogScmMember;
        @BindView(R.id.tv_dialog_scm_pending_order)
        AppCompatTextView tvDialogScmPendingOrder;
        @BindView(R.id.tv_dialog_scm_pending_count)
        AppCompatTextView tvDialogScmPendingCount;
        @BindView(R.id.tv_dialog_scm_member)
        AppCompatTextView tvDialogScmMember;
        @BindView(R.id.tv_dialog_scm_add_member)
        AppCompatTextView tvDialogScmAddMember;
        @BindView(R.id.tv_dialog_scm_sanke)
        AppCompatTextView tvDialogScmSanke;
        @BindView(R.id.tv_dialog_scm_skip)
        AppCompatTextView tvDialogScmSkip;
        @BindView(R.id.tv_dialog_scm_next)
        AppCompatTextView tvDialogScmNext;

        /**
         * ButterKnife fills the annotated fields from the given view through the generated binding
         * class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only REQ_VIP with RESULT_OK is acted on; a cancelled picker leaves the dialog as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_VIP:
                if (resultCode == Activity.RESULT_OK) {
                    changeMember(data);
                }
                break;
        }
    }

    /**
     * Parses the member from the "memberBean" JSON extra and ignores an empty extra or a null
     * parse result. A single member is wrapped in a list and shown like a search result, which
     * also enables next.
     */
    private void changeMember(Intent data) {
        Gson gson = new Gson();
        String member = data.getStringExtra("memberBean");
        if (TextUtils.isEmpty(member)) {
            return;
        }
        VipBean.MembersBean membersBean = gson.fromJson(member, VipBean.MembersBean.class);
        if (membersBean == null) {
            return;
        }
        List<VipBean.MembersBean> members = Collections.singletonList(membersBean);
        changeMemberStatus(members);
    }

    /**
     * Serves both keypad grids with one layout per item type: type 0 for digits, type 1 for clear
     * and type 2 for slots. Every type sets its text on tv_item_sk_key.
     */
    private class KeyboardAdapter extends BaseMultiItemQuickAdapter<SunmiKeyboardBean, BaseViewHolder> {

        KeyboardAdapter(List<SunmiKeyboardBean> data) {
            super(data);
            addItemType(0, R.layout.item_sunmi_keyboard);
            addItemType(1, R.layout.item_sunmi_keyboard_clear);
            addItemType(2, R.layout.item_sunmi_keyboard_show);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                if (gridLayoutManager != null) {
                    // The clear key spans 2 columns and every other item spans 1. In the 4-column
                    // slot grid all items are type 2, so each slot takes one column.
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return getItemViewType(position) == 1 ? 2 : 1;
                        }
                    });
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, SunmiKeyboardBean item) {
            helper.setText(R.id.tv_item_sk_key, item.getKey());
        }
    }

    /**
     * Shows the found members and tracks one selected index, starting at 0.
     */
    private class MemberAdapter extends BaseQuickAdapter<VipBean.MembersBean,BaseViewHolder> {
        private int mSelected = 0;
        MemberAdapter(List<VipBean.MembersBean> data) {
            super(R.layout.item_dialog_sunmi_member,data);
        }
        @Override
        protected void convert(BaseViewHolder helper, VipBean.MembersBean item) {
            // The check icon is visible only when more than one member is listed and this row is
            // the selected one, so a single result shows no icon but is still selected.
            helper.setText(R.id.tv_item_dialog_sm_name, DefaultUtil.getString(item.getName()))
                    .setText(R.id.tv_item_dialog_sm_phone, DefaultUtil.getString(item.getPhone()))
                    .setText(R.id.tv_item_dialog_sm_balance, String.format("余额 ¥%s", NumberUtils.saveTwo(item.getBalance())))
                    .setGone(R.id.iv_item_dialog_sm_choose, mData.size() > 1 && mSelected == helper.getLayoutPosition());
        }

        public void setSelected(int selected) {
            this.mSelected = selected;
        }

        VipBean.MembersBean getSelectedMember() {
            // Returns null when the index is past the end, e.g. index 0 on an empty list.
            return mSelected < mData.size() ? mData.get(mSelected) : null;
        }
    }
}
