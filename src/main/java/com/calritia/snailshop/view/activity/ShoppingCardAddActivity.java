/*
 * Edits a single shopping card. A ShoppingCardBean from the "bean" intent extra is shown for
 * editing, or a fresh bean is created for a new card. Each row click opens a dialog, the date
 * picker or the category screen, and every callback writes into mBean and then into the matching
 * label, so mBean is the state all handlers share. saveCard validates mBean and posts it through
 * NetApi, and delCard removes it by id; on success both set RESULT_OK and finish. The expiry type
 * decides which expiry row is shown and which field save checks: 0 is permanent, 1 is a fixed
 * number of days and 2 is a fixed date.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Uses the inherited mLoadingDialog, which initView creates, as the busy indicator for both
 * network calls.
 */
public class ShoppingCardAddActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_sca_name)
    TextView tvScaName;
    @BindView(R.id.tv_sca_exp_type)
    TextView tvScaExpType;
    @BindView(R.id.tv_sca_exp_day)
    TextView tvScaExpDay;
    @BindView(R.id.ll_sca_exp_day)
    LinearLayout llScaExpDay;
    @BindView(R.id.tv_sca_exp_date)
    TextView tvScaExpDate;
    @BindView(R.id.ll_sca_exp_date)
    LinearLayout llScaExpDate;
    @BindView(R.id.tv_sca_discount)
    TextView tvScaDiscount;
    @BindView(R.id.tv_sca_point)
    TextView tvScaPoint;
    @BindView(R.id.tv_scc_save)
    TextView tvScaSave;

    /**
     * Working copy of the card. It is not null after initData, because setCard replaces a missing
     * extra with an empty bean. It is sent to the server only from saveCard.
     */
    private ShoppingCardBean mBean;
    /**
     * Built once in initPicker and reused on every tap of the date row; its callback writes
     * exp_time into mBean.
     */
    private TimePickerView mTimePicker;

    /**
     * Request code for the category screen, matched again in onActivityResult.
     */
    private final int REQ_DISCOUNT=0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before any network call uses mLoadingDialog. initData runs last
        // because setCard fills labels and picks row visibility from the loaded bean.
        initView();
        initPicker();
        initData();
    }

    private void initView(){
        titleName.setText("购物卡");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker(){
        // Only the year, month and day columns are shown, and the picker starts at today's date.
        mTimePicker=new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A date that is not later than the current time is rejected and leaves exp_time
                // unchanged.
                if(date.getTime()<=System.currentTimeMillis()){
                    showMsg("过期日期不能小于当前日期");
                    return;
                }

                // The picked date, converted to seconds, goes through
                // DataUtils.getCustomizeDayNight with 0. The returned Date is then divided by 1000
                // again and kept in exp_time as whole seconds.
                Date customiz = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000L);
                long s=customiz.getTime()/1000L;
                mBean.setExp_time(s);
                tvScaExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日",mBean.getExp_time()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initData(){
        // The extra is absent for a new card, so mBean can be null until setCard runs.
        mBean=getIntent().getParcelableExtra("bean");
        setCard();
    }

    private void setCard(){
        if(mBean==null){
            mBean=new ShoppingCardBean();
        }else{
            // The delete label is set only here, when an existing card was passed in.
            titleRight.setText("删除");

            tvScaName.setText(DefaultUtil.getString(mBean.getName()));
            setDiscountName();
            tvScaPoint.setText(NumberUtils.saveTwo(mBean.getIntegral_percentage()));
        }

        // Labels and row visibility follow the stored type. Type 0 shows the days row with fixed
        // text, and type 2 swaps it for the date row. A value outside 0 to 2 leaves the layout's
        // defaults in place.
        switch (mBean.getExp_time_type()){
            case 0:
                tvScaExpType.setText("永久型");
                tvScaExpDay.setText("永久");
                llScaExpDay.setVisibility(View.VISIBLE);
                llScaExpDate.setVisibility(View.GONE);
                break;

            case 1:
                tvScaExpType.setText("固定过期天数");
                tvScaExpDay.setText(String.valueOf(mBean.getExp_time_days()));
                llScaExpDay.setVisibility(View.VISIBLE);
                llScaExpDate.setVisibility(View.GONE);
                break;

            case 2:
                tvScaExpType.setText("固定过期日期");
                tvScaExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日",mBean.getExp_time()));
                llScaExpDay.setVisibility(View.GONE);
                llScaExpDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Single handler for every clickable row; the view binding forwards each listed id here and
     * the switch tells them apart by id.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_sca_discount, R.id.tv_scc_save,
            R.id.ll_sca_name, R.id.ll_sca_exp_day, R.id.ll_sca_exp_date, R.id.ll_sca_exp_type,
            R.id.ll_sca_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showDelDialog();
                break;
            case R.id.ll_sca_discount:
                toSetDiscount();
                break;
            case R.id.tv_scc_save:
                saveCard();
                break;
            case R.id.ll_sca_name:
                showInputDialog("name");
                break;
            case R.id.ll_sca_exp_day:
                // The days value can be edited only for type 1; for a permanent card the row just
                // shows its fixed text.
                if(mBean.getExp_time_type()==1){
                    showInputDialog("day");
                }
                break;
            case R.id.ll_sca_exp_date:
                mTimePicker.show();
                break;
            case R.id.ll_sca_exp_type:
                showExpDialog();
                break;
            case R.id.ll_sca_point:
                showInputDialog("point");
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a message: name, then the expiry
     * value for the chosen type, then category, then points ratio. Type 0 needs no expiry value.
     * For example, a type 2 card whose date was never picked keeps exp_time 0 and is rejected.
     */
    private void saveCard(){
        if(TextUtils.isEmpty(mBean.getName())){
            showMsg("请输入购物卡名称");
            return;
        }

        if(mBean.getExp_time_type()==1){
            if(mBean.getExp_time_days()==0){
                showMsg("请输入过期天数");
                return;
            }
        }else if(mBean.getExp_time_type()==2){
            if(mBean.getExp_time()==0){
                showMsg("请选择过期日期");
                return;
            }
        }

        // Only null is rejected; an empty category list returned from the category screen passes.
        if(mBean.getCategory()==null){
            showMsg("请选择购物卡可用范围");
            return;
        }

        // The points ratio is checked on the label, not on mBean. An existing card whose label was
        // filled by setCard therefore passes without the ratio being entered again.
        if(TextUtils.isEmpty(tvScaPoint.getText())){
            showMsg("请输入积分累计比例");
            return;
        }

        // Disabling the button stops a second tap from posting the card twice while the request
        // runs; both callbacks enable it again.
        tvScaSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        // The request runs on the io scheduler and its callbacks on the main thread, where they
        // touch views.
        NetApi.getInstance().moduleOne().saveShoppingCard(mBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error path also clears the busy state, so a failed request leaves
                        // the save button usable again.
                        tvScaSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);

                        tvScaSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                        // A response that is not successful only closes the loading dialog and
                        // leaves the screen open for another try.
                        if(entity.isSuccess()){
                            showMsg("保存成功");
                            // RESULT_OK lets the calling screen know the card was saved before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    /**
     * Deletion runs only after the positive button is pressed.
     */
    private void showDelDialog(){
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认删除购物卡？")
                .negativeText("取消")
                .positiveText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        delCard();
                    }
                })
                .show();
    }

    /**
     * Deletes by mBean's id. titleRight is disabled during the request the same way the save
     * button is, and it is enabled again on both error and response.
     */
    private void delCard(){

        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().moduleOne().delShoppingCard(mBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);

                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                        if(entity.isSuccess()){
                            showMsg("已删除");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void showExpDialog(){
        new MaterialDialog.Builder(this)
                .items("永久型","固定过期天数","固定过期日期")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        // The list position doubles as the expiry type code, so the item order
                        // must stay in step with the 0, 1 and 2 cases in setCard and saveCard.
                        mBean.setExp_time_type(position);
                        tvScaExpType.setText(text);

                        // Switching type keeps any days or date already stored in mBean. Type 2
                        // leaves the date label as it was until a date is picked.
                        switch (position){
                            case 0:
                                tvScaExpDay.setText("永久");
                                llScaExpDay.setVisibility(View.VISIBLE);
                                llScaExpDate.setVisibility(View.GONE);
                                break;

                            case 1:
                                tvScaExpDay.setText(String.valueOf(mBean.getExp_time_days()));
                                llScaExpDay.setVisibility(View.VISIBLE);
                                llScaExpDate.setVisibility(View.GONE);
                                break;

                            case 2:
                                llScaExpDay.setVisibility(View.GONE);
                                llScaExpDate.setVisibility(View.VISIBLE);
                                break;
                        }


                    }
                })
                .show();
    }

    /**
     * Opens one text input dialog for the field named by type. Empty input returns without
     * changes, so the previous value stays.
     */
    private void showInputDialog(String type){
        MaterialDialog.Builder builder=new MaterialDialog.Builder(this);

        switch (type){
            case "name":
                builder.title("购物卡名称")
                        .input("请输入购物卡名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if(TextUtils.isEmpty(input)){
                                    return;
                                }
                                mBean.setName(input.toString());
                                tvScaName.setText(input);
                            }
                        });
                break;

            case "day":
                builder.title("有效期")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入有效期", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if(TextUtils.isEmpty(input)){
                            return;
                        }
                        // Input is limited to digits, so stringToLong gets a whole number; the
                        // label shows the raw text.
                        mBean.setExp_time_days(NumberUtils.stringToLong(input.toString()));
                        tvScaExpDay.setText(input);
                    }
                });
                break;

            case "point":
                builder.title("积分累计比例")
                        .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER)
                        .input("请输入积分累计比例", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if(TextUtils.isEmpty(input)){
                            return;
                        }
                        // Decimal input is allowed here. The label keeps the text as typed, while
                        // mBean holds the parsed double.
                        mBean.setIntegral_percentage(NumberUtils.stringToDouble(input.toString()));
                        tvScaPoint.setText(input);
                    }
                });
                break;
        }

        builder.show();
    }

    /**
     * A new card has id 0, so no id is passed. The current selection, when present, is sent as
     * "list" so the category screen can start from it.
     */
    private void toSetDiscount(){
        Intent intent=new Intent(this,ShoppingCardCategoryActivity.class);
        if(mBean.getId()!=0){
            intent.putExtra("id",mBean.getId());
        }
        if(mBean.getCategory()!=null){
            intent.putParcelableArrayListExtra("list",(ArrayList)mBean.getCategory());
        }

        startActivityForResult(intent,REQ_DISCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with data replaces the selection; cancelling leaves mBean and the label
        // untouched.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQ_DISCOUNT:
                    if(data!=null){
                        ArrayList<CategoryInfo> list = data.getParcelableArrayListExtra("list");
                        // A null list still clears the category, so saveCard will ask for a range
                        // again while the label keeps its previous text.
                        mBean.setCategory(list);

                        if(mBean.getCategory()==null){
                            return;
                        }

                        setDiscountName();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the category label by putting the separator 、 before each name and dropping the
     * leading one at the end. Example: lists [全部, A, B] and [C] give 、A、B、C, which is shown as
     * A、B、C. With no names the label becomes empty.
     */
    private void setDiscountName(){
        StringBuilder builder=new StringBuilder();

        // Join the names of the selected sub-categories, skipping the "all" entries
        for(CategoryInfo info:mBean.getCategory()){
            List<CategoryInfo.ListBean> list = info.getList();
            for(CategoryInfo.ListBean listBean:list){
                if("全部".equals(listBean.getName())){
                    continue;
                }
                builder.append("、").append(listBean.getName());
            }
        }

        tvScaDiscount.setText(TextUtils.isEmpty(builder)?"":builder.substring(1));
    }
}
