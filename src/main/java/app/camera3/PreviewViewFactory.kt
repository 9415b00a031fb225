/*
 * Creates a PreviewView for a context, passing no XML attribute set.
 */
package app.camera3

import android.content.Context
import androidx.camera.view.PreviewView

internal val PreviewViewFactory: (Context) -> PreviewView = { context -> PreviewView(context, null) }
