/* Stands for GlmT9Engine's native decoder (a language-model T9 and Wubi engine that this tree does not hold).
 * A plain stand-in with no language model: it answers each native method from the shipped lexicons
 * (glm_t9_lexicon.bin and glm_wubi_lexicon.bin, made by src/main/lexicon/make_lexicon.py), giving the words
 * whose digit, letter or code spelling matches, heaviest first, in the little-endian byte layouts that
 * GlmT9Engine's parsers read. The pom builds it as lib.so, the file System.loadLibrary("") maps to. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_WORDS 4096
#define PAGE 16
static const char KEYS[] = "22233344455566677778889999";

typedef struct { unsigned weight; int count; unsigned short ids[24]; char text[193]; } Word;
typedef struct { unsigned weight; char code[65]; char text[193]; } WubiEntry;
typedef struct { int word, consumed, rank; char typed[256]; } Match;

static char syllables[1024][8];
static int syllableCount, wordCount, wubiCount;
static Word words[MAX_WORDS + 1]; /* the last one holds a composed answer of nativeQuery */
static WubiEntry wubi[MAX_WORDS];
static Match matches[MAX_WORDS];
static unsigned char *result;
static jlong resultCapacity;
static volatile int cancelled;

static unsigned char *readFile(JNIEnv *env, jstring path, long *size) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(name, "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (!file) return NULL;
    fseek(file, 0, SEEK_END);
    *size = ftell(file);
    rewind(file);
    unsigned char *data = malloc(*size + 1);
    if (fread(data, 1, *size, file) != (size_t) *size) {
        free(data);
        data = NULL;
    }
    fclose(file);
    return data;
}

static unsigned u16(const unsigned char *p) { return p[0] | p[1] << 8; }

/* Copies a u8-length string at p into out (cut to size - 1 bytes); returns what follows it. */
static const unsigned char *readText(const unsigned char *p, char *out, int size) {
    int n = *p < size ? *p : size - 1;
    memcpy(out, p + 1, n);
    out[n] = 0;
    return p + 1 + *p;
}
static unsigned u32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (unsigned) p[3] << 24; }

/* A Java string in buf (NULL for null or one too long). */
static char *chars(JNIEnv *env, jstring s, char *buf) {
    if (!s || (*env)->GetStringUTFLength(env, s) >= 1024) return NULL;
    (*env)->GetStringUTFRegion(env, s, 0, (*env)->GetStringLength(env, s), buf);
    buf[(*env)->GetStringUTFLength(env, s)] = 0;
    return buf;
}

static char *pinyinOf(const Word *w, char *out) {
    out[0] = 0;
    for (int i = 0; i < w->count; i++) {
        if (i) strcat(out, "'");
        strcat(out, syllables[w->ids[i]]);
    }
    return out;
}

/* Whether the pinyin ("ni'hao") keeps the required syllables ("ni'h"): each the same, the last one begun. */
static int agrees(const char *pinyin, const char *required) {
    while (required && *required && *pinyin) {
        int n = strcspn(required, "'"), m = strcspn(pinyin, "'");
        if (required[n] ? n != m : n > m) return 0;
        if (strncmp(pinyin, required, n)) return 0;
        required += n + (required[n] != 0);
        pinyin += m + (pinyin[m] != 0);
    }
    return 1;
}

/* Matches the word's syllables from i on against input from at, each typed in full or, where initials
 * allows, as its first letter (digits, or the letters themselves); the typed pinyin goes to typed.
 * Where completes is set, input that ends inside the word's spelling matches too. Returns the input
 * consumed, or -1; *abbreviated counts the syllables typed as initials. */
static int typedMatch(const Word *w, int i, const char *input, int at, int letters, int initials, int completes, char *typed, int *abbreviated) {
    if (i == w->count) {
        *typed = 0;
        return at;
    }
    const char *s = syllables[w->ids[i]];
    int n = strlen(s);
    if (i) *typed++ = '\'';
    for (int full = 1; full >= 0 && (full || (initials && n > 1)); full--) {
        int len = full ? n : 1, k = 0;
        while (k < len && input[at + k] && input[at + k] == (letters ? s[k] : KEYS[s[k] - 'a'])) k++;
        if (k < len && full && completes && at + k > 0 && !input[at + k]) {
            *typed = 0;
            return at + k;
        }
        if (k < len) continue;
        memcpy(typed, s, len);
        int end = typedMatch(w, i + 1, input, at + len, letters, initials, completes, typed + len, abbreviated);
        if (end >= 0) {
            *abbreviated += !full;
            return end;
        }
    }
    return -1;
}

