// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Orders (part P06): one order's details. Orders live in table "orders" (OrderMsgNew rows:
 * {order_id, shop_id, action, products, pay_ways, activities, user {truename}, mark, ...}).
 */
final class OrderArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // OrderMsgNew of an order of the shop.
        r.get("v2/Order/getById", q -> {
            int shopId = q.shopId();
            int orderId = q.integer("orderId|order_id", 0);
            JsonObject order = s.store().table("orders").first(o -> Json.integer(o, "order_id") == orderId
                    && Json.integer(o, "shop_id") == shopId);
            if (order == null) throw ApiError.fail("订单不存在");
            return order;
        });
    }
}
