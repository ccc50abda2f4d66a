/*
 * Runs the translation request code against the local server. apiTranslater is called for a
 * sentence and for an unreachable server. ATRequester is called directly for form POSTs that carry
 * no explicit Content-Type. Each answer is stored from its callback, and TestSupport.waitFor polls
 * for it while running the main looper.
 */
package com.jalrarel.translator.api;

import android.content.res.Resources;

import com.jalrarel.translator.R;
import com.jalrarel.translator.TestSupport;
import com.jalrarel.translator.api.api.ATRequester;
import com.jalrarel.translator.api.requests.apiTranslater;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.TranslateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TranslaterTest {

    /**
     * Written by the translate callback; JUnit makes a new instance per test method, so each test
     * starts with them unset.
     */
    private TranslateModel model;
    private String error;
    private boolean answered;

    private void translate(String text) throws InterruptedException {
        new apiTranslater().runAPI(text, "en", "es", (translated, err, message) -> {
            model = translated;
            error = err;
            answered = true;
        });
        // Returns once the callback has run, with either a model or an error; it fails after ten
        // seconds.
        TestSupport.waitFor(() -> answered);
    }

    @Test
    public void sentenceComesBackWordByWordInOrder() throws Exception {
        TestSupport.startServer();
        translate("Good morning, my friend Zork!");
        assertNull(error);
        assertEquals("Good morning, my friend Zork!", model.getOriginalText().getText());
        // Words come back one for one in order: punctuation stays in place and the unknown word
        // Zork is kept as is.
        assertEquals("Bueno mañana, mi amigo Zork!", model.getDestinationText().getText());
    }

    @Test
    public void serverDownGivesAnError() throws Exception {
        TestSupport.startServer();
        int closedPort;
        // Binding port 0 takes a free port from the OS; closing the socket leaves nothing
        // listening there, so a connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ATApplication app = ATApplication.application;
        Resources real = app.getResources();
        // Replaces the static application with one whose server_url points at the closed port;
        // every other string id falls through to the real resources.
        ATApplication.application = new ATApplication() {
            @Override
            public Resources getResources() {
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.server_url ? "http://127.0.0.1:" + closedPort : super.getString(id);
                    }
                };
            }
        };
        try {
            translate("Good morning");
        } finally {
            // Restores the real application even if translate throws, so later tests in the same
            // JVM see the normal server URL.
            ATApplication.application = app;
        }
        assertNotNull(error);
        assertNull(model);
    }

    @Test
    public void formPostWithoutContentTypeIsSent() throws Exception {
        TestSupport.startServer();
        String url = ATApplication.application.getString(R.string.server_url) + "/translate?q=hello&from=en&to=es";
        List<Object> answers = new CopyOnWriteArrayList<>();
        // The same POST is sent twice, once with null headers and once with an empty map, so
        // neither request sets a Content-Type itself.
        for (Map<String, String> headers : Arrays.asList(null, new HashMap<String, String>())) {
            new ATRequester(ATApplication.application).request(url, "POST", Collections.singletonMap("note", "a b"), headers,
                    (err, response) -> answers.add(err != null ? err : response));
        }
        // A thread-safe list, because answers may be added from a thread other than the one
        // polling its size.
        TestSupport.waitFor(() -> answers.size() == 2);
        for (Object answer : answers) {
            // An error is stored as itself, so a failing answer shows its message in the
            // assertion.
            assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"text\":\"hola\""));
        }
    }
}
