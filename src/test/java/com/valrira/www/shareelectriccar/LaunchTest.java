/*
 * Checks the screens around launch and the plainer screens. It covers the splash's timed jump, the
 * guide pages, the user guide's rows, permission requests and their refusals, and the home page's
 * double back to exit. It also checks the titles of simple screens, map guide points and date
 * formatting. Timed behaviour is driven by idling the main looper for a given span, which runs
 * delayed posts on the fake clock. Permission results are fed by calling
 * onRequestPermissionsResult with grant arrays, and screens opened from another are followed
 * through the intent each one starts.
 */
package com.valrira.www.shareelectriccar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valrira.www.shareelectriccar.utils.DateUtilsl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, guide, user guide, permissions, exit, plain screens, guide points. */
public class LaunchTest extends Harness {
    /**
     * The permissions screens ask for, in the order they ask; tests compare the request as a list,
     * so the order matters. Harness grants them, so tests deny these three to reach the asking
     * path.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void splashOpensGuideOnFirstRunThenHomePage() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // Two seconds of the fake clock run the splash's delayed jump; with isFirst not yet saved
        // it goes to the guide and the splash finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity guide = follow(splash);
        assertTrue(guide instanceof GuidActivity);
        assertTrue(splash.isFinishing());

        // Once isFirst is false, the same two seconds lead to the home page instead.
        prefs().edit().putBoolean("isFirst", false).apply();
        SplashActivity again = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(HomepageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // left within the two seconds: no jump while away, one jump after coming back
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second in, the screen is paused; three more seconds pass with no jump, then after
        // resume the jump happens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        left.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(shadowOf(left.get()).getNextStartedActivity());
        // The second read is null because the first removed the intent, which proves only one
        // screen was started.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void splashOfflineShowsNetworkDialogAndStays() {
        // A null active network makes the splash see no connection; three seconds pass and it
        // shows the dialog and neither jumps nor finishes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("网络无法访问，请检查网络设置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void guideShowsStartButtonOnlyOnLastPage() {
        GuidActivity guide = start(GuidActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View launch = guide.findViewById(R.id.bt_launch);
        // Three pages, index 0 to 2; the button shows only on index 2 and hides again when the
        // pager goes back to 1.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, launch.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, launch.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, launch.getVisibility());
        pager.setCurrentItem(2);
        // Clicking it on the last page opens the home page and finishes the guide.
        launch.performClick();
        assertEquals(HomepageActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void userGuideRowsOpenTheirScreensAndBackCloses() throws Exception {
        UserGuideActivity guide = start(UserGuideActivity.class);
        // The three arrays run in step: row i opens screens[i], whose title bar shows titles[i].
        int[] rows = {R.id.rl_reg, R.id.rl_how_use, R.id.rl_how_return, R.id.rl_charge_mode};
        Class<?>[] screens = {APPReg.class, HowUseActivity.class, HowReturnActivity.class, ChargeModeActivity.class};
        int[] titles = {R.string.appReg, R.string.howUse, R.string.howReturn, R.string.chargeMode};
        for (int i = 0; i < rows.length; i++) {
            guide.findViewById(rows[i]).performClick();
            Activity screen = follow(guide);
            assertEquals(screens[i], screen.getClass());
            assertEquals(app.getString(titles[i]), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
            // The back arrow closes each screen while the guide stays, so the next row's intent is
            // the next one follow reads.
            screen.findViewById(R.id.ivLeft).performClick();
            assertTrue(screen.isFinishing());
        }
        guide.findViewById(R.id.ivLeft).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void screensAskForCameraAndLocationAndSendRefusalsToSettings() {
        // Denying the three before start makes the screen ask for them as it opens and show its
        // toast.
        shadowOf(app).denyPermissions(ASKED);
        AboutUsActivity screen = start(AboutUsActivity.class);
        assertEquals("权限没有开启，请开启权限", toast());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));

        // g and d stand for granted and denied; the arrays line up with ASKED.
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(asked.requestCode, ASKED, new int[]{g, g, g});
        assertEquals("权限申请成功", toast());

        // Coarse location is refused without a rationale from the system, so the dialog's positive
        // button opens this app's details page in Settings, with the package: URI.
        screen.onRequestPermissionsResult(asked.requestCode, ASKED, new int[]{g, d, g});
        android.support.v7.app.AlertDialog toSettings = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(toSettings.isShowing());
        toSettings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Refused before, so the system would explain: the dialog asks again instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        screen.onRequestPermissionsResult(asked.requestCode, ASKED, new int[]{g, d, g});
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The new request keeps the same code and begins with the refused permission.
        assertEquals(asked.requestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homePagePermissionCallbacksToastAndOfferSettingsWhenDeniedForGood() {
        // The home page asks for the same three permissions; an all-granted answer and a denied
        // answer each show their own callback toast.
        shadowOf(app).denyPermissions(ASKED);
        HomepageActivity home = start(HomepageActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{g, g, g});
        assertEquals("执行onPermissionsGranted()...", toast());

        // Camera, the first entry, is refused here; the settings dialog names camera and its
        // positive button opens the app's details page, whose URI carries the package name.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{d, g, g});
        assertEquals("执行onPermissionsDenied()...", toast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前App需要申请camera权限,需要打开设置页面么?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void homePageExitsOnSecondBackWithinTwoSeconds() throws InterruptedException {
        HomepageActivity home = start(HomepageActivity.class);
        // The first back only warns; a second within two seconds finishes.
        home.onBackPressed();
        assertEquals("再按一次退出中浩电车", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        HomepageActivity slow = start(HomepageActivity.class);
        slow.onBackPressed();
        // The wait uses 2100 ms of real time, since idling the looper would not move the wall
        // clock. The window has then passed, so this press warns again and only the next one
        // finishes.
        Thread.sleep(2100); // the home page reads the wall clock
        slow.onBackPressed();
        assertEquals("再按一次退出浩享电车", toast());
        assertFalse(slow.isFinishing());
        slow.onBackPressed();
        assertTrue(slow.isFinishing());
    }

    @Test
    public void otherScreensOpenWithTheirLayouts() {
        // The content root's first child shows the layout was inflated.
        ViewGroup findMe = start(FindMeActivity.class).findViewById(android.R.id.content);
        assertTrue(findMe.getChildAt(0) instanceof LinearLayout);

        MyPrivilegeActivity privilege = start(MyPrivilegeActivity.class);
        assertEquals(View.VISIBLE, privilege.findViewById(R.id.et_redeem_code).getVisibility());
        assertEquals(app.getString(R.string.myPrivilege), ((TextView) privilege.findViewById(R.id.tvTitle)).getText().toString());

        MyUseCarTicket tickets = start(MyUseCarTicket.class);
        ListView list = tickets.findViewById(R.id.list_haveTicket);
        // The tickets list's adapter holds 20 rows, and more than one row view is laid out because
        // setup made the screen visible.
        assertEquals(20, list.getAdapter().getCount());
        assertTrue(list.getChildCount() > 1);

        assertEquals("version 2.0.1", ((TextView) start(AboutUsActivity.class).findViewById(R.id.tv_version)).getText().toString());

        // Same parallel-array scheme: each screen's title bar shows the title at its index.
        Class<?>[] screens = {AccountYEActivity.class, DepositInsActivity.class, RechargeInsActivity.class,
                CustomerSerActivity.class, ServiceTermsActivity.class};
        int[] titles = {R.string.accountYE, R.string.depositIns, R.string.rechargeIns, R.string.customerSer, R.string.service_terms_title};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = start(screens[i].asSubclass(Activity.class));
            assertEquals(app.getString(titles[i]), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void guidePointsAddOneMarkerPerPointToTheMap() {
        HomepageActivity home = start(HomepageActivity.class);
        BaiduMap map = home.mMapView.getMap();
        await(() -> map.getOverlays().size() >= 3); // the server's three bikes
        // The count before the guide points are added, so the test compares only what the calls
        // add.
        int before = map.getOverlays().size();
        // longitudes, latitudes, guide kinds: the third kind is unknown and gets no marker
        com.baidu.platform.comapi.wnplatform.g.a.b().a(home, new int[]{114, 115, 116}, new int[]{22, 23, 24}, new int[]{1, 9, 99});
        // Three points give two overlays; the last one added sits at index 1's pair, latitude 23
        // and longitude 115, so the arrays are read at a shared index.
        assertEquals(before + 2, map.getOverlays().size());
        Marker last = (Marker) map.getOverlays().get(before + 1);
        assertEquals(23.0, last.getPosition().latitude, 0);
        assertEquals(115.0, last.getPosition().longitude, 0);

        com.baidu.platform.comapi.wnplatform.g.b.b().a(home, new int[]{114, 115}, new int[]{22, 23}, new int[]{1, 2});
        // Two known kinds add two more, four in all above before.
        assertEquals(before + 4, map.getOverlays().size());
        // a new call replaces the overlay's own markers
        com.baidu.platform.comapi.wnplatform.g.b.b().a(home, new int[]{114, 115}, new int[]{22, 23}, new int[]{1, 2});
        assertEquals(before + 4, map.getOverlays().size());
    }

    @Test
    public void zeroTimeFormatsAsEmpty() {
        // A zero time gives an empty string rather than a 1970 date; 1500000000000 ms falls in
        // 2017 in every time zone.
        assertEquals("", DateUtilsl.formatData("yyyy-MM-dd HH:mm:ss", 0));
        assertEquals("2017", DateUtilsl.formatData("yyyy", 1500000000000L));
    }
}
