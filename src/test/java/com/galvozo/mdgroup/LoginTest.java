/*
 * Tests the Login screen. A good login stores the session and opens MainActivity, and a bad one
 * shows the server's message and stays. Empty fields and a missing network are refused before any
 * call, and a stored session skips the form. typeAndLogin fills both fields on an already set-up
 * controller and clicks login.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

    static Login typeAndLogin(ActivityController<Login> c, String user, String password) {
        Login login = c.get();
        ((EditText) login.findViewById(R.id.mobile1)).setText(user);
        ((EditText) login.findViewById(R.id.password1)).setText(password);
        login.findViewById(R.id.login1).performClick();
        return login;
    }

    @Test
    public void logsInAndOpensMainActivity() throws Exception {
        // Logs in with the mobile number, while the next test uses the user name; both go into the
        // same field.
        Login login = typeAndLogin(Robolectric.buildActivity(Login.class).setup(), "9876543210", "ravi123");
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", pref("usrid"));
        assertEquals("ravi", pref("uname"));
        assertEquals("5000", pref("credit"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        Login login = typeAndLogin(Robolectric.buildActivity(Login.class).setup(), "ravi", "nope");
        assertEquals("Wrong mobile number, user name or password", message());
        assertFalse(login.isFinishing());
        // A failed login stores no session, so pref finds no usrid at all.
        assertNull(pref("usrid"));
    }

    @Test
    public void emptyFieldOrNoNetworkGivesMessageWithoutCall() throws Exception {
        ActivityController<Login> c = Robolectric.buildActivity(Login.class).setup();
        typeAndLogin(c, "ravi", "");
        assertEquals("Please enter mobile number or user name and password", message());
        ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app's connectivity check sees "offline".
        shadowOf(cm).setActiveNetworkInfo(null);
        typeAndLogin(c, "ravi", "ravi123");
        assertEquals("No internet connection", message());
        assertFalse(c.get().isFinishing());
        // No progress dialog was ever shown, so neither refused attempt reached a network call.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog));
    }

    @Test
    public void storedSessionOpensMainActivityAtOnce() {
        // With a session stored before start, Login finishes during setup itself, so no waitFor is
        // needed.
        loggedIn();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
