/*
 * Declares an empty class with no properties or methods.
 */
package com.alsavia.app.rent.model

class InspectTask {

}
