// Stand-in for the X5 fork of AgentWeb (com.just.agentweb): its WebViewClient on X5 types.
package com.just.agentweb;

public class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
}
