// Stand-in for the task library's executors.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Posts to the main looper. */
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
