/*
 * Builds an alert dialog from the AlertDialogArgs stored in the fragment's arguments. It inflates
 * base_alert, hides each optional text whose value is null, and wires the two buttons to callback
 * properties. Arguments must be set before the fragment is shown, since onCreateDialog reads them
 * unconditionally. Callers set the callbacks on the instance, as observeShowDialog does. Each
 * button tap first dismisses the dialog, then calls its callback with the dialog and an
 * ItemBinding over the found views.
 */
package app.inject

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.AlertDialogArgs
import app.ui.binding.ItemBinding
import app.ui.extensions.setOnClickAction
import com.airbnb.lottie.LottieAnimationView
import dunaroll.app.R
import views.ViewLookup

class AlertDialogFragment : DialogFragment() {

    /**
     * Click callbacks are read at tap time, so reassigning them after the dialog is built still
     * takes effect.
     */
    var onPositiveClick: (AlertDialog, ItemBinding) -> Unit = { _, _ -> }
    var onNegativeClick: (AlertDialog, ItemBinding) -> Unit = { _, _ -> }
    /**
     * Runs from onDismiss, so it also fires when a button tap dismisses the dialog, not only on
     * other dismissals.
     */
    var onDismissCallback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.base_alert, null, false)

        // Every child of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emoji = ViewLookup.findChildViewById<TextView>(R.id.emoji, view) ?: missingView(R.id.emoji)
        val icon = ViewLookup.findChildViewById<ImageView>(R.id.icon, view) ?: missingView(R.id.icon)
        ViewLookup.findChildViewById<LottieAnimationView>(R.id.lottie, view) ?: missingView(R.id.lottie)
        val negative = ViewLookup.findChildViewById<TextView>(R.id.negative, view) ?: missingView(R.id.negative)
        val positive = ViewLookup.findChildViewById<TextView>(R.id.positive, view) ?: missingView(R.id.positive)
        val positiveBtn =
            ViewLookup.findChildViewById<LinearLayout>(R.id.positiveBtn, view) ?: missingView(R.id.positiveBtn)
        val subtitle = ViewLookup.findChildViewById<TextView>(R.id.subtitle, view) ?: missingView(R.id.subtitle)
        val title = ViewLookup.findChildViewById<TextView>(R.id.title, view) ?: missingView(R.id.title)

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        val binding = ItemBinding(root, emoji, icon, negative, positive, positiveBtn, subtitle, title)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(root)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // This is a cast to a non-null type, so missing arguments or a missing key make it throw
        // rather than fall back.
        val args = arguments?.get("alertDialogFragmentArgsKey") as AlertDialogArgs

        icon.visibility = View.GONE

        val emojiText = args.emoji
        // Only null hides the emoji; an empty string still leaves the view visible.
        if (emojiText == null) {
            emoji.visibility = View.GONE
        } else {
            emoji.visibility = View.VISIBLE
            emoji.text = emojiText
        }

        val titleText = args.title
        // The else branch never sets VISIBLE, so whether a shown title is visible depends on the
        // layout's default visibility.
        if (titleText == null) {
            title.visibility = View.GONE
        } else {
            title.text = titleText
            val titleSize = args.titleSize
            if (titleSize != null) {
                // The size is in raw pixels: for example, 48f gives 48 px regardless of the user's
                // font scale.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            }
        }

        val subtitleText = args.subtitle
        if (subtitleText == null) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.text = subtitleText
            val subtitleSize = args.subtitleSize
            if (subtitleSize != null) {
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize)
            }
        }

        val negativeText = args.negativeText
        if (negativeText == null) {
            negative.visibility = View.GONE
        } else {
            negative.text = negativeText
        }

        negative.setOnClickAction {
            dialog.dismiss()
            onNegativeClick(dialog, binding)
        }

        // The positive button is never hidden; null text falls back to the ok label.
        positive.text = args.positiveText ?: requireContext().getString(R.string.ok_label)

        // The listener goes on the container, so a tap anywhere in positiveBtn counts, not just on
        // its text.
        positiveBtn.setOnClickAction {
            dialog.dismiss()
            onPositiveClick(dialog, binding)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback()
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
