// Stand-in for the Anko helpers this app calls (org.jetbrains.anko is not served here).
package org.jetbrains.anko

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

class AnkoAsyncContext<T>(val receiver: T)

/** Runs task on a background thread; an exception it throws is printed, as nothing waits for it. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    thread(isDaemon = true) {
        try {
            AnkoAsyncContext(this).task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** Runs f on the main thread, with the receiver of doAsync. */
fun <T> AnkoAsyncContext<T>.onComplete(f: (T) -> Unit) {
    Handler(Looper.getMainLooper()).post { f(receiver) }
}

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = Bundle().apply {
    for ((key, value) in params) when (value) {
        is Int -> putInt(key, value)
        else -> throw IllegalArgumentException("Unsupported value for $key: $value")
    }
}
