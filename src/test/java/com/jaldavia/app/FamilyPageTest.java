/*
 * Opens the family main page for a family put straight into the backend stub's store and waits for
 * its name to appear.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import backendstub.Store;

import com.jaldavia.family.home.FamilyMainPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The family main page (FamilyMainPageActivity over FamilyVM) loads the family it is opened for
 * from the backend and shows its name.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPageTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void mainPageShowsTheFamily() throws Exception {
        // The sole account is both the owner and the only member.
        long uid = user.signUp();

        Store store = user.store();
        Store.Family family = new Store.Family();
        family.familyId = 4242;
        family.ownerUid = uid;
        family.name = "Night Owls";
        family.members.add(uid);
        store.families.put(family.familyId, family);

        // The family is passed by its id under the familyInternalId extra, which the page reads to
        // query the backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMainPageActivity.class)
                .putExtra("familyInternalId", family.familyId);
        FamilyMainPageActivity page = Robolectric.buildActivity(FamilyMainPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(com.jaldavia.family.R.id.S0);
        // The name arrives after an asynchronous load, so the view is polled before it is
        // asserted.
        waitFor(() -> "Night Owls".contentEquals(name.getText()));
        assertEquals("Night Owls", name.getText().toString());
    }
}
