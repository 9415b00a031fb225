package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import com.facebook.share.model.ShareLinkContent

/**
 * Stand-in for the Facebook share dialog (the SDK is not served and Facebook can't be reached here): it
 * offers the link and hashtag to the device's share sheet instead.
 */
class ShareDialog(private val activity: Activity?) {
    fun show(content: ShareLinkContent) {
        val text = listOfNotNull(content.contentUrl?.toString(), content.shareHashtag?.hashtag).joinToString(" ")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity?.startActivity(Intent.createChooser(send, null))
    }
}
