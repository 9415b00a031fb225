package com.ixrevan.sns.core.data.source.dynamic

/**
 * The feature flags the server has turned on or off for this SDK.
 */
internal data class FeatureFlags(val actions: List<ResultAction>) {
    data class ResultAction(val key: String, val enabled: Boolean, val variation: String?)
}
