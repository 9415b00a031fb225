package app.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the navigation bar's bottom inset to the screen's view model, where
 * NavigationBarGuidelineCoroutine keeps the guideline at it; the insets pass on unchanged.
 */
class NavigationBarInsetListener(private val fragment: BaseFragment2) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        fragment.baseViewModel.navigationBarInset.value =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return insets
    }
}
