// Stands for Flutter's io.flutter.plugin.platform.PlatformViewRegistry (no platform views here).
package io.flutter.plugin.platform;

/**
 * Declares no registerViewFactory, unlike Flutter's PlatformViewRegistry.
 */
public interface m_2 {
}
