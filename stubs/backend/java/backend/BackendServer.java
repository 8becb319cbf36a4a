// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;

/**
 * A small working replacement of the shop backend on 127.0.0.1: routes the app's requests to the
 * areas, checks the token, and answers in the app's envelopes. Everything is kept in memory.
 *
 * <pre>
 *   BackendServer s = BackendServer.start(0);
 *   Accounts.Account a = s.accounts().create("13800000000", "secret", "My shop");
 *   FinalConstant.url.url = s.baseUrl();   // before the app starts
 *   ... s.accounts().smsCode("13800000000"); s.shops().markBought(a.shopId(), Shops.PLUS); ...
 *   s.stop();
 * </pre>
 */
public final class BackendServer {
    /** The endpoint areas; a new area file adds one line here. */
    static final List<Area> AREAS = List.of(
            new AccountArea(),
            new ShopArea(),
            new PaidArea(),
            new AdArea(),
            new FosterArea(),
            new ProductTagArea(),
            new PurchaseArea(),
            new MarketArea(),
            new MemberArea(),
            new OnceCardArea(),
            new MarketingArea(),
            new ScratchCardArea(),
            new GroupSmsArea(),
            new FightGroupArea(),
            new WxOfficialArea(),
            new InviteArea(),
            new TvBoxArea(),
            new MallArea(),
            new MiniProgramArea(),
            new FinanceArea(),
            new AppointArea(),
            new OrderArea(),
            new AttendArea(),
            new StaffArea(),
            new CashArea(),
            new MessageArea(),
            new SupplierArea(),
            new ShellArea(),
            new OssArea());

    /** The one lock of all stored state (handlers run under it; the Java API takes it too). */
    final Object lock = new Object();
    private final Store store = new Store(lock);
    private final Router router = new Router();
    private final Accounts accounts;
    private final Shops shops;
    private final List<String> calls = new ArrayList<>();
    private volatile Map<String, String> lastHeaders = Map.of();
    private volatile LongSupplier clock = () -> System.currentTimeMillis() / 1000;
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() {
        accounts = new Accounts(this);
        shops = new Shops(this);
        for (Area a : AREAS) a.register(router, this);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the form of the app's base URL (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Accounts accounts() {
        return accounts;
    }

    public Shops shops() {
        return shops;
    }

    /** Tables of the areas, e.g. {@code store().table("feedback").all()}. */
    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** Server time in epoch seconds (what GET v2/now answers and records are stamped with). */
    public long now() {
        return clock.getAsLong();
    }

    /** Replaces the clock (epoch seconds), e.g. to let a bought feature or a code expire. */
    public void setClock(LongSupplier secondsClock) {
        clock = secondsClock;
    }

    /**
     * The customer pays the waiting 收钱吧 payment of that client_sn (a row of "sqb_orders"):
     * sqb_status 1 paid, no longer pending; a held answer about it (v2/sqb/order) goes out.
     */
    public void markSqbPaid(String clientSn) {
        synchronized (lock) {
            JsonObject o = store.table("sqb_orders").first(x -> clientSn.equals(Json.str(x, "client_sn")));
            o.addProperty("is_pending", 0);
            o.addProperty("sqb_status", 1);
            o.addProperty("order_staus", "PAID");
            o.addProperty("net_amount", Json.str(o, "total_amount"));
            o.addProperty("net_price", Json.lng(o, "total_amount"));
            o.addProperty("finish_time", String.valueOf(now()));
            lock.notifyAll();
        }
    }

    /** "METHOD path" of every request so far, oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The headers of the latest request (names case-insensitive, first value of each). */
    public Map<String, String> lastHeaders() {
        return lastHeaders;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = java.net.URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("^/+", "");
        synchronized (calls) {
            calls.add(method + " " + path);
        }
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        Map<String, String> recorded = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        recorded.putAll(headers);
        lastHeaders = java.util.Collections.unmodifiableMap(recorded);
        int status = 200;
        Object reply;
        Router.Route route = null;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(this, method, path, ex.getRequestURI().getRawQuery(), headers, body);
            route = router.find(method, path, req.vars);
            if (route == null) {
                status = 404;
                System.err.println("[backend stand-in] no route: " + method + " " + path);
                throw new ApiError(ApiError.NOT_FOUND, "接口不存在: " + path);
            }
            req.token = req.header("token");
            req.userId = accounts.userOf(req.token);
            if (!route.open && req.userId == 0) {
                throw new ApiError(ApiError.TOKEN_INVALID, "当前登录信息已失效，请您重新登录！");
            }
            Object data;
            synchronized (lock) {
                data = route.handler.handle(req);
            }
            reply = data instanceof Router.Raw raw ? raw.body() : data instanceof Router.Reply ? data : envelope(route, 0, "success", data);
        } catch (ApiError e) {
            reply = envelope(route, e.code, e.getMessage(), null);
        } catch (Exception | Error e) {
            status = 500;
            System.err.println("[backend stand-in] failure in " + method + " " + path);
            e.printStackTrace();
            reply = envelope(route, ApiError.SERVER, "服务异常: " + e, null);
        }
        if (reply instanceof Router.Reply bare) {
            bare.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(bare.status(), bare.body().length == 0 ? -1 : bare.body().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bare.body());
            }
            return;
        }
        boolean png = reply instanceof byte[];
        byte[] out = png ? (byte[]) reply : Json.GSON.toJson(Json.tree(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {code, message, data}, or {success, code, biz_code, message, req_id, data} for service/v1/*. */
    static JsonObject envelope(Router.Route route, int code, String message, Object data) {
        JsonObject o = new JsonObject();
        if (route != null && route.full) {
            o.addProperty("success", code == 0);
            o.addProperty("code", code);
            o.addProperty("biz_code", code);
            o.addProperty("message", message);
            o.addProperty("req_id", UUID.randomUUID().toString());
        } else {
            o.addProperty("code", code);
            o.addProperty("message", message);
        }
        o.add("data", Json.tree(data));
        return o;
    }

    // ---- start command -------------------------------------------------------------------------

    /**
     * {@code BackendServer [port] [phone password [shop name]]}: starts (port 0 or none = a free
     * port), creates the account when given, prints "BACKEND_URL=<base url>" and runs until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        if (args.length >= 3) {
            String shop = args.length > 3 ? String.join(" ", List.of(args).subList(3, args.length)) : null;
            Accounts.Account a = s.accounts().create(args[1], args[2], shop);
            System.out.println("ACCOUNT user_id=" + a.userId() + " phone=" + a.phone()
                    + " shop_id=" + a.shopId() + " store_id=" + a.storeId());
        }
        System.out.println("BACKEND_URL=" + s.baseUrl());
        System.out.flush();
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }
}
