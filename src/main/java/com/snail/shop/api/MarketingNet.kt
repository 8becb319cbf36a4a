/*
 * Builds request payloads for marketing activities, mini-program codes and posters, and sends them
 * through the MarketingApi service that getService creates from mBaseUrl. Each suspend method
 * fills a RequestUtil builder (a JSON body, a parameter map or a URL) and returns the service's
 * BaseEntity unchanged. Shop and user ids come from CustomApp at call time, so they must be set
 * before any request. Two methods, buildMarketingActivityDetailsContent and saveMarketing, turn a
 * MarketingBean.ListBean into nearly the same JSON. saveMarketing also sends a behavior id, the
 * creator, mark, point, percentage, freight, image and a version field.
 */
package com.snail.shop.api

import android.text.TextUtils
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.HomePosterBean
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.bean.MarketingDetailBean
import com.calritia.snailshop.bean.PosterBean
import com.calritia.snailshop.bean.PosterCategoryBean
import com.calritia.snailshop.bean.SpcRequsetBean
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.FinalConstant
import com.calritia.snailshop.utils.NumberUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.snail.common.utils.RequestUtil
import com.snail.net.core.BaseCoroutinesNet
import com.snail.net.entity.BaseEntity
import com.snail.shop.bean.PosterLevelEntity
import com.snail.shop.common.util.AnalysisConstant
import okhttp3.OkHttpClient

object MarketingNet : BaseCoroutinesNet() {
    /**
     * Assigned once in init and again on every reset, so every request method uses the service
     * built from the latest mBaseUrl.
     */
    private lateinit var mService: MarketingApi

    init {
        mService = getService(MarketingApi::class.java, mBaseUrl)
    }

    /**
     * The service is rebuilt after super.reset so that getService sees whatever state the base
     * reset leaves, including mBaseUrl.
     */
    override fun reset() {
        super.reset()
        mService = getService(MarketingApi::class.java, mBaseUrl)
    }

    /**
     * Gives the current service; a caller that keeps the returned reference will not see the
     * instance that a later reset creates.
     */
    fun getApi(): MarketingApi {
        return mService
    }

