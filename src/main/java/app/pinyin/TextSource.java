/*
 * Single-method interface for objects that can supply a text string.
 */
package app.pinyin;

public interface TextSource {
    String text();
}
