/*
 * Tests the home page's map and ride flows against Backend. The helpers riding and renting put an
 * account and a bike into the state an unlock would leave, on the server and in the prefs
 * together. The screens are then started and awaited until their network answers are drawn. Map
 * state is read through the BaiduMap's overlays: markers carrying extra info are bikes, and
 * polylines are walking routes. Tests whose home page polls the lock use RealSleep, so the polling
 * thread sleeps in real time, and pollers and afterPolls observe that thread from outside.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.valrira.www.shareelectriccar.bean.SingleCarInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home map, picking a bike, riding, the finished trip and the monthly rental; the trips list's failures. */
public class MapTest extends Harness {
    /**
     * PHONE is the account every test logs in as; ADDRESS is the full line the geocoder answers
     * and the home page saves.
     */
    private static final String PHONE = "13800138000", ADDRESS = "广东省深圳市福田区深南大道1号";
    /**
     * In milliseconds: MINUTE is 60000 and DAY is 86400000.
     */
    private static final long MINUTE = 60 * 1000, DAY = 24 * 60 * MINUTE;
    /**
     * The rider's position, given to the shadow location manager as the last known GPS fix.
     */
    private static final double LAT = 22.5431, LNG = 114.0529;

    @Test
    public void homeMapLocatesRiderAndMarksEveryBike() {
        HomepageActivity home = homeAtRiderPlace();
        BaiduMap map = home.mMapView.getMap();
        // Three markers with extra info, one per server bike; markers without it are not counted.
        await(() -> markers(map).size() == 3);
        for (String number : new String[]{"8613580001", "8613580002", "8613580003"}) {
            LatLng at = markerOf(map, number).getPosition();
            // Marker positions match the server's coordinate strings exactly once parsed.
            assertEquals(Double.parseDouble(Backend.bike(number).latitude), at.latitude, 0);
            assertEquals(Double.parseDouble(Backend.bike(number).longitude), at.longitude, 0);
        }
        // The map is centred on the rider, and the geocoded address is saved under dangqiandizhi.
        assertEquals(LAT, map.getMapStatus().target.latitude, 0);
        assertEquals(LNG, map.getMapStatus().target.longitude, 0);
        assertEquals(ADDRESS, prefs().getString("dangqiandizhi", ""));
    }

    @Test
    public void tappingBikeShowsWalkingRouteUntilMapTappedThenLocateReturns() {
        HomepageActivity home = homeAtRiderPlace();
        BaiduMap map = home.mMapView.getMap();
        await(() -> markers(map).size() == 3);
        Marker bike = markerOf(map, "8613580002");
        // The listener returns true, consuming the tap; the panel appears only after the route
        // answer, hence the wait.
        assertTrue(map.getOnMarkerClickListener().onMarkerClick(bike));
        await(() -> home.bikeLayout.getVisibility() == View.VISIBLE);

        // The first polyline is the route: red, starting at the rider's longitude and ending at
        // the bike's latitude.
        Polyline route = polylines(map).get(0);
        assertEquals(Color.RED, route.getColor());
        assertEquals(LNG, route.getPoints().get(0).longitude, 0);
        assertEquals(bike.getPosition().latitude, route.getPoints().get(route.getPoints().size() - 1).latitude, 0);
        float[] metres = new float[1];
        Location.distanceBetween(LAT, LNG, bike.getPosition().latitude, bike.getPosition().longitude, metres);
        String shown = home.bikeDistance.getText().toString();
        assertTrue(shown.endsWith("米"));
        int distance = Integer.parseInt(shown.replace("米", ""));
        // The panel shows whole metres, allowed to differ from Location.distanceBetween by 1%; for
        // 730 m the tolerance is 7.3 m.
        assertEquals(metres[0], distance, metres[0] / 100);
        // The minutes are the shown metres divided by 50 with integer division: 730 m shows 14分钟.
        assertEquals(distance / 50 + "分钟", home.bikePrice.getText().toString());
        // The short address joins locality, sub-locality, thoroughfare and sub-thoroughfare,
        // leaving out the province at the front of ADDRESS.
        assertEquals("深圳市福田区深南大道1号", home.currentAddr.getText().toString());

        // A tap on the map hides the panel.
        map.getOnMapClickListener().onMapClick(new LatLng(LAT, LNG));
        assertEquals(View.GONE, home.bikeLayout.getVisibility());

        // Moving the map away first proves the locate button brings it back to the rider; the
        // route is gone too.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(bike.getPosition()).zoom(15).build()));
        home.btnLocale.performClick();
        assertEquals(LAT, map.getMapStatus().target.latitude, 0);
        assertEquals(LNG, map.getMapStatus().target.longitude, 0);
        assertTrue(polylines(map).isEmpty());
    }

