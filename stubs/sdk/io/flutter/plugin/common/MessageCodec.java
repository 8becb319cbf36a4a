// Stand-in for the Flutter plugin API's MessageCodec (messages are not encoded here: calls pass objects directly).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
