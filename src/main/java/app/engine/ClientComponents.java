/*
 * Unpacks a RequestParts into four typed final fields by casting each part. A non-null part of
 * another type throws ClassCastException during construction.
 */
package app.engine;

import app.core.RequestParts;

public final class ClientComponents {
   public final TraceTask ruleSet;
   public final KeyMapping keyMap;
   public final LookupTable lookup;
   public final TimingInfo timing;

   public ClientComponents(RequestParts parts) {
      this.ruleSet = (TraceTask)parts.ruleSet;
      this.keyMap = (KeyMapping)parts.keyMap;
      this.lookup = (LookupTable)parts.lookup;
      this.timing = (TimingInfo)parts.timing;
   }
}
