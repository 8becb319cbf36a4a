/*
 * Drives a cashier screen that turns barcode scans into cart changes, member binding and payment
 * starts. A scan is resolved by the server as either a product, which is merged into the cart or
 * sent through combination and member-level checks, or a member, which is bound to the cart. Each
 * cart-changing request ends in the private resetCart, which stores the returned cart, posts it to
 * ldRefreshCart and broadcasts it on EventBus. Products that need a member are parked in
 * mCashActivityCache and replayed once a member is chosen. Payment entry points check member and
 * password rules before building the pay array.
 */
package com.calritia.snailshop.presenter

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.snailshop.bean.CashActivityChooseBean
import com.calritia.snailshop.bean.CashCartInfo
import com.calritia.snailshop.bean.CashOrderBean
import com.calritia.snailshop.bean.FreeCombinationBean
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.ProductListInfo
import com.calritia.snailshop.bean.QrCodeBean
import com.calritia.snailshop.bean.SMSSettingBean
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.SingleCallback
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.view.customview.CashCombinationTipDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DialogHelper
import com.snail.link.base.AppViewModel
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.TaskProjectEntity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CashScanViewModel(application: Application) : AppViewModel(application),
    CashCombinationTipDialog.Listener {

    /**
     * Last cart returned by the server; the level checks, payment checks and duplicate-product
     * merge all read it, and it is null until a cart or member request succeeds.
     */
    var mCart: CashCartInfo? = null
    /**
     * Together with mIsScanMember this lets a member with a spending password pay;
     * editCashCartMember resets it to false.
     */
    private var mIsPassPwd = false
    private var mIsScanMember = false
    private var mIsShopPush = false
    var mCloudProduct: ProductBean? = null
    /**
     * A product or combination held back because it needs a member; checkAddAndChangeNum replays
     * it after a member is bound and clears it on every path.
     */
    private var mCashActivityCache: CashActivityChooseBean? = null
    var mBarCode: String? = null
    /**
     * Requested quantity and product kept when the stock check fails on a non-activity product, so
     * the stock dialog can act on them; both are reset once a quantity passes the check.
     */
    var mCacheStockNum = 0
    var mCacheStockProduct: CashCartInfo.ProductsBean? = null
    /**
     * addCashCartFreeGroup does nothing while this is 0.
     */
    var mCacheTaskGroupActivityId = 0

    val ldClear: MutableLiveData<Boolean> = MutableLiveData()
    val ldTipDialog: MutableLiveData<String> = MutableLiveData()
    val ldStockDialog: MutableLiveData<CashCartInfo.ProductsBean> = MutableLiveData()
    val ldToScan: MutableLiveData<Boolean> = MutableLiveData()
    val ldHaveActivity: MutableLiveData<Boolean> = MutableLiveData()
    val ldRefreshCart: MutableLiveData<CashCartInfo> = MutableLiveData()
    val ldClearCashActivity: MutableLiveData<CashOrderBean> = MutableLiveData()
    val ldCashCombinationTip: MutableLiveData<ProductListInfo.ProductsBean> = MutableLiveData()
    val ldChooseFreeCombination: MutableLiveData<MarketingBean.ListBean> = MutableLiveData()
    val ldCombinationMemberTip: MutableLiveData<List<Int>> = MutableLiveData()
    val ldMemberCardTip: MutableLiveData<HashMap<String, Any>> = MutableLiveData()
    /**
     * True while the combination chooser is open; it blocks both getByBarCode overloads until
     * itemClick resets it.
     */
    private var mIsShowGroupDialog = false

    /**
     * Stores the code and delegates, so the parameterless overload can later rerun the last
     * scanned code.
     */
    fun getByBarCode(code: String) {
        if (DialogHelper.isShowing() || mIsShowGroupDialog) {
            return
        }
        mBarCode = code
        getByBarCode()
    }

    fun getByBarCode() {
        if (DialogHelper.isShowing() || mIsShowGroupDialog || TextUtils.isEmpty(mBarCode)) {
            return
        }
        showLoadingView()
        viewModelScope.launch {
            val baseEntity: BaseEntity<QrCodeBean> = getByBarCodeRequest(false, true, true, this@CashScanViewModel)
            //刷新成功或失败都需要清楚当前的二维码
            ldClear.postValue(true)
            if (baseEntity.isErrorOrNoData) {
                showContentView()
                return@launch
            }
            baseEntity.data?.let {
                // kind 0 is a product and kind 1 a member; other kinds post nothing beyond the
                // clear.
                when (it.kind) {
                    0 -> {
                        //商品
                        showProduct(it.product, it.batch_id)
                    }
                    1 -> {
                        //会员
                        showContentView()
                        showMessage("绑定会员成功")
                        editCashCartMember(it.member_id, true)
                    }
                }
            }
        }
    }

    /**
     * A null product asks the view for "addProduct", a product with shop_id <= 0 (not belonging to
     * this shop) asks for "addCloudProduct", and any other product goes to the cart merge.
     */
    private fun showProduct(data: ProductBean?, batchId: Int) {
        mCloudProduct = data
        data?.let {
            if (it.shop_id <= 0) {
                //云端商品
                showContentView()
                ldTipDialog.postValue("addCloudProduct")
            } else {
                // The scan's batch is copied onto the product so it reaches editCashCartNum as
                // qrBatch.
                data.qr_batch = batchId
                //本店商品
                checkProducts(mCart?.products, data)
            }
        } ?: run {
            showContentView()
            ldTipDialog.postValue("addProduct")
        }
    }

    private fun checkProducts(products: MutableList<CashCartInfo.ProductsBean>?, data: ProductBean) {
        if (ArrayUtil.isNullOrEmpty(products)) {
            //当前收银台为空时 直接添加
            addNewProduct(data)
        } else {
            //判断商品是否已存在
            products?.forEach {
                // Matching is by product_id only, and the first match wins; for example, if
                // product 7 is already in the cart with num 2, scanning it calls editCashCartNum
                // with num 3.
                if (data.product_id == it.product_id) {
                    //已存在时商品数量+1
                    editCashCartNum(it, it.num + 1, data.qr_batch)
                    return
                }
            }
            //不存在时 添加商品
            addNewProduct(data)
        }
    }

    private fun addNewProduct(data: ProductBean) {
        try {
            // Converts ProductBean into the list and cart bean types by a JSON round trip, so only
            // fields whose JSON names match are carried over.
            val gson = GsonFactory.getSingletonGson().toJson(data)
            val bean =
                GsonFactory.getSingletonGson().fromJson(gson, ProductListInfo.ProductsBean::class.java)
            // A product with no activity of its own but with combinations opens the chooser; the
            // flag set next stops further scans until itemClick runs.
            if (bean.activity_id == 0 && ArrayUtil.isNotNullAndEmpty(bean.marketing_activity_combination)) {
                //商品组合活动（普通活动）
                showContentView()
                mIsShowGroupDialog = true
                ldCashCombinationTip.postValue((bean))
            } else if (bean.activity_id != 0 && !checkVipLevel(bean.activity_levels)) {
                showContentView()
                ///弹出对话框  设置缓存
                mCashActivityCache = CashActivityChooseBean(false, bean, null)
            } else {
                //普通商品
                val cashBean =
                    GsonFactory.getSingletonGson().fromJson(gson, CashCartInfo.ProductsBean::class.java)
                editCashCartNum(cashBean, 1, cashBean.qr_batch)
            }
        } catch (e: Exception) {
            // A conversion error ends the scan here, and the product is not added.
            e.printStackTrace()
        }
    }

    /**
     * Chooser result: isCancel adds the scanned product as a plain item with the chosen num, while
     * a chosen combination is cached and then sent to the free-combination chooser, held for a
     * member, or added once.
     */
    override fun itemClick(cashProduct: ProductListInfo.ProductsBean, num: Int, bean: MarketingBean.ListBean?, isCancel: Boolean) {
        // Resetting the flag first re-enables scanning whatever the user chose.
        mIsShowGroupDialog = false
        ldClear.postValue(true)
        val gson = GsonFactory.getSingletonGson().toJson(cashProduct)
        val cashBean = GsonFactory.getSingletonGson().fromJson(gson, CashCartInfo.ProductsBean::class.java)
        if (isCancel) {
            //普通商品
            editCashCartNum(cashBean, num, cashBean.qr_batch)
        } else if (bean != null) {
            //商品活动组合
            mCashActivityCache = CashActivityChooseBean(true, null, bean)
            // combination_type 1 needs the user to pick items, so it goes to the free-combination
            // chooser instead of being added directly.
            if (bean.combination_type == 1) {
                ldChooseFreeCombination.postValue(bean)
            } else if (bean.activity_id != 0 && !checkVipLevel(bean.activity_levels_list)) {
                //弹出对话窗，并缓存活动
                return
            } else {
                editGroupProduct(bean, 1)
            }
        }
    }

    /**
     * 添加商品组合活动到收银台
     * num 组合件件数
     */
    private fun editGroupProduct(bean: MarketingBean.ListBean, num: Int) {
        viewModelScope.launch {
            // The edited cart is stored without marking a member change.
            val baseEntity: BaseEntity<CashCartInfo> = editGroupProductRequest(false, true, true, bean, num)
            showContentView()
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            resetCart(baseEntity, false)
        }
    }

    /**
     * 检测添加活动的等级是否符合要求
     */
    fun checkVipLevel(activityLevels: List<Int>?): Boolean {
        // Returns true for no level list, for -1 (all levels) or for 0 when a member is bound;
        // otherwise the member's level_id must be in the list. With no cart or no member it posts
        // the list to ldCombinationMemberTip and returns false. For example, levels [2, 3] pass a
        // member at level_id 3 and fail one at level_id 1 with a toast.
        if (activityLevels == null) {
            return true
        } else if (activityLevels.contains(-1)) {
            //全部等级都可以参加
            return true
        } else if (mCart == null) {
            ldCombinationMemberTip.postValue(activityLevels)
            return false
        } else if (mCart!!.member_info != null) {
            //当前是普通会员
            if (activityLevels.contains(0)) {
                return true
            } else if (mCart!!.member_info.level == null) {
                ToastUtils.showSingleToast("当前会员无法参加该活动")
                return false
            }
            val res = activityLevels.contains(mCart!!.member_info.level.level_id)
            if (!res) {
                ToastUtils.showSingleToast("当前会员无法参加该活动")
            }
            return res
        }
        ldCombinationMemberTip.postValue(activityLevels)
        return false
    }

    /**
     * Public setter that only replaces mCart; unlike the private overload it posts no LiveData and
     * sends no EventBus event.
     */
    fun resetCart(cart: CashCartInfo?) {
        mCart = cart
    }

    fun getSMSSetting() {
        viewModelScope.launch {
            val baseEntity: BaseEntity<SMSSettingBean> = getSMSSettingRequest(false, true, true)
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            setMsgPushStatus(baseEntity.data)
        }
    }

    private fun setMsgPushStatus(data: SMSSettingBean?) {
        // Only a complete setting chain changes mIsShopPush; otherwise the previous value stays,
        // and only the string "1" turns pushing on.
        if (data != null && data.setting != null && data.setting.member_spending != null) {
            mIsShopPush = "1" == data.setting.member_spending.`val`
        }
    }

    fun getCashCart() {
        viewModelScope.launch {
            val baseEntity: BaseEntity<CashCartInfo> = getCashCartRequest(false, true, true)
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            resetCart(baseEntity, false)
        }
    }

    fun editCashCartNum(product: CashCartInfo.ProductsBean, num: Int, qrBatch: Int) {
        // Service items (is_server == 1) skip the stock check. Otherwise, with stocks 5, a request
        // for num 6 stops here: activity products get a message, and other products cache the
        // request and open the stock dialog.
        if (product.is_server != 1 && num > product.stocks) {
            showContentView()
            if (product.activity_id != 0) {
                showMessage(String.format("\"%s\"库存不足!", product.name))
            } else {
                mCacheStockNum = num
                mCacheStockProduct = product
                ldStockDialog.postValue(product)
            }
            return
        }
        mCacheStockNum = 0
        mCacheStockProduct = null
        // A negative count is dropped after the cache reset, and no request is sent; num 0 still
        // goes to the server.
        if (num < 0) {
            return
        }
        viewModelScope.launch {
            val baseEntity: BaseEntity<CashCartInfo> =
                editCashCartNumRequest(false, true, true, product, num, qrBatch)
            showContentView()
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            // The callback carries the same product, num and batch, so the member-card tip path
            // can act on this edit later.
            checkBalanceTip(baseEntity, EditCashCartNumCallback(this@CashScanViewModel, product, num, qrBatch))
        }
    }

    fun addCashCartFreeGroup(list: MutableList<TaskProjectEntity>) {
        if (mCacheTaskGroupActivityId == 0) {
            return
        }
        val groupList = mutableListOf<FreeCombinationBean>()
        // Only the first entry's combinations are sent. The !! calls need group_id, num and
        // product_id to be non-null, and a combination without products is still sent, with no
        // product list.
        list[0].combination_list.apply {
            if (ArrayUtil.isNotNullAndEmpty(this)) {
                this!!.forEach { combination ->
                    val freeCombination = FreeCombinationBean()
                    freeCombination.id = combination.group_id!!
                    if (ArrayUtil.isNotNullAndEmpty(combination.products)) {
                        val products = mutableListOf<MarketingBean.ListBean.ActivityProductsBean>()
                        for (p in combination.products!!) {
                            val bean = MarketingBean.ListBean.ActivityProductsBean()
                            val product = ProductBean()
                            product.chooseCount = p.num!!
                            product.product_id = p.product_id!!
                            bean.product = product
                            products.add(bean)
                        }
                        freeCombination.marketing_activity_product = products
                    }
                    groupList.add(freeCombination)
                }
            }
        }

        viewModelScope.launch {
            val baseEntity: BaseEntity<CashCartInfo> =
                addCashCartFreeGroupRequest(false, true, true, groupList)
            showContentView()
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            checkBalanceTip(baseEntity, AddCashCartFreeGroupCallback(this@CashScanViewModel, list))
        }
    }

    /**
     * When notice_vip_kind > 0 the cart is not stored yet; the view gets a map with "data" and
     * "callback" keys and decides through the callback. Otherwise the cart is applied directly.
     */
    private fun checkBalanceTip(baseEntity: BaseEntity<CashCartInfo>, cancelCallback: SingleCallback) {
        if (baseEntity.data == null) {
            return
        }
        val data = baseEntity.data
        if (data!!.notice_vip_kind > 0) {
            ldMemberCardTip.postValue(hashMapOf("data" to data, "callback" to cancelCallback))
        } else {
            resetCart(baseEntity, false)
        }
    }

    fun editCashCartMember(memberId: Int, isScan: Boolean, isAdd: Boolean = false) {
        // A fresh member binding clears any earlier password pass; isScan records whether the
        // member came from a scan, which checkMemberPwd then accepts as a password pass.
        mIsPassPwd = false
        mIsScanMember = isScan
        viewModelScope.launch {
            val baseEntity: BaseEntity<CashCartInfo> = editCashCartMemberRequest(false, true, true, memberId)
            if (baseEntity.isErrorOrNoData) {
                return@launch
            }
            Constant.NOTICE_VIP = 1
            // A positive memberId marks the refresh as a member change; 0 or less does not.
            resetCart(baseEntity, memberId > 0)
            checkAddAndChangeNum(isAdd)
        }
    }

    /**
     * 添加商品到收银台，根据缓存内容来添加或弹出对话窗或弹出输入窗口
     */
    private fun checkAddAndChangeNum(isAdd: Boolean) {
        //即选择会员后 判断是否重新添加一次
        //几种情况：没有会员，等级不够，输入密码验证策略
        if (isAdd && mCashActivityCache != null) {
            // is_dialog true means the cache came from the chooser and holds free_product, while
            // false means it came from addNewProduct and holds product.
            if (mCashActivityCache!!.isIs_dialog && mCashActivityCache!!.free_product != null) {
                //显示的是组合活动
                if (mCashActivityCache!!.free_product.combination_type == 1) {
                    ldChooseFreeCombination.postValue(mCashActivityCache!!.free_product)
                    mCashActivityCache = null
                    return
                }
                editGroupProduct(mCashActivityCache!!.free_product, 1)
                mCashActivityCache = null
                return
            }
            if (!mCashActivityCache!!.isIs_dialog && mCashActivityCache!!.product != null) {
                val gson = GsonFactory.getSingletonGson().toJson(mCashActivityCache!!.product)
                val cashBean = GsonFactory.getSingletonGson().fromJson(gson, CashCartInfo.ProductsBean::class.java)
                if (mCashActivityCache!!.product.combination_type == 1) {
                    // The chooser takes the product's own activity: this cache holds no free_product.
                    val p = mCashActivityCache!!.product
                    ldChooseFreeCombination.postValue(MarketingBean.ListBean().apply {
                        activity_id = p.activity_id; kind = p.activity_kind; task_project_id = p.task_project_id
                        activity_levels_list = p.activity_levels; marketing_activity_group = p.marketing_activity_group
                    })
                } else {
                    editCashCartNum(cashBean, 1, cashBean.qr_batch)
                }

            }
            // Cleared here as well, so a cached item is replayed at most once.
            mCashActivityCache = null
        } else {
            mCashActivityCache = null
        }
    }

    fun updateProductOutPrice(productId: Int, outPrice: Double) {
        viewModelScope.launch {
            val baseEntity: BaseEntity<Any> = updateProductOutPriceRequest(productId, outPrice, false, true, true)
            // Only isError is checked because the response body is untyped and may be empty on
            // success.
            if (baseEntity.isError) {
                return@launch
            }
            showMessage("设置成功")
            EventBus.getDefault().post(EventTags.ProductRefresh(true))
            // The cart is reloaded so lines show the new price.
            getCashCart()
        }
    }

    fun checkProductChangeMember() {
        if (mCart != null && mCart!!.products != null) {
            var b = false
            for (p in mCart!!.products) {
                // Posts true when any cart line has a positive activity_id, so the view can warn
                // before the member changes; nothing is posted without a cart or product list.
                if (p.activity_id > 0) {
                    b = true
                    break
                }
            }
            ldHaveActivity.postValue(b)
        }

    }

    fun payFromBalance(view: View) {
        // A member_id of 0 or less means no member, so balance payment (way 5) is refused.
        if (mCart != null && mCart!!.member_id <= 0) {
            showMessage("非会员不能选择余额支付！")
            return
        }
        if (!checkMemberPwd(mIsPassPwd || mIsScanMember))
            return
        // With no cart this is never reached, because checkMemberPwd returns false.
        createOrder(view, isPush(), false, 5)
    }

    fun payFromScan(view: View) {
        if (mCart != null && mCart!!.total_price <= 0) {
            showMessage("支付金额不能小于0！")
            return
        }
        if (!checkMemberPwd(mIsPassPwd || mIsScanMember))
            return
        // isScan is true, so createOrder only posts ldToScan and the payway 20 is not used there.
        createOrder(view, isPush(), true, 20)
    }

    fun isPush(): Boolean {
        return if (mIsShopPush) {
            // A consumption message is sent only when the shop setting is on and the bound member
            // has is_spending_msg == 1.
            mCart != null && mCart!!.member_info != null && mCart!!.member_info.is_spending_msg == 1
        } else {
            false
        }
    }

    private fun checkMemberPwd(isPassPwd: Boolean): Boolean {
        if (mCart == null) {
            return false
        }
        // A member_id of -1 means no customer type has been chosen yet.
        if (mCart!!.member_id == -1) {
            showMessage("请选择客户类型！")
            return false
        }
        if (mCart!!.member_info != null) {
            // A member with a spending password can pay here only after a password pass or a
            // scanned member card.
            if (mCart!!.member_info.is_use_psw == 1 && !isPassPwd) {
                showMessage("该会员设置了消费密码，请选择下单支付")
                return false
            }
        }
        return true
    }

    //派发点单支付事件
    fun createOrder(view: View, isPush: Boolean, isScan: Boolean, payway: Int) {
        if (mCart == null) {
            return
        }
        if (isScan) {
            ldToScan.postValue(true)
            return
        }
        // Builds a single-entry pay array such as [{"way":5,"price":total_price}] from the cart
        // total.
        val cashOrder = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("way", payway)
        jsonObject.addProperty("price", mCart!!.total_price)
        cashOrder.add(jsonObject)
        doCreateOrder(view, isPush, cashOrder)
    }

    private fun doCreateOrder(view: View, isPush: Boolean, payArray: JsonArray) {
        showLoadingView()
        // The tapped view is disabled before the request starts and is passed on to
        // createOrderAndNotify.
        view.isEnabled = false
        viewModelScope.launch {
            createOrderAndNotify(view, payArray, isPush)
        }
    }

    private fun resetCart(baseEntity: BaseEntity<CashCartInfo>, isChangeMember: Boolean) {
        mCart = baseEntity.data
        ldRefreshCart.postValue(baseEntity.data)
        // The event carries the same cart and the member-change flag, so other screens refresh in
        // step with ldRefreshCart.
        EventBus.getDefault().post(EventTags.CashCartRefresh(mCart, isChangeMember))
    }
}