    /** Lock polling: 0 and 2 keep the ride going with its minutes, 1 ends it; the fee (minutes / 30 + 1) * 3 agrees with the server's. */
    @Test
    @Config(shadows = Harness.RealSleep.class)
    public void rideBannerPollsLockUntilClosedAndFeeAgreesWithServer() throws Exception {
        // The ride started 45 minutes ago on bike 8613580001, and the banner reads 46 minutes. The
        // fee is then (46 / 30 + 1) × 3 = 6.
        riding("8613580001", System.currentTimeMillis() - 45 * MINUTE);
        ActivityController<HomepageActivity> screen = Robolectric.buildActivity(HomepageActivity.class).setup();
        HomepageActivity home = screen.get();
        await(() -> home.bikeTime1.getText().length() > 0);
        assertEquals(View.VISIBLE, home.bikeLayout1.getVisibility());
        assertTrue(home.mBookBt1.getText().toString().matches("骑行中8613580001\\s+预计费用.*元"));
        assertEquals("46分", home.bikeTime1.getText().toString());

        // one loop however often onStart runs (the cyclingState answer runs it too); it ends with the screen, starts with it again
        awaitAnswers();
        home.onStart();
        home.onStart();
        assertEquals(1, pollers(home));
        screen.pause().stop();
        // The loop ends on its own thread, so the count is awaited rather than read at once.
        await(() -> pollers(home) == 0);
        screen.restart().resume();
        assertEquals(1, pollers(home));

        // Lock state 2, like 0, keeps the ride going: once the banner's minutes are cleared, a
        // later poll fills them again and isTrip stays true.
        Backend.bike("8613580001").lock = 2;
        afterPolls();
        home.bikeTime1.setText("");
        await(() -> home.bikeTime1.getText().length() > 0);
        assertTrue(prefs().getBoolean("isTrip", false));

        // just after the 5-s poll, only the banner's tap can end the ride within 3 s
        afterPolls();
        // The lock closes on the server right after a poll, so the next poll is about 5 s away.
        Backend.closeLock("8613580001");
        long tapped = System.nanoTime();
        home.tv_UnLockDeDMoney.performClick();
        await(() -> !prefs().getBoolean("isTrip", true));
        // Less than 3 s proves the tap, not the poll, ended the ride.
        assertTrue(System.nanoTime() - tapped < 3_000_000_000L);
        assertEquals(View.GONE, home.bikeLayout1.getVisibility());
        // The saved minutes and fee are the 46 and 6 from the banner.
        assertEquals(46, prefs().getLong("cycleTime", 0));
        assertEquals(6, prefs().getLong("consumeMoney", 0));

        // Ending the ride opens the finished-trip screen, which shows the fee and minutes from the
        // server.
        Activity done = follow(home);
        TextView cost = done.findViewById(R.id.cost_text);
        await(() -> cost.getText().toString().endsWith("元"));
        assertEquals("行程花费6元", cost.getText().toString());
        assertEquals("46分钟", ((TextView) done.findViewById(R.id.cycleTime)).getText().toString());
    }

    /** Lets the polls still under way answer. */
    private static void afterPolls() throws InterruptedException {
        // Half a second of real time lets a poll under way get its answer; the idle then runs on
        // the main thread what it posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /** The lock-polling loops of that home page still running. */
    private static long pollers(HomepageActivity home) {
        // Counts threads of classes nested in HomepageActivity whose outer instance, reached
        // through this$0, is this home page, so threads of other home pages in the test are not
        // counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getEnclosingClass() == HomepageActivity.class
                && ReflectionHelpers.getField(t, "this$0") == home).count();
    }

