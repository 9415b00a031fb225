package app.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import logging.Logger2

/**
 * A screen's result as state: the values of [flow], where a failed fetch is logged and ends the
 * flow instead of the view model's scope (the screen keeps what it last showed).
 */
fun <T> toResultFlow(flow: Flow<T>): Flow<T?> = flow.catch { Logger2.error(it) }
