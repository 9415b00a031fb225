/*
 * Adds a type parameter to CoroutineParams without declaring any members of its own.
 */
package app.coroutine;

public interface CoroutineSpec<Q> extends CoroutineParams {
}
