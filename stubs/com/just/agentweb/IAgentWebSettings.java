// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): settings applied to the web view that
// AgentWeb builds.
package com.just.agentweb;

import com.tencent.smtt.sdk.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
