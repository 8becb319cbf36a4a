/*
 * Lets a user view, edit and save a list of pricing settings, each with a name and a discount.
 * init loads the current list from the server into mSettings, which is the same list the adapter
 * draws, so each change to that list followed by notifyDataSetChanged redraws it. Tapping a row's
 * discount or type cell stores the row index in mCurrentPosition and opens an input dialog that
 * writes into that row and marks it updated. The footer image appends a new row. Saving checks
 * only the updated rows, posts the whole list and closes the screen on success.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FosterCareSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FosterCareSettingActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_fcs_settings)
    RecyclerView rvFcsSettings;
    @BindView(R.id.srl_fcs_refresh)
    SmartRefreshLayout srlFcsRefresh;
    @BindView(R.id.tv_fcs_save)
    TextView tvFcsSave;
    /**
     * mSettings is handed to the adapter in initRecycler, so the rows on screen, the rows edited
     * by the dialog and the rows sent on save are all this one list.
     */
    private FosterCareSettingAdapter mAdapter;
    private List<FosterSettingBean> mSettings;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters here: initRecycler must create mSettings and mAdapter before initEvent
        // sets a listener on the adapter and before initData writes server rows into the list.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("寄养设置");
        titleRight.setText("逾期设置");
        titleRight.setTextSize(12f);
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mSettings = new ArrayList<>();
        mAdapter = new FosterCareSettingAdapter(mSettings);
        rvFcsSettings.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvFcsSettings);
        // The header title and the footer add button are placed around the rows, so new rows
        // appear just above the button.
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.addFooterView(getFooterView());
    }

    private void initEvent() {
        // Pull-to-refresh and load-more are both turned off, so the list is loaded only once, from
        // initData.
        srlFcsRefresh.setEnableLoadMore(false);
        srlFcsRefresh.setEnableRefresh(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is kept in a field because the dialog's callback runs later and must
                // know which row to write into.
                mCurrentPosition = position;
                switch (view.getId()){
                    case R.id.ll_item_fcs_discount:
                        showInputDialog("discount");
                        break;
                    case R.id.ll_item_fcs_type:
                        showInputDialog("type");
                        break;
                }
            }
        });
    }

    private void initData() {
        getFosterSetting();
    }

    /**
     * Index into mSettings of the row whose cell was last tapped. It is set on each child click
     * and read by the dialog callback.
     */
    private int mCurrentPosition;
    private TextView getHeaderView() {
        TextView headerView = new TextView(this);
        headerView.setText("折扣设置");
        headerView.setTextSize(14f);
        headerView.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dip2px(this, 20);
        lp.leftMargin = DensityUtil.dip2px(this, 20);
        headerView.setLayoutParams(lp);
        return headerView;
    }

    private ImageView getFooterView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.add_card);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = DensityUtil.dip2px(this, 20);
        lp.bottomMargin = DensityUtil.dip2px(this, 20);
        // The width and height set here replace the MATCH_PARENT and WRAP_CONTENT passed to the
        // constructor, so the image becomes a fixed 40 by 40 dp square.
        lp.width = DensityUtil.dip2px(this, 40);
        lp.height = DensityUtil.dip2px(this, 40);
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row goes at the end of the list, and the full redraw shows it above the
                // footer.
                mSettings.add(new FosterSettingBean(true));
                mAdapter.notifyDataSetChanged();
            }
        });
        return imageView;
    }

    private void showInputDialog(String key) {
        // Any key other than "type" opens the discount dialog.
        boolean isType = "type".equals(key);
        // The conditional binds more loosely than |. The type dialog therefore takes plain text,
        // and the discount dialog takes numbers with a decimal point. inputRange caps a name at
        // 100 characters and a discount at 10, so "0.85" uses 4. The minimum of 0 lets an empty
        // entry reach the callback.
        new MaterialDialog.Builder(this)
                .title(isType?"计价模式":"计价折扣")
                .inputType(isType?InputType.TYPE_CLASS_TEXT:InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .inputRange(0, isType?100:10)
                .input(isType?"请输入计价模式":"请输入计价折扣", "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input leaves the row unchanged and does not mark it as
                                // updated.
                                if (TextUtils.isEmpty(input))
                                    return;
                                FosterSettingBean fosterSettingBean = mSettings.get(mCurrentPosition);
                                if (isType)
                                    fosterSettingBean.setName(input.toString());
                                else
                                    fosterSettingBean.setDiscount(NumberUtils.string2Double(input.toString()));
                                // Marking the row makes saveFosterSetting validate it.
                                fosterSettingBean.setUpdate(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
    }

    private void getFosterSetting() {
        // The request runs on an io thread and its result arrives on the main thread.
        // RxLifecycleUtils ties the subscription to this activity's lifecycle.
        NetApi.getInstance().getFosterSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<FosterSettingBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<FosterSettingBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error response or null data leaves the list as it was.
                        if (baseEntity.isError() || baseEntity.getData() == null)
                            return;
                        // Server rows are appended, not swapped in. Any rows added with the footer
                        // before the response arrived stay in front of them.
                        mSettings.addAll(baseEntity.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right,R.id.tv_fcs_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(this, FCOverdueSettingActivity.class);
                break;
            case R.id.tv_fcs_save:
                saveFosterSetting();
                break;
        }
    }

    private void saveFosterSetting(){
        // The loading dialog is created on the first save and reused after that.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        // only edited entries are validated before saving
        for (FosterSettingBean mSetting : mSettings) {
            // The first failing row stops the save with a message. Rows that are not marked as
            // updated skip both checks but are still sent.
            if (!mSetting.isUpdate())
                continue;
            if (TextUtils.isEmpty(mSetting.getName())) {
                showMsg("计价模式不能为空，请检查填写");
                return;
            }
            // Zero or negative discounts stop the save. For example, 0.85 passes and 0 fails.
            if (mSetting.getDiscount() <= 0) {
                showMsg("计价折扣建议大于0，请检查填写");
                return;
            }
        }
        mLoadingDialog.showLoading("请稍等～");
        // The button stays disabled while the request is in flight so a second tap cannot send the
        // list again. Both the error path and the response path enable it again.
        tvFcsSave.setEnabled(false);
        // The whole list is posted, including rows that were never edited.
        NetApi.getInstance().setFosterSetting(mSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the dialog closes and the button comes back, so the user can
                        // retry with their edits intact.
                        mLoadingDialog.dismissLoadingSoon("");
                        tvFcsSave.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvFcsSave.setEnabled(true);
                        // Only a successful response closes the screen. On failure the edits stay
                        // on screen for another try.
                        if (baseEntity.isSuccess()) {
                            showMsg("设置已保存");
                            finish();
                        }
                        else
                            showMsg("保存失败");
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foster_care_setting;
    }
}
