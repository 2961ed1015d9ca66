/*
 * Runtime-retained field annotation that Auto.injectViews reads to find a view and attach its
 * click listener. An id of 0 means the field name is used instead.
 */
package com.android.lib.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Click {

    int value() default 0;
}
