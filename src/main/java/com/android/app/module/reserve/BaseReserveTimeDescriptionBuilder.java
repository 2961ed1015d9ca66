/*
 * Declares an empty marker interface with no methods for reserve-time description builders.
 */
package com.android.app.module.reserve;

public interface BaseReserveTimeDescriptionBuilder {
}
