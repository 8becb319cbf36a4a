/*
 * Shows the members of one membership level in a pull-to-refresh, paged list, and lets the user
 * pick members to move to another level in bulk or to remove from their level in bulk. The level
 * id comes from the launching intent's extras. init reads it, builds the list and listeners, then
 * asks for the first page. Every later request goes through getData, which reads the shared page
 * counter, search keywords and level filter; replies land in showMember, which replaces or appends
 * rows and advances the page counter. mOperatingStatus decides whether item taps toggle selection
 * and which bulk action the operating button runs. A move hands the chosen ids to
 * MoveVipCardActivity and refreshes on its result; a removal confirms through RemindDialog and
 * then calls the server directly.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.mvvm.ui.adapter.VipListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipCardPeopleActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ed_vip_card_people_search)
    EditText edVipCardPeopleSearch;
    @BindView(R.id.rv_vip_card_people_list)
    RecyclerView rvVipCardPeopleList;
    @BindView(R.id.srl_vip_card_people_refresh)
    SmartRefreshLayout srlVipCardPeopleRefresh;
    @BindView(R.id.tv_vip_card_people_operating)
    TextView tvVipCardPeopleOperating;
    @BindView(R.id.iv_vip_card_people_choose)
    ImageView ivVipCardPeopleChoose;
    @BindView(R.id.tv_vip_card_people_choose)
    TextView tvVipCardPeopleChoose;
    @BindView(R.id.tv_vip_card_people_count)
    TextView tvVipCardPeopleCount;
    @BindView(R.id.ll_vip_card_people_choose)
    LinearLayout llVipCardPeopleChoose;

    /**
     * Level whose members are listed, read from the level_id extra. A value of 0 selects the
     * members with no level, and initData then puts the screen straight into bulk-move mode.
     */
    private int mLevelId;
    private String mKeyWords;
    private int mOperatingStatus;//0没有操作状态得 点击操作确实   1.批量移动   2.批量移除
    private List<VipBean.MembersBean> mVipList;
    private VipListAdapter mAdapter;
    /**
     * Request code passed to startActivityForResult for the move screen and matched again in
     * onActivityResult.
     */
    private int REQUEST_CODE_MOVE = 1;
    /**
     * Filter list sent with every list request; initData builds it once with a single levelId
     * entry.
     */
    private List<Map<String,String>> mFilters;
    /**
     * Next page to request. It is reset to 1 on a pull-down refresh or a new search, and
     * showMember advances it from the page number in each reply.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_people;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters here: initView must read mLevelId before initData picks the filter and
        // mode, and initRecycle must create mAdapter before initEvent attaches its click listener
        // and initData switches its choose mode.
        super.init(savedInstanceState);
        initView();
        initRecycle();
        initEvent();
        initData();
    }

    private void initView() {
        Bundle mBundle = this.getIntent().getExtras();
        String cardName = "";
        int cardCount = 0;
        // Without extras the title stays blank, the count shows 0 and mLevelId stays 0, so the
        // screen behaves as the no-level list.
        if (mBundle != null) {
            cardName = mBundle.getString("card_name", "");
            cardCount = mBundle.getInt("card_num", 0);
            mLevelId = mBundle.getInt("level_id", 0);
        }

        tvTitle.setText(cardName);
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(cardCount + "人");
        // The cancel action stays hidden until showOperating picks an operation.
        tvTitleRight.setVisibility(View.GONE);
        tvTitleRight.setText("取消");
        tvTitleRight.setTextColor(getResources().getColor(R.color.color_33));

        ivVipCardPeopleChoose.setSelected(false);
    }

    private void initRecycle() {
        mVipList = new ArrayList<>();
        mAdapter = new VipListAdapter(mVipList);
        rvVipCardPeopleList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mVipList, so later edits to that list appear after a notify call
        // instead of by passing a new list.
        mAdapter.bindToRecyclerView(rvVipCardPeopleList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlVipCardPeopleRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 so that showMember clears the old rows; load-more
                // keeps the page number set by the last reply.
                mCurrentPage = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        edVipCardPeopleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keyWords) {
                // Each new search restarts paging and resets the select-all controls and count
                // before fetching, since the reply for page 1 clears the rows that held the old
                // selection.
                mKeyWords = keyWords;
                mCurrentPage=1;
                tvVipCardPeopleChoose.setText("全选");
                ivVipCardPeopleChoose.setSelected(false);
                tvVipCardPeopleCount.setText("0人");
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing outside a bulk mode. In a bulk mode they flip the row's choose
                // flag, and getCountChose then resyncs the select-all state and the count.
                if (mOperatingStatus == 0) {
                    return;
                }
                VipBean.MembersBean membersBean = mVipList.get(position);
                membersBean.setChoose(!membersBean.isChoose());
                mAdapter.notifyItemChanged(position);
                getCountChose();
            }
        });
    }


    private void initData() {
        // With level 0 the user never picks an operation: the screen starts in move mode with
        // checkboxes shown, and the cancel action stays hidden, so the screen never returns to
        // mode 0.
        if (mLevelId == 0) {//如果是未关联会员 那么就默认移动
            mOperatingStatus = 1;
            tvVipCardPeopleOperating.setText("批量移动");
            mAdapter.setChoose(true);
            tvTitleRight.setVisibility(View.GONE);
            llVipCardPeopleChoose.setVisibility(View.VISIBLE);
        }
        mFilters = new ArrayList<>();
        Map<String,String> filters = new HashMap<>();
        // The no-level list is requested with levelId -1; any other level sends its own id as a
        // string, so level 5 gives {levelId=5}.
        if(mLevelId==0){
            filters.put("levelId",-1+"");
        }else{
            filters.put("levelId",mLevelId+"");
        }
        mFilters.add(filters);
        getData();
    }


    private void getData() {
        // The shop id is parsed from an app-wide string, so a non-numeric value throws before any
        // request is made. The call runs on the io scheduler, delivers on the main thread and is
        // tied to this activity's lifecycle. Completion and error both stop the refresh and
        // load-more spinners, and only a reply with code 0 reaches showMember.
        NetApi.getInstance().getVipList(Integer.parseInt(CustomApp.shopId), mCurrentPage, -1,
                0, 0, 0, mKeyWords, mFilters, null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<VipBean>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        srlVipCardPeopleRefresh.finishRefresh();
                        srlVipCardPeopleRefresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srlVipCardPeopleRefresh.finishRefresh();
                        srlVipCardPeopleRefresh.finishLoadMore();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<VipBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() != 0) {
                            return;
                        }
                        showMember(entity.getData().getMembers(), entity.getData().getPager());
                    }
                });
    }

    /**
     * Merges one page of results into the shared list. With pageCount 3, a reply for page 1 clears
     * the list, appends its rows and sets mCurrentPage to 2; a reply for page 3 appends its rows,
     * marks no more data and leaves mCurrentPage at 3.
     */
    private void showMember(List<VipBean.MembersBean> members, VipBean.PagerBean pager) {
        // This uses the page number from the reply, so it refers to the page just received.
        if (pager.getCurrentPage() == 1) {
            mVipList.clear();
        }
        if (pager.getCurrentPage() == pager.getPageCount()) {
            srlVipCardPeopleRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlVipCardPeopleRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
        // The subtitle switches to the total count from the pager, replacing the card_num extra
        // shown before the first reply.
        tvTitleBottom.setText(pager.getCount() + "人");
        if (members != null && members.size() > 0) {
            mVipList.addAll(members);
        }
        mAdapter.notifyDataSetChanged();
        // Recomputing the selection after each page means that appending a page of unchosen rows
        // turns off a select-all that was on before.
        getCountChose();
    }


    @OnClick({R.id.ll_back, R.id.tv_title_right, R.id.tv_vip_card_people_operating, R.id.iv_vip_card_people_choose, R.id.tv_vip_card_people_choose})
    public void onViewClicked(View view) {
        // The back row, the cancel action, the operating button and both select-all controls route
        // here through the view binding; the select-all icon and its label share one branch.
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_title_right://取消
                resetStatus();
                break;
            case R.id.tv_vip_card_people_operating://批量操作
                doOperating();
                break;
            case R.id.iv_vip_card_people_choose:
            case R.id.tv_vip_card_people_choose:
                chooseAll();
                break;
        }
    }

    private void resetStatus() {
        // Returns to the no-operation state: mode 0, cancel hidden, select-all bar hidden and the
        // adapter's choose mode off. The rows' choose flags are not cleared here.
        mOperatingStatus = 0;
        tvTitleRight.setVisibility(View.GONE);
        tvVipCardPeopleOperating.setText("操作");
        llVipCardPeopleChoose.setVisibility(View.GONE);
        mAdapter.setChoose(false);
    }

    /**
     * 全选/取消全选
     */
    private void chooseAll() {
        // The icon's selected state is flipped first and then copied onto every row. The count
        // uses the number of loaded rows, so 20 loaded rows show 20 people even if the server has
        // more pages.
        if (ivVipCardPeopleChoose.isSelected()) {
            tvVipCardPeopleChoose.setText("全选");
            ivVipCardPeopleChoose.setSelected(false);
            tvVipCardPeopleCount.setText("0人");
        } else {
            tvVipCardPeopleChoose.setText("取消全选");
            ivVipCardPeopleChoose.setSelected(true);
            tvVipCardPeopleCount.setText(mVipList.size() + "人");
        }
        // With no rows the labels still flip, but there is nothing to mark or redraw.
        if (mVipList == null || mVipList.size() == 0) {
            return;
        }
        for (VipBean.MembersBean bean : mVipList) {
            bean.setChoose(ivVipCardPeopleChoose.isSelected());
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Collects the chosen rows in list order and, along the way, updates the select-all icon, its
     * label and the count label. Callers use it both to refresh that UI and to get the ids for a
     * move or removal. An empty list returns at once and leaves the labels untouched.
     */
    private List<VipBean.MembersBean> getCountChose() {
        List<VipBean.MembersBean> listChose = new ArrayList<>();
        if (mVipList == null || mVipList.size() == 0) {
            return listChose;
        }
        boolean isAllChoose = true;//是否全选
        for (int i = 0; i < mVipList.size(); i++) {
            VipBean.MembersBean bean = mVipList.get(i);
            if (bean.isChoose()) {
                listChose.add(bean);
            } else {
                isAllChoose = false;
            }
        }
        // Every row chosen shows select-all as on, and a single unchosen row turns it off; for
        // example, 9 of 10 chosen gives an off icon and a count of 9.
        if (isAllChoose) {
            ivVipCardPeopleChoose.setSelected(true);
            tvVipCardPeopleChoose.setText("取消全选");
        } else {
            ivVipCardPeopleChoose.setSelected(false);
            tvVipCardPeopleChoose.setText("全选");
        }
        tvVipCardPeopleCount.setText(listChose.size() + "人");
        return listChose;
    }


    /**
     * 操作
     */
    private void doOperating() {
        // The same button opens the operation menu in mode 0 and runs the chosen bulk action in
        // modes 1 and 2.
        switch (mOperatingStatus) {
            case 0://等于0的时候需要选择操作 操作区别移动还是移除

                showOperating();
                break;
            case 1://移动  分2中情况 移动已经关联的会员  还有移动没有 关联的会员
                moveMemberCard();
                break;
            case 2://移除
                delMemberCard();
                break;
        }
    }

    /**
     * 操作
     */
    private void showOperating() {
        new MaterialDialog.Builder(this)
                .items("移动会员", "移除会员")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 picks move and item 1 picks removal. Either way the rows become
                        // selectable, and the cancel action and the select-all bar appear.
                        switch (position) {
                            case 0:
                                mOperatingStatus = 1;
                                tvVipCardPeopleOperating.setText("移动会员");
                                break;
                            case 1:
                                mOperatingStatus = 2;
                                tvVipCardPeopleOperating.setText("移除会员");
                                break;
                        }
                        mAdapter.setChoose(true);
                        tvTitleRight.setVisibility(View.VISIBLE);
                        llVipCardPeopleChoose.setVisibility(View.VISIBLE);
                    }
                }).show();
    }


    /**
     * 移动会员
     */
    private void moveMemberCard() {
        // The selection is read at tap time. Member ids are strings on the bean and are parsed to
        // integers, so a non-numeric id throws here. The result comes back through
        // onActivityResult.
        List<VipBean.MembersBean> list = getCountChose();
        if (list == null || list.size() == 0) {
            ToasUtils.toastShort(this, "请选择需要移动的会员!");
            return;
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (VipBean.MembersBean bean : list) {
            arrayList.add(Integer.valueOf(bean.getMember_id()));
        }
        //参数  memberIds
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("memberIds", arrayList);
        Intent intent = new Intent(this, MoveVipCardActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_MOVE);
    }

    /**
     * 移除所选会员前弹出确认提示
     */
    private void delMemberCard() {
        // This only shows the confirmation. The dialog's confirm button calls entryCallBack with
        // the tag given to the constructor here, and that call is what starts removeCard.
        new RemindDialog(this, "移除")
                .setMid("移除会员将清空所选会员等级与相应折扣并将自动关闭会员自动升级，可在会员>会员卡等级成长中再次开启，是否确认移除？")
                .setTitle("提示")
                .setCancelColor(R.color.white_background)
                .setEntryColor(R.color.white_background)
                .setTv_cancel_dialog_text("取消")
                .setTv_entry_dialog_text("确定")
                .setCallBack(this)
                .showDialog();
    }

    @Override
    public void entryCallBack(String entry) {
        // Matches the tag passed to RemindDialog in delMemberCard; any other tag is ignored.
        switch (entry) {
            case "移除":
                removeCard();
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelCallBack(String cancel) {
    }

    /**
     * 移除会员
     */
    private void removeCard() {
        // The selection is read again at confirm time, so an empty selection is reported here and
        // not when the dialog opened.
        List<VipBean.MembersBean> list = getCountChose();
        if (list == null || list.size() == 0) {
            ToasUtils.toastShort(this, "请选择需要移除的会员!");
            return;
        }
        List<Integer> ids = new ArrayList<>();
        for (VipBean.MembersBean bean : list) {
            ids.add(Integer.valueOf(bean.getMember_id()));
        }
        // Sends level 0 for the chosen ids. On code 0 it posts a refresh event for other screens,
        // leaves bulk mode and triggers a refresh that reloads from page 1; any other code shows
        // the server message and keeps the selection.
        NetApi.getInstance().editMemberLevel(Integer.parseInt(CustomApp.shopId), 0, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.getCode() == 0) {
                            //通知会员列表刷新
                            EventBus.getDefault().post(new EventTags.VipLevelManagerRefresh());
                            ToasUtils.toastShort(VipCardPeopleActivity.this, "移除会员成功!");
                            resetStatus();
                            srlVipCardPeopleRefresh.autoRefresh();
                        } else {
                            ToasUtils.toastShort(VipCardPeopleActivity.this, bean.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the no-level list (mLevelId 0), move mode stays on after a move so more members can
        // be moved. In either case the list reloads from page 1.
        if (resultCode==RESULT_OK && requestCode==REQUEST_CODE_MOVE){//移动成功后刷新
            //移动之前是关联了会员卡的需要还原状态
            if(mLevelId!=0){
                resetStatus();
            }
            srlVipCardPeopleRefresh.autoRefresh();
        }
    }
}
