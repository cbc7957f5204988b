// Stands for ML Kit's callback executor (R8 name b1.o_2); here it runs each callback on the calling thread.
package b1;

import java.util.concurrent.Executor;

public enum o_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