    /**
     * Turns an activity into one JSON body, with optional sections chosen by kind (1, 3, 6 and 8),
     * by is_all_product and by effective_type, then returns the service's string result.
     */
    suspend fun buildMarketingActivityDetailsContent(info: MarketingBean.ListBean):BaseEntity<String>{
        // CustomApp.shopId is a string and toInt throws NumberFormatException if it is not
        // numeric; getSmallProgramCode uses NumberUtils.stringToInt instead.
        val requestUtil = RequestUtil.json().add("shop_id", CustomApp.shopId.toInt());
        // activity_id is sent only when positive, so 0 or a negative id sends no id at all;
        // saveMarketing instead tests for a non-zero id.
        if (info.activity_id>0)
            requestUtil.add("activity_id", info.activity_id)
        requestUtil.add("name", info.name)
            .add("kind", info.kind)
            .add("begin_time", info.begin_time)
            .add("end_time", info.end_time)
            .add("condition_value", info.condition_value)
            .add("discount_value", info.discount_value)
            .add("amount", info.amount)
            .add("per_amount", info.per_amount)
            .add("platform", info.platform)
            .add("choice_type", info.choice_type)
            .add("is_share_discount", info.is_share_discount)
        // is_support_mini is sent only for kind 1 and is left out for every other kind.
        if (info.kind==1){
            requestUtil.add("is_support_mini", info.is_support_mini)
        }

        // Only each level's level_id is sent, as a flat array; a null or empty level list leaves
        // member_level_ids out.
        if (!ArrayUtils.nullOrEmpty(info.activity_levels)) {
            val ja = JsonArray()
            for (bean in info.activity_levels) {
                ja.add(bean.level_id)
            }
            requestUtil.add("member_level_ids", ja)
        }
        //到店礼
        if (info.kind == 3 && !ArrayUtils.nullOrEmpty(info.arrive_gift_activity_gift_products)) {
            val ja = JsonArray()
            for (gift in info.arrive_gift_activity_gift_products) {
                if (gift.product == null) continue
                val `object` = JsonObject()
                `object`.addProperty("product_id", gift.product.product_id)
                `object`.addProperty("name", gift.product.name)
                `object`.addProperty("num", gift.product.chosenNumber)
                `object`.addProperty("out_price", gift.product.out_price)
                ja.add(`object`)
            }
            requestUtil.add("products", ja)
        }
        //是否全部商品参加
        requestUtil.add("is_all_product", info.is_all_product)
        // Products or categories are attached only when is_all_product is 0; any other value sends
        // only the flag.
        if (info.is_all_product == 0) {
            // The flag ends up matching the last entry that passed either branch; entries whose
            // product or category is null leave it unchanged.
            var isByCate = false
            if (info.kind == 3) {
                // For kind 3, one array collects product ids and category ids alike, and a single
                // key is chosen for it after the loop.
                if (!ArrayUtils.nullOrEmpty(info.arrive_gift_activity_products)) {
                    val ja = JsonArray()
                    for (iap in info.arrive_gift_activity_products) {
                        if (iap.choice_type == 0 && iap.product != null) {
                            ja.add(iap.product.product_id)
                            isByCate = false
                        }
                        if (iap.choice_type == 1 && iap.category != null) {
                            // A category with a non-empty child list contributes each child's
                            // category_id in place of its own; with no children, its own id is
                            // used.
                            if (!ArrayUtils.nullOrEmpty(iap.category.list)) {
                                for (c in iap.category.list) {
                                    ja.add(c.category_id)
                                }

                            } else {
                                ja.add(iap.category.category_id)
                            }
                            isByCate = true
                        }
                    }
                    // Example: entries [product 7, category 9 with no children] give ja = [7, 9]
                    // and isByCate true, so both ids go out under category_ids.
                    requestUtil.add(if (!isByCate) "arrive_gift_product_ids" else "category_ids", ja)
                }
            } else {
                if (!ArrayUtils.nullOrEmpty(info.activity_products)) {
                    // Outside kind 3, products are sent as full objects and categories as bare
                    // ids, each in its own array.
                    val ja = JsonArray()//指定商品
                    val jac = JsonArray()//按分类
                    for (ap in info.activity_products) {
                        if (ap.choice_type == 0 && ap.product != null) {
                            val `object` = JsonObject()
                            `object`.addProperty("product_id", ap.product.product_id)
                            `object`.addProperty("name", ap.product.name)
                            `object`.addProperty("num", ap.product.chosenNumber)
                            `object`.addProperty("out_price", ap.product.out_price)
                            ja.add(`object`)
                            isByCate = false
                        }
                        if (ap.choice_type == 1 && ap.category != null) {
                            if (!ArrayUtils.nullOrEmpty(ap.category.list)) {
                                for (c in ap.category.list) {
                                    jac.add(c.category_id)
                                }

                            } else {
                                jac.add(ap.category.category_id)
                            }
                            isByCate = true
                        }
                    }
                    // Only one of the two arrays is sent. Example: [category 4, product 11] ends
                    // with isByCate false, so products holds 11 and the category id 4 is dropped.
                    if (!isByCate) {//按商品
                        requestUtil.add("products", ja)
                    }
                    if (isByCate) {//按分类
                        requestUtil.add("category_ids", jac)
                    }
                }
            }
        }
        // Buy-gift activities (kind 6) always send buy_gift_type; buy_gift_num_type is added only
        // when buy_gift_type is 1.
        if (info.kind == 6) {
            requestUtil.add("buy_gift_type", info.buy_gift_type)
            if (info.buy_gift_type == 1) {
                requestUtil.add("buy_gift_num_type", info.buy_gift_num_type)
            }
            val giftArray = JsonArray()
            // When tier_buy_gift_list is null, the loop is skipped and an empty tier_buy_gift_list
            // array is still sent.
            if (info.tier_buy_gift_list != null) {
                for (buy_gift in info.tier_buy_gift_list) {
                    val jo = JsonObject()
                    jo.addProperty("tier", buy_gift.tier)
                    jo.addProperty("sort", buy_gift.sort)
                    jo.addProperty("num", buy_gift.num)
                    // Per-tier gift products are attached only for buy_gift_type 1, each as
                    // product_id and num from chosenNumber; a null product list still adds an
                    // empty buy_gift_products array.
                    if (info.buy_gift_type == 1) {
                        val gpja = JsonArray()
                        if (buy_gift?.buy_gift_products_create != null) {
                            for (buy_gift_bg in buy_gift.buy_gift_products_create) {
                                val jogp = JsonObject()
                                jogp.addProperty("product_id", buy_gift_bg.product_id)
                                jogp.addProperty("num", buy_gift_bg.chosenNumber)
                                gpja.add(jogp)
                            }
                        }
                        jo.add("buy_gift_products", gpja)
                    }
                    giftArray.add(jo)
                }
            }

            requestUtil.add("tier_buy_gift_list", giftArray)
        }
        requestUtil.add("effective_type", info.effective_type)
        // effective_type 0 sends fixed action_time and expire_time; any other value sends only
        // effective_days.
        if (info.effective_type == 0) {//固定日期
            requestUtil.add("action_time", info.action_time)
            requestUtil.add("expire_time", info.expire_time)
        } else {//按领券时间
            requestUtil.add("effective_days", info.effective_days)
        }
        // Kind 8 sends tier_list entries of tier, discount and sort, in list order.
        if (info.kind == 8) {
            val ja = JsonArray()
            for (bean in info.tier_list) {
                val jo = JsonObject()
                jo.addProperty("tier", bean.tier)
                jo.addProperty("discount", bean.discount)
                jo.addProperty("sort", bean.sort)
                ja.add(jo)
            }
            requestUtil.add("tier_list", ja)
        }

       // The whole body is built once here, after every conditional field has been added.
       return mService.buildMarketingActivityDetailsContent(requestUtil.buildJsonBody())
    }

