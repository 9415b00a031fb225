/*
 * A base for centered dialogs whose icon, texts and buttons come from content that subclasses load
 * asynchronously. After the fixed layout is inflated, onViewCreated launches a coroutine that
 * calls loadDialogContent and hides each null icon, title or subtitle. It then picks a layout:
 * three vertical buttons when neutral text is present, otherwise horizontal positive and negative
 * buttons. Every button click, and a back press from either the activity or the dialog window,
 * pops this dialog off the navigation back stack. It then passes the NavController to the matching
 * action, which subclasses may override.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.extensions.setOnClickAction
import app.ui.extensions.setOnClickListenerWithDelayForSecondClick
import app.ui.extensions.viewBinding
import content.DialogContent
import dunaroll.app.R
import kotlinx.coroutines.launch
import tormevan.app.databinding.BaseDialogFragmentBinding
import tormevan.app.features.MainViewModel
import tormevan.app.features.base.BaseFragmentLifecycle
import tormevan.app.features.map.locationpermission.LocationPermissionDialog

abstract class BaseDialogFragment : AppCompatDialogFragment(), BaseFragmentContract {
    /**
     * Taken from the hosting activity's store, so the instance is shared with the activity and its
     * other fragments.
     */
    final override val viewModel: MainViewModel by ViewModelLazy(
        viewModelClass = MainViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    final override val onCreated: () -> Unit = {}

    private val lifecycleObserver: BaseFragmentLifecycle by lazy {
        BaseFragmentLifecycle(
            this@BaseDialogFragment,
            this@BaseDialogFragment
        )
    }

    /**
     * Only valid while the view exists; setLoadingState and both bind methods depend on it.
     */
    val binding: BaseDialogFragmentBinding by viewBinding(BaseDialogFragmentBinding::bind)

    /**
     * Each action receives the NavController after this dialog has already been popped, so any
     * navigation it performs starts from the screen underneath.
     */
    open fun getPositiveAction():  (NavController) -> Unit = { }
    private val shouldDirectlyTriggerPositiveClicks: Boolean = true
    private val neutralAction: (NavController) -> Unit = { }
    open fun getNegativeAction():  (NavController) -> Unit = { }
    open fun getBackPressAction(): (NavController) -> Unit = { }

    private val dialogTextColorRes: Int = R.color.gray

    abstract suspend fun loadDialogContent(context: Context): DialogContent

    /**
     * Switches between the horizontal and the vertical button layout.
     *
     * @param isLoading True to show the vertical buttons, false to show the horizontal ones.
     */
    fun setLoadingState(isLoading: Boolean) {
        with(binding) {
            positive.isVisible = !isLoading
            negative.isVisible = !isLoading
            // In horizontal mode the copies are INVISIBLE rather than GONE, so they keep their
            // space in the layout without being drawn; they still get text and click actions in
            // onViewCreated.
            positiveCopy.visibility = if (!isLoading) View.INVISIBLE else View.GONE
            negativeCopy.visibility = if (isLoading) View.GONE else View.INVISIBLE
            positiveVerticalButton.isVisible = isLoading
            neutralVerticalButton.isVisible = isLoading
            negativeVerticalButton.isVisible = isLoading
        }
    }

    @Suppress("FunctionOnlyReturningConstant")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.CustomDialog
        )
        lifecycle.addObserver(lifecycleObserver)

        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed; while active it takes back presses before callbacks that were added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(this) { onBackPress() }
    }

    /** Back, from the activity or the dialog's own window: pops this dialog, then runs the back-press action. */
    private fun onBackPress() {
        val navController = findNavController()
        navController.popBackStack()
        getBackPressAction().invoke(navController)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme is the CustomDialog style set in onCreate. Touches outside do not cancel the
        // dialog, and the window's back key is routed to onBackPress.
        return BaseDialog(requireContext(), theme).also {
            it.setCanceledOnTouchOutside(false)
            it.onBackPress = ::onBackPress
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Clears the window background so only the layout's own drawing is visible.
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.base_dialog_fragment, container, false)
    }

    @Suppress("LongMethod")
    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so content
        // that arrives late does not reach a binding that no longer exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val dialogContent: DialogContent = loadDialogContent(view.context)
            with(binding) {
                icon.run {
                    // The icon is shown as text from iconText and is hidden when that value is
                    // null.
                    dialogContent.iconText?.let { text = it } ?: run { visibility = View.GONE }
                }
                title.run {
                    val titleText = dialogContent.title
                    if (titleText == null) {
                        visibility = View.GONE
                    } else {
                        text = titleText
                        // Sizes are in raw pixels; when no size is given, the size from the layout
                        // stays.
                        dialogContent.titleSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    }
                }
                subtitle.run {
                    val subtitleText = dialogContent.subtitle
                    if (subtitleText == null) {
                        visibility = View.GONE
                    } else {
                        text = subtitleText
                        dialogContent.subtitleSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    }
                }
            }

            // Neutral text selects the vertical layout. setLoadingState(true) shows the three
            // vertical buttons and hides the horizontal ones. The return below then skips the
            // horizontal binding.
            dialogContent.neutralText?.let { neutralText ->
                binding.apply { setLoadingState(true) }.run {
                    bindPositiveButton(positiveVerticalButton, dialogContent)

                    neutralText.let {
                        neutralVerticalButton.run {
                            text = neutralText
                            setTextColor(ContextCompat.getColor(requireContext(), dialogTextColorRes))
                        }
                    } ?: run { neutralVerticalButton.visibility = View.GONE }
                    // Pops the dialog, then runs neutralAction with the NavController.
                    neutralVerticalButton.setOnClickAction {
                        val navController = findNavController()
                        navController.popBackStack()
                        neutralAction.invoke(navController)
                    }
                    bindNegativeButton(negativeVerticalButton, dialogContent)
                }
                return@launch
            }

            // Without a negative button the positive buttons are anchored at the start
            dialogContent.takeIf { it.negativeText == null }?.let {
                binding.positiveButtonStartConstraint.type = Barrier.START
            }
            // The visible buttons and their invisible copies are given the same text and the same
            // click actions.
            binding.apply { setLoadingState(false) }.run {
                bindNegativeButton(negative, dialogContent)
                bindPositiveButton(positive, dialogContent)

                bindNegativeButton(negativeCopy, dialogContent)
                bindPositiveButton(positiveCopy, dialogContent)
            }
        }
    }


    /** Handles negative button related logics */
    fun bindNegativeButton(view: TextView, content: DialogContent) {
        // A null negativeText hides the button, but the click action is still attached.
        content.negativeText?.apply { view.text = this } ?: run { view.visibility = View.GONE }

        view.setOnClickAction {
            val navController = findNavController()
            navController.popBackStack()
            getNegativeAction().invoke(navController)
        }
    }

    /** Handles positive button related logics */
    fun bindPositiveButton(view: TextView, content: DialogContent) {
        // When positiveText is null, only a LocationPermissionDialog supplies a fallback text;
        // other dialogs get null. If "alert.ok" is missing from the translations, the button
        // text is null.
        view.text = content.positiveText
            ?: (this as? LocationPermissionDialog)?.baseViewModel?.dialogController?.localizationState()
                ?.value?.texts?.get("alert.ok")
        // With this flag set, a positive click pops the dialog first, like the other buttons. The
        // method then returns before the delayed listener below is attached.
        if (shouldDirectlyTriggerPositiveClicks) {
            view.setOnClickAction {
                val navController = findNavController()
                navController.popBackStack()
                getPositiveAction().invoke(navController)
            }
            return
        }

        // On this path the dialog is not popped, and clicks are ignored while the lottie view is
        // visible.
        view.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) {
            if (binding.lottie.isVisible)
                return@setOnClickListenerWithDelayForSecondClick
            getPositiveAction().invoke(findNavController())
        }
    }

    /**
     * Lets the fragment take over the window's back key, falling back to the default cancel when
     * no callback is set.
     */
    protected class BaseDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
        var onBackPress: (() -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            // invoke returns Unit, which is never null, so super runs only when onBackPress is
            // null.
            onBackPress?.invoke() ?: super.onBackPressed()
        }
    }
}
