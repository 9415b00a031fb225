package user

/**
 * What a login gives: LoginResponseSuccess, or LoginResponseError read from the error body.
 */
interface LoginResponse
