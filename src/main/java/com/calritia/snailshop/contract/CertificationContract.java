/*
 * Defines the merchant certification view: it shows certification data, reports an uploaded image
 * URL and confirms that an application was committed.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CertificationBean;
import com.calritia.snailshop.view.base.BaseView;

public class CertificationContract {

    public interface View extends BaseView {

        //显示认证信息
        void showCertification(CertificationBean certificationBean);

        //商户上传头像成功
        void onImageUploadSuccess(String url);

        void onCertificationApplyCommitted();

    }
}
