// Stand-in for the JMLink (JiGuang deep-link) SDK, written for this project from its callers; not the vendor's code.
package cn.jiguang.internal;

/** The one switch the app resets after starting the SDK. */
public class JConstants {
    public static boolean isInstrumentationHookFailed;
}
