/*
 * Common AsyncTask base type for the client's background fetch tasks.
 */
package com.b.a.notification;

import android.os.AsyncTask;

abstract class BaseFetchTask extends AsyncTask {
}
