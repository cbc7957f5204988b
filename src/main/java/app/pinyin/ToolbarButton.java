/*
 * Kinds of toolbar button: microphone, close and spark.
 */
package app.pinyin;

public enum ToolbarButton {
    MICROPHONE,
    CLOSE,
    SPARK
}
