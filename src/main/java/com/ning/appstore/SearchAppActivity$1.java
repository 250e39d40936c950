/*
 * Base for the search's page-request callback. It records the SearchAppActivity and the chosen
 * source index for subclasses, and passes 1 to ResponseCallback.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The page request callback of SearchAppActivity's search (written there as an anonymous subclass);
// SearchAppCallback reads the activity and the chosen source index from it.
public abstract class SearchAppActivity$1 extends ResponseCallback {

    public final SearchAppActivity outer;

    /**
     * The source index given at construction; it stays fixed for this callback's whole life.
     */
    public final int val$value;

    public SearchAppActivity$1(SearchAppActivity activity, int value) {
        super(1);
        outer = activity;
        val$value = value;
    }
}
