// Stands for datatransport's EventStore (scheduling store handed to DefaultScheduler); no member is called.
package app.candidate;

/**
 * Declares none of EventStore's methods.
 */
public interface CandidateFactory {
}
