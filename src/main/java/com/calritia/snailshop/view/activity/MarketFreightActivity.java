/*
 * Loads a shop's freight settings from the server, lets the user edit them, and posts them back.
 * Two switches pick fixed pricing (type 0) or weight-based pricing (type 1), and switchFreight
 * keeps them opposite. Each numeric field is edited in a MaterialDialog whose tag names the field,
 * and onInput writes the parsed value either into mFrightSetting or, when mFreightIndex holds a
 * row position, into that custom row. Per-province rows live in mFreights, shown by the adapter,
 * and get their provinces from a multi-choice dialog built from address data loaded at start.
 * mFrightSetting is set only when the load returns, so the edit and save paths that write to it
 * need that load to have finished first.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CustomFreightPriceInfo;
import com.calritia.snailshop.bean.MarketFreightInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketFreightAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.common.util.AddressHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description：运费设置
 */
public class MarketFreightActivity extends BaseNewActivity implements MaterialDialog.InputCallback, MaterialDialog.ListCallbackMultiChoice {
    @BindView(R.id.title_name)
    TextView                      titleName;
    @BindView(R.id.tv_market_freight_min_price)
    TextView                      tvMarketFreightMinPrice;
    @BindView(R.id.switch_market_freight_fix)
    Switch                        switchMarketFreightFix;
    @BindView(R.id.tv_market_freight_price)
    TextView                      tvMarketFreightPrice;
    @BindView(R.id.tv_market_freight_free_price)
    TextView                      tvMarketFreightFreePrice;
    @BindView(R.id.tv_vfw_basic_kg)
    TextView                      tvVfwBasicKg;
    @BindView(R.id.tv_vfw_basic_freight)
    TextView                      tvVfwBasicFreight;
    @BindView(R.id.tv_vfw_add_kg)
    TextView                      tvVfwAddKg;
    @BindView(R.id.tv_vfw_add_freight)
    TextView                      tvVfwAddFreight;
    @BindView(R.id.rv_market_freight_freight)
    RecyclerView                  rvMarketFreightFreight;
    @BindView(R.id.tv_market_freight_save)
    TextView                      tvMarketFreightSave;
    @BindView(R.id.switch_market_freight_weight)
    Switch                        switchMarketFreightWeight;
    /**
     * Set while switchFreight flips the other switch, so the listener fired by that flip returns
     * without flipping back.
     */
    private boolean                              mIsAutoSwitch;
    /**
     * Settings object that is edited and finally posted by saveSetting; null until
     * getFreightSetting's callback runs.
     */
    private MarketFreightInfo                    mFrightSetting;
    /**
     * Custom per-province rows; the adapter is built over this list, and the code changes the list
     * and then notifies the adapter.
     */
    private List<CustomFreightPriceInfo>         mFreights;
    private MarketFreightAdapter                 mAdapter;
    /**
     * -1 means the shop-wide weight fields are being edited; a value of 0 or more is the adapter
     * position of the row being edited or given provinces.
     */
    private int                                  mFreightIndex;
    /**
     * Provinces in the same order as the picker dialog's items, so the dialog's selected indices
     * map straight into this list.
     */
    private List<AddressEntity>                  mProvence;
    /**
     * Built only after the address data arrives, so it stays null until then.
     */
    private MaterialDialog                       mProvenceDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_freight;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("运费设置");
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user can't dismiss it while a load or save request is still
        // running.
        mLoadingDialog.setCancelable(false);
    }

    private void initRecycler() {
        mFreights = new ArrayList<>();
        mAdapter = new MarketFreightAdapter(mFreights);
        // Stops the list from taking part in nested scrolling.
        rvMarketFreightFreight.setNestedScrollingEnabled(false);
        rvMarketFreightFreight.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider adds only spacing between rows.
        rvMarketFreightFreight.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(rvMarketFreightFreight);
    }

    private void initEvent() {
        // Checking the fixed switch selects type 0 and unchecking it selects type 1, then the
        // weight switch is flipped to match.
        switchMarketFreightFix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFrightSetting.setFreight_price_type(isChecked ? 0 : 1);
                switchFreight(isChecked, switchMarketFreightWeight);
            }
        });
        // The mirror of the fixed switch: checked means type 1 and unchecked means type 0, so
        // whichever listener runs last in the chain leaves a type that agrees with both switches.
        switchMarketFreightWeight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFrightSetting.setFreight_price_type(isChecked ? 1 : 0);
                switchFreight(isChecked, switchMarketFreightFix);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch, so both the province picker and onInput know which row
                // to change.
                mFreightIndex = position;
                switch (view.getId()) {
                    case R.id.fl_item_mf_del:
                        // Removes the row from the list the adapter shows, then tells the adapter
                        // so only that row animates out.
                        mFreights.remove(mFreightIndex);
                        mAdapter.notifyItemRemoved(mFreightIndex);
                        break;
                    case R.id.tv_item_mf_address:
                        showProvenceDialog(mFreights.get(mFreightIndex));
                        break;
                    // Row items reuse the same view ids as the shop-wide weight fields; because
                    // mFreightIndex is left at the row's position here, onInput writes into the
                    // row instead of mFrightSetting.
                    case R.id.tv_vfw_basic_kg:
                        // 基础重量
                        showInputDialog("basic_kg");
                        break;
                    case R.id.tv_vfw_add_kg:
                        // 增加重量
                        showInputDialog("add_kg");
                        break;
                    case R.id.tv_vfw_add_freight:
                        // 增加运费
                        showInputDialog("add_freight");
                        break;
                    case R.id.tv_vfw_basic_freight:
                        // 基础运费
                        showInputDialog("basic_freight");
                        break;
                }
            }
        });
    }

    private void initData() {
        initAdress();
        getFreightSetting();
    }

    private void getFreightSetting() {
        // Both callbacks below dismiss this dialog, so it closes on success and on failure.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .moduleOne()
                .getMarketFreight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
           .subscribe(new BaseSubscriber<BaseEntity<MarketFreightInfo>>(){
               @Override
               public void onError(Throwable e) {
                   super.onError(e);
                   mLoadingDialog.dismissLoadingSoon("");
                   // On a failed request an empty settings object is used, so later edits and
                   // saving have an object to write into, while the views keep their layout
                   // defaults.
                   mFrightSetting=new MarketFreightInfo();
               }
               @Override
               public void onNextWithCatchError(BaseEntity<MarketFreightInfo> marketFreightInfoBaseEntity) {
                   super.onNextWithCatchError(marketFreightInfoBaseEntity);
                   mLoadingDialog.dismissLoadingSoon("");
                   // A server-side error or a missing body is treated like a failure: an empty
                   // object is used and the views are not filled.
                   if (marketFreightInfoBaseEntity.isError()||marketFreightInfoBaseEntity.getData()==null){
                       mFrightSetting=new MarketFreightInfo();
                   }else {
                       mFrightSetting=marketFreightInfoBaseEntity.getData();
                       initFreightSetting();
                   }
               }
           });
    }

    private void initFreightSetting() {
        if (mFrightSetting==null){
            return;
        }
        tvMarketFreightMinPrice.setText(NumberUtils.saveTwo(mFrightSetting.getLowest_price()));
        // setChecked fires the switch listeners, which store the type again and uncheck the other
        // switch through switchFreight.
        if (mFrightSetting.getFreight_price_type()==0){
            switchMarketFreightFix.setChecked(true);
        }else {
            switchMarketFreightWeight.setChecked(true);
        }
        tvMarketFreightPrice.setText(NumberUtils.saveTwo(mFrightSetting.getFreight_price()));
        tvMarketFreightFreePrice.setText(NumberUtils.saveTwo(mFrightSetting.getFree_freight_price()));
        tvVfwBasicKg.setText(NumberUtils.saveTwo(mFrightSetting.getBasic_weight()));
        tvVfwBasicFreight.setText(NumberUtils.saveTwo(mFrightSetting.getBasic_freight_price()));
        tvVfwAddKg.setText(NumberUtils.saveTwo(mFrightSetting.getUnit_weight()));
        tvVfwAddFreight.setText(NumberUtils.saveTwo(mFrightSetting.getUnit_freight_price()));
        // The rows are copied into the existing mFreights instead of replacing it, because the
        // adapter holds that list.
        mFreights.clear();
        if (mFrightSetting.getCustom_freight_price()!=null){
            mFreights.addAll(mFrightSetting.getCustom_freight_price());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Example: the user checks the fixed switch while the flag is false. The flag becomes true and
     * the weight switch is set unchecked, which fires its listener. That nested call sees the flag
     * true, only clears it, and ends the chain.
     */
    private void switchFreight(boolean isChecked, Switch sh) {
        if (mIsAutoSwitch) {
            mIsAutoSwitch = false;
        } else {
            mIsAutoSwitch = true;
            sh.setChecked(!isChecked);
        }
    }

    /**
     * Loads the address data asynchronously; the province list and dialog are filled only in the
     * callback, and only when provinces are returned.
     */
    private void initAdress() {
        mProvence = new ArrayList<>();
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> provinceEntityList, List<List<AddressEntity>> cityEntityList, List<List<List<AddressEntity>>> townEntityList) {
                super.threeData(provinceEntityList, cityEntityList, townEntityList);
                if (provinceEntityList == null) {
                    return;
                }
                mProvence.addAll(provinceEntityList);
                // The dialog starts with nothing selected; showProvenceDialog sets the selection
                // for each row before showing it.
                mProvenceDialog = new MaterialDialog.Builder(mContext)
                        .title("选择省级行政区")
                        .negativeText("取消")
                        .positiveText("确定")
                        .items(mProvence)
                        .itemsCallbackMultiChoice(new Integer[]{}, MarketFreightActivity.this)
                        .build();
            }
        });
    }

    private void showProvenceDialog(CustomFreightPriceInfo info) {
        // Returns without showing anything if the address data has not arrived yet.
        if (mProvenceDialog==null){
            return;
        }
        if (mProvence==null){
            return;
        }
        // A row's province is stored as a comma-joined list of ext_ids, such as "11,12". Each
        // picker entry whose ext_id equals one whole item of that list is preselected.
        List<Integer> ids=new ArrayList<>();
        // Wrapping both sides in commas makes the match exact. For a province of "11,12", the text
        // ",11,12," contains ",12," but not ",1,", so ext_id 1 is not preselected.
        for (int i = 0; i < mProvence.size(); i++) {
            if (!TextUtils.isEmpty(info.getProvince())&&("," + info.getProvince() + ",").contains("," + mProvence.get(i).getExt_id() + ",")){
                ids.add(i);
            }
        }
        // Converts the matched positions into the array form that setSelectedIndices expects.
        Integer[] index = ids.toArray(new Integer[0]);
        mProvenceDialog.setSelectedIndices(index);
        mProvenceDialog.show();
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        if (which==null){
            return false;
        }
        List<AddressEntity> data=new ArrayList<>();
        for (Integer i : which) {
            data.add(mProvence.get(i));
        }
        showProvence(data);
        return false;
    }

    private void showProvence(List<AddressEntity> data) {
        // Returns early only when the index is past the list size.
        if (mFreightIndex>mFreights.size()){
            return;
        }
        StringBuilder sb=new StringBuilder();
        List<String>provinces=new ArrayList<>();
        for (AddressEntity entity : data) {
            // Each ext_id is prefixed with a comma. Example: ext_ids 11 and 12 give ",11,12", and
            // substring(1) turns that into "11,12", the form showProvenceDialog parses.
            sb.append(",");
            sb.append(entity.getExt_id());
            provinces.add(entity.getExt_name());
        }
        // An empty selection builds an empty string, so the row's province is cleared to "".
        mFreights.get(mFreightIndex).setProvince(TextUtils.isEmpty(sb.toString())?"":sb.substring(1));
        // The display names are replaced rather than appended, so the row shows only the latest
        // choice.
        mFreights.get(mFreightIndex).getProvince_list().clear();
        mFreights.get(mFreightIndex).getProvince_list().addAll(provinces);
        mAdapter.notifyItemChanged(mFreightIndex);
    }

    @OnClick({R.id.title_left, R.id.tv_vfw_basic_kg, R.id.tv_vfw_add_kg, R.id.tv_vfw_add_freight, R.id.ll_market_freight_min_price, R.id.ll_market_freight_price, R.id.ll_market_freight_free_price, R.id.tv_vfw_basic_freight, R.id.tv_market_freight_add, R.id.tv_market_freight_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // 最低起订金额
            case R.id.ll_market_freight_min_price:
                showInputDialog("min_price");
                break;
            // 费用设置
            case R.id.ll_market_freight_price:
                showInputDialog("freight_price");
                break;
            case R.id.ll_market_freight_free_price:
                // 免运费
                showInputDialog("free_freight_price");
                break;
            case R.id.tv_vfw_basic_kg:
                // 基础重量
                mFreightIndex = -1;
                showInputDialog("basic_kg");
                break;
            case R.id.tv_vfw_add_kg:
                // 增加重量
                mFreightIndex = -1;
                showInputDialog("add_kg");
                break;
            case R.id.tv_vfw_basic_freight:
                // 基础运费
                mFreightIndex = -1;
                showInputDialog("basic_freight");
                break;
            case R.id.tv_vfw_add_freight:
                // 增加运费
                mFreightIndex = -1;
                showInputDialog("add_freight");
                break;
            case R.id.tv_market_freight_add:

                // The new row is inserted at the top; rows below shift down, and mFreightIndex is
                // set again on the next row click.
                CustomFreightPriceInfo info=new CustomFreightPriceInfo();
                mFreights.add(0,info);
                mAdapter.notifyItemInserted(0);
                break;
            case R.id.tv_market_freight_save:
                saveSetting(mFrightSetting);
                break;
        }
    }

    /**
     * Attaches the live row list to the settings, checks it, then posts the whole object.
     */
    private void saveSetting(MarketFreightInfo setting) {
        setting.setCustom_freight_price(mFreights);
        // Only weight-based pricing (type 1) requires every custom row to have a province; the
        // first empty one shows a message and stops the save.
        if (setting.getFreight_price_type()==1){
            if (setting.getCustom_freight_price()!=null){
                for (CustomFreightPriceInfo info : setting.getCustom_freight_price()) {
                    if (TextUtils.isEmpty(info.getProvince())){
                        showMsg("请选择省");
                        return;
                    }
                }
            }
        }
        // Disabled while the request runs so the settings can't be posted twice; both callbacks
        // enable it again.
        tvMarketFreightSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .moduleOne()
                .saveMarketFreight(setting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvMarketFreightSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        tvMarketFreightSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On a server-reported error the screen stays open with the user's edits
                        // kept.
                        if (entity.isError()){
                            return;
                        }
                        showMsg("保存成功");
                        // The screen closes only after a successful save.
                        finish();
                    }
                });
    }

    /**
     * Each key gets its own title and hint, the same decimal number keyboard, and an empty
     * prefill; an unknown key builds a dialog with no input.
     */
    private void showInputDialog(String key) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (key) {
            case "min_price":
                builder.title("起定金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入起定金额", "", this);
                break;
            case "freight_price":
                builder.title("运费金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入运费金额", "", this);
                break;
            case "free_freight_price":
                builder.title("免运费订单金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入免运费订单金额", "", this);
                break;
            case "basic_kg":
                builder.title("基础重量")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入基础重量", "", this);
                break;
            case "add_kg":
                builder.title("增加重量")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入增加重量", "", this);
                break;
            case "basic_freight":
                builder.title("基础运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入基础运费", "", this);
                break;
            case "add_freight":
                builder.title("增加运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入增加运费", "", this);
                break;
        }
        // The key is stored as the dialog's tag so onInput can tell which field the typed value
        // belongs to.
        builder.tag(key)
                .show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Null or empty input is turned into "" before conversion.
        String tag = TextUtils.isEmpty(input) ? "" : input.toString();
        String key = (String) dialog.getTag();
        // The same parsed number is used for whichever field the key names.
        double price = NumberUtils.string2Double(tag);
        switch (key) {
            case "min_price":
                // 起定金额
                mFrightSetting.setLowest_price(price);
                // The text view shows the raw typed text, while initFreightSetting shows values
                // formatted to two decimals.
                tvMarketFreightMinPrice.setText(input);
                break;
            case "freight_price":
                // 运费金额
                mFrightSetting.setFreight_price(price);
                tvMarketFreightPrice.setText(input);
                break;
            case "free_freight_price":
                // 免运费订单金额
                mFrightSetting.setFree_freight_price(price);
                tvMarketFreightFreePrice.setText(input);
                break;
            case "basic_kg":
                // 基础重量
                if (mFreightIndex >= 0) {
                    // Only a position past the list size is skipped here.
                    if (mFreightIndex <= mFreights.size()) {
                        mFreights.get(mFreightIndex).setBasic_weight(price);
                        mAdapter.notifyItemChanged(mFreightIndex);
                    }
                } else {
                    mFrightSetting.setBasic_weight(price);
                    tvVfwBasicKg.setText(input);
                }
                break;
            case "add_kg":
                // 增加重量
                if (mFreightIndex >= 0) {
                    if (mFreightIndex <= mFreights.size()) {
                        mFreights.get(mFreightIndex).setUnit_weight(price);
                        mAdapter.notifyItemChanged(mFreightIndex);
                    }
                } else {
                    mFrightSetting.setUnit_weight(price);
                    tvVfwAddKg.setText(input);
                }
                break;
            case "basic_freight":
                // 基础运费
                if (mFreightIndex >= 0) {
                    if (mFreightIndex <= mFreights.size()) {
                        mFreights.get(mFreightIndex).setBasic_freight_price(price);
                        mAdapter.notifyItemChanged(mFreightIndex);
                    }
                } else {
                    mFrightSetting.setBasic_freight_price(price);
                    tvVfwBasicFreight.setText(input);
                }
                break;
            case "add_freight":
                // 增加运费
                if (mFreightIndex >= 0) {
                    if (mFreightIndex <= mFreights.size()) {
                        mFreights.get(mFreightIndex).setUnit_freight_price(price);
                        mAdapter.notifyItemChanged(mFreightIndex);
                    }
                } else {
                    mFrightSetting.setUnit_freight_price(price);
                    tvVfwAddFreight.setText(input);
                }
                break;
        }
    }
}
