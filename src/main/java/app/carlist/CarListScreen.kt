/*
 * Shows a bottom-sheet list of rental vehicles and starts a request when one is tapped.
 * CarListScreen reads the title and cars from the view model's args and collects selectedCar as
 * state, then hands them to CarListContent, which draws the sheet header and a LazyColumn of
 * VehicleCard rows. A tap cancels any running loadJob and starts a new one through the
 * repository's execute, whose onStart waits 500 ms and then writes the tapped index into
 * mutableSelectedCar. That value flows back as selectedIndex so the matching card turns to its
 * loading look, and Back also cancels loadJob before popping the back stack.
 */
package app.carlist

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.ui.screens.carlist.CarListViewModel
import tormevan.core.extensions.shadowModifier
import app.ui.navigation.NavigationCommand
import app.theme.content.ColorPalette
import theme.LocalAppColorPalette
import app.usecases.NetworkRequestRunner
import app.usecases.execute

/**
 * Holds no state of its own: selectedIndex alone decides which card is loading, so null marks none
 * and an index outside models matches no row.
 */
@Composable
fun CarListContent(
    onBack: () -> Unit,
    title: String,
    models: List<RentVehicleModel>,
    onSelect: (Int) -> Unit,
    selectedIndex: Int?
) {
    Column(modifier = Modifier.fillMaxSize().padding(top = 70.dp)) {

        // Drag handle above the sheet
        Spacer(modifier = Modifier.size(width = 34.dp, height = 4.dp).align(Alignment.CenterHorizontally).background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(50)))

        Surface(
            modifier = Modifier.shadowModifier().padding(top = 6.dp).fillMaxSize(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            elevation = 14.dp
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack, modifier = Modifier.padding(start = 7.dp, top = 3.dp)) {
                        Icon(Icons.Filled.ArrowBack, null)
                    }

                    Text(
                        title,
                        Modifier.padding(start = 7.dp, top = 22.dp, bottom = 18.dp),
                        color = ColorPalette.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 27.sp,
                        maxLines = 1
                    )
                }

                Divider(color = ColorPalette.divider)

                // Keep the last item clear of the navigation bar
                val density = LocalDensity.current
                // The bottom inset arrives in pixels and is turned into dp, so 48 px at density
                // 2.0 gives 24 dp and a total bottom padding of 32 dp.
                val navigationBarsHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }

                LazyColumn(contentPadding = PaddingValues(bottom = 8.dp + navigationBarsHeight)) {
                    // The row position, not the item, goes to onSelect, so the model VehicleCard
                    // passes to its onClick is ignored here.
                    itemsIndexed(models) { index, item ->
                        VehicleCard(item, { onSelect(index) }, isLoading = selectedIndex == index)
                    }
                }
            }
        }
    }
}

@Composable
fun CarListScreen(model: CarListViewModel = viewModel()) {
    // Collecting selectedCar recomposes the screen whenever mutableSelectedCar changes, which is
    // how a tap reaches the cards.
    val selectedIndex by model.selectedCar.collectAsState()
    // The title and car list both come from this one response object.
    val args = model.args.response

    // Back and select both cancel the current loadJob first, and select then stores the new job,
    // so the view model keeps one request reference at a time and a second tap replaces the first.
    CarListContent(
        onBack = {
            model.loadJob?.cancel()
            model.navigator.navigate(NavigationCommand.PopBackStackUpTo("carListRoute/{argumentPlaceholder}", true))
        },
        title = args.title,
        models = args.cars,
        onSelect = { index ->
            model.loadJob?.cancel()
            model.loadJob = model.repository.execute(
                model.viewModelScope,
                onStart = { delay(500); model.mutableSelectedCar.value = index },
                request = OnListItemClickCoroutine(model, index),
                onSuccess = CarListItemClickLambda(model, null) as suspend (Any?) -> Unit,
                onError = CarListErrorLambda(model, null) as suspend (Throwable) -> Boolean,
            )
        },
        selectedIndex = selectedIndex
    )
}

/**
 * isLoading drives two things at once: the animated background color and whether the bottom strip
 * shows a progress bar or a divider.
 */
@Composable
fun VehicleCard(model: RentVehicleModel, onClick: (RentVehicleModel) -> Unit, isLoading: Boolean) {
    // The transition animates only when isLoading flips, using LoadingSizeSpec to fade in the
    // loading color and snap back to white.
    val transition = updateTransition(targetState = isLoading, label = "isLoading")
    val backgroundColor by transition.animateColor(
        transitionSpec = LoadingSizeSpec.spec(),
        label = "isLoading"
    ) { animating ->
        if (animating) ColorPalette.loading else Color.White
    }

    // clickable comes before background, so the whole card, padding included, reacts to a tap.
    Column(
        Modifier
            .clickable { onClick(model) }
            .background(backgroundColor)
    ) {

        Row(Modifier.padding(top = 13.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = model.imageUrl,
                contentDescription = null,
                modifier = Modifier.width(103.dp).padding(start = 12.dp)
            )

            Column(Modifier.padding(start = 17.dp, end = 24.dp)) {
                Text(model.name, color = ColorPalette.primary, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 19.sp, maxLines = 1, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 3.dp))
                // When features is empty the row is skipped so no blank line appears; otherwise,
                // for example, ["Automatic", "5 seats"] becomes "Automatic • 5 seats".
                if (model.features.isNotEmpty())
                    Text(model.features.joinToString(" \u2022 "), color = ColorPalette.secondary, fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp, maxLines = 1, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 3.dp))

                Text(model.details, color = ColorPalette.secondary, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 19.sp, maxLines = 1, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 5.dp))
            }
        }

        // The fixed 4 dp height keeps the card the same size whether the progress bar or the
        // divider is shown, so rows don't shift.
        Box(Modifier.height(4.dp), contentAlignment = Alignment.BottomCenter) {
            if (isLoading) {
                LinearProgressIndicator(Modifier.fillMaxWidth(), color = LocalAppColorPalette.current.accent)
            } else {
                Divider(Modifier.padding(start = 24.dp, end = 24.dp), color = ColorPalette.divider)
            }
        }
    }
}
