// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb.DefaultWebClient): only the choice the
// builder takes of how links into other apps are handled.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {}

    /**
     * Only two choices here; AgentWeb's enum also has ASK, which asks the user before opening
     * another app.
     */
    public enum OpenOtherPageWays { DERECT, DISALLOW }
}
