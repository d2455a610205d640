/*
 * Static helpers give the pay layer Android services through two fields that callers must set
 * first: onApplicationCreate for mApp and onActivityCreate for mActivity. Every other method reads
 * one of them and throws NullPointerException until it is set. Toasts and the exchange-code dialog
 * are posted to the main looper, so any thread may call them; they appear only once that looper
 * runs. The text the player confirms in the dialog goes back through SupportManager's listener,
 * not as a return value.
 */
package com.lormenia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.lormenia.support.SupportManager;

/**
 * Keeps the application and the current activity for the pay layer, and gives it the main
 * thread, the app's meta-data, package facts, toasts, the exchange-code dialog and preferences.
 */
public class PluginUtils {

    private static final String TAG = "PluginUtils";
    private static Application mApp;
    /**
     * Holds the activity most recently passed to onActivityCreate. The exchange dialog is built on
     * it, so that activity must still be showing when the posted task runs.
     */
    private static Activity mActivity;

    public static void onApplicationCreate(Application app) {
        mApp = app;
    }

    public static void onActivityCreate(Activity activity) {
        mActivity = activity;
    }

    public static Handler getHandler() {
        // Returns a new Handler on every call, bound to the main looper, so posted work runs on
        // the UI thread whichever thread called.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * The meta-data value as text (aapt stores numbers typed), or null when the key is absent.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = mApp.getPackageManager().getApplicationInfo(
                    mApp.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so that case is checked before get
            // and gives null, as an absent key does.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Typed values are turned into text: an int 123 put under WM_APPID comes back as
            // "123", as UnityGameTest checks.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // The package is looked up by its own name. If the lookup still fails, the caller gets
            // null, the same answer as for an absent key.
            return null;
        }
    }

    public static void showToast(final String text) {
        getHandler().post(new Runnable() {
            public void run() {
                // Uses the application context, so showing a toast needs no live activity.
                Toast.makeText(mApp, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for an exchange code; the confirmed text goes to the engine's listener.
     */
    public static void inputDialog(int event) {
        // The event number is only logged; every event opens the same dialog.
        LogUtils.d(TAG, "inputDialog:" + event);
        getHandler().post(new Runnable() {
            public void run() {
                // Final so the OK listener can read the text after the player types it.
                final EditText input = new EditText(mActivity);
                new AlertDialog.Builder(mActivity)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is sent exactly as typed, even when it is empty;
                                // judging the code is left to the listener. Cancel has a null
                                // listener, so it only closes the dialog and sends nothing.
                                SupportManager.getListener().onExchangeCode(input.getText().toString());
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    public static boolean isAppInstalled(String pkg) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            mApp.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersionName() {
        try {
            // Gives null only if the app's own package can't be found; versionName itself may also
            // be null if the manifest sets none.
            return mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName() {
        return mApp.getApplicationInfo().loadLabel(mApp.getPackageManager()).toString();
    }

    public static PreferenceUtil getPreference() {
        // Builds a new wrapper on each call over the same preference file, so a value saved
        // through one wrapper is read by the next.
        return new PreferenceUtil(mApp);
    }
}
