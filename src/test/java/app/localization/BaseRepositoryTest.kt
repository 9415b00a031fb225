package app.localization

import app.preferences2.PreferencesRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tormevan.core.data.app.LocalizationResponse

/** The texts a fetch brings are the localization every screen reads; an answer without texts keeps them. */
class BaseRepositoryTest {
    private val adapter = Moshi.Builder().build().adapter(LocalizationResponse::class.java)

    private class Repository(private val bodies: MutableList<String>, private val adapter: com.squareup.moshi.JsonAdapter<LocalizationResponse>) :
        BaseRepository<PreferencesRepository<*>>() {
        val languages = mutableListOf<String>()
        override suspend fun fetch(language: String): LocalizationResponse {
            languages += language
            return adapter.fromJson(bodies.removeAt(0))!!
        }
    }

    @Test
    fun fetchedTextsAreServedAndAnEmptyAnswerKeepsThem() = runBlocking {
        val repository = Repository(
            mutableListOf(
                """{"translations":{"menu.support":"Support"},"date_updated":"2024-01-01"}""",
                """{"date_updated":"2024-01-01"}"""
            ),
            adapter
        )
        assertEquals("menu.support", repository.localizationState().value.translate("menu.support"))

        repository.loadLocalization("en")
        assertEquals("Support", repository.localization.value.translate("menu.support"))

        repository.loadLocalization("en")
        assertEquals("Support", repository.localizationState().value.translate("menu.support"))
        assertEquals(listOf("en", "en"), repository.languages)
    }
}
