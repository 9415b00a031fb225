package app.cydezo.compose

/**
 * It is typed as Any, so callers must cast it before invoking. It only ever sets b to true.
 */
val SetFlagLambda: Any = { target: d6.n0_2 ->
    target.b = true
}
