/*
 * Reports a page-transition event to the server. analysisAction packs the current shop and user
 * ids, the current and next page, a kind and a title into one JSON object, then passes it as the
 * request body to the injected ApiService. The singleton must receive that service through
 * insertService before analysisAction is called.
 */
package com.calritia.snailshop.api;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class NetMoudleAnalysis {

    private NetMoudleAnalysis() {
    }

    public static NetMoudleAnalysis getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: the instance is created on the first call to getInstance, and class
     * initialisation makes that creation happen once, even across threads.
     */
    private static class Singleton {
        private static final NetMoudleAnalysis INSTANCE = new NetMoudleAnalysis();
    }

    private ApiService service;

    /**
     * Returns this so setup can be chained, as in
     * getInstance().insertService(api).analysisAction(...). A later call replaces the service for
     * all callers.
     */
    public NetMoudleAnalysis insertService(ApiService api) {
        service = api;
        return this;
    }

    public Observable<BaseEntity> analysisAction(String currentPage, String nextPage, String kind, String title) {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        jsonObject.addProperty("user_id", NumberUtils.saveInt(CustomApp.userId));
        jsonObject.addProperty("ex_current_page", currentPage);
        jsonObject.addProperty("ex_next_page", nextPage);
        jsonObject.addProperty("ex_kind", kind);
        jsonObject.addProperty("ex_title", title);


        RequestBody requestBody = RequestBody.create(

                FinalConstant.JSON, jsonObject.toString());

        return service.analysisAction(requestBody);


    }

}
