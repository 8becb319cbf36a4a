/*
 * Lists clerks for attendance assignment, each with a multi-select marker. The selection is a
 * sparse array keyed by user id, filled by addSelected and emptied by removeSelected, and convert
 * reads it to set each row's selected state. getmSelected returns the live array, so the caller's
 * changes act on the adapter's own selection.
 */
package com.calritia.snailshop.view.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class AttendanceChooseClerkAdapter extends BaseQuickAdapter<ShopsBean, BaseViewHolder> {
    /**
     * Keyed by user id, so adding the same clerk twice keeps a single entry.
     */
    private SparseArray<ShopsBean> mSelected = new SparseArray<>();
    public AttendanceChooseClerkAdapter(List<ShopsBean> data) {
        super(R.layout.item_attendance_choose_clerk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsBean item) {

        // Type 1 rows show a fixed manager label instead of the real name; getUser is read for
        // every row further down, so each bean needs a user.
        helper.setText(R.id.tv_item_acc_name, item.getType() == 1 ? "店长" : DefaultUtil.getString(item.getUser().getTruename()))
                .setText(R.id.tv_item_acc_job_title, DefaultUtil.getString(item.getTitle(), "未设置职称"))
                .setText(R.id.tv_item_acc_group, item.getAttendance_group_id() > 0 ?
                        DefaultUtil.getString(item.getName(), "暂无考勤组") : "暂无考勤组")
                .getView(R.id.iv_item_acc_choose).setSelected(isSelected(item));

        // Sex 1 picks the boy avatar, and any other value picks the girl avatar.
        int defaultHead = item.getUser().getSex() == 1 ? R.drawable.clerk_boy  : R.drawable.clerk_girl;
        // Appending "" turns a null URL into the text "null", which fails to load and leaves the
        // default avatar.
        GlideApp.with(mContext).load(item.getUser().getHead_img_url() + "")
                .placeholder(defaultHead).error(defaultHead).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_acc_avatar));
    }

    public SparseArray<ShopsBean> getmSelected() {
        return mSelected;
    }

    public boolean isSelected(ShopsBean shopsBean) {
        return mSelected.get(shopsBean.getUser_id()) != null;
    }

    public void addSelected(ShopsBean shopsBean) {
        mSelected.put(shopsBean.getUser_id(), shopsBean);
    }

    public void removeSelected(ShopsBean shopsBean) {
        mSelected.remove(shopsBean.getUser_id());
    }
}
