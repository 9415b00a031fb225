/*
 * Destination content, run in ScreenScope, that shows FaqScreen and ignores the back stack entry.
 */
package zy

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.slide.ScreenScope
import tormevan.app.ui.screens.subscriptions.faq.FaqScreen

object SubscriptionsFaqPreviews {
    val faqPreview: @Composable ScreenScope.(NavBackStackEntry) -> Unit = {
        FaqScreen()
    }
}
