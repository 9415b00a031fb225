/*
 * Interface the fragment's Hilt component is cast to; inject runs on first attach.
 */
package stationinfo;

public interface StationInfoInjector {
    void inject();
}
