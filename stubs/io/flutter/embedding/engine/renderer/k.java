// Stands for Flutter's io.flutter.embedding.engine.renderer.FlutterUiDisplayListener (R8 name k).
package io.flutter.embedding.engine.renderer;

/**
 * Declares no onFlutterUiDisplayed or onFlutterUiNoLongerDisplayed, unlike Flutter's
 * FlutterUiDisplayListener.
 */
public interface k {
}
