/*
 * Renders an FAQ screen as an accordion in which at most one question is open at a time. FaqScreen
 * collects two state flows from the view model. viewState() supplies the expanded index, and
 * viewState supplies the loading or success content. FaqContent shows a loading indicator until
 * questions arrive. QuestionList then emits one FaqItem per question, tagged with its list
 * position. A tap sends that position back through onQuestionClick as an ItemToggle event, and
 * each item decides whether it is open by comparing its own position with the shared expanded
 * index.
 */
package tormevan.app.ui.screens.subscriptions.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.Localization
import app.ui.base.ObserveEvents
import app.ui.localization.localizedString
import app.bottomsheet.LoadingIndicator
import components.TopBar as TopBarTitle
import app.ui.navigation.NavigationCommand
import modifiers.insetsPadding as scrollList
import dunaroll.app.R
import tormevan.app.data.subscription.Question
import tormevan.core.extensions.consumeAllPointers
import app.theme.content.ColorPalette

@Composable
fun FaqItem(
    index: Int,
    question: Question,
    expandedFaqItemIndex: Int,
    onClick: (Int) -> Unit
) {
    // An item is open only when the shared index equals its own position, so -1 or any other value
    // leaves it closed.
    val expanded = expandedFaqItemIndex == index
    Column {
        Row(
            modifier = Modifier.consumeAllPointers { onClick(index) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 17.dp, end = 8.dp),
                text = question.title,
                color = ColorPalette.text,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.h5
            )
            // The arrow points up when expanded and is turned over when collapsed
            Image(
                modifier = Modifier
                    .rotate(if (expanded) 0f else 180f)
                    .padding(top = if (expanded) 9.dp else 0.dp),
                painter = painterResource(id = R.drawable.ic_arrow_up),
                contentDescription = null,
                alignment = Alignment.Center
            )
        }

        // The answer animates in and out instead of appearing or vanishing abruptly when the
        // expanded index changes.
        AnimatedVisibility(visible = expanded) {
            Text(
                modifier = Modifier.padding(
                    top = 8.dp,
                    end = 20.dp
                ),
                text = question.answer,
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.h5
            )
        }

        // The same gap sits below the item whether or not the answer is shown, keeping the divider
        // at a consistent distance.
        Spacer(modifier = Modifier.height(17.dp))

        Divider(
            color = ColorPalette.divider,
            thickness = 1.dp
        )
    }
}

@Composable
fun FaqScreen(
    viewModel: FaqViewModel = viewModel(),
) {
    // Two different flows are read here: viewState() supplies the expanded index and viewState
    // supplies the content state, so changes to either must keep them consistent.
    val viewState = viewModel.viewState().collectAsState().value
    val localization = viewModel.localizationProvider.localization().collectAsState().value
    val state = viewModel.viewState.collectAsState().value
    val expandedIndex = viewState.expandedFaqItemIndex
    FaqContent(
        localization = localization,
        onBackClick = {
            viewModel.navigationChannel().send(
                command = NavigationCommand.PopBackStackUpTo(
                    route = "subscriptionsFaqRoute",
                    inclusive = true
                )
            )
        },
        state = state,
        expandedIndex = expandedIndex,
        onQuestionClick = {
            viewModel.onEvent(null, ItemToggle(it))
        }
    )
    ObserveEvents(Color.Transparent, true)
}

@Composable
fun FaqContent(
    localization: Localization,
    onBackClick: () -> Unit,
    state: FaqViewModel.FaqUiState,
    expandedIndex: Int,
    onQuestionClick: (Int) -> Unit,
) {
    Surface(
        color = Color.White,
        modifier = Modifier.fillMaxSize()
    ) {
        Column {
            TopBarTitle(
                title = localizedString(localization, "subscription.faq").value,
                onBackClick = onBackClick
            )
            // scrollList is the insetsPadding modifier under an import alias. It is placed after
            // verticalScroll, so it and the horizontal padding apply inside the scrolling content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .scrollList()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // Any FaqUiState other than the initial state or Success draws nothing below the
                // top bar.
                when (state) {
                    FaqViewModel.FaqUiState.FaqInitialState -> {
                        LoadingIndicator()
                    }
                    is FaqViewModel.FaqUiState.Success -> {
                        QuestionList(
                            state.questions,
                            expandedIndex = expandedIndex,
                            onQuestionClick = onQuestionClick
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun QuestionList(
    faq: List<Question>,
    expandedIndex: Int,
    onQuestionClick: (Int) -> Unit
) {
    // This gap precedes the first question, and with an empty list it is the only thing shown.
    Spacer(modifier = Modifier.height(24.dp))

    // List position is the item's identity for expansion, so reordering questions changes which
    // one appears open.
    faq.forEachIndexed { index, item ->
        FaqItem(
            index = index,
            question = item,
            expandedFaqItemIndex = expandedIndex,
            onClick = onQuestionClick
        )
    }
}
