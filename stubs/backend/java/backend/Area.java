// Stand-in for the shop backend (test/start support), not the real server.
package backend;

/**
 * One group of endpoints. Each area is one file that registers its routes on the router; add a new
 * area to {@link BackendServer#AREAS}.
 */
public interface Area {
    void register(Router r, BackendServer s);
}
