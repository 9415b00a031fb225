package support

import app.support.ChannelType

/**
 * One entry of the support screen as the server sends it: its title, icon and icon tint, and the
 * channel it opens. The JSON "type" text picks the concrete class.
 */
interface SupportScreenItem {
    val title: String
    val icon: String
    val iconTint: String
    val type: ChannelType
}
