package com.android.app.fragement.main;

/**
 * Host of the favourite and reserve lists: their "find" button asks it to show the search screen.
 */
public interface OrderInterface {

    void switchToSearchView();
}
