package com.calritia.snailshop.contract;

import android.app.Activity;

import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the view and presenter for choosing member tags, including loading the defaults for a
 * shop and adding a new tag.
 */
public class MemberTagsContract {

    public interface MemberTagsView extends BaseView{

        void showList(List<MemberTagBean> tags);

        void onTagAddSuccess(MemberTagBean tag);

        void onResult(ArrayList<MemberTagBean> cacheBeans);
    }

    public interface MemberTagsPresenter{

        void getDefaultList(int shopId);

        /**添加*/
        void addMemberTag(String name,int shopId);

        /**
         * chooseConfirm receives the Activity along with the chosen tags, and the view's onResult
         * takes an ArrayList of tags.
         */
        void chooseConfirm(Activity activity, List<MemberTagBean> beans);

    }
}
