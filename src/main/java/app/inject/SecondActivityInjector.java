/*
 * Interface the activity component is cast to, to inject a SecondActivity.
 */
package app.inject;

import tormevan.app.features.SecondActivity;

public interface SecondActivityInjector {
    void injectSecondActivity(SecondActivity secondActivity);
}
