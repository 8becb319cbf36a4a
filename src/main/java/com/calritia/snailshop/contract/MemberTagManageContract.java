/*
 * Declares the presenter and view for managing member tags: paged listing, adding, renaming and
 * deleting.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 描述:会员标签管理契约类
 */

public class MemberTagManageContract {

    public interface MemberTagManagePresenter{

        void getList(int shopId,int page);

        void addTag(int shopId,String name);

        void updateTagName(int tagId,String name);

        /**
         * delTag takes tagIds as a single int, plus a String named idsName.
         */
        void delTag(int tagIds,String idsName);

    }

    public interface MemberTagManageView extends BaseView{

        void showList(List<MemberTagManageBean> list, Pager pager);

        void onTagAddSuccess(MemberTagManageBean tag);

        /**
         * Takes the same tag id and name pair that updateTagName takes.
         */
        void onUpdateTagNameSuccess(int tagId,String name);

        void onTagDelSuccess();

    }
}
