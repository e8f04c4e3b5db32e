/*
 * Raw-typed AsyncTask base through which UpdateChecker holds and starts CheckTask instances.
 */
package com.b.a.updater;

import android.os.AsyncTask;

abstract class BaseCheckTask extends AsyncTask {
}
