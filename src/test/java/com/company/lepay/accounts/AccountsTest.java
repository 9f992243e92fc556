/*
 * Adds account-test helpers to AppTest: typing into a field, waiting for a given toast, reading
 * the SMS code the server recorded, and checking a password by calling the login API directly.
 */
package com.company.lepay.accounts;

import android.app.Activity;
import android.widget.EditText;

import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.testing.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Helpers of the account tests: typing, the latest toast, the SMS code the server sent. */
public abstract class AccountsTest extends AppTest {

    /**
     * Replaces the field's whole text in one step; the id must name an EditText or the cast
     * throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast equals the text exactly, so an earlier toast with the same text
     * still satisfies it.
     */
    void awaitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The code the server sent to the phone for the purpose (1 register, 2 reset). */
    String smsCode(final String phone, final int purpose) throws Exception {
        // The one-element array lets the callback pass the code out. The loop keeps the last
        // matching record, so after several sends the latest stored code wins. Polling goes on
        // until one exists.
        final String[] code = new String[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonElement e : server.db().list("smsCodes")) {
                    JsonObject sent = e.getAsJsonObject();
                    if (sent.get("phone").getAsString().equals(phone) && sent.get("purpose").getAsInt() == purpose) {
                        code[0] = sent.get("code").getAsString();
                    }
                }
                return code[0] != null;
            }
        });
        return code[0];
    }

    /**
     * The extra login arguments are sent empty; the result is the success flag of the server's
     * answer.
     */
    boolean serverLogin(String phone, String password) throws Exception {
        return OkHttpClientProvider.apiService.login(phone, password, "", "", "", "").execute().body().isSuccess();
    }
}
