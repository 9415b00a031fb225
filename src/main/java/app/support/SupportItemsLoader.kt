/*
 * Fetches a flow's support screen from the remote repository, stores its items locally and
 * rebuilds them from storage. fetchSupportItems suspends, retrying, until a fetch succeeds, then
 * hands the stored items of that flow to the store. getSupportItems calls it first and only then
 * reads the store, so it never answers before a successful fetch. Preferences supply both the
 * language tag written with the items and the one used to read them back.
 */
package app.support

import app.data2.Result
import app.preferences.RiderAppPreferencesRepository
import app.support.data.SupportItemDao
import app.support.data.SupportScreenItemEntity
import app.time.currentServerInstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import support.SupportItem
import support.SupportScreenItem
import tormevan.app.data.support.CallTypeData
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailTypeData
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebTypeData
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.database.support.TypeData

class SupportItemsLoader(
    private val remote: SupportRepository,
    private val store: SupportItemDao,
    private val supportSource: RiderAppPreferencesRepository,
) {
    // Retries every five seconds until the support screen is fetched and stored.
    suspend fun fetchSupportItems(flow: String) {
        while (true) {
            // Any result other than Result.Success leads to the delay branch. Since delay is
            // cancellable, cancelling the caller's coroutine is the only way out before a success.
            when (val result = remote.fetchResource { remote.getSupportScreen(flow) }) {
                is Result.Success -> {
                    val preferences = supportSource.preferences.first()
                    // One server-time stamp, in epoch seconds, is taken before mapping, so every
                    // item of this fetch shares the same createdAt.
                    val fetchedAt = currentServerInstant(preferences).epochSecond
                    // Items that are not SupportItem are dropped. Call, email and web items keep
                    // their payload, with the web title and url passed in that order, while any
                    // other kind stores null data.
                    val items = result.data.items
                        .filterIsInstance<SupportItem>()
                        .map { item ->
                            SupportScreenItemEntity(
                                id = 0,
                                flow = flow,
                                title = item.title,
                                icon = item.icon,
                                iconTint = item.iconTint,
                                type = item.type.toStoredType(),
                                data = when (item) {
                                    is CallSupportScreenItem -> TypeData(phone = item.data.phone)
                                    is EmailSupportScreenItem -> TypeData(email = item.data.email)
                                    is WebSupportScreenItem -> TypeData(
                                        item.data.title,
                                        item.data.url,
                                    )

                                    else -> null
                                },
                                language = preferences.appLanguageCode,
                                createdAt = fetchedAt,
                            )
                        }
                    store.replaceItems(flow, ArrayList(items))
                    return
                }

                else -> delay(5000L)
            }
        }
    }

    /**
     * Fetches the support screen of [flow], then answers the stored items of that flow in the
     * app's language, rebuilt as the server's items; stored kinds other than the five are left out.
     */
    suspend fun getSupportItems(flow: String): List<SupportScreenItem> {
        fetchSupportItems(flow)
        val language = supportSource.preferences.first().appLanguageCode
        return store.observeItems(flow, 0, language).first().mapNotNull { entity ->
            val type = ChannelType.values().firstOrNull { it.toStoredType() == entity.type }
            // Null data becomes an empty TypeData, so a call, email or web entity without its
            // phone, email or url is dropped rather than rebuilt. A web item with no title gets an
            // empty one.
            val data = entity.data ?: TypeData()
            with(entity) {
                when (type) {
                    ChannelType.Tutorial -> TutorialSupportScreenItem(title, icon, iconTint, type)
                    ChannelType.Chat -> ChatSupportScreenItem(title, icon, iconTint, type)
                    ChannelType.Call -> data.phone?.let { CallSupportScreenItem(title, icon, iconTint, type, CallTypeData(it)) }
                    ChannelType.Email -> data.email?.let { EmailSupportScreenItem(title, icon, iconTint, type, EmailTypeData(it)) }
                    ChannelType.Web -> data.url?.let { WebSupportScreenItem(title, icon, iconTint, type, WebTypeData(it, data.title.orEmpty())) }
                    else -> null
                }
            }
        }
    }
}
