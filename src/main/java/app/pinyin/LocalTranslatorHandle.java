/*
 * Pairs a translator with an Object created fresh in the constructor and never replaced. Two
 * handles therefore compare equal only when they share that Object, which for handles built here
 * means the same instance.
 */
package app.pinyin;

public final class LocalTranslatorHandle {
    public final Object operationLock;
    public final e1.b_2 translator;

    public LocalTranslatorHandle(e1.b_2 translator) {
        Object obj = new Object();
        this.translator = translator;
        this.operationLock = obj;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocalTranslatorHandle) {
                LocalTranslatorHandle localTranslatorHandle = (LocalTranslatorHandle) obj;
                if (this.translator.equals(localTranslatorHandle.translator)) {
                    if (!this.operationLock.equals(localTranslatorHandle.operationLock)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the lock's identity hash with the translator's hash, covering both fields that
        // equals checks.
        return this.operationLock.hashCode() + (this.translator.hashCode() * 31);
    }

    public final String toString() {
        return "LocalTranslatorHandle(translator=" + this.translator + ", operationLock=" + this.operationLock + ")";
    }
}
