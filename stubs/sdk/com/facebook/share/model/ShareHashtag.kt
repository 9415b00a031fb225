package com.facebook.share.model

/** Stand-in for the Facebook share SDK's hashtag (the SDK is not served). */
class ShareHashtag private constructor(val hashtag: String?) {
    class Builder {
        private var hashtag: String? = null

        fun setHashtag(hashtag: String?) = apply { this.hashtag = hashtag }

        fun build() = ShareHashtag(hashtag)
    }
}
