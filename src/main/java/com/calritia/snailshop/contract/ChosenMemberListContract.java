/*
 * Pairs a presenter and view for a list of members chosen for a tag or a coupon. Membership
 * changes go through the presenter, and the view shows the members and confirms each removal or
 * addition.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class ChosenMemberListContract {

    public interface ChosenMemberListPresenter {
        void getMemberListByTagId(String tagId, int page, boolean mPullToRefresh);

        void removeMemberFromTag(int shopMembersNo, int tagId, int type);

        void addMemberToTag(int shopMembersNo, List<Integer> tagIds, int type);

        void getGiveCouponLogMemberList(int couponId, int receiveStatus);

        /**
         * Unlike removeMemberFromTag this takes no arguments, so its input has to come from state
         * held outside the call.
         */
        void removeMemberFromList();

        void addMemberToList();
    }

    public interface ChosenMemberListView extends BaseView {
        void showMembers(List<VipBean.MembersBean> memberList);

        void onRemoveSuccess();

        void onAddMemberSuccess();
    }
}
