/*
 * Nests a BaseView-derived View that receives user info, an uploaded avatar URL and a
 * modify-success signal.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.dataBean.UserInfoBean
import com.calritia.snailshop.view.base.BaseView

class ChatUserInfoEditContract {

    interface View : BaseView {
        fun showUserInfo(info: UserInfoBean)
        fun onUploadAvatarSuccess(avatarUrl: String)
        fun onModifySuccess()
    }
}
