/*
 * Shows a scratch-card activity passed in through the intent, either as a preview awaiting
 * publication or as the details of an existing one. init builds a RecyclerView whose adapter
 * carries a header (card image and shop name), the prize rows, and a footer of summary fields.
 * Only after that does initData read the intent extra, and syncData then fills every view, because
 * syncData writes to mList, mHeader and mFooter. In preview mode the footer buttons either leave
 * or call publish. On success, publish stores the returned url, opens the activity web page,
 * reports RESULT_OK and closes.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.PublishPrizeAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_publish)
    RecyclerView rvPublish;

    /**
     * Built over mList; syncData changes mList in place and then calls notifyDataSetChanged.
     */
    private PublishPrizeAdapter mAdapter;
    private List<ScratchCardPublishBean.PrizesBean> mList;

    /**
     * Null when the intent has no "data" extra; syncData then returns at once and every view keeps
     * its layout default.
     */
    private ScratchCardPublishBean mPublish;//传进来的数据

    private Header mHeader;

    private Footer mFooter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        // Must run before initData, because syncData writes into mList, mAdapter and the header
        // and footer holders that initRecycler creates.
        initRecycler();
        initData();
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new PublishPrizeAdapter(mList);
        rvPublish.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPublish);
        addHeader();
        addFooter();
    }

    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_publish, null);
        mHeader = new Header(headerView);
        mAdapter.addHeaderView(headerView);
    }

    private void addFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_publish, null);
        mFooter = new Footer(footerView);
        mAdapter.addFooterView(footerView);
        // tvPublishB leaves through finishIsOpenHome, the same path as the title's back button;
        // tvPublishP starts publish.
        mFooter.tvPublishB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIsOpenHome();
            }
        });

        mFooter.tvPublishP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void initData() {
        mPublish = getIntent().getParcelableExtra("data");
        syncData();
    }

    private void syncData() {
        if (mPublish == null) return;
        // Cleared first so that a repeated syncData does not duplicate prize rows; a null prize
        // list leaves the list empty.
        mList.clear();
        if (mPublish.getPrizes() != null) {
            mList.addAll(mPublish.getPrizes());
        }
        mAdapter.notifyDataSetChanged();

        //更新头部
        mHeader.tvPublishShopName.setText(CustomApp.shopName);
        // Without a card, the image view keeps whatever the header layout sets.
        if (mPublish.getCard() != null) {
            GlideApp.with(this)
                    .load(mPublish.getCard().getBg_url())
                    .placeholder(R.drawable.scratch_default)
                    .error(R.drawable.scratch_default)
                    .centerCrop()
                    .into(mHeader.ivPublishDefault);
        }

        //更新底部
        mFooter.tvPublishNumber.setText(String.format("%s张", mPublish.getPlay_number()));
        // Total number of prizes across all rows, used as the numerator of the win rate below.
        long allCount = 0L;
        for (ScratchCardPublishBean.PrizesBean item : mList) {
            allCount += item.getTotal_number();
        }
        long count = mPublish.getPlay_number();
        // The win rate is prizes divided by plays; zero in either gives 00.00% and avoids a
        // division by zero. The % inside the argument string is not parsed by format, unlike the
        // %% on the computed branch.
        if (count == 0 || allCount == 0) {
            mFooter.tvPublishProbability.setText(String.format("%s", "00.00%"));
        } else {
            // More prizes than plays is capped at 100.00%.
            if (allCount >= count) {
                mFooter.tvPublishProbability.setText(String.format("%s", "100.00%"));
            } else {
                // Example: 30 prizes over 120 plays gives 0.25 from Arith.div, times 100 is 25,
                // which NumberUtils.saveTwo formats before the % sign is appended.
                double p = Arith.div(allCount, count);
                mFooter.tvPublishProbability.setText(String.format("%s%%", NumberUtils.saveTwo(p * 100)));
            }
        }
        // All four timestamps use the same pattern: year/month/day and hour, followed by the
        // character 时 (hour).
        mFooter.tvPublishStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH时", mPublish.getStart_time()));
        mFooter.tvPublishEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH时", mPublish.getOver_time()));
        mFooter.tvPublishStartExchange.setText(DataUtils.stampToDate("yyyy/MM/dd HH时", mPublish.getCash_start_time()));
        mFooter.tvPublishEndExchange.setText(DataUtils.stampToDate("yyyy/MM/dd HH时", mPublish.getCash_over_time()));
        // Written only when levels exist; otherwise the range keeps its layout text. Names are
        // joined with a space, trailing one included.
        if (!ArrayUtils.nullOrEmpty(mPublish.getMember_level_list())) {
            StringBuilder builder = new StringBuilder();
            for (VipCardBean item : mPublish.getMember_level_list()) {
                builder.append(item.getName());
                builder.append(" ");
            }
            mFooter.tvPublishRange.setText(builder.toString());
        }
        mFooter.tvPublishCount.setText(String.valueOf(mPublish.getMember_number()));
        // A value of 1 shows 是 (yes); any other value shows 否 (no). The same rule applies to
        // reset_daily.
        mFooter.tvPublishAgain.setText(mPublish.getIs_continuous() == 1 ? "是" : "否");
        mFooter.tvPublishReset.setText(mPublish.getReset_daily() == 1 ? "是" : "否");
        mFooter.tvPublishShopAddress.setText(mPublish.getShop_address());
        mFooter.tvPublishShopPhone.setText(mPublish.getShop_phone());
        mFooter.tvPublishWeiXin.setText(mPublish.getWeixin());
        mFooter.tvPublishMark.setText(DefaultUtil.getString(mPublish.getMark(), ""));

        //是否需要发布
        if (mPublish.getShop_scratch_card_id() == 0) { //数据不存在则是需要发布预览
            titleName.setText("发布预览");
            mFooter.llPublishBottom.setVisibility(View.VISIBLE);
        } else {
            // An existing card id switches to details mode. title_right reads 查看活动 (view activity)
            // in the theme color, and the publish buttons are hidden, so publish cannot be
            // reached.
            titleName.setText("活动详情");
            titleRight.setText("查看活动");
            titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            mFooter.llPublishBottom.setVisibility(View.GONE);
        }
    }

    /**
     * title_right opens the web page in either mode, although its label is set only in details
     * mode.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                toCheckActivity();
                break;
        }
    }

    /**
     * Opens the activity web page at mPublish's url, passing the card's image url and name with
     * it when the card is present.
     */
    private void toCheckActivity() {
        Intent intent = new Intent(this, WebScrathCardActivity.class);
        intent.putExtra("url", mPublish.getUrl());
        if (mPublish.getCard() != null) {
            intent.putExtra("image_url", mPublish.getCard().getImage_url());
            intent.putExtra("title", mPublish.getCard().getName());
        }
        startActivity(intent);
    }

    /**
     * 发布
     */
    private void publish() {
        // Disabled until the request ends so that repeated taps do not submit the same card twice;
        // both callbacks re-enable it and dismiss the dialog.
        mFooter.tvPublishP.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the io scheduler and results return on the main thread, since the
        // callbacks touch views; RxLifecycleUtils.bindLifecycle(this) is applied before
        // subscribing.
        NetApi.getInstance().moduleTwo().saveScratchCard(mPublish)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("保存失败");
                        mFooter.tvPublishP.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        mFooter.tvPublishP.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error entity stops here with the screen still open. Otherwise the
                        // toString of getData becomes the url that toCheckActivity opens, so
                        // setUrl must come first.
                        if (listBaseEntity.isError()) return;
                        mPublish.setUrl(listBaseEntity.getData().toString());
                        toCheckActivity();
                        // Tells the caller the card was saved, before this screen closes behind
                        // the web page.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish;
    }


    //头部布局文件
    static class Header {
        @BindView(R.id.iv_publish_default)
        ImageView ivPublishDefault;
        @BindView(R.id.tv_publish_shopName)
        TextView tvPublishShopName;

        /**
         * Binding happens in the constructor through PublishActivity$Header_ViewBinding, so a
         * Header is usable as soon as it exists.
         */
        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //底部布局文件
    static class Footer {
        @BindView(R.id.tv_publish_number)
        TextView tvPublishNumber;
        @BindView(R.id.tv_publish_probability)
        TextView tvPublishProbability;
        @BindView(R.id.tv_publish_startTime)
        TextView tvPublishStartTime;
        @BindView(R.id.tv_publish_endTime)
        TextView tvPublishEndTime;
        @BindView(R.id.tv_publish_startExchange)
        TextView tvPublishStartExchange;
        @BindView(R.id.tv_publish_endExchange)
        TextView tvPublishEndExchange;
        @BindView(R.id.tv_publish_range)
        TextView tvPublishRange;
        @BindView(R.id.tv_publish_count)
        TextView tvPublishCount;
        @BindView(R.id.tv_publish_reset)
        TextView tvPublishReset;
        @BindView(R.id.tv_publish_again)
        TextView tvPublishAgain;
        @BindView(R.id.tv_publish_shopAddress)
        TextView tvPublishShopAddress;
        @BindView(R.id.tv_publish_ShopPhone)
        TextView tvPublishShopPhone;
        @BindView(R.id.tv_publish_weiXin)
        TextView tvPublishWeiXin;
        @BindView(R.id.tv_publish_mark)
        TextView tvPublishMark;
        @BindView(R.id.tv_publish_b)
        TextView tvPublishB;
        @BindView(R.id.tv_publish_p)
        TextView tvPublishP;
        @BindView(R.id.ll_publish_bottom)
        LinearLayout llPublishBottom;

        /**
         * Binds through PublishActivity$Footer_ViewBinding, which throws if any of the seventeen
         * views is missing from footer_publish.
         */
        Footer(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
