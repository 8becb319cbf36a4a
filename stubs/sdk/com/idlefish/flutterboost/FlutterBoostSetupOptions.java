// Stand-in for FlutterBoost's FlutterBoostSetupOptions.
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {
    /**
     * Stored only: this stub's setup never reads these options.
     */
    private final boolean shouldOverrideBackForegroundEvent;

    private FlutterBoostSetupOptions(Builder builder) {
        shouldOverrideBackForegroundEvent = builder.shouldOverrideBackForegroundEvent;
    }

    public static class Builder {
        private boolean shouldOverrideBackForegroundEvent;

        public Builder() {
        }

        public Builder shouldOverrideBackForegroundEvent(boolean override) {
            shouldOverrideBackForegroundEvent = override;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
