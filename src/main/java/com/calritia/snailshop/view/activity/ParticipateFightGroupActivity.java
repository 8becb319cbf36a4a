/*
 * Shows the detail of one group-buy activity, chosen by the "pin_id" intent extra, and lets the
 * user join it. On start it sets up the product and rule-level lists, fetches the detail through
 * NetApi on an IO thread and renders it on the main thread, storing the result in mGroup. Later
 * actions write into that same mGroup: the address screen's result sets the receive and pick
 * address ids, and the input dialogs set the mark and description. joinTheGroup reads those fields
 * back and sends them with mPinId. A successful join posts a refresh event and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PfgLevelAdapter;
import com.calritia.snailshop.view.adapter.PfgProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParticipateFightGroupActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so the two
     * values must stay distinct.
     */
    private final int REQ_ADRESS = 0;
    private final int REQ_PREVIEW = 1;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.nsv_pfg_scroll)
    NestedScrollView nsvPfgScroll;
    @BindView(R.id.tv_pfg_theme)
    TextView tvPfgTheme;
    @BindView(R.id.iv_pfg_cover)
    ImageView ivPfgCover;
    @BindView(R.id.rv_pfg_products)
    RecyclerView rvPfgProducts;
    @BindView(R.id.tv_pfg_price)
    TextView tvPfgPrice;
    @BindView(R.id.tv_pfg_stock)
    TextView tvPfgStock;
    @BindView(R.id.rv_pfg_levels)
    RecyclerView rvPfgLevels;
    @BindView(R.id.tv_pfg_buy_count)
    TextView tvPfgBuyCount;
    @BindView(R.id.tv_pfg_min_number)
    TextView tvPfgMinNumber;
    @BindView(R.id.ll_pfg_adress)
    LinearLayout llPfgAdress;
    @BindView(R.id.tv_pfg_adress)
    TextView tvPfgAdress;
    @BindView(R.id.tv_pfg_freight)
    TextView tvPfgFreight;
    @BindView(R.id.tv_pfg_mark)
    TextView tvPfgMark;
    @BindView(R.id.tv_pfg_begin_time)
    TextView tvPfgBeginTime;
    @BindView(R.id.tv_pfg_end_time)
    TextView tvPfgEndTime;
    @BindView(R.id.tv_pfg_desc)
    TextView tvPfgDesc;
    @BindView(R.id.tv_pfg_preview)
    TextView tvPfgPreview;
    @BindView(R.id.tv_pfg_participate)
    TextView tvPfgParticipate;

    /**
     * Read from the "pin_id" extra and stays 0 when that extra is missing; it is sent unchanged to
     * both the detail request and the join request.
     */
    private int mPinId;
    /**
     * Null until the detail request returns a successful, non-null result. Afterwards it also
     * holds the user's edits (address ids, mark, description), which the join request sends.
     */
    private FightGroupBean mGroup;
    /**
     * The adapters keep a reference to this list, and showGroup clears and refills the same
     * instance; assigning a new list after initRecycler would leave the adapter showing the old
     * one.
     */
    private List<FightGroupBean.ProductsBean> mProducts;
    private PfgProductAdapter mPAdapter;
    private List<FightGroupBean.RulesBean> mLevels;
    private PfgLevelAdapter mLAdapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView creates mLoadingDialog, which getDetail shows, and
        // initRecycler creates the lists and adapters that showGroup fills once the response
        // arrives.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("参与拼团");
        // Created here before initData runs, because both network calls show and dismiss this
        // dialog.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        {
            mProducts = new ArrayList<>();
            mPAdapter = new PfgProductAdapter(mProducts);
            // Nested scrolling is turned off so the list moves with the outer NestedScrollView
            // instead of scrolling on its own.
            rvPfgProducts.setNestedScrollingEnabled(false);
            rvPfgProducts.setLayoutManager(new LinearLayoutManager(this));
            mPAdapter.bindToRecyclerView(rvPfgProducts);

        }

        {
            mLevels = new ArrayList<>();
            mLAdapter = new PfgLevelAdapter(mLevels);
            rvPfgLevels.setNestedScrollingEnabled(false);
            rvPfgLevels.setLayoutManager(new LinearLayoutManager(this));
            mLAdapter.bindToRecyclerView(rvPfgLevels);

        }

    }

    private void initData() {
        // With no extras, mPinId stays 0 and the detail request is still sent with that id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mPinId = bundle.getInt("pin_id",0);
        }
        getDetail();



    }

    /**
     * 获取拼团详情
     */
    private void getDetail() {
        // Shown before the request starts and dismissed in both onError and onNextWithCatchError,
        // so it closes on success, server failure and network error alike.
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
                    public void onNextWithCatchError(BaseEntity<FightGroupBean> fightGroupBeanBaseEntity) {
                        super.onNextWithCatchError(fightGroupBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An unsuccessful response leaves the screen empty and mGroup null. The
                        // dialog and join paths check for null mGroup and return early.
                        if (!fightGroupBeanBaseEntity.isSuccess()){
                            return;
                        }

                        showGroup(fightGroupBeanBaseEntity.getData());
                    }
                });
    }

    /**
     * 展示拼团详情
     */
    private void showGroup(FightGroupBean group) {
        // Null data has the same effect as a failed response: mGroup stays null and nothing is
        // rendered.
        if (group == null){
            return;
        }

        mGroup = group;
        // Both a pending load and a failed load show the goods_default drawable in the cover
        // image.
        GlideApp.with(this).load(""+group.getImage()).placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).into(ivPfgCover);
        tvPfgTheme.setText(DefaultUtil.getString(group.getTitle()));

        tvPfgPrice.setText(String.format("¥%s", NumberUtils.saveTwo(group.getPin_price())));
        tvPfgStock.setText(NumberUtils.saveInt(group.getAll_stock()));
        tvPfgBuyCount.setText(NumberUtils.saveInt(group.getNum_per_one()));
        tvPfgBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm",group.getStart_time()));
        tvPfgEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm",group.getEnd_time()));
        tvPfgDesc.setText(DefaultUtil.getString(group.getDesc(),""));
        tvPfgMinNumber.setText(NumberUtils.saveInt(group.getPin_min()));

        // Clearing and refilling the same list keeps the adapter's reference valid. A null product
        // list leaves the list empty rather than showing stale items.
        mProducts.clear();
        if (group.getProducts() != null){
            mProducts.addAll(group.getProducts());
        }

        mPAdapter.notifyDataSetChanged();

        mLevels.clear();
        if (group.getRules() != null){
            mLevels.addAll(group.getRules());
        }

        mLAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_participate_fight_group;
    }

    /**
     * A single handler serves all eight ids; the generated binding forwards each of these views'
     * clicks here.
     */
    @OnClick({R.id.title_left, R.id.tv_pfg_adress, R.id.tv_pfg_desc, R.id.tv_pfg_preview,
            R.id.tv_pfg_mark, R.id.tv_pfg_participate,R.id.fl_pfg_min_number_tip,R.id.fl_pfg_price_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_pfg_adress:
                toChooseAddress();
                break;
            case R.id.tv_pfg_desc:
                // The string passed here becomes the dialog tag that onInput switches on, so it
                // must match the cases there.
                shouInputDialog("desc");
                break;
            case R.id.tv_pfg_mark:
                shouInputDialog("mark");
                break;
            case R.id.tv_pfg_preview:
                toPriview();
                break;
            case R.id.tv_pfg_participate:
                showJoinTip();
                break;
            case R.id.fl_pfg_min_number_tip:
                showTipDialog("min");
                break;
            case R.id.fl_pfg_price_tip:
                showTipDialog("price");
                break;
            default:
        }
    }

    /**
     * 展示拼团提示
     */
    private void showTipDialog(String type) {


        // Content and buttons are set only for "min" and "price".
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (type){
            case "min":
                builder.title("温馨提示")
                        .content("若宠物店未达到最低成团总数，则拼团失败，无需发货，货款自动退回")
                        .positiveText("确定");
                break;

            case "price":
                builder.title("温馨提示")
                        .content("原价>拼团价>阶梯价")
                        .positiveText("确定");
                break;

            default:
                    break;
        }

        builder.show();



    }

    /*
     * 选择地址
     */
    private void toChooseAddress() {
        // The chosen address comes back through onActivityResult under REQ_ADRESS and is applied
        // by setAddress.
        Intent intent = new Intent(this, FgAddressActivity.class);
        startActivityForResult(intent, REQ_ADRESS);
    }

    /**
     * 拼团预览
     */
    private void toPriview() {
        // mGroup is sent as a Parcelable together with any edits made so far, plus is_join=true.
        // If the preview returns RESULT_OK, onActivityResult closes this screen as well.
        Intent intent = new Intent(mContext, FightGroupPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("pin", mGroup);
        bundle.putBoolean("is_join",true);
        intent.putExtras(bundle);
        startActivityForResult(intent,REQ_PREVIEW);
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes, so backing out of
        // either screen changes nothing here.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQ_ADRESS:
                setAddress(data);
                break;

            case REQ_PREVIEW:
                finish();
                break;

            default:
        }

    }

    /**
     * 设置地址
     */
    private void setAddress(Intent intent) {
        // Each missing id defaults to 0. For example, a result that carries only
        // receive_address_id=5 stores receive 5 and pick 0 and shows "已设置". showJoinTip treats a
        // receive id of 0 as "no address set".
        if (intent == null){
            return;
        }

        Bundle bundle = intent.getExtras();
        // If the detail has not loaded, the chosen address is dropped, because there is no mGroup
        // to store it in.
        if (bundle == null || mGroup == null){
            return;
        }

        int receive = bundle.getInt("receive_address_id",0);
        int pick = bundle.getInt("pick_address_id",0);
        mGroup.setReceive_address_id(receive);
        mGroup.setPick_address_id(pick);

        tvPfgAdress.setText("已设置");

    }

    /**
     * 显示输入框
     */
    private void shouInputDialog(String type){
        // Both input dialogs start with the current value from mGroup, or an empty string when
        // that value is missing.
        if (mGroup == null){
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (type){
            case "mark":
                builder.title("订单备注")
                        .input("请输入订单备注", DefaultUtil.getString(mGroup.getMark(),""), this);
                break;

            case "desc":
                builder.title("活动描述")
                        .input("请输入活动描述", DefaultUtil.getString(mGroup.getDesc(),""), this);
                break;

        }

        // The tag carries the type to onInput, because this activity is the single InputCallback
        // for both dialogs.
        builder.tag(type).show();

    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Empty input is ignored, so this dialog cannot clear an existing mark or description.
        if (TextUtils.isEmpty(input)){
            return;
        }
        // This is the tag set in shouInputDialog: "mark" or "desc".
        String tag = dialog.getTag().toString();
        switch (tag){
            case "mark":
                mGroup.setMark(input.toString());
                tvPfgMark.setText(input);
                break;

            case "desc":
                mGroup.setDesc(input.toString());
                tvPfgDesc.setText(input);
                break;

        }


    }

    /**
     * 展示参团提示
     */
    private void showJoinTip() {
        // 详情尚未加载成功
        if (mGroup == null) {
            return;
        }

        // The checks run in order: first already joined, then receive address missing. The
        // confirmation dialog appears only when both pass.
        if (mGroup.getIs_join() == 1) {
            showMsg("你已参加该拼团，不能重复参加");
            return;
        }

        if (mGroup.getReceive_address_id() == 0) {
            showMsg("请设置收货地址");
            // Scrolls the outer view to the address row's top offset so the user can see where to
            // set it.
            nsvPfgScroll.smoothScrollTo(0,llPfgAdress.getTop());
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
                        // 参与拼团
                        joinTheGroup();
                    }
                })
                .show();
    }

    /**
     * 参与拼团
     */
    private void joinTheGroup() {
        // The button stays disabled while the request is in flight and is re-enabled in both
        // callbacks, so repeated taps cannot send duplicate joins.
        tvPfgParticipate.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .joinFightGroup(mPinId, mGroup.getReceive_address_id(), mGroup.getPick_address_id(), mGroup.getMark()
                        , mGroup.getDesc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("参加失败");
                        tvPfgParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        tvPfgParticipate.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (!o.isSuccess()) {
                            return;
                        }

                        // Posts FightGroupHomeRefresh so subscribers elsewhere can reload, then
                        // shows a message and closes this screen.
                        EventBus.getDefault().post(new EventTags.FightGroupHomeRefresh());
                        showMsg("参加成功");
                        finish();

                    }
                });

    }
}
