package support

/**
 * An entry of the support screen as the server sends it in SupportScreenResponse.items; the "type"
 * key of each entry picks its subtype.
 */
interface SupportScreenItem
