// Stands for kotlinx.coroutines.flow.Flow (R8 name j2.d): n = collect.
package j2;

public interface d {
    Object n(e_2 collector, R1.d continuation);
}
