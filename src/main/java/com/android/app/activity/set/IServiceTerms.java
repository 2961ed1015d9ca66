/*
 * Declares an empty, package-private interface with no methods or constants.
 */
package com.android.app.activity.set;

interface IServiceTerms {
}
