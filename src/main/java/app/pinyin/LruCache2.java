/*
 * A LinkedHashMap whose integer mode, fixed at construction in hashSeed, sets the eviction limit
 * and the key and value types that lookups accept. Entries are added through the inherited put;
 * after each insertion of a new key, the map consults removeEldestEntry, which compares the size
 * with the mode's limit and drops the eldest entry once that limit is passed. Each overridden
 * query or removal switches on the same mode and first tests the argument types, answering false,
 * null or the caller's default on a mismatch instead of reaching the map. Except for the
 * four-argument constructor, which takes the flag, every constructor passes accessOrder true, so
 * the eldest entry is the least recently read or written one.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Access-ordered map whose key and value types and size limit are chosen by {@link #hashSeed}.
 */
public final class LruCache2 extends java.util.LinkedHashMap {

    /**
     * Values 0 through 22 have their own branches in every switch; any other value, negatives
     * included, falls to the default branches, which use String keys, Integer values and a limit
     * of 2048. Being final, the mode cannot change after construction, so the checks applied to
     * lookups match those applied when the map was first used.
     */
    public final int hashSeed;

    /**
     * Starts with room for 96 entries, the same number as the limit for modes 5, 6 and 9; the byte
     * argument only selects this overload and is never stored.
     */
    public LruCache2(int i, byte marker) {
        super(96, 0.75f, true);
        this.hashSeed = i;
    }

    /**
     * Passes all three table settings straight to LinkedHashMap; with accessOrder false, reads no
     * longer reorder entries, and eviction removes the oldest insertion rather than the least
     * recently used entry.
     */
    public LruCache2(int capacity, float loadFactor, boolean accessOrder, int hashSeed) {
        super(capacity, loadFactor, accessOrder);
        this.hashSeed = hashSeed;
    }

    /**
     * Starts with room for 32 entries in access order; the boolean only selects this overload and
     * is ignored.
     */
    public LruCache2(int i, boolean marker) {
        super(32, 0.75f, true);
        this.hashSeed = i;
    }

    /**
     * Initial capacity follows the mode: 2048 for 4, 8192 for 7, 4096 for 8, and 64 for every
     * other value. For those three modes it equals the eviction limit. With load factor 0.75,
     * though, a table of 8192 resizes after 6144 entries, so new LruCache2(7) still grows once
     * before it evicts at the 8193rd key.
     */
    public LruCache2(int i) {
        super(i == 4 ? 2048 : i == 7 ? 8192 : i == 8 ? 4096 : 64, 0.75f, true);
        this.hashSeed = i;
    }

