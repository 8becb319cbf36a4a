// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes by method and path. Paths are written as in the app's Retrofit annotations ("v2/Shop/x",
 * "service/v1/goods_service/{id}") and matched case-insensitively; "{name}" takes one segment.
 */
public final class Router {
    /** Returns the {@code data} of the envelope (a Gson tree or any object), or a {@link Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A body sent as it is, without the envelope (for the few calls the app parses bare; a byte[] goes as a PNG). */
    public record Raw(Object body) {
        /** The image as a PNG body. */
        static Raw png(java.awt.image.BufferedImage img) throws java.io.IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new Raw(out.toByteArray());
        }
    }

    /** A bare answer with its own status and headers (the OSS stand-in's). */
    public record Reply(int status, java.util.Map<String, String> headers, byte[] body) {
    }

    public static final class Route {
        final String method;
        final String path;
        final String[] segs;
        final Handler handler;
        boolean open;
        boolean full;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = normalize(path);
            this.segs = this.path.split("/");
            this.handler = handler;
            this.full = this.path.startsWith("service/v1/");
        }

        /** Callable without a token (the app calls it before sign-in). */
        public Route open() {
            open = true;
            return this;
        }

        /** Answer in {success, code, biz_code, message, req_id, data} (automatic for service/v1/*). */
        public Route fullEnvelope() {
            full = true;
            return this;
        }

        boolean matches(String method, String[] path, Map<String, String> vars, String[] rawSegs) {
            if (!this.method.equals("*") && !this.method.equals(method)) return false;
            if (path.length != segs.length) return false;
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) continue;
                if (!segs[i].equals(path[i])) return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) vars.put(segs[i].substring(1, segs[i].length() - 1), rawSegs[i]);
            }
            return true;
        }

        boolean hasVars() {
            return path.contains("{");
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Route get(String path, Handler h) {
        return add("GET", path, h);
    }

    public Route post(String path, Handler h) {
        return add("POST", path, h);
    }

    public Route put(String path, Handler h) {
        return add("PUT", path, h);
    }

    public Route delete(String path, Handler h) {
        return add("DELETE", path, h);
    }

    /** Any method (the app calls some paths both as GET and POST). */
    public Route any(String path, Handler h) {
        return add("*", path, h);
    }

    public synchronized Route add(String method, String path, Handler h) {
        Route r = new Route(method.toUpperCase(Locale.ROOT), path, h);
        for (Route o : routes) {
            if (o.path.equals(r.path) && (o.method.equals(r.method) || o.method.equals("*") || r.method.equals("*"))) {
                throw new IllegalStateException("route registered twice: " + method + " " + path);
            }
        }
        routes.add(r);
        return r;
    }

    /** The route for a request, filling path variables; fixed paths win over ones with variables. */
    synchronized Route find(String method, String rawPath, Map<String, String> vars) {
        String raw = strip(rawPath);
        String[] rawSegs = raw.split("/");
        String[] segs = raw.toLowerCase(Locale.ROOT).split("/");
        Route withVars = null;
        for (Route r : routes) {
            if (r.hasVars()) {
                if (withVars == null && r.matches(method, segs, new java.util.HashMap<>(), rawSegs)) withVars = r;
            } else if (r.matches(method, segs, vars, rawSegs)) {
                return r;
            }
        }
        if (withVars != null) withVars.matches(method, segs, vars, rawSegs);
        return withVars;
    }

    /** "/v2//Shop/X/?a=1" becomes "v2/shop/x". */
    public static String normalize(String path) {
        return strip(path).toLowerCase(Locale.ROOT);
    }

    private static String strip(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        p = p.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
