package app.pinyin;

/** An exact T9 option wrapping its value. */
public final class T9ExactOption {
    public final String value;

    public T9ExactOption(String value) {
        this.value = value;
    }
}
