/*
 * Holds one label string, fixed when the option is built.
 */
package app.pinyin;

public final class CommandOption {
    public final String label;

    public CommandOption(String label) {
        this.label = label;
    }
}
