/*
 * Binds one brand-material post per row: author, formatted time, expandable text,
 * collect/share/comment counters, a picture grid or a video cover, an optional category tag and up
 * to five comment previews. convert() first resets the shared media views and then hands off to
 * showPictures() or showVideo() by source type, and finally to setComment(), which builds a nested
 * comment list per row. Two flags change the layout of every row: isRecord switches between list
 * mode and record mode, and isShowTag controls the tag. One grid divider decoration is shared by
 * all nested picture lists.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.view.activity.GridPicAdapter;
import com.calritia.snailshop.view.customview.ExpandTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandMaterialAdapter extends BaseQuickAdapter<BrandMaterialBean.ListBean, BaseViewHolder> {
    /**
     * isRecord defaults to false and isShowTag to true; neither setter calls notify, so rows that
     * are already bound keep their old layout until they are bound again.
     */
    private boolean isRecord, isShowTag = true;
    /**
     * It is created lazily on the first convert() because it needs mContext, and the one instance
     * is then added to every row's picture list.
     */
    private GridDividerItemDecoration mPicItemDecoration;

    public BrandMaterialAdapter(List<BrandMaterialBean.ListBean> list) {
        super(R.layout.item_brand_material_list, list);

    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandMaterialBean.ListBean item) {
        if (mPicItemDecoration == null) {
            mPicItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), Color.WHITE);
        }


        // A counter label shows its number only when the count is above zero for collect and
        // share, and only when it is not exactly zero for comments. Record mode shows delete and
        // status and hides collect and the top badge. Status appears only when its value is not 2.
        // With isRecord=true and status=1, the status view shows the in-review text on color_30.
        // Child clicks reach the adapter's child-click listener.
        helper.setText(R.id.tv_item_material_list_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()) + "")
                .setText(R.id.tv_item_material_list_collection, item.getColletion_times() <= 0 ? "收藏" : ("收藏：" + item.getColletion_times()))
                .setImageResource(R.id.iv_item_material_list_collection, item.getIs_col() == 1 ? R.drawable.cof_collection : R.drawable.cof_collection_un)
                .setText(R.id.tv_item_material_list_share, item.getShare_times() <= 0 ? "转发" : ("转发：" + item.getShare_times()))
                .setText(R.id.tv_item_material_list_status, item.getStatus() == 1 ? "审核中" : "审核失败")
                .setBackgroundColor(R.id.tv_item_material_list_status, item.getStatus() == 1 ? ContextCompat.getColor(mContext, R.color.color_30) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_item_material_list_comment, item.getComment_times() == 0 ? "评论" : ("评论：" + item.getComment_times()))
                .setGone(R.id.iv_item_material_list_top, !isRecord && item.getIs_top() == 1)
                .setGone(R.id.ll_item_material_list_delete, isRecord)
                .setGone(R.id.tv_item_material_list_status, isRecord && item.getStatus() != 2)
                .setGone(R.id.ll_item_material_list_collection, !isRecord)
                .addOnClickListener(R.id.iv_item_material_list_avatar)
                .addOnClickListener(R.id.tv_item_material_list_status)
                .addOnClickListener(R.id.iv_item_material_list_img)
                .addOnClickListener(R.id.ll_item_material_list_delete)
                .addOnClickListener(R.id.ll_item_material_list_collection)
                .addOnClickListener(R.id.ll_item_material_list_share)
                .addOnClickListener(R.id.ll_item_material_list_comment)
                .addOnClickListener(R.id.tv_item_material_list_tag);


        final ExpandTextView etv = helper.getView(R.id.etv_item_material_list_content);
        // The expanded state is kept on the item, not the view, so a recycled holder restores each
        // post's own state.
        etv.setExpand(item.isShowAll());
        etv.setText(item.getContent() + "");
        etv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                item.setShowAll(isExpand);
            }
        });

        // The author comes from user info first, then brand info, then shop info. If all three are
        // null, the name goes through DefaultUtil and the null avatar url makes Glide use the
        // fallback drawable.
        String name = null, avatarUrl = null;
        if (item.getUser_info() != null) {
            name = item.getUser_info().getNickname();
            avatarUrl = item.getUser_info().getHead_img_url();
        } else if (item.getBrand_info() != null) {
            name = item.getBrand_info().getName();
            avatarUrl = item.getBrand_info().getLogo();
        } else if (item.getShop_info() != null) {
            name = item.getShop_info().getStore_name();
            avatarUrl = item.getShop_info().getStore_logo();
        }
        helper.setText(R.id.tv_item_material_list_name, DefaultUtil.getString(name));
        GlideApp.with(mContext).asBitmap()
                .load(avatarUrl).circleCrop().error(R.drawable.goods_default).placeholder(R.drawable.goods_default).fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_material_list_avatar)));

        // Views are recycled, so each bind starts from a known state: the media frame is shown and
        // all of its children are hidden. The type-specific method then shows only what it needs.
        helper.setGone(R.id.fl_item_material_list_imgs, true);
        helper.setGone(R.id.rv_item_material_list_imgs, false);
        helper.setGone(R.id.iv_item_material_list_img, false);
        helper.setGone(R.id.iv_item_material_list_play, false);

        switch (item.getSource_type()) {
            case 1://图片
                showPictures(helper, item);

                break;
            case 2://视频
                showVideo(helper, item);
                break;
            default:
                // An unknown source type hides the whole media frame.
                helper.setGone(R.id.fl_item_material_list_imgs, false);
                break;
        }
        if (isShowTag) {
            if (item.getCategory_info() != null) {
                helper.setGone(R.id.tv_item_material_list_tag, true);
                // For example, a category named Tea is shown as #Tea#.
                helper.setText(R.id.tv_item_material_list_tag, "#" + item.getCategory_info().getName() + "#");
            } else {
                helper.setGone(R.id.tv_item_material_list_tag, false);
            }
        } else {
            helper.setGone(R.id.tv_item_material_list_tag, false);
        }
        // Comments are bound last and always run, so the comment bubble is reset on every bind.
        setComment(helper, item);
    }

    /**
     * With a null or empty url list it returns early, which leaves the frame visible and its
     * children hidden. Otherwise it builds a new GridPicAdapter over the urls on every bind.
     */
    private void showPictures(BaseViewHolder helper, BrandMaterialBean.ListBean item) {
        RecyclerView rv_pictures = helper.getView(R.id.rv_item_material_list_imgs);

        if (item.getUrl_list() == null || item.getUrl_list().size() <= 0) {
            return;
        }
        rv_pictures.setVisibility(View.VISIBLE);
        List<String> imagePaths = new ArrayList<>();
        for (BrandMaterialBean.ListBean.UrlListBean urlListBean : item.getUrl_list()) {
            imagePaths.add(urlListBean.getUrl());
        }

        int maxImagePaths = imagePaths.size();
        GridPicAdapter mAdapter = new GridPicAdapter(imagePaths);
        mAdapter.setmIsNeedAuthentication(true);
        // A single image gets one full-width column and any other count gets three columns. For
        // example, 4 images give 3 columns in 2 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, maxImagePaths == 1 ? 1 : 3);
        gridLayoutManager.setInitialPrefetchItemCount(maxImagePaths);
        // The decoration is added only once per RecyclerView, so reusing the view does not stack
        // extra spacing.
        if (rv_pictures.getItemDecorationCount() < 1) {
            rv_pictures.addItemDecoration(mPicItemDecoration);
        }

        rv_pictures.setLayoutManager(gridLayoutManager);
        rv_pictures.setHasFixedSize(true);

        rv_pictures.setNestedScrollingEnabled(false);
        rv_pictures.setAdapter(mAdapter);
        ((SimpleItemAnimator) rv_pictures.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Shows the first url entry's cover with the play overlay. A tap on the cover goes through the
     * image click listener registered in convert().
     */
    private void showVideo(BaseViewHolder helper, BrandMaterialBean.ListBean item) {
        if (item.getUrl_list() == null || item.getUrl_list().size() <= 0) {
            return;
        }
        helper.setGone(R.id.iv_item_material_list_img, true);
        helper.setGone(R.id.iv_item_material_list_play, true);

        GlideApp.with(mContext)
                .load(item.getUrl_list().get(0).getCover())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_material_list_img));

    }

    /**
     * The bubble is hidden when there are no comments. Otherwise a new comment adapter is bound on
     * every call.
     */
    private void setComment(BaseViewHolder helper, BrandMaterialBean.ListBean item) {
        if (item.getComments() == null || item.getComments().size() == 0) {
            helper.setGone(R.id.ll_item_material_lis_comment_bubble, false);

            return;
        }
        helper.setGone(R.id.ll_item_material_lis_comment_bubble, true);

        RecyclerView rv_comment = helper.getView(R.id.rv_item_material_lis_comment);
        BrandMaterialCommentAdapter commentAdapter = new BrandMaterialCommentAdapter(item.getComments());
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        rv_comment.setNestedScrollingEnabled(false);
        commentAdapter.bindToRecyclerView(rv_comment);

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any comment tap posts the outer row's layout position, not the tapped comment's
                // position.
                EventBus.getDefault().post(new EventTags.BrandMaterialComment(helper.getLayoutPosition()));
            }
        });


        // The nested list shows at most 5 comments, so the more link appears at 5 or more. For
        // example, with 7 comments 5 rows are shown plus the link, and with exactly 5 the link is
        // shown as well.
        if (item.getComments().size() >= 5) {
            helper.setGone(R.id.tv_item_material_lis_more_comment, true);
        } else {
            helper.setGone(R.id.tv_item_material_lis_more_comment, false);
        }

    }

    public static class BrandMaterialCommentAdapter extends BaseQuickAdapter<BrandMaterailCommentBean, BaseViewHolder> {

        BrandMaterialCommentAdapter(List<BrandMaterailCommentBean> list) {
            super(R.layout.item_brand_material_simple_comment, list);
        }

        @Override
        public int getItemCount() {
            // Counts only data rows, capped at 5.
            return mData.size() <= 5 ? mData.size() : 5;
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandMaterailCommentBean item) {
            // The nickname is preferred over the brand name. The text is name, a colon and a tab,
            // then the content.
            if (item.getUser_info() != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String name = DefaultUtil.getString(item.getUser_info().getNickname());
                String content = DefaultUtil.getString(item.getContent());
                spannableStringBuilder.append(name).append(":\t").append(content);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The bold span ends at name.length()+1 so that it covers the name and the colon.
                // For example, "Amy:\tnice" makes "Amy:" bold, from index 0 to 4.
                spannableStringBuilder.setSpan(styleSpan, 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_item_brand_sc_content, spannableStringBuilder);
            } else if (item.getBrand_info() != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String name = DefaultUtil.getString(item.getBrand_info().getName());
                String content = DefaultUtil.getString(item.getContent());
                spannableStringBuilder.append(name).append(":\t").append(content);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(styleSpan, 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_item_brand_sc_content, spannableStringBuilder);

            }
        }
    }

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }
}
