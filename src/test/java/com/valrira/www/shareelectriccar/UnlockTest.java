/*
 * Tests unlocking a bike: checks on the home page's unlock button, the scan and manual-number
 * screens, and the result screen that polls the lock. rider sets up an account ready to ride, home
 * waits for the riding state, scanScreen goes through the unlock popup, and scanned feeds a QR
 * code to the camera. awaitUnlock then waits for the result screen to finish and for every poll to
 * be answered before checking the trip state in prefs and on the server.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking a bike by scanning its QR code or by typing its number. */
public class UnlockTest extends Harness {
    /**
     * Account shared by every test in this class.
     */
    private static final String PHONE = "13800000019";

    @Test
    public void unlockButtonChecksLoginDepositVerificationAndBalance() {
        rider();
        HomepageActivity home = home();
        // Flags are changed one at a time in this order, so each refusal comes from the next check
        // in line.
        prefs().edit().putBoolean("isLogin", false).apply();
        assertRefused(home, "请先登录", PhoneVerificationActivity.class);
        prefs().edit().putBoolean("isLogin", true).putBoolean("isDeposit", false).apply();
        assertRefused(home, "尚未交押金，暂不能用车", DepositRechargeActivity.class);
        prefs().edit().putBoolean("isDeposit", true).putBoolean("isAuthen", false).apply();
        assertRefused(home, "请先实名认证", authenticationActivity.class);
        prefs().edit().putBoolean("isAuthen", true).putString("accountMoney", "1.5").apply();
        assertRefused(home, "余额不能低于0.01元，请先充值", MyWalletActivity.class);
        // No refusal opens the unlock popup.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void scanUnlocksHourlyAndTheFlashlightTogglesTheTorch() throws Exception {
        rider();
        // rb_shizu is chosen in the popup; after the unlock, carRentMonths is 0.
        ScanUnlockAcitivity scan = scanScreen(R.id.rb_shizu);
        // The camera is a private field, read by reflection so its flash mode can be checked.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        scan.findViewById(R.id.ll_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.ll_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        awaitUnlock(scanned(scan, "8613580001"));
        // After the unlock, prefs hold the trip start and bike number, and the server marks the
        // bike open (lock 0) and ridden by this account.
        assertTrue(prefs().getLong("startTrip", 0) > 0);
        assertEquals("8613580001", prefs().getString("SerNum", ""));
        assertEquals(0, prefs().getInt("carRentMonths", -1));
        assertEquals(0, Backend.bike("8613580001").lock);
        assertEquals(PHONE, Backend.bike("8613580001").rider);
        assertEquals("8613580001", Backend.account(PHONE).sevNumber);

        // back on the scan screen, whose camera was released while another screen showed, the torch works again
        ScanUnlockAcitivity back = Robolectric.buildActivity(ScanUnlockAcitivity.class).setup().pause().stop().restart().resume().get();
        back.findViewById(R.id.ll_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, ((Camera) ReflectionHelpers.getField(back, "mCamera")).getParameters().getFlashMode());
    }

