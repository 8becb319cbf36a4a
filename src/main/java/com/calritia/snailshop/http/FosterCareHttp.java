/*
 * Wraps the backend task endpoints used for foster-care bookings: listing bookings, changing their
 * start or end times, adding and reading care comments, and saving a new booking. Each method
 * fills a RequestParams, sets the token and Client-Version headers on the one shared static
 * client, and sends a GET or POST. An anonymous TextHttpResponseHandler parses the JSON reply and
 * reports to the caller's ReListener. All the handlers interpret the reply in the same way; only
 * getComments hands back a JSON array instead of an object.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class FosterCareHttp {
    /**
     * One static client serves every method, so headers added here stay on it and go out with all
     * later requests, including those sent from other classes that use this field.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Lists foster-care tasks for a shop with a GET request. The kind is fixed at "3", the
     * caller's type is sent as "status", and time is sent as "endTime". On success the listener
     * gets code 0 and the reply's "data" object.
     */
    public static void fosterCareGetList(String shop_id,int page, int type, String time, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("shopId", shop_id);
        params.put("page", page);
        params.put("kind", "3");
        params.put("status", type);
        params.put("endTime", time);
        String url = "https://backend.example/v2/Task/getList";
        // The headers are set again on every call, so each request carries whatever
        // CustomApp.token and CustomApp.Client_Version hold at the moment it is sent.
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The library reports both transport errors and non-2xx statuses here, and both
                // map to the same code 5001 and fixed network-error text.
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A null result means the body could not be read as a JSON object, and that is
                // reported the same way as a transport failure.
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    // A negative code returns without calling the listener, so the caller gets no
                    // callback. Traced: {"code":0,"data":{...}} gives result(0, data);
                    // {"code":2,"message":"m"} gives result(2, "m"); {"code":-1} gives nothing.
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", jsobject));
                    } else {
                        // For a positive code, "code" is read a second time and passed on together
                        // with the server's "message" text.
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }

    /**
     * Sends a POST with the task id, the new end time and a status value. The reply is handled the
     * same way as in fosterCareGetList.
     */
    public static void updateEndTime(String taskId,String endTime, int state, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        params.put("endTime", endTime);
        params.put("status", state);
        String url = "https://backend.example/v2/Task/updateEndTime";
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", jsobject));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }

    /**
     * Posts to the same updateEndTime endpoint as updateEndTime. The value passed in the endTime
     * parameter is sent under the key "actionTime", so the server sees an action time and no
     * endTime field.
     */
    public static void updateActionTime(String taskId,String endTime, int state, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        params.put("actionTime", endTime);
        params.put("status", state);
        String url = "https://backend.example/v2/Task/updateEndTime";
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", jsobject));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }

    /**
     * Posts one care record for a task: food intake, eating, bowel, mood, a remark, and images.
     * The images are sent as a single string, so any joining of several images has to happen
     * before this call.
     */
    public static void addComment(String taskId,String food_intake,String eating,String bowel,String mood,String mark,String images, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        params.put("foodIntake", food_intake);
        params.put("eating", eating);
        params.put("bowel", bowel);
        params.put("mood", mood);
        params.put("mark", mark);
        params.put("images", images);
        String url = "https://backend.example/v2/Task/FosterCare/addComment";
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", jsobject));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }

    /**
     * Fetches a task's comments with a GET request that carries only the task id. It is the only
     * method here whose success path passes an array.
     */
    public static void getComments(String taskId, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        String url = "https://backend.example/v2/Task/FosterCare/getComments";
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        // The "data" value is taken as a JSON array, so a listener that handles
                        // this call must expect an array type in the data argument, not the object
                        // that the other methods return.
                        reListener.result(0, JsUtils.getjsonArrayByName("data", jsobject));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }

    /**
     * Creates a booking by POSTing shop, member, start and end times, customer details, pet
     * details, habits, items brought along, and a remark.
     */
    public static void saveFosterCare(String shopId,String memberId,String actionTime,String endTime,String customerName,String customerPhone,String customerPetName,
                                      String customerPetSpecies,String customerPetSex,String customerPetKind,String eatingHabits,String bowelHabits,String comesWith,String mark, final ReListener reListener){
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        // The kind is fixed at "3", the same value fosterCareGetList filters on, so bookings saved
        // here fall within that listing. The type is always sent as "2".
        params.put("kind", "3");
        params.put("type", "2");
        params.put("memberId", memberId);
        params.put("actionTime", actionTime);
        params.put("endTime", endTime);
        params.put("customerName", customerName);
        params.put("customerPhone", customerPhone);
        params.put("customerPetName", customerPetName);
        params.put("customerPetSpecies", customerPetSpecies);
        params.put("customerPetSex", customerPetSex);
        params.put("customerPetKind", customerPetKind);
        params.put("eatingHabits", eatingHabits);
        params.put("bowelHabits", bowelHabits);
        params.put("comesWith", comesWith);
        params.put("mark", mark);
        String url = "https://backend.example/v2/Task/save";
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply handling matches the other methods: code 0 returns the "data" object,
                // a positive code returns the code and message, and a negative code ends with no
                // callback.
                JSONObject jsobject = JsUtils.getJsobjectByJsString(responseString);
                if (jsobject == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    int i = JsUtils.getIntByName("code", jsobject);
                    if (i < 0) {
                        return;
                    } else if (i == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", jsobject));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsobject), JsUtils.getValueByName("message", jsobject));
                    }
                }
            }
        });
    }
}
