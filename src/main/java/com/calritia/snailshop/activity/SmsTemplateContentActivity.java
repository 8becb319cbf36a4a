/*
 * Shows the SMS templates of one category, which the launching intent passes under "category". It
 * loads them from the network and returns the chosen one to the caller as an activity result. init
 * reads the category first, then sets up the list, click handling and the fetch, in that order; a
 * missing category closes the screen before any of those run. Tapping a row returns that template
 * at once, while the confirm button returns the last tapped row or asks the user to choose.
 * mTemplates is shared by the adapter and the fetch callback, which refills it in place.
 */
package com.calritia.snailshop.activity;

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
import com.calritia.snailshop.adapter.SmsTemplateContentAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SmsTemplateContentActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_sms_template)
    RecyclerView rvSmsTemplate;

    private SmsTemplateBean mCategory;
    private List<SmsTemplateMsg> mTemplates;
    private SmsTemplateMsg mTemplate;
    private SmsTemplateContentAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sms_template_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView returns true only after calling finish, so returning here keeps getTemplates
        // from dereferencing a null mCategory.
        if (initView()) {
            return;
        }
        initRecycler();
        initEvent();
        initData();
    }

    private boolean initView() {
        Intent intent = getIntent();
        SmsTemplateBean category = intent.getParcelableExtra("category");
        mCategory = category;
        if (mCategory == null){
            showMsg("查无此分类");
            finish();
            return true;
        }
        titleName.setText(DefaultUtil.getString(mCategory.getName()));
        return false;
    }

    private void initRecycler() {
        // The adapter is built on this exact list instance, and getTemplates mutates it in place
        // and then notifies, so reassigning mTemplates later would leave the adapter showing the
        // old list.
        mTemplates = new ArrayList<>();
        mAdapter = new SmsTemplateContentAdapter(mTemplates);
        rvSmsTemplate.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvSmsTemplate);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mTemplates directly, which holds because the adapter wraps the
                // same list; the tap both selects and submits.
                mTemplate = mTemplates.get(position);
                submitTemlpate();
            }
        });
    }

    private void initData() {
        getTemplates();
    }

    private void getTemplates() {
        // The request runs on the io scheduler, but results are observed on the main thread
        // because the callback touches the list and adapter; the chain is also composed with
        // RxLifecycleUtils.bindLifecycle for this activity.
        NetApi.getInstance().moduleOne().getSmsTemplate(mCategory.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SmsTemplateMsg>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SmsTemplateMsg>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error response returns before clearing, so whatever the list showed
                        // before stays on screen.
                        if (listBaseEntity.isError()){
                            return;
                        }
                        // Clearing before addAll makes a refetch replace the rows instead of
                        // appending; null data leaves the list empty, so the empty view appears.
                        mTemplates.clear();
                        if (listBaseEntity.getData() != null) {
                            mTemplates.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_sms_template_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.tv_sms_template_confirm) {
            submitTemlpate();
        }
    }

    private void submitTemlpate() {
        // mTemplate is set only by a row tap, so pressing confirm before any tap shows a message
        // and keeps the screen open.
        if (mTemplate == null){
            showMsg("请选择模板后确定");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the selection under the key "temlpate" with RESULT_OK, whereas leaving
        // through title_left finishes without setting a result.
        intent.putExtra("temlpate", mTemplate);
        setResult(RESULT_OK, intent);
        finish();
    }
}