/* Collects the words the input spells from its start: with abbreviations 0 each syllable in full, with 1
 * at least one as its initial; with completes also the words the input ends inside. Ranked by the input
 * consumed, a whole word before a completion, then by weight; required filters the pinyin (the typed
 * pinyin with abbreviations), and words that agree with path rank first. */
static int collect(const char *input, int letters, int abbreviations, int completes, const char *required, const char *path) {
    int n = 0;
    cancelled = 0;
    for (int i = 0; input && i < wordCount && !cancelled; i++) {
        Match *m = &matches[n];
        char pinyin[512];
        int abbreviated = 0;
        m->consumed = typedMatch(&words[i], 0, input, 0, letters, abbreviations, completes, m->typed, &abbreviated);
        int whole = (int) strlen(pinyinOf(&words[i], pinyin)) - words[i].count + 1 == m->consumed;
        if (m->consumed <= 0 || (abbreviated > 0) != abbreviations || !agrees(abbreviations ? m->typed : pinyin, required)) continue;
        m->word = i;
        m->rank = (path ? agrees(pinyin, path) << 16 : 0) + 2 * m->consumed + whole;
        for (int j = n++; j > 0 && matches[j - 1].rank < matches[j].rank; j--) {
            Match swap = matches[j];
            matches[j] = matches[j - 1];
            matches[j - 1] = swap;
        }
    }
    return cancelled || !input ? -1 : n;
}

static int put(int pos, const void *bytes, int n, unsigned char *out, long capacity) {
    if (pos < 0 || pos + n > capacity) return -1;
    memcpy(out + pos, bytes, n);
    return pos + n;
}

/* The query result layout: i32 candidates, segments and rail alternatives (none here), then per candidate
 * u32 weight, u8 digits consumed, u8 syllables, u8 0, u16 syllable ids, u8 length and UTF-8. */
static int writeResult(const int *index, const int *consumed, int count) {
    unsigned char head[12] = {count, count >> 8};
    int pos = put(0, head, 12, result, resultCapacity);
    for (int i = 0; i < count; i++) {
        const Word *w = &words[index[i]];
        unsigned char record[7] = {w->weight, w->weight >> 8, w->weight >> 16, w->weight >> 24, consumed[i], w->count, 0};
        unsigned char length = strlen(w->text);
        pos = put(pos, record, 7, result, resultCapacity);
        for (int j = 0; j < w->count; j++) {
            unsigned char id[2] = {w->ids[j], w->ids[j] >> 8};
            pos = put(pos, id, 2, result, resultCapacity);
        }
        pos = put(put(pos, &length, 1, result, resultCapacity), w->text, length, result, resultCapacity);
    }
    return pos < 0 ? -1 : count;
}

static int writeMatches(int from, int count) {
    int index[MAX_WORDS], consumed[MAX_WORDS];
    for (int i = 0; i < count; i++) {
        index[i] = matches[from + i].word;
        consumed[i] = matches[from + i].consumed;
    }
    return writeResult(index, consumed, count);
}

/* Records of u8 count, then per word: u8 consumed, [u32 weight, u8 syllables, u8 0,] u16 lengths of the
 * text, pinyin and typed pinyin, then the three (the mixed continuation leaves out the bracketed part). */
static jbyteArray writeTyped(JNIEnv *env, int count, int weighted) {
    unsigned char out[65536];
    unsigned char head = count;
    int pos = put(0, &head, 1, out, sizeof out);
    for (int i = 0; i < count; i++) {
        const Word *w = &words[matches[i].word];
        char pinyin[512];
        const char *parts[3] = {w->text, pinyinOf(w, pinyin), matches[i].typed};
        unsigned char record[13] = {matches[i].consumed, w->weight, w->weight >> 8, w->weight >> 16, w->weight >> 24, w->count, 0};
        int at = weighted ? 7 : 1;
        for (int j = 0; j < 3; j++) {
            record[at + 2 * j] = strlen(parts[j]);
            record[at + 2 * j + 1] = strlen(parts[j]) >> 8;
        }
        pos = put(pos, record, at + 6, out, sizeof out);
        for (int j = 0; j < 3; j++) pos = put(pos, parts[j], strlen(parts[j]), out, sizeof out);
    }
    if (pos < 0) return NULL;
    jbyteArray bytes = (*env)->NewByteArray(env, pos);
    (*env)->SetByteArrayRegion(env, bytes, 0, pos, (const jbyte *) out);
    return bytes;
}

