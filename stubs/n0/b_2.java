// Stands for datatransport's TransportContext (R8 name n0.b_2): backend name, extras, priority.
package n0;

public final class b_2 {
    public final String a;
    public final byte[] b;
    /**
     * This is an int here, whereas TransportContext holds a Priority enum.
     */
    public final int c;

    public b_2(String backendName, byte[] extras, int priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
