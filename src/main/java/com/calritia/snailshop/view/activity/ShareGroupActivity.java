/*
 * Shows a shareable summary of one marketing package and lets the user share it either as a
 * program code or as an image of the summary. start parks the package bean in the DataTransUtil
 * singleton. init then runs initView to set up the title bar and list, and initData reads the bean
 * back, picks an adapter by combination type, fills the date, price, note and shop name, and
 * requests the code image. The title's right button opens a two-item dialog that routes to
 * shareCode or sharePic, and both read mMarketingDetail and the views filled during init.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FreeCombinationShareAdapter;
import com.calritia.snailshop.view.adapter.ShareGroupGoodsListAdater;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分享套餐
 */
public class ShareGroupActivity extends BaseNewActivity {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_share_group_date)
    TextView tvShareGroupDate;
    @BindView(R.id.tv_share_group_price)
    TextView tvShareGroupPrice;
    @BindView(R.id.rv_share_group)
    RecyclerView rvShareGroup;
    @BindView(R.id.tv_share_group_content)
    TextView tvShareGroupContent;
    @BindView(R.id.tv_share_group_tips)
    TextView tvShareGroupTips;
    @BindView(R.id.tv_share_group_tag)
    TextView tvShareGroupTag;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_share_group_code)
    ImageView ivShareGroupCode;
    @BindView(R.id.cl_share_content_layout)
    ConstraintLayout clShareContentLayout;
    @BindView(R.id.scroll_share_group)
    NestedScrollView scrollShareGroup;
    /**
     * Package being shown, assigned once in initData; getCode reads it with no null check, so it
     * must run after that assignment.
     */
    private MarketingBean.ListBean mMarketingDetail;

    /**
     * The bean goes through the DataTransUtil singleton rather than Intent extras, so put must
     * happen before startActivity and initData must read it back.
     */
    public static void start(Activity activity, MarketingBean.ListBean bean) {
        DataTransUtil.getInstance().put(bean);
        Intent intent = new Intent(activity, ShareGroupActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                showShareType();
                break;
            default:
                break;
        }
    }

    //展示分享方式
    private void showShareType() {
        // The callback decides by index: position 0, the code item, goes to shareCode and every
        // other position, which here can only be 1, goes to sharePic.
        new MaterialDialog.Builder(this)
                .title("分享方式")
                .items("小程序码", "图片")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            shareCode();
                        } else {
                            sharePic();
                        }
                    }
                })
                .show();
    }

    // 分享小程序码
    private void shareCode() {
        // The share call below reads the combination type and activity id, so nothing is shared
        // without a package.
        if (mMarketingDetail == null) {
            return;
        }
        AnalysisModule.getInstance().statisticsOfNumber(
                "套餐活动",
                "分享小程序",
                "点击",
                "分享小程序");
        // The type code follows the same rule as getCode: combination type 1 gives 23 and any
        // other value, for example 0 or 2, gives 22.
        UMShareUtil.create(this)
                .spcImage(R.drawable.bg_market_group)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(mMarketingDetail.getCombination_type() == 1 ? 23 : 22, mMarketingDetail.getActivity_id());
    }

    //分享图片
    private void sharePic() {
        AnalysisModule.getInstance().statisticsOfNumber(
                "套餐活动",
                "分享图片",
                "点击",
                "分享图片");
        // The image is built from the scroll view that holds the summary, so it shows whatever
        // initData put there, including the code image only if it has already loaded.
        Bitmap bitmap = ScreenUtils.shotScrollView(scrollShareGroup, ContextCompat.getColor(this, R.color.color_theme));
        UMShareUtil.create(mContext)
                .isOpenPanel(true)
                .shareImage(bitmap);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must come first, because initData binds an adapter to rvShareGroup, which needs
        // its layout manager already set.
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText(R.string.share_group_activity_title);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("分享");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        // The list sits inside scrollShareGroup, so its own nested scrolling is off and the outer
        // view does the scrolling.
        rvShareGroup.setNestedScrollingEnabled(false);
        rvShareGroup.setLayoutManager(new LinearLayoutManager(this));
        // The cast relies on RecyclerView's default animator being a DefaultItemAnimator; turning
        // off change animations stops item updates from cross-fading.
        if (rvShareGroup.getItemAnimator() != null) {
            ((DefaultItemAnimator) rvShareGroup.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }


    private void initData() {
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());

        // Type 1 shows marketing_activity_group in a FreeCombinationShareAdapter, and any other
        // type lists activity_products with a divider. A null or empty list in either branch
        // leaves the RecyclerView with no adapter.
        if (mMarketingDetail.getCombination_type() == 1) {
            if (!ArrayUtils.nullOrEmpty(mMarketingDetail.getMarketing_activity_group())) {
                List list = new ArrayList<>(mMarketingDetail.getMarketing_activity_group());
                FreeCombinationShareAdapter adapter = new FreeCombinationShareAdapter(list);
                adapter.bindToRecyclerView(rvShareGroup);
                for (int i = 0; i < list.size(); i++) {
                    adapter.expand(i, false);
                }
                // new ArrayList copies only references, so this clears the expanded flag on the
                // same group objects the adapter was given.
                for (int i = 0; i < mMarketingDetail.getMarketing_activity_group().size(); i++) {
                    mMarketingDetail.getMarketing_activity_group().get(i).setExpanded(false);
                }
            }
        } else {
            if (!ArrayUtils.nullOrEmpty(mMarketingDetail.getActivity_products())) {
                List list = new ArrayList<>(mMarketingDetail.getActivity_products());
                ShareGroupGoodsListAdater adater = new ShareGroupGoodsListAdater(list);
                // The divider is added only in this branch, so the type 1 list has none.
                rvShareGroup.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.dark_gray))
                        .sizeResId(R.dimen.view_height)
                        .build());
                adater.bindToRecyclerView(rvShareGroup);
            }
        }

        String data = DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getBegin_time()) + "-" + DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getEnd_time());
        tvShareGroupDate.setText(data);
        tvShareGroupPrice.setText(String.format("套餐总价：%s", NumberUtils.saveTwo(mMarketingDetail.getDiscount_value())));
        // A null or empty mark keeps whatever text the layout gives tvShareGroupContent.
        if (!TextUtils.isEmpty(mMarketingDetail.getMark())) {
            tvShareGroupContent.setText(mMarketingDetail.getMark());
        }
        tvShareGroupTips.setVisibility(View.GONE);
        tvShareGroupTag.setText(CustomApp.shopName);
        // Called last because the request reads the type and id of the package assigned above.
        getCode();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_group;
    }

    //获取小程序码
    public void getCode() {
        SpcRequsetBean bean = new SpcRequsetBean();
        bean.setWidth(DensityUtil.dip2px(mContext, 70.0F));
        bean.setType(mMarketingDetail.getCombination_type() == 1 ? 23 : 22);
        bean.setNeed_id(mMarketingDetail.getActivity_id());
        // The request runs on the IO scheduler, and its result comes back on the main thread,
        // where Glide can update the ImageView.
        NetApi.getInstance()
                .getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // After the base handling, an error response stops here and the code image
                        // stays empty.
                        if (entity.isError()) {
                            return;
                        }
                        // The response data is turned into a string and loaded by Glide as the
                        // image source.
                        String path = entity.getData().toString();
                        GlideApp.with(mContext)
                                .load(path)
                                .into(ivShareGroupCode);
                    }
                });
    }
}
