// Stand-in for the Flutter plugin API's BinaryMessenger (the engine's message pipe; only passed around here).
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
