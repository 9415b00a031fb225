package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * The radio button of one option of a questionnaire question.
 */
class OptionRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatRadioButton(context, attrs)
