// Stands for an appcompat widget callback without arguments (R8 name h.l_2): b.
package h;

public interface l_2 {
    void b();
}
