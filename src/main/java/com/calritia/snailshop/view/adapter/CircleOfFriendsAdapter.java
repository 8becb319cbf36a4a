/*
 * Binds one feed post per row: author, date, tag, like, share and comment counters, text, attached
 * articles, a picture grid or video cover, the names of likers and up to five comments. convert
 * drives everything, calling the show* helpers, which each set their own views for the row being
 * recycled. The isShowTag and isRecord flags are set from outside and shape every later bind; the
 * picture-grid divider is one shared instance. Picture taps check CustomApp.isAuthentication and
 * either open the image viewer or the certification prompt, while comment taps are posted to
 * EventBus with the row position.
 */
package com.calritia.snailshop.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.view.activity.GridPicAdapter;
import com.calritia.snailshop.view.customview.ExpandTextView;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisHelper;

import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import static com.calritia.snailshop.R.id.*;

public class CircleOfFriendsAdapter extends BaseQuickAdapter<CofMaterialBean.ListBean, BaseViewHolder> {

    /**
     * When true the "#sort_name#" topic label is shown; it is read during each bind, so rows
     * already on screen only change once they are bound again.
     */
    private boolean isShowTag;
    /**
     * Record mode shows the delete button and the review-status badge, and hides the collection
     * button.
     */
    private boolean isRecord;

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    /**
     * Divider shared by every row's picture grid; 10dp of white between cells.
     */
    private GridDividerItemDecoration mPicItemDecoration;

    /**
     * All rows inflate item_circle_of_friends.
     */
    public CircleOfFriendsAdapter(@Nullable List<CofMaterialBean.ListBean> data) {
        super(R.layout.item_circle_of_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CofMaterialBean.ListBean item) {
        // Built on the first bind because mContext is only available once the adapter is attached.
        if (mPicItemDecoration == null)
            mPicItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), Color.WHITE);
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE. Each
        // counter shows its bare label at zero and the label plus the count otherwise, so
        // zan_times 3 gives "赞：3". The status badge uses the first label and color_30 only for
        // status 1; any other status gets the second label and color_99. The badge is only shown
        // in record mode when the status is not 2. The bubble appears when there are comments or
        // likes, and the separator line between them only when both exist.
        helper.setText(tv_item_cof_name, String.format("%s", DefaultUtil.getString(item.getName())))
                .setText(tv_item_cof_date, String.format("%s", DataUtils.getShortTime(item.getCreated())))
                .setText(tv_item_cof_tag, String.format("#%s#", item.getSort_name()))
                .setText(tv_item_cof_thumbs_up, item.getZan_times() == 0 ? "赞" : "赞：" + item.getZan_times())
                .setImageResource(iv_item_cof_thumbs_up, item.getIs_zan() == 1 ? R.drawable.thumbs_up : R.drawable.thumbs_up_un)
                .setImageResource(iv_item_cof_collection, item.getIs_col() == 1 ? R.drawable.cof_col : R.drawable.cof_col_un)
                .setText(tv_item_cof_share, item.getShare_times() == 0 ? "转发" : "转发：" + item.getShare_times())
                .setText(tv_item_cof_comment, item.getComments_num() == 0 ? "评论" : "评论：" + item.getComments_num())
                .setText(tv_item_cof_status, item.getStatus() == 1 ? "审核中" : "审核失败")
                .setBackgroundColor(tv_item_cof_status, item.getStatus() == 1 ? ContextCompat.getColor(mContext, R.color.color_30) : ContextCompat.getColor(mContext, R.color.color_99))
                .setGone(iv_item_cof_plus, item.getIs_vip() == 1)
                .setGone(tv_item_cof_tag, isShowTag)
                .setGone(ll_item_cof_delete, isRecord)
                .setGone(tv_item_cof_status, isRecord && item.getStatus() != 2)
                .setGone(fl_item_cof_collection, !isRecord)
                .setGone(ll_item_cof_comment_bubble, item.getComments_num() > 0 || item.getZan_times() > 0)
                .setGone(line_item_cof_comment_and_thumbs_up, item.getComments_num() > 0 && item.getZan_times() > 0)
                .setGone(ll_item_cof_thumbs_up_people, item.getZan_times() > 0)
                .setGone(rv_item_cof_comment, item.getComments_num() > 0)


