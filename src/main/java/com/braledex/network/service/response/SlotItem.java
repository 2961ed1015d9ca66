package com.braledex.network.service.response;

/**
 * One time slot of the older booking screen's picker.
 */
public class SlotItem {
}
