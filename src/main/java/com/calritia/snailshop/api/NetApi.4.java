package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.FosterCarePrintSettingBean;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.calritia.snailshop.bean.MemberRankBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.OnceCardLogBean;
import com.calritia.snailshop.bean.OnceCardNumBean;
import com.calritia.snailshop.bean.OnceCardRBean;
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductRankBean;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.bean.StockNumBean;
import com.calritia.snailshop.bean.VipPointRecordBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.RequestUtil;
import com.snail.shop.bean.CombinationListEntity;
import com.snail.shop.bean.TaskProductEntity;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps ApiService. Each method builds a JSON body, a parameter map or a full URL and returns the
 * service's Observable without subscribing to it.
 */
public class NetApi {
	private final ApiService service;

	public Observable<BaseEntity> setPointScale(int shopId, int isOpen, double scale) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shop_id", shopId);
        JsUtils.putObject(jsonObject, "is_open", isOpen);
        JsUtils.putObject(jsonObject, "scale", scale);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setPointScale(body);
	}

    /**
     * Passes straight through to the service. page is sent as given.
     */
    public Observable<BaseEntity<VipPointRecordBean>> integralLog(int shopId, int userId, int page) {
		return service.integralLog(shopId, userId, page);
	}

	public Observable<BaseBean> disposeTask(int taskId, int status, String reason) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		JsUtils.putObject(jsonObject, "task_id", taskId);
		JsUtils.putObject(jsonObject, "type", status);
		// reason is sent only when non-empty, so an empty string and null both omit the key.
		if (!TextUtils.isEmpty(reason))
			JsUtils.putObject(jsonObject, "reason", reason);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.disposeTask(body);
	}

	/**
	 * This posts to the same endpoint as disposeTask. Here type is fixed at 0 and version 1 is
	 * added, which disposeTask never sends.
	 */
	public Observable<BaseBean> refuseTaskWitEdit(GlobalTaskBean addTaskBean) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		JsUtils.putObject(jsonObject, "task_id", addTaskBean.getTask_id());
        // Only the first user's id is sent. If there are no users, user_id is left out.
        if (addTaskBean.getUsers() != null && addTaskBean.getUsers().size() > 0)
            JsUtils.putObject(jsonObject, "user_id", addTaskBean.getUsers().get(0).getUser_id());
        JsUtils.putObject(jsonObject, "begin_day", addTaskBean.getDay() + "");
		JsUtils.putObject(jsonObject, "begin_hour", addTaskBean.getFrom_clock());
		JsUtils.putObject(jsonObject, "begin_long_time", addTaskBean.getTime_long());
		JsUtils.putObject(jsonObject, "type", 0);
		if (!TextUtils.isEmpty(addTaskBean.getMark()))
			JsUtils.putObject(jsonObject, "mark", addTaskBean.getMark());
		JSONArray array = new JSONArray();
        if (addTaskBean.getTask_products() != null) {
            for (GlobalTaskBean.TaskProduct taskProduct : addTaskBean.getTask_products()) {
                // Task products without a product are skipped rather than sent with an empty id.
                if (taskProduct.getProduct() == null)
                    continue;
                JSONObject jsonObjectPro = new JSONObject();
                JsUtils.putObject(jsonObjectPro, "product_id", taskProduct.getProduct().getProduct_id());
                JsUtils.putObject(jsonObjectPro, "num", taskProduct.getProduct().getChosenNumber());
                array.put(jsonObjectPro);
            }
        }
        if (ArrayUtil.isNotNullAndEmpty(addTaskBean.getTask_projects())) {
            JSONArray jsonArray = new JSONArray();
            for (TaskProjectEntity taskProjectEntity : addTaskBean.getTask_projects()) {
                JSONObject jsonObject1 = new JSONObject();
                JsUtils.putObject(jsonObject1, "task_product_id", taskProjectEntity.getTask_project_id());

                // The null check comes first because unboxing a null type in the == 1 comparison
                // would throw. A combination card always sends num 1 with its grouped products.
                // Any other type, including null, sends the entity's own num.
                if (taskProjectEntity.getServer_product_type() != null && taskProjectEntity.getServer_product_type() == 1) {
                    JsUtils.putObject(jsonObject1, "num", 1);
                    //组合卡项
                    if (ArrayUtil.isNotNullAndEmpty(taskProjectEntity.getCombination_list())) {
                        JSONArray combinationListArray = new JSONArray();
                        for (CombinationListEntity listEntity : taskProjectEntity.getCombination_list()) {
                            JSONObject listObject = new JSONObject();
                            JsUtils.putObject(listObject, "group_id", listEntity.getGroup_id());
                            if (ArrayUtil.isNotNullAndEmpty(listEntity.getProducts())) {
                                JSONArray productsArray = new JSONArray();
                                for (TaskProductEntity entity : listEntity.getProducts()) {
                                    JSONObject entityObject = new JSONObject();
                                    JsUtils.putObject(entityObject, "product_id", entity.getProduct_id());
                                    JsUtils.putObject(entityObject, "num", entity.getNum());
                                    productsArray.put(entityObject);
                                }
                                JsUtils.putObject(listObject, "products", productsArray);
                            }
                            combinationListArray.put(listObject);
                        }
                        JsUtils.putObject(jsonObject1, "combination_list", combinationListArray);
                    }
                } else {
                    JsUtils.putObject(jsonObject1, "num", taskProjectEntity.getNum());
                }
                jsonArray.put(jsonObject1);
            }
            JsUtils.putObject(jsonObject, "task_projects", jsonArray);
        }
		// task_product is always sent, as an empty array if nothing qualified. task_projects is
		// sent only when the list is non-empty.
		JsUtils.putArray(jsonObject, "task_product", array);
		// As in disposeTask, an empty reason is not sent.
		if (!TextUtils.isEmpty(addTaskBean.getReason()))
			JsUtils.putObject(jsonObject, "reason", addTaskBean.getReason());
		JsUtils.putObject(jsonObject, "version", 1);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.disposeTask(body);
	}

	public Observable<BaseBean> checkMemberPsw(int aesId,String psw ){
		return service.checkMemberPsw(aesId,psw );
	}

	public Observable<BaseEntity<FosterCarePrintSettingBean>> getFosterCarePrintSetting(int taskId ){
		RequestUtil baseRequest= RequestUtil.map();
		baseRequest.add("shop_id", UserHelper.INSTANCE.getShopId());
		// task_id is sent only for a positive taskId. 0 or less asks without a task.
		if (taskId>0)
		baseRequest.add("task_id",taskId);
		return service.getFosterCarePrintSetting(baseRequest.buildMap());
	}

	public Observable<BaseEntity> setFosterCareProtocol( int shopId,String content){
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "content", content);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCareProtocol(body);
	}

	public Observable<BaseEntity> setFosterCarePrintSetting( int shopId,String key,int value){
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", value);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCarePrintSetting(body);
	}


	public Observable<BaseEntity> setFosterCarePrintNum( int shopId,String key,int value){
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shop_id", shopId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", value);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.setFosterCarePrintNum(body);
	}

	public Observable<BaseEntity> updateLibraryShareCount(int fodder_id) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "id", fodder_id);
		// shop_id is left out when no shop id is set, so only id is posted.
		if (!TextUtils.isEmpty(CustomApp.shopId))
			JsUtils.putObject(jsonObject, "shop_id", NumberUtil.convertToInt(CustomApp.shopId));
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateLibraryShareCount(body);
	}

	public Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassification() {
		return service.getLibraryClassification();
	}

	public Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassificationForUser() {
		return service.getLibraryClassification(1, NumberUtil.convertToInt(CustomApp.shopId));
	}


	/**
	 * Query values of 0 or empty are left out of the URL. shop_id is always first, so every later
	 * parameter starts with "&".
	 */
	public Observable<BaseEntity<CofMaterialBean>> getMaterialList(int sort, int seq, long timestamp, String kw, int page, int size, Map<String, String> whereParams) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/fodders/list").append("?shop_id=")
				.append(NumberUtil.convertToInt(CustomApp.shopId));
		if (seq != 0)
			urlString.append("&seq=").append(seq);
		if (sort != 0)
			urlString.append("&sort_id=").append(sort);
		if (timestamp != 0)
			urlString.append("&st=").append(timestamp);
		if (!TextUtils.isEmpty(kw))
			urlString.append("&kw=").append(kw);
		// Extra filters are appended in the map's own iteration order, with keys and values
		// written as given.
		if (whereParams != null) {
			Set<String> keySet = whereParams.keySet();
			for (String str:keySet) {
				String s = whereParams.get(str);
				urlString.append("&").append(str).append("=").append(s);
			}
		}
		if (size != 0)
			urlString.append("&limit=").append(size);
		if (page != 0)
			urlString.append("&page=").append(page);
		return service.getMaterialList(urlString.toString());
	}


	public Observable<BaseEntity> updateMemberStatus(int memberId, String key, int status) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "member_id", memberId);
		JsUtils.putObject(jsonObject, "key", key);
		JsUtils.putObject(jsonObject, "value", status);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateMemberStatus(body);
	}

	/**
	 * Zero or empty filters are left out. Only shopId is always sent.
	 */
	public Observable<BaseEntity<StockNumBean>> getProductStockSum(int shopId, int product_id, int type, String keywords, long startTime, long endTime, int supplier_id, int is_out, int page, List<Integer> types) {
		RequestUtil baseRequest = RequestUtil.url("v2/product/stocks/sum");
		baseRequest.add("shopId", shopId);
		if (product_id != 0)
			baseRequest.add("productId", product_id);
		// A non-empty types list takes precedence, and the single type is then dropped. A negative
		// type with no list sends no type filter. getProductStockLog follows the same rules, so
		// keep the two in step.
		if (ArrayUtil.isNotNullAndEmpty(types)) {
			baseRequest.add("types", types);
		} else if (type >= 0)
			baseRequest.add("type", type);
		if (!TextUtils.isEmpty(keywords))
			baseRequest.add("keywords", keywords);
		if (startTime != 0)
			baseRequest.add("startTime", startTime);
		if (endTime != 0)
			baseRequest.add("endTime", endTime);
        if (supplier_id > 0)
            baseRequest.add("supplier_id", supplier_id);
        // 0 is a real is_out value and is sent. Only a negative value leaves the filter out.
        // supplier_id, by contrast, needs to be above 0.
        if (is_out >= 0)
            baseRequest.add("is_out", is_out);
		if (page != 0)
			baseRequest.add("page", page);
		return service.getProductStockSum(baseRequest.buildUrl());
	}

	public Observable<BaseEntity<StockLogBean>> getProductStockLog(int shopId, int product_id, int type, String keywords, long startTime, long endTime, int supplier_id, int is_out, int page, List<Integer> types) {
		RequestUtil baseRequest = RequestUtil.url("v2/product/stocks/log");
		baseRequest.add("shopId", shopId);
		if (product_id != 0)
			baseRequest.add("productId", product_id);
		if (ArrayUtil.isNotNullAndEmpty(types)) {
			baseRequest.add("types", types);
		} else if (type >= 0)
			baseRequest.add("type", type);
		if (!TextUtils.isEmpty(keywords))
			baseRequest.add("keywords", keywords);
		if (startTime != 0)
			baseRequest.add("startTime", startTime);
		if (endTime != 0)
			baseRequest.add("endTime", endTime);
        if (supplier_id > 0)
            baseRequest.add("supplier_id", supplier_id);
        if (is_out >= 0)
            baseRequest.add("is_out", is_out);
		if (page != 0)
			baseRequest.add("page", page);
		return service.getProductStockLog(baseRequest.buildUrl());
	}


	public Observable<BaseEntity> updateStock(int shopId, int productId, int number, double in_price,
											  long production_time, long exp_time, int shelf_life, String mark, double out_of_price, String supplier, int supplierId) {
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "shopId", shopId);
        JsUtils.putObject(jsonObject, "productId", productId);
        JsUtils.putObject(jsonObject, "number", number);
        JsUtils.putObject(jsonObject, "mark", mark);
        JsUtils.putObject(jsonObject, "out_of_price", out_of_price);
        // A negative number is a stock-out. It returns early with only shopId, productId, number,
        // mark and out_of_price, so inPrice, the dates and the supplier fields are sent only when
        // number is zero or more.
        if (number < 0) {
            RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
            return service.updateStock(body);
        }
        JsUtils.putObject(jsonObject, "inPrice", in_price);
        if (production_time > 0)
            JsUtils.putObject(jsonObject, "production_time", production_time);
        if (exp_time > 0)
            JsUtils.putObject(jsonObject, "exp_time", exp_time);
        if (shelf_life > 0)
            JsUtils.putObject(jsonObject, "shelf_life", shelf_life);
        if (!TextUtils.isEmpty(supplier))
            JsUtils.putObject(jsonObject, "supplier", supplier);
        if (supplierId > 0)
            JsUtils.putObject(jsonObject, "supplier_id", supplierId);
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.updateStock(body);
	}

	public Observable<BaseEntity> lotStock(int shopId, String mark,
										   List<ProductBean> products) {
		JSONObject jsonObject = new JSONObject();
		JsUtils.putObject(jsonObject, "shopId", shopId);
		JsUtils.putObject(jsonObject, "mark", mark);
		if (products != null && products.size() > 0) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < products.size(); i++) {
				// Service items are never sent for stock-in. If every product is a service, data
				// goes out as an empty array. If products is null or empty, the data key is
				// absent.
				if (products.get(i).getIs_server()==1)continue;
				JSONObject jsonObject1 = new JSONObject();
				JsUtils.putObject(jsonObject1, "inPrice", products.get(i).getIn_price());
				JsUtils.putObject(jsonObject1, "number", products.get(i).getChooseCount());
				JsUtils.putObject(jsonObject1, "productId", products.get(i).getProduct_id());
				array.put(jsonObject1);
			}
			JsUtils.putArray(jsonObject, "data", array);
		}
		RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
		return service.lotStock(body);
	}

	public Observable<BaseEntity> computeStockInPrice(int shopId, int productId, int count, double inPrice) {
		return service.computeStockInPrice(shopId, productId, count, inPrice);
	}

	public Observable<BaseEntity<ProductBean>> getByBarCode(int shopId, String barCode) {
		return service.getByBarCode(shopId, barCode);
	}

	public Observable<BaseEntity<ProductBean>> getCloudByBarCode(String barCode){
		return service.getCloudByBarCode(NumberUtils.saveInt(CustomApp.shopId),barCode,1);
	}

	public Observable<BaseEntity<MemberAnalysisBean>> getMemberAnalysis(int shopId, int days, int type) {
		return service.getMemberAnalysis(shopId, days, type);
	}

	public Observable<BaseEntity<MemberRankBean>> getMemberRank(int shopId, long time) {
		return service.getMemberRank(shopId, time);
	}

	public Observable<BaseEntity<ProductAnalysisBean>> getProductAnalysis(int _shopId, int _type, int _date) {
		return service.getProductAnalysis(_shopId, _type, _date);
	}

	public Observable<BaseEntity<List<ProductRankBean>>> getProductRank(int _shopId, long _date) {
		return service.getProductRank(_shopId, _date);
	}

	public Observable<BaseEntity<ProductBean>> getProductDetail(int _shopId, long _date) {
		return service.getProductDetail(_shopId, _date);
	}

	public Observable<BaseEntity<OnceCardNumBean>> getOnceCardNum(int storeId, int _member, long startTime, long endTime, int _card) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Members/once_card/statistics").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		// cross_store=1 is added only together with a member filter, and only when
		// CustomApp.isChain is set. getOnceCardLog and loadedLogs follow the same rule.
		if (_member != 0) {
			urlString.append("&member_id=").append(_member);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");
		}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (_card != 0)
			urlString.append("&card_id=").append(_card);
		// A store filter is added only for a positive storeId. 0 or less queries without it.
		if (storeId >0)
			urlString.append("&store_id=").append(storeId);
		return service.getOnceCardNum(urlString.toString());
	}

	public Observable<BaseEntity<List<OnceCardLogBean>>> getOnceCardLog(int storeId, int _member, long startTime, long endTime, int _card) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Members/once_card/spending_logs").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		if (_member != 0){
			urlString.append("&member_id=").append(_member);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (_card != 0)
			urlString.append("&card_id=").append(_card);
		if (storeId >0)
			urlString.append("&store_id=").append(storeId);
		return service.getOnceCardLog(urlString.toString());
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getOnceCards() {
		// Defaults hide_in_store to 0.
		return getOnceCards(0);
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getOnceCards(int hideInStore) {
		RequestUtil requestUtil = RequestUtil.map();
		requestUtil.add("shopId", CustomApp.shopId);
		requestUtil.add("hide_in_store", hideInStore);
		return service.getOnceCards(requestUtil.buildMap());
	}

	public Observable<BaseEntity<List<OnceCardBean>>> getMemberOnceCards(int id) {
		HashMap<String, Object> urlString = new HashMap<>();
		// shopId goes in as the CustomApp string, unconverted. getOnceCards does the same.
		urlString.put("shopId", CustomApp.shopId);
		urlString.put("memberId", id);
		return service.getMemberOnceCards(urlString);
	}

	public Observable<BaseEntity<OnceCardRBean>> loadedLogs(int storeId, int members, long startTime, long endTime, int once_card) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Members/loadedLogs").
				append("?shop_id=").append(NumberUtils.saveInt(CustomApp.shopId));
		if (members != 0)
		{
			urlString.append("&memberId=").append(members);
			if (CustomApp.isChain)
				urlString.append("&cross_store=1");
		}
		if (startTime != 0)
			urlString.append("&startTime=").append(startTime);
		if (endTime != 0)
			urlString.append("&endTime=").append(endTime);
		if (once_card != 0)
			urlString.append("&card_id=").append(once_card);
		if (storeId > 0)
			urlString.append("&store_id=").append(storeId);
		return service.loadedLogs(urlString.toString());
	}

	/**
	 * payWay_ is a preformatted value sent as one payWay parameter. payWay is a list sent as
	 * payWays[] entries.
	 */
	public Observable<BaseEntity<List<CustomerOrderMsg>>> getOrderListGroupByDay(ArrayList<Integer> payWay,
																				 String payWay_,
																				 String shopId,
																				 long startTime,
																				 long endTime,
																				 String memberId,
																				 boolean refund){
		StringBuilder urlString = new StringBuilder();
		// Every parameter is written with a trailing "&", so the finished URL always ends in "&".
		// shopId is appended unconditionally, even when it is null.
		urlString.append(FinalConstant.url.url).append("v2/Statistics/getOrderListGroupByDay?");
		if(!TextUtils.isEmpty(payWay_)){
			urlString.append("payWay=").append(payWay_).append("&");
		}
		urlString.append("shopId=").append(shopId).append("&");
		if(startTime!=0){
			urlString.append("startTime=").append(startTime).append("&");
		}
		if(endTime!=0){
			urlString.append("endTime=").append(endTime).append("&");
		}
		// memberId is sent whenever it is non-null, including when it is empty.
		if(memberId!=null){
			urlString.append("memberId=").append(memberId).append("&");
		}
		// With refund set, the payWay list is ignored entirely. The separate payWay_ string above
		// is still sent.
		if(refund){
			urlString.append("is_refund=1&");
		}else {
			if(payWay!=null){
				// 包含 0 时不按支付方式过滤
				StringBuilder payWay_temp = new StringBuilder();
				boolean have = false;
				for (int i = 0; i < payWay.size(); i++) {
					payWay_temp.append("payWays[]=").append(payWay.get(i)).append("&");
					if(payWay.get(i)==0)
						have=true;
				}
				// Any 0 in payWay cancels the whole list, so no payWays[] entries are sent. For
				// example, [1, 3] adds "payWays[]=1&payWays[]=3&", while [0, 2] adds nothing.
				if(!have){
					urlString.append(payWay_temp.toString());
				}
			}
		}
		return service.getOrderListGroupByDay(urlString.toString());
	}

	/**
	 * 获取寄养订单记录
	 * @param taskId
	 * @return
	 */
	public Observable<BaseEntity<List<CustomerOrderMsg>>> getFosterLog(int taskId) {
		StringBuilder urlString = new StringBuilder();
		urlString.append(FinalConstant.url.url).append("v2/Task/getOrders").append("?shop_id=").append(NumberUtils.stringToInt(CustomApp.shopId)).
				append("&task_id=").append(taskId).append("&action=1");
		return service.getFosterLog(urlString.toString());
	}
}
