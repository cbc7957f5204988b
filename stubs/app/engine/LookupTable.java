// Stands for an ML Kit log message part (client components).
package app.engine;

public class LookupTable {
}
