// Stand-in for the DataAutoAccess library, written for this project from its callers (not the library's code).
package com.thirtydegreesray.dataautoaccess.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field kept in a Bundle by DataAutoAccess, under dataName or else the field's name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoAccess {
    String dataName() default "";
}
