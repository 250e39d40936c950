/*
 * Base for a second page-request callback of LanzouFolderActivity. It stores the activity in outer
 * for subclasses and passes 1 to ResponseCallback.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The refresh page request callback of LanzouFolderActivity (written there as an anonymous subclass); RefreshCallback and MultiActionListener read the activity from it.
public abstract class LanzouFolderActivity$2 extends ResponseCallback {

    public final LanzouFolderActivity outer;

    public LanzouFolderActivity$2(LanzouFolderActivity activity) {
        super(1);
        outer = activity;
    }
}
