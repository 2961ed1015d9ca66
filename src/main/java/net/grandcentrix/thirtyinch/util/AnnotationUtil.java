package net.grandcentrix.thirtyinch.util;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class AnnotationUtil {

    /**
     * Walks the class hierarchy and returns the first directly implemented interface
     * that is assignable to the given interface class.
     */
    @Nullable
    public static Class<?> findImplementedInterface(final Class<?> clazz, final Class<?> interfaceClass) {
        // Returns early when nothing in the hierarchy implements the interface, so the walk is
        // skipped.
        if (!interfaceClass.isAssignableFrom(clazz)) {
            return null;
        }

        Class<?> currentClass = clazz;
        while (currentClass != null) {
            // Only interfaces declared directly on each class are checked. The first one
            // assignable to interfaceClass wins, so a sub-interface can be returned.
            for (Class<?> interF : currentClass.getInterfaces()) {
                if (interfaceClass.isAssignableFrom(interF)) {
                    return interF;
                }
            }

            currentClass = currentClass.getSuperclass();
        }
        return null;
    }

    /**
     * Checks whether any method of the object's interfaces carries the given annotation.
     */
    public static <T extends Annotation> boolean hasInterfaceAnnotation(Object obj,
                                                                        Class<T> annotationClass) {
        // Only interfaces declared by the object's own class are searched, not those of its
        // superclasses.
        Class<?>[] interfaces = obj.getClass().getInterfaces();
        for (Class<?> interfaceClazz : interfaces) {
            Method[] methods = interfaceClazz.getMethods();
            for (Method method : methods) {
                if (method.getAnnotation(annotationClass) != null) {
                    return true;
                }
            }
        }

        return false;
    }
}
