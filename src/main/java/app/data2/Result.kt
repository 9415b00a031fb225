/*
 * Success holds data; Error holds a Throwable and fits any Result type.
 */
package app.data2

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}
