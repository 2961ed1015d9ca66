// Stand-in for the Tmall view-tracker SDK, written for this project from its callers; not the vendor's code.
package com.tmall.wireless.viewtracker.api;

import java.util.HashMap;

/** Receives the tracker's page events. */
public interface IDataCommit {
    void commitPageEvent(HashMap<String, Object> pageInfo, String pageName, HashMap<String, Object> data);

    void commitPageTimeEvent(HashMap<String, Object> pageInfo, String pageName, HashMap<String, Object> data,
                             long time, HashMap<String, Object> extra);
}
