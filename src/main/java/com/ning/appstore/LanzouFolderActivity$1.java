/*
 * Base for a page-request callback that only records its LanzouFolderActivity and passes 1 to
 * ResponseCallback. Subclasses reach the screen through outer.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The load-more page request callback of LanzouFolderActivity (written there as an anonymous subclass); LoadMoreCallback reads the activity from it.
public abstract class LanzouFolderActivity$1 extends ResponseCallback {

    public final LanzouFolderActivity outer;

    public LanzouFolderActivity$1(LanzouFolderActivity activity) {
        super(1);
        outer = activity;
    }
}
