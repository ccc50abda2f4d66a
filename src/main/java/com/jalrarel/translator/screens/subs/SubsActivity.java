/*
 * Subscription screen with four selectable plans. Tapping a plan resets every card to its
 * unselected style with resetAllOption, highlights the chosen card with setOption, shows a fixed
 * price text and stores the plan's 1-based index in iOptionSelect. The subscribe button passes
 * that index to doThePurchase. doThePurchase puts the index and the SIM country code into the
 * shared ATCommonAPI request, checks the billing support flags, asks the server for a product id
 * and hands it to the application's BillingProcessor. Billing results return through
 * onActivityResult, where the BillingProcessor gets the first chance to handle them.
 */
package com.jalrarel.translator.screens.subs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.api.ATAPIResponse;
import com.jalrarel.translator.api.api.ATCommonAPI;
import com.jalrarel.translator.application.ATApplication;

import java.util.HashMap;

public class SubsActivity extends AppCompatActivity {

    /**
     * For plan 1 the FrameLayout receives the clicks while rlOption1 is the card that gets
     * restyled; plans 2 to 4 use their RelativeLayout for both.
     */
    FrameLayout flOption1;
    RelativeLayout rlOption1;
    RelativeLayout rlOption2;
    RelativeLayout rlOption3;
    RelativeLayout rlOption4;

    /**
     * Restyled only as part of plan 1: it is highlighted in setOption case 1 and reset with the
     * other cards.
     */
    TextView tvBestValue;

    TextView tvOptionPrice1;
    TextView tvOptionPrice2;
    TextView tvOptionPrice3;
    TextView tvOptionPrice4;

    TextView tvOptionTime1;
    TextView tvOptionTime2;
    TextView tvOptionTime3;
    TextView tvOptionTime4;

    TextView tvPrice;
    TextView tvButtonSubs;

    ImageView btnClose;

