/*
 * Binds a list of paid TV box service plans. Each row gets a colour scheme by position, its texts,
 * an intro video player and a nested list of purchasable options. Tapping an option marks it as
 * the only selected one in its plan, writes a price tip and the chosen option into the plan bean,
 * and refreshes this outer list. That rebind redraws the tip and builds a new nested adapter
 * showing the new selection. One divider decoration is shared by every nested list.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxServiceBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class TvBoxServiceAdapter extends BaseQuickAdapter<TvBoxServiceBean, BaseViewHolder> {
    /**
     * Set as each player's play tag, together with the row position, so players created by this
     * list can be told apart.
     */
    public static final String TAG = "TvBoxServiceAdapter";
    /**
     * Built on the first bind rather than in the constructor, then reused by every nested list.
     */
    private HorizontalDividerItemDecoration mItemDecoration;

    public TvBoxServiceAdapter(List<TvBoxServiceBean> data) {
        super(R.layout.item_tv_box_service, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TvBoxServiceBean item) {
        if (mItemDecoration == null)
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.view_height).colorResId(R.color.color_26C3AE).build();

        int mainColor;
        // The first row uses the purple scheme and svip button background, and every later row the
        // green vip one. The same position test picks the option icons in SubAdapter.
        if (helper.getLayoutPosition() == 0) {
            mainColor = Color.parseColor("#7B18C8");
            helper.setBackgroundRes(R.id.tv_item_tbs_pay, R.drawable.shape_cir_23_box_svip);
        } else {
            mainColor = Color.parseColor("#006D5E");
            helper.setBackgroundRes(R.id.tv_item_tbs_pay, R.drawable.shape_cir_23_box_vip);
        }
        helper.setTextColor(R.id.tv_item_tbs_title, mainColor)
                .setTextColor(R.id.tv_item_tbs_intro_title, mainColor)
                .setTextColor(R.id.tv_item_tbs_choose_title, mainColor)
        ;
        helper.setText(R.id.tv_item_tbs_title, DefaultUtil.getString(item.getName(), ""))
                .setText(R.id.tv_item_tbs_intro_title, String.format("%s功能说明", item.getName()))
                .setText(R.id.tv_item_tbs_intro, DefaultUtil.getString(item.getIntro(), ""))
                .setText(R.id.tv_item_tbs_tip, Html.fromHtml(DefaultUtil.getString(item.getServer_tip(), "请选择服务")))
                .addOnClickListener(R.id.tv_item_tbs_pay);

        StandardGSYVideoPlayer landScapePlayer = (StandardGSYVideoPlayer) helper.getView(R.id.player_item_tbs_introduction);
        initPlayer(landScapePlayer, item.getVideo(), helper.getLayoutPosition());
        initService(item, helper.getView(R.id.rv_item_tbs_service), helper.getLayoutPosition());
    }

    /**
     * Prepares a recycled player for this row's video. It is tagged with TAG and the row position,
     * and is kept alive when audio focus is lost. A thumbnail ImageView is created only if the
     * player has none. The thumbnail is loaded through Glide from the video URL with a fixed query
     * suffix appended.
     */
    private void initPlayer(StandardGSYVideoPlayer landScapePlayer, String item, int pos) {

        landScapePlayer.setUp(item, true, null, null, "");
        landScapePlayer.setPlayTag(TAG);
        landScapePlayer.setPlayPosition(pos);
        landScapePlayer.setReleaseWhenLossAudio(false);
        if (landScapePlayer.getThumbImageView() == null) landScapePlayer.setThumbImageView(new ImageView(mContext));
        GlideApp.with(mContext).load(String.format("%s?vframe/jpg/offset/1", item)).centerCrop().into((ImageView) landScapePlayer.getThumbImageView());
    }

    /**
     * Hides the nested list when a plan has no options. Otherwise it gives the list a new
     * SubAdapter and layout manager on each bind, so selection flags are always read fresh from
     * the beans.
     */
    private void initService(TvBoxServiceBean item, RecyclerView view, int position) {
        if (item.getList() == null || item.getList().size() <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        int count = item.getList().size();
        SimpleItemAnimator animator = (SimpleItemAnimator) view.getItemAnimator();
        // Change animations are turned off so rebinding an option does not cross-fade. The cast
        // requires the list's item animator to be a SimpleItemAnimator.
        animator.setSupportsChangeAnimations(false);
        SubAdapter adapter = new SubAdapter(item.getList());
        adapter.setIsOne(position == 0);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setInitialPrefetchItemCount(count);
        // Rows are recycled, so without this check each rebind would stack another copy of the
        // divider on the same list.
        if (view.getItemDecorationCount() < 1) {
            view.addItemDecoration(mItemDecoration);
        }
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        // Clears every option's flag, then sets only the tapped one. With a first_price above
        // zero, the tip shows the normal price struck through and then the first price marked as a
        // trial price. For example, price 99 and first_price 9.9 give the struck 99 followed by
        // 9.9, both formatted by NumberUtils.saveTwo. At zero or below, only the normal price is
        // shown.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TvBoxServiceBean.ListBean listBean : item.getList()) {
                    listBean.setSelected(false);
                }
                TvBoxServiceBean.ListBean listBean = item.getList().get(position);
                listBean.setSelected(true);
                if (listBean.getFirst_price() > 0.0) {
                    item.setServer_tip(String.format("%s <font color='#006D5E'>需支付：<strike>%s</strike></font> %s", listBean.getDesc(), NumberUtils.saveTwo(listBean.getPrice()), String.format("%s（体验价）", NumberUtils.saveTwo(listBean.getFirst_price()))));
                } else
                    item.setServer_tip(String.format("%s 需支付：%s", listBean.getDesc(), NumberUtils.saveTwo(listBean.getPrice())));
                item.setSelected_server(listBean);
                // This call resolves to the outer adapter, since the listener is not an adapter.
                // The whole plan list rebinds, which updates the tip text and rebuilds each nested
                // list with the new flags.
                notifyDataSetChanged();

            }
        });
    }


    /**
     * Lists a plan's options with a tick icon whose selected state follows each bean's selected
     * flag. mIsOne picks the svip icon set used by the first plan.
     */
    static class SubAdapter extends BaseQuickAdapter<TvBoxServiceBean.ListBean, BaseViewHolder> {
        private boolean mIsOne;

        public SubAdapter(List<TvBoxServiceBean.ListBean> data) {
            super(R.layout.item_tv_box_service_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TvBoxServiceBean.ListBean item) {
            helper.setText(R.id.tv_item_tbs_name, DefaultUtil.getString(item.getDesc()))
                    .setImageResource(R.id.iv_item_tbs_select, mIsOne ? R.drawable.selector_choose_tv_box_svip : R.drawable.selector_choose_tv_box_vip)
                    .getView(R.id.iv_item_tbs_select).setSelected(item.isSelected());
        }

        public void setIsOne(boolean isOne) {
            mIsOne = isOne;
        }
    }


}
