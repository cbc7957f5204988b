// Stands for datatransport's SynchronizationGuard.CriticalSection (R8 name u0.b_2): q = execute.
package u0;

public interface b_2 {
    Object q();
}
