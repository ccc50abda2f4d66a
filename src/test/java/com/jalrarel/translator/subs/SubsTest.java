/*
 * Robolectric tests of subscriptions. One test opens SubsActivity from the main toolbar's premium
 * view. It checks the four options and their prices, the colour of the selected option, and the
 * dialog shown when buying is not supported. The other test calls ATCommonAPI directly against the
 * TestSupport server to get the product ID for an option.
 */
package com.jalrarel.translator.subs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.TestSupport;
import com.jalrarel.translator.api.api.ATAPIResponse;
import com.jalrarel.translator.api.api.ATCommonAPI;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.subs.SubsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.jalrarel.translator.MainScreenSupport.mainScreen;
import static com.jalrarel.translator.MainScreenSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubsTest {

    /**
     * Set by the API callback and polled by waitFor. It stays null until an answer arrives.
     */
    private ATAPIResponse answer;

    @Test
    public void pickSetsThePriceAndBuyingEndsInNotSupported() throws Exception {
        MainActivity main = mainScreen();
        ((TLToolbarView) main.findViewById(R.id.toolbarView)).getPremiumView().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubsActivity subs = Robolectric.buildActivity(SubsActivity.class, intent).setup().get();
        String options = shown(subs.getWindow().getDecorView());
        // Each option label must be followed by its price on the next line of the screen's text.
        for (String option : new String[]{"12 months\n$39.99", "6 months\n$20.99", "3 months\n$10.99", "1 month\n$3.99"}) {
            assertTrue(options, options.contains(option));
        }
        // Choosing the third option must show its price and colour that option colorPrimary, while
        // the first option stays black.
        subs.findViewById(R.id.rlOptionSelect3).performClick();
        assertEquals("$10.99", ((TextView) subs.findViewById(R.id.tvPrice)).getText().toString());
        int selected = subs.getResources().getColor(R.color.colorPrimary);
        assertEquals(selected, ((TextView) subs.findViewById(R.id.tvOption3)).getCurrentTextColor());
        assertEquals(subs.getResources().getColor(R.color.black), ((TextView) subs.findViewById(R.id.tvOption1)).getCurrentTextColor());
        // Without a store, buying must end in the unsupported-device dialog, with the subscription
        // flag still false.
        subs.findViewById(R.id.tvButtonSub).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("Your device is not supported"));
        assertFalse(ATApplication.application.isSubcrition);
    }

    @Test
    public void productIdComesFromTheServerForTheChosenOption() throws Exception {
        TestSupport.startServer();
        // the lookup SubsActivity makes for option 1 (12 months) once a store answers; no store here lets it get that far
        ATCommonAPI api = new ATCommonAPI(ATApplication.application);
        api.methodName = "GET_SUB_PRODUCT_ID";
        // Option index 1 and the "sci" value "US" are sent. The answer's response is read as a
        // map, whose "id" must be the yearly product.
        api.parameter.put("productIdx", 1);
        api.parameter.put("sci", "US");
        api.onLExecuteAPI(result -> answer = result);
        TestSupport.waitFor(() -> answer != null);
        assertEquals("com.jalrarel.translator.sub.yearly", ((Map<?, ?>) answer.response).get("id"));
    }
}
