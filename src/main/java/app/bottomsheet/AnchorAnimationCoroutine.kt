/*
 * Suspends while the holder's swipeable state animates to the target, reusing its current
 * velocity.
 */
package app.bottomsheet

suspend fun animateToAnchor(holder: SwipeableHolder, targetValue: t1.q_2) {
  holder.swipeableState.animateTo(targetValue, velocity = holder.swipeableState.velocity)
}
