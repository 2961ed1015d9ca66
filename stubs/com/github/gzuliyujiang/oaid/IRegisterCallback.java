// Stand-in for the gzu-liyujiang Android_CN_OAID library, written for this project from its callers (not the library's code): no device id service is reached, so no OAID is answered.
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {
    /** id is the OAID, or null with the error that kept it from being read. */
    void onComplete(String id, Exception error);
}
