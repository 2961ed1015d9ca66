/*
 * Declares an interface without members, so it acts purely as a marker.
 */
package com.zenmetor.ui

interface IResumeConsumer
