/*
 * Bundles the loaded lexicon tables and builds a RequestParts model from them. The tables are the
 * predictions map, exact phrase weights, bigram, trigram and fourgram context indexes, and
 * part-of-speech grammar. The model's scorer is a SchemaLookup in mode 2 bound to this object, so
 * scoring reads the context indexes held here. Its character filter wraps
 * PinyinPredictor.isCjkUnifiedIdeograph, and its cache is an LruCache capped at 4096 entries.
 * equals, hashCode and toString cover the six tables but not the model.
 */
package app.pinyin;

import coroutine.FunctionAdapter;
import model.RequestParts;

import java.util.Map;

public final class LexiconData {
    public final Object predictions;
    public final PhraseWeightIndex exactPhraseWeights;
    public final ContextBigramIndex contextBigrams;
    public final ContextTrigramIndex contextTrigrams;
    public final ContextFourgramIndex contextFourgrams;
    public final PosGrammarIndex posGrammar;
    public final RequestParts model;

    public LexiconData(Map map, PhraseWeightIndex phraseWeightIndex, ContextBigramIndex contextBigramIndex, ContextTrigramIndex contextTrigramIndex, ContextFourgramIndex contextFourgramIndex, PosGrammarIndex posGrammarIndex) {
        this.predictions = map;
        this.exactPhraseWeights = phraseWeightIndex;
        this.contextBigrams = contextBigramIndex;
        this.contextTrigrams = contextTrigramIndex;
        this.contextFourgrams = contextFourgramIndex;
        this.posGrammar = posGrammarIndex;
        // Mode 2 makes the scorer read its n-gram indexes from this instance, so the model and
        // this object share the same tables.
        SchemaLookup schemaLookup = new SchemaLookup(2, this);
        PinyinPredictor pinyinPredictor = PinyinPredictor.instance;
        FunctionAdapter functionAdapter = new FunctionAdapter(1, pinyinPredictor, PinyinPredictor.class, "isCjkUnifiedIdeograph", "isCjkUnifiedIdeograph(I)Z", 0, 25);
        RequestParts requestParts = new RequestParts();
        requestParts.scorer = schemaLookup;
        requestParts.charFilter = functionAdapter;
        requestParts.thresholds = new double[]{1.0E6d, 4.0E6d, 8.0E6d};
        // The cache is given the parts object as its owner. As variant 0, it drops its least
        // recently used entry once it holds more than 4096.
        requestParts.cache = new LruCache(requestParts);
        this.model = requestParts;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LexiconData)) {
                return false;
            }
            LexiconData lexiconData = (LexiconData) obj;
            if (!this.predictions.equals(lexiconData.predictions) || !this.exactPhraseWeights.equals(lexiconData.exactPhraseWeights) || !this.contextBigrams.equals(lexiconData.contextBigrams) || !this.contextTrigrams.equals(lexiconData.contextTrigrams) || !this.contextFourgrams.equals(lexiconData.contextFourgrams) || !this.posGrammar.equals(lexiconData.posGrammar)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // For the three context indexes, the hash uses their entries field, while equals compares
        // the index objects themselves.
        return this.posGrammar.hashCode() + ((this.contextFourgrams.entries.hashCode() + ((this.contextTrigrams.entries.hashCode() + ((this.contextBigrams.entries.hashCode() + ((this.exactPhraseWeights.hashCode() + (this.predictions.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "LexiconData(predictions=" + this.predictions + ", exactPhraseWeights=" + this.exactPhraseWeights + ", contextBigrams=" + this.contextBigrams + ", contextTrigrams=" + this.contextTrigrams + ", contextFourgrams=" + this.contextFourgrams + ", posGrammar=" + this.posGrammar + ")";
    }
}
