/*
 * Declares an interface with no methods; it serves purely as a marker type.
 */
package com.obrilio.searchstorage.inter;

public interface IIsochronicCycle {
}
