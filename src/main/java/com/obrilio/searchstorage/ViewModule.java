package com.obrilio.searchstorage;

/** The mode a search page shows its houses in, which picks the save button that shows. */
public enum ViewModule {
    LIST,
    MAP
}
