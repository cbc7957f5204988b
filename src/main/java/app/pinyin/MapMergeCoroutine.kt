package app.pinyin

import java.util.AbstractMap

/**
 * Streams base ∪ overlay as a sequence of entries.
 * Base entries come first with overlay values substituted when the overlay
 * also contains the key; then the overlay-only entries are appended.
 */
fun MergedMap.mergedEntries(): Sequence<Map.Entry<Any?, Any?>> = sequence {
    for ((key, value) in base) {
        // containsKey is used so an overlay key mapped to null still overrides the base value.
        val resolvedValue = if (overlay.containsKey(key)) overlay.getValue(key) else value
        yield(AbstractMap.SimpleImmutableEntry(key, resolvedValue))
    }
    for (entry in (overlay as Map<Any?, Any?>).entries) {
        // Skips keys already yielded from base, so each key appears once.
        if (!base.containsKey(entry.key)) {
            yield(entry)
        }
    }
}
