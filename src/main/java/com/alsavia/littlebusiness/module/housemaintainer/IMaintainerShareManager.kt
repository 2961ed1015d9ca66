/*
 * Type implemented by the maintainer share manager, declaring no members.
 */
package com.alsavia.littlebusiness.module.housemaintainer

interface IMaintainerShareManager {
}
