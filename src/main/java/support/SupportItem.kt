package support

/** The item classes name their supertype SupportItem; it is the support screen item. */
typealias SupportItem = SupportScreenItem
