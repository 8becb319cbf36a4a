// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop window mall (P20): the express companies a shop ships mall orders with.
 */
final class MallArea implements Area {
    /** The express companies offered: {code, name}. */
    static final String[][] EXPRESS = {
            {"SF", "顺丰速运"}, {"ZTO", "中通快递"}, {"YTO", "圆通速递"}, {"YD", "韵达快递"},
            {"STO", "申通快递"}, {"EMS", "EMS"}, {"JD", "京东物流"}, {"DBL", "德邦快递"}};

    @Override
    public void register(Router r, BackendServer s) {
        // ?shop_id=&keywords=&limit=&page=: {list [{express_company_id, code, name}], pager
        // {currentPage, pageCount, count}}; keywords match the name or the code.
        r.get("v2/mall/shop/express_companies/list", q -> {
            q.shopId();
            String kw = q.str("keywords", "").trim();
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < EXPRESS.length; i++) {
                String code = EXPRESS[i][0], name = EXPRESS[i][1];
                if (kw.isEmpty() || name.contains(kw) || code.equalsIgnoreCase(kw)) {
                    all.add(Json.obj("express_company_id", i + 1, "code", code, "name", name));
                }
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });
    }
}
