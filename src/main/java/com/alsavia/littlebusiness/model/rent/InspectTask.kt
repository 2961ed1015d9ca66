/*
 * Declares a class with no properties, constructors or methods of its own.
 */
package com.alsavia.littlebusiness.model.rent

class InspectTask
