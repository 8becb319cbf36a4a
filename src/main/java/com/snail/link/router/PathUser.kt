package com.snail.link.router

object PathUser {
    /**
     * Paths become "/USER/<name>", for example "/USER/SignInActivity", and ARouter takes USER as
     * the group. Declared first and const for the declarations below.
     */
    private const val GROUP = "/USER/"

    /** 用户相关 */


    /** 用户信息 */
    const val UserInfoActivity = GROUP + "UserInfoActivity"
    /** 咱爆预约登录 */
    const val SignInActivity = GROUP + "SignInActivity"
    /** 员工选择页 */
    const val ChooseStaffActivity = GROUP + "ChooseStaffActivity"
    /** 进阶版体验 */
    const val AdvancedExperienceActivity = GROUP + "AdvancedExperienceActivity"
    /** 企业资质认证 */
    const val CertificationActivity = GROUP + "CertificationActivity"
    /** 迁移店长 */
    const val CheckStoreManagerActivity = GROUP + "CheckStoreManagerActivity"
    /** 短信设置页 */
    const val SMSSettingActivity = GROUP + "SMSSettingActivity"
    /** 短信模版详情 */
    const val SMSSettingDetailActivity = GROUP + "SMSSettingDetailActivity"


}
