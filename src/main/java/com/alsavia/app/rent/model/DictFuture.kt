/*
 * Wraps a nullable Dicts object that is read from the dicts key.
 */
package com.alsavia.app.rent.model

class DictFuture {
    var dicts: Dicts? = null
}
