// Stands for Flutter's FlutterPlugin.FlutterAssets (plugin asset lookup; nothing here calls it).
package R;

public interface PluginRegistrar {
}
