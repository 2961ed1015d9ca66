/*
 * An empty package-private interface, used only as the type of the service's static mTimeTick
 * field.
 */
package com.melnera.tracker.process.service;

interface ITimerTick {
}
