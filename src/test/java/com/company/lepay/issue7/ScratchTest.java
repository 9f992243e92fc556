package com.company.lepay.issue7;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.company.lepay.R;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScratchTest extends AppTest {
    void shim() {
        server.on("login", req -> {
            JsonObject u = req.db().find("users", "username", req.param("phone")).deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : u.getAsJsonArray("list")) list.add(req.db().find("students", "id", id.getAsString()));
            u.add("list", list);
            return u;
        });
    }

    @Test
    public void explore() throws Exception {
        shim();
        login("13800000001", "123456");
        com.company.lepay.model.prefs.UserSession us = com.company.lepay.model.prefs.UserSession.getInstance(app);
        Intent i = new Intent(app, CardDetailActivity.class).putExtra("userCard", us.getUser().getList().get(0));
        CardDetailActivity detail = open(i);
        waitUntil(() -> !((android.widget.TextView) detail.findViewById(R.id.tv_card_balance)).getText().toString().equals("-.-"));
        waitUntil(() -> ((android.widget.ListView) detail.findViewById(R.id.list_view)).getCount() > 0);
        System.out.println("DETAIL: " + texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.iv_recharge).performClick();
        Intent p = nextStarted();
        PrepareChargeActivity prep = open(p);
        ((EditText) prep.findViewById(R.id.et_amount)).setText("100");
        prep.findViewById(R.id.btn_next).performClick();
        ChargeActivity charge = open(nextStarted());
        waitUntil(() -> charge.findViewById(R.id.llWeixin).getVisibility() == View.VISIBLE);
        System.out.println("CHARGE: " + texts(charge.getWindow().getDecorView()));
        charge.findViewById(R.id.llAlipay).performClick();
        System.out.println("CHARGE alipay: " + texts(charge.getWindow().getDecorView()));
        charge.findViewById(R.id.llWeixin).performClick();
        charge.findViewById(R.id.btnCharge).performClick();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        charge.findViewById(R.id.llAlipay).performClick();
        charge.findViewById(R.id.btnCharge).performClick();
        Intent r = nextStarted();
        System.out.println("RESULT intent: " + r + " " + r.getExtras());
        System.out.println("orders: " + server.db().list("chargeOrders"));
    }
}
