// Stands for datatransport's TransportRuntime, named only for a logger.
package app.engine;

public final class EngineService {
}
