/*
 * Lets the user pick a pet breed and hands the choice back to the launching activity as a result.
 * On start it loads all breed groups from NetApi into mPetChooseBeanList, one group per tab (dog,
 * cat, other), and the tab buttons switch mCurrentTab. Typing in the search box runs search(),
 * which refills mList, the list shown by mAdapter, with the entries of the current group whose
 * name or pinyin contains the query. Tapping an entry writes its ids and name into the result
 * intent and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ViewUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PetChooseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.common.utils.ArrayUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PetTypeChooseActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.tv_pet_type_choose_dog)
    TextView tvPetChooseDog;
    @BindView(R.id.tv_pet_type_choose_cat)
    TextView tvPetChooseCat;
    @BindView(R.id.tv_pet_type_choose_other)
    TextView tvPetChooseOther;
    @BindView(R.id.ed_pet_type_choose_search)
    ClearEditText edPetChooseSearch;
    @BindView(R.id.srl_pet_type_choose)
    SmartRefreshLayout srlPetChoose;
    @BindView(R.id.rv_pet_type_choose)
    RecyclerView rvPetChoose;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Built once in initRecycler(), so init() must create it before initEvnet() attaches listeners
     * to it.
     */
    private PetChooseAdapter mAdapter;
    /**
     * Rows on screen; search() refills this list in place and then notifies mAdapter, which is
     * built from it.
     */
    private List<PetChooseBean.ListBean> mList;

    /**
     * Index into mPetChooseBeanList for the selected group, and the tab that setTabStautsByType()
     * highlights.
     */
    private int mCurrentTab = 0;//dog0 cat1 other2
    private boolean isInputing = false;
    /**
     * Breed groups from the last successful load, replaced as a whole by each getData(); search()
     * reads the group at mCurrentTab.
     */
    private List<PetChooseBean> mPetChooseBeanList;

    /**
     * Starts the chooser so the picked breed comes back in the caller's onActivityResult under the
     * given requestCode, readable through the EXTRA_ keys below.
     */
    public static void startForResult(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, PetTypeChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Result keys; onResult() also writes the same values under the plain keys "species_id",
     * "name" and "pid".
     */
    public static final String EXTRA_PET_TYPE_SPECIES_ID = "pet_type_species_id";
    public static final String EXTRA_PET_TYPE_NAME = "pet_type_name";
    public static final String EXTRA_PET_TYPE = "pet_type_type";
    public static final String EXTRA_PET_TYPE_PID = "pet_type_pid";
    public static final int PET_TYPE_CHOOSE_REQUEST_CODE = 1024;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The dialog can't be cancelled with back, so it stays up until doFinally in getData()
        // dismisses it.
        mLoadingDialog=new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        // Highlights the dog tab, the starting value of mCurrentTab, before any data arrives.
        setTabStautsByType(mCurrentTab);

        titleName.setText("选择品种");

        // Order matters: initRecycler() creates the lists and mAdapter that initEvnet() and
        // getData() use.
        initRecycler();
        initEvnet();
        getData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pet_type_choose;
    }

    private void initRecycler() {
        mPetChooseBeanList = new ArrayList<>();
        mList = new ArrayList<>();
        rvPetChoose.setLayoutManager(new LinearLayoutManager(this));
        rvPetChoose.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                (this).color(getResources().getColor(R.color.dark_gray)).
                        sizeResId(R.dimen.view_height).build());
        mAdapter = new PetChooseAdapter(mList);
        mAdapter.bindToRecyclerView(rvPetChoose);
        mAdapter.openLoadAnimation();
    }

    private void initEvnet() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts within the filtered mList, so the bean picked is the row the
                // user saw, not an index into the full group.
                PetChooseBean.ListBean bean= mList.get(position);
                onResult(bean.getSpecies_id(),bean.getName(),bean.getType(),bean.getPid());
                // onResult() only sets the result; finishing here delivers it to the caller.
                finish();
            }
        });
        // Load-more is off; a pull reloads every group through getData().
        srlPetChoose.setEnableLoadMore(false);
        srlPetChoose.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        edPetChooseSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String input) {
                search(input);
            }
        });
    }

    /**
     * 获取选择品种列表
     */
    private void getData() {
        // The request runs on the io scheduler and the reply is handled on the main thread, so the
        // callbacks may touch the list, dialog and refresh layout.
        NetApi.getInstance()
                .getPetTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    // doFinally runs after success, error or disposal, so the dialog closes and
                    // the refresh spinner stops in every case.
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoading();
                        srlPetChoose.finishRefresh();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<PetChooseBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<PetChooseBean>> listBaseEntity) {
                        // Only a successful reply with data replaces the groups; otherwise the old
                        // groups stay on screen and the server message is shown.
                        if(listBaseEntity.isSuccess()&&listBaseEntity.getData()!=null){
                            mPetChooseBeanList.clear();
                            mPetChooseBeanList.addAll(listBaseEntity.getData());

                            // Re-shows the current tab so the list follows the new data; this also
                            // clears any search text.
                            showDataByTab(mCurrentTab);
                        }else{
                            showMsg(listBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Leaves the loaded groups untouched. It sets the current tab and clears the search box, and an
     * empty query makes search() show the whole current tab.
     */
    private void showDataByTab(int type) {
        // The list is null until initRecycler() runs, and tab changes are ignored until then.
        if(mPetChooseBeanList==null) return;

        mCurrentTab = type;
        edPetChooseSearch.setText("");
    }

    private void setTabStautsByType(int type) {
        // All three tabs are reset to the orange, unpressed look first, so one is pressed
        // afterwards; a type outside 0 to 2 leaves none pressed.
        ViewUtils.setPressed(this,tvPetChooseDog,false,R.color.Orange);
        ViewUtils.setPressed(this,tvPetChooseCat,false,R.color.Orange);
        ViewUtils.setPressed(this,tvPetChooseOther,false,R.color.Orange);
        switch (type){
            case 0:
                ViewUtils.setPressed(this,tvPetChooseDog,true,R.color.white);
                break;
            case 1:
                ViewUtils.setPressed(this,tvPetChooseCat,true,R.color.white);
                break;
            case 2:
                ViewUtils.setPressed(this,tvPetChooseOther,true,R.color.white);
                break;
        }
    }

    private void search(String content){
        // With nothing loaded there is no group at mCurrentTab to read.
        if(ArrayUtil.isNullOrEmpty(mPetChooseBeanList)) return;

        // Empty text restores the whole current group, e.g. after the clear button or a tab
        // change.
        if (TextUtils.isEmpty(content)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(mPetChooseBeanList.get(mCurrentTab).getList());
        } else {
            // 查询品种
            boolean isListNotNull = mPetChooseBeanList.get(mCurrentTab).getList() != null;
            if (isListNotNull) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Case-sensitive substring match on either field: for the query "ab", a bean whose
                // pinyin contains "ab" is kept even when its name does not.
                for (PetChooseBean.ListBean bean : mPetChooseBeanList.get(mCurrentTab).getList()) {
                    if (bean.getName().contains(content) || bean.getPinyin().contains(content)) {
                        mList.add(bean);
                    }
                }
            }
        }

        // The final notify shows the refilled list; the notify right after clear() tells the
        // adapter the old rows are gone before new ones are added.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.tv_pet_type_choose_dog, R.id.tv_pet_type_choose_cat, R.id.tv_pet_type_choose_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_pet_type_choose_dog:
                // showDataByTab() runs only on a real tab change, so tapping the current tab keeps
                // the search text; the highlight is refreshed either way.
                if(mCurrentTab!=0){
                    showDataByTab(0);
                }
                setTabStautsByType(0);
                break;
            case R.id.tv_pet_type_choose_cat:
                if(mCurrentTab!=1){
                    showDataByTab(1);
                }
                setTabStautsByType(1);
                break;
            case R.id.tv_pet_type_choose_other:
                if(mCurrentTab!=2){
                    showDataByTab(2);
                }
                setTabStautsByType(2);
                break;
        }
    }

    private void onResult(int speciesId,String name,String type,int pid) {
        Intent intent = new Intent();
        // Ids go out as strings: a speciesId of 12 becomes "12", so the caller must read them with
        // getStringExtra().
        intent.putExtra(EXTRA_PET_TYPE_SPECIES_ID, String.valueOf(speciesId));
        intent.putExtra(EXTRA_PET_TYPE_NAME, name);
        intent.putExtra(EXTRA_PET_TYPE, type);
        intent.putExtra(EXTRA_PET_TYPE_PID, String.valueOf(pid));
        // The same values again under plain keys, so a caller may read either set.
        intent.putExtra("species_id", String.valueOf(speciesId));
        intent.putExtra("name", name);
        intent.putExtra("pid", String.valueOf(pid));


        // Only sets the result; the caller of onResult() finishes the activity.
        setResult(RESULT_OK, intent);
    }

}
