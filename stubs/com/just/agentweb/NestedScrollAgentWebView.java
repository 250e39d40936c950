// Stand-in for AgentWeb's NestedScrollAgentWebView (com.just.agentweb.NestedScrollAgentWebView):
// the web view with nested scrolling switched on, for scrolling parents.
package com.just.agentweb;

import android.content.Context;

public class NestedScrollAgentWebView extends AgentWebView {
    public NestedScrollAgentWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }
}
