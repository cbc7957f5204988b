/*
 * Drives a staged candidate lookup through three Runnable variants that share the service's lookup
 * fields. Variant 0 clears pendingLookup and, if shouldStartLookup allows, submits a variant-1
 * task to lookupExecutor. Variant 1 runs two cancellable search stages on the executor thread and
 * posts each usable result to mainHandler. It stops as soon as lookupGeneration moves on or the
 * thread is interrupted. Variant 2 resubmits a given T9LookupTask or calls finishLookup.
 */
package app.pinyin;

import android.os.CancellationSignal;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.jvm.internal.Intrinsics;

public final class RecognitionTask implements Runnable {
    // 0: start a lookup, 1: run the lookup on the worker thread, 2: continue or finish a lookup
    public final int variant;
    public final AiInputMethodService service;
    public final int generation;
    public final Object signalOrKey;
    public final Object stateOrTask;
    public final ResolverPair resolvers;
    public final String input;

    /**
     * Case 0 builds its worker task with this argument order.
     */
    public RecognitionTask(AiInputMethodService aiInputMethodService, int i10, CancellationSignal cancellationSignal, T9LookupState t9LookupState, ResolverPair resolverPair, String str) {
        this.variant = 1;
        this.service = aiInputMethodService;
        this.generation = i10;
        this.signalOrKey = cancellationSignal;
        this.stateOrTask = t9LookupState;
        this.resolvers = resolverPair;
        this.input = str;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                AiInputMethodService aiInputMethodService = this.service;
                int generation = this.generation;
                T9LookupState t9LookupState2 = (T9LookupState) this.stateOrTask;
                ResolverPair resolverPair = this.resolvers;
                aiInputMethodService.pendingLookup = null;
                // pendingLookup is cleared before the check, so it ends up null whether or not a
                // task is submitted.
                if (AiInputMethodService.shouldStartLookup(generation, aiInputMethodService, t9LookupState2, resolverPair)) {
                    aiInputMethodService.lookupFuture = aiInputMethodService.lookupExecutor.submit(new RecognitionTask(aiInputMethodService, generation, (CancellationSignal) this.signalOrKey, t9LookupState2, resolverPair, this.input));
                    return;
                }
                return;
            case 1:
                AiInputMethodService aiInputMethodService2 = this.service;
                int i10 = this.generation;
                Thread currentThread = Thread.currentThread();
                // The finally block clears lookupThread only if it still holds this thread, so a
                // value set by another task in the meantime is kept.
                aiInputMethodService2.lookupThread = currentThread;
                long nanoTime = System.nanoTime();
                try {
                    // Every stage rechecks the generation and interrupt state after each blocking
                    // step, so a superseded lookup posts nothing further.
                    if (i10 == aiInputMethodService2.lookupGeneration && !currentThread.isInterrupted()) {
                        T9LookupState t9LookupState3 = (T9LookupState) PinyinLexicon.runWithCancellationSignal((CancellationSignal) this.signalOrKey, new CandidateTask2(aiInputMethodService2, (T9LookupState) this.stateOrTask, this.resolvers, 0));
                        if (i10 == aiInputMethodService2.lookupGeneration && !currentThread.isInterrupted()) {
                            // The first result is posted even when null, along with the start
                            // time. The second search runs only on a non-null first result, and
                            // its result is posted only after another generation check.
                            aiInputMethodService2.mainHandler.post(new MessageDispatchTask(aiInputMethodService2, t9LookupState3, (T9LookupState) this.stateOrTask, nanoTime, i10, this.resolvers));
                            if (t9LookupState3 != null) {
                                T9LookupState t9LookupState4 = (T9LookupState) PinyinLexicon.runWithCancellationSignal((CancellationSignal) this.signalOrKey, new CandidateSearchTask(i10, aiInputMethodService2, t9LookupState3, this.resolvers));
                                if (t9LookupState4 != null) {
                                    if (i10 == aiInputMethodService2.lookupGeneration && !currentThread.isInterrupted()) {
                                        aiInputMethodService2.mainHandler.post(new ApplyResultRunnable(aiInputMethodService2, this.input, t9LookupState4, t9LookupState3, i10, (T9LookupState) this.stateOrTask, this.resolvers));
                                    }
                                }
                            }
                        }
                    }
                    break;
                } finally {
                    if (aiInputMethodService2.lookupThread == currentThread) {
                        aiInputMethodService2.lookupThread = null;
                    }
                    // Clears any pending interrupt flag so it does not carry over to the executor
                    // thread's next task.
                    Thread.interrupted();
                }
            default:
                AiInputMethodService aiInputMethodService3 = this.service;
                int i11 = this.generation;
                T9LookupTask t9LookupTask = (T9LookupTask) this.stateOrTask;
                // In this variant, signalOrKey holds a String key, not a CancellationSignal.
                String str = (String) this.signalOrKey;
                ResolverPair resolverPair2 = this.resolvers;
                aiInputMethodService3.pendingLookup = null;
                // Resubmission requires a matching generation, shouldContinueLookup's approval and
                // an unchanged lookupInput. Otherwise the lookup ends through finishLookup with
                // the resolvers' version.
                if (i11 == aiInputMethodService3.lookupGeneration && AiInputMethodService.shouldContinueLookup(resolverPair2, aiInputMethodService3, str, i11) && Intrinsics.areEqual(aiInputMethodService3.lookupInput, this.input)) {
                    aiInputMethodService3.lookupFuture = aiInputMethodService3.lookupExecutor.submit(t9LookupTask);
                } else {
                    aiInputMethodService3.finishLookup(resolverPair2.version, str, i11);
                }
                return;
        }
    }

    /**
     * Here str becomes input, and str2 is the key kept in signalOrKey.
     */
    public RecognitionTask(AiInputMethodService aiInputMethodService, int i10, String str, T9LookupTask t9LookupTask, String str2, ResolverPair resolverPair) {
        this.variant = 2;
        this.service = aiInputMethodService;
        this.generation = i10;
        this.input = str;
        this.stateOrTask = t9LookupTask;
        this.signalOrKey = str2;
        this.resolvers = resolverPair;
    }

    public RecognitionTask(AiInputMethodService aiInputMethodService, int i10, T9LookupState t9LookupState, ResolverPair resolverPair, CancellationSignal cancellationSignal, String str) {
        this.variant = 0;
        this.service = aiInputMethodService;
        this.generation = i10;
        this.stateOrTask = t9LookupState;
        this.resolvers = resolverPair;
        this.signalOrKey = cancellationSignal;
        this.input = str;
    }
}