    /**
     * LinkedHashMap calls this after an insertion that adds a new key (put, putAll,
     * computeIfAbsent and the like), but not when an existing key's value is replaced. Returning
     * true makes it remove the eldest entry, which in access order is the least recently used.
     * Because the check runs after the insert, the size briefly reaches the limit plus one: in
     * mode 10, with 8 entries a ninth put makes the size 9 > 8, one entry is removed and 8 remain.
     * At most one entry is removed per insertion.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // Limits by mode: 8 for 10; 32 for 1, 3 and 12; 64 for 2 and 11; 96 for 5, 6 and 9; 128
        // for 17 and 21; 256 for 13, 16, 19 and 20; 512 for 0; 1024 for 18; 2048 for 4, 15 and the
        // default; 4096 for 8 and 22; 8192 for 7; 16384 for 14.
        switch (hashSeed) {
            case 0:
                // If mode 0 is built with the one-argument constructor, it starts at 64 buckets,
                // so filling it to 512 triggers resizes at 49, 97, 193 and 385 entries and ends
                // with 1024 buckets.
                return super.size() > 512;
            case 1:
                return super.size() > 32;
            case 2:
                return super.size() > 64;
            case 3:
                return super.size() > 32;
            case 4:
                return super.size() > 2048;
            case 5:
                return super.size() > 96;
            case 6:
                return super.size() > 96;
            case 7:
                return super.size() > 8192;
            case 8:
                return super.size() > 4096;
            case 9:
                return super.size() > 96;
            case 10:
                // From mode 10 on, each branch passes eldest to ParamCheck.checkNotNull before
                // comparing; modes 0 through 9 compare the size without looking at eldest.
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 8;
            case 11:
                return super.size() > 64;
            case 12:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 32;
            case 13:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 256;
            case 14:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                // This is the largest limit; under the one-argument constructor this mode starts
                // at 64 buckets and resizes repeatedly while it fills toward 16384.
                return super.size() > 16384;
            case 15:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 2048;
            case 16:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 256;
            case 17:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 128;
            case 18:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 1024;
            case 19:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 256;
            case 20:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 256;
            case 21:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 128;
            case 22:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 4096;
            // Any mode outside 0 to 22 evicts above 2048, the same limit as modes 4 and 15.
            default:
                Checks.ParamCheck.checkNotNull(eldest, "eldest");
                return super.size() > 2048;
        }
    }

    /**
     * Checks the value's type against the mode before the inherited method's linear scan over all
     * entries, so a value of another type gives false without scanning. A null argument fails
     * instanceof and gives false, except in modes 5, 6 and 8, whose tests let null through so that
     * a stored null value can be found. Reading values this way does not change the access order.
     */
    @Override
    public final boolean containsValue(Object obj) {
        switch (hashSeed) {
            // Mode 0 values are Float, so an equal Double such as 1.0d is not found, because the
            // instanceof test fails first.
            case 0:
                if (!(obj instanceof Float)) {
                    return false;
                }
                return super.containsValue((Float) obj);
            case 1:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 2:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsValue((String) obj);
            // Mode 3 answers false for every argument, null included, without consulting the map.
            case 3:
                return false;
            case 4:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 5:
                // The obj != null && form admits null, unlike the plain instanceof tests in most
                // branches, so containsValue(null) reaches the map in this mode; modes 6 and 8 use
                // the same form.
                if (obj != null && !(obj instanceof T9DictionaryChunkCandidates)) {
                    return false;
                }
                return super.containsValue((T9DictionaryChunkCandidates) obj);
            case 6:
                if (obj != null && !(obj instanceof T9DictionaryChunkCandidates)) {
                    return false;
                }
                return super.containsValue((T9DictionaryChunkCandidates) obj);
            // Mode 7 holds Long values, so containsValue(5) with an Integer argument returns false
            // even when 5L is stored.
            case 7:
                if (!(obj instanceof Long)) {
                    return false;
                }
                return super.containsValue((Long) obj);
            case 8:
                if (obj != null && !(obj instanceof T9LexiconCompositionEvidence)) {
                    return false;
                }
                return super.containsValue((T9LexiconCompositionEvidence) obj);
            case 9:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 10:
                if (!(obj instanceof Map)) {
                    return false;
                }
                return super.containsValue((Map) obj);
            case 11:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 12:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 13:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            // Mode 14 and the default branch hold Integer values, so a Long argument is rejected
            // here in the same way.
            case 14:
                if (!(obj instanceof Integer)) {
                    return false;
                }
                return super.containsValue((Integer) obj);
            case 15:
                if (!(obj instanceof FullDigitCandidateCacheEntry)) {
                    return false;
                }
                return super.containsValue((FullDigitCandidateCacheEntry) obj);
            case 16:
                if (!(obj instanceof FullDigitCandidateCacheEntry)) {
                    return false;
                }
                return super.containsValue((FullDigitCandidateCacheEntry) obj);
            case 17:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 18:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsValue((String) obj);
            case 19:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 20:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 21:
                if (!(obj instanceof List)) {
                    return false;
                }
                return super.containsValue((List) obj);
            case 22:
                if (!(obj instanceof Long)) {
                    return false;
                }
                return super.containsValue((Long) obj);
            default:
                if (!(obj instanceof Integer)) {
                    return false;
                }
                return super.containsValue((Integer) obj);
        }
    }

