package user

/**
 * What a registration gives: RegisterResponseSuccess, or RegisterResponseError read from the error
 * body.
 */
interface RegisterResponse
