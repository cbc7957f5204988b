/*
 * Checks that the shared predictor, built from the shipped assets, predicts next words and scores
 * word order. It then checks that loadContextModel rejects a table when its magic, entry count,
 * weights or size do not fit what the caller asks for.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinyinPredictorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shippedAssetsPredictAndScore() {
        PinyinPredictor predictor = PinyinPredictor.instance;
        assertEquals(List.of("朋友", "吗"), predictor.predictNext(context, "你好"));
        // Trailing punctuation after 我们 still yields its predictions, and plain ASCII text such as
        // ok yields an empty list.
        assertEquals(List.of("是", "去", "好", "没有"), predictor.predictNext(context, "我们!"));
        assertEquals(List.of(), predictor.predictNext(context, "ok"));
        // Context tables, language model and POS grammar all loaded from the shipped files.
        assertTrue(predictor.contextScore(context, "我们是朋友") > predictor.contextScore(context, "朋友是我们"));
        assertTrue(predictor.phraseScore(context, "你好") > predictor.phraseScore(context, "好你"));
        assertTrue(predictor.phraseLogScore(context, "我们是朋友", "我们") > 0);
        assertNotEquals(Integer.MIN_VALUE, predictor.wordPosScore(context, "我们是朋友"));
    }

    /**
     * Loads the table with the given magic, maximum count and minimum weight, and expects an
     * exception whose message starts with the given text. fail throws an AssertionError, which the
     * catch of Exception does not swallow, so a load that succeeds fails the test with the path as
     * its message.
     */
    private void assertRejected(String path, String magic, int maxCount, int minWeight, String message) {
        try {
            PinyinPredictor.loadContextModel(context, path, magic, maxCount, minWeight);
            fail(path);
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void contextReaderRejectsMismatchedTables() {
        String bigram = "rime/minimal/t9_context_bigram.t9ctx";
        // Each case breaks one check: the trigram table read under the bigram magic, a count cap
        // of 3, a minimum weight of 1000, and the POS grammar file read as a context table.
        assertRejected("rime/minimal/t9_context_trigram.t9ctx", "T9BG01", 500000, 1, "invalid T9 context model header");
        assertRejected(bigram, "T9BG01", 3, 1, "invalid T9 context model count");
        assertRejected(bigram, "T9BG01", 500000, 1000, "invalid T9 context weight");
        assertRejected("rime/minimal/t9_pos_grammar.t9pos", "T9PS01", 500000, 1, "invalid T9 context model size");
    }
}
