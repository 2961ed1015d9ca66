// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch;

/**
 * Told of each presenter state change twice: before the presenter's own lifecycle method has run
 * (false) and after it (true).
 */
public interface TiLifecycleObserver {
    void onChange(TiPresenter.State state, boolean hasLifecycleMethodBeenCalled);
}
