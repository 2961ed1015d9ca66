// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

import java.util.List;

/** The interceptors of one call, ending with the component itself. */
public class Chain {
    private final CC cc;
    private final List<ICCInterceptor> interceptors;
    private int index;

    Chain(CC cc, List<ICCInterceptor> interceptors) {
        this.cc = cc;
        this.interceptors = interceptors;
    }

    public CC getCC() {
        return cc;
    }

    public CCResult proceed() {
        if (index < interceptors.size()) {
            return interceptors.get(index++).intercept(this);
        }
        return cc.runComponent();
    }
}
