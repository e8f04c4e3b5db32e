/*
 * Mutable box shared by BlockingFetch and LatchListener; result stays null until a result arrives.
 */
package com.b.a.e.sync;

import com.b.a.videoresolve.MediaResult;

class ResultHolder {

  MediaResult result;
}
