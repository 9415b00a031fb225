package com.ixrevan.sns.core.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The running verification session as a screen's arguments carry it. Its settings are those of
 * [SNSSessionHolder], its repositories those of the running ServiceLocator.
 */
@Parcelize
internal class SNSSession : Parcelable
