package net.grandcentrix.thirtyinch.test;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

/**
 * Dont use this class. it does nothing.
 */
public class TiTestPresenter<V extends TiView> {
    /**
     * The presenter argument is ignored and no state is kept.
     */
    public TiTestPresenter(TiPresenter<V> presenter) {
    }
}