    /** A car without coordinates is skipped, the next ones are marked; error pages from the home page's services crash nothing. */
    @Test
    @Config(shadows = Harness.RealSleep.class)
    public void homePageSkipsCarsWithoutPlaceAndErrorPages() throws Exception {
        // detail.do answers with two cars, the first with empty coordinates; only the second gets
        // a marker.
        Backend.fault("account/detail.do", 200, "{\"cm\":[{\"sevLatitude\":\"\",\"sevLongtitude\":\"\"},"
                + "{\"sevLatitude\":\"22.5431\",\"sevLongtitude\":\"114.0579\"}]}");
        BaiduMap map = start(HomepageActivity.class).mMapView.getMap();
        await(() -> markers(map).size() == 1);

        riding("8613580001", System.currentTimeMillis());
        // Deposit, authentication and a balance of 20 are saved so the taps below go on to ask the
        // server.
        prefs().edit().putBoolean("isDeposit", true).putBoolean("isAuthen", true).putString("accountMoney", "20").apply();
        for (String service : new String[]{"detail", "cyclingState", "lockStatue"}) {
            // Each of these services now answers 500 with an HTML page, which cannot be read as
            // JSON.
            Backend.fault("account/" + service + ".do", 500, "<html>error</html>");
        }
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Any exception that escapes on any thread is recorded rather than lost off the test
        // thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<HomepageActivity> screen = Robolectric.buildActivity(HomepageActivity.class).setup();
        screen.get().tv_UnLockDeDMoney.performClick();
        prefs().edit().putInt("carRentMonths", 1).apply();
        screen.get().mUnlock.performClick(); // a monthly renter's unlock asks for the lock state
        Thread.sleep(500);
        // Half a second passes, then every OkHttp call finishes and its answer runs, all before
        // the screen stops and its polling ends.
        awaitAnswers();
        screen.pause().stop();
        // The handler is restored before the assertion, so a failing run leaves no handler behind;
        // comparing the list's text prints any crash in the failure.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void tripFinishedShowsServerFeeRideTimeAndBalance() {
        // Ten minutes of riding with the lock closed: the server ends the trip at 11 minutes. The
        // fee is (11 / 30 + 1) × 3 = 3, leaving 20 − 3 = 17.
        Backend.Account rider = riding("8613580003", System.currentTimeMillis() - 10 * MINUTE);
        Backend.closeLock("8613580003");
        PayFinishActivity done = start(PayFinishActivity.class);
        TextView cost = done.findViewById(R.id.cost_text);
        await(() -> cost.getText().toString().endsWith("元"));
        assertEquals("行程花费3元", cost.getText().toString());
        assertEquals("11分钟", ((TextView) done.findViewById(R.id.cycleTime)).getText().toString());
        assertEquals("17", ((TextView) done.findViewById(R.id.walletMoney)).getText().toString());
        assertEquals("17", prefs().getString("accountMoney", ""));
        // The server records one trip and sets the account's bike number to "0".
        assertEquals(1, rider.trips.size());
        assertEquals("0", rider.sevNumber);
    }

    /** The trip's end or the trips list failing on the server: a message or the no-trip view, not a crash. */
    @Test
    public void tripEndAndTripsTellServerErrors() {
        // Without loggedIn there is no account, so ending the trip fails.
        start(PayFinishActivity.class); // no account, so the answer holds no trip
        await(() -> ShadowToast.showedToast("结束行程失败"));
        // Clearing the toasts keeps the next wait from passing on the first toast.
        ShadowToast.reset();
        Backend.fault("account/endMyTrip.do", 500, "<html>error</html>");
        start(PayFinishActivity.class);
        await(() -> ShadowToast.showedToast("结束行程失败"));
        // An HTML page, an empty body and JSON with flag 0 each leave the trips list showing its
        // no-trip view.
        for (String body : new String[]{"<html>error</html>", "", "{\"flag\":0}"}) {
            Backend.fault("account/myTrip.do", 500, body);
            MyTripActivity trips = start(MyTripActivity.class);
            await(() -> trips.mNoTrip.getVisibility() == View.VISIBLE);
        }
    }

    /** Expired a day ago: still within the two days' grace, so the panel shows it and nothing is renewed. */
    @Test
    @Config(shadows = Harness.RealSleep.class)
    public void monthlyPanelShowsRentalAndReturnsCar() {
        // One day past the cut-off, within the grace.
        long cutOff = System.currentTimeMillis() - DAY;
        Backend.Account renter = renting("8613580002", cutOff);
        HomepageActivity home = start(HomepageActivity.class);
        // The same pattern the panel shows, formatted in the default zone.
        String expiry = "到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(cutOff));
        await(() -> expiry.equals(home.mbike_layout_yuezu_time.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bike_layout_yuezu_11).getVisibility());
        assertEquals("当前地址" + ADDRESS, home.mbike_layout_yuezu_weizhi.getText().toString());
        assertEquals("车牌号：8613580002", home.mbike_layout_yuezu_chehao.getText().toString());
        assertEquals("价格30元/月", home.mbike_layout_yuezu_feiyong.getText().toString());

        // the state's answer runs onStart on the main thread, so it can redraw the laid-out panel
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moving the server's cut-off one day later and asking again must redraw the time.
        renter.cutOffTime = cutOff + DAY;
        home.qingqiushuju();
        String later = "到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(cutOff + DAY));
        await(() -> later.equals(home.mbike_layout_yuezu_time.getText().toString()));

        // "0" means the server holds no rented car, so returning fails with its message.
        renter.rentMonthSevNum = "0";
        returnCar(home);
        // String.valueOf guards the wait while toast() is still null.
        await(() -> String.valueOf(toast()).startsWith("还车失败"));
        assertEquals("还车失败：没有月租车辆", toast());

        renter.rentMonthSevNum = "8613580002";
        returnCar(home);
        await(() -> String.valueOf(toast()).startsWith("还车成功"));
        assertEquals("还车成功：车辆8613580002已归还", toast());
        // A successful return hides the panel and zeroes the months both in the prefs and on the
        // server; no renewal happened along the way.
        assertEquals(View.GONE, home.findViewById(R.id.bike_layout_yuezu_11).getVisibility());
        assertEquals(0, prefs().getInt("carRentMonths", -1));
        assertEquals(0, renter.carRentMonths);
        assertFalse(ShadowToast.showedToast("续租成功啦"));
    }

