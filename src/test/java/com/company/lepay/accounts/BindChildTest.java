/*
 * Binds a child to a logged-in parent through the bind screen. It checks the screens that follow
 * and the child list the server keeps for that parent. It also checks that the logged-in-elsewhere
 * dialog ends the session and opens login.
 */
package com.company.lepay.accounts;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.company.lepay.R;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.BindChildsActivity;
import com.company.lepay.ui.activity.LoginActivity;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.OtherLoginDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a child by card number and activation code; logged in elsewhere. */
public class BindChildTest extends AccountsTest {

    /**
     * Opens a new bind screen, fills card number and activation code, and submits. The code field
     * is a group whose second child is the EditText, so it is reached by index.
     */
    BindChildsActivity bind(String card, String code) {
        BindChildsActivity bind = Robolectric.buildActivity(BindChildsActivity.class).setup().get();
        type(bind, R.id.card_number, card);
        ((EditText) ((ViewGroup) bind.findViewById(R.id.bind_child_card_code)).getChildAt(1)).setText(code);
        bind.findViewById(R.id.bind_child_card).performClick();
        return bind;
    }

    @Test
    public void aCardWithItsCodeBindsTheChildWhoBecomesTheCurrentOne() throws Exception {
        login("13800000001", "abc123");
        bind("6200000000000000103", "333333");
        // A successful bind opens a screen showing the child's name. Confirming there opens the
        // main screen with child 103 as current, and the server list grows from 101 and 102 to all
        // three, in that order.
        Activity identity = open(nextStarted());
        assertTrue(texts(identity.getWindow().getDecorView()).contains("王小刚"));
        identity.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("103", UserSession.getInstance(app).getCurrentStudent().getId());
        assertEquals("[\"101\",\"102\",\"103\"]", server.db().find("users", "username", "13800000001").get("list").toString());
    }

    @Test
    public void aWrongCodeOrACardBoundElsewhereIsRefused() throws Exception {
        login("13800000002", "abc654");
        // Parent 13800000002 has no children. A wrong activation code and card 101, already bound
        // to parent 13800000001, are each refused with a toast, and the parent's list stays empty.
        bind("6200000000000000103", "333334");
        awaitToast("激活码错误");
        bind("6200000000000000101", "111111");
        awaitToast("该卡已被其他家长绑定");
        assertEquals(0, server.db().find("users", "username", "13800000002").getAsJsonArray("list").size());
    }

    @Test
    public void loggedInElsewhereEndsTheSessionAndOpensLogin() throws Exception {
        login("13800000001", "abc123");
        // The activity shows an AlertDialog; pressing its positive button must open login and
        // clear the session.
        Robolectric.buildActivity(OtherLoginDialogActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
    }
}
