/*
 * Holds one string value, fixed when the item is built.
 */
package app.pinyin;

public final class ActionItem {
    public final String value;

    public ActionItem(String value) {
        this.value = value;
    }
}