    @Test
    public void monthlyRentalMoreThanTwoDaysOverdueIsRenewed() {
        // Three days past the cut-off, beyond the two days' grace.
        long cutOff = System.currentTimeMillis() - 3 * DAY;
        Backend.Account renter = renting("8613580002", cutOff);
        start(HomepageActivity.class);
        await(() -> ShadowToast.showedToast("续租成功啦"));
        // The renewal adds a month, moves the cut-off past now and takes 30 from the balance of
        // 50, leaving 20.
        assertEquals(2, renter.carRentMonths);
        assertTrue(renter.cutOffTime > System.currentTimeMillis());
        assertEquals(new BigDecimal(20), renter.recharge);
    }

    private static void returnCar(HomepageActivity home) {
        // The return button opens a confirmation dialog whose positive button sends the request.
        home.mbike_layout_yuezu_huanche.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The state that an hourly unlock leaves on the server and in the prefs. */
    private Backend.Account riding(String bike, long since) {
        // Logs in, then sets a balance of 20, the bike number, rentStatue "1" and the start time;
        // the bike's rider is set and its lock is 0, open.
        Backend.Account a = loggedIn(PHONE);
        a.recharge = new BigDecimal(20);
        a.payMoney = "100";
        a.sevNumber = bike;
        a.rentStatue = "1";
        a.tripStart = since;
        Backend.bike(bike).rider = PHONE;
        Backend.bike(bike).lock = 0;
        // The prefs say a trip is running on that bike since that time, matching the server.
        prefs().edit().putBoolean("isTrip", true).putString("SerNum", bike).putLong("startTrip", since).apply();
        return a;
    }

    /** The state that a monthly unlock leaves, the bike parked; the address is the one the home page stored before. */
    private Backend.Account renting(String bike, long cutOff) {
        Backend.Account a = loggedIn(PHONE);
        // Balance 50 and one month on that bike until cutOff. The prefs carry the monthly mode
        // yuezu and the stored address, which the panel shows.
        a.recharge = new BigDecimal(50);
        a.payMoney = "100";
        a.carRentMonths = 1;
        a.rentMonthSevNum = bike;
        a.cutOffTime = cutOff;
        Backend.bike(bike).rider = PHONE;
        prefs().edit().putBoolean("isTrip", true).putString("SerNum", bike).putInt("carRentMonths", 1)
                .putString("yszhuangtai", "yuezu").putString("dangqiandizhi", ADDRESS).apply();
        return a;
    }

    private HomepageActivity homeAtRiderPlace() {
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(LAT);
        place.setLongitude(LNG);
        // The last known GPS fix is set before the screen is created, so it is in place from the
        // start.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, place);
        // Only create runs at first: the geocoder is reached through the screen's locationClient,
        // and its answer must be set before start and resume ask it.
        ActivityController<HomepageActivity> c = Robolectric.buildActivity(HomepageActivity.class).create();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, ADDRESS);
        address.setLocality("深圳市");
        address.setSubLocality("福田区");
        address.setThoroughfare("深南大道");
        address.setSubThoroughfare("1号");
        // The geocoder returns the one address built above.
        shadowOf(c.get().locationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
        return c.start().postCreate(null).resume().visible().get();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> found = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Only markers with extra info count as bikes.
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) found.add((Marker) o);
        }
        return found;
    }

    private static Marker markerOf(BaiduMap map, String number) {
        for (Marker m : markers(map)) {
            SingleCarInfo car = (SingleCarInfo) m.getExtraInfo().get("carInfo");
            // Matches by comparing the coordinate strings with the server's, not parsed numbers.
            if (car.getSevLatitude().equals(Backend.bike(number).latitude)
                    && car.getSevLongtitude().equals(Backend.bike(number).longitude)) return m;
        }
        // Fails the test when no bike marker holds that bike's coordinates.
        throw new AssertionError("no marker for " + number);
    }

    private static List<Polyline> polylines(BaiduMap map) {
        List<Polyline> found = new ArrayList<>();
        // All polylines on the map, in overlay order.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) found.add((Polyline) o);
        }
        return found;
    }
}