JNIEXPORT jboolean JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeOpen(JNIEnv *env, jobject self,
        jstring lexicon, jstring bigram, jstring trigram, jstring fourgram, jstring stats, jstring model, jstring ranking) {
    long size;
    unsigned char *data = readFile(env, lexicon, &size);
    if (!data || size < 12 || memcmp(data, "GLMT9LX1", 8)) {
        free(data);
        return JNI_FALSE;
    }
    syllableCount = u16(data + 8);
    wordCount = u16(data + 10);
    const unsigned char *p = data + 12;
    for (int i = 0; i < syllableCount && i < 1024; i++) p = readText(p, syllables[i], 8);
    for (int i = 0; i < wordCount && i < MAX_WORDS; i++) {
        Word *w = &words[i];
        w->weight = u32(p);
        w->count = p[4] < 24 ? p[4] : 24;
        for (int j = 0; j < w->count; j++) w->ids[j] = u16(p + 5 + 2 * j);
        p = readText(p + 5 + 2 * p[4], w->text, 193);
    }
    int whole = p <= data + size;
    free(data);
    return whole ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeStats(JNIEnv *env, jobject self, jint kind) {
    return kind == 0 ? wordCount : kind == 1 ? syllableCount : kind == 2 ? wubiCount : -1;
}

JNIEXPORT jstring JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeSyllableText(JNIEnv *env, jobject self, jint id) {
    return (*env)->NewStringUTF(env, id >= 0 && id < syllableCount ? syllables[id] : "");
}

JNIEXPORT jboolean JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeEnsureResultBuffer(JNIEnv *env, jobject self, jobject buffer) {
    result = (*env)->GetDirectBufferAddress(env, buffer);
    resultCapacity = (*env)->GetDirectBufferCapacity(env, buffer);
    return result != NULL && resultCapacity >= 12;
}

/* The whole input as the lexicon spells it, word after word along the path (where given), each spelled in
 * full: the fewest words, then the heaviest, joined into words[MAX_WORDS]. Returns whether two
 * words or more spell it. */
static int compose(const char *input, const char *path) {
    int n = strlen(input), count[1024], from[1024], word[1024], syllable[1024];
    unsigned weight[1024];
    char typed[512], pinyin[512];
    for (int i = 0; i <= n; i++) count[i] = syllable[i] = -1;
    count[0] = weight[0] = 0;
    for (int i = 0, at = 0, k = 0; path && path[i] && at <= n; i++) {
        if (i == 0 || path[i - 1] == '\'') syllable[at] = k++;
        if (path[i] != '\'') at++;
    }
    for (int i = 0; i < n; i++) {
        if (count[i] < 0 || (path && syllable[i] < 0)) continue;
        const char *along = path;
        for (int s = 0; path && s < syllable[i]; s++) along = strchr(along, '\'') + 1;
        for (int w = 0; w < wordCount; w++) {
            int abbreviated = 0, end = typedMatch(&words[w], 0, input + i, 0, 0, 0, 0, typed, &abbreviated);
            if (end <= 0 || !agrees(pinyinOf(&words[w], pinyin), along)) continue;
            end += i;
            if (count[end] < 0 || count[i] + 1 < count[end] || (count[i] + 1 == count[end] && weight[i] + words[w].weight > weight[end])) {
                count[end] = count[i] + 1;
                weight[end] = weight[i] + words[w].weight;
                from[end] = i;
                word[end] = w;
            }
        }
    }
    Word *whole = &words[MAX_WORDS];
    if (count[n] < 2) return 0;
    whole->weight = weight[n];
    whole->count = 0;
    whole->text[0] = 0;
    for (int end = n; end > 0; end = from[end]) {
        const Word *w = &words[word[end]];
        char text[193];
        if (whole->count + w->count > 24 || strlen(whole->text) + strlen(w->text) > 192) return 0;
        memmove(whole->ids + w->count, whole->ids, whole->count * sizeof whole->ids[0]);
        memcpy(whole->ids, w->ids, w->count * sizeof w->ids[0]);
        whole->count += w->count;
        strcpy(text, whole->text);
        strcat(strcpy(whole->text, w->text), text);
    }
    return 1;
}

/* Words whose full spelling starts the digits, or that the digits begin; the longest first, those on the
 * accepted path before the others. Where no one word spells four digits or more, their composition leads. */
JNIEXPORT jint JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeQuery(JNIEnv *env, jobject self, jstring digits, jstring pinyin, jstring letters) {
    char input[1024], path[1024], required[1024], composed[512];
    const char *accepted = chars(env, pinyin, path), *typed = chars(env, letters, required);
    int count = collect(chars(env, digits, input), 0, 0, 1, typed, accepted);
    if (count < 0) return -1;
    int spelled = 0;
    for (int i = 0; i < count; i++) spelled |= matches[i].consumed == (int) strlen(input);
    if (!spelled && strlen(input) >= 4 && compose(input, accepted && *accepted ? accepted : NULL)
            && agrees(pinyinOf(&words[MAX_WORDS], composed), typed)) {
        memmove(matches + 1, matches, (count < MAX_WORDS - 1 ? count : MAX_WORDS - 1) * sizeof matches[0]);
        matches[0].word = MAX_WORDS;
        matches[0].consumed = strlen(input);
        count += count < MAX_WORDS;
    }
    return writeMatches(0, count);
}

/* One page of the words whose full spelling is exactly the digits; returns the next offset, or -1 after the last. */
JNIEXPORT jint JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeExactPage(JNIEnv *env, jobject self, jstring digits, jstring pinyin, jint offset) {
    char input[1024], required[1024];
    int count = collect(chars(env, digits, input), 0, 0, 0, chars(env, pinyin, required), NULL), exact = 0;
    if (count < 0) return -2;
    while (exact < count && matches[exact].consumed == (int) strlen(input)) exact++;
    int shown = offset < exact ? (exact - offset < PAGE ? exact - offset : PAGE) : 0;
    if (writeMatches(offset, shown) < 0) return -2;
    return offset + shown < exact ? offset + shown : -1;
}

/* Whether b is a one-key slip of a: one key changed, left out, added, or two neighbours swapped. */
static int oneEdit(const char *a, const char *b) {
    int n = strlen(a), m = strlen(b), i = 0;
    while (i < n && i < m && a[i] == b[i]) i++;
    if (n == m) return i < n && (!strcmp(a + i + 1, b + i + 1) || (a[i] == b[i + 1] && a[i + 1] == b[i] && !strcmp(a + i + 2, b + i + 2)));
    return (n == m + 1 && !strcmp(a + i + 1, b + i)) || (m == n + 1 && !strcmp(a + i, b + i + 1));
}

/* Words of two syllables or more whose spelling is one slip away from the typed digits, at most 12. */
JNIEXPORT jint JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeCorrections(JNIEnv *env, jobject self, jstring digits, jstring pinyin) {
    char input[1024], required[1024], pinyinText[512];
    int index[12], consumed[12], count = 0;
    if (!chars(env, digits, input)) return -1;
    chars(env, pinyin, required);
    cancelled = 0;
    for (int i = 0; i < wordCount && count < 12 && !cancelled; i++) {
        char spelled[256];
        int k = 0;
        for (int j = 0; j < words[i].count; j++)
            for (const char *s = syllables[words[i].ids[j]]; *s && k < 255; s++) spelled[k++] = KEYS[*s - 'a'];
        spelled[k] = 0;
        if (words[i].count >= 2 && oneEdit(input, spelled) && agrees(pinyinOf(&words[i], pinyinText), pinyin ? required : NULL)) {
            index[count] = i;
            consumed[count++] = strlen(input);
        }
    }
    return cancelled ? -1 : writeResult(index, consumed, count);
}

/* At most two words that start the digits with at least one syllable typed as its initial. */
JNIEXPORT jbyteArray JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeMixedContinuation(JNIEnv *env, jobject self, jstring digits, jstring letters) {
    char input[1024], required[1024];
    int count = collect(chars(env, digits, input), 0, 1, 0, chars(env, letters, required), NULL);
    return count < 0 ? NULL : writeTyped(env, count < 2 ? count : 2, 0);
}

/* Words whose syllables, typed in full, start the letters; at most 32. */
JNIEXPORT jbyteArray JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeQueryLetters(JNIEnv *env, jobject self, jstring letters) {
    char input[1024];
    int count = collect(chars(env, letters, input), 1, 0, 0, NULL, NULL);
    return count < 0 ? NULL : writeTyped(env, count < 32 ? count : 32, 1);
}

/* Words whose syllables start the letters with at least one typed as its initial; at most 32. */
JNIEXPORT jbyteArray JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeQueryLettersMixed(JNIEnv *env, jobject self, jstring letters) {
    char input[1024];
    int count = collect(chars(env, letters, input), 1, 1, 0, NULL, NULL);
    return count < 0 ? NULL : writeTyped(env, count < 32 ? count : 32, 1);
}

JNIEXPORT jboolean JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeWubiOpen(JNIEnv *env, jobject self, jstring path) {
    long size;
    unsigned char *data = readFile(env, path, &size);
    if (!data || size < 10 || memcmp(data, "GLMWUBI1", 8)) {
        free(data);
        return JNI_FALSE;
    }
    const unsigned char *p = data + 10;
    for (wubiCount = 0; wubiCount < (int) u16(data + 8) && wubiCount < MAX_WORDS; wubiCount++) {
        WubiEntry *e = &wubi[wubiCount];
        e->weight = u32(p);
        p = readText(readText(p + 4, e->code, 65), e->text, 193);
    }
    int whole = p <= data + size;
    free(data);
    return whole ? JNI_TRUE : JNI_FALSE;
}

/* u8 count, then per entry u8 keys consumed, u32 weight, u8 code length, u8 length and UTF-8: the entries
 * whose code starts with the typed code (exact only where exact is set), exact ones and heavier first. */
static long long wubiRank(const WubiEntry *e, int length) { return (e->code[length] == 0) * 4294967296LL + e->weight; }

static int writeWubi(const char *code, int exact, int offset, int limit, unsigned char *out, int pos, int *total) {
    int index[MAX_WORDS], n = 0, length = strlen(code), j;
    for (int i = 0; i < wubiCount; i++) {
        if (strncmp(wubi[i].code, code, length) || (exact && wubi[i].code[length])) continue;
        for (j = n++; j > 0 && wubiRank(&wubi[index[j - 1]], length) < wubiRank(&wubi[i], length); j--) index[j] = index[j - 1];
        index[j] = i;
    }
    *total = n;
    unsigned char count = offset < n ? (n - offset < limit ? n - offset : limit) : 0;
    pos = put(pos, &count, 1, out, 65536);
    for (int i = offset; i < offset + count; i++) {
        const WubiEntry *e = &wubi[index[i]];
        unsigned char record[7] = {length, e->weight, e->weight >> 8, e->weight >> 16, e->weight >> 24, strlen(e->code), strlen(e->text)};
        pos = put(put(pos, record, 7, out, 65536), e->text, strlen(e->text), out, 65536);
    }
    return pos;
}

static jbyteArray bytesOf(JNIEnv *env, const unsigned char *out, int length) {
    if (length < 0) return NULL;
    jbyteArray bytes = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) out);
    return bytes;
}

JNIEXPORT jbyteArray JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeWubiQuery(JNIEnv *env, jobject self, jstring code) {
    char input[1024];
    unsigned char out[65536];
    int total;
    return chars(env, code, input) ? bytesOf(env, out, writeWubi(input, 0, 0, 64, out, 0, &total)) : NULL;
}

/* i32 next offset (-1 after the last page), then one page of the entries whose code is exactly the code. */
JNIEXPORT jbyteArray JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeWubiExactPage(JNIEnv *env, jobject self, jstring code, jint offset) {
    char input[1024];
    unsigned char out[65536];
    int total;
    if (!chars(env, code, input)) return NULL;
    int length = writeWubi(input, 1, offset, PAGE, out, 4, &total);
    int next = offset + PAGE < total ? offset + PAGE : -1;
    unsigned char head[4] = {next, next >> 8, next >> 16, next >> 24};
    put(0, head, 4, out, 65536);
    return bytesOf(env, out, length);
}

JNIEXPORT void JNICALL Java_com_minotec_aiinputmethod_GlmT9Engine_nativeCancelQuery(JNIEnv *env, jobject self) {
    cancelled = 1;
}
