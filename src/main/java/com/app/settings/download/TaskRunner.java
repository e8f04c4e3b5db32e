package com.app.settings.download;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * AsyncTask executor. 
 * Use AsyncTask.executeOnExecutor() in Android 3.0 or later, and use default ones in earlier versions.
 */
public class TaskRunner {
    /**
     * Created eagerly at class load, so the executor choice is fixed for the process.
     */
    private static TaskRunner instance = new TaskRunner();

    private Executor executor;

    private TaskRunner() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        // Below API 11 the executor stays null and executeTask falls back to AsyncTask.execute.
        if (Build.VERSION.SDK_INT >= 11)
            executor = new ThreadPoolExecutor(5, 128, 10, TimeUnit.SECONDS, queue);
    }
    public static TaskRunner getInstance() {
        return instance;
    }
    /**
     * Run a prepared AsyncTask with the thread pool executor on Android 3 or later.
     */
    public AsyncTask executeTask(AsyncTask task, Object... args) {
        // A null executor selects the platform default execution path.
        Executor executor2 = getExecutor();
        @SuppressWarnings("unchecked")
        AsyncTask t = executor2 != null ? task.executeOnExecutor(executor2, (Object[]) args)
                : task.execute((Object[]) args);
        return t;
    }
    public Executor getExecutor() {
        return executor;
    }
}
