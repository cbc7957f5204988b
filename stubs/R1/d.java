// Stands for kotlin.coroutines.Continuation (R8 name R1.d).
package R1;

public interface d extends kotlin.coroutines.Continuation<Object> {
}
