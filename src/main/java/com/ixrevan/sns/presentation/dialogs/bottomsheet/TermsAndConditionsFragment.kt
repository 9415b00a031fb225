/*
 * Shows a terms text passed in as a string argument, either as an HTML document in a web view or
 * as styled text in a text view, with one button that closes the screen. The text must arrive
 * under ARGS_DATA, as newInstance puts it. The button label comes from the view model state
 * through handleState, and links tapped in the text branch are passed to the view model.
 */
package com.ixrevan.sns.presentation.dialogs.bottomsheet

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.internal.R
import com.ixrevan.sns.core.analytics.Control
import com.ixrevan.sns.core.analytics.sendClick
import com.ixrevan.sns.core.common.ContentTypeChecker
import com.ixrevan.sns.core.common.HtmlUtils
import com.ixrevan.sns.core.common.find
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.presentation.BaseFragment

internal class TermsAndConditionsFragment : BaseFragment<TermsAndConditionsFragmentViewModel.ViewState, TermsAndConditionsFragmentViewModel>() {

    /**
     * The factory builds the view model from the service locator's two repositories, because its
     * constructor takes arguments that a default factory cannot supply.
     */
    override val viewModel by viewModels<TermsAndConditionsFragmentViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TermsAndConditionsFragmentViewModel(serviceLocator.commonRepository, serviceLocator.dataRepository) as T
        }
    }

    private val buttonCloseFinder = find<Button>(R.id.sns_primary_button)
    private val buttonClose by buttonCloseFinder

    override val layoutId: Int
        get() = R.layout.sns_fragment_terms_and_conditions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonClose?.setOnClickListener(::onCloseClicked)

        val text = view.findViewById<TextView>(R.id.sns_text)
        val webView = view.findViewById<WebView>(R.id.sns_webview)
        val nsvContent = view.findViewById<NestedScrollView>(R.id.sns_content)
        val nsvWebContent = view.findViewById<NestedScrollView>(R.id.sns_web_content)

        // Without a data string the method returns early, after the close button is wired, and
        // leaves both scroll containers visible and empty.
        val data = arguments?.getString(ARGS_DATA) ?: return
        // HTML documents go to the web view, everything else to the text view
        if (ContentTypeChecker.isHtml(data)) {
            nsvContent.visibility = View.GONE
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        } else {
            nsvWebContent.visibility = View.GONE
            // Text that is not a full HTML document still goes through HtmlUtils.fromHtml, so its
            // inline markup is styled.
            val ssBuilder = HtmlUtils.fromHtml(data, requireContext())
            text.text = ssBuilder
            handleUrlClicks(text) {
                viewModel.onLinkClicked(it)
            }
        }
    }

    /**
     * Runs on each state update; until onPrepared fills accept, the label is null and the button
     * shows no text.
     */
    override fun handleState(state: TermsAndConditionsFragmentViewModel.ViewState, savedState: Bundle?): Unit = with(state) {
        buttonClose?.text = accept
    }

    override fun onBackPressed() {
        appListener?.onBackPressed()
    }

    /**
     * The click is logged against this screen before the parent back stack is popped.
     */
    private fun onCloseClicked(view: View) {
        analyticsDelegate.sendClick(screen, Control.CloseButton)
        parentFragmentManager.popBackStack()
    }

    companion object {

        private const val ARGS_DATA = "ARGS_DATA"

        fun newInstance(data: String): TermsAndConditionsFragment {
            return TermsAndConditionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_DATA, data)
                }
            }
        }
    }
}
