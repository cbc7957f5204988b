/*
 * Three shift states; their declaration order fixes their ordinal values.
 */
package app.pinyin;

public enum ShiftState {
    LOWER,
    SHIFTED,
    CAPS_LOCK
}
