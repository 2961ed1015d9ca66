/*
 * Marks a field for reflective injection by AutoItem.inject; runtime retention keeps the mark
 * visible there, and an empty name makes inject skip the field.
 */
package com.zenmetor.ui.base.list.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  AutoItem inject
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemView {
    String name() default "";
}