    /** An error page from the lock poll is skipped, not a crash; leaving the screen stops its ring. */
    @Test
    public void unlockScreenSkipsLockErrorPagesAndItsRingStopsWhenLeft() throws Exception {
        rider();
        prefs().edit().putString("yszhuangtai", "shizu").apply();
        Backend.fault("account/lockStatue.do", 200, "<html>error</html>");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Collects throws from background threads; the list must stay empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<ResultActivity> screen = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("diandongchebianma", "8613580001")).setup();
        await(() -> Backend.bike("8613580001").lock == 0);
        // The pause lets more polls hit the error page after the lock opened.
        Thread.sleep(300);
        awaitAnswers();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());

        // After pause and stop, the ring's progress is read 300 ms apart and must not change.
        screen.pause().stop();
        View ring = screen.get().findViewById(R.id.my_progress2);
        Thread.sleep(200);
        // Runs the tasks posted to the main looper, so any ring updates happen before reading.
        ShadowLooper.idleMainLooper();
        int at = ReflectionHelpers.getField(ring, "progress");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(at, (int) ReflectionHelpers.getField(ring, "progress"));
    }

    @Test
    public void manualNumberRefusesEmptyShortAndForeignNumbers() {
        ManualUnlockActivity manual = start(ManualUnlockActivity.class);
        // An empty number, a six-digit number and a ten-digit number not of the expected form are
        // each refused, and no screen starts.
        assertEquals("编码为空", confirm(manual, ""));
        assertEquals("请输入浩享电车编号", confirm(manual, "861358"));
        assertEquals("请输入浩享电车编号", confirm(manual, "1234567890"));
        assertNull(shadowOf(manual).getNextStartedActivity());
    }

    /** By number, monthly: the first month is applied for and charged; later the bike opens for its renter. */
    @Test
    public void manualNumberUnlocksMonthlyThenTheRentedBikeAgain() throws Exception {
        Backend.Account account = rider();
        // rb_yuezu is chosen in the popup, then tv_codeUnlock opens the manual screen.
        ManualUnlockActivity manual = (ManualUnlockActivity) follow(click(scanScreen(R.id.rb_yuezu), R.id.tv_codeUnlock));
        manual.findViewById(R.id.iv_flashlight).performClick();
        Camera torch = ReflectionHelpers.getField(manual, "m_Camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());
        manual.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getParameters().getFlashMode());

        // The manual screen passes the number as SerNum and keyFromPage 1 to the result screen.
        confirm(manual, "8613580002");
        Intent intent = shadowOf(manual).peekNextStartedActivity();
        assertEquals("8613580002", intent.getStringExtra("SerNum"));
        assertEquals(1, intent.getIntExtra("keyFromPage", 0));
        awaitUnlock((ResultActivity) follow(manual));
        assertEquals(1, prefs().getInt("carRentMonths", 0));
        assertEquals(1, account.carRentMonths);
        assertEquals("8613580002", account.rentMonthSevNum);
        // 40 at start and 10 after the first month, so 30 was charged.
        assertEquals(0, new BigDecimal(10).compareTo(account.recharge));
        assertEquals(PHONE, Backend.bike("8613580002").rider);

        // With the lock closed, the home unlock goes straight to the scan screen, and scanning the
        // rented bike opens it without charging again.
        Backend.closeLock("8613580002");
        HomepageActivity home = home();
        home.findViewById(R.id.unlock).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        awaitUnlock(scanned((ScanUnlockAcitivity) follow(home), "8613580002"));
        assertEquals(0, Backend.bike("8613580002").lock);
        assertEquals(0, new BigDecimal(10).compareTo(account.recharge));
    }

    /** A logged-in rider with the deposit paid, verified, and 40 on the server and in prefs. */
    private Backend.Account rider() {
        Backend.Account account = loggedIn(PHONE);
        account.payMoney = "100";
        account.recharge = new BigDecimal(40);
        prefs().edit().putBoolean("isDeposit", true).putBoolean("isAuthen", true).putString("accountMoney", "40").apply();
        return account;
    }

    /** The home page, once account/cyclingState.do has answered. */
    private HomepageActivity home() {
        // Removing the key first means the await only passes on the value written by this answer.
        prefs().edit().remove("SevNumumber").apply();
        HomepageActivity home = start(HomepageActivity.class);
        await(() -> "0".equals(prefs().getString("SevNumumber", null)));
        return home;
    }

    /** Home page → unlock → the popup's choice → 确定 → the scan screen. */
    private ScanUnlockAcitivity scanScreen(int choice) throws Exception {
        HomepageActivity home = home();
        home.findViewById(R.id.unlock).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(choice).performClick();
        popup.findViewById(R.id.btn_yes).performClick();
        // The home page finishes when the scan screen opens.
        assertTrue(home.isFinishing());
        return (ScanUnlockAcitivity) follow(home);
    }

    /** The camera sees the bike's QR code; the result screen it starts, started. */
    private static ResultActivity scanned(ScanUnlockAcitivity scan, String number) throws Exception {
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        while (shadowOf(scan).getNextStartedActivity() != null) ;
        // The 300 × 300 code is placed at (170, 90), centred in a 640 × 480 frame: (640 − 300) / 2
        // = 170 and (480 − 300) / 2 = 90.
        BitMatrix code = new QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 takes 640 × 480 × 3 / 2 = 460,800 bytes: 307,200 of luma, then chroma left at the
        // neutral 128.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean black = x >= 170 && x < 470 && y >= 90 && y < 390 && code.get(x - 170, y - 90);
                // Only the luma plane is written: 0 for black modules, 255 elsewhere.
                nv21[y * 640 + x] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals(number, shadowOf(scan).peekNextStartedActivity().getStringExtra("diandongchebianma"));
        return (ResultActivity) follow(scan);
    }

    /** Waits until the result screen saw the lock open and every poll has answered. */
    private void awaitUnlock(ResultActivity result) {
        // Checks that the trip flag is set and that the result screen starts HomepageActivity.
        await(result::isFinishing);
        awaitAnswers();
        assertTrue(prefs().getBoolean("isTrip", false));
        assertEquals(HomepageActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertRefused(HomepageActivity home, String message, Class<? extends Activity> next) {
        home.findViewById(R.id.unlock).performClick();
        assertEquals(message, toast());
        // Each refusal shows its toast and starts the given screen.
        assertEquals(next.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static String confirm(ManualUnlockActivity manual, String number) {
        ((EditText) manual.findViewById(R.id.et_input_code)).setText(number);
        manual.findViewById(R.id.btn_confirm).performClick();
        return toast();
    }
}
