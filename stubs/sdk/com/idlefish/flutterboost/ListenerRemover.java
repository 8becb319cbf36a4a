// Stand-in for FlutterBoost's ListenerRemover (undoes addEventListener).
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
