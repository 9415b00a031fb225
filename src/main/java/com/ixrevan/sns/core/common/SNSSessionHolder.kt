package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.data.model.SNSInitConfig
import java.util.Locale

/**
 * The settings of the running verification session.
 */
internal object SNSSessionHolder {
    @Volatile
    var locale: Locale = Locale.getDefault()

    @Volatile
    var conf: SNSInitConfig? = null
}
