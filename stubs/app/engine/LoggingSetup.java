// Stands for ML Kit's one-time logging set-up; nothing needs setting up here.
package app.engine;

public final class LoggingSetup {
    private LoggingSetup() {}

    public static void init() {
    }
}
