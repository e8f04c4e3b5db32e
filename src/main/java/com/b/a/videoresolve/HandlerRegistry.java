package com.b.a.videoresolve;

import android.net.Uri;
import android.os.AsyncTask;

import com.media.core.TaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A collection of {@link MediaHandler}s
 */
public class HandlerRegistry {
    /**
     * Process-wide singleton; the handler list is not synchronized.
     */
    private static HandlerRegistry INSTANCE = new HandlerRegistry();

    /**
     * Returns the registry instance
     *
     * @return the registry instance
     */
    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    /* list of handlers */
    private ArrayList handlers = new ArrayList<>();
    /* executor for async tasks */
    private Executor executor;

    /**
     * Returns null both for a missing handler and for one without the legacy interface.
     */
    private LegacyMediaHandler asLegacy(MediaHandler handler) {
        return handler instanceof LegacyMediaHandler ? (LegacyMediaHandler)handler : null;
    }

    /**
     * Executes a task on the registry executor
     *
     * @param task the task to run
     * @param params input params to pass to the task
     * @see TaskExecutor#execute
     * @return <code>task</code>
     */
    public AsyncTask execute(AsyncTask task, Object... params) {
        // The executor is never assigned in this class, so a null is passed unless something sets
        // it.
        return TaskExecutor.execute(getExecutor(), task, params);
    }

    /**
     * Finds a handler
     *
     * @param name the name of handler
     * @return the handler instance or <code>null</code> in case handler was not found
     */
    public MediaHandler findHandler(String name) {
        // Returns the first handler registered under this name, so registering a duplicate name
        // has no effect on lookups.
        for (MediaHandler handler : (ArrayList<MediaHandler>)handlers) {
            if (handler.getName().equals(name)) {
                return handler;
            }
        }
        return null;
    }

    /**
     * Registers a handler
     *
     * @param handler the handler
     */
    public void register(MediaHandler handler) {
        // The created object is discarded at once.
        new ResultIgnorer(this);
        handlers.add(handler);
    }

    /**
     * Checks that the framework can handle a URI
     *
     * @param uri the URI
     * @return <code>true</code> in case URI can be resolved by a registered handler
     */
    public boolean isSupported(Uri uri) {
        return findHandlerForUri(uri) != null;
    }

    /**
     * Finds a handler capable of handling the specified URI
     *
     * @param uri the URI
     * @return a handler instance or <code>null</code> if handler was not found
     */
    public MediaHandler findHandlerForUri(Uri uri) {
        // Registration order decides which handler wins when several accept the same URI.
        for (MediaHandler handler : (ArrayList<MediaHandler>)handlers) {
            if (handler.canHandle(uri)) {
                return handler;
            }
        }
        return null;
    }

    /**
     * Finds a handler by name
     *
     * @param name the name of handler
     * @return the handler instance or <code>null</code> in case handler was not found
     */
    public LegacyMediaHandler findLegacyHandler(String name) {
        return asLegacy(findHandler(name));
    }

    /**
     * Returns the executor
     *
     * @return the executor
     */
    public Executor getExecutor() {
        return executor;
    }

    /**
     * Finds a handler capable of handling the specified URI
     *
     * @param uri the URI
     * @return a handler instance or <code>null</code> if handler was not found
     */
    public LegacyMediaHandler findLegacyForUri(Uri uri) {
        return asLegacy(findHandlerForUri(uri));
    }
}
