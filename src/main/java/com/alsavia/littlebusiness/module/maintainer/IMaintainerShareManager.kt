/*
 * Empty interface with no members; implementers share only this type.
 */
package com.alsavia.littlebusiness.module.maintainer

interface IMaintainerShareManager
