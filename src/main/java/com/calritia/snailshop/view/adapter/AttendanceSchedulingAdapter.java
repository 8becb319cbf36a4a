/*
 * Feeds a scrollable grid of the scheduling sheet: one header row of dates, one header column of
 * staff names, and a status cell for each staff/date pair. Three parallel lists are supplied
 * through setters, and cell (row, column) reads staff row-1, date column-1 and status
 * [row-1][column-1]. Tapping a status cell opens AttendanceSchedulingDialog for that staff member
 * and day. The dialog reports success back to this adapter, which forwards it to the listener set
 * by the caller.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.listener.SchdulingInterface;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.view.customview.AttendanceSchedulingDialog;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班的适配器
 */

public class AttendanceSchedulingAdapter extends PanelAdapter implements SchdulingInterface {
    //定义4种类型
    private final int TITLE_TYPE = 4;
    /**
     * The type values only need to be distinct; getItemViewType chooses between them from the row
     * and column alone.
     */
    private final int STAFF_TYPE = 0;
    private final int DATE_TYPE = 1;
    private final int STATUS_TYPE = 2;

    /**
     * The click handler in setStatusView casts this to AppCompatActivity, so the adapter must be
     * built with an activity context.
     */
    private Context mContext;
    //用于设置每个格子的宽度
    private int mScreenWidth;

    /**
     * mStaffList feeds the first column and mStatusList rows, both by row-1. mDateList feeds the
     * first row and each status row's entries by column-1. Each status row therefore needs at
     * least mDateList.size() entries.
     */
    private List<AttendanceSchedulingBean> mStaffList = new ArrayList<>();
    private List<AttendanceSchedulingBean.AttendanceBean> mDateList = new ArrayList<>();
    private List<List<AttendanceSchedulingBean.AttendanceBean>> mStatusList = new ArrayList<>();

    /**
     * Receives successSetting after the dialog saves. It may be null, and then the event is
     * dropped.
     */
    private SchdulingInterface mListener;

    public AttendanceSchedulingAdapter(Context context) {
        this.mContext = context;
        // The screen width is read once here. Every cell width is derived from it in setWidth, so
        // later rotation or resizing is not reflected.
        mScreenWidth = ScreenUtils.getScreen_w(mContext);
    }

    /**
     * Stores the list reference as given. None of these setters asks the panel to redraw, and a
     * null list would fail in getRowCount or getColumnCount.
     */
    public void setmStaffList(List<AttendanceSchedulingBean> mStaffList) {
        this.mStaffList = mStaffList;
    }

    public void setmDateList(List<AttendanceSchedulingBean.AttendanceBean> mDateList) {
        this.mDateList = mDateList;
    }

    public void setmStatusList(List<List<AttendanceSchedulingBean.AttendanceBean>> mStatusList) {
        this.mStatusList = mStatusList;
    }

    public void setmListener(SchdulingInterface mListener) {
        this.mListener = mListener;
    }

    //RecylerView的行数
    @Override
    public int getRowCount() {
        // One extra row for the date header: 3 staff give 4 rows, and rows 1–3 map to staff 0–2.
        return mStaffList.size() + 1;
    }

    //RecylerView每行有几个格子，第一格是名字，然后是每一天
    @Override
    public int getColumnCount() {
        // One extra column for the name header: 7 dates give 8 columns. This matches setWidth
        // dividing the screen by 8, so a week fits across the screen.
        return mDateList.size() + 1;
    }

    /**
     * 根据行以及列判断当前是这四种类型的哪一种
     *
     * @param row
     * @param column
     * @return
     */
    @Override
    public int getItemViewType(int row, int column) {
        //姓名为0，背面的时间为1，状态为2（除了前面的姓名和时间，中间的所有都是状态了）
        if (column == 0 && row == 0) {
            // Example: (0,0) is the title cell, (2,0) a staff name, (0,3) a date, and (2,3) the
            // status of staff 1 on date 2.
            return TITLE_TYPE;
        } else if (column == 0) {
            return STAFF_TYPE;
        } else if (row == 0) {
            return DATE_TYPE;
        } else {
            return STATUS_TYPE;
        }
    }

