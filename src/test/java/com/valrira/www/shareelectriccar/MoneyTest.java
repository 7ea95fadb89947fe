/*
 * Drives the app's money screens end to end under Robolectric: each test logs an account in,
 * clicks through the deposit, wallet, recharge, transaction, trip and discount screens, and checks
 * toasts, SharedPreferences flags, the next started activity and the Backend account's fields.
 * Backend.fault makes one server path answer with a chosen status and body, so the same screens
 * are also run against error pages and empty answers. Server answers arrive off the main thread,
 * so assertions on them are awaited, and helpers such as next and tapAndJoin wait for those
 * answers first. The OkHttp client held statically in OkHttpUtils is shared by all tests; one test
 * changes its proxy and puts it back in a finally block.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.OkHttpClient;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposit, wallet, recharge, refund, transactions, trips and discounts. */
public class MoneyTest extends Harness {
    /**
     * Account used by every test here; the trip test logs in a second number only to get an
     * account with no trips.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void depositPaidIsRecordedThenVerificationOrPersonalCentre() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        // With payment set to succeed, the recharge click ends in the success toast, the isDeposit
        // flag and the screen finishing.
        PayTask.setPaidForTest(true);
        DepositRechargeActivity deposit = start(DepositRechargeActivity.class);
        deposit.rbAlipay.performClick();
        deposit.btnRecharge.performClick();
        await(deposit::isFinishing);
        assertEquals("支付成功", toast());
        assertTrue(prefs().getBoolean("isDeposit", false));
        // isAuthen is unset at this point, so a paid deposit leads on to authenticationActivity;
        // the second half sets isAuthen and expects PersonalCenterActivity instead.
        assertEquals(authenticationActivity.class.getName(), next(deposit));
        // The server side records the deposit only once the order's payment arrives; "100" is the
        // deposit amount after that.
        Backend.paymentArrived(account.lastOrder);
        assertEquals("100", account.payMoney);

        prefs().edit().putBoolean("isAuthen", true).apply();
        DepositRechargeActivity again = start(DepositRechargeActivity.class);
        again.rbAlipay.performClick();
        again.btnRecharge.performClick();
        assertEquals(PersonalCenterActivity.class.getName(), next(again));
    }

    @Test
    public void depositRefusedWithoutPayMethodAndStaysWhenUnpaidOrOnAnErrorPage() {
        Backend.Account account = loggedIn(PHONE);
        DepositRechargeActivity deposit = start(DepositRechargeActivity.class);
        // With no payment method chosen the click is refused by the toast before any order is
        // created, which is why lastOrder is still empty.
        deposit.btnRecharge.performClick();
        assertEquals("请选择支付方式", toast());
        assertEquals("", account.lastOrder);

        deposit.rbAlipay.performClick();
        deposit.btnRecharge.performClick();
        // Without a successful payment nothing finishes or starts, so the test waits for the
        // "msg.what1" log entry under the activity's tag before checking that an order exists and
        // nothing else changed.
        await(() -> ShadowLog.getLogsForTag("DepositRechargeActivity").stream().anyMatch(l -> l.msg.equals("msg.what1")));
        assertFalse(account.lastOrder.isEmpty());
        assertFalse(deposit.isFinishing());
        assertFalse(prefs().getBoolean("isDeposit", false));
        assertNull(shadowOf(deposit).getNextStartedActivity());

        // A status-200 HTML body from payMoney.do must not make the request thread throw;
        // tapAndJoin returns what that thread threw, so null means it ended normally.
        Backend.fault("mobile/payMoney.do", 200, "<html>error</html>");
        assertNull(tapAndJoin(deposit.btnRecharge));
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void walletShowsRefreshedBalanceAndDepositAndOpensItsScreens() throws Exception {
        // The server balance is 25.5, and the wallet is expected to show it with a "￥" prefix and
        // also store it under accountMoney.
        loggedIn(PHONE).recharge = new BigDecimal("25.5");
        prefs().edit().putBoolean("isDeposit", true).apply();
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        assertEquals(wallet.getString(R.string.deposit299), wallet.tvDepost299.getText().toString());
        assertEquals("申请退款", wallet.tvApplyRefund.getText().toString());
        await(() -> "￥25.5".equals(wallet.mAccount.getText().toString()));
        assertEquals("25.5", prefs().getString("accountMoney", ""));
        // A full pause, stop, restart and resume round must leave the shown balance as it was.
        controller.pause().stop().restart().resume();
        assertEquals("￥25.5", wallet.mAccount.getText().toString());

        wallet.tvDetail.performClick();
        assertEquals(TransDetailsActivity.class.getName(), next(wallet));
        // next has already taken the started intent off the queue, so null here proves the detail
        // click started exactly one screen.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        wallet.mCoupon.performClick();
        assertEquals(MyUseCarTicket.class.getName(), next(wallet));
        wallet.mPrivilege.performClick();
        assertEquals(MyPrivilegeActivity.class.getName(), next(wallet));
        wallet.btnRecharge.performClick();
        assertEquals(RechargeActivity.class.getName(), next(wallet));
    }

    @Test
    public void walletWithoutDepositLeadsToDepositUnlessRefundPendingOrAnErrorPage() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // Without isDeposit the wallet shows a zero deposit and offers to recharge, and its
        // recharge button leads to the deposit screen instead of RechargeActivity.
        assertEquals("押金0元", wallet.tvDepost299.getText().toString());
        assertEquals("去充值", wallet.tvApplyRefund.getText().toString());
        wallet.btnRecharge.performClick();
        assertEquals(DepositRechargeActivity.class.getName(), next(wallet));

        // With a refund pending on the server, tapping the text is refused by a toast and no
        // screen is started.
        account.refundPending = true;
        wallet.tvApplyRefund.performClick();
        await(() -> "押金退款中,暂不能充值".equals(toast()));
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // An error page from payMoney.do ends in the connection-failed toast; a 500 from
        // walletMoney.do on opening ends in a toast and a return to HomepageActivity.
        Backend.fault("mobile/payMoney.do", 200, "<html>error</html>");
        wallet.btnRecharge.performClick();
        await(() -> "连接失败".equals(toast()));
        Backend.fault("mobile/walletMoney.do", 500, "");
        MyWalletActivity failed = start(MyWalletActivity.class);
        await(() -> "服务器返回数据出错".equals(toast()));
        assertEquals(HomepageActivity.class.getName(), next(failed));
    }

    @Test
    public void walletRefundsDepositToRefundScreenOrRefusesOnNegativeBalance() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        account.payMoney = "100";
        // A balance of -5 is refused after the confirm dialog, and the server keeps the deposit at
        // "100".
        account.recharge = new BigDecimal(-5);
        prefs().edit().putBoolean("isDeposit", true).apply();
        MyWalletActivity wallet = start(MyWalletActivity.class);
        wallet.tvApplyRefund.performClick();
        confirm();
        await(() -> "余额为负值，押金不可退回".equals(toast()));
        assertEquals("100", account.payMoney);

        // Zero counts as not negative: the refund goes through, clearing isDeposit, setting
        // refundPending and payMoney "0", and RefundActivity opens with an OK button that leads
        // back to the wallet.
        account.recharge = BigDecimal.ZERO;
        wallet.tvApplyRefund.performClick();
        confirm();
        await(() -> !prefs().getBoolean("isDeposit", true));
        assertTrue(account.refundPending);
        assertEquals("0", account.payMoney);
        RefundActivity refund = (RefundActivity) follow(wallet);
        refund.btnOK.performClick();
        assertEquals(MyWalletActivity.class.getName(), next(refund));

        // isDeposit is set again so that the new wallet offers the refund; a 500 from
        // returnMoney.do then gives the failure toast.
        prefs().edit().putBoolean("isDeposit", true).apply();
        Backend.fault("mobile/returnMoney.do", 500, "<html>error</html>");
        MyWalletActivity again = start(MyWalletActivity.class);
        again.tvApplyRefund.performClick();
        confirm();
        await(() -> "失败".equals(toast()));
    }

    @Test
    public void rechargeRefusedWithoutAmountOrPayMethodAndOutlivesAnErrorPage() {
        Backend.Account account = loggedIn(PHONE);
        RechargeActivity recharge = start(RechargeActivity.class);
        // The amount is checked before the payment method: the first click asks for an amount, and
        // after 50 is chosen it asks for a method; still no order exists.
        recharge.btnRecharge.performClick();
        assertEquals("请选择充值金额", toast());
        recharge.btnMoney50.performClick();
        recharge.btnRecharge.performClick();
        assertEquals("请选择支付方式", toast());
        assertEquals("", account.lastOrder);

        recharge.rbAlipay.performClick();
        // Both an empty body and an HTML page with status 200 must end the request thread without
        // a throw and leave the screen open.
        for (String page : new String[]{"", "<html>error</html>"}) {
            Backend.fault("mobile/payMoney.do", 200, page);
            assertNull(tapAndJoin(recharge.btnRecharge));
        }
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void rechargePaidAddsChosenAmountToBalanceThenWallet() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        // The local balance starts at 5 so the sum after payment can be traced.
        prefs().edit().putString("accountMoney", "5").apply();
        PayTask.setPaidForTest(true);
        RechargeActivity recharge = start(RechargeActivity.class);
        recharge.btnMoney50.performClick();
        // Choosing 100 after 50 replaces the choice: only the last button pressed is orange, the
        // other goes back to NotCheck.
        recharge.btnMoney100.performClick();
        assertEquals(recharge.getColor(R.color.orange), ((ColorDrawable) recharge.btnMoney100.getBackground()).getColor());
        assertEquals(recharge.getColor(R.color.NotCheck), ((ColorDrawable) recharge.btnMoney50.getBackground()).getColor());
        recharge.rbAlipay.performClick();
        assertNull(tapAndJoin(recharge.btnRecharge));
        assertEquals(MyWalletActivity.class.getName(), next(recharge));
        // 5 from prefs plus 15 gives the expected "20.0"; the server's balance compares equal to
        // 15 once the payment arrives.
        assertEquals("20.0", prefs().getString("accountMoney", ""));
        Backend.paymentArrived(account.lastOrder);
        // compareTo is used because BigDecimal.equals also compares scale, so 15 and 15.00 would
        // differ.
        assertEquals(0, new BigDecimal(15).compareTo(account.recharge));
    }

    @Test
    public void transDetailsListDepositAndRecharge() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        // Two payments sent as the app sends them, flag "0" for the deposit and flag "1" for a
        // recharge of 30, each recorded only after paymentArrived.
        post("mobile/payMoney.do", "account", PHONE, "flag", "0");
        Backend.paymentArrived(account.lastOrder);
        post("mobile/payMoney.do", "account", PHONE, "flag", "1", "totalAmount", "30");
        Backend.paymentArrived(account.lastOrder);
        // Thirty copies of the recharge entry give 2 + 30 = 32 rows expected in the adapter.
        account.transactions.addAll(Collections.nCopies(30, account.transactions.get(1)));
        TransDetailsActivity details = start(TransDetailsActivity.class);
        await(() -> details.listHaveTrans.getAdapter() != null);
        assertEquals(View.GONE, details.noTrans.getVisibility());
        assertEquals(32, details.listHaveTrans.getAdapter().getCount());
        int[] ids = {R.id.tv_what_trans, R.id.tv_trans_money, R.id.tv_trans_time, R.id.tv_trans_way};
        // Row 0 is the deposit of 100 and row 1 the recharge of 30, both paid by Alipay, with
        // times taken from the server's records.
        assertEquals("充值押金|100元|" + account.transactions.get(0).get("time") + "|支付宝支付", row(details.listHaveTrans, 0, ids));
        assertEquals("余额充值|30元|" + account.transactions.get(1).get("time") + "|支付宝支付", row(details.listHaveTrans, 1, ids));
    }

    @Test
    public void transDetailsShowEmptyViewNoNetworkViewOrFormatError() throws Exception {
        loggedIn(PHONE);
        TransDetailsActivity empty = start(TransDetailsActivity.class);
        // With no transactions the empty view shows and the list is hidden.
        await(() -> empty.noTrans.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.listHaveTrans.getVisibility());
        // A JSON answer with flag 0 and no list also ends in the empty view; a 500 error page ends
        // in the format toast and a return to HomepageActivity.
        Backend.fault("account/schedule.do", 200, "{\"flag\":0}");
        TransDetailsActivity noList = start(TransDetailsActivity.class);
        await(() -> noList.noTrans.getVisibility() == View.VISIBLE);
        Backend.fault("account/schedule.do", 500, "<html>error</html>");
        TransDetailsActivity errorPage = start(TransDetailsActivity.class);
        await(() -> "服务器返回格式出错".equals(toast()));
        assertEquals(HomepageActivity.class.getName(), next(errorPage));

        // an explicit proxy that refuses: OkHttp tries no direct connection after it, unlike the proxy setting
        int closed;
        // Binding port 0 on loopback gets a free port; closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // This client is static and serves every request, so the proxy set here affects all
        // screens until it is reset.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtils.class, "client");
        client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), closed)));
        try {
            TransDetailsActivity offline = start(TransDetailsActivity.class);
            // A refused connection shows the no-network view, with both the list and the empty
            // view hidden.
            await(() -> offline.mNoNet.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, offline.listHaveTrans.getVisibility());
            assertEquals(View.GONE, offline.noTrans.getVisibility());
        } finally {
            // Reset in finally so a failed assertion does not leave later tests behind a refusing
            // proxy.
            client.setProxy(null);
        }
    }

    @Test
    public void tripsListRidesOrNoTripView() throws Exception {
        Backend.Account account = loggedIn(PHONE);
        // The deposit is set on the server before the rides are made.
        account.payMoney = "100";
        // Each bike is scanned, its lock closed and the trip ended through the server, leaving one
        // trip record per bike.
        for (String bike : new String[]{"8613580001", "8613580002"}) {
            post("account/scanCode.do", "account", PHONE, "sevNumber", bike);
            Backend.closeLock(bike);
            post("account/endMyTrip.do", "account", PHONE);
        }
        MyTripActivity trips = start(MyTripActivity.class);
        await(() -> trips.mListView.getAdapter() != null);
        assertEquals(View.GONE, trips.mNoTrip.getVisibility());
        assertEquals(2, trips.mListView.getAdapter().getCount());
        int[] ids = {R.id.have_trip_text1, R.id.have_trip_text2, R.id.have_trip_text3, R.id.have_trip_time};
        for (int i = 0; i < 2; i++) {
            // Each row shows the bike number, one minute of riding and a cost of 3, then the
            // return time the server stored.
            assertEquals("电动车编号：861358000" + (i + 1) + "|骑行时间:1分钟|骑行花费：3元|" + account.trips.get(i).get("returnTime"),
                    row(trips.mListView, i, ids));
        }

        // The second account has no trips, so the no-trip view shows and the list is hidden.
        loggedIn("13900139000");
        MyTripActivity none = start(MyTripActivity.class);
        await(() -> none.mNoTrip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.mListView.getVisibility());
    }

    @Test
    public void discountsListTemplatesAndRedeemACodeOnce() {
        Backend.Account account = loggedIn(PHONE);
        MyDiscount discount = start(MyDiscount.class);
        ListView list = discount.findViewById(R.id.activity_mydis_listview);
        await(() -> list.getAdapter() != null);
        // The server offers three voucher templates; rows 0 and 1 end 30 and 60 days from now.
        assertEquals(3, list.getAdapter().getCount());
        int[] ids = {R.id.list_mydiscount_text1, R.id.list_mydiscount_miaoshu, R.id.list_mydiscount_jine, R.id.list_mydiscount_time};
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("新用户骑行券|首次骑行可用|5.0|" + format.format(new Date(System.currentTimeMillis() + 30 * day)), row(list, 0, ids));
        assertEquals("月租优惠券|月租续租可用|10.0|" + format.format(new Date(System.currentTimeMillis() + 60 * day)), row(list, 1, ids));

        // rb_2 switches to the redeem tab; its fragment is added later, so the redeem view is
        // awaited before use.
        discount.findViewById(R.id.rb_2).performClick();
        await(() -> discount.findViewById(R.id.redeem) != null);
        ((EditText) discount.findViewById(R.id.et_redeem_code)).setText("2");
        discount.findViewById(R.id.redeem).performClick();
        await(() -> "已领取月租优惠券".equals(toast()));
        // Redeeming code "2" adds it once; the second click is refused by a toast and the list
        // still holds the single "2".
        assertEquals(Collections.singletonList("2"), account.vouchers);
        discount.findViewById(R.id.redeem).performClick();
        await(() -> "该代金券已领取".equals(toast()));
        assertEquals(Collections.singletonList("2"), account.vouchers);
    }

    @Test
    public void discountsLeaveOutAnIncompleteVoucherAndOutliveErrorPagesAndLeftTabs() {
        loggedIn(PHONE);
        // The first template lacks a description and total, so the adapter holding one row shows
        // it was left out.
        Backend.fault("account/CarVoucherTemplate.do", 200, "{\"list\":[{\"voucherTTitle\":\"无金额\",\"voucherTEndDate\":0},"
                + "{\"voucherTTitle\":\"新用户骑行券\",\"voucherTDesc\":\"首次骑行可用\",\"voucherTTotal\":5,\"voucherTEndDate\":0}]}");
        MyDiscount discount = start(MyDiscount.class);
        ListView list = discount.findViewById(R.id.activity_mydis_listview);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // Only three views are read because the end date of 0 is not checked.
        assertEquals("新用户骑行券|首次骑行可用|5.0", row(list, 0, R.id.list_mydiscount_text1, R.id.list_mydiscount_miaoshu, R.id.list_mydiscount_jine));

        // each tab is left before the answer to its request is handled
        tab(discount, R.id.rb_1);
        tab(discount, R.id.rb_2);
        ((EditText) discount.findViewById(R.id.et_redeem_code)).setText("1");
        discount.findViewById(R.id.redeem).performClick();
        // The tab is left while the redeem request is still out; the "请求成功" log shows the answer
        // was handled, and no toast must appear for it.
        tab(discount, R.id.rb_1);
        await(() -> ShadowLog.getLogsForTag("dev,领取代金券的界面").stream().anyMatch(l -> l.msg.startsWith("请求成功")));
        ListView again = discount.findViewById(R.id.activity_mydis_listview);
        await(() -> again.getAdapter() != null);
        assertNull(toast());

        // Back on the redeem tab, an error page from generateVoucher.do ends in the
        // connection-failed toast.
        tab(discount, R.id.rb_2);
        Backend.fault("account/generateVoucher.do", 200, "<html>error</html>");
        discount.findViewById(R.id.redeem).performClick();
        await(() -> "连接失败".equals(toast()));
    }

    /** Clicks the tab and carries out the change of fragment at once, before the main thread handles anything else. */
    private static void tab(MyDiscount discount, int id) {
        // executePendingTransactions swaps the fragment at once, so the new tab's views exist for
        // the next click and any request from the old tab is still unanswered when it is left.
        discount.findViewById(id).performClick();
        discount.getSupportFragmentManager().executePendingTransactions();
    }

