package users

/**
 * The answer to joining a private fleet by code (UserRepositoryImpl's invoke): a
 * JoinPrivateFleetResponseSuccess, or a JoinPrivateFleetResponseError read from the error body.
 */
interface JoinFleetResult
