/*
 * Follow-up step that only calls the repository's logoutUseCase.
 */
package payment

internal suspend fun paymentUrlFollowUpCoroutine(repository: CustomPaymentRepository) {
    repository.logoutUseCase()
}
