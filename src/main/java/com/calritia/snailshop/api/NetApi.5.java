package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.bean.BrandContactListBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.BrandProductBean;
import com.calritia.snailshop.bean.BrandTabBean;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.dataBean.WxUserEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds request URLs, query strings and JSON bodies, then hands each one to the matching
 * ApiService call and returns that call's Observable unchanged.
 */
public class NetApi {

    private final ApiService service;

    /**
     * Builds a full URL by hand. Optional filters are left out instead of being sent empty. Every
     * parameter, including the last one, is followed by "&".
     */
    public Observable<BaseEntity<List<CustomerOrderMsg>>> searchOrder(String shopId, ArrayList<Integer> payways,
                                                                      String payway, String kw,
                                                                      String startTime, String endTime,
                                                                      String memberId,
                                                                      int activityId) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/order/search?");
        // Only payway is checked for both null and "". For startTime, endTime and memberId only
        // null is checked, so an empty string there still sends "startTime=&".
        if (payway != null && !payway.equals("")) {
            url_builder.append("payWay");
            url_builder.append("=");
            url_builder.append(payway);
            url_builder.append("&");
        }
        // shopId is always sent, so the query is never empty after "?".
        url_builder.append("shopId");
        url_builder.append("=");
        url_builder.append(shopId);
        url_builder.append("&");
        if (startTime != null) {
            url_builder.append("startTime");
            url_builder.append("=");
            url_builder.append(startTime);
            url_builder.append("&");
        }
        if (endTime != null) {
            url_builder.append("endTime");
            url_builder.append("=");
            url_builder.append(endTime);
            url_builder.append("&");
        }
        if (memberId != null) {
            url_builder.append("memberId");
            url_builder.append("=");
            url_builder.append(memberId);
            url_builder.append("&");
        }
        // Unlike the time and member filters, an empty keyword is left out as well as a null one.
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("keywords");
            url_builder.append("=");
            url_builder.append(kw);
            url_builder.append("&");
        }
        // An activityId of 0 leaves the activity filter out.
        if (activityId != 0) {
            url_builder.append("activity_id");
            url_builder.append("=");
            url_builder.append(activityId);
            url_builder.append("&");
        }
        // The payWays[] parameters are collected in a separate builder first, because a 0 anywhere
        // in the list discards all of them. For example, [1, 2] adds "payWays[]=1&payWays[]=2&",
        // while [1, 0] adds nothing.
        if (payways != null && !payways.isEmpty()) {
            // 列表中含有0时不传payWays
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            for (int i = 0; i < payways.size(); i++) {
                stringBuilder.append("payWays[]");
                stringBuilder.append("=");
                stringBuilder.append(payways.get(i));
                stringBuilder.append("&");
                if (payways.get(i) == 0) {
                    flag = true;
                }
            }
            if (!flag) {
                url_builder.append(stringBuilder.toString());
            }
        }
        return service.searchOrder(url_builder.toString());
    }


    /**
     * Sends shop_id, phone and code together in a single JSON body.
     */
    public Observable<BaseEntity> updateUserPhone(int shopId, String phone, String code) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "phone", phone);
        JsUtils.putObject(object, "code", code);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateUserPhone(body);
    }

    /**
     * 修改素材收藏状态
     *
     * @param fodderIds 素材id列表，为空时不传
     * @param shopId    店铺ID
     * @param flag      操作类型
     */
    public Observable<BaseEntity> setCofCollection(int shopId, int flag, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "flag", flag);
        // A null or empty list leaves the fodder_ids key out entirely, so the body holds only
        // shop_id and flag.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setCofCollection(body);
    }

    /**
     * 删除我的创作素材
     */
    public Observable<BaseEntity> delOwnMaterial(int shopId, List<Integer> fodderIds) {

        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        // A null or empty list leaves fodder_ids out, so the body holds only shop_id.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delOwnMaterial(body);
    }

    /**
     * @param type   :1图片 2视频
     * @param sortId :分组id
     */
    public Observable<BaseEntity> uploadMaterial(int shopId, String content, int sortId, int type, List<String> pictures, List<String> url_list, String cover) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "sort_id", sortId);
        JsUtils.putObject(object, "type", type);
        // Type 1 sends only "pictures" and type 2 sends only "url_list". Any other type sends
        // neither list.
        if (type == 1) {
            if (pictures != null && pictures.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < pictures.size(); i++) {
                    array.put(pictures.get(i));
                }
                JsUtils.putArray(object, "pictures", array);
            }
        }

        if (type == 2) {
            // Each url_list entry is an object carrying its own url and the same shared cover
            // value.
            if (url_list != null && url_list.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < url_list.size(); i++) {
                    JSONObject urlObj = new JSONObject();
                    if (type == 2) {
                        JsUtils.putObject(urlObj, "cover", cover);
                    }
                    JsUtils.putObject(urlObj, "url", url_list.get(i));
                    array.put(urlObj);
                }
                JsUtils.putArray(object, "url_list", array);
            }
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.uploadMaterial(body);
    }

    /**
     * 收藏库
     *
     * @param sortId 分组id
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   当前页
     */
    public Observable<BaseEntity<CofMaterialBean>> getCofCollectionList(int sortId, int shopId, int by, int page) {

        // shop_id is appended first so that every later parameter can start with "&". sort_id and
        // by are left out when 0, but page is always sent.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/fodder/col/list?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        if (sortId != 0) {
            url_builder.append("&sort_id=");
            url_builder.append(sortId);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }

        url_builder.append("&page=").append(page);

        return service.getCofCollectionList(url_builder.toString());
    }


    /**
     * 我的创作
     *
     * @param shopId 店铺ID
     * @param status 审核状态，0全部
     * @param by     排序方式，0全部
     * @param page   分页id；
     */
    public Observable<BaseEntity<CofMaterialBean>> getOwnMaterial(int shopId, int status, int by, int page) {

        // status and by are left out when 0, and page is always sent, even when it is 0.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/fodder/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        if (status != 0) {
            url_builder.append("&status=");
            url_builder.append(status);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        url_builder.append("&page=").append(page);
        return service.getOwnMaterial(url_builder.toString());
    }

    /**
     * APP-获取品牌列表
     *
     * @param cateId 品牌分类ID，0全部
     * @param kw     搜索关键字
     * @param page   当前第几页
     * @param limit  每一页数量
     */
    public Observable<BaseEntity<BrandBean>> getBrandList(int cateId, String kw, int page, int limit) {
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/list?");
        // page is the only parameter written without a leading "&". A negative page leaves it out,
        // and the next parameter then starts right after "?", as in "?&limit=10".
        if (page >= 0) {
            url_builder.append("page=");
            url_builder.append(page);
        }
        // limit, category_id and kw are left out when 0 or empty.
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        if (cateId != 0) {
            url_builder.append("&category_id=");
            url_builder.append(cateId);
        }
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("&kw=");
            url_builder.append(kw);
        }
        return service.getBrandList(url_builder.toString());
    }


    /**
     * Sends only category_id, with no page, limit or keyword.
     */
    public Observable<BaseEntity<BrandBean>> getBrandList(int cateId) {
        return service.getBrandList(FinalConstant.url.url + "v2/merchant/brand/list?" + "category_id=" + cateId);
    }


    public Observable<BaseEntity<List<BrandCategoryBean>>> getBrandCategory() {
        return service.getBrandCategory();
    }

    public Observable<BaseEntity<List<BrandTabBean>>> getBrandMaterialCategory(int id) {
        return service.getBrandMaterialCategory(id);
    }


    /**
     * 获取品牌收藏列表
     *
     * @param page 分页id；
     */
    public Observable<BaseEntity<BrandBean>> getColBrand(int page) {
        // shop_id comes from CustomApp.shopId passed through NumberUtils.stringToInt, not from a
        // parameter.
        return service.getColBrand(
                FinalConstant.url.url + "v2/merchant/brand/collection/my?" +
                        "shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                        "&page=" + page);
    }


    /**
     * 品牌素材列表（可用）
     *
     * @param brand_id    品牌ID
     * @param category_id 类目id
     * @param by          排序方式，0全部
     * @param limit       每一页条数
     * @param page        分页id
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandMaterialList(int brand_id, int category_id,
                                                                          int product_id, int cid, int by,
                                                                          String kw, int page, int limit) {
        // shop_id is CustomApp.shopId appended as the raw string.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/list?");
        url_builder.append("shop_id=");
        url_builder.append(CustomApp.shopId);
        // brand_id is sent whenever it is 0 or greater, so 0 still goes out as "brand_id=0". Only
        // a negative value leaves it out. The other numeric filters are left out at 0.
        if (brand_id >= 0) {
            url_builder.append("&brand_id=");
            url_builder.append(brand_id);
        }
        if (category_id != 0) {
            url_builder.append("&category_id=");
            url_builder.append(category_id);
        }
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        if (product_id != 0) {
            url_builder.append("&product_id=");
            url_builder.append(product_id);
        }
        if (cid != 0) {
            url_builder.append("&cid=");
            url_builder.append(cid);
        }
        if (!TextUtils.isEmpty(kw)) {
            url_builder.append("&kw=");
            url_builder.append(kw);
        }
        // page is always sent last, whatever its value.
        url_builder.append("&page=").append(page);
        return service.getBrandMaterialList(url_builder.toString());
    }


    /**
     * 品牌素材收藏库
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandCollection(int shopId, int by, int page, int limit) {
        // by and limit are left out when 0, and page is always sent.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/col/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandCollection(url_builder.toString());
    }

    /**
     * 品牌素材已删除
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandDelete(int shopId, int by, int page, int limit) {
        // Same parameter rules as getBrandCollection, sent to the deleted-material path.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/my/del?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);
        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandDelete(url_builder.toString());
    }

    /**
     * 品牌素材未发布
     *
     * @param shopId 店铺ID
     * @param by     排序方式，0全部
     * @param status 审核状态，0全部
     * @param page   分页id
     * @param limit  每一页条数
     */
    public Observable<BaseEntity<BrandMaterialBean>> getBrandOwn(int shopId, int by,
                                                                 int status, int page, int limit) {
        // status, by and limit are each left out when 0, and page is always sent.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/fodder/my?");
        url_builder.append("shop_id=");
        url_builder.append(shopId);

        if (status != 0) {
            url_builder.append("&status=");
            url_builder.append(status);
        }

        if (by != 0) {
            url_builder.append("&by=");
            url_builder.append(by);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        url_builder.append("&page=").append(page);

        return service.getBrandOwn(url_builder.toString());
    }




    /**
     * 修改品牌库收藏状态
     *
     * @param shopId    店铺ID
     * @param flag      操作类型
     * @param fodderIds 素材id列表，为空时不传
     */
    public Observable<BaseEntity> setBrandCollection(int shopId, int flag, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "flag", flag);
        // A null or empty list leaves fodder_ids out, so only shop_id and flag are sent.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.setBrandCollection(body);
    }


    /**
     * 删除品牌库素材
     */
    public Observable<BaseEntity> delBrandMaterial(int shopId, List<Integer> fodderIds) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        // A null or empty list leaves fodder_ids out of the body.
        if (fodderIds != null && fodderIds.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fodderIds.size(); i++) {
                array.put(fodderIds.get(i));
            }
            JsUtils.putArray(object, "fodder_ids", array);
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delBrandMaterial(body);
    }


    /**
     * 上传品牌素材
     *
     * @param type 1图片 2视频
     */

    public Observable<BaseEntity> uploadBrandMaterial(int shopId, int brandId, int brandCateId,
                                                      String content, int type,
                                                      List<String> url_lists, String cover) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "brand_id", brandId);
        JsUtils.putObject(object, "category_id", brandCateId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "type", type);


        // The list goes under the key "url", not "url_list" as in uploadMaterial. Each entry is an
        // object with url, plus cover only when type is 2. Every entry gets the same cover.
        if (url_lists != null && url_lists.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < url_lists.size(); i++) {
                JSONObject url = new JSONObject();

                if (type == 2) {
                    JsUtils.putObject(url, "cover", cover);
                }
                JsUtils.putObject(url, "url", url_lists.get(i));
                array.put(url);
            }
            JsUtils.putArray(object, "url", array);
        }


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());

        return service.uploadBrandMaterial(body);
    }

    /**
     * 发布品牌素材
     */
    public Observable<BaseEntity> publishBrandMaterail(int brandId, int cateId, String content,
                                                       int fodderId, Integer priority, int productId,
                                                       int shopId,
                                                       int type, List<String> url_lists,
                                                       int userId,
                                                       String pic_url) {
        // The brand category goes under "cid" here, while uploadBrandMaterial sends it as
        // "category_id". fodderId is sent as "id".
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "brand_id", brandId);
        JsUtils.putObject(object, "cid", cateId);
        JsUtils.putObject(object, "content", content);
        JsUtils.putObject(object, "id", fodderId);
        JsUtils.putObject(object, "priority", priority);
        JsUtils.putObject(object, "product_id", productId);
        JsUtils.putObject(object, "shop_id", shopId);
        JsUtils.putObject(object, "type", type);
        // Entries follow the same layout as uploadBrandMaterial: url, plus the shared pic_url as
        // cover when type is 2.
        if (url_lists != null && url_lists.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < url_lists.size(); i++) {
                JSONObject url = new JSONObject();

                if (type == 2) {
                    JsUtils.putObject(url, "cover", pic_url);
                }
                JsUtils.putObject(url, "url", url_lists.get(i));
                array.put(url);
            }
            JsUtils.putArray(object, "url", array);
        }
        JsUtils.putObject(object, "user_id", userId);


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        // This goes through the same service call as uploadBrandMaterial. The two differ only in
        // the fields of the body.
        return service.uploadBrandMaterial(body);
    }


    /**
     * 更新品牌素材的查看分享状态
     */
    public Observable<BaseEntity> updateBrandShare(int fodderId) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "fodder_id", fodderId);

        // shop_id is added only when CustomApp.shopId is non-empty. Otherwise the body carries
        // just fodder_id.
        if (!TextUtils.isEmpty(CustomApp.shopId)) {
            JsUtils.putObject(object, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
        }

        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateBrandShare(body);
    }


    /**
     * 通过品牌ID获取产品列表
     *
     * @param id    品牌ID
     * @param cid   品牌分类ID
     * @param page  当前页
     * @param limit 每页条数
     */
    public Observable<BaseEntity<BrandProductBean>> getBrandProductList(int id, int cid, int page, int limit) {
        // shop_id is read from CustomApp.shopId through NumberUtils.saveInt.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/product/list?");
        url_builder.append("shop_id=");
        url_builder.append(NumberUtils.saveInt(CustomApp.shopId));
        url_builder.append("&id=");
        url_builder.append(id);
        if (cid != 0) {
            url_builder.append("&cid=");
            url_builder.append(cid);
        }
        if (limit != 0) {
            url_builder.append("&limit=");
            url_builder.append(limit);
        }
        // Unlike the other list calls, page is left out when it is 0.
        if (page != 0) {
            url_builder.append("&page=");
            url_builder.append(page);
        }
        // version=1 is always appended last.
        url_builder.append("&version=").append(1);

        return service.getBrandProductList(url_builder.toString());
    }


    /**
     * 获取品牌产品详情
     */
    public Observable<BaseEntity<BrandProductBean.ListBean>> getBrandProductDetail(int product_id) {
        return service.getBrandProductDetail(product_id);
    }


    /**
     * 获取品牌详情
     */
    public Observable<BaseEntity> getBrandInfo(int brandId) {
        return service.getBrandInfo(brandId);
    }


    /**
     * 品牌产品数量
     */
    public Observable<BaseEntity<Integer>> getBrandProductNum(int brand_id) {
        return service.getBrandProductNum(brand_id);
    }


    public Observable<BaseEntity<BrandContactListBean>> getBrandAgents(int brand_id,
                                                                       String key,
                                                                       int page) {
        // shop_id comes from CustomApp.shopId, brand_id is always sent, and kw is left out when
        // null or empty.
        StringBuilder url_builder = new StringBuilder();
        url_builder.append(FinalConstant.url.url);
        url_builder.append("v2/merchant/brand/agent/list?");
        url_builder.append("shop_id=");
        url_builder.append(NumberUtils.saveInt(CustomApp.shopId));
        url_builder.append("&brand_id=");
        url_builder.append(brand_id);
        if (!TextUtils.isEmpty(key)) {
            url_builder.append("&kw=");
            url_builder.append(key);
        }
        url_builder.append("&page=").append(page);
        return service.getBrandAgents(url_builder.toString());
    }


    /**
     * 获取七牛图片token
     */

    public Observable<BaseEntity> getQiNiuToken() {
        return service.getQiNiuToken();
    }


    /**
     * 增加评论
     *
     * @param fodderId    素材Id
     * @param userShopId  留言的店铺Id
     * @param reply_id    回复id 回复别人评论的id
     * @param reply_sp_id 回复店铺id
     * @param store_id    回复门店id
     */
    public Observable<BaseEntity<CofCommentBean.ListBean>> addCofComment(int fodderId, int userShopId,
                                                                         int reply_id, int reply_sp_id,
                                                                         int store_id, String content) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "fodder_id", fodderId);
        JsUtils.putObject(object, "user_shop_id", userShopId);
        // reply_id, reply_shop_id and reply_store_id are each left out when 0. A comment with all
        // three at 0 is sent without any reply target.
        if (reply_id != 0) {
            JsUtils.putObject(object, "reply_id", reply_id);
        }
        if (reply_sp_id != 0) {
            JsUtils.putObject(object, "reply_shop_id", reply_sp_id);
        }
        if (store_id != 0) {
            JsUtils.putObject(object, "reply_store_id", store_id);
        }
        // A null or empty content leaves the key out instead of sending "".
        if (!TextUtils.isEmpty(content)) {
            JsUtils.putObject(object, "content", content);
        }
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());

        return service.addCofComment(body);
    }

    /**
     * 删除评论
     *
     * @param id 评论ID
     */
    public Observable<BaseEntity> delCofComment(int id) {
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "id", id);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.delCofComment(body);
    }

    /**
     * 获取评论
     *
     * @param fodder_id 素材ID
     */
    public Observable<BaseEntity<CofCommentBean>> getCofComment(int fodder_id, int page, int limit) {
        return service.getCofComment(fodder_id, page, limit);
    }


    /**
     * 修改个人信息
     */
    public Observable<BaseEntity> updateUser(String head_url_img_url, String truename, String nickname, int sex) {
        JSONObject object = new JSONObject();
        // Empty or null strings are left out, so this call cannot set a field to an empty value.
        // sex is always sent, even when it is 0.
        if (!TextUtils.isEmpty(head_url_img_url))
            JsUtils.putObject(object, "head_url_img_url", head_url_img_url);
        if (!TextUtils.isEmpty(truename))
            JsUtils.putObject(object, "truename", truename);
        if (!TextUtils.isEmpty(nickname))
            JsUtils.putObject(object, "nickname", nickname);
        JsUtils.putObject(object, "sex", sex);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.updateUser(body);
    }

    /**
     * 绑定微信，空字段不传
     */
    public Observable<BaseEntity> bindWeiXin(String app_id, String open_id, String unionId, String head_img_url, String nickname,
                                             String province, String country, String city, int sex) {
        JSONObject object = new JSONObject();
        // Each string field is left out when null or empty. Note that unionId is sent under the
        // lower-case key "unionid".
        if (!TextUtils.isEmpty(app_id)) {
            JsUtils.putObject(object, "app_id", app_id);
        }
        if (!TextUtils.isEmpty(open_id)) {
            JsUtils.putObject(object, "open_id", open_id);
        }
        if (!TextUtils.isEmpty(unionId)) {
            JsUtils.putObject(object, "unionid", unionId);
        }
        if (!TextUtils.isEmpty(head_img_url)) {
            JsUtils.putObject(object, "head_img_url", head_img_url);
        }
        if (!TextUtils.isEmpty(nickname)) {
            JsUtils.putObject(object, "nickname", nickname);
        }
        if (!TextUtils.isEmpty(province)) {
            JsUtils.putObject(object, "province", province);
        }
        if (!TextUtils.isEmpty(country)) {
            JsUtils.putObject(object, "country", country);
        }
        if (!TextUtils.isEmpty(city)) {
            JsUtils.putObject(object, "city", city);
        }

        // sex is always sent, even when all other fields are left out.
        JsUtils.putObject(object, "sex", sex);


        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.bindWeiXin(body);
    }

    public Observable<BaseEntity> unbindWeiXin() {
        // The body is an empty JSON object, "{}".
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.unbindWeiXin(body);
    }


    /**
     * 获取微信卡包绑定状态
     */
    public Observable<BaseEntity> getWxCardBindState() {
        // No parameters are added, so an empty map is passed.
        RequestUtil map = RequestUtil.map();
        return service.getWxCardBindState(map.buildMap());
    }

    /**
     * 绑定微信卡包
     */
    public Observable<BaseEntity> bindWxCard(String code) {
        // The code argument is sent under the key "mp_id".
        RequestUtil json = RequestUtil.json();
        json.add("mp_id", code);
        return service.bindWxCard(json.buildJsonBody());
    }

    /**
     * 解除绑定微信卡包
     */
    public Observable<BaseEntity> unbindWxCard() {
        // Sends a JSON body with no fields.
        RequestUtil json = RequestUtil.json();
        return service.unbindWxCard(json.buildJsonBody());
    }

    /**
     * 微信登录
     */
    public Observable<BaseEntity<LoginInfoBean>> loginByWeiXin(String code) {
        // The code is sent as the only field of a JSON body.
        JSONObject object = new JSONObject();
        JsUtils.putObject(object, "code", code);
        RequestBody body = RequestBody.create(FinalConstant.JSON, object.toString());
        return service.loginByWeiXin(body);
    }

    /**
     * 获取微信用户信息
     */
    public Observable<BaseEntity<WxUserEntity>> getWxUserInfo(String code) {
        // The code goes into the parameter map, not into a JSON body.
        RequestUtil map = RequestUtil.map();
        map.add("code", code);

        return service.getWxUserInfo(map.buildMap());
    }

}
