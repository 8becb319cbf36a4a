/*
 * Lets the user pick a date range and one value in each of five filter groups (store, trade type,
 * payment method, trade status, cashier), then hands them back to the calling screen. The caller
 * passes its current range and ConditionBean list through startForResult. init restores them, or
 * builds the default groups when the list is empty, and fetches store and cashier options when
 * those groups have no entries. Choices live in each bean's checkedId. Confirm returns the times
 * and the same list under the keys that were read in, and choosing a store reloads the cashier
 * group for that store.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SqbLogsConditionAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SqbLogsConditionsActivity extends BaseNewActivity {

    /**
     * 收银员和门店选择的requestCode
     */
    public static final int SQB_LOGS_CONDITION_REQUEST_CODE = 100;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_sqb_logs_begin_time)
    TextView tvSqbLogsBeginTime;
    @BindView(R.id.tv_sqb_logs_end_time)
    TextView tvSqbLogsEndTime;
    @BindView(R.id.rv_sqb_logs_con)
    RecyclerView rvSqbLogsCon;

    /**
     * Five groups in a fixed order: code below reaches the store group at index 0 and the cashier
     * group at index 4 by position, so the order built in initView must be kept.
     */
    private ArrayList<ConditionBean> mList;
    private SqbLogsConditionAdapter mAdapter;
    private TimePickerView mTimePicker;
    /**
     * Chosen times in seconds, from the picker's milliseconds divided by 1000; 0 means no bound is
     * chosen, and init only shows the text when the value is above 0.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Tells the shared time picker callback whether a pick is for the start (true) or the end
     * (false); the click handler sets it just before show.
     */
    private boolean isChooseStart = true;

    /**
     * These three bundle keys must match those read in init and written on confirm, so a caller
     * can feed a previous result straight back in.
     */
    public static void startForResult(Activity activity,long startTime,long endTime,ArrayList<ConditionBean> list){
        Bundle bundle = new Bundle();
        bundle.putLong("begin_time",startTime);
        bundle.putLong("end_time",endTime);
        bundle.putParcelableArrayList("conditions",list);
        Intent intent = new Intent(activity,SqbLogsConditionsActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,SQB_LOGS_CONDITION_REQUEST_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            mList = bundle.getParcelableArrayList("conditions");
            mStartTime = bundle.getLong("begin_time");
            mEndTime = bundle.getLong("end_time");
            if(mStartTime>0) tvSqbLogsBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd",mStartTime));
            if(mEndTime>0) tvSqbLogsEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd",mEndTime));
        }
        initView();
        initDatePicker();
        initEvent();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText(R.string.sqb_logs_condition_title);
        rvSqbLogsCon.setNestedScrollingEnabled(false);
        rvSqbLogsCon.setLayoutManager(new LinearLayoutManager(this));
        // A missing or empty list means the defaults below are built; a passed-in list keeps its
        // entries and checks.
        if(mList==null) mList = new ArrayList<>();
        if(mList.isEmpty()) {
            ConditionBean bean = new ConditionBean();
            bean.setTitle("门店名称");
            mList.add(bean);
            bean = new ConditionBean();
            bean.setTitle("交易类型");
            // SparseArray keeps keys in ascending order whatever the insert order, so these five
            // are stored as 0,1,2,4,5 and index 1 maps to key 1 ("充值"), not 2.
            bean.addKV(0,"快捷");
            bean.addKV(2,"收银");
            bean.addKV(1,"充值");
            bean.addKV(4,"小程序拼团");
            bean.addKV(5,"寄养押金");
            mList.add(bean);
            bean = new ConditionBean();
            bean.setTitle("收款方式");
            bean.addKV(1,"微信");
            bean.addKV(2,"支付宝");
            mList.add(bean);
            bean = new ConditionBean();
            bean.setTitle("交易状态");
            bean.addKV(1,"成功");
            bean.addKV(0,"失败");
            bean.addKV(2,"有退款");
            mList.add(bean);
            bean = new ConditionBean();
            bean.setTitle("收银人员");
            mList.add(bean);
        }
        mAdapter = new SqbLogsConditionAdapter(mList);
        mAdapter.bindToRecyclerView(rvSqbLogsCon);
        // Only empty groups are fetched, so a list passed back in from an earlier result keeps its
        // stores and cashiers without a new request; -1 asks for cashiers with no store chosen.
        if(mList.get(0).getSparseArray().size()==0)
            getStores();
        if(mList.get(4).getSparseArray().size()==0)
            getCashUsers(-1);
    }

    private void initDatePicker() {
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts to seconds to match the stored values; for example 86,400,000 ms
                // becomes 86,400.
                long dateStamp = date.getTime()/1000;
                String dateStr  = DataUtils.stampToDate("yyyy-MM-dd",dateStamp);
                // A start must not be after an existing end; with no end set (0) any start is
                // accepted, and equal dates pass since only a later start is refused.
                if(isChooseStart){
                    if(mEndTime!=0&&mEndTime<dateStamp){
                        showMsg("开始时间需要小于结束时间");
                        return;
                    }
                    mStartTime = dateStamp;
                    tvSqbLogsBeginTime.setText(dateStr);
                }else{
                    // The end must be on or after the start; with no start set (0) every
                    // non-negative stamp passes.
                    if(mStartTime<=dateStamp){
                        mEndTime = dateStamp;
                        tvSqbLogsEndTime.setText(dateStr);
                    }else{
                        showMsg("开始时间需要小于结束时间");
                    }
                }
            }
        })
        .setType(new boolean[]{true,true,true,true,true,false})
        .setContentTextSize(20)
        .setDate(Calendar.getInstance())
        .build();
    }

    private void initEvent() {
        mAdapter.setOnConditonCheckedListener(new SqbLogsConditionAdapter.OnConditonCheckedListener() {
            @Override
            public void onChecked(int groupPosition, int childPosition) {
                ConditionBean bean = mList.get(groupPosition);
                // keyAt turns the tapped row index into its key in ascending key order. Tapping
                // the key that is already checked clears it to -1, so each group holds at most one
                // choice.
                int key = bean.getSparseArray().keyAt(childPosition);
                if(bean.getCheckedId()==key){
                    bean.setCheckedId(-1);
                    mAdapter.notifyItemChanged(groupPosition);
                }else{
                    bean.setCheckedId(key);
                }
                // A store change, including unchecking it, reloads cashiers for the new store id
                // or for -1.
                if(groupPosition==0)
                    getCashUsers(bean.getCheckedId());
            }
        });
    }

    @Override
    public void showLoading() {
        // Skips when the activity is closing, the dialog is not built yet, or it is already up, so
        // overlapping requests do not stack dialogs.
        if (this.isFinishing() || mLoadingDialog == null || mLoadingDialog.isShowing()) {
            return;
        } else {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String hintMessage) {
        mLoadingDialog.dismissLoading();
    }

    //获取门店
    private void getStores(){
        // Adds id/name pairs to the group found by its title, then refreshes row 0 on the
        // assumption that the store group sits there.
        NetApi.getInstance().moduleOne().getStoreList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    showLoading();
                }
            })
            .doFinally(new Action() {
                @Override
                public void run() {
                    loadingDismiss("");
                }
            })
            .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext){
                @Override
                public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> bean) {
                    super.onNextWithCatchError(bean);
                    // A failed reply or null data leaves the group as it was.
                    if (!bean.isSuccess() || bean.getData() == null) {
                        return;
                    }
                    for(ConditionBean item:mList){
                        if(item.getTitle().equals("门店名称")){
                            for(ShopsBean.StoreShopBean bean2:bean.getData()){
                                item.addKV(bean2.getStore_id(),bean2.getStore_name());
                            }
                            break;
                        }
                    }
                    mAdapter.notifyItemChanged(0);
                }
            });
    }

    //获取收银人员列表
    private void getCashUsers(int storeId){
        NetApi.getInstance().getStaff(CustomApp.shopId, storeId, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable)throws Exception {
                    showLoading();
                }
            })
            .doFinally(new Action() {
                @Override
                public void run() {
                    loadingDismiss("");
                }
            })
            .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext){
                @Override
                public void onNextWithCatchError(BaseEntity<List<ShopsBean>> bean) {
                    super.onNextWithCatchError(bean);
                    if (!bean.isSuccess() || bean.getData() == null) {
                        return;
                    }
                    for(ConditionBean item:mList){
                        if(item.getTitle().equals("收银人员")){
                            // Old cashiers are dropped before the new ones are added, so switching
                            // store replaces the list rather than merging it.
                            item.getSparseArray().clear();
                            for(ShopsBean bean2:bean.getData()){
                                // Entries without a user carry no id or name and are skipped.
                                if(bean2.getUser()==null) continue;
                                item.addKV(bean2.getUser().getUser_id(),bean2.getUser().getTruename());
                            }
                            // If the checked cashier is not in the new list, the check is cleared
                            // so no hidden selection survives a store change.
                            if(item.getSparseArray().indexOfKey(item.getCheckedId())<0)
                                item.setCheckedId(-1);
                            break;
                        }
                    }
                    mAdapter.notifyItemChanged(4);
                }
            });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sqb_logs_conditions;
    }


    @OnClick({R.id.title_left, R.id.rl_sqb_logs_con_begin_time, R.id.rl_sqb_logs_con_end_time, R.id.btn_sqb_logs_con_clear, R.id.btn_sqb_logs_con_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.rl_sqb_logs_con_begin_time:
                isChooseStart = true;
                mTimePicker.show();
                break;
            case R.id.rl_sqb_logs_con_end_time:
                isChooseStart = false;
                mTimePicker.show();
                break;
            case R.id.btn_sqb_logs_con_clear:
                // Clear resets every group's check but leaves the date range as it is, and reloads
                // cashiers with -1 because no store is checked now.
                for(ConditionBean bean:mList){
                    bean.setCheckedId(-1);
                }
                mAdapter.notifyDataSetChanged();
                getCashUsers(-1);
                break;
            case R.id.btn_sqb_logs_con_confirm:
                // Returns under the same keys startForResult uses; a group whose checkedId is -1
                // has nothing chosen.
                Bundle bundle = new Bundle();
                bundle.putLong("begin_time",mStartTime);
                bundle.putLong("end_time",mEndTime);
                bundle.putParcelableArrayList("conditions",mList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * One filter group: a title, its options as id to name pairs, and the checked id, which is -1
     * when none is checked. It is Parcelable so the list can cross the intent in both directions.
     */
    public static class ConditionBean implements Parcelable{

        private String title;
        private SparseArray<String> sparseArray = new SparseArray<>();
        private int checkedId = -1;

        public ConditionBean(){

        }

        /**
         * Reads the fields in the same order writeToParcel writes them: title, options, checked
         * id.
         */
        protected ConditionBean(Parcel in) {
            title = in.readString();
            sparseArray = in.readSparseArray(String.class.getClassLoader());
            checkedId = in.readInt();
        }

        public static final Creator<ConditionBean> CREATOR = new Creator<ConditionBean>() {
            @Override
            public ConditionBean createFromParcel(Parcel in) {
                return new ConditionBean(in);
            }

            @Override
            public ConditionBean[] newArray(int size) {
                return new ConditionBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SparseArray<String> getSparseArray() {
            return sparseArray;
        }

        /**
         * append is quick when id is larger than every present key; otherwise the pair is sorted
         * in, and an id that already exists has its name replaced rather than duplicated.
         */
        public void addKV(int id,String name){
            sparseArray.append(id,name);
        }

        public int getCheckedId() {
            return checkedId;
        }

        public void setCheckedId(int checkedId) {
            this.checkedId = checkedId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeSparseArray(sparseArray);
            dest.writeInt(checkedId);
        }
    }
}
