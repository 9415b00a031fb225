/*
 * Keeps the calendar's month list current. After the localization and the non-null rider settings
 * have each emitted once, any further emission from either makes MonthListCollector rebuild the
 * months.
 */
package tormevan.app.ui.screens.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class ProduceMonthsCoroutine(private val viewModel: CalendarViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.rentalUseCase.localization(),
            viewModel.settingsRepository.riderSettings().filterNotNull(),
            MonthListCollector(viewModel),
        ).collect()
    }
}
