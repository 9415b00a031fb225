package app.usecases.payment

/**
 * The ID-verification store that each verification screen gets a new one of (the upload, in
 * progress and required screens). None of them reads from it yet, so it holds nothing.
 */
class VerificationStore
