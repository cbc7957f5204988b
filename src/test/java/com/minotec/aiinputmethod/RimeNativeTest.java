/*
 * Calls RimeNative directly under Robolectric. It initializes librime with the test application,
 * feeds pinyin keys one at a time, selects a candidate, replaces the input and clears the
 * composition. It then asks for a Wubi page and checks that a decode tagged with an old generation
 * yields nothing. All session calls share RimeNative.instance, so each step works on the state the
 * previous one left.
 */
package com.minotec.aiinputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.pinyin.RimeSessionCandidate;
import app.pinyin.RimeSessionState;
import app.pinyin.WubiRimePage;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RimeNativeTest {
    @Test
    public void librimeDecodesTheShippedSchemas() throws Exception {
        RimeNative rime = RimeNative.instance;
        // RimeNative.status is the assertion message, so a failed initialize reports its reason.
        assertTrue(RimeNative.status, rime.initialize(RuntimeEnvironment.getApplication()));

        // The composition is cleared before typing, so state left in the shared instance can't mix
        // into nihao.
        RimeSessionState state = rime.clearComposition();
        for (char key : "nihao".toCharArray()) {
            state = rime.processKey(key, "pinyin");
        }
        assertEquals("nihao", state.input);
        RimeSessionCandidate first = (RimeSessionCandidate) state.candidates.get(0);
        assertEquals("你好", first.text);
        assertEquals("你好", rime.selectCandidate(first.index, "pinyin").commitText);

        assertEquals(2, rime.replaceInput("woshi", "pinyin").candidates.size());
        state = rime.clearComposition();
        assertEquals("", state.input);
        assertEquals(0, state.candidates.size());

        WubiRimePage page = RimeNative.getWubiCandidateTexts(0, "wq");
        RimeSessionCandidate wubi = (RimeSessionCandidate) page.candidates.get(0);
        assertEquals("你", wubi.text);
        assertEquals(Integer.valueOf(2), wubi.consumedEnd);

        // A decode whose generation has been superseded comes back empty.
        Method decode = RimeNative.class.getDeclaredMethod("nativeDecodeCandidateEntries", String.class, String.class, int.class, long.class);
        decode.setAccessible(true);
        // With the generation set to 5, a decode passing 5 returns four entries for ni, and one
        // passing the older 4 returns none.
        RimeNative.setT9DecodeGeneration(5L);
        assertEquals(4, ((String[]) decode.invoke(null, "ni", "pinyin", 64, 5L)).length);
        assertEquals(0, ((String[]) decode.invoke(null, "ni", "pinyin", 64, 4L)).length);
    }
}
