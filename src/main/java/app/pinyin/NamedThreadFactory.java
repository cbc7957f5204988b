/*
 * Creates daemon threads whose name and wrapping depend on the type code fixed at construction, so
 * these threads never keep the process alive by themselves. Types 1 to 5 wrap the runnable in
 * PriorityRunnable, each with its own int argument, and type 6 runs it directly at priority 1, the
 * lowest Java thread priority. Every other type runs the runnable as is. Any code outside 0 to 9
 * gets the "T9TraceWriter" name.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Selects a switch branch in newThread; the same factory always produces the same kind of
     * thread.
     */
    public final int type;

    public NamedThreadFactory(int i) {
        this.type = i;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.type) {
            case 0: {
                AiInputMethodService companion = AiInputMethodService.Companion;
                Thread thread = new Thread(r, "AiImeFullLookup");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                AiInputMethodService companion = AiInputMethodService.Companion;
                Thread thread = new Thread(new PriorityRunnable(r, 0), "");
                thread.setDaemon(true);
                return thread;
            }
            case 2: {
                AiInputMethodService companion = AiInputMethodService.Companion;
                Thread thread = new Thread(new PriorityRunnable(r, 2), "AiImePrediction");
                thread.setDaemon(true);
                return thread;
            }
            case 3: {
                AiInputMethodService companion = AiInputMethodService.Companion;
                Thread thread = new Thread(new PriorityRunnable(r, 4), "AiImeCloudClipboard");
                thread.setDaemon(true);
                return thread;
            }
            case 4: {
                AiInputMethodService companion = AiInputMethodService.Companion;
                Thread thread = new Thread(new PriorityRunnable(r, 3), "AiImeRealtimeTranslate");
                thread.setDaemon(true);
                return thread;
            }
            case 5: {
                Thread thread = new Thread(new PriorityRunnable(r, 1), "AiImeTranslateWarmup");
                thread.setDaemon(true);
                return thread;
            }
            // Unlike the wrapped types, this thread's priority is set directly on the Thread
            // object.
            case 6:
                Thread thread2 = new Thread(r, "AiImeCandidateLearning");
                thread2.setDaemon(true);
                thread2.setPriority(1);
                return thread2;
            case 7:
                Thread thread3 = new Thread(r, "AiInputHistory");
                thread3.setDaemon(true);
                return thread3;
            case 8:
                Thread thread4 = new Thread(r, "AiAppClipboard");
                thread4.setDaemon(true);
                return thread4;
            case 9:
                Thread thread5 = new Thread(r, "AiImeRimeSession");
                thread5.setDaemon(true);
                return thread5;
            default:
                Thread thread6 = new Thread(r, "T9TraceWriter");
                thread6.setDaemon(true);
                return thread6;
        }
    }
}
