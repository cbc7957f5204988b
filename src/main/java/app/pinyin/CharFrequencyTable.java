/*
 * Builds a fixed table once, at class load, from pairs of a lowercase char literal and a
 * one-character Chinese string.
 */
package app.pinyin;

import app.collections.MapBuilders;
import app.tuples.KeyValue;

/** Maps the letters a to y to common Chinese characters. */
public abstract class CharFrequencyTable {
    /**
     * The field is typed as Object, so callers must cast it to whatever MapBuilders.mapOf returns.
     * The keys are given as char literals, not one-letter strings, and no pair is given for z.
     */
    public static final Object WORD_TABLE = MapBuilders.mapOf(new KeyValue[] {
        new KeyValue('a', "工"),
        new KeyValue('b', "了"),
        new KeyValue('c', "以"),
        new KeyValue('d', "在"),
        new KeyValue('e', "有"),
        new KeyValue('f', "地"),
        new KeyValue('g', "一"),
        new KeyValue('h', "上"),
        new KeyValue('i', "不"),
        new KeyValue('j', "是"),
        new KeyValue('k', "中"),
        new KeyValue('l', "国"),
        new KeyValue('m', "同"),
        new KeyValue('n', "民"),
        new KeyValue('o', "为"),
        new KeyValue('p', "这"),
        new KeyValue('q', "我"),
        new KeyValue('r', "的"),
        new KeyValue('s', "要"),
        new KeyValue('t', "和"),
        new KeyValue('u', "产"),
        new KeyValue('v', "发"),
        new KeyValue('w', "人"),
        new KeyValue('x', "经"),
        new KeyValue('y', "主")
    });
}
