/*
 * Loads an interstitial ad page into one WebView kept in a static field, and tracks progress in a
 * per-instance state of IDLE, LOADING, LOADED or ERROR. load starts the page and marks it LOADING.
 * The WebViewClient built in makeWebView then moves the state to LOADED or ERROR and notifies the
 * AdListener. show resets the state and starts a separate activity in a new task, and page
 * JavaScript reaches a JSInterface under the name "Ads".
 */
package com.jalrarel.translator.modules.admanager.inhouse;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InHouseInterAd {
    public static int IDLE = 0;
    public static int LOADING =1;
    public static int LOADED =2;
    /**
     * ERROR is also the code passed to onAdError when a main-frame failure arrives through the
     * request-based error callback.
     */
    public static int ERROR =-1;

    /**
     * Returns the static view, so it reflects the latest constructor or load from any instance,
     * and it is null after destroy.
     */
    public static WebView getWebView() {
        return webView;
    }

    private int STATE = IDLE;

    /**
     * Shared by all instances, so constructing a second ad replaces the view the first one loaded
     * into.
     */
    private static WebView webView;
    private AdListener listener;

    public InHouseInterAd(Context context) {
        this.webView = makeWebView(context);
        this.STATE = IDLE;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading(){
        return  this.STATE == LOADING;
    }

    public boolean isLoaded(){
        return  this.STATE == LOADED;
    }

    /**
     * Reuses the view unless destroy cleared it. loadUrl returns before the page loads, so the
     * client callbacks later overwrite the LOADING state set here.
     */
    public void load(Context context, String url){
        if(this.webView==null){
            this.webView = makeWebView(context);
        }
        this.webView.loadUrl(url);
        this.STATE = LOADING;
    }

    /**
     * The state is reset before launching, so isLoaded reports false once shown. NEW_TASK lets a
     * non-activity context start the activity, and a failure to start it is only printed.
     */
    public void show(Context context){
        this.STATE =IDLE;
        try {
            Intent intent = new Intent(context, FacebookAudienceNetworkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the shared view makes the next load build a fresh one from the context it is given.
     */
    public void destroy(){
        this.STATE =IDLE;
        this.webView = null;
    }

    /**
     * Builds a JavaScript-enabled view whose client is the only code that sets LOADED or ERROR and
     * calls the listener.
     */
    private WebView makeWebView(Context context){
        WebView webView = new WebView(context);

        webView.getSettings().setJavaScriptEnabled(true);

        JSInterface jsInterface = new JSInterface(context);
        webView.addJavascriptInterface(jsInterface, "Ads");

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A main-frame error earlier in this load leaves STATE at ERROR, and this check
                // keeps the later finish event from turning it into LOADED.
                if (STATE == ERROR) return;
                STATE =LOADED;
                if(listener!=null){
                    listener.onAdLoaded(InHouseInterAd.this);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored, so only a failed main page
                // counts as a load error.
                if (!request.isForMainFrame()) return;
                STATE =ERROR;
                if(listener!=null){
                    listener.onAdError(InHouseInterAd.this, ERROR);
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                STATE =ERROR;
                if(listener!=null){
                    listener.onAdError(InHouseInterAd.this, errorCode);
                }
            }
        });
        return  webView;
    }

    /**
     * Called from the WebViewClient, and onAdError receives either ERROR or a WebView error code.
     */
    public interface AdListener{
        void onAdLoaded(InHouseInterAd ad);
        void onAdError(InHouseInterAd ad, int error);
    }
}
