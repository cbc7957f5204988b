/*
 * Extends T.h0_2, passing the CandidateView to its constructor and also keeping it in the context
 * field.
 */
package app.pinyin;

public final class ServiceContextAction extends T.h0_2 {
  public final CandidateView context;

  public ServiceContextAction(final CandidateView context) {
    super(context);
    this.context = context;
  }
}
