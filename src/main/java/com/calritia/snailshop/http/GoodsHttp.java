/*
 * Wraps the shop backend's product, category, image and file endpoints behind static methods that
 * send requests asynchronously and report each outcome through a ReListener callback. Every method
 * builds its RequestParams (one method builds a JSON body instead), sets the token and
 * Client-Version headers on the shared client from CustomApp, and then issues a GET or POST. The
 * caller gets two values from each response: a code and a payload. A transport failure or an
 * unparsable body gives code 5001 with a fixed error string. Otherwise the method passes on the
 * server's own code, with the message text or the "data" member as the payload. Each call returns
 * at once, and the listener runs later from the response handler.
 */
package com.calritia.snailshop.http;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Stateless apart from the shared client, so every method is static and callers pass everything
 * except CustomApp's token, version and (in the write methods) shop id.
 */
public class GoodsHttp {

    /**
     * One client is shared by every method here and is public, so headers added to it stay on it
     * and go out with every later request it sends, including requests started from outside this
     * class.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Fetches one page of the product list for a shop. `statistics` is sent as a query flag, and
     * the listener receives the "data" object on success. Because the request is asynchronous, the
     * method returns before the listener fires.
     */
    public static void getList(String userid, String shopId, int statistics, int page, final ReListener reListener) {
        RequestParams params = new RequestParams();
        // Values go out as query-string parameters on the GET, so an int page such as 2 is sent as
        // the text "2".
        params.put("shopId", shopId);
        params.put("page", page);
        params.put("statistics", statistics);
        // The same getList endpoint serves several methods in this class, and each one picks a
        // different filter set: statistics here, keywords, isServer, categoryId or type elsewhere.
        String url = "https://api.shop.example/v2/Product/getList";

        // The headers are set right before each send so that the request carries the token
        // currently held in CustomApp, for example after a fresh login. Adding the same header
        // name again replaces the value held by the client rather than stacking a second copy.
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        // TextHttpResponseHandler hands over the raw body string, so JSON parsing and code checks
        // are done by hand in onSuccess below.
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Any transport-level failure, or an HTTP error status, collapses to 5001 with the
                // fixed error string. The listener cannot tell it apart from a malformed body.
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // JsUtils turns the body into a JSONObject. A null result is treated exactly like
                // a network failure.
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                // Example: a body of plain HTML, if the parser gives null for it, reaches the
                // listener as (5001, fixed error string) even though the HTTP call succeeded.
                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    // Example: {"code":-2,"message":"expired"} is passed on as (-2, "expired"), so
                    // the caller sees the server's negative code untouched.
                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // Only code 0 counts as success. The payload is the "data" member read as
                        // a JSON object, so for this endpoint callers must treat the second
                        // argument as a JSONObject.
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        // A positive code is reported the same way as a negative one, with the
                        // code and the "message" text. Example: {"code":3,"message":"busy"}
                        // becomes (3, "busy").
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Keyword search on the product list. It has no statistics flag, and the result arrives as the
     * "data" object, handled the same way as in getList.
     */
    public static void searchList(String shopId, String keywords, int page, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("page", page);
        // keywords is sent as given, and RequestParams is expected to URL-encode it into the query
        // string. An empty keyword string is still sent as a parameter.
        params.put("keywords", keywords);
        String url = "https://api.shop.example/v2/Product/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Lists products filtered by the isServer value, one page at a time, using the same response
     * handling and "data" object payload as getList.
     */
    public static void getListBuyService(String shopId, String isServer, int page, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("page", page);
        // isServer is a String, so the caller decides its exact textual form, and the server
        // receives whatever text is given.
        params.put("isServer", isServer);

        String url = "https://api.shop.example/v2/Product/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Combines the isServer filter with a keyword search, sending all four query parameters to the
     * same getList endpoint.
     */
    public static void searchListBuykeyword(String shopId, String isServer, int page, String keywords, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("page", page);
        params.put("isServer", isServer);
        // The keyword is added on top of shopId, page and isServer, so the server applies both
        // filters in one request.
        params.put("keywords", keywords);

        String url = "https://api.shop.example/v2/Product/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Uploads an image file with a POST. The listener receives the "data" object, which describes
     * the stored image, on code 0.
     */
    public static void upDataImage(File file, final ReListener reListener) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        // Adding a File makes RequestParams build a multipart body. If the file does not exist,
        // this put throws FileNotFoundException to the caller before any request is made or any
        // header is touched.
        params.put("file", file);

        String url = "https://api.shop.example/v2/File/uploadImage";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        // POST rather than GET, because the file content has to travel in the request body.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {


                        // The upload result is the "data" object, unlike the write methods below,
                        // which read "data" as an array.
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });

    }

    /**
     * 分类列表
     */
    public static void getCategory(String shopid, final ReListener reListener) {
        // Fetches the category list of one shop. Because success yields an array, callers must
        // read the payload as a JSON array here.
        RequestParams params = new RequestParams();
        params.put("shopId", shopid);
        // The hide flag is always sent as 1. Callers cannot change it through this method.
        params.put("hide", 1);
        String url = "https://api.shop.example/v2/Shop/getCategories";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // The payload is read with getjsonArrayByName, so the "data" member is
                        // expected to be a JSON array of categories rather than an object.
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Sends a full product edit: every field is posted to the update endpoint at once. All values
     * are strings, and the shop comes from CustomApp rather than a parameter.
     */
    public static void upDataProduct(String productId, String category_id, String name, String inPrice, String outPrice,
                                     String stocks, String mark, String isServer, String supplier,
                                     String specifications, String commissions,
                                     String imageList, final ReListener reListener) {
        RequestParams params = new RequestParams();
        // shopId is taken from the global CustomApp.shopId, so it must be set before this is
        // called, and the product is always updated under the currently active shop.
        params.put("shopId", CustomApp.shopId);
        params.put("productId", productId);
        params.put("categoryId", category_id);
        params.put("name", name);
        params.put("inPrice", inPrice);
        params.put("outPrice", outPrice);
        params.put("stocks", stocks);
        params.put("mark", mark);//描述
        params.put("isServer", isServer);
        // imageList is posted as one string value, so any list of images must already be
        // serialized by the caller, for example as a joined or JSON string.
        params.put("imageList", imageList);
        params.put("supplier", supplier);
        params.put("specifications", specifications);
        params.put("commissions", commissions);


        // The same update endpoint is also used by upDataProductStock and upDataPrice with a
        // smaller set of fields.
        String url = "https://api.shop.example/v2/Product/update";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // On success the "data" member is read as an array, so callers of this
                        // update receive a JSON array as the payload.
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }


    /***
     * 更新库存
     */
    public static void upDataProductStock(String productId, String stocks, final ReListener reListener) {
        // Posts only shopId, productId and stocks to the general update endpoint, a partial update
        // that changes stock alone.
        RequestParams params = new RequestParams();
        // As in upDataProduct, the shop comes from CustomApp.shopId rather than a parameter, so a
        // stale global id targets the wrong shop.
        params.put("shopId", CustomApp.shopId);
        params.put("productId", productId);
        params.put("stocks", stocks);


        // Shares the update URL with upDataProduct; which fields change depends solely on which
        // parameters are present in the POST.
        String url = "https://api.shop.example/v2/Product/update";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }


    /***
     * 更新价格
     */
    public static void upDataPrice(String productId, String outPrice, final ReListener reListener) {
        // Partial update that posts only the selling price (outPrice) for one product under the
        // current CustomApp shop.
        RequestParams params = new RequestParams();
        params.put("shopId", CustomApp.shopId);
        params.put("productId", productId);
        params.put("outPrice", outPrice);


        // Same update endpoint once more. The only difference from the stock update is the
        // outPrice field in place of stocks.
        String url = "https://api.shop.example/v2/Product/update";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });

    }


