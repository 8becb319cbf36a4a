/*
 * Wraps the shop backend's HTTP endpoints as static calls that each send one request and report
 * back through a ReListener. Each method builds its URL and, for most endpoints, a RequestParams
 * set, then issues a GET or POST on the one shared AsyncHttpClient and returns at once. The
 * outcome arrives later in an anonymous response handler. Every handler reduces the reply to
 * result(code, payload): 5001 with a network-error text when the transport fails or no JSON object
 * can be read, 0 with the "data" field on success, or the server's own code with its "message".
 * Headers added to the shared client stay on it from one call to the next, so the order of calls
 * decides which token a request carries.
 */
package com.calritia.snailshop.http;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so no instance is needed; the client field below is the only state
 * shared between calls.
 */
public class ShopHttp {
    /**
     * One client serves every request. addHeader stores into the client's header map, so a header
     * stays for all later requests until another addHeader with the same name replaces it. Every
     * method except getBanner re-adds token and Client-Version just before sending. Because the
     * field is public, code elsewhere can also change its headers or settings between calls.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();
	//获取广告
    public static void getBanner(final ReListener reListener){
        // Adds no headers of its own, so this request carries whatever token and Client-Version an
        // earlier call left on the shared client, or neither if no other method has run yet.
        String url = "https://api.shop.example/v2/Basic/getBanner";
        // The text handler gives onSuccess the raw body as a String, which is parsed here with
        // JsUtils rather than by the library.
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The library calls onFailure when the connection fails or the status is an error.
                // The status, the body and the throwable are all dropped, so the listener only
                // ever sees 5001 and the network-error text.
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // A null object from JsUtils for a body it cannot read as a JSON object is
                // reported exactly like a transport failure, so callers cannot tell an unreadable
                // reply from a lost connection.
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                // Code 0 marks success. For example, {"code":0,"data":[...]} becomes result(0,
                // that array), and {"code":7,"message":"m"} becomes result(7, "m"). A server that
                // itself answered with code 5001 would look the same to the listener as a local
                // failure.
                int code = JsUtils.getIntByName("code",object);
                // For this call the success payload is a JSONArray of banners, not a JSONObject,
                // so listeners must treat the Object they receive accordingly.
                if(code==0)
                    reListener.result(0, JsUtils.getjsonArrayByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    //获取默认商铺
    public static void getDefaultShop(String token,final ReListener reListener){
        // Unlike every other call, the token comes from the argument instead of CustomApp.token.
        // That value then stays on the shared client, so a getBanner made afterwards sends it too,
        // until another method re-adds CustomApp.token.
        String url = "https://api.shop.example/v2/Shop/getDefaultShop";
        // Headers have to be on the client before client.get runs, because the request is built
        // from the client's header map at that moment; adding them after the call would only
        // affect later requests.
        client.addHeader("token",token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                // On success the data field is forwarded as a JSONObject; the else branch reads
                // the code a second time from the same object, which yields the same value.
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else {
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
                }
            }
        });
    }
    /**
     * Posts shopId and the new name as form fields, then forwards the data object on code 0, or
     * the server's code and message otherwise.
     */
    public static void updateShopName(String shopId,String name,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/updateName";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("name", name);
        // CustomApp.token is read at call time, so a token changed there is picked up by the next
        // request but not by ones already in flight.
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // Passing RequestParams to post sends the fields form-encoded in the request body rather
        // than in the URL.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts shopId, cardId and cardName as form fields to the updateCardName endpoint. Reply
     * handling is the same as for updateShopName.
     */
    public static void updateCardName(String shopId,String cardId,String cardName,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/updateCardName";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("cardId", cardId);
        params.put("cardName", cardName);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // The anonymous handler captures the final reListener and runs only after this method has
        // returned, so a caller cannot read the outcome right after calling; it has to wait for
        // result.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    //获取用户信息
    public static void getUserInfo(final ReListener reListener){
        // Sends a GET with no parameters, so apart from Client-Version the token header is the
        // only input the request carries.
        String url = "https://api.shop.example/v2/User/getUserInfo";
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                // The success payload is the data field as a JSONObject.
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * A GET filtered by shopId. Unlike most calls, a success delivers the data field as a
     * JSONArray.
     */
    public static void getStaff(String shopId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/getStaff";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // When RequestParams is passed to get, the library appends the fields to the URL as a
        // query string instead of sending a body.
        client.get(url,params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getjsonArrayByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts five form fields. powers and sex are plain Strings sent unchanged, so whatever
     * encoding they need is chosen by the caller.
     */
    public static void addStaff(String shopId,String name,String phone,String powers,String sex,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/addStaff";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("powers", powers);
        params.put("sex", sex);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Each handler parses its own body. No parsed state is kept between requests, so
                // overlapping calls do not share results.
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Argument order (shopId, userId, powers) differs from the order the fields are put, which has
     * no effect, since RequestParams keys each value by name.
     */
    public static void updateStaffPowers(String shopId,String userId,String powers,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/updateStaffPowers";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("powers", powers);
        params.put("userId", userId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * A GET by shopId whose success payload is a JSONObject, unlike getStaff, which returns an
     * array for the same kind of query.
     */
    public static void getIndexData(String shopId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/getIndexData";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // This is a get with query parameters, like getStaff; only the payload accessor in
        // onSuccess differs.
        client.get(url,params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts shopId and userId as form fields. On code 0 the data object is forwarded even if the
     * listener only checks the code.
     */
    public static void deleteStaff(String shopId,String userId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/deleteStaff";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("userId", userId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts levelId and shopId. Form fields are keyed by name, so the order in which they are put
     * does not matter.
     */
    public static void delMemberLevel(String shopId,String levelId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/delMemberLevel";
        RequestParams params = new RequestParams();
        params.put("levelId", levelId);
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Sends the whole JSONArray as a raw JSON body instead of form fields, and lets a
     * JsonHttpResponseHandler parse the reply. array must not be null, since its toString is
     * called first. The context is handed to the client with the request; the library tracks
     * requests by context, so they can be cancelled as a group.
     */
    public static void batchSetMemberLevel(Context context,JSONArray array,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/batchSetMemberLevel";
        // Starts as null, because the encoding step that fills it sits inside a try block.
        ByteArrayEntity byteArrayEntity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so getBytes("utf-8") does not
            // throw in practice. The array's JSON text becomes the exact body bytes.
            byteArrayEntity = new ByteArrayEntity(array.toString().getBytes("utf-8"));
            // The entity is marked as application/json here, and the same type is passed again to
            // post below.
            byteArrayEntity.setContentType(new BasicHeader("Content-Type","application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // With an entity nothing is form-encoded; the bytes are sent as they are, with the given
        // content type.
        client.post(context, url, byteArrayEntity, "application/json", new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                // The library has already parsed the body, so there is no JsUtils step; the null
                // check keeps the same 5001 path that the text-based calls use.
                JSONObject object = jsonObject;
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code", object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * A GET by shopId. As with getStaff and getBanner, a success delivers the data field as a
     * JSONArray.
     */
    public static void getOnceCards(String shopId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/getOnceCards";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url,params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getjsonArrayByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code", object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts shopId and cardId, and handles the reply the same way as the other form POSTs.
     */
    public static void delOnceCard(String shopId,String cardId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/delOnceCard";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("cardId", cardId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts shopId, cardName and productId as form fields.
     */
    public static void addOnceCards(String shopId,String cardName,String productId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/addOnceCards";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("cardName", cardName);
        params.put("productId", productId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                // On code 0 the data field is read with getValueByName, the same accessor used for
                // message text, instead of as a JSON object or array, so listeners of this call
                // receive whatever that accessor returns.
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getValueByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * A GET with shopId and a time range. startTime and endTime are sent as the strings given, so
     * their format is set entirely by the caller.
     */
    public static void getSpending(String shopId,String startTime,String endTime,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/getSpending";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // All three fields become query parameters; a success payload is the data object.
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });
    }
    /**
     * Posts shopId and spendingId, and forwards the data object on code 0.
     */
    public static void delSpending(String shopId,String spendingId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/delSpending";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("spendingId", spendingId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * Posts five form fields. amount travels as a String, so any number formatting happens before
     * this call, and no check is made here.
     */
    public static void addSpending(String shopId,String actionTime,String type,String mark,String amount,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/addSpending";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("actionTime", actionTime);
        params.put("type", type);
        params.put("mark", mark);
        params.put("amount", amount);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // Same form-POST handling as delSpending: 5001 for transport or parse failure, otherwise
        // the server's code.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * A GET to an endpoint under Shop/Staff, filtered by shopId, userId and the time range. A
     * success delivers the data field as a JSONArray.
     */
    public static void commissions(String shopId,String userId,String startTime,String endTime,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/Staff/commissions";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getjsonArrayByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * A GET by shopId to the getMessageSetting endpoint; the success payload is the data object.
     */
    public static void getMessgeSeting(String shopId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/getMessageSetting";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * Posts shopId, key and isOpen. isOpen is a String, so the caller chooses its textual form and
     * it is sent unchanged.
     */
    public static void openOrCloseMessage(String shopId,String key,String isOpen,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/openOrCloseMessage";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("key", key);
        params.put("isOpen", isOpen);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // Reply handling matches the other POSTs; the data object, if any, is forwarded on code 0.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * Posts a single form field. The parameter is called shopName, but the form key sent is name.
     */
    public static void createShop(String shopName,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/create";
        RequestParams params = new RequestParams();
        params.put("name", shopName);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // Needs the token header like the other shop calls; it is re-added from CustomApp.token
        // just above.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * A GET by shopId to Certification/get, forwarding the data object on success.
     */
    public static void certification(String shopId,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/Certification/get";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
    /**
     * Posts five text fields. signs_image is sent as an ordinary form string, not as a file part,
     * so the caller has to supply its text form.
     */
    public static void certificationApply(String shopId,String name,String phone,String address,String signs_image,final ReListener reListener){
        String url = "https://api.shop.example/v2/Shop/Certification/apply";
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("signs_image", signs_image);
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // As in every text-based handler, a reply that JsUtils cannot turn into an object
                // ends as 5001, and only code 0 forwards the data field.
                JSONObject object = JsUtils.getJsobjectByJsString(s);
                if(object==null)
                {
                    reListener.result(5001, "网络错误");
                    return;
                }
                int code = JsUtils.getIntByName("code",object);
                if(code==0)
                    reListener.result(0, JsUtils.getJsobjectByName("data", object));
                else
                    reListener.result(JsUtils.getIntByName("code",object), JsUtils.getValueByName("message", object));
            }
        });

    }
}
