/*
 * Runnable that records on the service how many Unicode code points countedText holds, and only
 * then passes text and flag to the service's applyText.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CodePointCountTask implements Runnable {

  public final AiInputMethodService service;

  public final String countedText;

  public final String text;

  public final boolean flag;

  public CodePointCountTask(AiInputMethodService service, String countedText, String text, boolean flag) {
    this.service = service;
    this.countedText = countedText;
    this.text = text;
    this.flag = flag;
  }

  @Override
  public final void run() {
    String countedText = this.countedText;
    // Surrogate pairs count once, so a single emoji of length 2 stores 1.
    this.service.lastCodePointCount = countedText.codePointCount(0, countedText.length());
    this.service.applyText(this.text, this.flag);
  }
}