                .addOnClickListener(tv_item_cof_tag)
                .addOnClickListener(tv_item_cof_status)
                .addOnClickListener(iv_item_cof_img)
                .addOnClickListener(ll_item_cof_article)
                .addOnClickListener(ll_item_cof_word)
                .addOnClickListener(fl_item_cof_collection)
                .addOnClickListener(ll_item_cof_delete)
                .addOnClickListener(ll_item_cof_comment)
                .addOnClickListener(ll_item_cof_thumbs_up)
                .addOnClickListener(ll_item_cof_share);
        // The avatar is circle-cropped, and goods_default covers loading, failure and a null logo
        // URL.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getLogo())
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into(CircleBitmapTarget.crate((ImageView) helper.getView(iv_item_cof_avatar)));
        // setExpand is applied before setText so the new text is laid out in this item's saved
        // state and not in a recycled row's state.
        ExpandTextView expandTextView = helper.getView(etv_item_cof_content);
        expandTextView.setExpand(item.isShowAll());
        expandTextView.setText(item.getContent() + "");
        // Writing the state back to the bean keeps a post expanded or collapsed after it scrolls
        // off and is bound again.
        expandTextView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                item.setShowAll(isExpand);
            }
        });
        showArticle(helper, item.getArticle_list());
        int type = item.getType();
        showPicture(item, helper.getView(rv_item_cof_pic), type);
        showVideo(helper, item, type);
        showThumbsPeople(helper, item.getZan_list());
        // The layout position captured here is the one later sent with comment-tap events, so it
        // is the position at bind time.
        showComment(item, helper.getView(rv_item_cof_comment), helper.getLayoutPosition());
        // The "more comments" link appears at five or more comments, which matches the five-row
        // cap in CommentAdapter.
        if (item.getComments() != null && item.getComments().size() >= 5)
            helper.setGone(tv_item_cof_more_comment, true);
        else
            helper.setGone(tv_item_cof_more_comment, false);
    }

    /**
     * Hides both attachment rows first so a recycled row never keeps an attachment from another
     * post. Kind 1 fills the word row, and kinds 2 and 3 both fill the article row. If several
     * entries share a row, the last title wins; unknown kinds are ignored.
     */
    private void showArticle(BaseViewHolder helper, List<CofMaterialBean.ListBean.ArticleListBean> article_list) {
        helper.setGone(ll_item_cof_article, false)
                .setGone(ll_item_cof_word, false);
        if (article_list == null || article_list.size() == 0) return;
        for (CofMaterialBean.ListBean.ArticleListBean articleListBean : article_list) {
            int kind = articleListBean.getKind();
            switch (kind) {
                case 1:
                    helper.setGone(ll_item_cof_word, true)
                            .setText(tv_item_cof_word, DefaultUtil.getString(articleListBean.getTitle()));
                    break;
                case 2:
                    helper.setGone(ll_item_cof_article, true)
                            .setText(tv_item_cof_article, DefaultUtil.getString(articleListBean.getTitle()));
                    break;
                case 3:
                    helper.setGone(ll_item_cof_article, true)
                            .setText(tv_item_cof_article, DefaultUtil.getString(articleListBean.getTitle()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only type 1 posts with a non-empty picture list show the grid, and every other case hides
     * it. A new GridPicAdapter is built on every bind. A single picture gets one full-width column
     * and anything else gets three, so 4 pictures give 3 columns over two rows.
     */
    private void showPicture(CofMaterialBean.ListBean item, RecyclerView pic, int type) {
        if (type == 1) { // 图片
            if (item.getPictures() != null && item.getPictures().size() > 0) {
                pic.setVisibility(View.VISIBLE);
                int picCount = item.getPictures().size();
                ((SimpleItemAnimator) pic.getItemAnimator()).setSupportsChangeAnimations(false);
                GridPicAdapter picAdapter = new GridPicAdapter(item.getPictures());
                picAdapter.setmIsNeedAuthentication(true);
                picAdapter.setmIsNeedClickShowPic(false);
                GridLayoutManager picLayoutManager = new GridLayoutManager(mContext, picCount == 1 ? 1 : 3);
                picLayoutManager.setInitialPrefetchItemCount(picCount);
                // The count check stops a recycled grid from gaining another copy of the shared
                // divider on each bind.
                if (pic.getItemDecorationCount() < 1)
                    pic.addItemDecoration(mPicItemDecoration);

                pic.setHasFixedSize(true);
                pic.setNestedScrollingEnabled(false);
                pic.setLayoutManager(picLayoutManager);
                pic.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The view click is logged before the authentication check, so it is
                        // recorded even when the viewer is refused.
                        AnalysisHelper.with(mContext).click("material_click", "图片", new Pair("material_id", item.getId()),
                                new Pair("material_url", item.getPictures().get(position)),
                                new Pair("material_url_action", "查看"));
                        if (!CustomApp.isAuthentication) {
                            showAuthenticationDialog();
                            return;
                        }
                        // Opens the viewer at the tapped index with saving allowed, and logs each
                        // download separately through the callback. mContext must be an Activity
                        // for the fragment-manager cast.
                        ImageDialog
                                .newInstance(item.getPictures(), position)
                                .setmIsAllowSave(true)
                                .addCallback(new ImageDialog.Callback() {
                                    @Override
                                    public void downClick(String url) {
                                        AnalysisHelper.with(mContext).click("material_click", "图片", new Pair("material_id", item.getId()),
                                                new Pair("material_url", url),
                                                new Pair("material_url_action", "下载"));
                                    }
                                })
                                .show((((Activity) mContext)).getFragmentManager(), "IMG");
                    }
                });
            } else
                pic.setVisibility(View.GONE);
        } else
            pic.setVisibility(View.GONE);
    }

    /**
     * The cover and play icon are only visible for type 2, but the first URL entry's cover is
     * loaded whenever the list is non-empty, whatever the type.
     */
    private void showVideo(BaseViewHolder helper, CofMaterialBean.ListBean item, int type) {
        helper.setGone(iv_item_cof_img, type == 2);
        helper.setGone(iv_item_cof_play, type == 2);
        if (item.getUrl_list() != null && item.getUrl_list().size() > 0)
            GlideApp.with(mContext)
                    .load(item.getUrl_list().get(0).getCover())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(iv_item_cof_img));
    }

    /**
     * The counter is incremented before the check, so the loop stops on the tenth entry and at
     * most nine names are joined. Each name is prefixed with a full-width comma and substring(1)
     * drops the leading one: ["a","b"] becomes "，a，b", then "a，b". With a null or empty list the
     * text is not touched, because convert already hides the row when zan_times is 0.
     */
    private void showThumbsPeople(BaseViewHolder helper, List<CofMaterialBean.ListBean.ZanListBean> zan_list) {
        if (zan_list != null && zan_list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (CofMaterialBean.ListBean.ZanListBean zanListBean : zan_list) {
                count++;
                if (count >= 10) break;
                builder.append("，");
                builder.append(DefaultUtil.getString(zanListBean.getUser_name()));
            }
            helper.setText(tv_item_cof_thumbs_up_people, builder.substring(1));
        }
    }

    /**
     * A new CommentAdapter is attached on each bind that has comments; without comments the list
     * is left as it is, and convert hides it. A tap posts the row's bind-time position together
     * with the tapped comment bean.
     */
    private void showComment(CofMaterialBean.ListBean item, RecyclerView comment, int layoutPosition) {
        if (item.getComments() != null && item.getComments().size() > 0) {
            CommentAdapter commentAdapter = new CommentAdapter(item.getComments());
            comment.setLayoutManager(new LinearLayoutManager(mContext));
            commentAdapter.bindToRecyclerView(comment);
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new EventTags.CofComment(layoutPosition, item.getComments().get(position))
                    );
                }
            });
        }
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    /**
     * Compact comment list for a feed row, which shows at most five comments.
     */
    public static class CommentAdapter extends BaseQuickAdapter<CofCommentBean.ListBean, BaseViewHolder> {

        public CommentAdapter(@Nullable List<CofCommentBean.ListBean> data) {
            super(R.layout.item_cof_simple_comment, data);
        }

        @Override
        public int getItemCount() {
            // Caps the visible rows at five, even though mData may hold more.
            return mData.size() <= 5 ? mData.size() : 5;
        }

        @Override
        protected void convert(BaseViewHolder helper, CofCommentBean.ListBean item) {
            SpannableStringBuilder commentBuild = new SpannableStringBuilder();
            String user_name = DefaultUtil.getString(item.getUser_name());
            String content = DefaultUtil.getString(item.getContent());
            String reply_user_name = DefaultUtil.getString(item.getReply_user_name());
            // A reply_id of 0 marks a top-level comment, "name：content", and the bold span covers
            // the name plus the colon (user_name.length() + 1). Any other value renders "name 回复
            // reply：content".
            if (item.getReply_id() == 0) {
                commentBuild.append(user_name).append("：").append(content);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 设置字体（粗体）
                commentBuild.setSpan(styleSpan, 0, user_name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                commentBuild.append(user_name).append(" 回复 ").append(reply_user_name).append("：").append(content);
                StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD); // 设置字体（粗体）
                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD); // 设置字体（粗体）
                commentBuild.setSpan(styleSpan1, 0, user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // " 回复 " is four characters long, so the replied-to name starts at
                // user_name.length() + 4. The +1 also bolds its colon: with "ab" and "cdef", the
                // bold ranges are 0–2 and 6–11.
                commentBuild.setSpan(styleSpan2, user_name.length() + 4, user_name.length() + 4 + reply_user_name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(tv_item_cof_sc_content, commentBuild);
        }
    }

    /**
     * Prompt shown when an unauthenticated shop taps a picture; the positive button opens
     * CertificationActivity. It casts mContext to Activity.
     */
    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityJump.JumpWithActivityName((Activity) mContext, CertificationActivity.class, "CertificationActivity");
                    }
                }).show();
    }
}
