/*
 * Walks the account screens under Robolectric. Each test starts a screen, types and clicks by view
 * id, idles the main looper or awaits a condition, then checks the toast, the next started screen,
 * the shared prefs and the Backend's account records. Faults injected with Backend.fault make an
 * endpoint answer with an empty body or an HTML page, which the screens must report as failures.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, personal centre, nickname, verification, invite, settings. */
public class AccountTest extends Harness {
    /**
     * FRIEND is a second account, used as an invite code and as a phone that the first phone's
     * code must not log into.
     */
    private static final String PHONE = "13812345678", FRIEND = "13987654321";
    /** Area 110101, born 2000-01-01, sequence 001, GB 11643 check digit 0: made up, not a person's. */
    private static final String ID = "110101200001010010";

    /** Types into a field and lets the screen's 100 ms text watcher run. */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        // Idling for twice the watcher's delay makes its posted check run before the next
        // assertion.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /**
     * Consumes the next started intent. Comparing with null when none started gives a clear
     * failure instead of a NullPointerException.
     */
    private static void assertNext(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private static void awaitStarted(Activity from) {
        // peek leaves the intent in place, so a later assertNext or follow can still take it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    private static int prompt(Activity centre) {
        // The centre's prompt is one image whose drawable changes, so the tests identify it by the
        // resource it was created from.
        return shadowOf(((ImageView) centre.findViewById(R.id.iv_noPayDeposit)).getDrawable()).getCreatedFromResId();
    }

    /** From the home page's login button to the phone screen, with the number typed and a code asked for. */
    private Activity phoneScreenWithCode() throws Exception {
        HomepageActivity home = start(HomepageActivity.class);
        // When logged out, the home page shows the login button.
        assertEquals(View.VISIBLE, home.findViewById(R.id.button).getVisibility());
        click(home, R.id.button);
        Activity instruction = follow(home);
        ListView rows = instruction.findViewById(R.id.lv_array_pic);
        // Idling lets the list lay out its rows before the first one is read.
        ShadowLooper.idleMainLooper();
        rows.getChildAt(0).findViewById(R.id.bt_login_register).performClick();
        Activity phone = follow(instruction);
        assertTrue(phone instanceof PhoneVerificationActivity);
        // Ten digits are not a valid number, so the verify button stays off until the eleventh
        // digit.
        type(phone, R.id.etPhoneR, "1381234567");
        assertFalse(phone.findViewById(R.id.btnVerifyR).isEnabled());
        type(phone, R.id.etPhoneR, PHONE);
        assertTrue(phone.findViewById(R.id.btnVerifyR).isEnabled());
        click(phone, R.id.btnVerifyR);
        await(() -> "验证码已发送".equals(toast()));
        // While the countdown runs, the button shows the remaining seconds.
        assertTrue(text(phone, R.id.btnVerifyR).endsWith("s重发"));
        return phone;
    }

    @Test
    public void logInWithTheSmsCodeOpensPersonalCentre() throws Exception {
        Activity phone = phoneScreenWithCode();
        // Idling 61 seconds outlasts the countdown, so the label resets.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", text(phone, R.id.btnVerifyR));
        click(phone, R.id.tv_service_tems);
        assertNext(phone, ServiceTermsActivity.class);

        // Login stays disabled until a code is typed.
        assertFalse(phone.findViewById(R.id.btn_login).isEnabled());
        type(phone, R.id.etVerifyR, Backend.lastCode(PHONE));
        click(phone, R.id.btn_login);
        awaitStarted(phone);
        // Awaiting the alias flag before reading the other login values, which the test expects to
        // be saved by then.
        await(() -> prefs().getBoolean("is_setting_alias", false));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(PHONE, prefs().getString("pcAccount", ""));
        // The default true here means the assertion passes only if false was actually stored.
        assertFalse(prefs().getBoolean("isDeposit", true));
        Activity centre = follow(phone);
        assertTrue(centre instanceof PersonalCenterActivity);
        // The centre masks the phone as 138****5678, as PersonalInfoActivity does.
        assertEquals("138****5678", text(centre, R.id.mobile));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity phone = phoneScreenWithCode();
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(phone, R.id.etVerifyR, "000000".equals(Backend.lastCode(PHONE)) ? "111111" : "000000");
        click(phone, R.id.btn_login);
        await(() -> "验证码错误,登录失败".equals(toast()));
        assertFalse(prefs().getBoolean("isLogin", false));
        assertFalse(phone.isFinishing());

        // the code sent to one phone logs in no other account
        Backend.register(FRIEND);
        // Toasts are cleared because the same refusal text from the first attempt would satisfy
        // the next await at once.
        ShadowToast.reset();
        type(phone, R.id.etPhoneR, FRIEND);
        type(phone, R.id.etVerifyR, Backend.lastCode(PHONE));
        click(phone, R.id.btn_login);
        await(() -> "验证码错误,登录失败".equals(toast()));
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void unreadableAnswersToCodeAndLoginAreShownAsFailures() {
        // An empty code answer and an HTML login answer must both be treated as failures.
        Backend.fault("account/getCode.do", 200, "");
        Backend.fault("account/register.do", 200, "<html>error</html>");
        Activity phone = start(PhoneVerificationActivity.class);
        type(phone, R.id.etPhoneR, PHONE);
        click(phone, R.id.btnVerifyR);
        await(() -> "验证码发送失败".equals(toast()));
        // After a failed send, the button is ready for another try without a countdown.
        assertEquals("重新获取", text(phone, R.id.btnVerifyR));
        assertTrue(phone.findViewById(R.id.btnVerifyR).isEnabled());
        type(phone, R.id.etVerifyR, "123456");
        click(phone, R.id.btn_login);
        await(() -> "服务器忙，请稍后再试".equals(toast()));
        assertTrue(phone.findViewById(R.id.btn_login).isEnabled());
        // The progress spinner is hidden again after the failed login.
        assertEquals(View.GONE, phone.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void personalCentrePromptFollowsDepositAndVerification() throws Exception {
        loggedIn(PHONE);
        Activity centre = start(PersonalCenterActivity.class);
        // With no deposit paid, the prompt asks for one.
        assertEquals(R.drawable.deposit, prompt(centre));
        // An unreadable payMoney answer stops before any screen opens.
        Backend.fault("mobile/payMoney.do", 200, "<html>error</html>");
        click(centre, R.id.iv_noPayDeposit);
        await(() -> "连接失败".equals(toast()));
        assertNull(shadowOf(centre).getNextStartedActivity());
        Backend.reset();
        // After reset, PHONE is logged in afresh with a refund pending, which blocks paying the
        // deposit.
        loggedIn(PHONE).refundPending = true;
        click(centre, R.id.iv_noPayDeposit);
        await(() -> "押金退款中,暂不能充值".equals(toast()));
        Backend.account(PHONE).refundPending = false;
        click(centre, R.id.iv_noPayDeposit);
        awaitStarted(centre);
        // With no refund pending, the deposit screen opens.
        assertNext(centre, DepositRechargeActivity.class);

        // Each flag change needs a fresh centre before the prompt reflects it.
        prefs().edit().putBoolean("isDeposit", true).apply();
        centre = start(PersonalCenterActivity.class);
        assertEquals(R.drawable.authentication, prompt(centre));
        click(centre, R.id.iv_noPayDeposit);
        assertNext(centre, authenticationActivity.class);

        prefs().edit().putBoolean("isAuthen", true).apply();
        centre = start(PersonalCenterActivity.class);
        assertEquals(R.drawable.begin_use, prompt(centre));
        click(centre, R.id.iv_noPayDeposit);
        // With the deposit and verification both done, the prompt only shows a toast.
        assertEquals("开始骑车吧", toast());
    }

    @Test
    public void personalCentreShowsAccountAndOpensItsRows() {
        loggedIn(PHONE);
        prefs().edit().putString("accountMoney", "12.5").apply();
        Activity centre = start(PersonalCenterActivity.class);
        assertEquals("138****5678", text(centre, R.id.mobile));
        assertEquals("12.5元", text(centre, R.id.tv_myWalletMoney));
        // Rows and screens pair by index, so both arrays must stay in the same order.
        int[] rows = {R.id.ll_myWallet, R.id.ll_Myprivilege, R.id.ll_myRout, R.id.ll_user_guide,
                R.id.ll_invite_friends, R.id.ll_setting, R.id.head};
        Class<?>[] screens = {MyWalletActivity.class, MyDiscount.class, MyTripActivity.class, UserGuideActivity.class,
                InviteActivity.class, SettingActivity.class, PersonalInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            assertNext(centre, screens[i]);
        }
    }

    @Test
    public void nicknameIsChangedOnServerAndShown() throws Exception {
        loggedIn(PHONE);
        Activity info = start(PersonalInfoActivity.class);
        // No nickname is set yet, so both rows show the masked phone.
        assertEquals("138****5678", text(info, R.id.tv_phone));
        assertEquals("138****5678", text(info, R.id.tv_nick_name));
        click(info, R.id.ll_nick_name);
        Activity nick = follow(info);
        // The editor starts from the text that was shown.
        assertEquals("138****5678", text(nick, R.id.et_nick_name));
        type(nick, R.id.et_nick_name, "骑手小王");
        click(nick, R.id.tv_detail);
        awaitStarted(nick);
        // The new nickname reaches the server before the editor moves on.
        assertEquals("骑手小王", Backend.account(PHONE).pcNikename);
        info = follow(nick);
        // Returning runs PersonalInfoActivity.onStart again, which rereads the nickname.
        assertEquals("骑手小王", text(info, R.id.tv_nick_name));

        // A failed save leaves the server's nickname unchanged and keeps the editor open.
        Backend.fault("account/modify.do", 200, "<html>error</html>");
        type(nick, R.id.et_nick_name, "骑手小李");
        click(nick, R.id.tv_detail);
        await(() -> "昵称修改失败".equals(toast()));
        assertEquals("骑手小王", Backend.account(PHONE).pcNikename);
        assertNull(shadowOf(nick).getNextStartedActivity());

        click(info, R.id.ll_nick_name);
        nick = follow(info);
        // Saving unchanged text is refused with a toast and starts no screen.
        click(nick, R.id.tv_detail);
        assertEquals("相同昵称，请您重新修改", toast());
        assertNull(shadowOf(nick).getNextStartedActivity());
    }

    @Test
    public void realNameVerificationChecksNameAndIdNumber() {
        loggedIn(PHONE);
        prefs().edit().putBoolean("isDeposit", true).apply();
        Activity authen = start(authenticationActivity.class);
        type(authen, R.id.et_name, "张三");
        // This number differs from ID only in its check digit, so IDCard rejects it.
        type(authen, R.id.et_IDNum, "110101200001010011");
        assertEquals("身份证无效，不是合法的身份证号码。", toast());
        assertFalse(authen.findViewById(R.id.btn_authentication).isEnabled());
        // A one-character name keeps the button off even with a valid number.
        type(authen, R.id.et_name, "张");
        type(authen, R.id.et_IDNum, ID);
        assertFalse(authen.findViewById(R.id.btn_authentication).isEnabled());
        type(authen, R.id.et_name, "张三");
        assertTrue(authen.findViewById(R.id.btn_authentication).isEnabled());

        // refused, or an error page: told, and the button is there to try again
        for (String answer : new String[]{"{\"flag\":0}", "<html>error</html>"}) {
            Backend.fault("account/verification.do", 200, answer);
            // Reset so that each round waits for its own failure toast.
            ShadowToast.reset();
            click(authen, R.id.btn_authentication);
            await(() -> "认证失败".equals(toast()));
            assertTrue(authen.findViewById(R.id.btn_authentication).isEnabled());
        }
        assertNull(shadowOf(authen).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isAuthen", false));
        // Clearing the faults and registering PHONE again lets verification succeed.
        Backend.reset();
        Backend.register(PHONE);
        click(authen, R.id.btn_authentication);
        awaitStarted(authen);
        assertNext(authen, PersonalCenterActivity.class);
        // Success saves the flag, and the server holds the submitted name and number.
        assertTrue(prefs().getBoolean("isAuthen", false));
        assertEquals("张三", Backend.account(PHONE).idName);
        assertEquals(ID, Backend.account(PHONE).idNumber);
    }

    @Test
    public void inviteSubmitsFriendsCodeAndShares() {
        loggedIn(PHONE);
        Backend.register(FRIEND);
        Activity invite = start(InviteActivity.class);
        // The user's own invite code is the phone number.
        assertEquals(PHONE, text(invite, R.id.textView5));
        type(invite, R.id.et_invite_code, FRIEND);
        click(invite, R.id.button);
        // Waits for the button to change to its submitted label.
        await(() -> "已提交".equals(text(invite, R.id.button)));
        assertEquals(FRIEND, Backend.account(PHONE).invitedCode);
        assertTrue(prefs().getBoolean("isinvited", false));
        Activity reopened = start(InviteActivity.class);
        // A reopened screen shows the submitted state and cannot be clicked.
        assertEquals("已提交", text(reopened, R.id.button));
        assertFalse(reopened.findViewById(R.id.button).isClickable());

        click(invite, R.id.share);
        // Sharing opens a chooser whose wrapped intent carries the invitation text.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("快乐体验浩享电车吧"));
    }

    @Test
    public void inviteRefusesEmptyOrOwnCode() {
        loggedIn(PHONE);
        Activity invite = start(InviteActivity.class);
        // Both refusals show a toast at once, without waiting on a request.
        click(invite, R.id.button);
        assertEquals("邀请码不能为空", toast());
        type(invite, R.id.et_invite_code, PHONE);
        click(invite, R.id.button);
        assertEquals("不能输入本人邀请码", toast());
        Backend.fault("account/submitInviteCode.do", 200, "<html>error</html>");
        type(invite, R.id.et_invite_code, FRIEND);
        click(invite, R.id.button);
        await(() -> "连接失败".equals(toast()));
        // The failed submit leaves the account's invitedCode at "1", not FRIEND.
        assertEquals("1", Backend.account(PHONE).invitedCode);
    }

    @Test
    public void settingsOpenRowsClearCacheAndLogOut() throws Exception {
        loggedIn(PHONE);
        File cached = new File(app.getCacheDir(), "a");
        // A 3072-byte file in the cache folder, which the settings screen shows as 3072 / 1024 =
        // "3.0K".
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        Activity settings = start(SettingActivity.class);
        assertEquals("当前缓存3.0K", text(settings, R.id.cache_textview));
        int[] rows = {R.id.ll_account_ins, R.id.ll_deposit_ins, R.id.ll_recharge_ins, R.id.ll_about_us, R.id.ll_customer_ser};
        Class<?>[] screens = {AccountYEActivity.class, DepositInsActivity.class, RechargeInsActivity.class,
                AboutUsActivity.class, CustomerSerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertNext(settings, screens[i]);
        }

        click(settings, R.id.clear_cache);
        Dialog clear = ShadowDialog.getLatestDialog();
        // Confirming in the clear dialog deletes the file, and the label drops to 0 bytes, shown
        // as "0.0M".
        clear.findViewById(R.id.sure_button).performClick();
        assertFalse(cached.exists());
        assertEquals("当前缓存0.0M", text(settings, R.id.cache_textview));

        click(settings, R.id.btn_exitLogin);
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming logout clears the login prefs and returns to the home page, closing settings.
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().getBoolean("isLogin", false));
        assertTrue(settings.isFinishing());
        Activity home = follow(settings);
        assertTrue(home instanceof HomepageActivity);
        // Once logged out again, the home page offers login.
        assertEquals(View.VISIBLE, home.findViewById(R.id.button).getVisibility());
    }
}
