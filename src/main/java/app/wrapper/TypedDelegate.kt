/*
 * A single class that takes on many unrelated roles: its `kind` is fixed at construction, and
 * `data` holds the payload, which each method casts to the type it expects. The roles include a
 * header-style list of alternating names and values, parsing defaults from an XML resource, and
 * popup-menu callbacks that post delayed runnables. It also runs a cached, cancellable
 * digit-segmentation lattice, a coroutine collect routine, a database scan, and a download backoff
 * handler. Only the members that match the constructor used will find the right `data` type;
 * calling any other member fails its cast.
 */
package app.wrapper

import K0.D5
import K0.V4
import K0.g0_2
import K0.u7

import L0.r0_2
import L0.y8

import android.content.Context
import android.os.SystemClock
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log

import app.wrapper.d

import h.h0_2

import java.io.IOException
import java.nio.ByteBuffer

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import app.pinyin.ExactDigitChunkPath
import app.pinyin.T9LookupCancelledSupplier
import app.pinyin.PrefixOptionMerger
import app.pinyin.LruCache as SegmentationCache
import app.pinyin.Snapshot2
import app.pinyin.ExactOptionsFunction
import app.pinyin.RetainForwardPathsAdapter

import t1.A_2
import t1.z_2

/**
 * One instance serves one role, so any method whose cast does not match `data` throws
 * `ClassCastException` instead of being ignored.
 */
