// Stand-in for the Play Core task (the in-app review library is not served here): a task that is complete when made.
package com.google.android.play.core.tasks

/** A finished task: [result] when it succeeded; listeners added later are called at once. */
class Task<ResultT>(val result: ResultT?, private val exception: Exception? = null) {
    fun isSuccessful(): Boolean = exception == null

    fun addOnCompleteListener(listener: (Task<ResultT>) -> Unit): Task<ResultT> {
        listener(this)
        return this
    }
}
