package support

import app.support.ChannelType

/**
 * A support screen entry that is shown as a row: its title, icon URL, icon tint and channel type.
 */
interface SupportItem : SupportScreenItem {
    val title: String
    val icon: String
    val iconTint: String
    val type: ChannelType
}
