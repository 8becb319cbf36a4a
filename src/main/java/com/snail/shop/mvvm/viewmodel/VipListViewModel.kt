/*
 * Holds the query state for a paged member list and loads pages from the shop API into LiveData
 * that views observe. Callers set the filter, sort and keyword fields first, then call getVipList.
 * A refresh resets the page to 1; otherwise the current mCurrentPage is sent unchanged, so paging
 * callers advance it themselves. When mChoseMode is 3, the same filters also fetch every matching
 * id into mMemberIds. Selection is kept in mSelectedVip keyed by member id, and checkVipLevel
 * tests a member against an activity's allowed level ids.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.bean.SortBean
import com.calritia.snailshop.bean.VipBean
import com.calritia.snailshop.view.customview.SortPopup
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import kotlinx.coroutines.launch

class VipListViewModel(application: Application) : AppViewModel(application) {

    /**
     * Receives each page that loads with data; nothing is posted otherwise, so observers keep the
     * previous value.
     */
    val ldList = MutableLiveData<VipBean>()
    val ldRFMSetting = MutableLiveData<String>()
    /**
     * Page number sent with the next list request; getVipList resets it only to 1, and only when
     * refreshing.
     */
    var mCurrentPage: Int = 1
    var mOrderBy: Int = 0
    var isLossVip: Int = 0
    var isMiniLogin: Int = 0
    var isOnceCard: Int = 0
    var isAllShow: Int = 0
    var mKeyWords: String? = null
    var mActivityLevels: List<Int>? = null
    var mMemberLevelIds: String? = null
    var isAsc: Boolean = false
    var mVipCount: Int = 0
    var isAllChoose: Boolean = false
    var mChoseMode: Int = 0
    var mFilters: MutableList<Map<String, String>> = mutableListOf()

    /**
     * Keyed by member id, so selecting the same member twice keeps one entry; checkIsSelected
     * reads only the keys.
     */
    val mSelectedVip: HashMap<Int, VipBean.MembersBean> = hashMapOf()


    val mSortList = mutableListOf(
        SortBean("默认排序", false, SortPopup.SortModel.NONE),
        SortBean("总余额", false, SortPopup.SortModel.NONE),
        SortBean("总欠款", false, SortPopup.SortModel.NONE),
        SortBean("注册时间", true, SortPopup.SortModel.NONE),
        SortBean("修改时间", true, SortPopup.SortModel.NONE),
        SortBean("总积分", true, SortPopup.SortModel.NONE),
        SortBean("总消费", true, SortPopup.SortModel.NONE),
        SortBean("消费时间", true, SortPopup.SortModel.NONE),
    )
    var mTopSortList: MutableList<SingleItemBean> = mutableListOf(
        SingleItemBean("默认排序", true),
        SingleItemBean("流失会员", false),
        SingleItemBean("铲屎官绑定", false),
        SingleItemBean("次卡会员", false)
    )

    var mMemberIds: ArrayList<Int> = ArrayList()

    var mMemberSelectIds: HashSet<Int> = HashSet()


    /**
     * 获取会员列表RFM设置
     */
    fun getSetting() {
        viewModelScope.launch {
            val entity = apiRequest {
                ApiManager.saaSModule.getStoreSetting(
                    key = "member_list_rfm"
                )
            }
            // toString is called on the response data, so a null data field is posted as the text
            // "null".
            ldRFMSetting.postValue(
                entity.data.toString()
            )
        }
    }

    fun getVipList(
        isRefresh: Boolean = true,
        isShowLoading: Boolean = true
    ) {
        viewModelScope.launch {
            // With isRefresh false, no loading view is shown and the page number is sent as it
            // stands.
            if (isRefresh) {
                mCurrentPage = 1
                if (isShowLoading) {
                    showLoadingView()
                }
            }
            val entity = apiRequest {
                ApiManager.saaSModule.getVipList(
                    page = mCurrentPage,
                    orderBy = mOrderBy,
                    isLossVip = isLossVip,
                    isMiniLogin = isMiniLogin,
                    isOnceCard = isOnceCard,
                    isAll = isAllShow,
                    keywords = mKeyWords,
                    levelIds = mMemberLevelIds,
                    isAsc = isAsc,
                    filters = mFilters as List<Map<String, String>>
                )
            }
            // The id request runs after the page request with the same filters but no page, so
            // mMemberIds spans all matching members rather than one page; clearing it first means
            // a request without data leaves it empty instead of holding older ids.
            if (mChoseMode == 3) {
                val idEntity = apiRequest {
                    ApiManager.saaSModule.getVipIdList(
                        orderBy = mOrderBy,
                        isLossVip = isLossVip,
                        isMiniLogin = isMiniLogin,
                        isOnceCard = isOnceCard,
                        isAll = isAllShow,
                        keywords = mKeyWords,
                        levelIds = mMemberLevelIds,
                        isAsc = isAsc,
                        filters = mFilters as List<Map<String, String>>
                    )
                }
                mMemberIds.clear()
                if (idEntity.isSuccessWithData()) {
                    mMemberIds.addAll(idEntity.data!!)
                }
            }
            // The content view is restored before the result is checked, so the loading view is
            // dismissed even when the page request brings no data.
            showContentView()
            if (entity.isSuccessWithData()) {
                ldList.postValue(entity.data!!)
            }
        }
    }

    /**
     * 判断当前会员是否被选中
     */
    fun checkIsSelected(memberId: Int): Boolean {
        return mSelectedVip.containsKey(memberId)
    }

    /**
     * 判断会员等级是否可参与活动，不可参与时提示
     */
    fun checkVipLevel(levels: List<Int>?, bean: VipBean.MembersBean?): Boolean {
        // The order of checks matters: null or -1 admit anyone, even a null member; a null member
        // is refused only after those; 0 admits any member, including one with no level. Example:
        // levels [0] and a member whose level is null gives true, while levels [5] with the same
        // member shows the message and gives false.
        if (levels == null) {
            //不限
            return true
        }
        if (levels.contains(-1)) {
            return true
        }
        if (null == bean) {
            return false
        }
        if (levels.contains(0)) {
            //所有会员可参与
            return true
        }
        val canJoin = bean.level == null
        if (canJoin) {
            //当前会员无等级，无法参加
            showMessage("当前会员无法参加该活动")
            return false
        }
        //校验会员等级ID
        val vipLevelCanJoin = levels.contains(bean.level!!.level_id)
        if (vipLevelCanJoin.not()) {
            //当前会员无权参加该活动
            showMessage("当前会员无法参加该活动")
            return false
        }
        return true
    }
}
