/*
 * Maps an input letter to fixed Option3 readings held in a static table built once: u and v each
 * have one entry and i has four.
 */
package app.pinyin;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ReadingOverrides {

    public static final Object readingsByInput = O1.G_2.e(new Pair[]{new Pair("u", kotlin.collections.CollectionsKt.listOf(new Option3("\u4e0d", "bu"))), new Pair("i", kotlin.collections.CollectionsKt.listOf(new Option3[]{new Option3("\u54e6", "o"), new Option3("\u5662", "o"), new Option3("\u5594", "o"), new Option3("\u5684", "o")})), new Pair("v", kotlin.collections.CollectionsKt.listOf(new Option3("\u5973", "nv")))});

    public static List lookup(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Object obj = readingsByInput;
        Locale locale = Locale.US;
        // The input is passed through HashUtils.lowerCase with Locale.US before lookup. An input
        // with no entry returns O1.A_2.d instead of null.
        List list = (List) ((Map) obj).get(HashUtils.lowerCase(locale, "US", input, locale, "toLowerCase(...)"));
        return list == null ? O1.A_2.d : list;
    }
}
