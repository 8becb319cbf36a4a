/*
 * Shows a horizontal list of templates fetched from the network, previews the selected one's logo
 * in a large image, and on "next" sends the chosen template and the item received in the launching
 * intent to BeautyDiyActivity. init runs view setup, adapter setup, click wiring and data loading
 * in that order, so the adapter and mTemplates exist before any response arrives. mTemplates is
 * the very list the adapter shows, and mTemplate holds the currently previewed entry that the next
 * step reads. The screen closes itself when a BeautyListRefresh event is posted on EventBus.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BeautyTemplateAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeautyTemplateActivity extends BaseNewActivity{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_beauty_template_preview)
    ImageView ivBeautyTemplatePreview;
    @BindView(R.id.rv_beauty_template_list)
    RecyclerView rvBeautyTemplateList;
    private BeautyTemplateAdapter mAdapter;
    private List<BeautyTemplateBean.ListBean> mTemplates;
    /**
     * Item passed in under the "beauty" key; it stays null when the intent has no extras, and then
     * "next" does nothing.
     */
    private BeautyListBean.ListBean mHealthBean;
    /**
     * Template currently shown in the preview; it is null until previewTemplate first runs.
     */
    private BeautyTemplateBean.ListBean mTemplate;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_beauty_template;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选模板");
        titleRight.setText("下一步");
        titleRight.setTextColor(ContextCompat.getColor(this,R.color.color_theme));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this,R.color.color_F7));
        // Matched by the unregister in onDestroy; without this call refreshList would never be
        // invoked.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mTemplates = new ArrayList<>();
        // The adapter is built over mTemplates itself, so showTemplate refills that list in place
        // and only needs notifyDataSetChanged, not a new adapter.
        mAdapter = new BeautyTemplateAdapter(mTemplates);
        rvBeautyTemplateList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvBeautyTemplateList.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Ten)
                .build());
        mAdapter.bindToRecyclerView(rvBeautyTemplateList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped position in the adapter and redraws all rows so the old and
                // new choice are both refreshed, then previews the tapped template, which also
                // makes it the one sent on "next".
                mAdapter.setmChoosePosition(position);
                mAdapter.notifyDataSetChanged();
                previewTemplate(position);
            }
        });
    }

    private void initData() {

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // The template list is still fetched when the item is missing, but the previous choice
            // can't be restored and "next" is ignored.
            mHealthBean = extras.getParcelable("beauty");
        }
        getTemplates();
    }

    private void previewTemplate(int position) {
        // position must be a valid index into mTemplates; storing the entry here is what
        // toDiyBeauty later reads.
        mTemplate = mTemplates.get(position);

        GlideApp.with(mContext)
                .load(mTemplate.getLogo())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(ivBeautyTemplatePreview);
    }

    private void getTemplates() {

        // The request runs on the io scheduler, the result is handled on the main thread, and the
        // subscription is bound to this activity's lifecycle. Only a non-error response with data
        // reaches showTemplate; anything else leaves the list empty and mTemplate null.
        NetApi.getInstance().getHealthTemplateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BeautyTemplateBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BeautyTemplateBean> beautyTemplateBeanBaseEntity) {
                        super.onNextWithCatchError(beautyTemplateBeanBaseEntity);
                        if (!beautyTemplateBeanBaseEntity.isError()){
                            if (beautyTemplateBeanBaseEntity.getData() != null){
                                showTemplate(beautyTemplateBeanBaseEntity.getData().getList());
                            }
                        }
                    }
                });

    }

    private void showTemplate(List<BeautyTemplateBean.ListBean> list) {
        // A null or empty list returns early, keeping the old contents and leaving nothing
        // previewed.
        if (list == null || list.size() <= 0) return;
        mTemplates.clear();
        mTemplates.addAll(list);
        mAdapter.notifyDataSetChanged();

        //返回这个页面判定选中上一次选中的模板
        int poster_id = this.mHealthBean == null ? 0 : this.mHealthBean.getPoster_id();
        // A poster_id of 0 counts as no earlier choice, so the first template is previewed.
        if (poster_id == 0) {
            previewTemplate(0);
            return;
        }

        //找不到上一次的模板时选中第一个
        int position = 0;
        // For example ids [5, 9, 12] with poster_id 9 give position 1; poster_id 7 matches nothing
        // and position stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == this.mHealthBean.getPoster_id()){
                position = i;
                break;
            }
        }

        mAdapter.setmChoosePosition(position);
        mAdapter.notifyDataSetChanged();
        // Scrolls the horizontal list so the restored choice is visible even when it is far from
        // the start.
        rvBeautyTemplateList.scrollToPosition(position);
        previewTemplate(position);

    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                toDiyBeauty();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.BeautyListRefresh bean) {
        // Any BeautyListRefresh event closes this screen, delivered on the main thread.
        finish();
    }

    private void toDiyBeauty() {
        // Both the incoming item and a previewed template are required; otherwise the tap is
        // ignored.
        if (mHealthBean == null || mTemplate == null) return;
        // The chosen template id is written into the item before it is parcelled, so the next
        // screen receives it with poster_id already set, and this activity's own item keeps the
        // new id too.
        mHealthBean.setPoster_id(mTemplate.getId());
        Intent intent = new Intent(this, BeautyDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("beauty",mHealthBean);
        bundle.putParcelable("diy",mTemplate);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
