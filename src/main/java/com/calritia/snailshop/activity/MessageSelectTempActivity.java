/*
 * Lets the user pick an SMS category and then passes a chosen template back to the caller. init
 * sets the title, builds the adapter over the shared mCategorys list, wires item clicks and
 * fetches the categories. A tapped category opens SmsTemplateContentActivity for a result. When
 * that screen returns RESULT_OK, the template parcelable is copied into this activity's own
 * result, and the activity finishes, so the two screens close as one step.
 */
package com.calritia.snailshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.SmsTemplateAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageSelectTempActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_sms_category)
    RecyclerView rvSmsCategory;
    /**
     * Owned by the adapter as well. Loads clear and refill it in place, so click positions index
     * the same list the adapter shows.
     */
    private List<SmsTemplateBean> mCategorys;
    /**
     * Request code used to match the template screen's reply in onActivityResult.
     */
    private final int REQ_TEMPLATE = 0x0;
    private SmsTemplateAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.atcivity_message_select_temp;
    }

    /**
     * The order matters: initRecycler creates mAdapter and mCategorys, and initEvent and the data
     * load both use them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选择短信类型");
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new SmsTemplateAdapter(mCategorys);
        rvSmsCategory.setLayoutManager(new LinearLayoutManager(this));
        // Attaching through the adapter is what lets setEmptyView below show its layout while the
        // list has no items.
        mAdapter.bindToRecyclerView(rvSmsCategory);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toChooseTemplate(mCategorys.get(position));
            }
        });
    }

    private void toChooseTemplate(SmsTemplateBean category) {
        if (category == null) {
            return;
        }

        Intent intent = new Intent(this, SmsTemplateContentActivity.class);
        intent.putExtra("category", category);
        // Uses REQ_TEMPLATE, so only this screen's reply is forwarded in onActivityResult.
        startActivityForResult(intent, REQ_TEMPLATE);
    }

    private void initData() {
        getCategorys();
    }

    private void getCategorys() {
        // bindLifecycle ties the request to this activity's lifecycle, so the result is not
        // delivered to a closed screen.
        NetApi.getInstance()
                .moduleOne()
                .getSmsCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SmsTemplateBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SmsTemplateBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the current list is left unchanged rather than
                        // cleared.
                        if (entity.isError()) {
                            return;
                        }
                        mCategorys.clear();
                        // A successful response with null data leaves the list empty, which brings
                        // up the empty view.
                        if (entity.getData() != null) {
                            mCategorys.addAll(entity.getData());
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK reply is ignored and this screen stays open for another choice.
        if (requestCode == REQ_TEMPLATE && resultCode == Activity.RESULT_OK) {
            // The template is read and re-sent under the same "temlpate" key, so the caller of
            // this screen must read that exact key.
            SmsTemplateMsg templateMsg = data.getParcelableExtra("temlpate");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("temlpate", templateMsg);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

}
