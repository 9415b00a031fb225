/*
 * Collects dialog requests from the view model and shows each one as an AlertDialogFragment under
 * a fixed tag. Requests that arrive while a fragment with that tag exists are dropped, not queued.
 * Any exception is logged and reported inside the loop, so one failing request does not end
 * collection.
 */
package app.inject

import android.os.Bundle
import app.dialog.AlertDialogArgs
import logging.Logger2
import tormevan.app.features.SecondActivity
import telemetry.Telemetry

suspend fun SecondActivity.observeShowDialog() {
    viewModel.dialogFlow.collect { appDialog ->
        try {
            // Only one alert dialog is shown at a time
            if (supportFragmentManager.findFragmentByTag("ALERT_DIALOG_FRAGMENT_TAG") == null) {
                val args = AlertDialogArgs(
                    appDialog.title,
                    appDialog.titleSize,
                    appDialog.subtitle,
                    appDialog.subtitleSize,
                    appDialog.negativeText,
                    appDialog.positiveText,
                    appDialog.emoji
                )
                AlertDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("alertDialogFragmentArgsKey", args)
                    }
                    // Only texts and sizes travel in the Bundle; callbacks are set as properties,
                    // which AlertDialogFragment reads at tap or dismiss time.
                    onDismissCallback = appDialog.onDismissCallback
                    onPositiveClick = appDialog.onPositiveClick
                    onNegativeClick = appDialog.onNegativeClick
                }.show(
                    supportFragmentManager, "ALERT_DIALOG_FRAGMENT_TAG"
                )
            }
        } catch (e: Exception) {
            Logger2.error(e)
            Telemetry.getInstance().report(e)
        }
    }
}
