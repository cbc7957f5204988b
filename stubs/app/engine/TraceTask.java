// Stands for an ML Kit log message part that carries a name.
package app.engine;

public class TraceTask {
    public String name;
}
