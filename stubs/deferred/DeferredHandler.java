// Stands for com.google.firebase.inject.Deferred.DeferredHandler (firebase-components, served only as an aar); no member is called.
package deferred;

/**
 * Declares no handle(Provider), unlike Firebase's DeferredHandler.
 */
public interface DeferredHandler {
}
