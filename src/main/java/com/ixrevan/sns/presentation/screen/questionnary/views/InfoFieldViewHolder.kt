/*
 * Renders a read-only questionnaire info item. The question title and description are turned from
 * HTML into styled text, and links in both are sent to onLinkClicked. The item always passes
 * validation and reports its field code but no answer.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import kotlinx.android.extensions.LayoutContainer

internal class InfoFieldViewHolder(
    val field: QuestionnaireItem.Info,
    override val containerView: View,
    onLinkClicked: (url: String) -> Unit
) : LayoutContainer, ItemBinding {

    private val holder = InfoFieldHolder(containerView)

    /**
     * Info items take no input, so they can never block the form.
     */
    override fun validate(): Boolean = true

    override val fieldCode: String?
        get() = this.field.code

    /**
     * Nothing is entered here, so there is no answer to hand back.
     */
    override val answer: String?
        get() = null

    init {
        // The title is parsed as HTML first, and the required marker is then applied to that
        // parsed text.
        holder.titleView?.apply {
            text = field.question.title
                ?.fromHtml(context)
                ?.formatRequired(context, field.isRequired)

            handleUrlClicks(onLinkClicked)
        }

        // The description is shown only when it has non-blank text, and it is hidden otherwise.
        holder.descriptionView?.apply {
            text = field.question.description?.fromHtml(context)
            handleUrlClicks(onLinkClicked)
            visibility = if (!field.question.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        holder.descriptionView?.apply {
            visibility =
                if (!field.question.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
