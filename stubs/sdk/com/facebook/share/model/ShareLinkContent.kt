package com.facebook.share.model

import android.net.Uri

/**
 * Stand-in for the Facebook share SDK's link content (the SDK is not served): the link and hashtag that
 * ShareDialog shares.
 */
class ShareLinkContent private constructor(val contentUrl: Uri?, val shareHashtag: ShareHashtag?) {
    class Builder {
        private var contentUrl: Uri? = null
        private var shareHashtag: ShareHashtag? = null

        fun setContentUrl(contentUrl: Uri?) = apply { this.contentUrl = contentUrl }

        fun setShareHashtag(shareHashtag: ShareHashtag?) = apply { this.shareHashtag = shareHashtag }

        fun build() = ShareLinkContent(contentUrl, shareHashtag)
    }
}
