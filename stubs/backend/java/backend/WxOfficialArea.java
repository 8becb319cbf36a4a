// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * WeChat official account messages «公众号消息»: the shop's message templates, rows of
 * table "wx_templates" (WxSubscriptionSettingBean {id, shop_id, key, template_id, is_open,
 * content, title, is_diy, page_url}).
 */
final class WxOfficialArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table templates = s.store().table("wx_templates");

        // ?shop_id=: the shop's templates, in id order.
        r.get("v2/wx/templates", q -> templates.where("shop_id", q.shopId()));

        // {id, is_open, content, page_url}: switches a template on or off, or sets its content or
        // link (only a DIY template's link may be set); absent fields stay.
        r.post("v2/wx/save/template", q -> {
            JsonObject t = templates.get(q.integer("id", 0));
            if (t == null || Json.integer(t, "shop_id") != q.shopId()) throw ApiError.fail("消息模板不存在");
            if (q.has("is_open")) t.addProperty("is_open", q.integer("is_open", 0) == 1 ? 1 : 0);
            if (q.has("content")) t.addProperty("content", q.str("content", ""));
            if (q.has("page_url")) {
                if (Json.integer(t, "is_diy") != 1) throw ApiError.fail("该消息不可编辑");
                t.addProperty("page_url", q.str("page_url", ""));
            }
            t.addProperty("updated", s.now());
            return null;
        });

        // {shop_id, appid, appsecret, con_template, cha_template, nursing_template}: binds the shop's
        // WeChat service account, a row of "wx_shop_configs" (one a shop: binding again rewrites it).
        r.post("v2/wx/shops/addWechat", q -> {
            int shopId = q.shopId();
            String appid = q.need("appid", "请填写AppID"), secret = q.need("appsecret", "请填写AppSecret");
            Store.Table configs = s.store().table("wx_shop_configs");
            JsonObject c = configs.first(x -> Json.integer(x, "shop_id") == shopId);
            if (c == null) c = configs.insert("id", Json.obj("shop_id", shopId));
            c.addProperty("appid", appid);
            c.addProperty("appsecret", secret);
            for (String k : new String[]{"con_template", "cha_template", "nursing_template"}) {
                c.addProperty(k, q.str(k, ""));
            }
            c.addProperty("updated", s.now());
            return null;
        });

        // ?page=&limit=[&key=&store_id=&begin_time=&end_time=]: WxSendLogListBean {list
        // [{member_name, status, content, created}], pager {count, haveMorePage}, left_num} of the
        // messages sent to the shop's members, rows of "wx_send_logs" {shop_id, store_id, key,
        // member_name, status, content, created}, newest first; key (the template), store_id and
        // created within begin_time..end_time filter. left_num -1: the stand-in sets no daily limit.
        r.get("v2/wx/send_logs", q -> {
            int shopId = q.shopId();
            String key = q.str("key", "");
            int store = q.integer("store_id", 0);
            long from = q.lng("begin_time", 0), to = q.lng("end_time", Long.MAX_VALUE);
            Store.Table logs = s.store().table("wx_send_logs");
            java.util.List<JsonObject> all = logs.newestFirst(logs.find(l -> Json.integer(l, "shop_id") == shopId
                    && (key.isEmpty() || key.equals(Json.str(l, "key")))
                    && (store <= 0 || Json.integer(l, "store_id") == store)
                    && Json.lng(l, "created") >= from && Json.lng(l, "created") <= to), "id");
            int page = Math.max(1, q.page()), size = q.pageSize();
            return Json.obj("list", Store.page(all, page, size), "left_num", -1,
                    "pager", Json.obj("count", String.valueOf(all.size()), "haveMorePage", page * size < all.size()));
        });

        // ?store_id=&is_forever=[&out_kind=&secene=&content=]: WxSubscriptionQrCodeBean {url} of the
        // shop's official-account QR code for that store and scene, rows of "wx_qr_codes" {id,
        // shop_id, store_id, out_kind, scene, content, is_forever, url}: asking again gives the same code.
        r.get("v2/wx/public_image", q -> {
            int shopId = q.shopId(), store = q.integer("store_id", 0), outKind = q.integer("out_kind", 0);
            String scene = q.str("secene", ""), content = q.str("content", "");
            Store.Table codes = s.store().table("wx_qr_codes");
            JsonObject code = codes.first(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "store_id") == store
                    && Json.integer(c, "out_kind") == outKind && scene.equals(Json.str(c, "scene"))
                    && content.equals(Json.str(c, "content")));
            if (code == null) {
                code = codes.insert("id", Json.obj("shop_id", shopId, "store_id", store, "out_kind", outKind,
                        "scene", scene, "content", content, "is_forever", q.integer("is_forever", 0)));
                code.addProperty("url", s.baseUrl() + "wxqr/" + Json.integer(code, "id") + ".png");
            }
            return Json.obj("url", Json.str(code, "url"));
        });

        // The picture of a code made above ("wxqr/<id>.png", fetched without the token as an image
        // loader does): a PNG of 25×25 modules of 10 px, dark where the bits of the code's shop,
        // store, scene and content hash say, with the three corner squares of a QR code.
        r.get("wxqr/{file}", q -> {
            String file = q.vars.get("file");
            JsonObject code = file.matches("\\d+\\.png") ? s.store().table("wx_qr_codes")
                    .get(Integer.parseInt(file.substring(0, file.length() - 4))) : null;
            if (code == null) throw new ApiError(ApiError.NOT_FOUND, "二维码不存在");
            java.util.Random bits = new java.util.Random((Json.integer(code, "shop_id") + ":" + Json.integer(code, "store_id") + ":"
                    + Json.str(code, "scene") + ":" + Json.str(code, "content")).hashCode());
            int n = 25, m = 10;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(n * m, n * m, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    int x = i < 7 ? i : i - (n - 7), y = j < 7 ? j : j - (n - 7);
                    boolean finder = (i < 7 || i >= n - 7) && (j < 7 || j >= n - 7) && !(i >= n - 7 && j >= n - 7);
                    boolean dark = finder ? Math.max(Math.abs(x - 3), Math.abs(y - 3)) != 2 : bits.nextBoolean();
                    for (int k = 0; k < m * m; k++) img.setRGB(i * m + k % m, j * m + k / m, dark ? 0x000000 : 0xFFFFFF);
                }
            }
            return Router.Raw.png(img);
        }).open();

        // ?shop_id=&unionid=: the member_id of the shop's member whose WeChat is that unionid (the
        // member row's "unionid"), -1 when the WeChat user is no member of the shop.
        r.get("v2/member/by_unionid", q -> {
            int shopId = q.shopId();
            String unionid = q.need("unionid", "缺少unionid");
            JsonObject m = s.store().table("members").first(x -> Json.integer(x, "shop_id") == shopId
                    && unionid.equals(Json.str(x, "unionid")));
            return m == null ? -1 : Json.integer(m, "member_id");
        });
    }
}