    //创建holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.excel_attendance_scheduling_title, parent, false));
            case STAFF_TYPE:
                return new StaffViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.excel_attendance_scheduling_staff, parent, false));
            case DATE_TYPE:
                return new DateViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.excel_attendance_scheduling_date, parent, false));
            case STATUS_TYPE:
                return new StatusViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.excel_attendance_scheduling_status, parent, false));
            default:
                // getItemViewType never returns a value outside the four types, so this branch is
                // not reached from this adapter.
                return new StatusViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.listitem_task_info, parent, false));
        }
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is recomputed from the position rather than read from the holder. The casts
        // below rely on onCreateViewHolder having built the matching holder class for each type.
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case STAFF_TYPE:
                setStaffView(row, (StaffViewHolder) holder);
                break;
            case DATE_TYPE:
                setDateView(column, (DateViewHolder) holder);
                break;
            case STATUS_TYPE:
                setStatusView(row, column, (StatusViewHolder) holder);
                break;
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;
            default:
                setStatusView(row, column, (StatusViewHolder) holder);
        }
    }

    /**
     * 绑定排班时间的样式
     *
     * @param column
     * @param holder
     */
    private void setDateView(int column, DateViewHolder holder) {
        setWidth(holder.mRootView);
        // Column 0 never reaches here, so column-1 is always a valid start. The date is a
        // timestamp, formatted once as month/day and once through a year/month/day string to get
        // the weekday.
        AttendanceSchedulingBean.AttendanceBean date = mDateList.get(column - 1);
        if (date == null) {
            return;
        }
        // Bound before the null check returns, so every header cell keeps the fixed grid width.
        holder.tvDate.setText(DataUtils.stampToDate("MM/dd", date.getDate()));
        holder.tvWeek.setText(DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", date.getDate())));
    }

    /**
     * 绑定员工姓名的样式
     *
     * @param row
     * @param holder
     */
    private void setStaffView(int row, StaffViewHolder holder) {
        setWidth(holder.mRootView);
        // Row-1 skips the date header row. A null entry leaves the reused cell's previous name in
        // place.
        AttendanceSchedulingBean user = mStaffList.get(row - 1);
        if (user == null) {
            return;
        }
        holder.tvName.setText(DefaultUtil.getString(user.getUser_name()));
    }

    /**
     * 绑定第一个格子的样式
     *
     * @param holder
     */
    private void setTitleView(TitleViewHolder holder) {
        setWidth(holder.mRootView);
        holder.tvTitle.setText("姓名");
    }

    /**
     * 绑定排班状态的样式，点击打开排班设置的弹窗
     *
     * @param row
     * @param column
     * @param holder
     */
    private void setStatusView(int row, int column, StatusViewHolder holder) {
        setWidth(holder.mRootView);
        // A null status row or cell returns after sizing, with the reused cell's text and click
        // listener cleared.
        holder.tvStatus.setText("");
        holder.mRootView.setOnClickListener(null);
        if (mStatusList.get(row - 1) == null) {
            return;
        }
        // The staff row is looked up again with the same row-1 index, so mStatusList must stay
        // aligned with mStaffList.
        final AttendanceSchedulingBean.AttendanceBean item = mStatusList.get(row - 1).get(column - 1);
        if (item == null) {
            return;
        }
        //工作状态为1时显示上班的时间，其他显示对应状态
        if (item.getWorking_status() == 1) {
            holder.tvStatus.setText(DefaultUtil.getString(item.getWork_time()));
        } else {
            holder.tvStatus.setText(getStatus(item.getWorking_status()));
        }
        //状态为2（请假）是黄色，其他是深灰色
        if (item.getWorking_status() == 2) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
        }
        // The staff member and cell item are captured as finals, so the listener uses the values
        // from bind time. The null check runs at click time, so a cell whose staff entry is null
        // has a listener that does nothing.
        final AttendanceSchedulingBean user = mStaffList.get(row - 1);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user == null) {
                    return;
                }
                // This adapter registers itself as the dialog's SchdulingInterface, and
                // successSetting below relays the result. The empty string is the fragment tag.
                AttendanceSchedulingDialog.newInstance(user, item).addSchdulingListener(AttendanceSchedulingAdapter.this)
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");

            }
        });
    }

    //排班后更新表格
    @Override
    public void successSetting() {
        // Only forwards the event; refreshing the lists and the grid is left to mListener.
        if (mListener != null) {
            mListener.successSetting();
        }
    }

    /**
     * 员工当日排班状态的文字：0休息，1默认班次，2请假，其他为空
     *
     * @param workingStatus
     * @return
     */
    private String getStatus(int workingStatus) {
        // Example: 0 gives "休息", 2 gives "请假", and 3 gives "".
        if (workingStatus == 0) {
            return "休息";
        } else if (workingStatus == 1) {
            return "默认班次";
        } else if (workingStatus == 2) {
            return "请假";
        }
        return "";
    }

    /**
     * 设置格子的宽度
     *
     * @param view
     */
    private void setWidth(View view) {
        // Integer division: a 1080-pixel-wide screen gives 135-pixel cells, and any remainder is
        // lost. The layout params must already exist, so this is called only on inflated cell
        // roots.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = mScreenWidth / 8;
        view.setLayoutParams(lp);
    }

    /**
     * 第一列的格子ViewHolder
     */
    private class StaffViewHolder extends RecyclerView.ViewHolder {

        /**
         * All four holders look up the same root id ll_excel_as_root, so each cell layout must
         * contain it for setWidth to work.
         */
        LinearLayout mRootView;
        TextView tvName;

        public StaffViewHolder(View itemView) {
            super(itemView);
            mRootView = (LinearLayout) itemView.findViewById(R.id.ll_excel_as_root);
            tvName = (TextView) itemView.findViewById(R.id.tv_excel_as_name);

        }
    }

    /**
     * 第一行的格子ViewHolder
     */
    private class DateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mRootView;
        TextView tvDate, tvWeek;

        public DateViewHolder(View itemView) {
            super(itemView);
            mRootView = (LinearLayout) itemView.findViewById(R.id.ll_excel_as_root);
            tvDate = (TextView) itemView.findViewById(R.id.tv_excel_as_date);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_excel_as_week);

        }
    }

    /**
     * 中间格子类型的holder
     */
    private class StatusViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mRootView;
        TextView tvStatus;

        public StatusViewHolder(View itemView) {
            super(itemView);
            mRootView = (LinearLayout) itemView.findViewById(R.id.ll_excel_as_root);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_excel_as_status);

        }
    }

    /**
     * 左上角一个格子类型的holder
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mRootView;
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mRootView = (LinearLayout) itemView.findViewById(R.id.ll_excel_as_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_excel_as_title);

        }
    }


}
