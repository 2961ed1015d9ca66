/*
 * Declares an empty class with no properties, so instances carry no data.
 */
package com.alsavia.app.rent.item.bean

class InspectTask
