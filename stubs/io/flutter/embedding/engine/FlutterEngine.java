// Stands for Flutter's io.flutter.embedding.engine.FlutterEngine: no Dart VM or renderer, only the messenger between the platform side and the Dart end (FlutterJNI).
package io.flutter.embedding.engine;

import messaging.JniHolder;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final JniHolder dartExecutor = new JniHolder(flutterJNI);

    /**
     * Takes no Context here, unlike Flutter's FlutterEngine constructors, which all need one.
     */
    public FlutterEngine() {
        flutterJNI.platform = dartExecutor;
    }

    public JniHolder getDartExecutor() {
        return dartExecutor;
    }

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }
}