class TypedDelegate(@JvmField val kind: Int, @JvmField var data: Any?) :
P0.a_2, h0_2, g.o_2, h.l_2, j2.d,
p0.b_2, u0.b_2, z_2, D1.d {

    /**
     * The Boolean only tells this overload apart from the `kind`-only one, which fills `data`;
     * here `data` stays null.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) : this(kind, null)

    /** Loads the default key/value entries from the defaults XML resource into [config]. */
    constructor(config: y8) : this(0, config) {
        // `defaults` and `config.g` are the same map, so the lock taken at the end guards exactly
        // the map being written.
        val defaults = config.g
        val context = config.a
        val entries = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "DefaultsXmlParser",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // A resource that is missing or cannot be read is caught below only if it raises
                // one of the two caught exceptions; parsed entries are still merged in either
                // case.
                val xml = resources.getXml(2131820546)
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        // The current tag name decides whether the next TEXT event is a key, a
                        // value, or ignored.
                        XmlPullParser.START_TAG -> tag = xml.name
                        XmlPullParser.END_TAG -> {
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    entries[key] = value
                                } else {
                                    Log.w(
                                        "DefaultsXmlParser",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Both fields are reset after every entry, so an entry missing a
                                // key or value cannot reuse text from the entry before it.
                                key = null
                                value = null
                            }
                            // Clearing the tag on every end tag means whitespace text between
                            // elements has no tag and is skipped.
                            tag = null
                        }
                        XmlPullParser.TEXT -> if (tag != null) {
                            when (tag) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w(
                                    "DefaultsXmlParser",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("DefaultsXmlParser", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("DefaultsXmlParser", "Encountered an error while parsing the defaults XML file.", e)
        }
        // Entries are collected without holding the lock, and only the final merge is
        // synchronized, so the lock is held briefly; later entries with the same key overwrite
        // earlier ones.
        synchronized(defaults) {
            config.g.putAll(entries)
        }
    }

    constructor(host: h.m_2) : this(4, A.n_2(host))

    constructor(block: Y1.p_2) : this(7, block as T1.j_2)

    /**
     * Kind 10 holds the segmentation cache, and every other kind gets the name/value list used by
     * `addTrimmed`, `removeNamed` and `toHeaders`.
     */
    constructor(kind: Int) : this(kind, null) {
        data = when (kind) {
            10 -> SegmentationCache(this)
            else -> ArrayList<String>(20)
        }
    }

    override fun a(i_: g.i_2?, z: Boolean) {
        if (i_ is g.t_2) {
            i_.v.j().c(false)
        }
        val callback = (data as h.i_2).h
        callback?.a(i_, z)
    }

    override fun b() {}

    override fun c(i_: g.i_2?, j_: g.j_2?) {
        (data as g.f_2).i.removeCallbacksAndMessages(i_)
    }

    override fun d(i_: g.i_2?): Boolean {
        val presenter = data as h.i_2
        // The presenter's own `f` is never forwarded to its callback and always yields false.
        if (i_ === presenter.f) return false
        val callback = presenter.h
        return callback?.d(i_) ?: false
    }

    override fun e(i_: g.i_2?, j_: g.j_2?) {
        val popup = data as g.f_2
        // A null token removes every pending runnable on the handler, not just those posted for
        // one menu.
        popup.i.removeCallbacksAndMessages(null)
        val infos = popup.k_2
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Items are matched by identity, not equality.
            if (i_ === (infos[index] as g.e_2).b) break
            index++
        }
        if (index == -1) return
        index++
        val next = if (index < infos.size) infos[index] as g.e_2 else null
        val runnable = u7(this, next, j_, i_)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        // Posting with `i_` as the token lets `c` cancel just this menu's runnable through
        // `removeCallbacksAndMessages(i_)`.
        popup.i.postAtTime(runnable, i_, uptimeMillis)
    }

    fun addValidated(s: String, value: String) {
        V4.a(s)
        V4.b(value, s)
        addTrimmed(s, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun addTrimmed(name: String, value: String) {
        // Names and values are stored flat, so even indices are names and odd indices are their
        // values.
        val namesAndValues = data as ArrayList<String>
        namesAndValues.add(name)
        namesAndValues.add(value.trim().toString())
    }

    override fun get(): Any? = when (kind) {
        8 -> data
        else -> {
            val context = (data as TypedDelegate).data as Context
            t0.j_2(4, context, "com.google.android.datatransport.events")
        }
    }

    /**
     * Returns the segmentations of [digits], reusing the longest cached prefix and
     * returning null as soon as the lookup is cancelled.
     */
    fun findSegmentations(
        source: String,
        digits: String,
        subquery: ExactDigitChunkPath,
        outInitialOffset: T9LookupCancelledSupplier,
        cipherSegment: ExactOptionsFunction,
        logger: RetainForwardPathsAdapter,
        optionMerger: PrefixOptionMerger
    ): Snapshot2? {
        // The NUL separator stops different source and digit pairs from building the same key,
        // such as "ab"+"1" and "a"+"b1".
        val key = source + '\u0000' + digits
        val cache = data as SegmentationCache
        val cached = cache.get(key) as Snapshot2?
        if (cached != null) {
            // A cache hit still honours cancellation and returns null if the lookup was cancelled.
            return if (outInitialOffset.a() as Boolean) null else cached
        }
        var prefixEntry: Snapshot2? = null
        // Longer prefixes are tried first, so the lookup resumes from the most digits already
        // worked out.
        for (prefixLength in digits.length downTo 1) {
            prefixEntry = cache.get(source + '\u0000' + digits.take(prefixLength)) as Snapshot2?
            if (prefixEntry != null) break
        }
        val cachedLength = prefixEntry?.digits?.length ?: 0
        // `buckets[i]` holds the paths that cover the first i digits, so there are `digits.length
        // + 1` slots.
        val buckets = Array(digits.length + 1) { ArrayList<Any?>() }
        if (prefixEntry != null) {
            prefixEntry.pathsByEnd.forEachIndexed { index, paths ->
                buckets[index].addAll(paths as List<*>)
            }
        }
        // The lattice needs at least one path to start from.
        if (buckets[0].isEmpty()) {
            buckets[0].add(subquery)
        }
        val candidatesByStart = LinkedHashMap<Int, List<*>>()
        var completed = cachedLength
        try {
            // Only the ends past the cached prefix are computed; for example, with "12" cached and
            // digits "12345", ends 3 to 5 are computed.
            for (end in cachedLength + 1..digits.length) {
                if (outInitialOffset.a() as Boolean) return null
                // A segment spans at most 24 digits, so for end 30 the starts run from 6 to 29.
                for (start in Math.max(0, end - 24) until end) {
                    if (outInitialOffset.a() as Boolean) return null
                    // Memoizing per start is sound because `buckets[start]` is final once the
                    // outer loop has moved past `start`.
                    val candidates = candidatesByStart.getOrPut(start) {
                        O1.r_2.S(logger.e(buckets[start]) as Iterable<*>, 24)
                    }
                    if (!candidates.isEmpty()) {
                        val options = cipherSegment.e(digits.substring(start, end)) as List<*>
                        if (outInitialOffset.a() as Boolean) return null
                        for (candidate in candidates) {
                            for (option in options) {
                                if (outInitialOffset.a() as Boolean) return null
                                buckets[end].add(optionMerger.c(candidate, option))
                            }
                        }
                        // Trim down combinations to a reasonable size.
                        if (buckets[end].size > 48) {
                            val retained = logger.e(buckets[end]) as List<*>
                            buckets[end].clear()
                            buckets[end].addAll(retained)
                        }
                    }
                }
                if (outInitialOffset.a() as Boolean) return null
                // `completed` advances only after a whole end position is done, so the `finally`
                // block never stores a half-filled bucket.
                completed = end
            }
            val result = Snapshot2(digits, ArrayList(buckets.map { O1.r_2.W(it) }))
            // On success `completed` equals `digits.length`, so the `finally` block adds nothing
            // more.
            cache.put(key, result)
            return result
        } finally {
            // Cache the last fully computed prefix so a later lookup can resume from it.
            if (completed > cachedLength && completed < digits.length) {
                val prefix = digits.take(completed)
                val paths = O1.p_2.q(completed + 1, buckets).map { O1.r_2.W(it as List<*>) }
                cache.put(source + '\u0000' + prefix, Snapshot2(prefix, ArrayList(paths)))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toHeaders(): p2.j_2 {
        return p2.j_2((data as ArrayList<String>).toTypedArray())
    }

    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            // A listener that is already an `M.e_2` is returned as it is rather than wrapped
            // twice; number listeners and null also pass through unchanged.
            if (listener is M.e_2) return listener
            if (listener == null) return null
            return M.e_2(listener)
        }
        return listener
    }

    fun removeNamed(s: String) {
        val namesAndValues = data as ArrayList<*>
        var index = 0
        while (index < namesAndValues.size) {
            // Name matching ignores case, and every pair with the name is removed, not just the
            // first.
            if (s.equals(namesAndValues[index] as String?, ignoreCase = true)) {
                // Remove the name and the value that follows it.
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                // Together with the `+= 2` that follows, this keeps `index` in place, so the pair
                // that shifted into that slot is checked next; for example, removing the pair at 2
                // moves the pair at 4 to 2, and 2 is checked again.
                index -= 2
            }
            index += 2
        }
    }

    override fun m(buffer: ByteBuffer?, reply: v1.f_2?) {
        D1.r_2.c(buffer)
    }

    override fun n(collector: j2.e_2, continuation: R1.d): Any? {
        val state: j2.a_2
        // The sign bit of `j` marks a continuation of this routine that is being resumed; it is
        // cleared, and the continuation is reused as the state.
        if (continuation is j2.a_2 && (continuation.j and Int.MIN_VALUE) != 0) {
            continuation.j -= Int.MIN_VALUE
            state = continuation
        } else {
            state = j2.a_2(this, continuation)
        }
        val result = state.h
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val safeCollector: T1.c_2
        // Label 0 is the first call, and label 1 is the resume after `data` suspended while
        // emitting into the created collector.
        when (state.j) {
            0 -> {
                g0_2.b(result)
                val created = k2.m_2(collector, state.e!!)
                try {
                    state.g = created
                    state.j = 1
                    // `state.g` and the label are set before the call, so a resume can find the
                    // collector.
                    val outcome = (data as Y1.p_2).c(created, state)
                    if (outcome === suspended) return suspended
                } catch (t: Throwable) {
                    // `k()` runs on the created collector whether the routine finishes or throws.
                    created.k()
                    throw t
                }
                safeCollector = created
            }
            1 -> {
                safeCollector = state.g
                try {
                    g0_2.b(result)
                } catch (t: Throwable) {
                    safeCollector.k()
                    throw t
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        safeCollector.k()
        return Unit
    }

    override fun o() {
        (data as A_2).b = null
    }

    fun setHelperEnabled(enabled: Boolean) {
        val helper = ((data as A.n_2).e as A0.i_2).f as M.i_2
        // Nothing happens when the flag already matches.
        if (helper.f != enabled) {
            if (helper.e != null) {
                val emojiCompat = K.k.a()
                val callback = helper.e
                D5.a(callback, "initCallback cannot be null")
                val lock = emojiCompat.a
                // The callback is removed under the write lock of `emojiCompat.a`, and the unlock
                // sits in `finally` so an exception cannot leave the lock held.
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            helper.f = enabled
            if (enabled) {
                // Only on enabling is the helper's `d` handed the current state from
                // `K.k.a().b()`.
                val state = K.k.a().b()
                M.i_2.a(helper.d, state)
            }
        }
    }

    override fun q(): Any? {
        val guard = data as s0.h_2
        val database = (guard.b as t0.g_2).a()
        database.beginTransaction()
        // The distinct contexts that have at least one row in events are read in a transaction,
        // and `endTransaction` in `finally` ends it even if the query throws.
        val contexts = try {
            val found = t0.g_2.k(
                database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ),
                t0.d.d
            ) as List<*>
            database.setTransactionSuccessful()
            found
        } finally {
            database.endTransaction()
        }
        // Each context is handed on only after the transaction has closed.
        for (context in contexts) {
            guard.c.a(context as n0.b_2, 1, false)
        }
        return null
    }

    override fun r(entry: io.flutter.embedding.engine.renderer.k?) {
        (data as A_2).b = entry
    }

    @Throws(X0.a_2::class)
    override fun t(r_: P0.r_2): Any? {
        val loader = data as d
        // The pending reference is cleared before the outcome is checked, so it is reset on both
        // success and failure.
        loader.c = null
        val exception = r_.c()
        val backoff = loader.b
        if (exception != null) {
            // Doubled delay capped at 60, plus random jitter.
            val base = Math.max(backoff.a, 0.5)
            // Worked example: from 0 the base is 0.5, the delay is 1.0, and the stored value
            // becomes random × 1.0 + 1.0, a number from 1 up to 2; a stored value of 40 gives a
            // delay of 80, capped to 60, then random × 60 + 60.
            var delay = base + base
            backoff.a = delay
            if (delay > 60.0) {
                backoff.a = 60.0
                delay = 60.0
            }
            backoff.a = Math.random() * backoff.a + delay
        }
        // A task that finished without an exception still fails when `r0_2.a()` returns false.
        if (exception != null || !(r_.d() as r0_2).a()) {
            throw X0.a_2("Model not downloaded.", exception)
        }
        // The backoff resets only after a download succeeds.
        backoff.a = 0.0
        if (!loader.a.g()) {
            d.d.a("TranslateModelLoader", "No existing model file")
            throw X0.a_2("No existing model file")
        }
        return null
    }

    companion object {
        /** True for the digits 0-9, '#' and '*'. */
        @JvmStatic
        fun isDialpadChar(code: Int): Boolean {
            return 48 <= code && code <= 57 || code == 35 || code == 42
        }
    }
}