    /**
     * Builds the save body with the same per-kind rules as buildMarketingActivityDetailsContent,
     * plus tracking and creator fields, and returns the service's Int result.
     */
    suspend fun saveMarketing(info: MarketingBean.ListBean): BaseEntity<Int> {

        val requestUtil = RequestUtil.json()
        // The analysis uuid stored under marketing_begin goes out as behavior_id, but only when it
        // is non-empty.
        val uuid = AnalysisConstant.getUuidByKey("marketing_begin")
        if (!TextUtils.isEmpty(uuid)) {
            requestUtil.add("behavior_id", uuid)
        }
        requestUtil.add("shop_id", CustomApp.shopId.toInt())
        // Any non-zero id is sent here, negatives included, while the details builder sends only
        // positive ids.
        if (info.activity_id != 0) {
            requestUtil.add("activity_id", info.activity_id)
        }
        requestUtil.add("kind", info.kind)
        // create_user_id comes from CustomApp.userId through toInt, so a non-numeric user id
        // throws before any request is made.
        requestUtil.add("create_user_id", CustomApp.userId.toInt())
        requestUtil.add("name", info.name)
        requestUtil.add("begin_time", info.begin_time)
        requestUtil.add("end_time", info.end_time)
        requestUtil.add("mark", info.mark)
        requestUtil.add("condition_value", info.condition_value)
        requestUtil.add("discount_value", info.discount_value)
        requestUtil.add("amount", info.amount)
        requestUtil.add("per_amount", info.per_amount)
        requestUtil.add("choice_type", info.choice_type)
        if (info.kind==1){
            requestUtil.add("is_support_mini", info.is_support_mini)
        }
        //使用会员
        if (!ArrayUtils.nullOrEmpty(info.activity_levels)) {
            val ja = JsonArray()
            for (bean in info.activity_levels) {
                ja.add(bean.level_id)
            }
            requestUtil.add("member_level_ids", ja)
        }
        // Point, percentage and freight fields are sent for every kind, not only for the kinds
        // that may use them.
        requestUtil.add("platform", info.platform)
            .add("is_point", info.is_point)
            .add("point", info.point)
            .add("percentage", info.percentage)
            .add("freight_price", info.freight_price)
        // image is left out when null or empty, instead of being sent as a blank value.
        if (!TextUtils.isEmpty(info.image)) {
            requestUtil.add("image", info.image)
        }
        requestUtil.add("is_share_discount", info.is_share_discount)
        //到店礼
        if (info.kind == 3 && !ArrayUtils.nullOrEmpty(info.arrive_gift_activity_gift_products)) {
            val ja = JsonArray()
            for (gift in info.arrive_gift_activity_gift_products) {
                if (gift.product == null) continue
                val `object` = JsonObject()
                `object`.addProperty("product_id", gift.product.product_id)
                `object`.addProperty("name", gift.product.name)
                `object`.addProperty("num", gift.product.chosenNumber)
                `object`.addProperty("out_price", gift.product.out_price)
                ja.add(`object`)
            }
            requestUtil.add("products", ja)
        }
        //是否全部商品参加
        requestUtil.add("is_all_product", info.is_all_product)
        if (info.is_all_product == 0) {
            var isByCate = false
            if (info.kind == 3) {
                if (!ArrayUtils.nullOrEmpty(info.arrive_gift_activity_products)) {
                    val ja = JsonArray()
                    for (iap in info.arrive_gift_activity_products) {
                        if (iap.choice_type == 0 && iap.product != null) {
                            ja.add(iap.product.product_id)
                            isByCate = false
                        }
                        if (iap.choice_type == 1 && iap.category != null) {
                            if (!ArrayUtils.nullOrEmpty(iap.category.list)) {
                                for (c in iap.category.list) {
                                    ja.add(c.category_id)
                                }

                            } else {
                                ja.add(iap.category.category_id)
                            }
                            isByCate = true
                        }
                    }
                    requestUtil.add(if (!isByCate) "arrive_gift_product_ids" else "category_ids", ja)
                }
            } else {
                if (!ArrayUtils.nullOrEmpty(info.activity_products)) {
                    val ja = JsonArray()//指定商品
                    val jac = JsonArray()//按分类
                    for (ap in info.activity_products) {
                        if (ap.choice_type == 0 && ap.product != null) {
                            val `object` = JsonObject()
                            `object`.addProperty("product_id", ap.product.product_id)
                            `object`.addProperty("name", ap.product.name)
                            `object`.addProperty("num", ap.product.chosenNumber)
                            `object`.addProperty("out_price", ap.product.out_price)
                            ja.add(`object`)
                            isByCate = false
                        }
                        if (ap.choice_type == 1 && ap.category != null) {
                            if (!ArrayUtils.nullOrEmpty(ap.category.list)) {
                                for (c in ap.category.list) {
                                    jac.add(c.category_id)
                                }

                            } else {
                                jac.add(ap.category.category_id)
                            }
                            isByCate = true
                        }
                    }
                    if (!isByCate) {//按商品
                        requestUtil.add("products", ja)
                    }
                    if (isByCate) {//按分类
                        requestUtil.add("category_ids", jac)
                    }
                }
            }
        }
        if (info.kind == 6) {
            requestUtil.add("buy_gift_type", info.buy_gift_type)
            if (info.buy_gift_type == 1) {
                requestUtil.add("buy_gift_num_type", info.buy_gift_num_type)
            }
            val giftArray = JsonArray()
            if (info.tier_buy_gift_list != null) {
                for (buy_gift in info.tier_buy_gift_list) {
                    val jo = JsonObject()
                    jo.addProperty("tier", buy_gift.tier)
                    jo.addProperty("sort", buy_gift.sort)
                    jo.addProperty("num", buy_gift.num)
                    if (info.buy_gift_type == 1) {
                        val gpja = JsonArray()
                        if (buy_gift?.buy_gift_products_create != null) {
                            for (buy_gift_bg in buy_gift.buy_gift_products_create) {
                                val jogp = JsonObject()
                                jogp.addProperty("product_id", buy_gift_bg.product_id)
                                jogp.addProperty("num", buy_gift_bg.chosenNumber)
                                gpja.add(jogp)
                            }
                        }
                        jo.add("buy_gift_products", gpja)
                    }
                    giftArray.add(jo)
                }
            }

            requestUtil.add("tier_buy_gift_list", giftArray)
        }
        requestUtil.add("effective_type", info.effective_type)
        if (info.effective_type == 0) {//固定日期
            requestUtil.add("action_time", info.action_time)
            requestUtil.add("expire_time", info.expire_time)
        } else {//按领券时间
            requestUtil.add("effective_days", info.effective_days)
        }
        if (info.kind == 8) {
            val ja = JsonArray()
            for (bean in info.tier_list) {
                val jo = JsonObject()
                jo.addProperty("tier", bean.tier)
                jo.addProperty("discount", bean.discount)
                jo.addProperty("sort", bean.sort)
                ja.add(jo)
            }
            requestUtil.add("tier_list", ja)
        }
        // The save body always carries version 1, and getMarketingDetail sends the same value.
        requestUtil.add("version", 1)
       return mService.saveMarketing(requestUtil.buildJsonBody())
    }

