package com.snail.link.api;

import backend.BackendServer;

import com.calritia.snailshop.utils.FinalConstant;
import com.snail.net.core.NetConfig;

/** One backend stand-in per test JVM; the app is pointed at it before any net object is built. */
final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // As AppInitializer does at start: FinalConstant.url.url into NetConfig; the nets an
        // earlier test's app built (on its own stand-in) switch over, as at a runtime switch.
        FinalConstant.url.url = server.baseUrl();
        NetConfig.config().resetUrl(FinalConstant.url.url);
        return server;
    }
}
