/*
 * Binds an expandable two-level list for one attendance category. Level 0 items are
 * AttendanceStatusBean staff headers, and level 1 items are AttendanceBean day records. The
 * category is set through setWorkStatus and decides both the count unit and which timestamps and
 * texts each record shows. It must therefore be set before the list binds, and changing it later
 * only affects rows bound afterwards. Tapping a header toggles its children through the library's
 * expand and collapse.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.AttendanceStatusBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 考勤状态
 */
public class AttendanceStatusListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Category codes used below: 1 and 5 count days, 3 is late, 4 is early leave, and 2 picks the
     * go-work or after-work time by status. Any other value leaves record texts empty.
     */
    private int mWorkStatus;//考勤状态

    public AttendanceStatusListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Item types 0 and 1 must match getItemType of the header and record beans, because
        // convert casts on this value.
        addItemType(0, R.layout.item_attendance_status_clerk);
        addItemType(1, R.layout.item_attendance_status_info);
    }

    public void setWorkStatus(int workStatus) {
        mWorkStatus = workStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                initHead(helper, (AttendanceStatusBean) item);
                break;
            case 1:
                initSub(helper, (AttendanceBean) item);
                break;
        }
    }

    /**
     * 适配一级态
     */
    private void initHead(BaseViewHolder helper, final AttendanceStatusBean head) {
        // Categories 1 and 5 say "天" (days), all others "次" (times). For example, times 3 gives
        // "3天" or "3次".
        String timeCount = mWorkStatus == 1 || mWorkStatus == 5 ? String.format("%s天", head.getTimes()) : String.format("%s次", head.getTimes());
        helper.setText(R.id.tv_item_aslc_name, DefaultUtil.getString(head.getUser_name()))
                .setText(R.id.tv_item_aslc_job_title, DefaultUtil.getString(head.getTitle(), "未设置职称"))
                .setText(R.id.tv_item_aslc_count, timeCount)
                .setText(R.id.tv_item_aslc_time, DataUtils.getAttendanceTime(head.getLength_time()))
                .setGone(R.id.tv_item_aslc_time, mWorkStatus == 3 || mWorkStatus == 4)
                .setImageResource(R.id.iv_item_aslc_avatar, head.getUser_sex() == 1 ? R.drawable.clerk_boy : R.drawable.clerk_girl);
        // The position is read at click time rather than bind time, so the toggle stays correct
        // after rows above have expanded or collapsed.
        helper.getView(R.id.cl_item_aslc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (head.isExpanded()) {
                    collapse(helper.getLayoutPosition(), false);
                } else {
                    expand(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * 适配二级态
     */
    private void initSub(BaseViewHolder holder, AttendanceBean item) {
        String dataTime = "";
        String status = "";
        switch (mWorkStatus) {
            case 1:
                dataTime = String.format("%s（%s）", DataUtils.stampToDate("yyyy-MM-dd", item.getDate()),
                        DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getDate())));
                break;
            case 2:
                // A go-work status of 2 wins over an after-work status of 2. When neither is 2,
                // timestamp 0 is formatted, so the row shows whatever date stampToDate gives for
                // 0.
                if (item.getGo_work_status() == 2) {
                    dataTime = String.format("%s（%s）%s", DataUtils.stampToDate("yyyy-MM-dd", item.getGo_work_time()),
                            DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getGo_work_time())),
                            DataUtils.stampToDate("HH:mm", item.getGo_work_time()));
                } else if (item.getAfter_work_status() == 2) {
                    dataTime = String.format("%s（%s）%s", DataUtils.stampToDate("yyyy-MM-dd", item.getAfter_work_time()),
                            DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getAfter_work_time())),
                            DataUtils.stampToDate("HH:mm", item.getAfter_work_time()));
                } else {
                    dataTime = String.format("%s（%s）%s", DataUtils.stampToDate("yyyy-MM-dd", 0L),
                            DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", 0L)),
                            DataUtils.stampToDate("HH:mm", 0L));
                }
                break;
            case 3://迟到
                dataTime = String.format("%s（%s）%s打卡", DataUtils.stampToDate("yyyy-MM-dd", item.getActual_go_work_time()),
                        DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getActual_go_work_time())),
                        DataUtils.stampToDate("HH:mm", item.getActual_go_work_time()));
                // The delay is actual minus scheduled start. For example, a 09:12 clock-in against
                // 09:00 passes 12 minutes' worth of timestamp difference to getAttendanceTime.
                status = "上班迟到" + DataUtils.getAttendanceTime(item.getActual_go_work_time() - item.getGo_work_time());
                break;
            case 4://早退
                dataTime = String.format("%s（%s）%s打卡", DataUtils.stampToDate("yyyy-MM-dd", item.getActual_after_work_time()),
                        DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getActual_after_work_time())),
                        DataUtils.stampToDate("HH:mm", item.getActual_after_work_time()));
                // The early-leave amount is scheduled end minus actual clock-out, the reverse
                // order of the late case, so both give a positive gap.
                status = "下班早退" + DataUtils.getAttendanceTime(item.getAfter_work_time() - item.getActual_after_work_time());

                break;
            case 5:
                dataTime = String.format("%s（%s）", DataUtils.stampToDate("yyyy-MM-dd", item.getDate()),
                        DataUtils.dateToWeek("yyyy/MM/dd", DataUtils.stampToDate("yyyy/MM/dd", item.getDate())));
                break;
            default:
                break;
        }

        // The status line is visible only for late and early-leave lists. For every other category
        // it is hidden, and the empty status set above is not seen.
        holder.setText(R.id.tv_item_aslc_date, dataTime)
                .setText(R.id.tv_item_aslc_status, status)
                .setGone(R.id.tv_item_aslc_status, mWorkStatus == 3 || mWorkStatus == 4)
                .addOnClickListener(R.id.cl_item_aslc);
    }
}
