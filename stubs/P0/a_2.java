// Stands for Play services' tasks Continuation (R8 name P0.a_2): t = then.
package P0;

public interface a_2 {
    Object t(r_2 task) throws Exception;
}
