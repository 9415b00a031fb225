package app.icons

import dunaroll.app.R

/**
 * The support items' icons by the key the server sends (the item's "icon"). The keys and their
 * pictures are named nowhere else in the tree, so only the fallback stands: an unknown key, or one
 * without a picture, shows R.drawable.help.
 */
enum class SupportIcon(val key: String, val iconRes: Int?) {
    unknown("", null),
}
