package app.view

/** A callback posted to a ViewHost's view, to run once unless it is removed first. */
fun interface PendingCallback : Runnable
