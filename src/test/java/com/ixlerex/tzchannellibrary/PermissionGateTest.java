/*
 * Forces Build.VERSION.SDK_INT to Android 9 before each test, so that GameActivity's setup waits
 * on the PHONE permission gate, and restores the real value afterwards. The helpers play the
 * system: they start the PermissionActivity that request queued, deliver a grant or denial for
 * READ_PHONE_STATE, set whether a rationale would show, and press dialog buttons while running the
 * main looper. The tests follow the gate from the first prompt through rationale, settings page
 * and final denial.
 */
package com.ixlerex.tzchannellibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.gamesdk.BDGameSDK;
import com.ixlerex.tzchannellibrary.permission.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: on Android 9 and below, setup waits for the PHONE permission group. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * Captured at construction, before startOnAndroid9 changes it, so restoreSdk can put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private ShadowApplication app;
    private GameActivity game;

    @Before
    public void startOnAndroid9() {
        // Set before the activity is built, since setup checks the version as it runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        BDGameSDK.reset();
        BDGameSDK.signIn("u1", "t1");
        app = shadowOf(RuntimeEnvironment.getApplication());
        // setup only queues the permission request; the game stays uninitialised until the prompt
        // is answered.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Starts the permission activity that the gate asked for, as the system would. */
    private PermissionUtils.PermissionActivity nextPermissionActivity() {
        // getNextStartedActivity also removes the intent from the application's queue, so each
        // call takes the next one.
        return Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, app.getNextStartedActivity())
                .setup().get();
    }

    /** The system's permission prompt, which PermissionActivity asked for. */
    private PermissionUtils.PermissionActivity prompt() {
        PermissionUtils.PermissionActivity prompt = nextPermissionActivity();
        // Checks that the first permission asked for is READ_PHONE_STATE.
        assertEquals(PHONE, shadowOf(prompt).getLastRequestedPermission().requestedPermissions[0]);
        return prompt;
    }

    /** The player answers the prompt. */
    private void answer(PermissionUtils.PermissionActivity prompt, boolean grant) {
        if (grant) {
            // Grants first, so that the application's permission state agrees with the result
            // delivered below.
            app.grantPermissions(PHONE);
        }
        // Called directly, as the system would, with request code 1 like PermissionActivity's own
        // request.
        prompt.onRequestPermissionsResult(1, new String[]{PHONE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private void rationaleWillShow(boolean show) {
        // true makes a denial count as plain, false as denied forever.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, show);
    }

    private void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionStartsSetup() {
        // Nothing has reached the channel SDK's init before the prompt is answered.
        assertNull(BDGameSDK.setting);
        answer(prompt(), true);
        // Granting lets setup finish: the SDK is initialised and login succeeds with u1.
        assertEquals("[LoginSuccess[u1, t1, ]]", game.callbacks.toString());
    }

    @Test
    public void denialsAskAgainUntilGrantedOrClosed() {
        PermissionUtils.PermissionActivity prompt = prompt();
        rationaleWillShow(true);
        answer(prompt, false); // a plain denial asks again, and the rationale comes first
        // The rationale path finishes the new PermissionActivity at once and shows its dialog on
        // the game; confirming asks again.
        assertTrue(nextPermissionActivity().isFinishing());
        click(AlertDialog.BUTTON_POSITIVE);

        prompt = prompt();
        rationaleWillShow(false);
        answer(prompt, false); // denied forever: confirm opens the app's settings
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        // The settings page is opened with request code 1222, so its result comes back to the
        // game's onActivityResult.
        assertEquals(1222, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // Returning from the settings page starts a new prompt.
        shadowOf(game).receiveResult(settings.intent, 0, new Intent()); // back from settings: asks again
        answer(prompt(), false);
        click(AlertDialog.BUTTON_NEGATIVE); // denied forever: cancel closes the game
        assertTrue(game.isFinishing());
    }
}