    /**
     * A key of the wrong type, or a null key, returns null without a lookup, so such a call
     * neither finds an entry nor moves one in the access order. A key of the right type goes to
     * the inherited get, which in access order moves a found entry to the most recent end; the
     * result is then cast to the mode's value type, and a stored value of another type makes that
     * cast throw ClassCastException. A null result can mean a type mismatch, an absent key or a
     * key stored with a null value.
     */
    @Override
    public final Object get(Object obj) {
        switch (hashSeed) {
            case 0:
                // Mode 0 keys are T9ExpandedMeasurementKey instances, so a lookup here depends on
                // that class's equals and hashCode.
                if (!(obj instanceof T9ExpandedMeasurementKey)) {
                    return null;
                }
                return (Float) super.get((T9ExpandedMeasurementKey) obj);
            case 1:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 2:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (String) super.get((String) obj);
            // In mode 3 a found entry may only hold null: a String key with a non-null stored
            // value throws ClassCastException, while an absent key, a key mapped to null or a
            // non-String key gives null.
            case 3:
                if (obj instanceof String && super.get((String) obj) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 4:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 5:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9DictionaryChunkCandidates) super.get((String) obj);
            case 6:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9DictionaryChunkCandidates) super.get((String) obj);
            case 7:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Long) super.get((String) obj);
            case 8:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9LexiconCompositionEvidence) super.get((String) obj);
            case 9:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            // Mode 10 is the only mode with Integer keys; get(5L) returns null even when key 5 is
            // present, because a Long fails the instanceof test.
            case 10:
                if (!(obj instanceof Integer)) {
                    return null;
                }
                return (Map) super.get((Integer) obj);
            case 11:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 12:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 13:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 14:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Integer) super.get((String) obj);
            case 15:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (FullDigitCandidateCacheEntry) super.get((String) obj);
            case 16:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (FullDigitCandidateCacheEntry) super.get((String) obj);
            case 17:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 18:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (String) super.get((String) obj);
            case 19:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 20:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 21:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.get((String) obj);
            case 22:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Long) super.get((String) obj);
            // Unlisted modes use String keys and cast results to Integer.
            default:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Integer) super.get((String) obj);
        }
    }

    /**
     * Like get, a key of the wrong type returns defaultValue exactly as given, without checking
     * the default's type. For a key of the right type, the default is cast to the mode's value
     * type before the call, so a default of the wrong type throws ClassCastException even when the
     * key is present; a null default passes the cast. The inherited method returns the default
     * only when the key is absent, so a key mapped to null yields null, not the default.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (hashSeed) {
            case 0:
                if (!(key instanceof T9ExpandedMeasurementKey)) {
                    return defaultValue;
                }
                return (Float) super.getOrDefault((T9ExpandedMeasurementKey) key, (Float) defaultValue);
            case 1:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 2:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (String) super.getOrDefault((String) key, (String) defaultValue);
            case 3:
                // Mode 3 with a String key: a non-null default throws ClassCastException before
                // any lookup, a non-null stored value throws after the lookup, and otherwise the
                // result is null. A non-String key returns the default unchanged, whatever it
                // holds.
                if (key instanceof String) {
                    String string = (String) key;
                    if (defaultValue != null) {
                        throw new ClassCastException();
                    }
                    defaultValue = null;
                    if (super.getOrDefault(string, null) != null) {
                        throw new ClassCastException();
                    }
                }
                return defaultValue;
            case 4:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 5:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (T9DictionaryChunkCandidates) super.getOrDefault((String) key, (T9DictionaryChunkCandidates) defaultValue);
            case 6:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (T9DictionaryChunkCandidates) super.getOrDefault((String) key, (T9DictionaryChunkCandidates) defaultValue);
            case 7:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (Long) super.getOrDefault((String) key, (Long) defaultValue);
            case 8:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (T9LexiconCompositionEvidence) super.getOrDefault((String) key, (T9LexiconCompositionEvidence) defaultValue);
            case 9:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            // With Integer keys and Map values, getOrDefault(3, emptyMap) returns emptyMap when 3
            // is absent, and getOrDefault("3", x) returns x untouched because the key test fails.
            case 10:
                if (!(key instanceof Integer)) {
                    return defaultValue;
                }
                return (Map) super.getOrDefault((Integer) key, (Map) defaultValue);
            case 11:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 12:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 13:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 14:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (Integer) super.getOrDefault((String) key, (Integer) defaultValue);
            case 15:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (FullDigitCandidateCacheEntry) super.getOrDefault((String) key, (FullDigitCandidateCacheEntry) defaultValue);
            case 16:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (FullDigitCandidateCacheEntry) super.getOrDefault((String) key, (FullDigitCandidateCacheEntry) defaultValue);
            case 17:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 18:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (String) super.getOrDefault((String) key, (String) defaultValue);
            case 19:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 20:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 21:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (List) super.getOrDefault((String) key, (List) defaultValue);
            case 22:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (Long) super.getOrDefault((String) key, (Long) defaultValue);
            default:
                if (!(key instanceof String)) {
                    return defaultValue;
                }
                return (Integer) super.getOrDefault((String) key, (Integer) defaultValue);
        }
    }

    /**
     * Removes only when the key has the mode's key type; any other key, null included, returns
     * null and leaves the map unchanged. The removed value is cast to the value type, and null is
     * also the answer when the key was absent or was mapped to null.
     */
    @Override
    public final Object remove(Object obj) {
        switch (hashSeed) {
            case 0:
                if (!(obj instanceof T9ExpandedMeasurementKey)) {
                    return null;
                }
                return (Float) super.remove((T9ExpandedMeasurementKey) obj);
            case 1:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 2:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (String) super.remove((String) obj);
            // Mode 3 removes the String key's entry before it decides: when that entry held a
            // non-null value, the entry is already gone by the time ClassCastException is thrown.
            case 3:
                if (obj instanceof String && super.remove((String) obj) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 4:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 5:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9DictionaryChunkCandidates) super.remove((String) obj);
            case 6:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9DictionaryChunkCandidates) super.remove((String) obj);
            case 7:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Long) super.remove((String) obj);
            case 8:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (T9LexiconCompositionEvidence) super.remove((String) obj);
            case 9:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            // Integer keys again: remove(5L) returns null and keeps the entry under key 5.
            case 10:
                if (!(obj instanceof Integer)) {
                    return null;
                }
                return (Map) super.remove((Integer) obj);
            case 11:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 12:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 13:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 14:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Integer) super.remove((String) obj);
            case 15:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (FullDigitCandidateCacheEntry) super.remove((String) obj);
            case 16:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (FullDigitCandidateCacheEntry) super.remove((String) obj);
            case 17:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 18:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (String) super.remove((String) obj);
            case 19:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 20:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 21:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (List) super.remove((String) obj);
            case 22:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Long) super.remove((String) obj);
            default:
                if (!(obj instanceof String)) {
                    return null;
                }
                return (Integer) super.remove((String) obj);
        }
    }

    /**
     * Removes an entry only when the key and the value both have the mode's types and the
     * inherited method then finds the key currently mapped to an equal value. Any type mismatch
     * returns false and leaves the map untouched. A null value passes only in modes 5, 6 and 8,
     * matching containsValue.
     */
    @Override
    public final boolean remove(Object obj, Object obj2) {
        switch (hashSeed) {
            case 0:
                if (!(obj instanceof T9ExpandedMeasurementKey) || !(obj2 instanceof Float)) {
                    return false;
                }
                return super.remove((T9ExpandedMeasurementKey) obj, (Float) obj2);
            case 1:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 2:
                if (!(obj instanceof String) || !(obj2 instanceof String)) {
                    return false;
                }
                return super.remove((String) obj, (String) obj2);
            // Mode 3 never removes anything through this overload and returns false for every
            // pair.
            case 3:
                return false;
            case 4:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 5:
                // Here a null value passes the test, so remove(key, null) can delete an entry
                // whose stored value is null.
                if (!(obj instanceof String) || (obj2 != null && !(obj2 instanceof T9DictionaryChunkCandidates))) {
                    return false;
                }
                return super.remove((String) obj, (T9DictionaryChunkCandidates) obj2);
            case 6:
                if (!(obj instanceof String) || (obj2 != null && !(obj2 instanceof T9DictionaryChunkCandidates))) {
                    return false;
                }
                return super.remove((String) obj, (T9DictionaryChunkCandidates) obj2);
            case 7:
                if (!(obj instanceof String) || !(obj2 instanceof Long)) {
                    return false;
                }
                return super.remove((String) obj, (Long) obj2);
            case 8:
                if (!(obj instanceof String) || (obj2 != null && !(obj2 instanceof T9LexiconCompositionEvidence))) {
                    return false;
                }
                return super.remove((String) obj, (T9LexiconCompositionEvidence) obj2);
            case 9:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 10:
                if (!(obj instanceof Integer) || !(obj2 instanceof Map)) {
                    return false;
                }
                // In mode 10, remove(5, map) removes the entry only if key 5 currently holds a Map
                // equal to map; remove(5L, map) returns false at the type test.
                return super.remove((Integer) obj, (Map) obj2);
            case 11:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 12:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 13:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 14:
                if (!(obj instanceof String) || !(obj2 instanceof Integer)) {
                    return false;
                }
                return super.remove((String) obj, (Integer) obj2);
            case 15:
                if (!(obj instanceof String) || !(obj2 instanceof FullDigitCandidateCacheEntry)) {
                    return false;
                }
                return super.remove((String) obj, (FullDigitCandidateCacheEntry) obj2);
            case 16:
                if (!(obj instanceof String) || !(obj2 instanceof FullDigitCandidateCacheEntry)) {
                    return false;
                }
                return super.remove((String) obj, (FullDigitCandidateCacheEntry) obj2);
            case 17:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 18:
                if (!(obj instanceof String) || !(obj2 instanceof String)) {
                    return false;
                }
                return super.remove((String) obj, (String) obj2);
            case 19:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 20:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 21:
                if (!(obj instanceof String) || !(obj2 instanceof List)) {
                    return false;
                }
                return super.remove((String) obj, (List) obj2);
            case 22:
                if (!(obj instanceof String) || !(obj2 instanceof Long)) {
                    return false;
                }
                return super.remove((String) obj, (Long) obj2);
            default:
                if (!(obj instanceof String) || !(obj2 instanceof Integer)) {
                    return false;
                }
                return super.remove((String) obj, (Integer) obj2);
        }
    }

    /**
     * Tests the key type, then runs the inherited lookup, which, unlike get, does not count as an
     * access and leaves the order unchanged. Keys are T9ExpandedMeasurementKey in mode 0, Integer
     * in mode 10 and String in every other mode.
     */
    @Override
    public final boolean containsKey(Object obj) {
        switch (hashSeed) {
            case 0:
                if (!(obj instanceof T9ExpandedMeasurementKey)) {
                    return false;
                }
                return super.containsKey((T9ExpandedMeasurementKey) obj);
            case 1:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 2:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            // Unlike its containsValue and remove(key, value) branches, mode 3 does look up the
            // key here, so a String key stored in mode 3 is reported as present.
            case 3:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 4:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 5:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 6:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 7:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 8:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 9:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 10:
                if (!(obj instanceof Integer)) {
                    return false;
                }
                return super.containsKey((Integer) obj);
            case 11:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 12:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 13:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 14:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 15:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 16:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 17:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 18:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 19:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 20:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 21:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            case 22:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
            // Unlisted modes take String keys, the same key type their branches in get,
            // getOrDefault and both remove overloads expect.
            default:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.containsKey((String) obj);
        }
    }
}
