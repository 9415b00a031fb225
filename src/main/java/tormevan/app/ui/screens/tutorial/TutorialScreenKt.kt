/*
 * Renders the tutorial screen. TutorialRoute collects the localization and a screen-state flow
 * from a Hilt view model and passes each field to TutorialContent. TutorialContent shows a top
 * bar, then either a loading indicator or the tutorial body with a bottom button. The body goes
 * through TutorialSection, which shows either a not-available image with text, or optional
 * start/end tabs above a TutorialPager. The pager and the view model stay in step both ways:
 * swipes go up through onPageChanged, and the index that comes back as currentIndex scrolls the
 * pager.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.HorizontalPagerIndicator
import components.AppTabRow
import app.bottomsheet.LoadingIndicator
import components.PrimaryButton
import components.TopBar
import dunaroll.app.R
import app.ui.base.ColoredButton as ScrimColor
import common.ScreenEffects as SystemBarsEffect
import localization.rememberLocalizedString
import modifiers.insetsPadding
import tormevan.app.data.tutorial.TutorialStep
import theme.AppColors
import theme.LocalAppColors
import app.localization.Localization
import androidx.compose.foundation.layout.Spacer as FlexSpacer

/**
 * Centers the placeholder image and the given text vertically in the space it gets, because the
 * equal-weight spacers above and below split the leftover height evenly. The image has no content
 * description, so the text is the only readable content here.
 */
@Composable
fun TutorialStepImage(
    columnScope: ColumnScope,
    imageDescription: String
) {
    // weight is only defined inside ColumnScope, so the caller's column scope is passed in and
    // used as the receiver. This column then takes a weighted share of that parent column's
    // height.
    Column(
        modifier = columnScope.run { Modifier.fillMaxSize().weight(1f) }.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FlexSpacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )

        Text(
            text = imageDescription,
            color = AppColors.TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5,
        )

        FlexSpacer(modifier = Modifier.weight(1f))
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialPager(
    list: List<TutorialStep>,
    currentIndex: Int,
    onPageChanged: (Int) -> Unit
) {
    // The page count comes from list.size, and the state starts at page 0 and is remembered per
    // call site.
    val pagerState: PagerState = rememberPagerState { list.size }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The pages and the indicator box share this modifier so both lay out over the same 16:9
        // band, 40dp below the top. On a 360dp wide screen that band is about 202dp high.
        val imageModifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .aspectRatio(16f / 9f)

        // Each page's content comes from TutorialTabLambda, built with the full list and the
        // shared image modifier, then applied to the page index.
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            app.tutorial.TutorialTabLambda(list, imageModifier)(page)
        }

        // Overlays the page indicator on the lower edge of the image area
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .then(imageModifier)
        ) {
            // The active dot uses the themed primary color from the composition local, and the
            // inactive dots use a fixed app color.
            val appColors = LocalAppColors.current
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = list.size,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .align(Alignment.BottomCenter),
                activeColor = appColors.primary,
                inactiveColor = AppColors.IndicatorInactive,
                indicatorWidth = 7.dp,
                spacing = 8.dp,
            )
        }
    }

    // Keyed on the pager state, so one collector runs for as long as that state lives.
    // snapshotFlow emits the current page when collection starts and again each time it changes,
    // whether from a swipe or from the scroll below.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }

    // Restarts whenever the incoming index changes and animates to it. If a swipe reports page 2
    // and the model sends back 2, this runs with that page already shown; a change from elsewhere,
    // such as 1 to 3, scrolls the pager.
    LaunchedEffect(currentIndex) {
        pagerState.animateScrollToPage(currentIndex)
    }
}

/**
 * Shows one tab per label and marks the tab at selectedIndex, with its label in medium weight. A
 * click only reports the index, so the marked tab changes once the caller passes a new
 * selectedIndex back.
 */
@Composable
fun TutorialTabs(
    labels: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    AppTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.padding(top = 10.dp)
    ) {
        labels.forEachIndexed { index, label ->
            val selected = selectedIndex == index
            Tab(
                selected = selected,
                onClick = { onTabSelected(index) },
                text = {
                    Text(
                        text = label,
                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                    )
                }
            )
        }
    }
}

/**
 * Observes two flows with lifecycle awareness, the repository's localization and the state from
 * hasNextStep(), and recomposes when either emits. Each field of the state object goes to the
 * matching TutorialContent parameter, and each callback forwards straight to the view model.
 */
@Composable
fun TutorialRoute(
    model: TutorialViewModel = hiltViewModel()
) {
    val localizer = model.tutorialRepository.localization().collectAsStateWithLifecycle()
    val hasNextStep = model.hasNextStep().collectAsStateWithLifecycle()

    TutorialContent(
        localizer = localizer.value,
        isLoading = hasNextStep.value.isLoading,
        tutorialSteps = hasNextStep.value.tutorialSteps,
        selectedTabIndex = hasNextStep.value.selectedTabIndex,
        currentTutorialStepIndex = hasNextStep.value.currentTutorialStepIndex,

        onTabSelected = { model.onTabSelected(it) },
        onBottomButtonClick = { model.onBottomButtonClick() },
        onCurrentTutorialStepIndex = { model.onCurrentTutorialStepIndex(it) },
        onBackButtonClick = { model.onBackButtonClick() },

        showNextButton = hasNextStep.value.showNextButton,
        hasStartTutorial = hasNextStep.value.hasStartTutorial,
        hasEndTutorial = hasNextStep.value.hasEndTutorial,
        showNotAvailable = hasNextStep.value.showNotAvailable
    )

    ScrimColor(
        color = Color.Transparent,
        lightText = true
    )

    SystemBarsEffect()
}

