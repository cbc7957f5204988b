/*
 * Four stages of a load: not begun, under way, finished, or failed.
 */
package app.pinyin;

public enum LoadState {
    NOT_STARTED,
    LOADING,
    READY,
    FAILED
}
