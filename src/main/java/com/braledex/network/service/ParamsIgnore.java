/*
 * Marks a field that ServiceUtils.requestWithParams leaves out of its POST parameters. Runtime
 * retention lets its reflective isAnnotationPresent check see the mark.
 */
package com.braledex.network.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamsIgnore {
}
