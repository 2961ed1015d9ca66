package net.grandcentrix.thirtyinch.internal;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Declares no methods of its own, only the nested Filter predicate; V must extend TiView.
 */
public interface InterceptableViewBinder<V extends TiView> {

    /**
     * Predicate deciding whether a given instance is accepted.
     *
     * @param <T> the type of the tested instance
     */
    interface Filter<T> {

        /**
         * @param view the instance to test
         * @return {@code true} if the instance is accepted
         */
        boolean apply(T view);
    }

}
