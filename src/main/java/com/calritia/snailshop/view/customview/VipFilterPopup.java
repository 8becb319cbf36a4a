/*
 * Pops up a list of member filter groups, each a title with options, of which at most one per
 * group can be selected. Confirming turns every group's selected option into a one-entry map,
 * keyed by a request parameter name, and hands the list to the ClickListener. mFilters is the
 * single list shared by everything: it is the outer adapter's data, the two network callbacks add
 * to it, and confirm and clear walk it. Each inner adapter toggles flags on that list's own option
 * objects, so confirmSelected reads exactly what was tapped. The fixed local groups are filled
 * first; the zipped card request then inserts its groups at the front and the tag request appends
 * one group at the end.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipFilterBean;
import com.calritia.snailshop.databinding.PopVipFilterBinding;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.snail.common.base.BasePopWindow;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.PopupUtil;
import com.snail.shop.bean.RFMLevelEntity;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 会员筛选
 */
public class VipFilterPopup extends BasePopWindow<PopVipFilterBinding> {


    /**
     * May stay null; confirming then only dismisses the popup.
     */
    private ClickListener mListener;
    private List<VipFilterBean> mFilters;
    private VipFilterAdapter mAdapter;


    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public VipFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Builds the list and starts the data loads before the clear, confirm and dismiss clicks
        // are wired.
        initRecycler();
        initEvent();
    }

    private void initRecycler() {
        mFilters = new ArrayList<>();
        mAdapter = new VipFilterAdapter(mFilters);

        mBinding.rvPopupVipFilter.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent divider sized by margin_Twenty acts only as vertical spacing between
        // groups.
        mBinding.rvPopupVipFilter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build()
        );
        mAdapter.bindToRecyclerView(mBinding.rvPopupVipFilter);

        // The local groups are shown at once. Whatever order the two requests finish in, the final
        // order is card groups, then local groups, then tags, because the card groups are inserted
        // at index 0 and tags are appended.
        initBasicData();
        getCardList();
        getTags();
    }

    private void initBasicData() {
        // Clearing first keeps the fixed groups from being added twice if this runs again.
        mFilters.clear();
        List<VipFilterBean.VipFilterSub> subs;

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("一至两个月", "1"));
        subs.add(new VipFilterBean.VipFilterSub("两至三个月", "2"));
        subs.add(new VipFilterBean.VipFilterSub("三至五个月", "3"));
        subs.add(new VipFilterBean.VipFilterSub("五个月以上", "5"));
        mFilters.add(new VipFilterBean("流失时间", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("今日", "day"));
        subs.add(new VipFilterBean.VipFilterSub("本周", "week"));
        subs.add(new VipFilterBean.VipFilterSub("本月", "month"));
        mFilters.add(new VipFilterBean("爱宠生日", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("迷你犬", "miniDog"));
        subs.add(new VipFilterBean.VipFilterSub("小型犬", "smallDog"));
        subs.add(new VipFilterBean.VipFilterSub("中型犬", "mediumDog"));
        subs.add(new VipFilterBean.VipFilterSub("大型犬", "bigDog"));
        subs.add(new VipFilterBean.VipFilterSub("猫", "cat"));
        subs.add(new VipFilterBean.VipFilterSub("其他", "other"));
        mFilters.add(new VipFilterBean("爱宠品种", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("一年以内", "puppy"));
        subs.add(new VipFilterBean.VipFilterSub("一至五年", "adult"));
        subs.add(new VipFilterBean.VipFilterSub("五年以上", "old"));
        mFilters.add(new VipFilterBean("爱宠年龄", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("已绝育", "1"));
        subs.add(new VipFilterBean.VipFilterSub("未绝育", "2"));
        mFilters.add(new VipFilterBean("绝育信息", subs));

        subs = new ArrayList<>();
        // These values are comma-separated pairs and are sent verbatim as the balance parameter.
        subs.add(new VipFilterBean.VipFilterSub("小于200", "0,200"));
        subs.add(new VipFilterBean.VipFilterSub("200-1000", "200,1000"));
        subs.add(new VipFilterBean.VipFilterSub("1000-5000", "1000,5000"));
        subs.add(new VipFilterBean.VipFilterSub("大于5000", "5000,0"));
        mFilters.add(new VipFilterBean("储值", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("近一个月", "1"));
        subs.add(new VipFilterBean.VipFilterSub("近两个月", "2"));
        subs.add(new VipFilterBean.VipFilterSub("近三个月", "3"));
        mFilters.add(new VipFilterBean("消费记录", subs));

        subs = new ArrayList<>();
        subs.add(new VipFilterBean.VipFilterSub("男", "1"));
        subs.add(new VipFilterBean.VipFilterSub("女", "2"));
        mFilters.add(new VipFilterBean("客户性别", subs));

        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mBinding.tvPopupVipFilterClear.setOnClickListener(this);
        mBinding.tvPopupVipFilterConfirm.setOnClickListener(this);
        mBinding.vPopupVipFilter.setOnClickListener(this);
    }

    private void getCardList() {
        // zip waits for all four responses and emits one combined list. An error from any source
        // ends the stream without emitting, so none of these groups are added.
        Observable.zip(
                NetApi.getInstance().getMemberLevelList(),
                NetApi.getInstance().getOnceCards(),
                NetApi.getInstance().moduleOne().getShoppingCardList(0),
                NetApi.getInstance().moduleTwo().getRFMList(),
                (entity, onceEntity, shoppingEntity, rfmResponse) -> {
                    // Groups are built in a fixed order: RFM, member card with its type and
                    // status, once card, shopping card. Each one is skipped when its response
                    // failed or its list is empty.
                    List<VipFilterBean> subs = new ArrayList<>();
                    if (rfmResponse.isSuccess() && ArrayUtil.isNotNullAndEmpty(rfmResponse.getData())) {
                        List<VipFilterBean.VipFilterSub> children = new ArrayList<>();
                        for (RFMLevelEntity item : rfmResponse.getData()) {
                            children.add(new VipFilterBean.VipFilterSub(item.getTitle(), String.valueOf(item.getLevel())));
                        }
                        subs.add(new VipFilterBean("RFM客户价值", children));
                    }

                    if (entity.isSuccess() && ArrayUtil.isNotNullAndEmpty(entity.getData())) {
                        List<VipFilterBean.VipFilterSub> children = new ArrayList<>();
                        // The "-1" option is placed first, as the "no card" choice ahead of the
                        // real levels.
                        children.add(new VipFilterBean.VipFilterSub("无会员卡", "-1"));
                        for (VipCardBean item : entity.getData()) {
                            children.add(new VipFilterBean.VipFilterSub(item.getName(), String.valueOf(item.getLevel_id())));
                        }
                        subs.add(new VipFilterBean("会员卡", children));

                        // The type and status groups have fixed options but appear only when the
                        // level list loaded and is non-empty.
                        children = new ArrayList<>();
                        children.add(new VipFilterBean.VipFilterSub("时效卡", "-1"));
                        children.add(new VipFilterBean.VipFilterSub("永久卡", "1"));
                        subs.add(new VipFilterBean("会员卡类型", children));

                        children = new ArrayList<>();
                        children.add(new VipFilterBean.VipFilterSub("已过期", "1"));
                        children.add(new VipFilterBean.VipFilterSub("未过期", "-1"));
                        subs.add(new VipFilterBean("会员卡状态", children));
                    }
                    if (onceEntity.isSuccess() && ArrayUtil.isNotNullAndEmpty(onceEntity.getData())) {
                        List<VipFilterBean.VipFilterSub> children = new ArrayList<>();
                        children.add(new VipFilterBean.VipFilterSub("无次卡", "-1"));
                        for (OnceCardBean item : onceEntity.getData()) {
                            children.add(new VipFilterBean.VipFilterSub(item.getCard_name(), String.valueOf(item.getCard_id())));
                        }
                        subs.add(new VipFilterBean("次卡", children));
                    }
                    // The shopping response wraps its list in a data object, so that object is
                    // null-checked before its list.
                    if (shoppingEntity.isSuccess() && shoppingEntity.getData() != null && ArrayUtil.isNotNullAndEmpty(shoppingEntity.getData().getList())) {
                        List<VipFilterBean.VipFilterSub> children = new ArrayList<>();
                        children.add(new VipFilterBean.VipFilterSub("无购物卡", "-1"));
                        for (ShoppingCardBean item : shoppingEntity.getData().getList()) {
                            children.add(new VipFilterBean.VipFilterSub(item.getName(), String.valueOf(item.getId())));
                        }
                        subs.add(new VipFilterBean("购物卡", children));
                    }
                    return subs;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<VipFilterBean>>() {
                    @Override
                    public void onNextWithCatchError(List<VipFilterBean> beans) {
                        super.onNextWithCatchError(beans);
                        if (beans != null && beans.size() > 0) {
                            // Inserting at index 0 keeps the built order and pushes the local
                            // groups down.
                            mFilters.addAll(0, beans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getTags() {
        NetApi.getInstance().moduleOne().getDefaultMemberTags(CustomApp.storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(entity -> {
                    // Unlike the card groups, a successful but empty tag list still yields a "标签"
                    // group with no options; the inner adapter then hides that group's option
                    // list.
                    if (entity.isSuccess() && entity.getData() != null) {
                        List<VipFilterBean.VipFilterSub> subs = new ArrayList<>();
                        for (MemberTagBean item : entity.getData()) {
                            subs.add(new VipFilterBean.VipFilterSub(item.getName(), String.valueOf(item.getTag_id())));
                        }
                        return Observable.just(new VipFilterBean("标签", subs));
                    }
                    // An empty Observable means onNextWithCatchError is never called for a failed
                    // response.
                    return Observable.<VipFilterBean>empty();
                })
                .subscribe(new BaseSubscriber<VipFilterBean>() {
                    @Override
                    public void onNextWithCatchError(VipFilterBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean != null) {
                            mFilters.add(bean);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Clicking the v_popup_vip_filter view closes the popup without applying anything.
        switch (view.getId()) {
            case R.id.v_popup_vip_filter:
                dismiss();
                break;
            case R.id.tv_popup_vip_filter_clear:
                clearSelected();
                break;
            case R.id.tv_popup_vip_filter_confirm:
                confirmSelected();
                break;
            default:
                break;
        }
    }

    /**
     * mFilters is null only before initRecycler runs; groups without options are skipped.
     */
    private void clearSelected() {
        if (mFilters == null) {
            return;
        }
        for (VipFilterBean item : mFilters) {
            if (item.getSubs() == null) {
                continue;
            }
            for (VipFilterBean.VipFilterSub sub : item.getSubs()) {
                sub.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every group title built in this class has a case here, so each group with a selection adds
     * exactly one map. The list follows mFilters order; for example, with "猫" chosen under "爱宠品种"
     * and "女" under "客户性别", it becomes [{petSpecies=cat}, {sex=2}].
     */
    private void confirmSelected() {
        ArrayList<Map<String, String>> sendList = new ArrayList<>();
        for (VipFilterBean item : mFilters) {
            switch (item.getTitle()) {
                case "会员卡":
                    setSelectFilter(sendList, "levelId", item);
                    break;
                case "标签":
                    setSelectFilter(sendList, "tags", item);
                    break;
                case "爱宠生日":
                    setSelectFilter(sendList, "birthday", item);
                    break;
                case "爱宠品种":
                    setSelectFilter(sendList, "petSpecies", item);
                    break;
                case "爱宠年龄":
                    setSelectFilter(sendList, "petAge", item);
                    break;
                case "消费记录":
                    setSelectFilter(sendList, "lastConsumption", item);
                    break;
                case "流失时间":
                    setSelectFilter(sendList, "loss_time", item);
                    break;
                case "会员卡类型":
                    setSelectFilter(sendList, "prescription_status", item);
                    break;
                case "会员卡状态":
                    setSelectFilter(sendList, "member_card_status", item);
                    break;
                case "绝育信息":
                    setSelectFilter(sendList, "sterilization_status", item);
                    break;
                case "储值":
                    setSelectFilter(sendList, "balance", item);
                    break;
                case "次卡":
                    setSelectFilter(sendList, "card_id", item);
                    break;
                case "购物卡":
                    setSelectFilter(sendList, "shopping_card_id", item);
                    break;
                case "RFM客户价值":
                    setSelectFilter(sendList, "rfm_level", item);
                    break;
                case "客户性别":
                    setSelectFilter(sendList, "sex", item);
                    break;
                default:
                    break;
            }
        }

        // The listener receives the list even when nothing is selected, and the popup is dismissed
        // in both cases.
        if (mListener != null) {
            mListener.confirmClick(sendList);
        }

        dismiss();
    }

    private void setSelectFilter(List<Map<String, String>> list, String key, VipFilterBean bean) {
        VipFilterBean.VipFilterSub selected = null;
        // Takes the first selected option. The inner adapter keeps at most one selected per group,
        // so this is the only one; a group with none adds no map.
        for (VipFilterBean.VipFilterSub sub : bean.getSubs()) {
            if (sub.isSelected()) {
                selected = sub;
                break;
            }
        }
        if (selected == null) {
            return;
        }
        Map<String, String> filter = new HashMap<>();
        filter.put(key, selected.getValue());
        list.add(filter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }

    private static class VipFilterAdapter extends BaseQuickAdapter<VipFilterBean, BaseViewHolder> {

        /**
         * One decoration instance is shared by every group's option list; it is built on the first
         * bind with 10 dp converted to pixels.
         */
        private GridDividerItemDecoration mItemDecoration;
        VipFilterAdapter(List<VipFilterBean> data) {
            super(R.layout.item_vip_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipFilterBean item) {
            if (mItemDecoration == null) {
                mItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), -1);
            }

            helper.setText(R.id.tv_item_vip_filter_title, DefaultUtil.getString(item.getTitle()));

            RecyclerView recyclerView = helper.getView(R.id.rv_item_vip_filter_sub);
            initSubs(recyclerView, item);
        }

        private void initSubs(RecyclerView recyclerView, VipFilterBean parent) {
            List<VipFilterBean.VipFilterSub> subs = parent.getSubs();
            if (ArrayUtil.isNullOrEmpty(subs)) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // Each bind creates a fresh inner adapter over the group's own option list, so taps
            // change the same objects confirmSelected later reads.
            VipFilterSubAdapter adapter = new VipFilterSubAdapter(subs);

            // FlexboxLayoutManager lets the options wrap onto new lines instead of scrolling.
            recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));
            // Recycled item views keep their decoration, and this check stops a second copy from
            // stacking up on each bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(mItemDecoration);
            }

            adapter.bindToRecyclerView(recyclerView);
        }
    }

    private static class VipFilterSubAdapter extends BaseQuickAdapter<VipFilterBean.VipFilterSub, BaseViewHolder> {
        VipFilterSubAdapter(List<VipFilterBean.VipFilterSub> data) {
            super(R.layout.item_vip_filter_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipFilterBean.VipFilterSub item) {
            helper.setText(R.id.tv_item_vip_filter_sub, DefaultUtil.getString(item.getName()));
            // The view's selected state mirrors the model flag, so it is restored whenever the
            // item is redrawn.
            helper.getView(R.id.tv_item_vip_filter_sub).setSelected(item.isSelected());
            helper.getView(R.id.tv_item_vip_filter_sub).setOnClickListener(v -> {
                // Tapping the selected option clears it. Tapping any other option clears the whole
                // group (mData is this group's list) before selecting the new one. For example,
                // with "本周" selected, tapping "今日" leaves only "今日" selected, and tapping "今日"
                // again leaves nothing selected.
                if (item.isSelected()) {
                    item.setSelected(false);
                } else {
                    for (VipFilterBean.VipFilterSub sub : mData) {
                        sub.setSelected(false);
                    }
                    item.setSelected(true);
                }
                notifyDataSetChanged();
                // The analytics click is logged only when an option becomes selected, not when it
                // is cleared.
                if (item.isSelected()) {
                    AnalysisHelper.with(mContext).click("member_list_cond", item.getName(),
                            new Pair<>("sub_title", item.getTitle()));
                }
            });
        }
    }

    public interface ClickListener {
        /**
         * Receives one single-entry map per group that had a selected option, in list order.
         */
        void confirmClick(List<Map<String, String>> filters);
    }

    @Override
    protected int popLayout() {
        return R.layout.pop_vip_filter;
    }
}
