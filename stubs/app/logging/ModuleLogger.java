// Stands for an ML Kit module logger (its module name).
package app.logging;

public class ModuleLogger {
    public String moduleName;
}
