// Stands for datatransport's dagger Provider (R8 name p0.b_2): get.
package p0;

public interface b_2 {
    Object get();
}
