/*
 * Static swipe defaults assigned once at class load: a spring lambda and a swipe distance.
 */
package app.bottomsheet;

public final class SwipeConstants {
	 
	    public static final DpToPxLambda DefaultSpring;
	    public static final float DefaultSwipeDistance;

	    static {
	        new c1.x0_2<>(null, 7);
	        DefaultSwipeDistance = 125;
	        DefaultSpring = new DpToPxLambda(56);
	    }
}
