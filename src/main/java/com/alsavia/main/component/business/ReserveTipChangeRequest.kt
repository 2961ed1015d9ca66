package com.alsavia.main.component.business

/**
 * Has no fields or members, so instances carry no data beyond their type.
 */
class ReserveTipChangeRequest
