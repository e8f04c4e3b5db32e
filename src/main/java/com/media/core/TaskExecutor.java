/*
 * Starts an AsyncTask on a chosen executor, falling back to the platform's shared pool; as with
 * any AsyncTask, a task can be started only once, and a second execute throws.
 */
package com.media.core;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Runs an AsyncTask on a given executor.
 */
public class TaskExecutor {
    private TaskExecutor() {
    }

    /**
     * Runs <code>task</code> on <code>executor</code>, or on the platform's thread pool when it is
     * null. The params array is handed on as it is, so its runtime type must match the task's
     * parameter type.
     *
     * @return <code>task</code>
     */
    public static AsyncTask execute(Executor executor, AsyncTask task, Object... params) {
        return task.executeOnExecutor(executor != null ? executor : AsyncTask.THREAD_POOL_EXECUTOR,
                params);
    }
}
