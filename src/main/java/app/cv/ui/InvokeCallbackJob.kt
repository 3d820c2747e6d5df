/*
 * Runs the given suspending callback once, in the caller's coroutine.
 */
package app.cv.ui

suspend fun invokeCallback(callback: suspend () -> Unit) {
    callback()
}
