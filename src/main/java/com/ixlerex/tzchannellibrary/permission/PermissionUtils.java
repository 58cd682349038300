/*
 * Builds a permission request as a chain: permission filters the asked names against the
 * manifest's requested permissions, rationale and callback set the listeners, and request starts
 * it. request answers at once through onGranted when nothing is missing; otherwise it parks itself
 * in the static current and starts PermissionActivity, which reads current in onCreate. That
 * activity either finishes and hands the rationale listener a ShouldRequest, whose again(true)
 * restarts request and again(false) reports denial, or asks the system and sorts the answer into
 * granted, denied and denied-forever lists. Only one request can be in flight, because current
 * holds just one.
 */
package com.ixlerex.tzchannellibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests runtime permissions that the manifest declares. The PHONE group name stands for the
 * declared permissions of that group. The system's answer comes back to PermissionActivity, a
 * translucent activity declared in the manifest, so the calling activity needs to forward nothing.
 */
public final class PermissionUtils {
    /**
     * Passing this group name to permission selects every declared permission that is in the PHONE
     * list.
     */
    private static final String PHONE_GROUP = "android.permission-group.PHONE";
    /** The PHONE group up to API 28, where the gate runs; later platforms report no groups. */
    private static final List<String> PHONE = Arrays.asList(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS);
    /**
     * The request PermissionActivity serves; request sets it just before starting the activity and
     * onRequestPermissionsResult clears it, so a second request started meanwhile replaces the
     * first.
     */
    private static PermissionUtils current;

    /**
     * Declared permissions in manifest order, not in the order asked; undeclared names are
     * dropped, so asking only for undeclared ones leaves this empty and request answers onGranted
     * with an empty list.
     */
    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback callback;
    /**
     * Limits the rationale to once per PermissionUtils object; it is never reset, so a request
     * restarted through again(true) goes straight to the system prompt.
     */
    private boolean rationaleShown;

    private PermissionUtils(String... names) {
        String[] declared;
        try {
            // Utils.init must already have run, or getApp is null and this throws a
            // NullPointerException.
            declared = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one, so permission declares none.
            throw new IllegalStateException(e);
        }
        // requestedPermissions is null when the manifest declares no permissions, and then nothing
        // is kept.
        for (String permission : declared == null ? new String[0] : declared) {
            for (String name : names) {
                // && binds before ||, so a permission matches by its exact name, or by the PHONE
                // group name when it is in the PHONE list. Example: asking for PHONE_GROUP with
                // READ_PHONE_STATE and CAMERA declared keeps only READ_PHONE_STATE.
                if (name.equals(permission) || name.equals(PHONE_GROUP) && PHONE.contains(permission)) {
                    permissions.add(permission);
                    // Keeps a permission once even when it matches several asked names, such as
                    // itself and its group.
                    break;
                }
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * Optional; without it PermissionActivity goes straight to the system prompt.
     */
    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    /**
     * Needed before request, which calls it without a null check.
     */
    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Granted permissions, and all of them below API 23, go straight to onGranted. Otherwise
     * PermissionActivity asks the system.
     */
    public void request() {
        if (notGranted().isEmpty()) {
            callback.onGranted(permissions);
            return;
        }
        // Must be set before the activity starts, since PermissionActivity.onCreate reads it and
        // would throw on null.
        current = this;
        Application app = Utils.getApp();
        // The Application is not an Activity, so starting an activity from it needs the new-task
        // flag.
        app.startActivity(new Intent(app, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Recomputed on every call from the live grant state, so grants made since the request started
     * are seen.
     */
    private List<String> notGranted() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // checkSelfPermission exists only from API 23, which the version test guards; below it
            // nothing counts as denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Opens this app's system settings page. Its return reaches activity.onActivityResult with
     * requestCode.
     */
    public static void launchAppDetailsSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    /**
     * The implementer shows its explanation and must then call again on the ShouldRequest it gets;
     * otherwise the request never ends and its callback is never called.
     */
    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    /**
     * onDenied takes the denied-forever list first and the list that can still be asked for
     * second.
     */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Copied to a local because the ShouldRequest below runs after finish, when current
            // may already hold another request.
            final PermissionUtils request = current;
            // The system gives no rationale before the first prompt, so this path is taken only
            // after an earlier denial.
            if (request.rationaleListener != null && !request.rationaleShown && shouldShowRationale(request)) {
                // The rationale shows on the caller's activity, so this one goes first. Asking
                // again restarts it without a second rationale.
                request.rationaleShown = true;
                finish();
                request.rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            request.request();
                        } else {
                            // Reports every still-missing permission as askable again, with an
                            // empty denied-forever list, without asking the system.
                            request.callback.onDenied(new ArrayList<String>(), request.notGranted());
                        }
                    }
                });
                return;
            }
            // Asks for all kept permissions, granted ones too, so the result lists them all;
            // request code 1 is not checked when the answer comes.
            requestPermissions(request.permissions.toArray(new String[0]), 1);
        }

        private boolean shouldShowRationale(PermissionUtils request) {
            for (String permission : request.notGranted()) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A denied permission is denied forever when the system would show no rationale any more.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            finish();
            FullCallback callback = current.callback;
            // Clearing current ends this request, so a request started from inside the callback
            // can set its own.
            current = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            // Example: READ_PHONE_STATE denied while the system would still show a rationale lands
            // in denied; with no rationale it lands in deniedForever.
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else if (shouldShowRequestPermissionRationale(names[i])) {
                    denied.add(names[i]);
                } else {
                    deniedForever.add(names[i]);
                }
            }
            // An empty result, which Android gives when the prompt is interrupted, leaves all
            // three lists empty and so reports onGranted with nothing granted.
            if (denied.isEmpty() && deniedForever.isEmpty()) {
                callback.onGranted(granted);
            } else {
                callback.onDenied(deniedForever, denied);
            }
        }
    }
}