    /***
     * 删除商品
     */
    public static void deleteGoods(String productId, String shopId, final ReListener reListener) {

        // Unlike the update methods, deletion takes shopId as a parameter instead of reading
        // CustomApp.shopId.
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        // Both ids are posted as form fields to the delete endpoint, and the server's code decides
        // whether the product was removed.
        params.put("shopId", shopId);

        String url = "https://api.shop.example/v2/Product/del";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        // Success is judged only by code 0 in the body. The "data" array is forwarded even though
        // a delete may return little in it.
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /***
     * 添加商品
     *
     * @param isServer    是否购买服务
     */
    public static void addProducts(String categoryId, String supplier, String name, String inPrice, String outPrice,
                                   String stocks, String mark, String isServer, String specifications, String commissions,
                                   String imageList, final ReListener reListener) {
        // Creates a new product with the same field set as upDataProduct minus productId, since
        // the server assigns the new id.
        RequestParams params = new RequestParams();
        // The new product is created under the global CustomApp.shopId, so the active shop must be
        // set before this call.
        params.put("shopId", CustomApp.shopId);
        params.put("supplier", supplier);
        params.put("categoryId", categoryId);
        params.put("name", name);
        params.put("inPrice", inPrice);
        params.put("outPrice", outPrice);
        params.put("stocks", stocks);
        params.put("mark", mark);
        params.put("isServer", isServer);
        params.put("specifications", specifications);
        params.put("commissions", commissions);

        params.put("imageList", imageList);


        // The add endpoint is distinct from update, so a product is created here and changed later
        // through the update methods.
        String url = "https://api.shop.example/v2/Product/add";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // On code 0 the listener gets "data" read as a JSON array, the same
                        // payload shape as the update and delete calls.
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Pages through one category's products via the shared getList endpoint, using categoryId as
     * the filter.
     */
    public static void getProductsByCategoryId(String categoryId, String shopId, int page, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("shopId", shopId);
        params.put("page", page);

        String url = "https://api.shop.example/v2/Product/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // Like the other list queries on this endpoint, a success payload is the
                        // "data" object rather than an array.
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Fetches the image list for a shop. It takes no page parameter, so the server decides how
     * much comes back in one response.
     */
    public static void ImageGetList(String shopId, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);

        String url = "https://api.shop.example/v2/Image/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        // The image list arrives as a JSON array under "data", so callers iterate
                        // it directly.
                        reListener.result(0, JsUtils.getjsonArrayByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /***
     * 方法描述： 修改商品排序，以 JSON 正文提交
     */
    public static void updateProductSort(Context context, JSONObject object, final ReListener reListener) {
        // Saves a new product sort order by posting the caller's JSONObject as a raw JSON body
        // instead of form parameters.
        String url = "https://api.shop.example/v2/Product/updateSort";
        ByteArrayEntity entity = null;
        try {
            // The object is serialized with toString and encoded as UTF-8, and the resulting bytes
            // become the request body unchanged.
            entity = new ByteArrayEntity(object.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        // The Context argument lets AsyncHttpClient group this request so it can be cancelled
        // together with others started for the same Context. JsonHttpResponseHandler parses the
        // body itself.
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The handler has already parsed the body into a JSONObject, so no string parsing
                // step is needed here before the same code checks run.
                JSONObject js = response;

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }

            // This overload fires when the failure body could not be parsed as JSON. It reports
            // the same 5001 outcome as every other network error.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            // This overload fires when the failure carried a JSON body. The server's details in
            // errorResponse are ignored, and the same 5001 result is reported.
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

        });
    }

    /**
     * Pages a shop's products filtered by a type value, using a dedicated endpoint rather than
     * getList. The result is a "data" object.
     */
    public static void getProductsByShopIdAndType(String type, String shopId, int page, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("shopId", shopId);
        params.put("page", page);

        // Endpoint separate from getList, but the response handling and payload shape match the
        // list queries above.
        String url = "https://api.shop.example/v2/Product/getProductsByShopIdAndType";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }

    /**
     * Keyword search limited to the first page, with type fixed to "0", for a quick lookup rather
     * than paging.
     */
    public static void searchProduct(String keywords, String shopId, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("keywords", keywords);
        params.put("shopId", shopId);
        // type is hard-coded to "0" here, so this search cannot filter by any other product type.
        params.put("type", "0");
        // page is fixed at 1, so results beyond the first page of matches are never requested by
        // this method.
        params.put("page", 1);

        String url = "https://api.shop.example/v2/Product/getList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);


        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject js = JsUtils.getJsobjectByJsString(s);

                if (null == js) {
                    reListener.result(5001, "\u7f51\u7edc\u9519\u8bef");
                } else {
                    int code = JsUtils.getIntByName("code", js);

                    if (code < 0) {
                        reListener.result(code, JsUtils.getValueByName("message", js));
                    } else if (code == 0) {
                        reListener.result(0, JsUtils.getJsobjectByName("data", js));
                    } else {
                        reListener.result(JsUtils.getIntByName("code", js), JsUtils.getValueByName("message", js));
                    }
                }
            }
        });
    }
}
