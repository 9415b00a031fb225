/*
 * Runs the given suspending block and returns its Result unchanged.
 */
package app.base

import app.data2.Result

suspend fun sendRequestCoroutine(block: suspend () -> Result<Any>): Result<Any> = block()
