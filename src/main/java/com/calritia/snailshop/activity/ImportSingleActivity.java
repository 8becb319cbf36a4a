/*
 * Picks one phone contact to return to the caller. When the screen initialises, it reads and sorts
 * the device contacts and shows them in a ListView. Each edit of the search box rebuilds the
 * adapter from the full list or from a name-filtered copy. Tapping a contact finishes with
 * RESULT_OK, returning its name and its phone with spaces removed.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ContactsSingleAdapter;
import com.calritia.snailshop.dataBean.ContactsMsg;
import com.calritia.snailshop.utils.ContactsUtils.CompareSort;
import com.calritia.snailshop.utils.ContactsUtils.SideBarView;
import com.calritia.snailshop.utils.GetContactsInfo;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class ImportSingleActivity extends BaseNewActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private RelativeLayout rl_importSingle_back;
    private ListView lv_importSingle;
    private SideBarView sidebar_importSingle;
    private EditText ed_importSingle_search;
    private ContactsSingleAdapter contactsAdapter;
    /**
     * This is the full contact list. Searches filter into a new list and leave it intact, apart
     * from re-sorting it in place.
     */
    private ArrayList<ContactsMsg> contactsMsgList;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    private void initEvent() {
        rl_importSingle_back.setOnClickListener(this);
        ed_importSingle_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = s.toString();
                // Every text change rescans and rebuilds the list from scratch.
                searchContacts(msg);
            }
        });
    }

    private void searchContacts(String msg) {
        // An empty query restores the full list, sorted again before display.
        if (msg.equals("")) {
            Collections.sort(contactsMsgList, new CompareSort());//排序
            contactsAdapter = new ContactsSingleAdapter(ImportSingleActivity.this);
            contactsAdapter.setData(contactsMsgList);
            lv_importSingle.setAdapter(contactsAdapter);
        } else {
            // This local shadows the field. The match is a case-sensitive substring test on the
            // name, so the query "Li" keeps "Lily" but not "lily".
            ArrayList<ContactsMsg> contactsMsgList = new ArrayList<>();
            for (int i = 0; i < this.contactsMsgList.size(); i++) {
                ContactsMsg contactsMsg = this.contactsMsgList.get(i);
                String name = contactsMsg.getName();
                if (name.contains(msg)) {
                    contactsMsgList.add(contactsMsg);
                }
            }
            Collections.sort(contactsMsgList, new CompareSort());//排序
            // Each search installs a new adapter, so the item listener below has to be attached
            // again; without it, taps after a search would do nothing.
            contactsAdapter = new ContactsSingleAdapter(ImportSingleActivity.this);
            contactsAdapter.setData(contactsMsgList);
            lv_importSingle.setAdapter(contactsAdapter);
        }

        contactsAdapter.setOnMyItemClickListener(new ContactsSingleAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, Object t) {
                Intent intent = new Intent();
                ContactsMsg contactsMsg = (ContactsMsg) t;
                intent.putExtra("name", contactsMsg.getName());
                // The phone is returned with spaces stripped but is not validated, unlike in the
                // bulk import screen.
                intent.putExtra("phone", contactsMsg.getPhone().replaceAll(" ", ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        rl_importSingle_back = (RelativeLayout) findViewById(R.id.rl_importSingle_back);
        lv_importSingle = (ListView) findViewById(R.id.lv_importSingle);
        sidebar_importSingle = (SideBarView) findViewById(R.id.sidebar_importSingle);
        ed_importSingle_search = (EditText) findViewById(R.id.ed_importSingle_search);

        //获取数据
        GetContactsInfo contactsInfo = new GetContactsInfo(ImportSingleActivity.this);
        contactsMsgList = new ArrayList<>();
        // The cast requires getLocalContactsInfos to return an ArrayList. The empty list created
        // just above is replaced immediately.
        contactsMsgList = (ArrayList<ContactsMsg>) contactsInfo.getLocalContactsInfos();//得到数据
        Collections.sort(contactsMsgList, new CompareSort());//排序
        contactsAdapter = new ContactsSingleAdapter(ImportSingleActivity.this);
        contactsAdapter.setData(contactsMsgList);
        lv_importSingle.setAdapter(contactsAdapter);

        // Same result handling as in searchContacts: the name and the space-free phone go back to
        // the caller.
        contactsAdapter.setOnMyItemClickListener(new ContactsSingleAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, Object t) {
                Intent intent = new Intent();
                ContactsMsg contactsMsg = (ContactsMsg) t;
                intent.putExtra("name", contactsMsg.getName());
                intent.putExtra("phone", contactsMsg.getPhone().replaceAll(" ", ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener.
        switch (v.getId()) {
            case R.id.rl_importSingle_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page start and end calls pair on the same page name across onResume and onPause.
        MobclickAgent.onPageStart("导入通讯录");
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导入通讯录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_import_single;
    }
}
