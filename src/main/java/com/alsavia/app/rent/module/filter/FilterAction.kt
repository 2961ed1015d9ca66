/*
 * Empty interface with no members; implementers share only this type.
 */
package com.alsavia.app.rent.module.filter

interface FilterAction
