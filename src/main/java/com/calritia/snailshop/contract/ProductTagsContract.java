package com.calritia.snailshop.contract;

import android.app.Activity;

import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the view and presenter for picking product tags. Unlike the member tag picker, getTags
 * takes no shop id.
 */
public class ProductTagsContract {

    public interface ProductTagsView extends BaseView{

        void showList(List<ProductTagBean> tags);

        void onTagAddSuccess(ProductTagBean tag);

        void onResult(ArrayList<ProductTagBean> cacheBeans);
    }

    public interface ProductTagsPresenter{

        void getTags();

        /**
         * addTag takes a whole ProductTagBean rather than a name and a shop id.
         */
        void addTag(ProductTagBean tab);

        /**
         * chooseConfirm receives the Activity together with the chosen tags.
         */
        void chooseConfirm(Activity activity,List<ProductTagBean> beans);

    }
}
