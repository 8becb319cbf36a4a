/*
 * Shows member tags as swipeable rows with the tag name, its member count and the joined member
 * names. Taps on the row and on the update and delete controls go to the child-click listener.
 * Swiping is enabled only when checkShopPower("1") returns true.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.utils.GetActualValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MemberTagManageAdapter extends BaseQuickAdapter<MemberTagManageBean, BaseViewHolder> {

    public MemberTagManageAdapter(List<MemberTagManageBean> data) {
        super(R.layout.item_member_tag_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTagManageBean item) {
        // The count sits in full-width brackets, so a tag with 3 members reads name（3）.
        helper.setText(R.id.tv_item_mtm_title, item.getName() + "（" + item.getMembers_count() + "）")
                .addOnClickListener(R.id.ll_item_mtm)
                .addOnClickListener(R.id.tv_item_mtm_update)
                .addOnClickListener(R.id.tv_item_mtm_del);

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_item_mtm);
        swipeMenuLayout.setSwipeEnable(GetActualValues.checkShopPower("1"));


        // The placeholder stays when the member list is null; a non-null empty list replaces it
        // with an empty string.
        helper.setText(R.id.tv_item_mtm_content, "--");

        if (item.getTag_members() != null) {
            int length = item.getTag_members().size();
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < length; i++) {
                content.append(item.getTag_members().get(i).getMember_name());
                // The separator is skipped after the last name, so three names give A、B、C.
                if (i < length - 1) {
                    content.append("、");
                }
            }
            helper.setText(R.id.tv_item_mtm_content, content.toString());
        }
    }
}
