// Stands for appcompat's AppCompatEditText (R8 name h.m_2), the host of its emoji helper.
package h;

public class m_2 {
}