    /**
     * Index of the chosen plan, 1 to 4, read when subscribe is tapped. It starts at 1, so tapping
     * subscribe before choosing a plan requests plan 1.
     */
    int iOptionSelect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs);

        //find control
        flOption1 = (FrameLayout) findViewById(R.id.flOptionSelect1);
        rlOption1 = (RelativeLayout) findViewById(R.id.rlOptionSelect1);
        rlOption2 = (RelativeLayout) findViewById(R.id.rlOptionSelect2);
        rlOption3 = (RelativeLayout) findViewById(R.id.rlOptionSelect3);
        rlOption4 = (RelativeLayout) findViewById(R.id.rlOptionSelect4);

        tvBestValue = (TextView) findViewById(R.id.tvBestValue);

        tvOptionPrice1 = (TextView) findViewById(R.id.tvOption1);
        tvOptionPrice2 = (TextView) findViewById(R.id.tvOption2);
        tvOptionPrice3 = (TextView) findViewById(R.id.tvOption3);
        tvOptionPrice4 = (TextView) findViewById(R.id.tvOption4);

        tvOptionTime1 = (TextView) findViewById(R.id.tvOptionTime1);
        tvOptionTime2 = (TextView) findViewById(R.id.tvOptionTime2);
        tvOptionTime3 = (TextView) findViewById(R.id.tvOptionTime3);
        tvOptionTime4 = (TextView) findViewById(R.id.tvOptionTime4);

        tvPrice = (TextView) findViewById(R.id.tvPrice);

        tvButtonSubs = (TextView) findViewById(R.id.tvButtonSub);
        // Sends whatever plan index is current at the moment of the tap.
        tvButtonSubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doThePurchase(iOptionSelect);
            }
        });

        btnClose = (ImageView) findViewById(R.id.imgButtonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //control events
        flOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllOption();
                setOption(1);
                tvPrice.setText("$39.99");
                iOptionSelect = 1;
            }
        });

        rlOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllOption();
                setOption(2);
                tvPrice.setText("$20.99");
                iOptionSelect = 2;
            }
        });

        rlOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllOption();
                setOption(3);
                tvPrice.setText("$10.99");
                iOptionSelect = 3;
            }
        });

        rlOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAllOption();
                setOption(4);
                tvPrice.setText("$3.99");
                iOptionSelect = 4;
            }
        });

        // mAPI is already built here because field initializers run before onCreate, even though
        // its declaration appears further down. Setting the method name once makes every later
        // request from this screen use it.
        mAPI.methodName = "GET_SUB_PRODUCT_ID";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!ATApplication.application.mBillingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One request object is reused for every tap. Each call to doThePurchase overwrites the
     * "productIdx" and "sci" entries in its parameter map.
     */
    private ATCommonAPI mAPI = new ATCommonAPI(this);

    private void doThePurchase(int iIndex) {
        // Takes the SIM country ISO code and upper-cases it, so "us" becomes "US". A null code
        // leaves an empty string.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String tm = manager.getSimCountryIso();
        String tm1 = "";
        if (tm != null) {
            tm1 = tm.toUpperCase();
        }
        // Both parameters are stored before the support checks, so they are set even when an error
        // dialog is shown instead.
        mAPI.parameter.put("productIdx", iIndex);
        mAPI.parameter.put("sci", tm1);

        // Three checks run in order: billing service availability, then the application's
        // one-time-purchase flag, then its subscription-update flag. The first one that fails
        // shows the same error dialog and no request is sent.
        if (!BillingProcessor.isIabServiceAvailable(SubsActivity.this)){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(SubsActivity.this)
                    .title("ERROR")
                    .content("Your device is not supported")
                    .positiveText("OK");
            MaterialDialog md = builder.show();
        } else if (!ATApplication.application.isOneTimePurchaseSupported){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(SubsActivity.this)
                    .title("ERROR")
                    .content("Your device is not supported")
                    .positiveText("OK");
            MaterialDialog md = builder.show();
        } else if (!ATApplication.application.isSubscriptionUpdateSupported){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(SubsActivity.this)
                    .title("ERROR")
                    .content("Your device is not supported")
                    .positiveText("OK");
            MaterialDialog md = builder.show();
        } else {
            // ask the server for the product id, then start the purchase flow
            mAPI.onLExecuteAPI((ATAPIResponse result) -> {
                if (result.exception != null || result.response == null) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(SubsActivity.this)
                            .title("ERROR")
                            .content("An error occurred. Please try again.")
                            .positiveText("OK");
                    MaterialDialog md = builder.show();
                } else {
                    @SuppressWarnings("unchecked")
                    HashMap<String, String> map = (HashMap<String, String>) result.response;
                    String productId = map.get("id");
                    ATApplication.application.mBillingProcessor.purchase(SubsActivity.this, productId);
                }
            });
        }
    }

    private void resetAllOption() {
        // Below API 16 (JELLY_BEAN) View.setBackground does not exist, so the older
        // setBackgroundDrawable is used. Both branches apply the same drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rlOption1.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            tvBestValue.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button3));
            rlOption2.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            rlOption3.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            rlOption4.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));

            tvOptionTime1.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime2.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime3.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime4.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
        }
        else {
            rlOption1.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            tvBestValue.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button3));
            rlOption2.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            rlOption3.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));
            rlOption4.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option));

            tvOptionTime1.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime2.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime3.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
            tvOptionTime4.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4));
        }

        // Every price text is set back to black; setOption then colors only the chosen plan's
        // price.
        tvOptionPrice1.setTextColor(getResources().getColor(R.color.black));
        tvOptionPrice2.setTextColor(getResources().getColor(R.color.black));
        tvOptionPrice3.setTextColor(getResources().getColor(R.color.black));
        tvOptionPrice4.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Applies the selected styles for one plan index, and only plan 1 also restyles tvBestValue.
     * Values outside 1 to 4 fall to default and change nothing, so every card stays in its reset
     * state.
     */
    private void setOption(int iOption) {
        switch (iOption) {
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rlOption1.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvBestValue.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button3_select));
                    tvOptionTime1.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }
                else {
                    rlOption1.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvBestValue.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button3_select));
                    tvOptionTime1.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }

                tvOptionPrice1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 2:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rlOption2.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime2.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }
                else {
                    rlOption2.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime2.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }

                tvOptionPrice2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 3:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rlOption3.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime3.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }
                else {
                    rlOption3.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime3.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }

                tvOptionPrice3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 4:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rlOption4.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime4.setBackgroundDrawable(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }
                else {
                    rlOption4.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_option_select));
                    tvOptionTime4.setBackground(ContextCompat.getDrawable(SubsActivity.this, R.drawable.style_subs_button4_select));
                }

                tvOptionPrice4.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

}
