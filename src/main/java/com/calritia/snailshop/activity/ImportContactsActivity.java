/*
 * Lets the user bulk-import phone contacts as members. After READ_CONTACTS is granted, contacts
 * are read and sorted off the main thread. Entries whose space-stripped phone is not a mobile
 * number are dropped, and the rest are grouped into header and item rows in contactsMsgList, which
 * the adapter shows. Taps and the select-all toggle flip each item's choose flag and recolour the
 * confirm button. Confirm sends the chosen contacts as a JSON array to batchAddMember and, on
 * success, returns the number of returned ids as the "number" extra with RESULT_OK.
 */
package com.calritia.snailshop.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ImportContactsAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ContactsMsg;
import com.calritia.snailshop.dataBean.ContactsSectionMsg;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ContactsUtils.CompareSort;
import com.calritia.snailshop.utils.GetContactsInfo;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.DialogHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportContactsActivity extends BaseNewActivity
        implements RemindDialog.RemindDialogCallBack {
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_title_right)
    TextView titleRight;
    @BindView(R.id.tv_importContacts_confirm)
    TextView tvImportContactsConfirm;
    @BindView(R.id.rv_importContacts_persons)
    RecyclerView rvImportContactsPersons;
    /**
     * Rows are either headers (isHeader true, carrying only a title) or items whose contact is in
     * t. It is filled only by initData's subscriber, and each change is followed by a notify call
     * on the adapter.
     */
    private List<ContactsSectionMsg> contactsMsgList;
    private ImportContactsAdapter contactsAdapter;
    /**
     * Tracks the title-right toggle and flips on each tap of it. Single item taps leave it
     * unchanged.
     */
    private boolean chooseAll = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initRecycler creates contactsAdapter, and initEvent dereferences it.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
    }

    private void initView() {
        titleName.setText("从通讯录批量导入");
        titleRight.setText("全选");
    }

    private void initRecycler() {
        contactsMsgList = new ArrayList<>();
        contactsAdapter = new ImportContactsAdapter(contactsMsgList);
        rvImportContactsPersons.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter.bindToRecyclerView(rvImportContactsPersons);
        // The empty layout stays visible until rows arrive, so it is also what shows when the
        // permission is not granted.
        contactsAdapter.setEmptyView(R.layout.empty_layout);
        // Contacts are loaded only from onGranted, and only when every requested permission was
        // granted. The interceptor receives the dialog title and rationale text.
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .interceptor(new SnailPermissionInterceptor("读取联系人权限", "用于快速导入通讯录联系人创建会员信息"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initData();
                        } else {
                            // On a partial grant only a message is shown and the list stays empty.
                            showMsg("需要读取联系人权限");
                        }
                    }
                });
    }

    private void initEvent() {
        contactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no contact and cannot be selected. For an item, the flag is
                // flipped, only that row is redrawn, and the confirm colour is recomputed.
                if (contactsMsgList.get(position).isHeader) return;
                contactsMsgList.get(position).t.setChoose(!contactsMsgList.get(position).t.isChoose());
                contactsAdapter.notifyItemChanged(position);
                changeConfirmStatus();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // just(0) only triggers the chain, so the contact query and the sort inside flatMap run on
        // the new thread given to subscribeOn. The result reaches the subscriber on the main
        // thread.
        Observable.just(0)
                .flatMap(new Function<Integer, ObservableSource<List<ContactsMsg>>>() {
                    @Override
                    public ObservableSource<List<ContactsMsg>> apply(Integer integer) throws Exception {
                        GetContactsInfo contactsInfo = new GetContactsInfo(ImportContactsActivity.this);
                        // This local list shadows the field. It holds the raw, unfiltered
                        // contacts.
                        List<ContactsMsg> contactsMsgList = contactsInfo.getLocalContactsInfos();
                        // switch Arrays.sort to the legacy merge sort before sorting
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        // The sectioning below opens a header whenever the title changes from the
                        // previous kept row, so it depends on this sort placing equal titles next
                        // to each other.
                        Collections.sort(contactsMsgList, new CompareSort());//排序
                        return Observable.just(contactsMsgList);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<List<ContactsMsg>>(this) {
                    @Override
                    public void onNextWithCatchError(List<ContactsMsg> contactsMsgS) {
                        super.onNextWithCatchError(contactsMsgS);
                        // count is the number of entries skipped so far, so i == count holds only
                        // while every earlier entry was skipped. That makes it true exactly for
                        // the first kept contact. Example: [bad, bad, good A] gives i = 2 and
                        // count = 2, so A gets a header. [A, A, B] gives a header at A, none for
                        // the second A, and a header at B.
                        int count = 0;
                        for (int i = 0; i < contactsMsgS.size(); i++) {
                            ContactsMsg contactsMsg = contactsMsgS.get(i);
                            // Spaces are removed before the mobile check, and the stripped number
                            // is stored back, so the upload sends it without spaces.
                            String contactsPhone = contactsMsg.getPhone().replaceAll(" ", "");
                            if (!StringUtils.isMobileNO(contactsPhone)) {
                                count++;
                            } else {
                                contactsMsg.setPhone(contactsPhone);
                                if (i == count) {
                                    // The first kept contact always opens a section, even when its
                                    // title is empty.
                                    contactsMsgList.add(new ContactsSectionMsg(true, contactsMsg.getTitle()));
                                    contactsMsgList.add(new ContactsSectionMsg(contactsMsg));
                                } else {
                                    // Compares against the last kept contact, which is the last
                                    // row already added. An empty title never opens a new section.
                                    if (!TextUtils.isEmpty(contactsMsg.getTitle()) && !contactsMsg.getTitle().equals(contactsMsgList.get(contactsMsgList.size() - 1).t.getTitle())) {
                                        contactsMsgList.add(new ContactsSectionMsg(true, contactsMsg.getTitle()));
                                    }
                                    contactsMsgList.add(new ContactsSectionMsg(contactsMsg));
                                }
                            }
                        }
                        // One full refresh runs after all rows are built, rather than one per
                        // insert.
                        contactsAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Back finishes the screen, the title-right view toggles all items, and confirm uploads. A
     * JSONException from building the array is only printed.
     */
    @OnClick({R.id.ll_back, R.id.tv_importContacts_confirm, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_title_right:
                // When all are chosen, everything is cleared and the label returns to select-all.
                // Otherwise everything is chosen and the label offers to cancel.
                if (chooseAll) {
                    contactsAdapter.setAllUnChoose();
                    titleRight.setText("全选");
                } else {
                    contactsAdapter.setAllChoose();
                    titleRight.setText("取消全选");
                }
                chooseAll = !chooseAll;
                changeConfirmStatus();
                break;
            case R.id.tv_importContacts_confirm:
                try {
                    buildJson();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * 切换确定按钮状态
     */
    private void changeConfirmStatus() {
        // The colour is orange if any item is chosen and dark gray otherwise. The button stays
        // clickable either way, because buildJson checks for an empty selection itself.
        boolean needBg = false;
        for (ContactsSectionMsg contactsSectionMsg : contactsMsgList) {
            if (!contactsSectionMsg.isHeader && contactsSectionMsg.t.isChoose()) {
                needBg = true;
                break;
            }
        }
        tvImportContactsConfirm.setBackgroundColor(needBg ? getResources().getColor(R.color.Orange) : getResources().getColor(R.color.dark_gray));
    }

    /**
     * 构建上传数组
     *
     * @throws JSONException
     */
    private void buildJson() throws JSONException {
        // Each chosen item becomes an object with name, phone (already space-stripped) and the
        // shopId from CustomApp. Header rows and unchosen items are skipped.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < contactsMsgList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            ContactsSectionMsg contactsSectionMsg = contactsMsgList.get(i);
            if (!contactsSectionMsg.isHeader && contactsSectionMsg.t.isChoose()) {
                jsonObject.put("name", contactsSectionMsg.t.getName());
                jsonObject.put("phone", contactsSectionMsg.t.getPhone());
                jsonObject.put("shopId", CustomApp.shopId);
                jsonArray.put(jsonObject);
            }
        }
        // With nothing chosen, a toast is shown and no request is sent.
        if (jsonArray.length() <= 0) {
            ToasUtils.toastShort(this, "请选择联系人");
            return;
        }
        // The button is disabled while the request is in flight to block repeat submits. Both the
        // success and error callbacks re-enable it and close the progress dialog.
        tvImportContactsConfirm.setEnabled(false);
        DialogHelper.showProgressDialog(this);
        NetApi.getInstance()
                .moduleTwo()
                .batchAddMember(jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<Long>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<Long>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        DialogHelper.dismissProgressDialog();
                        tvImportContactsConfirm.setEnabled(true);
                        // The screen closes only on success with non-null data. "number" is the
                        // count of returned ids as a string, so three ids give "3". Otherwise the
                        // user stays here with the button re-enabled.
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("number", String.valueOf(listBaseEntity.getData().size()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissProgressDialog();
                        tvImportContactsConfirm.setEnabled(true);
                    }
                });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_improt_contacts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page start and end calls use the same page name, paired between onResume and
        // onPause.
        MobclickAgent.onPageStart("批量导入通讯录");
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("批量导入通讯录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void entryCallBack(String msg) {
        // This is the RemindDialog confirm callback. Only the "开通VIP" message does anything: it
        // opens HighVersionActivity. The cancel callback below ignores every message.
        switch (msg) {
            case "开通VIP":
                ActivityJump.toActivity(this, HighVersionActivity.class);
                break;
        }
    }

    @Override
    public void cancelCallBack(String msg) {
    }
}
