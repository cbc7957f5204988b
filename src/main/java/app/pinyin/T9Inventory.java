/*
 * Value holder for a character list and four linked maps: indices, labels, weights and
 * railIndices. It provides equality, hashing and toString over all five. The references are final,
 * but the collections themselves stay mutable, so changing one after it is used as a map key
 * alters its hash.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class T9Inventory {
    public final LinkedHashMap indices;
    public final LinkedHashMap labels;
    public final LinkedHashMap railIndices;

    public final ArrayList characters;
    public final LinkedHashMap weights;

    /**
     * The parameter order (characters, indices, labels, weights, railIndices) differs from the
     * field declaration order, so callers must pass arguments by this signature.
     */
    public T9Inventory(ArrayList characters, LinkedHashMap indices, LinkedHashMap labels, LinkedHashMap weights, LinkedHashMap railIndices) {
        this.characters = characters;
        this.indices = indices;
        this.labels = labels;
        this.weights = weights;
        this.railIndices = railIndices;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity short-cuts to true; otherwise all five collections must be equal. LinkedHashMap
        // equality ignores insertion order, so maps with the same entries in a different order
        // still match.
        if(this != object) {
            if(object instanceof T9Inventory) {
                T9Inventory t9Inventory = (T9Inventory) object;
                if(this.characters.equals(t9Inventory.characters)){
                    if(this.indices.equals(t9Inventory.indices)) {
                        if(this.labels.equals(t9Inventory.labels)) {
                            if(this.weights.equals(t9Inventory.weights)) {
                                if(this.railIndices.equals(t9Inventory.railIndices)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int characters2 = this.characters.hashCode();
        // Folds the five hashes with multiplier 31, starting from characters, matching the fields
        // compared in equals.
        return (((((characters2 * 31 + this.indices.hashCode()) * 31 + this.labels.hashCode()) * 31 + this.weights.hashCode()) * 31)+ this.railIndices.hashCode());
    }

    @Override
    public final String toString() {
        return ("T9SingleInventory(characters=" +this.characters +", indices=" +this.indices +", labels="+ this.labels +", weights=" + this.weights+", railIndices="+this.railIndices+")");
    }
}
