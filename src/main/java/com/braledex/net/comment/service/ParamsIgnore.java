/*
 * Marks a request field to be left out when ServiceUtils.requestWithFields collects parameters;
 * runtime retention lets isAnnotationPresent see it.
 */
package com.braledex.net.comment.service;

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
