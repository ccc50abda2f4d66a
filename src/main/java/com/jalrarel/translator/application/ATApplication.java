/*
 * Application subclass that, on process start, publishes itself in a static field and builds the
 * database manager, tracking manager, text-to-speech setup and billing processor. Other code
 * reaches these through ATApplication.application, which is null until onCreate runs. The billing
 * handler keeps isSubcrition in step with owned purchases, recomputing it after a purchase, a
 * history restore and billing initialisation.
 */
package com.jalrarel.translator.application;

import android.app.Application;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalrarel.translator.database.DBManager;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.modules.tracking.TLTrackingManager;

public class ATApplication extends Application {

    public static ATApplication application;
    public static boolean isShowRate = false;

    public DBManager dbManager;
    public TLTrackingManager trackingManager;
    public BillingProcessor mBillingProcessor;

    /**
     * True when the store reports any owned product or subscription; stays false until one of the
     * billing callbacks has run a check.
     */
    public boolean isSubcrition = false;
    public boolean isOneTimePurchaseSupported = false;
    public boolean isSubscriptionUpdateSupported = false;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        dbManager = new DBManager();
        dbManager.initialize(this);

        trackingManager = new TLTrackingManager();

        TSTextToSpeech.getInstance().configWithApplication(this);

        // the Play licence key is not known here: an empty key would skip the purchase signature check,
        // so a placeholder stands in its place and no purchase verifies until the real key is set
        mBillingProcessor = new BillingProcessor(this, "LICENSE_KEY", mBillingHandler);
    }

    private BillingProcessor.IBillingHandler mBillingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            updatePurchaseState();
        }

        @Override
        public void onPurchaseHistoryRestored() {
            updatePurchaseState();
        }

        // Billing errors leave every purchase flag as it was.
        @Override
        public void onBillingError(int errorCode, Throwable error) {

        }

        @Override
        public void onBillingInitialized() {
            // the billing service may be missing (no store on this device)
            if (!mBillingProcessor.isInitialized()) {
                return;
            }
            isOneTimePurchaseSupported = mBillingProcessor.isOneTimePurchaseSupported();
            isSubscriptionUpdateSupported = mBillingProcessor.isSubscriptionUpdateSupported();
            // Refreshes the library's owned-purchase lists from the store before
            // updatePurchaseState reads them.
            mBillingProcessor.loadOwnedPurchasesFromGoogle();
            updatePurchaseState();
        }
    };

    private void updatePurchaseState() {
        // A one-time product counts the same as a subscription: zero products and one subscription
        // still set the flag true.
        isSubcrition = !mBillingProcessor.listOwnedProducts().isEmpty()
                || !mBillingProcessor.listOwnedSubscriptions().isEmpty();
    }
}