    /**
     * Ends an activity by sending a JSON body that holds only the current shop id and the given
     * activity id.
     */
    suspend fun offMarketing(activity_id: Int):BaseEntity<Any>{
        val requestUtil=RequestUtil.json()
        requestUtil.add("shop_id", CustomApp.shopId.toInt())
        requestUtil.add("activity_id", activity_id)
        return mService.offMarketing(requestUtil.buildJsonBody())
    }

    /**
     * Uses a parameter map rather than a JSON body, and sends version 1 with the shop and activity
     * ids.
     */
    suspend fun getMarketingDetail(activity_id: Int):BaseEntity<MarketingDetailBean>{
        val requestUtil=RequestUtil.map()
        requestUtil.add("shop_id", CustomApp.shopId.toInt())
        requestUtil.add("activity_id", activity_id)
        requestUtil.add("version", 1)
        return mService.getMarketingDetail(requestUtil.buildMap())
    }

    /**
     * Collects the options of a mini-program code request into a parameter map; every value but
     * line_color and the id is always sent.
     */
    suspend fun getSmallProgramCode(spcRequsetBean: SpcRequsetBean):BaseEntity<String>{
        val requestUtil= RequestUtil.map()
        requestUtil.add("shop_id", NumberUtils.stringToInt(CustomApp.shopId))
        requestUtil.add("type", spcRequsetBean.type)
        requestUtil.add("width", spcRequsetBean.width)
        requestUtil.add("auto_color", spcRequsetBean.auto_color)
        requestUtil.add("is_hyaline", spcRequsetBean.is_hyaline)
        requestUtil.add("version", spcRequsetBean.version)
        // line_color is flattened into three separate keys with dotted names; when it is null, no
        // colour key is sent.
        if (spcRequsetBean.line_color != null) {
            requestUtil.add("line_color.r", spcRequsetBean.line_color.r)
            requestUtil.add("line_color.g", spcRequsetBean.line_color.g)
            requestUtil.add("line_color.b", spcRequsetBean.line_color.b)
        }

        // A need_id of 0 sends no id, and so does a type outside the listed ones. Types 1 and 20
        // share product_id, while 3 to 5 and 21 to 25 share marketing_activity_id.
        if (spcRequsetBean.need_id != 0) {
            when (spcRequsetBean.type) {
                1 -> requestUtil.add("product_id", spcRequsetBean.need_id)
                2 -> requestUtil.add("banner_id", spcRequsetBean.need_id)
                3 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                4 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                5 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                6 -> requestUtil.add("pin_id", spcRequsetBean.need_id)
                20 -> requestUtil.add("product_id", spcRequsetBean.need_id)
                21 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                22 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                23 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                24 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
                25 -> requestUtil.add("marketing_activity_id", spcRequsetBean.need_id)
            }
        }

       return mService.getSmallProgramCode(requestUtil.buildMap())
    }