    /** Taps the button, waits until the threads that the tap started have ended, and returns what one of them threw, or null. */
    private static Throwable tapAndJoin(View button) {
        // A one-element array, because the lambda cannot assign a local variable.
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler receives throws from threads that set no handler of their own; with
        // several, the last one to throw is kept.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            // Threads alive before the click are left out, so only those the click started are
            // waited for.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            button.performClick();
            List<Thread> started = new ArrayList<>(Thread.getAllStackTraces().keySet());
            // Only threads named with the "Thread-" prefix, the name Thread gives unnamed threads,
            // are kept.
            started.removeIf(t -> running.contains(t) || !t.getName().startsWith("Thread-"));
            await(() -> started.stream().noneMatch(Thread::isAlive));
        } finally {
            // Restored even if waiting fails, so other tests keep the former handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return thrown[0];
    }

    /** The class of the next screen that from starts, waiting for it when a background answer starts it. */
    private static String next(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call sees the next screen
        // started.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    /**
     * Presses the positive button of the latest dialog, which must be a support AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of the given views in one row of the list, joined by "|". */
    private static String row(ListView list, int position, int... ids) {
        // A null convertView makes the adapter build a fresh row view for the position.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // The separator goes only between texts, so three views give "a|b|c".
            texts.append(texts.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** A request to the server, as the app sends it, for what the test sets up through the backend. */
    private static void post(String path, String... pairs) throws Exception {
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        // Sent through the same OkHttpUtils client the screens use, to the server path given.
        OkHttpUtils.postKeyValuePair("http://203.0.113.10:8081/ShareElectricVehicle/" + path, form);
    }
}
