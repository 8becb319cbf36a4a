/*
 * Shows a drop-down filter panel made of groups, each a topic title above a wrap-around list of
 * selectable tags, and reports the chosen tags when the user confirms. Three parallel lists
 * (mList, topics, isMultipleChoose) describe the groups by index, and the outer adapter renders
 * mList while each row builds its own inner adapter over that group's items. Selection state is
 * kept only inside the Item objects: tag clicks toggle it, the clear button resets it and the
 * confirm button reads it. addData and clearAllData need initRecycler to have run first, because
 * it creates the lists.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.PopItemsFilterBinding;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.snail.common.base.BasePopWindow;
import com.snail.common.utils.PopupUtil;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * describe: 自定义的下拉列表popup
 */
public class ItemsFilterPopup extends BasePopWindow<PopItemsFilterBinding> implements View.OnClickListener {

    /**
     * Only wraps the constructor; the popup is not ready for addData until initView has built the
     * lists.
     */
    public static ItemsFilterPopup newInstance(Context context){
        return new ItemsFilterPopup(context);
    }

    /**
     * Renders mList directly, so adding to or clearing mList followed by a notify is how rows
     * appear or vanish.
     */
    private InnerAdapter mAdapter;
    /**
     * Each map holds exactly one entry, keyed by the topic at the same index in topics.
     */
    private List<HashMap<String, List<Item>>> mList;
    private List<String> topics;
    /**
     * Index i tells whether group i allows several selected tags or at most one.
     */
    private List<Boolean> isMultipleChoose;

    public ItemsFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected int popLayout() {
        return R.layout.pop_items_filter;
    }

    @Override
    protected void initView() {
        // The clear button, the confirm button and the background view all route to onClick, which
        // switches on the view id.
        mBinding.tvPopupItemsFilterClear.setOnClickListener(this);
        mBinding.tvPopupItemsFilterConfirm.setOnClickListener(this);
        mBinding.vPopupItemsFilter.setOnClickListener(this);

        initRecycler(mContext);
    }

    /**
     * The lists are created before the adapter so that the adapter and the click handler share the
     * same mList instance; the transparent divider only adds vertical spacing between groups.
     */
    private void initRecycler(Context context) {
        topics = new ArrayList<>();
        isMultipleChoose = new ArrayList<>();
        mBinding.rvPopupItemsFilter.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvPopupItemsFilter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mList = new ArrayList<>();
        mAdapter = new InnerAdapter(mList);
        mAdapter.bindToRecyclerView(mBinding.rvPopupItemsFilter);
        // Here position is the group row and subPosition is the tag index within that group, and
        // both are used to index the parallel lists.
        mAdapter.setOnItemSubItemClick((adapter, position, subPosition) -> {
            String topic = topics.get(position);
            boolean multiple = isMultipleChoose.get(position);
            List<Item> items = mList.get(position).get(topic);
            // Ignores clicks whose tag index no longer falls inside the group's list.
            if (items == null || subPosition >= items.size()) {
                return;
            }
            Item item = items.get(subPosition);

            // Multiple choice flips only the clicked tag; the adapter passed here is the group's
            // inner tag adapter, so only that one chip is redrawn.
            if (multiple) {
                item.select(!item.selected());
                adapter.notifyItemChanged(subPosition);
            } else {
                // Single choice remembers the old state, clears every tag, then sets the inverse.
                // With A selected and B not, clicking B leaves only B selected, while clicking A
                // leaves none selected.
                boolean selected = item.selected();
                for (Item e : items) {
                    e.select(false);
                }
                item.select(!selected);
                adapter.notifyDataSetChanged();
            }
            // The analytics event fires only when the click ends with the tag selected, not when
            // it deselects it.
            if (item.selected()) {
                AnalysisHelper.with(mContext).click("product_list_cond", item.bindName(), new Pair<>("sub_title", "标签"));
            }
        });
    }

    /**
     * 添加一条数据，默认为单选
     *
     * @param topic 一级标题，如：分类，价格
     * @param items 子标签
     */
    public void addData(String topic, List<Item> items) {
        // Adds the group as single choice.
        addData(topic, items, false);
    }

