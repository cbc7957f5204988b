/*
 * Reads two tab-separated dictionary assets into a pair of lookup maps, then adds a character code
 * table and returns all three as a CandidateLookup3. In each file, lines are skipped until a
 * trimmed "..." line, and after that blank lines and lines starting with '#' are skipped too. Each
 * remaining line with at least two columns gives a word and a lowercased code made only of a to z.
 * Both maps are filled in step, word to codes in first-seen order and code to words, with
 * duplicates dropped from each list. Each asset stream is closed before the next one is opened.
 */
package app.engine;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.pinyin.CandidateLookup3;
import app.pinyin.T9TextConverter;
import app.sequences.LineList;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

public abstract class DictionaryLoader {
    public static CandidateLookup3 loadDictionary(AssetManager opener) throws IOException {
        LinkedHashMap wordToCodes = new LinkedHashMap();
        HashMap codeToWords = new HashMap();

        // Files are read in this order, so entries from the first file come first in each list and
        // in the word map's insertion order.
        List dictFiles = (List<String>) CollectionsKt.listOf(new String[]{"wubi86.dict.yaml", "wanxiang_wubi_phrase.dict.yaml"});
        Iterator it = dictFiles.iterator();
        while (it.hasNext()) {
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream) opener.open("rime/minimal/" + ((String) it.next())), Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            try {
                Iterator lines = ((LineList) ReaderUtils.lineSequence(bufferedReader)).iterator();
                // 词条从 "..." 行之后开始，之前是 YAML 头
                boolean headerDone = false;
                loop1: while (lines.hasNext()) {
                    String line = (String) lines.next();
                    // Checked once per line, so an interrupted loading thread stops partway
                    // through a file. The exception passes through the catch below, which closes
                    // the reader.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new CancellationException();
                    }
                    if (!headerDone) {
                        // Every line up to and including the "..." marker is ignored, so a file
                        // without that marker adds no entries.
                        if (StringsKt.trim(line).toString().equals("...")) {
                            headerDone = true;
                        }
                    } else if (!StringsKt.isBlank(line) && !StringsKt.startsWith(line, '#', false)) {
                        // Splits on tabs with no limit. Column 0 is the word, column 1 is the
                        // code, and any further columns are ignored: "w\tAbc\t5" gives word "w"
                        // and code "abc".
                        List columns = StringsKt.split(line, new char[]{'\t'}, false, 0);
                        if (columns.size() >= 2) {
                            String word = (String) columns.get(0);
                            String rawCode = StringsKt.trim((String) columns.get(1)).toString();
                            Locale locale = Locale.US;
                            Intrinsics.checkNotNullExpressionValue(locale, "US");
                            // Locale.US keeps the lowercasing independent of the device locale,
                            // for example the Turkish dotless i.
                            String code = rawCode.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(code, "toLowerCase(...)");
                            if (!StringsKt.isBlank(word) && code.length() != 0) {
                                for (int i = 0; i < code.length(); i++) {
                                    char ch = code.charAt(i);
                                    // '{' is the character after 'z', so a single character
                                    // outside a to z drops the whole line through continue loop1:
                                    // code "ab1" is skipped.
                                    if (ch < 'a' || ch >= '{') {
                                        continue loop1;
                                    }
                                }
                                // Lists are created on first use of a word or code, with room for
                                // one element.
                                Object arrayList = (List) wordToCodes.get(word);
                                if (arrayList == null) {
                                    arrayList = new ArrayList(1);
                                    wordToCodes.put(word, arrayList);
                                }
                                List list = (List) arrayList;
                                // contains is a linear scan, and it drops a code repeated within a
                                // file or across both files.
                                if (!list.contains(code)) {
                                    list.add(code);
                                }
                                Object arrayList2 = (List) codeToWords.get(code);
                                if (arrayList2 == null) {
                                    arrayList2 = new ArrayList(1);
                                    codeToWords.put(code, arrayList2);
                                }
                                List list2 = (List) arrayList2;
                                if (!list2.contains(word)) {
                                    list2.add(word);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // On any failure the reader is handed to Closeables.closeFinally along with the
                // throwable, and the original throwable then propagates. The normal path closes
                // the reader in the line after the try.
                try {
                    throw e;
                } finally {
                    Closeables.closeFinally(bufferedReader, e);
                }
            }
            bufferedReader.close();
        }
        // The code table is opened only after both dictionaries are read, and it is closed with
        // the same pattern as the readers.
        Closeable codesStream = (Closeable) opener.open("rime/minimal/wubi_character_codes.tsv");
        T9TextConverter codeTable;
        try {
            codeTable = WubiEncoderLoader.load((InputStream) codesStream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(codesStream, e);
            }
        }
        codesStream.close();
        // The two maps are passed in as built, together with the table parsed by
        // WubiEncoderLoader.
        return new CandidateLookup3(wordToCodes, codeToWords, codeTable);
    }
}
