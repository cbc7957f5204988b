/*
 * Enumerates the keyboard layouts, each carrying a Chinese display label.
 */
package app.pinyin;

public enum KeyboardType {
    VOICE("语音键盘"),
    FULL("全键盘"),
    NINE_GRID("九宫格"),
    WUBI("五笔键盘"),
    NUMBER("数字键盘"),
    SYMBOL("符号键盘");

    public final String label;

    KeyboardType(String str) {
        this.label = str;
    }
}
