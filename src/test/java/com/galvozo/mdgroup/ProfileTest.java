/*
 * Tests the profile view inside MainActivity and the EditProfile screen against Backend. The
 * profile values are shown, an edit is saved and seen again after reopening, and an empty name
 * keeps the editor open.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends AppTestBase {

    static MainActivity openProfile() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The profile box exists only once its layout has been put in, so findViewById can give
        // null before the visibility check.
        waitFor(() -> main.findViewById(R.id.profilebox1) != null
                && main.findViewById(R.id.profilebox1).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void showsProfileAndSavesEdits() throws Exception {
        MainActivity main = openProfile();
        assertEquals("ravi", text(main, R.id.usr1));
        assertEquals("5000 Points", text(main, R.id.points));
        assertEquals("SBIN0001234", text(main, R.id.ifsc1));
        assertEquals("9876543210", text(main, R.id.gpay1));

        main.findViewById(R.id.editbt1).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditProfile editor = Robolectric.buildActivity(EditProfile.class, edit).setup().get();
        assertEquals("Ravi Kumar", text(editor, R.id.acname1));
        ((EditText) editor.findViewById(R.id.bankname1)).setText("Canara Bank");
        ((EditText) editor.findViewById(R.id.paytm1)).setText("9000000001");
        editor.findViewById(R.id.save1).performClick();
        // Saving is answered on another thread, so the test waits for the editor to finish.
        waitFor(editor::isFinishing);

        main = openProfile();
        assertEquals("Canara Bank", text(main, R.id.bankname1));
        assertEquals("9000000001", text(main, R.id.paytm1));
        // Backend overwrites every profile field from the request and leaves a missing one empty.
        // The unchanged user name therefore shows that the editor sends back the fields it did not
        // edit.
        assertEquals("ravi", text(main, R.id.usr1));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        loggedIn();
        Intent edit = new Intent().putExtra("usr", "").putExtra("mobile", "9876543210");
        EditProfile editor = Robolectric.buildActivity(EditProfile.class, edit.setClassName("com.galvozo.mdgroup", EditProfile.class.getName())).setup().get();
        editor.findViewById(R.id.save1).performClick();
        assertEquals("Please enter name and mobile", message());
        assertFalse(editor.isFinishing());
    }
}
