/*
 * Shows the shop's message categories as a list and opens the message list for the category that
 * is tapped. Setup runs in init (title bar, list, listeners) and the category request is sent
 * later from onLazyInitView. The response is copied into the list the adapter holds. When a
 * MessageCountRefresh event arrives on the main thread, the unread count of the most recently
 * tapped row is lowered and only that row is redrawn.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.FragmentMessageManagerBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.MessageCofListActivity;
import com.calritia.snailshop.view.activity.MessageListActivity;
import com.calritia.snailshop.view.adapter.MessageManagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.base.AppFragment;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.AnalysisHelper;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息管理
 */
public class MessageManagerFragment extends AppFragment<NullViewModel, FragmentMessageManagerBinding> {

    /**
     * mCategorys is the same list instance handed to the adapter, so it is refilled in place and
     * never replaced.
     */
    private MessageManagerAdapter mAdapter;
    private List<MessageCategoryBean> mCategorys;
    /**
     * Index of the last tapped row, used by refreshMessageCount to find which category was read;
     * stays 0 until a tap.
     */
    private int mSelectedPosition;

    public static MessageManagerFragment newInstance() {
        Bundle _args = new Bundle();
        MessageManagerFragment _fragment = new MessageManagerFragment();
        _fragment.setArguments(_args);
        return _fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("消息");
        mBinding.includeTitle.titleRightImg.setVisibility(View.VISIBLE);
        mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.foster_setting);
        // When embedded in the home activity the back arrow is hidden and the status bar spacer
        // shown.
        if (_mActivity instanceof AppHomeActivity) {
            mBinding.includeTitle.titleLeft.setVisibility(View.GONE);
            mBinding.vStatusBar.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new MessageManagerAdapter(mCategorys);
        mBinding.rvMessageManagerCategory.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Draws a divider between rows, inset by the margin_Twenty dimension, with thickness and
        // color taken from resources.
        mBinding.rvMessageManagerCategory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .marginResId(R.dimen.margin_Twenty)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_E5)
                .build());
        mAdapter.bindToRecyclerView(mBinding.rvMessageManagerCategory);
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRightImg.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered before navigating so that a later read-count event updates this row.
                mSelectedPosition = position;
                toMessageList(mCategorys.get(position));
            }
        });
    }

    private void initData() {
        getMessageCategory();
    }

    private void toMessageList(MessageCategoryBean category) {
        AnalysisHelper.with(_mActivity).click("msg_click", category.getName());

        // The Umeng event is sent only for the category with this exact name; the analytics click
        // above is sent for every category.
        if ("商品信息".equals(category.getName())){
            MobclickAgent.onEvent(_mActivity, "ProductExpired");
        }

        // page_type 4 opens MessageCofListActivity; any other value, e.g. 1, opens
        // MessageListActivity. Both receive id, type, title and the category's list.
        Intent _intent = new Intent(_mActivity, category.getPage_type() == 4 ? MessageCofListActivity.class : MessageListActivity.class);
        Bundle _data = new Bundle();
        _data.putInt("id", category.getId());
        _data.putInt("type", category.getPage_type());
        _data.putString("title", category.getName());
        _data.putParcelableArrayList("list", (ArrayList) category.getList());
        _intent.putExtras(_data);
        startActivity(_intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageCount(EventTags.MessageCountRefresh readCount) {
        // Guards against an event that arrives before categories load, when the list is empty and
        // index 0 is out of range.
        if (mSelectedPosition >= mCategorys.size()) {
            return;
        }
        MessageCategoryBean _category = mCategorys.get(mSelectedPosition);
        // A read count of zero or less still counts as one message read. Example: no_read_count 5
        // with readCount 0 gives 4; with readCount 7 it gives 0 after clamping; isAllRead gives 0
        // in any case.
        int _count = readCount.getReadCount() > 0 ? readCount.getReadCount() : 1;
        int _noReadCount = _category.getNo_read_count() - _count < 0 ? 0 : _category.getNo_read_count() - _count;
        _category.setNo_read_count(readCount.isAllRead() ? 0 : _noReadCount);
        mAdapter.notifyItemChanged(mSelectedPosition);
    }

    private void getMessageCategory() {
        // The shop id string is converted to an int; the request runs on the io scheduler and
        // results are handled on the main thread.
        NetApi.getInstance()
                .getMessageCategory(NumberUtils.stringToInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<MessageCategoryBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<MessageCategoryBean>> log) {
                        super.onNextWithCatchError(log);
                        // An error response leaves the current list unchanged.
                        if (log.isError()) {
                            return;
                        }
                        showCategory(log.getData());
                    }
                });
    }

    private void showCategory(List<MessageCategoryBean> data) {
        // A null or empty result keeps whatever categories were already shown instead of clearing
        // the list.
        if (data == null || data.size() == 0) {
            return;
        }
        mCategorys.clear();
        mCategorys.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing view instances, not ids.
        if (v == mBinding.includeTitle.titleLeft) {
            _mActivity.finish();
        } else if (v == mBinding.includeTitle.titleRightImg) {
            ActivityJump.jumpPageName(_mActivity, "message_setting_notice");
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message_manager;
    }

    @Override
    protected void createViewModel() {

    }
}
