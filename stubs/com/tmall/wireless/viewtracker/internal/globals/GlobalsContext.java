// Stand-in for the Tmall view-tracker SDK, written for this project from its callers; not the vendor's code.
package com.tmall.wireless.viewtracker.internal.globals;

/** The tracker's switches. debug is the flag given to TrackerManager.init (callers read it as GlobalsContext.g). */
public class GlobalsContext {
    public static boolean debug;
}