    /**
     * Sends an empty parameter map, so the result depends only on the service call itself.
     */
    suspend fun getHomePoster(): BaseEntity<HomePosterBean>{
        val requestUtil=RequestUtil.map()
        return mService.getHomePoster(requestUtil.buildMap())
    }

    /**
     * 获取经典、固定模板
     * @param isfixed 是否固定模板
     */
    suspend fun getPosterDaily(isfixed:Boolean=false): BaseEntity<PosterBean.ListBean>{
        val requestUtil=RequestUtil.map()
        // The boolean goes out as switch=1 for fixed templates and switch=0 for classic ones,
        // which is the default.
        requestUtil.add("switch", if(isfixed) 1 else 0)
        return mService.getPosterDaily(requestUtil.buildMap())
    }

    /**
     * 获取海报段位
     * @param kind int?
     */
    suspend fun getPosterLevel(kind:Int?=null): BaseEntity<MutableList<PosterLevelEntity>>{
        val requestUtil=RequestUtil.map()
        // With a null kind the parameter is left out entirely, not sent as an empty value.
        if(kind!=null)
        requestUtil.add("kind",kind)
        return mService.getPosterLevel(requestUtil.buildMap())
    }

    /**
     * 获取模板一级分类
     */
    suspend fun getPosterCategory(): BaseEntity<MutableList<PosterCategoryBean>>{
        val requestUtil=RequestUtil.map()
        return mService.getPosterCategory(requestUtil.buildMap())
    }

    /**
     * 获取动态模板
     * @return BaseEntity<PosterBean>
     */
    suspend fun getPosterList(kind_id: Int?=null,levels:MutableList<Int>?=null,kw:String?=null,page:Int,limit:Int=15): BaseEntity<PosterBean>{
        // Unlike the map-based calls, this one builds a complete URL from FinalConstant.url.url
        // plus v2/poster/list, and the service receives that URL.
        val requestUtil=RequestUtil.url(FinalConstant.url.url + "v2/poster/list")
        // page is required and limit defaults to 15; kind_id, levels and kw are added only when
        // non-null, and how the levels list is encoded is left to RequestUtil.
        requestUtil.add("page",page)
        requestUtil.add("limit",limit)
        if(kind_id!=null)
            requestUtil.add("kind_id",kind_id)
        if(levels!=null)
            requestUtil.add("levels",levels)
        if(kw!=null)
            requestUtil.add("kw",kw)
        return mService.getPosterList(requestUtil.buildUrl())
    }

    /**
     * The override is empty, so this object adds nothing to the OkHttpClient builder it is given.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {

    }
}
