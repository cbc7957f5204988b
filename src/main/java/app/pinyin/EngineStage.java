/*
 * Keeps one global stage string; it is volatile, so a stage entered on one thread is seen by
 * readers on other threads.
 */
package app.pinyin;

/**
 * Marker of the engine start-up stage the keyboard has reached (AiInputMethodTask kind 12 enters
 * "2" before opening the T9 engine).
 */
public final class EngineStage {
    public static volatile String current = "";

    private EngineStage() {
    }

    public static void enter(String stage) {
        current = stage;
    }
}
