package net.grandcentrix.thirtyinch.util;

import android.support.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Abstract invocation handler for dynamic proxies. Implements default versions of {@link
 * #equals(Object)}, {@link #hashCode()}, {@link #toString()}.
 */
public abstract class AbstractInvocationHandler implements InvocationHandler {

    /**
     * match a type against an object
     *
     * @return true if object is the given type otherwise false
     */
    private static boolean matchesType(Object object, Class<?> type) {
        Class<?> objectClass = object.getClass();
        // Besides plain instances, a proxy matches when its interface array equals the type's
        // interfaces, compared in the same order.
        return type.isInstance(object) || (
                // otherwise accept a proxy implementing the same interfaces as the given type
                Proxy.isProxyClass(objectClass) && Arrays.equals(objectClass.getInterfaces(), type.getInterfaces()));
    }

    /**
     * Same semantics as {@code java.lang.Object.equals()}.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Handles every proxied call other than hashCode, equals and toString.
     */
    protected abstract Object handleInvocation(Object proxy, Method method, Object[] args)
            throws Throwable;

    /**
     * Same semantics as {@code java.lang.Object.hashCode()}.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * @see java.lang.reflect.InvocationHandler#invoke(Object, java.lang.reflect.Method, Object[])
     */
    @Override
    public final Object invoke(Object proxy, Method method, @Nullable Object[] args)
            throws Throwable {
        // A call without arguments arrives with null args. The shared empty array lets the length
        // checks and handleInvocation work without null checks.
        final Object[] localArgs = (args == null ? EMPTY_ARGS : args);
        if (localArgs.length == 0 && method.getName().equals("hashCode")) {
            return hashCode();
        }
        // Only the equals(Object) overload is handled here. An equals with another parameter type
        // goes to handleInvocation.
        if (localArgs.length == 1 && method.getName().equals("equals")
                && method.getParameterTypes()[0] == Object.class) {
            Object other = localArgs[0];
            if (other == null) {
                return false;
            } else if (proxy == other) {
                return true;
            } else {
                // Two proxies are equal when the other matches this proxy's class and its handler
                // equals this one. By default that means the same handler instance.
                return matchesType(other, proxy.getClass()) &&
                        equals(Proxy.getInvocationHandler(other));
            }
        }

        if (localArgs.length == 0 && method.getName().equals("toString")) {
            return toString();
        }

        return handleInvocation(proxy, method, localArgs);
    }

    /**
     * Same semantics as {@code java.lang.Object.toString()}.
     */
    @Override
    public abstract String toString();

    private static final Object[] EMPTY_ARGS = {};
}
