/*
 * Dialog helpers: a plain message box, and the logout confirmation that wipes the saved account
 * and returns to the home page.
 */
package com.valrira.www.shareelectriccar.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valrira.www.shareelectriccar.HomepageActivity;

public class AppUtils {
    /**
     * A dialog with the message and an OK button.
     */
    public static void showMsgDialog(String msg, Context context) {
        // A null listener on the button just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Asks to log out. Confirming forgets the account saved at login (all of prefs "config" but
     * the guide's first-run flag) and returns to the home page, which then shows the login button.
     */
    public static void showLogoutDialog(final Activity activity, final SharedPreferences sp) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出登录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The editor applies clear before any put in the same commit, whatever the
                        // call order, so isFirst ends up false rather than erased.
                        sp.edit().clear().putBoolean("isFirst", false).apply();
                        Intent intent = new Intent(activity, HomepageActivity.class);
                        // If HomepageActivity is already in the task, the screens above it close
                        // and it receives the intent instead of being created again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .show();
    }
}
