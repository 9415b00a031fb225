package app.usecases.payment

import app.usecases.NetworkRequestRunner
import data.sumsub.SumsubRepository

/**
 * What a screen needs to start ID verification: the runner its requests go through and the
 * repository that hands out the verification SDK's access token.
 */
class VerificationSource(
    val requestRunner: NetworkRequestRunner,
    val repository: SumsubRepository,
)
