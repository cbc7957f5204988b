// Stands for an ML Kit log message builder (client components: rules, key map, lookup, timing).
package app.core;

public final class RequestParts {
    public Object ruleSet;
    public Object keyMap;
    public Object lookup;
    public Object timing;
}
