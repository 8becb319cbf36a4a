// Stand-in for the Flutter embedding's RenderMode (how a Flutter view draws); no engine renders here.
package io.flutter.embedding.android;

public enum RenderMode {
    texture
}
