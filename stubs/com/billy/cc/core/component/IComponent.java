// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

/** A component answers calls addressed to its name. onCall returns true when it will answer later. */
public interface IComponent {
    String getName();

    boolean onCall(CC cc);
}
