/*
 * An empty interface. It declares no methods, so implementing it adds no behavior.
 */
package com.android.app.fragement.search;

public interface IRentSearchIntercept {
}
