/*
 * Lists nursing-care records page by page, filtered by a date range and a report status, and lets
 * staff open or create a care report for a record. Each filter change or pull-to-refresh sets
 * mCurrentPage back to 1 and calls getNursingList; showNursing then replaces or extends the shared
 * list and advances the page. Tapping a row stores it in mCurrentNursing, and quickToEdit builds a
 * draft in mHealthBean from its member and pet. If the row has several pets, a chooser runs first
 * and onActivityResult completes the draft. toAddNursing then either opens the editor or, when
 * mIsCreate is set, saves a default report through quickToCreate and initHealth and opens
 * BeautyDiyActivity.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityNursingHomeBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.NursingHomeAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.DialogHelper;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NursingHomeActivity extends AppRxActivity<NullViewModel, ActivityNursingHomeBinding> {

    /**
     * The adapter and mNursing share one list instance, so changes to mNursing followed by
     * notifyDataSetChanged are what the list shows.
     */
    private NursingHomeAdapter mAdapter;
    private List<NursingHomeBean.ListBean> mNursing;
    private RangeTimePickerDialog mDatePickerDialog;

    /**
     * Number of the next page to request; showNursing advances it from the server's pager, and
     * filter changes and refreshes set it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Range bounds in seconds, as passed to getNursingList.
     */
    private long mBeginTime, mEndTime;
    private SingleFilterPopup mStatusPopup;
    /**
     * Index of the selected status option (0, 1 or 2), sent to the server as the status filter.
     */
    private int mStatus = 0;

    /**
     * The row whose button was last tapped; the quick-add and one-click paths read its order id,
     * member and pets.
     */
    private NursingHomeBean.ListBean mCurrentNursing;
    /**
     * Draft report built by quickToEdit, completed by setPetInfo or initHealth, and passed on to
     * the next screen.
     */
    private BeautyListBean.ListBean mHealthBean;
    /**
     * toAddNursing checks this flag to choose between saving directly and opening the editor.
     */
    private boolean mIsCreate; // 是否是一键生成档案

    /**
     * The status passed under "INT" is read back in initStatusPicker as both the initial filter
     * and the popup's selected option.
     */
    public static void start(Activity context, int status) {
        Intent intent = new Intent(context, NursingHomeActivity.class);
        intent.putExtra("INT", status);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_nursing_home;
    }

    @Override
    protected void createViewModel() {

    }

    /**
     * initRecycler must run before initEvent, which attaches a listener to mAdapter. initData runs
     * last, so the first request uses the status already read from the intent.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        initDataPicker();
        initStatusPicker();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }


    private void initDataPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        mDatePickerDialog.addCallback((startTime, endTime) -> {
            // The picker returns milliseconds; each value is converted to seconds, moved to a day
            // boundary by DataUtils, and converted to seconds again before the two are compared.
            long min = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime() / 1000;
            long max = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            if (min > max) {
                showMessage("开始时间不能大于结束时间");
            } else {
                mBeginTime = min;
                mEndTime = max;
                // Going back to page 1 makes showNursing clear the old rows instead of appending
                // to them.
                mCurrentPage = 1;
                getNursingList();
            }
        });
    }

    private void initStatusPicker() {
        // When the extra is absent, the filter defaults to option 0.
        mStatus = getIntent().getIntExtra("INT", 0);
        mStatusPopup = new SingleFilterPopup(this);
        mStatusPopup.setData(Arrays.asList("全部", "已制作护理报告", "未制作护理报告"), mStatus)
                .setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {
                        // The option position is used directly as the status value, so the order
                        // of the three labels must match the server's status codes.
                        mStatus = position;
                        mCurrentPage = 1;
                        getNursingList();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    private void initRecycler() {
        mNursing = new ArrayList<>();
        mAdapter = new NursingHomeAdapter(mNursing);
        mBinding.rvNursingHomeList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNursingHomeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Fifteen)
                .colorResId(R.color.transparent)
                .build());
        mAdapter.bindToRecyclerView(mBinding.rvNursingHomeList);
        // Shown by the adapter whenever mNursing is empty, including after a filter returns no
        // rows.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.srlNursingHomeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests mCurrentPage as it stands, which showNursing has already
                // moved to the next page.
                getNursingList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getNursingList();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mNursing directly because the adapter displays that same list.
            mCurrentNursing = mNursing.get(position);
            nursingClick(view);
        });
    }

    private void initData() {
        // The default range starts from DataUtils.getDesignationDayDate(-7), converted from
        // milliseconds to seconds.
        mBeginTime = DataUtils.getDesignationDayDate(-7).getTime() / 1000;
        mEndTime = DataUtils.getNowDayEndStamp();
        getNursingList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.BeautyListRefresh refresh) {
        mCurrentPage = 1;
        getNursingList();
    }

    private void getNursingList() {
        NetApi.getInstance()
                .getNursingList(mBeginTime, mEndTime, mStatus, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the refresh and
                    // load-more indicators stop in every case; the null check covers a binding
                    // that no longer exists.
                    if (mBinding != null) {
                        mBinding.srlNursingHomeRefresh.finishRefresh();
                        mBinding.srlNursingHomeRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<NursingHomeBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<NursingHomeBean> response) {
                        super.onNextWithCatchError(response);
                        // Error responses or responses without data leave the list as it was.
                        if (!response.isError() && response.getData() != null) {
                            showNursing(response.getData().getList(), response.getData().getPager());
                        }
                    }
                });
    }

    private void showNursing(List<NursingHomeBean.ListBean> list, NursingHomeBean.PagerBean pager) {
        // Page 1 replaces the rows; later pages are appended.
        if (mCurrentPage == 1) {
            mNursing.clear();
        }
        // For example, pager 2 of 3 sets mCurrentPage to 3 and re-enables load-more, while pager 3
        // of 3 marks no more data and leaves mCurrentPage unchanged. A page count of 0 is also
        // treated as the last page.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            mBinding.srlNursingHomeRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // The next page comes from the server's current page, not from the local counter.
            mCurrentPage = pager.getCurrentPage() + 1;
            mBinding.srlNursingHomeRefresh.resetNoMoreData();
        }
        if (list != null) {
            mNursing.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void nursingClick(View view) {
        // If the record already has a report (cosmetology_id > 0), the create button opens that
        // report. Otherwise it runs the one-click generation path.
        if (view.getId() == R.id.tv_item_nh_create) {
            // 跳转添加
            if (mCurrentNursing != null && mCurrentNursing.getCosmetology_id() > 0) {
                Intent intent = new Intent(this, AddBeautyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mCurrentNursing.getOrder_id());
                bundle.putInt("beauty_id", mCurrentNursing.getCosmetology_id());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // 一键生成
                mIsCreate = true;
                quickToEdit();
            }
        } else if (view.getId() == R.id.tv_item_nh_edit) {
            // 快速添加
            mIsCreate = false;
            quickToEdit();
        }
    }

    @Override
    public void onClick(View v) {
        // Click handlers are wired through mBinding.setOnClick(this), and the clicked view is
        // matched by reference against the bound views.
        if (v == mBinding.flNursingHomeLeft) {
            finish();
        } else if (v == mBinding.flNursingHomeDate) {
            mDatePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (v == mBinding.flNursingHomeFilter) {
            mStatusPopup.showAsDropDown(mBinding.clNursingHomeTitle);
        }
    }

    private void quickToEdit() {
        // A fresh draft is built on every tap, so member fields from an earlier row never carry
        // over.
        if (mCurrentNursing == null) return;
        mHealthBean = new BeautyListBean.ListBean();
        mHealthBean.setMember_id(mCurrentNursing.getMember_id());
        mHealthBean.setCustomer_name(mCurrentNursing.getMember_name());
        mHealthBean.setCustomer_phone(mCurrentNursing.getMember_phone());
        // With no pets, the user only sees a message. With exactly one pet, the draft is filled at
        // once. With several pets, the chooser returns the pick through onActivityResult.
        if (mCurrentNursing.getPet_info() == null || mCurrentNursing.getPet_info().isEmpty()) {
            showMessage("请添加宠物后添加");
        } else if (mCurrentNursing.getPet_info().size() == 1) {
            PetBean petBean = mCurrentNursing.getPet_info().get(0);
            mHealthBean.setCustomer_pet_name(petBean.getName());
            mHealthBean.setCustomer_pet_sex(petBean.getSex());
            mHealthBean.setCustomer_pet_id(petBean.getMember_pet_id());
            mHealthBean.setWeight(petBean.getWeight());
            mHealthBean.setImage_url(petBean.getAvatar());
            if (petBean.getSpecies_info() != null) {
                mHealthBean.setCustomer_pet_species(petBean.getSpecies_info().getName());
                mHealthBean.setCustomer_pet_kind(petBean.getSpecies_info().getPid());
            } else {
                // When species info is missing, a placeholder species name and kind 1 are used.
                mHealthBean.setCustomer_pet_species("——");
                mHealthBean.setCustomer_pet_kind(1);
            }
            toAddNursing();
        } else {
            Intent intent = new Intent(this, ChoosePetActivity.class);
            // The pet list is passed to ChoosePetActivity as a JSON string.
            intent.putExtra("petList", new Gson().toJson(mCurrentNursing.getPet_info()));
            // onActivityResult does not check this request code or the result code, so any
            // returned non-null Intent is handled as a pet choice.
            startActivityForResult(intent, 1501);
        }
    }

    private void toAddNursing() {
        if (mHealthBean == null) return;
        // The one-click path saves the report without showing the editor.
        if (mIsCreate) {
            quickToCreate();
            return;
        }
        // Starts an analytics timing event for report creation before the editor opens.
        AnalysisHelper.with(NursingHomeActivity.this)
                .time("cosmetology_begin", new Pair<>("entrance", "护理报告"));
        Intent intent = new Intent(this, AddBeautyActivity.class);
        Bundle bundle = new Bundle();
        // The editor receives the draft together with the order id and the quicklyAdd flag.
        bundle.putInt("order_id", mCurrentNursing.getOrder_id());
        bundle.putBoolean("quicklyAdd", true);
        bundle.putParcelable("beauty", mHealthBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // 一键生成档案
    ///////////////////////////////////////////////////////////////////////////

    private void quickToCreate() {
        if (mCurrentNursing == null) return;
        // The progress dialog opened here is dismissed in each failure branch below and after the
        // save response in initHealth.
        DialogHelper.showProgressDialog(this, "", false);
        NetApi.getInstance()
                .getNursingSetting(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<NursingSettingBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("生成失败");
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<NursingSettingBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.isError() || response.getData() == null) {
                            showMessage("生成失败");
                            DialogHelper.dismissProgressDialog();
                            return;
                        }
                        // The fetched settings supply the care cycle, the push flag and the poster
                        // id used by initHealth.
                        initHealth(response.getData());
                    }
                });
    }

    private void initHealth(NursingSettingBean setting) {
        if (mHealthBean == null) {
            showMessage("生成失败");
            return;
        }
        // A cycle of 0 falls back to 7 days.
        if (setting.getCycle() == 0) {
            setting.setCycle(7);
        }
        // The next care time is now in seconds plus cycle days; with a 7-day cycle that adds
        // 604800. The L suffix makes the multiplication run in long arithmetic before the int
        // cast.
        long temp = System.currentTimeMillis() / 1000 + setting.getCycle() * 86400L;
        mHealthBean.setNext_care_time((int) temp);
        // The remaining fields are fixed defaults, and all seven check items are set to the same
        // value.
        mHealthBean.setIs_push(setting.getSend_msg());
        mHealthBean.setMark("一键生成");
        mHealthBean.setEyes("正常");
        mHealthBean.setEars("正常");
        mHealthBean.setTooth("正常");
        mHealthBean.setSkin("正常");
        mHealthBean.setCoat("正常");
        mHealthBean.setToenail("正常");
        mHealthBean.setAnus("正常");
        ShopsBean shops = new ShopsBean();
        shops.setUser_id(NumberUtils.saveInt(CustomApp.userId));
        // When CustomApp.type is "1", the operator name is a fixed label; otherwise it is
        // CustomApp.trueName.
        shops.getUser().setTruename("1".equals(CustomApp.type) ? "店长" : CustomApp.trueName);
        mHealthBean.setOpt_user(shops);
        NetApi.getInstance()
                .saveBeauty(mCurrentNursing.getOrder_id(), mHealthBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("生成失败");
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        DialogHelper.dismissProgressDialog();
                        // The response data is read as the new record id via toString and
                        // NumberUtils.saveInt. The id is stored in the draft before the DIY screen
                        // opens, and the refresh event makes this list reload from page 1.
                        if (response.isSuccess() && response.getData() != null) {
                            String id = response.getData().toString();
                            mHealthBean.setCosmetology_id(NumberUtils.saveInt(id));
                            // poster_id comes from the settings fetched in quickToCreate, which
                            // the callback captures through the setting parameter.
                            toDiy(setting.getPoster_id());
                            EventBus.getDefault().post(new EventTags.BeautyListRefresh());
                        } else {
                            showMessage("生成失败");
                        }
                    }
                });
    }

    private void toDiy(int poster_id) {
        if (mHealthBean == null) return;
        // The DIY screen receives the saved draft, which now carries its record id, together with
        // the poster id.
        Intent intent = new Intent(this, BeautyDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("beauty", mHealthBean);
        bundle.putInt("poster_id", poster_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 快速添加宠物页面
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the chooser returns no Intent, nothing is changed and no screen is opened.
        if (data == null) return;
        setPetInfo(data);
    }

    private void setPetInfo(Intent data) {
        // The extras arrive as strings; the numeric ones are converted with
        // NumberUtils.stringToInt before being stored in the draft.
        if (mHealthBean == null) return;
        String name = data.getStringExtra("name");
        String species = data.getStringExtra("species");
        String sex = data.getStringExtra("sex");
        String pid = data.getStringExtra("pid");
        String member_pet_id = data.getStringExtra("member_pet_id");
        String image_url = data.getStringExtra("avatar");
        String weight = data.getStringExtra("weight");
        mHealthBean.setCustomer_pet_name(name);
        mHealthBean.setCustomer_pet_species(DefaultUtil.getString(species));
        mHealthBean.setCustomer_pet_sex(NumberUtils.stringToInt(sex));
        mHealthBean.setCustomer_pet_kind(NumberUtils.stringToInt(pid));
        mHealthBean.setCustomer_pet_id(NumberUtils.stringToInt(member_pet_id));
        mHealthBean.setWeight(DefaultUtil.getString(weight, ""));
        // The avatar is only replaced when one was returned, so an empty result keeps the current
        // image.
        if (!TextUtils.isEmpty(image_url)) {
            mHealthBean.setImage_url(image_url);
        }
        // Continues with the current mIsCreate value, so the chosen pet follows the path picked by
        // the button the user tapped.
        toAddNursing();
    }

}
