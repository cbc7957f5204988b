/*
 * Builds a T9TextConverter from a UTF-8 character-to-code table, keeping the first valid code of
 * each character keyed by its Unicode code point.
 */
package app.engine;

import app.pinyin.T9TextConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

/** Reads wubi_character_codes.tsv: one `character<TAB>full code` per line, '#' lines are comments. */
public final class WubiEncoderLoader {
    /** The first code of each character wins; lines that are not one character and an a-z code are skipped. */
    public static T9TextConverter load(InputStream stream) throws IOException {
        HashMap<Integer, String> mapping = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            // Columns after the second are ignored; a line needs both a character and a code
            // column.
            String[] columns = line.split("\t");
            if (line.startsWith("#") || columns.length < 2 || columns[0].isEmpty()
                    || columns[0].codePointCount(0, columns[0].length()) != 1) {
                continue;
            }
            // Codes are trimmed and lower-cased, so GGGG is stored as gggg; a code holding any
            // non-letter, such as ab1, is dropped.
            String code = columns[1].trim().toLowerCase(Locale.US);
            if (!code.isEmpty() && code.matches("[a-z]+")) {
                // Keying by code point lets a character outside the BMP, two chars long, count as
                // one.
                mapping.putIfAbsent(columns[0].codePointAt(0), code);
            }
        }
        return new T9TextConverter(mapping);
    }
}
