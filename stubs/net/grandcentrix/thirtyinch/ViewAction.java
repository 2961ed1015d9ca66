// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch;

/** Work on the view, run once a view is attached. */
public interface ViewAction<V> {
    void call(V view);
}
