/*
 * Contract that each ad network wrapper follows: setup, attach a Listener, load, then show once
 * readyToUse is true, with cancel dropping the current ad.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.jalrarel.translator.modules.admanager.Config;

public interface AdNetworkInterface {
    /**
     * Callbacks a wrapper sends to its owner; each passes the wrapper itself and the context that
     * was given to load.
     */
    interface Listener {
        void adNetworkLoaded(AdNetworkInterface adNetwork, Context context);
        void adNetworkFailedToLoad(AdNetworkInterface adNetwork, int errorCode, Context context);
        void adNetworkOpened(AdNetworkInterface adNetwork, Context context);
    }
    void setup(Context context, Config.OriginConfig.Unit.Network network);
    void setListener(Listener listener);
    Listener getListener();

    /** Starts loading an ad; returns false if no load was started. */
    boolean load(Context context, String adUnitId);
    void cancel();
    boolean isLoading();

    boolean show(Context context);
    boolean readyToUse();
}
