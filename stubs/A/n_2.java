// Stands for appcompat's AppCompatEmojiEditTextHelper (R8 name A.n_2): e = its EmojiEditTextHelper (none here).
package A;

public final class n_2 {
    public final h.m_2 a;
    public Object e;

    public n_2(h.m_2 view) {
        this.a = view;
    }
}
