// Stands for com.google.firebase.inject.Provider (firebase-components, served only as an aar).
package inject;

public interface Provider {
    Object get();
}
