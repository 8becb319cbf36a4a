/*
 * Shows the user's shop addresses in a pull-to-refresh list and lets them pick, edit or delete
 * one. One boolean argument sets the mode. In choose mode, tapping a row marks it selected and the
 * row's side button opens the editor. In manage mode, tapping a row opens the editor and the side
 * button asks before deleting. Nothing is set up until onLazyLoad binds the adapter to mAddress
 * and fetches the list. The list is fetched again on pull, after the editor returns RESULT_OK, and
 * on an AddressManagerRefresh event, which delAddress posts after a delete. Callers read the
 * choice through getSelectedId or getSelectedAddressBean.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AddAdressActivity;
import com.calritia.snailshop.view.adapter.AdressManagerAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressManagerFragment extends BaseFragment {
    @BindView(R.id.rv_adress_manager)
    RecyclerView rvAdressManager;
    @BindView(R.id.srl_adress_manager)
    SmartRefreshLayout srlAdressManager;

    /**
     * The adapter is given this same list instance in initRecycler, so reloads clear and refill it
     * in place; assigning a new list here would leave the adapter showing the old one. It stays
     * null until onLazyLoad runs.
     */
    private List<ShopAddressBean> mAddress;
    private AdressManagerAdapter mAdapter;
    /**
     * Read from the arguments in initView and passed to the adapter; it decides what both child
     * clicks do.
     */
    private boolean mIsChoose;
    /**
     * Request code for the editor, checked again in onActivityResult.
     */
    private final int REQ_EDIT = 0;

    public AddressManagerFragment() {
    }

    /**
     * The mode is stored under "isChoose", the key initView reads back with getArguments(), so the
     * fragment has to be created here to have arguments.
     */
    public static AddressManagerFragment newInstance(boolean isChoose) {
        Bundle bundle = new Bundle();
        AddressManagerFragment fragment = new AddressManagerFragment();
        bundle.putBoolean("isChoose", isChoose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        // Order matters: initView sets mIsChoose before initRecycler hands it to the adapter, and
        // initRecycler creates mAdapter before initEvent puts a listener on it.
        super.onLazyLoad();
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mIsChoose = getArguments().getBoolean("isChoose");
        // The guard keeps a repeated onLazyLoad from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mAddress = new ArrayList<>();
        mAdapter = new AdressManagerAdapter(mAddress);
        mAdapter.setmIsChoose(mIsChoose);
        rvAdressManager.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound to the RecyclerView first because setEmptyView with a layout id
        // inflates the empty view against that bound RecyclerView.
        mAdapter.bindToRecyclerView(rvAdressManager);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlAdressManager.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFightGroupList();
            }
        });
        // Two child ids are handled: the row body goes to clickItem and the edit button goes to
        // clickEditOrDel. Any other id is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.cl_item_am:
                        clickItem(position);
                        break;
                    case R.id.tv_item_am_edit:
                        clickEditOrDel(position);
                        break;
                }

            }
        });
    }
    /**
     * In choose mode, tapping position 2 makes 2 the adapter's selected position and redraws every
     * row. Otherwise the address at that position opens in the editor.
     */
    private void clickItem(int position) {
        if (mIsChoose) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        } else toEditAddress(mAddress.get(position));
    }
    private void clickEditOrDel(int position) {
        // The swiped row is closed before acting on it. In choose mode the button edits; in manage
        // mode it deletes after confirmation.
        mAdapter.closeSwipe(position);
        if (mIsChoose) {
            toEditAddress(mAddress.get(position));
        } else deleteTip(position);
    }

    private void initData() {
        getFightGroupList();
    }
    /**
     * Asks for confirmation and, only on the positive button, deletes the address at the position
     * captured when the button was tapped.
     */
    private void deleteTip(int position) {
        new MaterialDialog.Builder(mActivity)
                .title("温馨提示")
                .content("是否确认删除该地址？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delAddress(position);
                    }
                })
                .show();
    }

    /**
     * The loading dialog is created on first use and reused. The request runs on the io scheduler,
     * reports on the main thread and is tied to the fragment's lifecycle. A success does not
     * remove the row locally; it posts AddressManagerRefresh, which this fragment's refresh method
     * receives, and the whole list is reloaded.
     */
    private void delAddress(int position) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().delShopAddress(mAddress.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("删除失败");
                        // On failure the list is left as it was; only the message and the dialog
                        // close happen.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // The dialog closes for any response, but only a successful one shows the
                        // message and triggers the reload.
                        if (entity.isSuccess()) {
                            showMsg("删除成功");
                            EventBus.getDefault().post(new EventTags.AddressManagerRefresh());
                        }
                    }
                });
    }

    /**
     * Returns -1 while the adapter does not exist yet, that is, before onLazyLoad.
     */
    public int getSelectedId() {
        return mAdapter == null ? -1 : mAdapter.getSelectedId();
    }
    /**
     * Scans the loaded list for the address whose id equals the adapter's selected id. Returns
     * null before the adapter exists or when no id matches.
     */
    public ShopAddressBean getSelectedAddressBean() {
        if (mAdapter == null) return null;
        for (ShopAddressBean shopAddressBean : mAddress) {
            if (shopAddressBean.getId() == mAdapter.getSelectedId()) {
                return shopAddressBean;
            }
        }
        return null;
    }

    /**
     * Runs on the main thread because it touches the adapter and views. It does nothing before
     * onLazyLoad has built the adapter and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.AddressManagerRefresh tags) {
        if (mAdapter == null) return;
        getFightGroupList();
    }

    /**
     * Fetches the shop address list with argument 0 and replaces the shown list. Called on first
     * load, on pull, after an edit and on refresh events.
     */
    public void getFightGroupList() {
        NetApi.getInstance()
                .getShopAddressList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlAdressManager.finishLoadMore();
                        srlAdressManager.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopAddressBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopAddressBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error or missing data keeps the current rows; the list is not
                        // emptied.
                        if (entity.isError() || entity.getData() == null) return;
                        // Clear and addAll keep the list instance the adapter holds, and
                        // notifyDataSetChanged redraws from it.
                        mAddress.clear();
                        mAddress.addAll(entity.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Passes the address to the editor as a Parcelable under "address" and waits for a result
     * under REQ_EDIT.
     */
    private void toEditAddress(ShopAddressBean shopAddressBean) {
        Intent intent = new Intent(mActivity, AddAdressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", shopAddressBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_EDIT);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor returning RESULT_OK triggers a reload; a cancelled edit leaves the list
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_EDIT) getFightGroupList();
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_adress_manager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. The check covers a fragment destroyed before
        // onLazyLoad ever registered it.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

}
