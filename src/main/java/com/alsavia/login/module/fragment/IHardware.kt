/*
 * Declares the IHardware interface, which has no members, so implementing it adds no behaviour.
 */
package com.alsavia.login.module.fragment

interface IHardware {

}
