/*
 * Loads the shop's freight settings from the server, shows them for editing, and saves them back.
 * getFreightSetting fills mFrightSetting, and initFreightSetting copies it into the text views,
 * the three pricing-type switches and the per-province rows in mFreights. Edits go through one
 * numeric input dialog whose tag names the field. onInput writes the parsed value either to
 * mFrightSetting or to the row at mFreightIndex, which the click handlers set before opening the
 * dialog. A row's provinces are picked in a multi-choice dialog that is built once the address
 * data has loaded, and saveSetting attaches the rows and posts the whole object.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.common.util.AddressHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮费模板设置
 */

public class SWFreightSettingActivity extends BaseNewActivity implements MaterialDialog.InputCallback, MaterialDialog.ListCallbackMultiChoice {
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_vfw_basic_freight)
    TextView tvVfwBasicFreight;

    @BindView(R.id.tv_vfw_basic_kg)
    TextView tvVfwBasicKg;

    @BindView(R.id.tv_vfw_add_freight)
    TextView tvVfwAddFreight;

    @BindView(R.id.tv_vfw_add_kg)
    TextView tvVfwAddKg;

    @BindView(R.id.tv_sw_freight_min_price)
    TextView tvSwFreightMinPrice;

    @BindView(R.id.switch_sw_freight_max)
    Switch switchSwFreightMax;

    @BindView(R.id.switch_sw_freight_fix)
    Switch switchSwFreightFix;

    @BindView(R.id.switch_sw_freight_weight)
    Switch switchSwFreightWeight;

    @BindView(R.id.tv_sw_freight_price)
    TextView tvSwFreightPrice;

    @BindView(R.id.tv_sw_freight_free_price)
    TextView tvSwFreightFreePrice;

    @BindView(R.id.rv_sw_freight_freight)
    RecyclerView rvSwFreightFreight;

    @BindView(R.id.tv_sw_freight_add)
    TextView tvSwFreightAdd;

    @BindView(R.id.tv_sw_freight_save)
    TextView tvSwFreightSave;

    /**
     * Province entries from AddressHelper, in the same order as the province dialog's items, so a
     * dialog index maps straight to an entry here.
     */
    private List<AddressEntity> mProvence;

    /**
     * The settings object being edited. It is assigned only when the load request finishes, with
     * server data on success and a new object with type 2 otherwise, and it is posted as a whole
     * on save.
     */
    private MarketFreightInfo mFrightSetting;

    /**
     * Per-province rows shown by mAdapter. This same list instance is cleared and refilled on load
     * and handed to the settings object on save; it is never replaced.
     */
    private List<CustomFreightPriceInfo> mFreights;

    private MarketFreightAdapter mAdapter;

    private MaterialDialog mProvenceDialog;

    /**
     * Target of the next input or province choice. Item-child clicks set it to a row position, and
     * the top-level weight and price clicks set it to -1 so that onInput writes to mFrightSetting
     * instead.
     */
    private int mFreightIndex;

    private boolean mIsAutoSwitch;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swfreight_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The recycler is set up before initEvent because initEvent registers the child-click
        // listener on mAdapter. Data loading runs last, so the views and the adapter exist when
        // results arrive.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("运费设置");
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss it while a load or save request runs; the
        // subscribers dismiss it when the request ends.
        mLoadingDialog.setCancelable(false);

    }

    private void initRecycler() {
        mFreights = new ArrayList<>();
        mAdapter = new MarketFreightAdapter(mFreights);
        rvSwFreightFreight.setNestedScrollingEnabled(false);
        rvSwFreightFreight.setLayoutManager(new LinearLayoutManager(this));
        rvSwFreightFreight.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(rvSwFreightFreight);
    }

    private void initEvent() {

        // Each listener records its pricing type only when turned on (max switch 2, fix 0, weight
        // 1) and then lets switchFreight flip the other two. Traced: with max on, checking fix
        // sets type 0 and turns max off, and max's callback only clears mIsAutoSwitch. Unchecking
        // the active switch turns the other two on one after another, and the one turned on second
        // wins: unchecking max or fix leaves weight on with type 1, and unchecking weight leaves
        // fix on with type 0.
        switchSwFreightMax.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mFrightSetting.setFreight_price_type(2);
            }
            switchFreight(isChecked, switchSwFreightFix, switchSwFreightWeight);
        });
        switchSwFreightFix.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mFrightSetting.setFreight_price_type(0);
            }
            switchFreight(isChecked, switchSwFreightMax, switchSwFreightWeight);
        });
        switchSwFreightWeight.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mFrightSetting.setFreight_price_type(1);
            }
            switchFreight(isChecked, switchSwFreightMax, switchSwFreightFix);
        });
        // Row views reuse the top-level ids for the four weight and price fields. The row position
        // is stored first, so onInput and showProvence update that row rather than mFrightSetting.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mFreightIndex = position;
            switch (view.getId()) {
                case R.id.fl_item_mf_del:
                    // The row is removed from the list the adapter shows, and only that position
                    // is animated out.
                    mFreights.remove(mFreightIndex);
                    mAdapter.notifyItemRemoved(mFreightIndex);
                    break;
                case R.id.tv_item_mf_address:
                    showProvenceDialog(mFreights.get(mFreightIndex));
                    break;
                case R.id.tv_vfw_basic_freight:
                    showInputDialog("basic_freight");
                    break;
                case R.id.tv_vfw_basic_kg:
                    showInputDialog("basic_kg");
                    break;
                case R.id.tv_vfw_add_freight:
                    showInputDialog("add_freight");
                    break;
                case R.id.tv_vfw_add_kg:
                    showInputDialog("add_kg");
                    break;
            }
        });
    }

    private void initData() {
        initAdress();
        getFreightSetting();
    }


    private void getFreightSetting() {
        mLoadingDialog.showLoading("请稍等～");
        // Fetches on an IO thread and handles the reply on the main thread. A failed request, an
        // error reply and an empty body each leave a new MarketFreightInfo with type 2 and leave
        // the views as laid out; only a real reply reaches initFreightSetting.
        NetApi.getInstance().moduleTwo().getSWFreight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketFreightInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        mFrightSetting = new MarketFreightInfo();
                        mFrightSetting.setFreight_price_type(2);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketFreightInfo> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError() || baseEntity.getData() == null) {
                            mFrightSetting = new MarketFreightInfo();
                            mFrightSetting.setFreight_price_type(2);
                            return;

                        }
                        mFrightSetting = baseEntity.getData();
                        initFreightSetting();
                    }
                });
    }

    private void initFreightSetting() {
        if (mFrightSetting == null) return;
        // Loaded numbers are shown through NumberUtils.saveTwo, while values typed later in
        // onInput are shown exactly as entered.
        tvSwFreightMinPrice.setText(NumberUtils.saveTwo(mFrightSetting.getLowest_price()));
        // Checking the matching switch fires its listener, which stores the same type again and
        // turns the other two off through switchFreight. A type outside 0 to 2 leaves the switches
        // untouched.
        if (mFrightSetting.getFreight_price_type() == 0) {
            switchSwFreightFix.setChecked(true);
        } else if (mFrightSetting.getFreight_price_type() == 1) {
            switchSwFreightWeight.setChecked(true);
        } else if (mFrightSetting.getFreight_price_type() == 2) {
            switchSwFreightMax.setChecked(true);
        }
        tvSwFreightPrice.setText((NumberUtils.saveTwo(mFrightSetting.getFreight_price())));
        tvSwFreightFreePrice.setText(NumberUtils.saveTwo(mFrightSetting.getFree_freight_price()));
        tvVfwBasicKg.setText(NumberUtils.saveTwo(mFrightSetting.getBasic_weight()));
        tvVfwBasicFreight.setText(NumberUtils.saveTwo(mFrightSetting.getBasic_freight_price()));
        tvVfwAddKg.setText(NumberUtils.saveTwo(mFrightSetting.getUnit_weight()));
        tvVfwAddFreight.setText(NumberUtils.saveTwo(mFrightSetting.getUnit_freight_price()));
        // The list is refilled in place because the adapter was given this same instance in
        // initRecycler. A null server list leaves it empty.
        mFreights.clear();
        if (mFrightSetting.getCustom_freight_price() != null)
            mFreights.addAll(mFrightSetting.getCustom_freight_price());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the three pricing switches mutually exclusive. Each user toggle sets the other two to
     * the opposite state, and those setChecked calls re-enter this method through their own
     * listeners. mIsAutoSwitch marks that the next callback comes from that cascade, so the
     * cascade does not start again. The first cascaded callback clears the flag, and the cascade
     * clears it again when it ends, since a setChecked to a switch's current state fires no callback.
     */
    private void switchFreight(boolean isChecked, Switch switch1, Switch switch2) {
        if (mIsAutoSwitch) {
            mIsAutoSwitch = false;
        } else {
            mIsAutoSwitch = true;
            switch1.setChecked(!isChecked);
            switch2.setChecked(!isChecked);
            mIsAutoSwitch = false;
        }

    }

    private void initAdress() {
        mProvence = new ArrayList<>();
        // The province dialog is built only inside this callback, once the list has arrived. Until
        // then mProvenceDialog is null and showProvenceDialog does nothing. The dialog starts with
        // nothing preselected, and showProvenceDialog sets the selection each time it opens.
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(
                    List<AddressEntity> provinceList,
                    List<List<AddressEntity>> cityAllList,
                    List<List<List<AddressEntity>>> areaAllList) {
                super.threeData(provinceList, cityAllList, areaAllList);
                // With no province list, mProvence stays empty and no dialog is built.
                if (provinceList == null) return;
                mProvence.addAll(provinceList);
                mProvenceDialog = new MaterialDialog.Builder(mContext)
                        .title("选择省级行政区")
                        .negativeText("取消")
                        .positiveText("确定")
                        .items(mProvence)
                        .itemsCallbackMultiChoice(new Integer[]{}, SWFreightSettingActivity.this)
                        .build();
            }
        });
    }

    /**
     * Preselects each province whose ext_id equals one whole item of the row's comma-separated
     * province string.
     */
    private void showProvenceDialog( CustomFreightPriceInfo customFreightPriceInfo) {
        if (mProvenceDialog == null || mProvence == null) return;
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < mProvence.size(); i++) {
            // Wrapping both sides in commas matches whole items only. For province 1,12, ext_id 1
            // looks for ,1, in ,1,12, and matches, while ext_id 2 looks for ,2, and does not
            // match, although 12 contains 2.
            if (!TextUtils.isEmpty(customFreightPriceInfo.getProvince())
                    && ("," + customFreightPriceInfo.getProvince() + ",").
                    contains("," + mProvence.get(i).getExt_id() + ","))
                tags.add(i);
        }
        // These indices are positions in mProvence, which are the same as the dialog's item
        // positions.
        Integer[] tagArrays = tags.toArray(new Integer[]{});
        mProvenceDialog.setSelectedIndices(tagArrays);
        mProvenceDialog.show();
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        // Maps each selected dialog index back to its entry in mProvence, whose order matches the
        // items, and passes the entries to showProvence. A null selection changes nothing.
        if (which == null) return false;
        List<AddressEntity> provences = new ArrayList<>();
        for (Integer index : which) provences.add(mProvence.get(index));
        showProvence(provences);

        return false;
    }

    private void showProvence(List<AddressEntity> which) {
        if (mFreightIndex > mFreights.size()) return;
        StringBuilder sb = new StringBuilder();
        List<String> provenceNames = new ArrayList<>();
        for (AddressEntity addressEntity : which) {
            // Each id gets a leading comma: ids 11 and 12 give ,11,12, and substring(1) below
            // drops the first comma to store 11,12. No selection leaves the builder empty and
            // stores an empty province string.
            sb.append(",").append(addressEntity.getExt_id());
            provenceNames.add(addressEntity.getExt_name());
        }

        mFreights.get(mFreightIndex).setProvince(TextUtils.isEmpty(sb.toString())
                ? "" : sb.substring(1));
        // The row's name list is replaced in place with the chosen names, in the same order as the
        // stored ids.
        mFreights.get(mFreightIndex).getProvince_list().clear();
        mFreights.get(mFreightIndex).getProvince_list().addAll(provenceNames);

        mAdapter.notifyItemChanged(mFreightIndex);
    }

    @OnClick({R.id.title_left, R.id.tv_vfw_basic_freight,
            R.id.tv_vfw_basic_kg, R.id.tv_vfw_add_freight,
            R.id.tv_vfw_add_kg, R.id.ll_sw_freight_min_price,
            R.id.ll_sw_freight_price, R.id.ll_sw_freight_free_price,
            R.id.tv_sw_freight_add, R.id.tv_sw_freight_save})
    public void onViewClicked(View view) {
        // The four weight and price clicks reset mFreightIndex to -1 so that onInput writes to
        // mFrightSetting. The three price rows leave it alone because onInput never reads it for
        // their tags.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_vfw_basic_freight:
                mFreightIndex = -1;
                showInputDialog("basic_freight");
                break;
            case R.id.tv_vfw_basic_kg:
                mFreightIndex = -1;
                showInputDialog("basic_kg");
                break;
            case R.id.tv_vfw_add_freight:
                mFreightIndex = -1;
                showInputDialog("add_freight");
                break;
            case R.id.tv_vfw_add_kg:
                mFreightIndex = -1;
                showInputDialog("add_kg");
                break;
            case R.id.tv_sw_freight_add:
                // New rows go to the top at position 0 and carry no province until one is chosen.
                mFreights.add(0, new CustomFreightPriceInfo());
                mAdapter.notifyItemInserted(0);
                break;
            case R.id.ll_sw_freight_min_price:
                showInputDialog("min_price");
                break;
            case R.id.ll_sw_freight_price:
                showInputDialog("freight_price");
                break;
            case R.id.ll_sw_freight_free_price:
                showInputDialog("free_freight_price");
                break;
            case R.id.tv_sw_freight_save:
                saveSetting(mFrightSetting);
                break;
        }
    }

    private void saveSetting(MarketFreightInfo fightInfo) {
        // The rows are attached by reference, so the posted object carries every edit made to
        // mFreights.
        fightInfo.setCustom_freight_price(mFreights);
        // With type 1, every row needs a province; otherwise a message is shown and nothing is
        // sent. Other types skip this check.
        if (fightInfo.getFreight_price_type() == 1 && fightInfo.getCustom_freight_price() != null)
            for (CustomFreightPriceInfo customFreight : fightInfo.getCustom_freight_price())
                if (TextUtils.isEmpty(customFreight.getProvince())) {
                    showMsg("请选择省");
                    return;
                }
        // The save button stays disabled while the request runs and is re-enabled on both error
        // and reply, so it cannot be tapped again until the request ends.
        tvSwFreightSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().saveSWFreight(fightInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvSwFreightSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvSwFreightSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a reply without the error flag shows success and closes the screen;
                        // an error reply keeps the screen open so the user can try again.
                        if (baseEntity.isError()) return;
                        showMsg("保存成功");
                        finish();
                    }
                });
    }

    private void showInputDialog(String tag) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(this);
        // Every case opens a decimal number input that calls back this activity's onInput. The tag
        // stored on the dialog below tells onInput which field to write.
        switch (tag) {
            case "freight_price":
                materialDialog.title("运费金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入运费金额", "", this);
                break;
            case "free_freight_price":
                materialDialog.title("免运费订单金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入免运费订单金额", "", this);
                break;
            case "min_price":
                materialDialog.title("起定金额")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入起定金额", "", this);
                break;
            case "basic_freight":
                materialDialog.title("基础运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入基础运费", "", this);
                break;
            case "basic_kg":
                materialDialog.title("基础重量")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入基础重量", "", this);
                break;
            case "add_freight":
                materialDialog.title("增加运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入增加运费", "", this);
                break;
            case "add_kg":
                materialDialog.title("增加重量")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入增加重量", "", this);
                break;
        }
        materialDialog
                .tag(tag)
                .show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Null or empty input becomes an empty string before parsing. The parsed number is stored,
        // while the view shows the raw text as typed, not the two-decimal form used on load.
        String data = TextUtils.isEmpty(input) ? "" : input.toString();
        String tag = (String) dialog.getTag();
        double value = NumberUtils.string2Double(data);
        switch (tag) {
            case "freight_price":
                mFrightSetting.setFreight_price(value);
                tvSwFreightPrice.setText(input);
                break;
            case "free_freight_price":
                mFrightSetting.setFree_freight_price(value);
                tvSwFreightFreePrice.setText(input);
                break;
            case "min_price":
                mFrightSetting.setLowest_price(value);
                tvSwFreightMinPrice.setText(input);
                break;
            case "basic_freight":
                // A position of 0 or more means that row is updated and redrawn; -1 means the
                // top-level field and its text view.
                if (mFreightIndex >= 0) {
                    if (mFreightIndex > mFreights.size()) return;
                    mFreights.get(mFreightIndex).setBasic_freight_price(value);
                    mAdapter.notifyItemChanged(mFreightIndex);
                } else {
                    mFrightSetting.setBasic_freight_price(value);
                    tvVfwBasicFreight.setText(input);
                }
                break;
            case "basic_kg":
                if (mFreightIndex >= 0) {
                    if (mFreightIndex > mFreights.size()) return;
                    mFreights.get(mFreightIndex).setBasic_weight(value);
                    mAdapter.notifyItemChanged(mFreightIndex);
                } else {
                    mFrightSetting.setBasic_weight(value);
                    tvVfwBasicKg.setText(input);
                }
                break;
            case "add_freight":
                if (mFreightIndex >= 0) {
                    if (mFreightIndex > mFreights.size()) return;
                    mFreights.get(mFreightIndex).setUnit_freight_price(value);
                    mAdapter.notifyItemChanged(mFreightIndex);
                } else {
                    mFrightSetting.setUnit_freight_price(value);
                    tvVfwAddFreight.setText(input);
                }
                break;
            case "add_kg":
                if (mFreightIndex >= 0) {
                    if (mFreightIndex > mFreights.size()) return;
                    mFreights.get(mFreightIndex).setUnit_weight(value);
                    mAdapter.notifyItemChanged(mFreightIndex);
                } else {
                    mFrightSetting.setUnit_weight(value);
                    tvVfwAddKg.setText(input);
                }
                break;
        }

    }
}
