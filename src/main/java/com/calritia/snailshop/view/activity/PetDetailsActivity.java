/*
 * Shows one pet's profile and record history in a pull-to-refresh list, with the profile fields
 * and a grid of record-count tiles in the list header. start passes the pet id as an extra. init
 * then builds the adapters, wires the listeners and requests the first page for that id. Each
 * shown response fills the header, rebuilds the eight tiles in mLogItems, and either clears or
 * merges year groups in mAllRecords, the list that mAdapter reads in place. Refresh resets mPage
 * to 1, and load-more asks for mPage, which each response sets to its own page plus one.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.PetDetailsAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.PetDetailsLogItemBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PetDetailsLogItemAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.custom.view.ContentGridView;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PetDetailsActivity extends BaseNewActivity {

    @BindView(R.id.pet_details_title_left)
    LinearLayout petDetailsTitleLeft;
    @BindView(R.id.pet_details_title)
    TextView petDetailsTitle;
    @BindView(R.id.rv_pet_details)
    RecyclerView rvPetDetails;
    @BindView(R.id.srl_pet_details)
    SmartRefreshLayout srlPetDetails;
    @BindView(R.id.iv_pet_details_bottom_layer)
    ImageView ivPetDetailsBottomLayer;

    /**
     * Pet id read from the "member_pet_id" extra. A value of 0 means none was given, and initData
     * then sends no request.
     */
    private int mMemberPetId;
    /**
     * Owner id taken from each response. It stays 0 until the first response arrives, and the tile
     * clicks pass it as member_id.
     */
    private int mMemberId;
    /**
     * Page to request next. While a response is being handled it still holds the page that was
     * asked for, and showPetInfo uses that to choose between replacing and merging.
     */
    private int mPage = 1;

    /**
     * Final and shared with mLogItemAdapter, so it is cleared and refilled rather than replaced.
     */
    private final ArrayList<PetDetailsLogItemBean> mLogItems = new ArrayList<>();

    private List<PetDetailsBean.AllRecordsBean> mAllRecords;

    private PetDetailsLogItemAdapter mLogItemAdapter;

    private PetDetailsAdapter mAdapter;

    private Header mHeader;

    /**
     * The id is stored under the key that initData reads; without it the screen shows a toast and
     * loads nothing.
     */
    public static void start(Activity activity, int ptId) {
        Intent intent = new Intent(activity, PetDetailsActivity.class);
        intent.putExtra("member_pet_id", ptId);
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_theme;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pet_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initEvent sets a listener on the adapter created in initView, and the
        // response requested by initData writes into both adapters and the header.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_pet_details, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_pet_details, null);
        // Header binds its fields to headerView, so the grid and profile views exist before the
        // log adapter is bound below.
        mHeader = new Header(headerView);

        mLogItemAdapter = new PetDetailsLogItemAdapter(mLogItems);
        mLogItemAdapter.bindToGridView(mHeader.gvPetDetailsLog);

        rvPetDetails.setLayoutManager(new LinearLayoutManager(this));
        // mAllRecords must exist before the adapter is built, because the adapter is given this
        // same list.
        mAllRecords = new ArrayList<>();
        mAdapter = new PetDetailsAdapter(mAllRecords);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        mAdapter.bindToRecyclerView(rvPetDetails);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        // Routing goes by the tile's icon resource, not its position, so the order in which
        // showPetInfo adds tiles does not change where a tap leads. An unknown icon does nothing.
        mLogItemAdapter.setOnItemClickListener(position -> {
            Map<String, Object> params = new HashMap<>();
            params.put("pet_id", mMemberPetId);
            params.put("member_id", mMemberId);
            // The four medical tiles open the same Flutter route and differ only in kind:
            // ic_vaccine 1, ic_pet_out 2, ic_pet_in 3, ic_pet_in_and_out 7.
            switch (mLogItems.get(position).getIconResId()) {
                case R.drawable.ic_vaccine:         //疫苗
                    params.put("kind", 1);
                    ActivityJump.toFlutterActivity("medical_home", params, -1);
                    break;

                case R.drawable.ic_pet_out:         //体外
                    params.put("kind", 2);
                    ActivityJump.toFlutterActivity("medical_home", params, -1);
                    break;
                case R.drawable.ic_pet_in:          //体内
                    params.put("kind", 3);
                    ActivityJump.toFlutterActivity("medical_home", params, -1);
                    break;
                case R.drawable.ic_pet_in_and_out:          //内外同驱
                    params.put("kind", 7);
                    ActivityJump.toFlutterActivity("medical_home", params, -1);
                    break;
                case R.drawable.ic_pet_appointment:         //预约
                    toBespeak();
                    break;
                case R.drawable.ic_pet_foster_care:         //寄养
                    toFosterCare();
                    break;
                case R.drawable.ic_pet_order:               //订单
                    toOrderList();
                    break;
                case R.drawable.ic_health_check: {         //护理
                    // The care tile builds its own map with the pet id as a string under petId,
                    // and leaves out pet_id and member_id.
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("petId", String.valueOf(mMemberPetId));
                    ActivityJump.toFlutterActivity("beauty_home", params1, -1);
                }
                break;
                default:
                    break;
            }
        });

        srlPetDetails.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests mPage as the last response left it, so it fetches the page
                // after the one last received.
                getPetDetailsInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showPetInfo clear mAllRecords before adding the fresh first
                // page.
                mPage = 1;
                getPetDetailsInfo();
            }
        });
    }

    private void initData() {
        mMemberPetId = getIntent().getIntExtra("member_pet_id", 0);
        // With no id, the toast is shown and the request is skipped, leaving the header and list
        // empty.
        if (mMemberPetId == 0) {
            ToastUtils.showToast("该宠物不存在");
            return;
        }
        getPetDetailsInfo();
    }

    private void toOrderList() {
        Intent intent = new Intent(PetDetailsActivity.this, CustomerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pet_id", mMemberPetId);
        intent.putExtras(bundle);
        intent.putExtra("is_from_home", true);
        startActivity(intent);
    }

    private void toBespeak() {
        Intent intent = new Intent(PetDetailsActivity.this, BespeakActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pet_id", mMemberPetId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toFosterCare() {
        Intent intent = new Intent(PetDetailsActivity.this, FosterCareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pet_id", mMemberPetId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void getPetDetailsInfo() {
        // Requests the records page held in mPage. The work runs on the io scheduler, results
        // arrive on the main thread, and the stream is tied to this activity's lifecycle through
        // RxLifecycleUtils.
        NetApi.getInstance().getPetDetailsInfo(UserHelper.INSTANCE.getShopId(), mMemberPetId,
                1, mPage, 30)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(() -> {
                    // doFinally runs whether the call succeeds or fails, so both the refresh and
                    // load-more indicators are stopped whichever one started it. The null check
                    // covers the field having been cleared by unbinding.
                    if (srlPetDetails != null) {
                        srlPetDetails.finishRefresh();
                        srlPetDetails.finishLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<PetDetailsBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PetDetailsBean> petDetailsBeanBaseEntity) {
                        super.onNextWithCatchError(petDetailsBeanBaseEntity);
                        // A non-zero error code leaves the screen and mPage unchanged, so the next
                        // load-more repeats the same page.
                        if (petDetailsBeanBaseEntity.getError() != 0) {
                            return;
                        }
                        PetDetailsActivity.this.showPetInfo(petDetailsBeanBaseEntity.getData());
                    }
                });
    }

    private void showPetInfo(PetDetailsBean bean) {
        if (bean == null) {
            return;
        }
        mMemberId = bean.getMember_id();
        // speciesPid stays empty when species info is missing; it is only used to pick the local
        // default avatar.
        String speciesPid = "";
        if (bean.getSpecies_info() != null) {
            speciesPid = String.valueOf(bean.getSpecies_info().getPid());
        }
        // A non-empty avatar URL is loaded with Glide as a circle-cropped bitmap, with
        // goods_default shown while loading, on failure or for a null model. Otherwise PetUtils
        // picks a local image from the species pid and the sex.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            GlideApp.with(this).asBitmap().load((bean).getAvatar())
                    .circleCrop().error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default).fallback(R.drawable.goods_default)
                    .dontAnimate().into(CircleBitmapTarget.crate(mHeader.ivItemHeaderPetHead));
        } else {
            mHeader.ivItemHeaderPetHead.setImageResource(PetUtils.getPetHeader(speciesPid, (bean.getSex() + "")));
        }
        // Sex 2 gets the "(MM)" suffix, and every other value gets "(DD)".
        mHeader.tvPetDetailsPetName.setText(bean.getSex() == 2 ? bean.getName() + "(MM)" : bean.getName() + "(DD)");
        mHeader.tvPetDetailsPetAgeAndWeight.setText(bean.getAge() + " " + bean.getWeight() + "kg");
        // The owner and breed lines are set only when their info is present; without it, those
        // views keep whatever text they already had.
        if (bean.getMember_info() != null) {
            mHeader.tvPetDetailsMasterName.setText("主人：" + bean.getMember_info().getName());
            mHeader.tvPetDetailsMasterTel.setText("电话：" + bean.getMember_info().getPhone());
        }
        if (bean.getSpecies_info() != null) {
            mHeader.tvPetDetailsPetType.setText("品种：" + bean.getSpecies_info().getName());
        }
        mHeader.tvPetDetailsPetColor.setText("颜色：" + bean.getColor());
        mHeader.tvPetDetailsTips.setText("备注：" + bean.getMark());
        String birthDay = "未设置";
        // A birthday of 0 counts as unset and shows 未设置; any other value is formatted as
        // yyyy-MM-dd by DataUtils.stampToDate.
        if (bean.getBirthday() != 0) {
            birthDay = DataUtils.stampToDate("yyyy-MM-dd", bean.getBirthday());
        }
        mHeader.tvPetDetailsPetBirth.setText("生日：" + birthDay);

        // The tiles are rebuilt on each shown response, load-more pages included, always as the
        // same eight in the same order. Without count data, each tile shows 0.
        mLogItems.clear();
        if (bean.getPet_records_count() != null) {
            PetDetailsBean.PetRecordsCountBean recordsCountBean = bean.getPet_records_count();
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_vaccine, "疫苗", recordsCountBean.getVaccine_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_out, "外驱", recordsCountBean.getExpelling_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_in, "内驱", recordsCountBean.getAnthelmintic_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_in_and_out, "内外同驱", recordsCountBean.getDeworming_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_health_check, "护理", recordsCountBean.getHealth_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_foster_care, "寄养", recordsCountBean.getFoster_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_appointment, "预约", recordsCountBean.getTask_count()));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_order, "消费", recordsCountBean.getOrder_count()));
        } else {
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_vaccine, "疫苗", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_out, "外驱", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_in, "内驱", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_in_and_out, "内外同驱", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_health_check, "护理", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_foster_care, "寄养", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_appointment, "预约", 0));
            mLogItems.add(new PetDetailsLogItemBean(R.drawable.ic_pet_order, "消费", 0));
        }

        mLogItemAdapter.notifyDataSetChanged();
        // Any is_sterilization value other than 1 is shown as 未绝育.
        mHeader.tvPetDetailsSterilization.setText(String.format("绝育：%s", bean.getIs_sterilization() == 1 ? "已绝育" : "未绝育"));
        // mPage still holds the requested page here, so a page-1 response replaces the groups and
        // later pages are merged into them.
        if (mPage == 1) {
            mAllRecords.clear();
        }

        if (ArrayUtil.isNotNullAndEmpty(bean.getAll_records())) {
            if (ArrayUtil.isNotNullAndEmpty(mAllRecords)) {
                // Only the groups held before this response are searched. Example: if groups for
                // years A and B are held and the page brings B and C, B's entries are appended to
                // the existing B group and C is added as a new group.
                int origin = mAllRecords.size();
                for (PetDetailsBean.AllRecordsBean allRecordsBean : bean.getAll_records()) {
                    boolean isContain = false;
                    for (int i = 0; i < origin; i++) {
                        if (mAllRecords.get(i).getYear() == allRecordsBean.getYear()) {
                            // The existing group's list is extended in place, and the page's own
                            // group object is dropped.
                            mAllRecords.get(i).getList().addAll(allRecordsBean.getList());
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        mAllRecords.add(allRecordsBean);
                    }
                }
            } else {
                mAllRecords.addAll(bean.getAll_records());
            }
        }
        mAdapter.notifyDataSetChanged();
        if (bean.getAll_records_pager() != null) {
            // Example: a response for page 2 sets mPage to 3. When isHaveMorePage is false,
            // load-more is turned off until a later response reports more pages. Without pager
            // data, mPage is left unchanged.
            mPage = bean.getAll_records_pager().getPage() + 1;
            srlPetDetails.setNoMoreData(!bean.getAll_records_pager().isHaveMorePage());
        }
    }

    @OnClick({R.id.pet_details_title_left})
    public void onViewClicked(View view) {
        // The id check matches the @OnClick list, which names only the title_left view.
        if (view.getId() == R.id.pet_details_title_left) {
            finish();
        }
    }

    /**
     * Holds the views of the inflated list header; its constructor binds them through ButterKnife,
     * and showPetInfo fills them.
     */
    static class Header {
        @BindView(R.id.iv_item_header_pet_head)
        ImageView ivItemHeaderPetHead;  //宠物头像
        @BindView(R.id.tv_pet_details_pet_name)
        TextView tvPetDetailsPetName;   //宠物名
        @BindView(R.id.tv_pet_details_pet_age_and_weight)
        TextView tvPetDetailsPetAgeAndWeight;   //宠物年龄，体重
        @BindView(R.id.tv_pet_details_master_name)
        TextView tvPetDetailsMasterName;    //主人名
        @BindView(R.id.tv_pet_details_pet_type)
        TextView tvPetDetailsPetType;       //宠物品种
        @BindView(R.id.tv_pet_details_master_tel)
        TextView tvPetDetailsMasterTel;     //主人联系电话
        @BindView(R.id.tv_pet_details_pet_color)
        TextView tvPetDetailsPetColor;          //毛色
        @BindView(R.id.tv_pet_details_tips)
        TextView tvPetDetailsTips;      //备注
        @BindView(R.id.tv_pet_details_pet_birth)
        TextView tvPetDetailsPetBirth;      //出生日期
        @BindView(R.id.tv_pet_details_sterilization)
        TextView tvPetDetailsSterilization;     //是否绝育
        @BindView(R.id.gv_pet_details_log)
        ContentGridView gvPetDetailsLog;

        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
