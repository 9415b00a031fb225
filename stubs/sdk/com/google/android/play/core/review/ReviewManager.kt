// Stand-in for the Play in-app review client (not served here, and no Play Store runs on this machine).
// Like the library's own test manager, it hands out a review info and its review flow shows nothing.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

/** The token of one review flow. */
class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo())

    /** No store here to show the review sheet: the flow ends at once. */
    fun launchReviewFlow(activity: Activity?, reviewInfo: ReviewInfo): Task<Unit> = Task(Unit)
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager()
}
