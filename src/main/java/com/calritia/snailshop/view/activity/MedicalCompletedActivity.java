/*
 * Shows one medical-care task so a clerk can either record it as executed or edit an already
 * executed record, then sends the result to the server. The intent picks the mode: a JSON "bean"
 * extra is parsed into mRecordBean and opens the edit form, and otherwise the task is fetched by
 * its "id" extra. The date and clerk pickers write into mRecordBean in edit mode and into
 * mMedicalCareBean otherwise. The submit button reads those same objects, so whether mRecordBean
 * is null is what separates the two flows. In the execute flow the fetched task's last record is
 * the one executed, and earlier records only fill the history list.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.FullyLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.MedicalOptTimeAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.dataBean.PetMedicalRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ViewUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.snail.common.utils.PickerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicalCompletedActivity extends BaseNewActivity {
    @BindView(R.id.back_line)
    LinearLayout backLine;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ll_medical_first_opTime)
    LinearLayout llFirstOpTime;
    @BindView(R.id.tv_medical_opTime)
    TextView tvOptTime;
    @BindView(R.id.tv_medical_next_opTime)
    TextView tvNextOpTime;
    @BindView(R.id.tv_medical_optClerk)
    TextView tvOptClerk;
    @BindView(R.id.ed_medical_mark)
    EditText edMark;
    @BindView(R.id.tv_medical_completed)
    TextView tvCompleted;

    private MedicalCareBean mMedicalCareBean;
    /**
     * Task id from the "id" extra, 0 when absent; it is only used to fetch the task in execute
     * mode.
     */
    private int mId;
    private MedicalOptTimeAdapter mAdapter;
    /**
     * Backs the adapter and holds the earlier records shown as history; it is filled in place so
     * the adapter keeps reading the same list object.
     */
    private List<MedicalCareBean.RecordsBean> mRecordsList;
    /**
     * Non-null only in edit mode, where it is parsed from the "bean" extra.
     */
    private PetMedicalRecordBean.ListBean mRecordBean;
    @BindView(R.id.recycler_medical_opt_time)
    RecyclerView mRecycler;

    private OptionsPickerView mClerkPv;
    private com.bigkoo.pickerview.view.TimePickerView mTimePicker;

    @BindView(R.id.ll_medical_opTime)
    LinearLayout llMedicalOpTime;
    @BindView(R.id.tv_medical_next)
    TextView tvMedicalNext;
    @BindView(R.id.ll_medical_next_opTime)
    LinearLayout llMedicalNextOpTime;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titleRight.setVisibility(View.INVISIBLE);
        titleCenter.setText("完成详情");
        mId = getIntent().getIntExtra("id", 0);

        // The recycler and its list must exist before initData, because its fetch appends to
        // mRecordsList and notifies mAdapter; the pickers act only on user clicks, so they can be
        // built last.
        initRecycler();
        initData();
        initPicker();
    }

    private void initRecycler() {
        mRecordsList = new ArrayList<>();
        mAdapter = new MedicalOptTimeAdapter(this, mRecordsList);
        mRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    private void initPicker() {
        mClerkPv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same CustomApp.clerkMsgList the picker is filled from by
                // setPicker below, so positions line up.
                ShopsBean shopsBean = CustomApp.clerkMsgList.get(options1);
                ViewUtils.setTextAndColor(tvOptClerk, shopsBean.getPickerViewText(), getResources().getColor(R.color.blackText));
                // The choice goes to whichever object the submit button will read: the record in
                // edit mode, the task otherwise.
                if (mRecordBean != null) {
                    mRecordBean.setOpt_user_id(shopsBean.getUser_id());
                } else {
                    mMedicalCareBean.setOpt_user_id(shopsBean.getUser_id());
                }
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
        mClerkPv.setPicker(CustomApp.clerkMsgList);

        mTimePicker = PickerHelper.with(this).getCommonTimeBuild((date, v) -> {
            // getTime is in milliseconds; dividing by 1000 converts it to seconds before it is
            // stored and formatted.
            long currTime = date.getTime() / 1000L;
            setNextTime(currTime);
            ViewUtils.setTextAndColor(tvOptTime, DataUtils.stampToDate("yyyy-MM-dd", currTime),
                    getResources().getColor(R.color.blackText));
        }).build();
    }

    /**
     * Stores the chosen execution stamp as op_time and, when the task's medicine has a non-zero
     * rate, shows op_time plus rate as the next due date. The rate is added straight to the stamp,
     * so it shares its unit: a stamp of 1000 and a rate of 86400 give 87400. With no medicine, a
     * zero rate or a zero stamp, the next-date label keeps its old text.
     */
    private void setNextTime(long currTime) {
        mMedicalCareBean.setOp_time(currTime);
        long time = 0;
        MedicalBean medicineBean;
        if ((medicineBean = mMedicalCareBean.getMedicine()) != null) {
            time = medicineBean.getRate();
        }
        if (time != 0) {
            if (currTime != 0) {
                currTime += time;
                tvNextOpTime.setText(DataUtils.stampToDate("yyyy-MM-dd", String.valueOf(currTime)));
            }
        }
    }

    private void initData() {
        String bean = getIntent().getStringExtra("bean");
        // Created before the mode check so the pickers and setNextTime always have a target, even
        // in edit mode or before the fetch returns; in execute mode a successful fetch replaces
        // it.
        mMedicalCareBean = new MedicalCareBean();
        if (bean != null) {
            mRecordBean = new Gson().fromJson(bean, PetMedicalRecordBean.ListBean.class);
            // Edit mode hides the history list and the execution-date row, and reuses the
            // next-date label to show the record's execution time.
            mRecycler.setVisibility(View.GONE);
            llMedicalOpTime.setVisibility(View.GONE);
            tvCompleted.setText("保存");

            tvMedicalNext.setText("执行时间");
            tvNextOpTime.setText(DataUtils.stampToDate("yyyy年MM月dd日", mRecordBean.getAction_time()));
            tvOptClerk.setText(mRecordBean.getOpt_user_name());
            edMark.setText(mRecordBean.getMark());
        } else {
            getMedicalCaresById();
        }
    }

    private void getMedicalCaresById() {
        NetApi.getInstance().moduleTwo().getMedicalCaresById(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<MedicalCareBean>>() {
                    // Runs on the main thread because of observeOn, so views and the adapter list
                    // can be changed directly.
                    @Override public void onNextWithCatchError(BaseEntity<MedicalCareBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError() || entity.getData() == null) {
                            ToasUtils.toastShort(mContext, "未找到相关信息");
                        } else {
                            mMedicalCareBean = entity.getData();
                            ShopsBean opt_user;
                            if ((opt_user = mMedicalCareBean.getOpt_user()) != null) {
                                int type = opt_user.getType();
                                String name = opt_user.getPickerViewText();
                                // Type 1 shows a fixed label instead of the person's name.
                                if (type == 1) {
                                    name = "店长";
                                }
                                tvOptClerk.setText(name);
                            }
                            edMark.setText(mMedicalCareBean.getMark());
                            // The last record is the pending one that executeMedical sends, and
                            // only the records before it go to the history list. With 3 records,
                            // indices 0 and 1 are listed and 2 is left for execution; with a
                            // single record the history row is hidden.
                            if (mMedicalCareBean.getRecords().size() > 1) {
                                llFirstOpTime.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mMedicalCareBean.getRecords().size() - 1; i++) {
                                    mRecordsList.add(mMedicalCareBean.getRecords().get(i));
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                llFirstOpTime.setVisibility(View.GONE);
                            }
                            // The default execution date is today. Formatting to a date string and
                            // parsing it back drops the time of day, so the stamp falls on the
                            // start of the day.
                            String cur = DataUtils.getTime("yyyy-MM-dd", new Date());
                            tvOptTime.setText(cur);
                            try {
                                // dateToStamp returns a string, hence parseLong. A parse failure
                                // leaves op_time unset and the next-date label unchanged.
                                long curStamp = Long.parseLong(DataUtils.dateToStamp("yyyy-MM-dd", cur));
                                setNextTime(curStamp);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back_line, R.id.tv_medical_opTime, R.id.tv_medical_optClerk,
            R.id.tv_medical_completed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_line:
                finish();
                break;
            case R.id.tv_medical_opTime:
                mTimePicker.show();
                break;
            case R.id.tv_medical_optClerk:
                mClerkPv.show();
                break;
            case R.id.tv_medical_completed:
                // 非编辑模式
                if (mRecordBean == null) {
                    executeMedical();
                } else {
                    // 编辑模式
                    upDataMedical();
                }
                break;
        }
    }

    private void executeMedical() {
        // Without records there is no pending record id to send, so the call is refused.
        if (mMedicalCareBean.getRecords() == null || mMedicalCareBean.getRecords().size() == 0) {
            showMsg("执行失败！");
            return;
        }
        // The last record is the one executed, which matches the split made when the task was
        // loaded.
        int id = mMedicalCareBean.getRecords().get(mMedicalCareBean.getRecords().size() - 1).getId();
        String mark = edMark.getText().toString();
        if (mark.equals("")) {mark = null;} // 如未输入，传null。
        // op_time and opt_user_id are read from mMedicalCareBean, where the date and clerk pickers
        // or the load-time defaults put them.
        NetApi.getInstance().executeMedicalCares(Integer.parseInt(CustomApp.shopId), id,
                mark, mMedicalCareBean.getOp_time(), mMedicalCareBean.getOpt_user_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    // onComplete and onError here only defer to BaseSubscriber.
                    @Override public void onComplete() {
                        super.onComplete();
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Only code 0 counts as success, and RESULT_OK reports it to the caller.
                        // Any other code leaves the screen open.
                        if (bean.getCode() == 0) {
                            showMsg("执行成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void upDataMedical() {
        String mark = edMark.getText().toString();
        if (mark.equals("")) mark = null; // 如未输入，传null。
        // The clerk id is read from mRecordBean, so it is the parsed value unless the clerk picker
        // changed it.
        NetApi.getInstance().updatePetMedicalCares(mRecordBean.getId(), mRecordBean.getOpt_user_id(), mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override public void onComplete() {
                        super.onComplete();
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Unlike executeMedical, success here finishes without setting a result.
                        if (bean.getCode() == 0) {
                            showMsg("保存成功！");
                            finish();
                        }
                    }
                });
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_medical_completed;
    }
}
