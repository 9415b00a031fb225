/*
 * Checks the ID scan's two steps: a photo on the first of two steps shows no done button, moving
 * on clears the image, and a photo on the last step shows the button.
 */
package tormevan.app.ui.screens.scanid

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScanIdStepsTest {
    @Test
    fun doneShowsOnlyForThePhotoOfTheLastStep() {
        val photo = File("id.jpg")
        val first = SetImageFileUpdate(photo)(ScanIdViewModel.ScanIdViewState(documentUploadCount = 2))
        assertFalse(first.showDoneButton)

        val second = NextStepUpdate(first)
        assertEquals(2, second.currentStep)
        assertNull(second.image)

        assertTrue(SetImageFileUpdate(photo)(second).showDoneButton)
    }
}
