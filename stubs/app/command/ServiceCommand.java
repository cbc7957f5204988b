// Stands for datatransport's WorkScheduler (handed to DefaultScheduler); no member is called.
package app.command;

/**
 * Declares none of WorkScheduler's methods.
 */
public interface ServiceCommand {
}
