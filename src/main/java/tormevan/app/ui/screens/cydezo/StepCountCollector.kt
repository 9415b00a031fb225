/*
 * Raises a Compose Int state to each larger list size emitted; smaller lists leave it unchanged.
 */
package tormevan.app.ui.screens.cydezo

import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class StepCountCollector(
	private val value: MutableState<Int>,
) : FlowCollector<List<File>> {
	override suspend fun emit(value: List<File>) {
		if (value.size > this.value.value) {
			this.value.value = value.size
		}
	}
}
