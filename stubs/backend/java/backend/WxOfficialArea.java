// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * WeChat official account messages «公众号消息» (P17): the shop's message templates, rows of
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
    }
}
