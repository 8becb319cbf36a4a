/*
 * Shows one group-buy campaign in one of three modes: a create preview, a join preview, or a
 * read-only detail view. The campaign comes from the intent extras as a Parcelable or is fetched
 * by id; `initGroup` fills the shared views and then hands off to the setup for the current mode.
 * The buttons then either validate and submit the campaign, validate and join it, open the address
 * screen for joining, or request storage permission and share. After a successful save or join,
 * the activity posts a refresh event on EventBus, which this screen also listens for, sets
 * `RESULT_OK` and finishes. The EventBus registration in `initView` is paired with the unregister
 * in `onDestroy`.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgPreviewLevelAdapter;
import com.calritia.snailshop.view.adapter.FgPreviewProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CountdownView;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FightGroupPreviewActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.banner_fgp)
    BGABanner bannerFgp;
    @BindView(R.id.rl_fgp_minus)
    RelativeLayout rlFgpMinus;
    @BindView(R.id.tv_fgp_count)
    TextView tvFgpCount;
    @BindView(R.id.rl_fgp_add)
    RelativeLayout rlFgpAdd;
    @BindView(R.id.tv_fgp_title)
    TextView tvFgpTitle;
    @BindView(R.id.tv_fgp_date)
    TextView tvFgpDate;
    @BindView(R.id.tv_fgp_desc)
    TextView tvFgpDesc;
    @BindView(R.id.rv_fgp_products)
    RecyclerView rvFgpProducts;
    @BindView(R.id.rv_fgp_levels)
    RecyclerView rvFgpLevels;
    @BindView(R.id.tv_fgp_buy)
    TextView tvFgpBuy;
    @BindView(R.id.tv_fgp_participate)
    TextView tvFgpParticipate;
    @BindView(R.id.tv_fgp_back)
    TextView tvFgpBack;
    @BindView(R.id.ll_fgp_bottom)
    LinearLayout llFgpBottom;
    @BindView(R.id.tv_fgp_limit)
    TextView tvFgpLimit;
    @BindView(R.id.tv_fgp_current_num)
    TextView tvFgpFightCurrentNum;
    @BindView(R.id.tv_fgp_current_shop_num)
    TextView tvFgpFightCurrentShopNum;
    @BindView(R.id.countdown_fgp)
    CountdownView countdownFgp;
    @BindView(R.id.tv_fgp_stock)
    TextView tvFgpStock;
    @BindView(R.id.ll_fgp_fight_num)
    LinearLayout llFgpFightNum;
    @BindView(R.id.tv_fgp_old_price)
    TextView tvFgpOldPrice;
    @BindView(R.id.tv_fgp_price)
    TextView tvFgpPrice;

    /**
     * Campaign id. It is read from the extras, then overwritten by `initGroup` with the loaded
     * group's id, and is used by `getDetail` and `joinTheGroup`.
     */
    private int mPinId;
    /**
     * Address ids from the extras. Only `initJoin` copies them onto `mGroup`, so they matter only
     * in join mode.
     */
    private int mReceiveAddressId;
    private int mPickAddressId;

    /**
     * The campaign being shown. It stays null until the extras or `getDetail` supply it, and
     * nearly every click handler dereferences it.
     */
    private FightGroupBean mGroup;
    /**
     * These lists are created once and handed to the adapters, then refilled in place, so the
     * adapters always see the same list instances.
     */
    private List<FightGroupBean.ProductsBean> mProducts;
    private FgPreviewProductAdapter mPAdapter;
    private List<FightGroupBean.RulesBean> mLevels;
    private FgPreviewLevelAdapter mLAdapter;

    /**
     * Request code for the detail screen; `onActivityResult` reloads the campaign only for this
     * code with `RESULT_OK`.
     */
    private static final int REQ_DETAIL = 0;

    /**
     * Mode flags from the extras. Create is checked before join both in `initGroup` and in the
     * participate click, so create wins if both are set.
     */
    private boolean mIsFromJoin;
    private boolean mIsFromCreate;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fight_group_preview;
    }

    /**
     * Views, banner and lists must be set up before `initData`, because `initData` may call
     * `initGroup` at once when the campaign arrives in the extras.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initBanner();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);

        // From here until `onDestroy`, `FightGroupHomeRefresh` events reach `refresh`.
        EventBus.getDefault().register(this);
    }

    private void initBanner() {
        bannerFgp.setAdapter(new BGABanner.Adapter<ImageView, FightGroupBean.ProductsBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, FightGroupBean.ProductsBean model, int position) {
                // Concatenating with "" always hands Glide a String, even when the image value is
                // null. The placeholder and error drawables cover loading and failed images.
                GlideApp.with(FightGroupPreviewActivity.this).load(model.getImage() + "")
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mPAdapter = new FgPreviewProductAdapter(mProducts);
        // Both lists have nested scrolling turned off so they do not scroll on their own inside
        // the page.
        rvFgpProducts.setNestedScrollingEnabled(false);
        rvFgpProducts.setLayoutManager(new LinearLayoutManager(this));
        rvFgpProducts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_CC)
                .build());
        mPAdapter.bindToRecyclerView(rvFgpProducts);


        mLevels = new ArrayList<>();
        mLAdapter = new FgPreviewLevelAdapter(mLevels);
        rvFgpLevels.setNestedScrollingEnabled(false);
        rvFgpLevels.setLayoutManager(new LinearLayoutManager(this));
        mLAdapter.bindToRecyclerView(rvFgpLevels);
    }

    /**
     * Missing extras leave the defaults of 0, false and null. Without a Parcelable campaign the
     * data is fetched by `mPinId`, which is 0 when no id was passed.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPinId = bundle.getInt("pin_id", 0);
            mReceiveAddressId = bundle.getInt("receive_address_id", 0);
            mPickAddressId = bundle.getInt("pick_address_id", 0);
            mGroup = bundle.getParcelable("pin");
            mIsFromJoin = bundle.getBoolean("is_join", false);
            mIsFromCreate = bundle.getBoolean("is_create", false);
        }
        if (mGroup == null) {
            getDetail();
        } else {
            initGroup(mGroup);
        }
    }

    /**
     * Fired by the successful save or join in this class, and by any other poster of the same
     * event. Join mode ignores it, so the join preview is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.FightGroupHomeRefresh event) {
        if (mIsFromJoin) {
            return;
        }
        getDetail();
    }

    /**
     * Shows the loading dialog, runs the request on the io scheduler and handles the result on the
     * main thread. The dialog is dismissed on both error and response. Only a successful response
     * replaces `mGroup` and redraws; a failed one leaves the screen unchanged.
     */
    private void getDetail() {
        mLoadingDialog.showLoading("加载中～");
        NetApi.getInstance().getFightGroupDetail(mPinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FightGroupBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<FightGroupBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            mGroup = baseEntity.getData();
                            initGroup(mGroup);
                        }
                    }
                });
    }

    private void initGroup(FightGroupBean group) {
        // Resyncs the id with the loaded group, so later fetches and joins use the id that was
        // actually shown.
        mPinId = group.getId();
        tvFgpPrice.setText(String.format("%s", NumberUtils.saveTwo(group.getPin_price())));
        tvFgpOldPrice.setText(String.format("¥%s", NumberUtils.saveTwo(group.getOrigin_price())));
        tvFgpLimit.setText(String.format("（每人限购%s件）", group.getNum_per_one()));
        // The brand progress line appears only for a positive count. Create mode, and detail mode
        // when `brand_id` is 0, hide it again afterwards.
        tvFgpFightCurrentNum.setVisibility(group.getCurrent_num() > 0 ? View.VISIBLE : View.GONE);
        tvFgpFightCurrentNum.setText(String.format("品牌商已拼%s件", group.getCurrent_num()));
        // The brand name is prefixed in 【】 brackets only when it is non-empty. For example, brand
        // "A" and title "B" give "【A】B"; an empty brand gives just "B".
        tvFgpTitle.setText(String.format("%s%s",
                TextUtils.isEmpty(group.getBrand_name()) ? "" : String.format("【%s】", group.getBrand_name()),
                group.getTitle()));
        tvFgpStock.setText(String.format("库存:%s", group.getCurrent_stock()));
        // The quantity display is reset to 1 on every redraw.
        tvFgpCount.setText("1");

        tvFgpDate.setText(String.format("%s至%s",
                DataUtils.stampToDate("yyyy-MM-dd HH:mm", group.getStart_time()),
                DataUtils.stampToDate("yyyy-MM-dd HH:mm", group.getEnd_time())));
        // `setFlags` replaces the paint's whole flag set, leaving only strike-through and
        // anti-aliasing.
        tvFgpOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Status 0 counts down to the start time; any other status counts down to the end time.
        // Timestamps are multiplied by 1000 and compared with `currentTimeMillis`, so they are in
        // seconds. A start 30 seconds from now gives a gap of 30000 ms.
        if (group.getStatus() == 0) {
            long gap = (long) (Arith.mul(group.getStart_time(), 1000.0) - System.currentTimeMillis());
            countdownFgp.initAndStartTime("距离活动开始还有", gap);
        } else {
            countdownFgp.initAndStartTime((long) (Arith.mul(group.getEnd_time(), 1000.0) - System.currentTimeMillis()));
        }
        // A description from the first shop order takes precedence over the campaign's own
        // description.
        if (group.getShop_orders() != null && group.getShop_orders().size() > 0) {
            tvFgpDesc.setText(DefaultUtil.getString(group.getShop_orders().get(0).getPin_desc()));
        } else {
            tvFgpDesc.setText(DefaultUtil.getString(group.getDesc()));
        }

        // A null product or rule list leaves the previous banner and list contents in place,
        // rather than clearing them.
        if (group.getProducts() != null) {
            mProducts.clear();
            mProducts.addAll(group.getProducts());
            bannerFgp.setData(mProducts, null);
            mPAdapter.notifyDataSetChanged();
        }
        if (group.getRules() != null) {
            mLevels.clear();
            mLevels.addAll(group.getRules());
            mLAdapter.notifyDataSetChanged();
        }
        // Mode setup runs last because it overrides visibility set above, such as the brand
        // progress line.
        if (mIsFromCreate) {
            initCreatePreview();
        } else if (mIsFromJoin) {
            initJoin();
        } else {
            initDetail(group);
        }
    }

    /**
     * Create preview shows the quantity controls and the bottom bar. The participate label reads
     * publish for a new campaign (id 0) and modify for an existing one, matching the dialog and
     * toast wording in `showCreateTip` and `createGroup`.
     */
    private void initCreatePreview() {
        titleName.setText("预览");
        rlFgpAdd.setVisibility(View.VISIBLE);
        rlFgpMinus.setVisibility(View.VISIBLE);
        tvFgpCount.setVisibility(View.VISIBLE);
        llFgpBottom.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        tvFgpBuy.setText("购买");
        tvFgpBuy.setBackgroundResource(R.drawable.shape_cir_5dp_gray);
        tvFgpParticipate.setText(mGroup.getId() == 0 ? "发布拼团" : "修改拼团");
        tvFgpFightCurrentNum.setVisibility(View.GONE);
    }

    /**
     * Join preview also hides the back button. Because this runs on every `initGroup`, the address
     * ids from the extras are copied onto `mGroup` again after each load, so `showJoinTip` and
     * `joinTheGroup` can read them.
     */
    private void initJoin() {
        titleName.setText("预览");
        rlFgpAdd.setVisibility(View.VISIBLE);
        rlFgpMinus.setVisibility(View.VISIBLE);
        tvFgpCount.setVisibility(View.VISIBLE);
        llFgpBottom.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        tvFgpBack.setVisibility(View.GONE);
        tvFgpBuy.setText("购买");
        tvFgpBuy.setBackgroundResource(R.drawable.shape_cir_5dp_gray);
        mGroup.setReceive_address_id(mReceiveAddressId);
        mGroup.setPick_address_id(mPickAddressId);
    }

    /**
     * Detail mode hides the quantity controls and bottom bar. The buy button becomes a share
     * action when the user has already joined or `brand_id` is 0, and a join action otherwise.
     * `toJoinOrShare` uses the same condition, so the action matches the label.
     */
    private void initDetail(FightGroupBean group) {
        titleName.setText("详情");
        rlFgpAdd.setVisibility(View.GONE);
        rlFgpMinus.setVisibility(View.GONE);
        tvFgpCount.setVisibility(View.GONE);
        llFgpBottom.setVisibility(View.GONE);
        if (mGroup.getIs_join() == 1 || mGroup.getBrand_id() == 0) {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("参与详情");
            tvFgpBuy.setText("立即分享");
            tvFgpBuy.setBackgroundResource(R.drawable.shape_cir_5dp_orange_yellow);
            tvFgpFightCurrentShopNum.setVisibility(View.VISIBLE);
            // With no current rule the stage shows as "0". For example, a shop count of 12 and
            // rule `order_number` 2 read "店铺已拼12件，已到达第2阶段".
            tvFgpFightCurrentShopNum.setText(String.format("店铺已拼%s件，已到达第%s阶段", group.getShop_current_num(),
                    group.getCurrent_rule() != null ? group.getCurrent_rule().getOrder_number() : "0"));
        } else {
            tvFgpBuy.setText("立即参与");
            tvFgpBuy.setBackgroundResource(R.drawable.shape_cir_5dp_orange_solid);
            tvFgpFightCurrentShopNum.setVisibility(View.GONE);
        }
        // Applied after the branch above, so `brand_id` 0 hides the brand progress line even
        // though `initGroup` may have shown it.
        if (mGroup.getBrand_id() == 0) {
            tvFgpFightCurrentNum.setVisibility(View.GONE);
        }
    }

    private void initEvent() {

    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_fgp_buy, R.id.tv_fgp_participate, R.id.tv_fgp_back,
            R.id.rl_fgp_add, R.id.tv_fgp_count, R.id.rl_fgp_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The on-screen back text and the title's left button share the same exit path as the
            // hardware back key.
            case R.id.tv_fgp_back:
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                toDetail();
                break;
            // In create mode this validates and submits the campaign; in every other mode it
            // validates and joins.
            case R.id.tv_fgp_participate:
                if (mIsFromCreate) {
                    showCreateTip();
                } else {
                    showJoinTip();
                }
                break;
            case R.id.tv_fgp_buy:
                toJoinOrShare();
                break;
        }
    }


    /**
     * Opens the detail screen for the current campaign id and expects a result under `REQ_DETAIL`.
     */
    private void toDetail() {
        Intent intent = new Intent(this, FightGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pin_id", mGroup.getId());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_DETAIL);
    }


    private void toJoinOrShare() {
        // In join and create mode the buy button is grey and does nothing. Joining goes through the
        // participate button.
        if (mIsFromJoin || mIsFromCreate) {
            return;
        }
        // Sharing starts only when every requested permission was granted; a partial grant does
        // nothing.
        if (mGroup.getIs_join() == 1 || mGroup.getBrand_id() == 0) {
            XXPermissions.with(this)
                    .permission(PermissionUtils.PERMISSION_UMENG)
                    .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                toShareActicity();
                            }
                        }
                    });
        } else {
            toJoin();
        }
    }

    /**
     * Opens the address screen for this campaign without waiting for a result; joining continues
     * there.
     */
    private void toJoin() {
        Intent intent = new Intent(mContext, FgAddressActivity.class);
        intent.putExtra("pin_id", mGroup.getId());
        startActivity(intent);
    }


    /**
     * Checks run in a fixed order, and the first failing check shows its message and stops. Zero
     * or empty values count as unset. The pickup address is satisfied by either a non-zero id or a
     * non-empty customer pickup name. Only when every check passes is the confirmation dialog
     * shown.
     */
    private void showCreateTip() {
        if (TextUtils.isEmpty(mGroup.getTitle())) {
            showMsg("请设置主题");
            return;
        }
        if (mGroup.getProducts().size() == 0) {
            showMsg("请选择商品");
            return;
        }
        if (mGroup.getPin_price() == 0) {
            showMsg("请设置拼团价");
            return;
        }
        if (mGroup.getAll_stock() == 0) {
            showMsg("请设置库存");
            return;
        }
        if (mGroup.getNum_per_one() == 0) {
            showMsg("请设置每人限购数量");
            return;
        }
        if (mGroup.getPick_address_id() == 0 && TextUtils.isEmpty(mGroup.getCustomer_pick_name())) {
            showMsg("请设置自取地址");
            return;
        }
        if (mGroup.getStart_time() == 0) {
            showMsg("请设置活动开始时间");
            return;
        }
        if (mGroup.getEnd_time() == 0) {
            showMsg("请设置活动结束时间");
            return;
        }
        if (TextUtils.isEmpty(mGroup.getDesc())) {
            showMsg("请设置拼团描述");
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(mGroup.getId() == 0 ? "是否确认创建拼团活动？" : "是否确认修改拼团活动？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        createGroup();
                    }
                }).show();
    }

    /**
     * The participate button is disabled while the save is pending, so it cannot be submitted
     * twice, and is re-enabled on both error and response. Only a successful response posts the
     * refresh event, sets `RESULT_OK` and finishes; otherwise the screen stays open.
     */
    private void createGroup() {
        tvFgpParticipate.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().saveFightGroup(mGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Id 0 means a new campaign, so the message distinguishes a failed create
                        // from a failed modify.
                        showMsg(mGroup.getId() == 0 ? "创建失败" : "修改失败");
                        tvFgpParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvFgpParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.FightGroupHomeRefresh());
                            showMsg(mGroup.getId() == 0 ? "创建成功" : "修改成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


    /**
     * Joining is refused if the user has already joined (`is_join` equal to 1) or no receive
     * address id is set. The pickup address is not required here.
     */
    private void showJoinTip() {
        if (mGroup.getIs_join() == 1) {
            showMsg("你已参加该拼团，不能重复参加");
            return;
        }
        if (mGroup.getReceive_address_id() == 0) {
            showMsg("请设置收货地址");
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认参加该拼团活动？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        joinTheGroup();
                    }
                }).show();
    }

    /**
     * Sends `mPinId`, which `initGroup` has already set to `mGroup`'s id, together with the
     * addresses, mark and description. The button and loading handling is the same as in
     * `createGroup`, and success likewise refreshes, sets `RESULT_OK` and finishes.
     */
    private void joinTheGroup() {
        tvFgpParticipate.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().joinFightGroup(mPinId, mGroup.getReceive_address_id(),
                mGroup.getPick_address_id(), mGroup.getMark(), mGroup.getDesc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("参加失败");
                        tvFgpParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvFgpParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.FightGroupHomeRefresh());
                            showMsg("参加成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


    /**
     * 调用友盟分享
     */
    private void toShareActicity() {
        // Returns quietly when no campaign has been loaded yet.
        if (mGroup == null) {
            return;
        }
        UMShareUtil.create(this)
                .spcImage(mGroup.getImage())
                .spcTitle(mGroup.getTitle())
                .spcDesc(DefaultUtil.getString(mGroup.getDesc()))
                .shareSpc(6, mGroup.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_DETAIL) {
            getDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownFgp != null) {
            countdownFgp.cancelTime();
        }
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
}