/**
 * Holds no state apart from the height fallback: all data and flags arrive as parameters, and all
 * actions leave through the callbacks.
 */
@Composable
fun TutorialContent(
    localizer: Localization,
    isLoading: Boolean,
    tutorialSteps: List<TutorialStep>,
    selectedTabIndex: Int,
    currentTutorialStepIndex: Int,
    onTabSelected: (Int) -> Unit,
    onBottomButtonClick: () -> Unit,
    onCurrentTutorialStepIndex: (Int) -> Unit,
    onBackButtonClick: () -> Unit,
    showNextButton: Boolean,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    showNotAvailable: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            val title by rememberLocalizedString(localizer, "tutorial.title")
            TopBar(
                title = title,
                onBackClick = onBackButtonClick
            )

            // While loading, only the top bar and the indicator show; the body and the bottom
            // button are not composed.
            if (isLoading) {
                LoadingIndicator()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .insetsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val limitedHeight = 350.dp
                    // remember keeps the flag across recompositions, and nothing here sets it back
                    // to false. Once the space has been too small, the fixed height stays until
                    // this branch leaves composition, for example when loading starts again.
                    val isHeightLimited = remember { mutableStateOf(false) }

                    // Falls back to a fixed height once the available space gets too small
                    BoxWithConstraints(
                        modifier = if (isHeightLimited.value) {
                            Modifier.height(limitedHeight)
                        } else {
                            Modifier.weight(1f).fillMaxHeight()
                        }
                    ) {
                        // Example: if the box is measured with a maximum height of 300dp, then 300
                        // < 350 sets the flag. The next pass gives the box a fixed 350dp, and the
                        // outer vertical scroll lets the user reach what lies below it.
                        if (maxHeight < limitedHeight) {
                            isHeightLimited.value = true
                        }
                        // This column's scope is handed down so TutorialStepImage can apply weight
                        // inside it.
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The arguments carry other meanings than the parameter names suggest.
                            // title and description get the start and end tab labels, and hasNext
                            // and hasPrevious get the start and end flags. currentStep gets the
                            // selected tab, totalSteps the current step index, imageDescription
                            // the not-available text, and enabled gets showNotAvailable.
                            TutorialSection(
                                columnScope = this,
                                title = rememberLocalizedString(localizer, "tutorial.start").value,
                                description = rememberLocalizedString(localizer, "tutorial.end").value,
                                hasNext = hasStartTutorial,
                                hasPrevious = hasEndTutorial,
                                steps = tutorialSteps,
                                imageDescription = rememberLocalizedString(localizer, "tutorial.not_available").value,
                                currentStep = selectedTabIndex,
                                onStepSelected = onTabSelected,
                                totalSteps = currentTutorialStepIndex,
                                onPageChanged = onCurrentTutorialStepIndex,
                                enabled = showNotAvailable,
                            )
                        }
                    }

                    val nextLabel = rememberLocalizedString(localizer, "tutorial.next")
                    val closeLabel = rememberLocalizedString(localizer, "tutorial.close")
                    // Both labels share one click handler; showNextButton only picks the text, so
                    // the view model decides what a press means.
                    PrimaryButton(
                        onClick = onBottomButtonClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 20.dp),
                        text = when {
                            showNextButton -> nextLabel.value
                            else -> closeLabel.value
                        },
                    )
                }
            }
        }
    }
}

/**
 * With enabled set, only the image view shows and the tabs and pager are skipped. Otherwise the
 * tabs appear only when hasNext and hasPrevious are both true, and a pager always follows.
 */
@Composable
fun TutorialSection(
    columnScope: ColumnScope,
    title: String,
    description: String,
    hasNext: Boolean,
    hasPrevious: Boolean,
    steps: List<TutorialStep>,
    imageDescription: String,
    currentStep: Int,
    onStepSelected: (Int) -> Unit,
    totalSteps: Int,
    onPageChanged: (Int) -> Unit,
    enabled: Boolean
) {
    when {
        enabled -> {
            TutorialStepImage(
                columnScope = columnScope,
                imageDescription = imageDescription,
            )
        }

        else -> {
            when {
                hasNext && hasPrevious -> {
                    TutorialTabs(
                        labels = listOf(title, description),
                        selectedIndex = currentStep,
                        onTabSelected = { onStepSelected(it) }
                    )
                }
            }

            // Separate branches give each tab its own pager state
            when (currentStep) {
                // Example: moving from tab 0 to tab 1 switches branch, so the pager there gets new
                // remembered state starting at page 0. Every index other than 0 shares the else
                // branch, so moving between such indices keeps the same pager state.
                0 -> {
                    // currentIndex gets totalSteps, which holds the current step index that the
                    // pager scrolls to.
                    TutorialPager(
                        currentIndex = totalSteps,
                        list = steps,
                        onPageChanged = onPageChanged
                    )
                }

                else -> {
                    TutorialPager(
                        currentIndex = totalSteps,
                        list = steps,
                        onPageChanged = onPageChanged
                    )
                }
            }
        }
    }
}
