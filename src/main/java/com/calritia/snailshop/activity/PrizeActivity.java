/*
 * Builds the settings of a scratch-card campaign from a form and sends them to a preview screen.
 * The card arrives in the "data" extra; initView wraps it in mPublish, which collects every
 * setting. The time picker, the toggles and the participation range write into mPublish or
 * mVipCardList as the user acts. The text fields are only read in publish(), which checks them in
 * a fixed order and then opens PublishActivity. onActivityResult sends each result to setPrize,
 * setRange or finish by its request code, using mIndex and mTimePosition to remember which row or
 * time field the result belongs to.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.PrizeAdapter;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.VipCardChooseActivity;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.snail.common.utils.GlideApp;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 设置奖品
 */
public class PrizeActivity extends BaseNewActivity {
    /**
     * Card read from the "data" extra; when it is null, initView closes the screen before any
     * other setup runs.
     */
    private ScratchCardBean mScratchCard;

    /**
     * Collects every value sent to the preview. Times and toggles are written as soon as they
     * change, while the text fields are copied in only by publish().
     */
    private ScratchCardPublishBean mPublish;

    /**
     * Request codes that onActivityResult uses to tell apart the prize category, range chooser and
     * preview results.
     */
    private final int REQ_PRIZE = 0x00;
    private final int REQ_RANGE = 0x01;
    private final int REQ_PREVIEW = 0x02;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.iv_prize_header)
    ImageView ivPrizeHeader;
    @BindView(R.id.rv_prize_gift)
    RecyclerView rvPrizeGift;

    /**
     * The same list instance is handed to PrizeAdapter, so adding or removing entries here shows
     * on screen after notifyDataSetChanged.
     */
    private List<ScratchCardPublishBean.PrizesBean> mList;
    private PrizeAdapter mAdapter;

    @BindView(R.id.ed_prize_number)
    AppCompatEditText edPrizeNumber;
    @BindView(R.id.tv_prize_probability)
    TextView tvPrizeProbability;

    @BindView(R.id.tv_prize_shop)
    TextView tvPrizeShop;
    @BindView(R.id.ed_prize_address)
    AppCompatEditText edPrizeAddress;
    @BindView(R.id.ed_prize_phone)
    AppCompatEditText edPrizePhone;
    @BindView(R.id.ed_prize_weiXin)
    AppCompatEditText edPrizeWeiXin;

    /**
     * Row whose category picker was opened; setPrize writes the returned name and image into this
     * row.
     */
    private int mIndex;
    @BindView(R.id.tv_prize_startTime)
    TextView tvPrizeStartTime;
    @BindView(R.id.tv_prize_endTime)
    TextView tvPrizeEndTime;
    @BindView(R.id.tb_prize_again)
    ToggleButton tbPrizeAgain;
    @BindView(R.id.tb_prize_reset)
    ToggleButton tbPrizeReset;

    private TimePickerView mTimePicker;
    @BindView(R.id.tv_prize_exchangeStart)
    TextView tvPrizeExchangeStart;
    @BindView(R.id.tv_prize_exchangeEnd)
    TextView tvPrizeExchangeEnd;
    /**
     * Selects which of the four time fields the shared picker fills next: 1 start, 2 end, 3 redeem
     * start, 4 redeem end. showTimePicker must set it before showing the picker.
     */
    private int mTimePosition;


    /**
     * Participation range: a single entry with level id -1 means all customers, 0 means all
     * members, and any other content comes from VipCardChooseActivity.
     */
    private ArrayList<VipCardBean> mVipCardList = new ArrayList<>();
    @BindView(R.id.tv_prize_range)
    TextView tvPrizeRange;
    @BindView(R.id.ed_prize_count)
    AppCompatEditText edPrizeCount;
    @BindView(R.id.ed_prize_other)
    AppCompatEditText edPrizeOther;
    @BindView(R.id.tv_prize_preview)
    TextView tvPrizePreview;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initView returns true after finishing when no card was passed; the remaining setup is
        // skipped because initData dereferences mScratchCard.
        if (initView()) return;

        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private boolean initView() {
        mScratchCard = getIntent().getParcelableExtra("data");
        if (mScratchCard == null) {
            showMsg("暂无刮刮卡信息");
            finish();
            return true;
        }
        mPublish = new ScratchCardPublishBean();
        mPublish.setCard(mScratchCard);

        titleName.setText(mScratchCard.getName());
        // The shop name is shown here but is only stored in mPublish when publish() runs.
        tvPrizeShop.setText(CustomApp.shopName);

        return false;
    }

    private void initPicker() {
        // The type array turns on year, month, day and hour and hides minutes and seconds, so each
        // chosen time falls on a whole hour; the picker starts at the current time.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //返回秒的时间戳
                long longDate = date.getTime() / 1000;
                // Date.getTime is in milliseconds, so dividing by 1000 stores seconds, e.g.
                // 7,200,000 ms becomes 7200. The label uses the same hour-level format.
                String dateToStamp = DataUtils.stampToDate("yyyy-MM-dd HH时", longDate);

                // Any mTimePosition outside 1 to 4 drops the selection without storing it.
                switch (mTimePosition) {
                    case 1:
                        mPublish.setStart_time(longDate);
                        tvPrizeStartTime.setText(dateToStamp);
                        break;
                    case 2:
                        mPublish.setOver_time(longDate);
                        tvPrizeEndTime.setText(dateToStamp);
                        break;
                    case 3:
                        mPublish.setCash_start_time(longDate);
                        tvPrizeExchangeStart.setText(dateToStamp);
                        break;
                    case 4:
                        mPublish.setCash_over_time(longDate);
                        tvPrizeExchangeEnd.setText(dateToStamp);
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setContentTextSize(20)
                .setDate(Calendar.getInstance())
                .build();
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mList.add(new ScratchCardPublishBean.PrizesBean(1));
        mList.add(new ScratchCardPublishBean.PrizesBean());
        mAdapter = new PrizeAdapter(mList);

        rvPrizeGift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerDecoration.builder(this)
                .size(15, 1).color(0)
                .build().addTo(rvPrizeGift);

        mAdapter.bindToRecyclerView(rvPrizeGift);
    }

    private void initEvent() {
        // Child views of each card are routed to itemClick together with that card's bean and
        // position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                itemClick(mList.get(position), view, position));

        edPrizeNumber.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String str) {
                super.searchInput(str);
                // The odds are recomputed on each edit of the card count, since that count is the
                // divisor.
                computeProbability();
            }
        });

        // The two toggles encode off differently: is_continuous stores 1/0 but reset_daily stores
        // 1/2. Nothing is written until a toggle actually changes.
        tbPrizeAgain.setOnToggleChanged(on -> mPublish.setIs_continuous(on ? 1 : 0));

        tbPrizeReset.setOnToggleChanged(on -> mPublish.setReset_daily(on ? 1 : 2));
    }

    private void initData() {
        tvPrizeProbability.setText("00.00%");

        // Contact fields are prefilled from the app's shop data; publish() reads the fields again,
        // so any edits replace these values.
        if (!TextUtils.isEmpty(CustomApp.shopAddress)) {
            edPrizeAddress.setText(CustomApp.shopAddress);
            mPublish.setShop_address(CustomApp.shopAddress);
        }

        if (!TextUtils.isEmpty(CustomApp.shopPhone)) {
            edPrizePhone.setText(CustomApp.shopPhone);
            mPublish.setShop_phone(CustomApp.shopPhone);
        }

        if (!TextUtils.isEmpty(CustomApp.weChat)) {
            edPrizeWeiXin.setText(CustomApp.weChat);
            mPublish.setWeixin(CustomApp.weChat);
        }

        // The default scratch image is shown both while the background loads and when it fails to
        // load.
        GlideApp.with(this).load(mScratchCard.getBg_url())
                .placeholder(R.drawable.scratch_default)
                .error(R.drawable.scratch_default)
                .centerCrop().into(ivPrizeHeader);
    }

    /**
     * Each branch can change a prize count, so the odds are recomputed after the switch, even for
     * clicks that only open the category screen.
     */
    private void itemClick(ScratchCardPublishBean.PrizesBean item, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_itemPrize_category:
            case R.id.ll_itemPrize_add:
                mIndex = position;
                // The row position is remembered because the result comes back later through
                // onActivityResult, not through this call.
                startActivityForResult(new Intent(this, PrizeCategoryActivity.class), REQ_PRIZE);
                break;

            case R.id.tv_itemPrize_number:
                showNumberInputDialog(item, position);
                break;

            case R.id.iv_itemPrize_add:
                item.setTotal_number(Math.min(Integer.MAX_VALUE, item.getTotal_number() + 1));
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_itemPrize_reduce:
                // The minus button stops at 1. Only the number dialog can set 0, and publish()
                // leaves rows with 0 out of the prizes.
                item.setTotal_number(Math.max(1, item.getTotal_number() - 1));
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_itemPrize_delete:
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.ll_itemPrize_default:
                // Clicking the placeholder card sets its count to 1 and appends a fresh card, so
                // one extra card always follows the last active one.
                item.setTotal_number(1);
                mList.add(new ScratchCardPublishBean.PrizesBean());
                mAdapter.notifyDataSetChanged();
                break;
        }

        computeProbability();
    }

    private void showNumberInputDialog(ScratchCardPublishBean.PrizesBean item, int position) {
        // The dialog accepts digits only, up to 7 characters, and is prefilled with the current
        // count. Empty input stores 0.
        new MaterialDialog.Builder(this).title("设置奖品数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(0, 7)
                .input("请输入奖品数量", String.valueOf(item.getTotal_number()), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        int inputInt = TextUtils.isEmpty(input) ? 0 : NumberUtils.saveInt(input.toString());
                        item.setTotal_number(inputInt);
                        mAdapter.notifyDataSetChanged();
                        computeProbability();
                    }
                }).show();
    }

    /**
     * 计算中奖概率
     */
    public void computeProbability() {
        // The odds are prizes divided by cards. Example: 3 prizes and 200 cards gives Arith.div
        // 0.015, times 100 is 1.5, which saveTwo formats before the percent sign is added. Zero on
        // either side shows 00.00%, and prizes equal to or above cards show 100.00%.
        long number = mAdapter.getTotalNumber();
        // An edit field's getText can return null, so that case counts as 0 cards.
        long total = edPrizeNumber.getText() != null ?
                NumberUtils.stringToLong(edPrizeNumber.getText().toString()) : 0;

        if (total == 0 || number == 0) {
            tvPrizeProbability.setText(String.format("%s", "00.00%"));
        } else {
            if (number >= total) {
                tvPrizeProbability.setText(String.format("%s", "100.00%"));
            } else {
                double div = Arith.div(number, total);
                div = div * 100;
                String percent = NumberUtils.saveTwo(div);
                tvPrizeProbability.setText(String.format("%s%%", percent));
            }
        }
    }

    @OnClick({R.id.title_left, R.id.tv_prize_range, R.id.tv_prize_startTime, R.id.tv_prize_endTime,
            R.id.tv_prize_exchangeStart, R.id.tv_prize_exchangeEnd, R.id.tv_prize_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The back arrow uses finishIsOpenHome from the base class instead of plain
                // finish.
                finishIsOpenHome();
                break;

            case R.id.tv_prize_preview://预览
                // The preview button only opens the preview once publish() has passed all of its
                // checks.
                publish();
                break;

            case R.id.tv_prize_startTime://开始时间
                showTimePicker(1);
                break;
            case R.id.tv_prize_endTime://结束时间
                showTimePicker(2);
                break;
            case R.id.tv_prize_exchangeStart://兑奖开始时间
                showTimePicker(3);
                break;
            case R.id.tv_prize_exchangeEnd://兑奖结束时间
                showTimePicker(4);
                break;

            case R.id.tv_prize_range://参与范围
                chooseVipLevel();
                break;
        }
    }

    private void showTimePicker(int position) {
        // One picker is shared by all four time fields, so the target must be stored before it
        // opens.
        mTimePosition = position;
        mTimePicker.show();
    }

    /**
     * 选择会员等级
     */
    private void chooseVipLevel() {
        // Item indices 0, 1 and 2 map to the switch cases below.
        new MaterialDialog.Builder(this).items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        // The first two options replace the range at once with a single entry
                        // holding the -1 or 0 level id.
                        case 0:
                            mVipCardList.clear();
                            mVipCardList.add(new VipCardBean(-1, "所有顾客"));
                            tvPrizeRange.setText("所有顾客");
                            break;
                        case 1:
                            mVipCardList.clear();
                            mVipCardList.add(new VipCardBean(0, "所有会员"));
                            tvPrizeRange.setText("所有会员");
                            break;
                        case 2:
                            // When the range currently holds the -1 or 0 entry, the chooser
                            // receives null instead of the list. mVipCardList itself only changes
                            // when the chooser returns a result.
                            boolean isSelectNull = false;

                            if (!ArrayUtils.nullOrEmpty(mVipCardList)) {
                                VipCardBean vipCardBean = mVipCardList.get(0);
                                if (vipCardBean.getLevel_id() == 0 || vipCardBean.getLevel_id() == -1) {
                                    isSelectNull = true;
                                }
                            }

                            VipCardChooseActivity.startForResult(mContext,
                                    isSelectNull ? null : mVipCardList,
                                    REQ_RANGE);
                            break;
                    }
                }).show();
    }

    /**
     * 发布
     */
    private void publish() {
        // Checks run in a fixed order, and the first one that fails shows its message and returns,
        // so the preview opens only when every check passes.
        mPublish.setShop_name(CustomApp.shopName);
        ///设置奖品
        List<ScratchCardPublishBean.PrizesBean> prizesList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ScratchCardPublishBean.PrizesBean bean = mList.get(i);
            // Rows with a count of 0 are skipped silently. The message number i + 1 counts every
            // position, skipped rows included.
            if (bean.getTotal_number() == 0) continue;

            if (TextUtils.isEmpty(bean.getPrize_name()) || TextUtils.isEmpty(bean.getImage_url())) {
                showMsg(String.format("请完善第%s个奖品", i + 1));
                return;
            }

            prizesList.add(bean);
        }
        mPublish.setPrizes(prizesList);

        //设置参与范围
        if (ArrayUtils.nullOrEmpty(mVipCardList)) {
            ToastUtils.showToast("请设置可参与人员范围");
            return;
        }
        mPublish.setMember_level_list(mVipCardList);

        //设置刮刮卡数量
        if (edPrizeNumber.getText() == null || TextUtils.isEmpty(edPrizeNumber.getText())) {
            showMsg("请填写刮刮卡数量！");
            return;
        }
        // The card count is read from the same field that computeProbability divides by.
        mPublish.setPlay_number(NumberUtils.stringToInt(edPrizeNumber.getText().toString()));

        //设置刮刮卡参与次数
        if (edPrizeCount.getText() == null || TextUtils.isEmpty(edPrizeCount.getText())) {
            showMsg("请填写刮刮卡参与次数！");
            return;
        }
        mPublish.setMember_number(NumberUtils.stringToInt(edPrizeCount.getText().toString()));

        //设置活动时间
        if (mPublish.getStart_time() == 0) {
            showMsg("请填写活动开始日期！");
            return;
        }
        if (mPublish.getOver_time() == 0) {
            showMsg("请填写活动结束日期！");
            return;
        }
        if (mPublish.getOver_time() <= mPublish.getStart_time()) {
            showMsg("结束时间不能小于开始时间！");
            return;
        }
        if (mPublish.getCash_start_time() == 0) {
            showMsg("请填写兑奖开始日期！");
            return;
        }
        if (mPublish.getCash_over_time() == 0) {
            showMsg("请填写兑奖结束日期！");
            return;
        }
        if (mPublish.getCash_over_time() <= mPublish.getCash_start_time()) {
            showMsg("兑奖结束时间不能小于兑奖开始时间！");
            return;
        }
        // No other pair of times is compared, so redeeming may start before the campaign starts.
        if (mPublish.getCash_over_time() < mPublish.getOver_time()) {
            showMsg("兑奖结束时间不能早于活动结束时间！");
            return;
        }

        //联系方式
        if (edPrizeAddress.getText() == null || TextUtils.isEmpty(edPrizeAddress.getText())) {
            showMsg("请填写店铺地址！");
            return;
        }
        // Address, phone and WeChat are all required; each is copied in only after its own check
        // passes.
        mPublish.setShop_address(edPrizeAddress.getText().toString());

        if (edPrizePhone.getText() == null || TextUtils.isEmpty(edPrizePhone.getText())) {
            showMsg("请填写店铺电话！");
            return;
        }
        mPublish.setShop_phone(edPrizePhone.getText().toString());

        if (edPrizeWeiXin.getText() == null || TextUtils.isEmpty(edPrizeWeiXin.getText())) {
            showMsg("请填写店铺微信！");
            return;
        }
        mPublish.setWeixin(edPrizeWeiXin.getText().toString());

        //备注
        if (edPrizeOther.getText() != null && !TextUtils.isEmpty(edPrizeOther.getText())) {
            mPublish.setMark(edPrizeOther.getText().toString());
        }

        //去预览
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("data", mPublish);
        // The preview is opened for a result; when it returns RESULT_OK, this screen closes as
        // well.
        startActivityForResult(intent, REQ_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for all three request codes; for example, a
        // cancelled chooser keeps the previous range.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_PRIZE:
                setPrize(data);
                break;

            case REQ_RANGE:
                setRange(data);
                break;

            case REQ_PREVIEW:
                finish();
                break;
        }
    }

    private void setPrize(Intent data) {
        if (data == null) return;

        String name = data.getStringExtra("name");
        String image_url = data.getStringExtra("image_url");

        // The check guards against an mIndex that no longer points to a row in the list.
        if (mIndex >= mList.size()) return;
        ScratchCardPublishBean.PrizesBean item = mList.get(mIndex);
        item.setPrize_name(name);
        item.setImage_url(image_url);

        mAdapter.notifyDataSetChanged();
    }

    private void setRange(Intent data) {
        if (data == null) return;

        // The range is always replaced. When the extra is missing, the list ends up empty, and
        // publish() then rejects it.
        ArrayList<VipCardBean> vipCardChooses = data.getParcelableArrayListExtra("vip_cards_choose_result");
        mVipCardList.clear();
        if (vipCardChooses != null) mVipCardList.addAll(vipCardChooses);

        StringBuilder builder = new StringBuilder();
        // Length is checked before each name is added, so the last name can go past 10 characters,
        // and "..." is always appended. Example: Gold, Silver, Bronze gives "Gold," (5), then
        // "Gold,Silver," (12), and Bronze is skipped, giving "Gold,Silver,...".
        for (VipCardBean item : mVipCardList) {
            if (builder.length() < 10) {
                builder.append(item.getName());
                builder.append(",");
            }
        }
        builder.append("...");

        tvPrizeRange.setText(builder.toString());

    }

    @Override
    protected int getContentViewId() {
        // The base class inflates this layout, and the BindView fields refer to views inside it.
        return R.layout.activity_prize;
    }

}
