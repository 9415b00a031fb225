package com.ixrevan.sns.core.data.model

/**
 * The applicant data fields the SDK knows, by the names the server uses.
 */
@Suppress("EnumEntryName")
enum class FieldName(val value: String) {
    firstName("firstName"),
    lastName("lastName"),
    middleName("middleName"),
    legalName("legalName"),
    gender("gender"),
    placeOfBirth("placeOfBirth"),
    countryOfBirth("countryOfBirth"),
    stateOfBirth("stateOfBirth"),
    nationality("nationality"),
    country("country"),
    state("state"),
    town("town"),
    street("street"),
    subStreet("subStreet"),
    postCode("postCode"),
    email("email"),
    phone("phone"),
    tin("tin"),
}
