/*
 * Immutable value holding an input mode string and a streaming flag. The no-argument constructor
 * gives mode "stream" with streaming on, and equality and hashing use both fields.
 */
package app.pinyin;

public final class BackendRuntimeConfig {
    public final String inputMode;
    public final boolean streamEnabled;

    public BackendRuntimeConfig() {
        this("stream", true);
    }

    public BackendRuntimeConfig(String inputMode, boolean streamEnabled) {
        super();
        this.inputMode = inputMode;
        this.streamEnabled = streamEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackendRuntimeConfig)) return false;

        BackendRuntimeConfig otherConfig = (BackendRuntimeConfig) other;
        // Intrinsics.areEqual compares with equals and treats two null modes as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.inputMode, otherConfig.inputMode)) return false;
        return this.streamEnabled == otherConfig.streamEnabled;
    }

    @Override
    public final int hashCode() {
        int hash = this.inputMode.hashCode() * 31;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the flag always changes the
        // hash.
        return hash + Boolean.hashCode(this.streamEnabled);
    }

    @Override
    public final String toString() {
        return "BackendRuntimeConfig(inputMode=" + this.inputMode + ", streamEnabled=" + this.streamEnabled + ")";
    }
}
