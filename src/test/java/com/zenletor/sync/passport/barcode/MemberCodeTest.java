/*
 * Checks the toolbar's member-identifier menu item for two kinds of user. A signed-in member gets
 * the barcode screen with its title, the member number as text and a QR image that decodes back to
 * the number. A guest is sent to My Rewards instead. The guest path goes through the welcome
 * screen, denies location permission, searches a postcode and picks the first centre found, and
 * only then reaches the dashboard where the icon is tapped.
 */
package com.zenletor.sync.passport.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.myrewards.MyRewardsActivity;
import com.zenletor.sync.passport.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The toolbar's member icon shows the member code, as text and as the QR picture the desk scans. */
public class MemberCodeTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to read the QR picture
    public void theMemberIconShowsTheMemberCode() throws Exception {
        tapMemberIcon(dashboardOf("pat.member@example.com"));

        BarcodeActivity code = follow(BarcodeActivity.class);
        assertTrue(texts(code).contains(code.getString(R.string.title_my_member_code)));
        assertTrue(texts(code).contains("Member #4000000101"));
        // qrCode reads the image's rendered pixels, which is why this test runs in native graphics
        // mode. The decoded text is the number alone, without the text label's prefix.
        assertEquals("4000000101", qrCode(code.findViewById(R.id.memberCodeQrImage)));
    }

    @Test
    public void aGuestWithoutAMemberIdentifierGetsMyRewards() {
        launch(WelcomeActivity.class).findViewById(R.id.continueButton).performClick();
        SelectCenterActivity select = follow(SelectCenterActivity.class);
        ShadowActivity shadow = shadowOf(select);
        waitUntil("the location permission request", () -> shadow.getLastRequestedPermission() != null);
        nextStarted(); // the system's permission dialog, answered with Deny
        // The denial is delivered by calling the activity's own callback with the request code and
        // permissions it asked for. The screen then falls back to the postcode form.
        select.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                shadow.getLastRequestedPermission().requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        waitUntil("the postcode form", () -> select.findViewById(R.id.searchForm).isShown());
        ((EditText) select.findViewById(R.id.searchZipInput)).setText("49503");
        select.findViewById(R.id.searchZipSubmit).performClick();
        RecyclerView results = select.findViewById(R.id.bowlingCenterResults);
        // The test waits for a child as well as visibility, because the list can be shown before
        // any result row is laid out.
        waitUntil("the centre found", () -> results.isShown() && results.getChildCount() > 0);
        results.getChildAt(0).findViewById(R.id.selectSuggestedCenterButton).performClick();
        DashboardActivity dashboard = follow(DashboardActivity.class);

        tapMemberIcon(dashboard);

        assertEquals(MyRewardsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Runs the menu item's action by its identifier, as a tap would, without needing the item's
     * view on screen.
     */
    private static void tapMemberIcon(DashboardActivity dashboard) {
        ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_member_identifier, 0);
    }
}
