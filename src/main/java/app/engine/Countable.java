/*
 * Contract for objects that report a size as an int through count().
 */
package app.engine;

public interface Countable {
    int count();
}
