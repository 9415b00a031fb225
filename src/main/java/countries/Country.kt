package countries

/** A country of the phone form, as the registration screen names it: the country list's entries. */
typealias Country = country.ListItem
