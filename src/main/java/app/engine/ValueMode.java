/*
 * Three stateless constants whose ordinals follow declaration order: DEFAULT 0, SIGNED 1, FIXED 2.
 */
package app.engine;

public enum ValueMode {
    DEFAULT,
    SIGNED,
    FIXED;

    ValueMode() {}
}
