/*
 * Runtime-permission helper for activities. checkPermissions tests the grant state,
 * requestPermissions asks the system for missing permissions, and the two requestPermissionsResult
 * overloads interpret the system's answer. Every system request uses PERMISSION_REQUEST_CODE, so
 * the result methods act only when the activity forwards that same code from its own callback.
 * After a refusal, a dialog either asks again or sends the user to the app's system settings page.
 * The dialog texts are static, shared by all callers and replaceable through the setters.
 */
package com.valrira.www.shareelectriccar.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();

    /**
     * This code is shared by every request and checked by both result handlers, so the activity's
     * callback must pass it through unchanged for them to react.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;//权限请求码

    //提示对话框按钮文字
    private static String mDialogButton_Positive = "去设置";
    private static String mDialogButton_Negative = "取消";

    //去系统权限设置提示语
    private static String mToSystemSettingDescription = "权限被禁止,有些操作将无法进行";

    /**
     * The change applies to every later dialog from any caller, because the text is held in a
     * static field.
     */
    public static void setDialogPositiveButton(String dialogPositiveButton) {
        PermissionUtils.mDialogButton_Positive = dialogPositiveButton;
    }

    public static void setDialogNegativeButton(String dialogNegativeButton) {
        PermissionUtils.mDialogButton_Negative = dialogNegativeButton;
    }

    public static void setToSystemSettingDescription(String toSystemSettingDescription) {
        PermissionUtils.mToSystemSettingDescription = toSystemSettingDescription;
    }

    /**
     * Callback for the list-based result overload. The allowed method fires when every permission
     * was granted, and the refuse method receives only the denied names.
     */
    public interface OnRequestPermissionsResult {
        void onPermissionAllowed();

        void onPermissionRefuse(String... refusedPermissions);
    }

    /**
     * 请求权限数组结果集
     */
    public static boolean requestPermissionsResult(@NonNull Activity activity, int requestCode,
                                                   @NonNull String permissions[], @NonNull int[] grantResults) {
        // Starts as true, so a result with any other request code counts as success.
        boolean isResult = true;
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first denied index is kept. The loop assumes grantResults is at least as
            // long as permissions.
            int permissionDenied = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = i;
                    break;
                }
            }
            if (permissionDenied != -1) {
                // A true rationale means the user declined but can still be prompted, so a dialog
                // offers to ask again; otherwise the settings route is taken.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[permissionDenied])) {
                    showDialogMessage(activity, mToSystemSettingDescription, permissions);
                } else {
                    // This method checks the rationale again, against permissions[0], to choose
                    // between asking again and the settings dialog.
                    showToSystemSetting(activity, mToSystemSettingDescription, permissions);
                }
                isResult = false;
            }
        }
        return isResult;
    }

    /**
     * 请求权限结果集（根据权限数组返回的未允许的权限数组）
     */
    public static void requestPermissionsResult(@NonNull Activity activity, int requestCode,
                                                @NonNull String permissions[], @NonNull int[] grantResults, OnRequestPermissionsResult onRequestPermissionsResult) {
        // Any other request code is ignored, and neither callback method is called.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            List<Integer> denieds = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denieds.add(i);
                }
            }
            if (denieds.size() <= 0) {
                onRequestPermissionsResult.onPermissionAllowed();
            } else {
                // Example: for permissions {A, B, C} with B and C denied, denieds is [1, 2] and
                // the refusal array is {B, C}.
                String[] premissionDenied = new String[denieds.size()];
                for (int i = 0; i < denieds.size(); i++) {
                    premissionDenied[i] = permissions[denieds.get(i)];
                }
                onRequestPermissionsResult.onPermissionRefuse(premissionDenied);
            }
        }
    }

    /**
     * 请求权限
     *
     * @param permissionDescription 权限说明为什么需要这个权限（自己定）
     * @param permission            权限对象（可以是数组）
     */
    public static boolean requestPermissions(@NonNull Activity activity, String permissionDescription,
                                             @NonNull String... permission) {
        //检查权限
        boolean isPermission = checkPermissions(activity, permission);
        // When everything is already granted, nothing is requested and true is returned. A false
        // result only means a prompt or dialog was started, and the outcome arrives later through
        // requestPermissionsResult.
        if (!isPermission) {
            // Only the first permission decides whether an explanation dialog appears before the
            // system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0])) {
                showDialogMessage(activity, permissionDescription, permission);
            } else {
                ActivityCompat.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
            }
        }
        return isPermission;
    }

    private static void showDialogMessage(final Activity activity, String permissionDescription, final String... permission) {
        // The negative button has no listener, so it only dismisses the dialog. The positive
        // button repeats the system request with the shared code.
        new AlertDialog.Builder(activity)
                .setNegativeButton(mDialogButton_Negative, null)
                .setPositiveButton(mDialogButton_Positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
                    }
                })
                .setMessage(permissionDescription)
                .show();
    }

    /**
     * 跳转到系统权限设置
     *
     * @param useDescription 权限使用说明（这个权限用于干什么）
     * @param permission     权限
     */
    public static void showToSystemSetting(final Activity activity, String useDescription, final String... permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0])) {
            showDialogMessage(activity, useDescription, permission);
        } else {
            // Reached when no rationale is due, for example after the user has blocked further
            // prompts, so the user is offered the app settings page instead.
            new AlertDialog.Builder(activity)
                    .setTitle(useDescription)
                    .setNegativeButton(mDialogButton_Negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(activity,"权限不足",Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setPositiveButton(mDialogButton_Positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI opens this app's own details page, where its
                            // permissions can be switched on.
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);


                        }
                    })
                    .show();
        }
    }

    /**
     * 多个权限检测返回
     *
     * @param activity    通过Activity对象
     * @param permissions 权限对象
     * @return 权限字典key:权限名 value:真假值（true没权限，false有权限）
     */
    public static Map<String, Boolean> checkPermissionsMap(@NonNull Activity activity, @NonNull String... permissions) {
        // Values are the inverse of checkPermissions: true marks a permission that is not granted.
        // Duplicate names collapse into a single key.
        HashMap<String, Boolean> maps = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            maps.put(permissions[i], ContextCompat.checkSelfPermission(activity,
                    permissions[i]) != PackageManager.PERMISSION_GRANTED);
        }
        return maps;
    }

    /**
     * 是否拥有权限
     *
     * @param permissins 权限
     * @return true为权限获取成功可以进行操作, false失败无权限拒绝某些操作
     */
    public static boolean checkPermissions(@NonNull Activity activity, @NonNull String... permissins) {
        // Returns false at the first permission that is not granted. An empty array counts as
        // granted, and a null array gives false.
        boolean isPermission = false;
        if (permissins != null) {
            for (String permission : permissins) {
                if (ContextCompat.checkSelfPermission(activity,
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    return isPermission;
                }
            }
            isPermission = true;
        }
        return isPermission;
    }

}
