// Stand-in for the task library: a task that is already complete.
package tasks;

import java.util.concurrent.Executor;

public final class Task {
    public Task addOnSuccessListener(Executor executor, Runnable listener) {
        executor.execute(listener);
        return this;
    }
}