    /**
     * Silently ignores an empty topic or a null or empty item list, and throws if the topic is
     * already present. The caller's list is stored as is, so its Item objects are the ones whose
     * selection is changed.
     */
    public void addData(String topic, List<Item> items, boolean multipleChoose) {
        if (TextUtils.isEmpty(topic) || items == null || items.isEmpty()) {
            return;
        }
        for (String e : topics) {
            if (e.equals(topic)) {
                throw new RuntimeException(topic + "：已存在");
            }
        }
        HashMap<String, List<Item>> hashMap = new HashMap<>();
        hashMap.put(topic, items);
        mList.add(hashMap);
        // All three lists get the new entry in the same order, which keeps group indexes aligned.
        topics.add(topic);
        isMultipleChoose.add(multipleChoose);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Empties all three lists together so the indexes stay aligned; the removed items keep
     * whatever selection they had.
     */
    public void clearAllData(){
        mList.clear();
        topics.clear();
        isMultipleChoose.clear();
        mAdapter.notifyDataSetChanged();
    }

    /*------------------------ interface --------------------------*/

    /**
     * 子项
     */
    public interface Item {

        // 是否选中中状态
        boolean selected();

        // 被选中
        void select(boolean is);

        // 名称
        String bindName();

        // 主键ID
        int primaryId();
    }

    /**
     * 点击按钮的回调
     */
    public interface OnSelectedCallBack {

        /**
         * 选择状态
         *
         * @param topics 一级标题，如：分类，价格
         * @param map    key为一级标题，value为该topic下面被选中的子项
         */
        void onSelected(List<String> topics, HashMap<String, List<Item>> map);
    }

    private OnSelectedCallBack onSelectedCallBack;

    public void setOnSelectedCallBack(OnSelectedCallBack onSelectedCallBack) {
        this.onSelectedCallBack = onSelectedCallBack;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Registers the popup with PopupUtil before the base class shows it.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_items_filter_clear:
                // 清除选择
                if (topics == null) return;
                // Deselects every tag in every group but keeps the groups themselves.
                for (int i = 0; i < topics.size(); i++) {
                    String topic = topics.get(i);
                    List<Item> items = mList.get(i).get(topic);
                    if (items != null) {
                        for (Item item : items) {
                            item.select(false);
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_popup_items_filter_confirm:
                // Closes first, then reports. Every topic appears in the result in insertion
                // order, with an empty list when nothing is picked. With topics 分类 and 价格 and one
                // tag x chosen under 价格, the map is {分类: [], 价格: [x]}.
                dismiss();
                if (topics != null && onSelectedCallBack != null) {
                    List<String> list = new ArrayList<>();
                    HashMap<String, List<Item>> hashMap = new HashMap<>();
                    for (int i = 0; i < topics.size(); i++) {
                        String topic = topics.get(i);
                        list.add(topic);
                        List<Item> items = mList.get(i).get(topic);
                        List<Item> itemLists = new ArrayList<>();
                        if (items != null) {
                            for (Item item : items) {
                                if (item.selected()) {
                                    itemLists.add(item);
                                }
                            }
                        }
                        hashMap.put(topic, itemLists);
                    }
                    onSelectedCallBack.onSelected(list, hashMap);
                }
                break;
            case R.id.v_popup_items_filter:
                // 背景，单击取消
                dismiss();
                break;
        }
    }

    /**
     * inner adapter of recyclerview
     */
    private static class InnerAdapter extends BaseQuickAdapter<HashMap<String, List<Item>>, BaseViewHolder> {
        /**
         * One decoration is shared by every tag grid. It is created lazily in convert because it
         * needs the adapter's context.
         */
        private GridDividerItemDecoration mItemDecoration;

        InnerAdapter(List<HashMap<String, List<Item>>> data) {
            super(R.layout.pop_items_filter_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, HashMap<String, List<Item>> item) {
            if (mItemDecoration == null) {
                int margin = DensityUtil.dip2px(mContext, 9);
                mItemDecoration = new GridDividerItemDecoration(margin, Color.WHITE);
            }
            // Only the first entry of the map is shown, which matches the one entry per group that
            // addData stores.
            Iterator<Map.Entry<String, List<Item>>> iterator = item.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, List<Item>> entry = iterator.next();
                String text = entry.getKey();
                List<Item> items = entry.getValue();
                holder.setText(R.id.tv_item_items_filter_title, text);
                RecyclerView rvInner = holder.getView(R.id.rv_item_items_filter_sub);

                // Gives the tag list a flexbox layout so tags wrap onto new lines.
                rvInner.setLayoutManager(new FlexboxLayoutManager(mContext));
                // Recycled rows keep their decorations, so the count check stops the spacing from
                // being added again on each bind.
                if (rvInner.getItemDecorationCount() == 0) {
                    rvInner.addItemDecoration(mItemDecoration);
                }

                // A new tag adapter is built on every bind over the same item list, so it shows
                // the current selection state of the Item objects.
                ItemAdapter itemAdapter = new ItemAdapter(items);
                itemAdapter.bindToRecyclerView(rvInner);
                itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onItemSubItemClick != null) {
                        // The group position is read at click time rather than at bind time, so it
                        // stays correct if rows have moved.
                        onItemSubItemClick.onClick(adapter, holder.getLayoutPosition(), position);
                    }
                });
            }
        }

        /**
         * inner Adapter 的点击回调
         */
        public interface OnItemSubItemClick {
            void onClick(BaseQuickAdapter adapter, int position, int subPosition);
        }

        /**
         * Set by the popup in initRecycler; while it is null, tag clicks do nothing.
         */
        private OnItemSubItemClick onItemSubItemClick;

        void setOnItemSubItemClick(OnItemSubItemClick onItemSubItemClick) {
            this.onItemSubItemClick = onItemSubItemClick;
        }
    }

    /**
     * 子项的adapter
     */
    private static class ItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        ItemAdapter(List<Item> list) {
            super(R.layout.item_vip_filter_sub, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            helper.setText(R.id.tv_item_vip_filter_sub, DefaultUtil.getString(item.bindName()));

            View view = helper.getView(R.id.tv_item_vip_filter_sub);
            // Maps the item's selection onto the view's selected state, which state-based
            // backgrounds or text colors in the layout can use.
            view.setSelected(item.selected());
        }
    }

}
