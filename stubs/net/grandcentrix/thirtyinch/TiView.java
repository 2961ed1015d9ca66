// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch;

/** Marker for the view interface a presenter talks to. */
public interface TiView {
}
