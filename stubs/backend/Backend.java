/*
 * Stand-in for the app's server "ShareElectricVehicle" (http://203.0.113.x:8081/ShareElectricVehicle/...),
 * which cannot be had. A small working replacement that keeps everything in memory: accounts keyed by
 * phone number, bikes with their GPS positions and locks, payment orders and voucher templates. It
 * answers on 127.0.0.1; start() points the JVM's http proxy setting at it, so the app's fixed addresses
 * reach it and no connection leaves the machine. What the bikes' locks and the payment provider would
 * tell the real server (a lock closing, a payment arriving) only a test's own call tells this one.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public final class Backend {
    /** The deposit (MyContacs.DEPOSIT) and the price of a month's rental (HomepageActivity: 30元/月). */
    public static final BigDecimal DEPOSIT = new BigDecimal(100), MONTH_PRICE = new BigDecimal(30);
    private static final String BASE = "/ShareElectricVehicle/";

    /** One rider's account, keyed by phone number (which is also its pcAccount and invite code). */
    public static class Account {
        public final String pcAccount;
        public final int pcId;
        public String code = "", lastOrder = "", pcNikename = "", pcHeadImage = "", idName = "", idNumber = "";
        public byte[] headImage;
        public BigDecimal recharge = BigDecimal.ZERO;
        public String payMoney = "0", invitedCode = "1", sevNumber = "0", rentStatue = "0", rentMonthSevNum = "0";
        public int carRentMonths;
        public long cutOffTime, tripStart;
        public boolean refundPending;
        public final List<Map<String, Object>> trips = new ArrayList<>(), transactions = new ArrayList<>();
        public final List<String> vouchers = new ArrayList<>();

        Account(String phone, int pcId) {
            pcAccount = phone;
            this.pcId = pcId;
        }
    }

    /** A bike; lock 1 is closed, 0 open. rider is the phone of whoever holds it, hourly or monthly. */
    public static class Bike {
        public final String number, latitude, longitude;
        public int lock = 1;
        public String rider;
        public long closedAt;

        Bike(String number, String latitude, String longitude) {
            this.number = number;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static class Order {
        final Account account;
        final String kind;
        final BigDecimal amount;
        boolean paid;

        Order(Account account, String kind, BigDecimal amount) {
            this.account = account;
            this.kind = kind;
            this.amount = amount;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Bike> bikes = new LinkedHashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Map<String, Map<String, Object>> templates = new LinkedHashMap<>();
    private static final Map<String, Object[]> faults = new HashMap<>();
    private static final Random random = new Random();
    private static final Gson gson = new Gson();
    private static int port;

    static {
        reset();
    }

    private Backend() {
    }

    /** Starts the server once per JVM and points the http proxy setting at it; returns its port. */
    public static synchronized int start() {
        if (port == 0) {
            try {
                final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", Backend::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                // the dispatcher thread takes its daemon state from the thread that starts it
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                port = server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.clearProperty("http.nonProxyHosts");
        return port;
    }

    /** Forgets every account and order, and seeds the bikes and voucher templates afresh. */
    public static synchronized void reset() {
        faults.clear();
        accounts.clear();
        orders.clear();
        bikes.clear();
        bike("8613580001", "22.5431", "114.0579");
        bike("8613580002", "22.5440", "114.0592");
        bike("8613580003", "22.5424", "114.0566");
        templates.clear();
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        template("1", "新用户骑行券", "首次骑行可用", 5, now + 30 * day);
        template("2", "月租优惠券", "月租续租可用", 10, now + 60 * day);
        template("3", "周末骑行券", "周末骑行可用", 3, now + 14 * day);
    }

    /** A test's own call: that service (such as "account/myTrip.do") answers this status and body until reset(). */
    public static synchronized void fault(String name, int status, String body) {
        faults.put(name, new Object[]{status, body});
    }

    /** The account of that phone, or null when there is none. */
    public static synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** Finds or creates the account of that phone, as account/getCode.do does. */
    public static synchronized Account register(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account(phone, accounts.size() + 1);
            accounts.put(phone, a);
        }
        return a;
    }

    /** The last code sent to that phone, or null when none was asked for. */
    public static synchronized String lastCode(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : a.code;
    }

    public static synchronized Bike bike(String sevNumber) {
        return bikes.get(sevNumber);
    }

    /** The payment provider's notice: credits the deposit or balance of that order and records it. */
    public static synchronized void paymentArrived(String orderString) {
        Order o = orders.get(orderString);
        if (o == null) {
            throw new IllegalArgumentException("unknown order " + orderString);
        }
        if (o.paid) {
            return;
        }
        o.paid = true;
        if ("0".equals(o.kind)) {
            o.account.payMoney = text(o.amount);
        } else {
            o.account.recharge = o.account.recharge.add(o.amount);
        }
        o.account.transactions.add(transaction(o.kind, o.amount));
    }

    /** The rider closes the lock of that bike. */
    public static synchronized void closeLock(String sevNumber) {
        Bike b = bikes.get(sevNumber);
        if (b == null) {
            throw new IllegalArgumentException("unknown bike " + sevNumber);
        }
        b.lock = 1;
        b.closedAt = System.currentTimeMillis();
    }

    private static void bike(String number, String latitude, String longitude) {
        bikes.put(number, new Bike(number, latitude, longitude));
    }

    private static void template(String id, String title, String desc, double total, long endDate) {
        templates.put(id, obj("voucherTTitle", title, "voucherTDesc", desc, "voucherTTotal", total,
                "voucherTEndDate", endDate));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            form(exchange.getRequestURI().getRawQuery(), p);
            form(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), p);
            String path = exchange.getRequestURI().getPath();
            Object answer;
            Object[] fault;
            synchronized (Backend.class) {
                fault = path.startsWith(BASE) ? faults.get(path.substring(BASE.length())) : null;
                answer = path.startsWith(BASE) && fault == null ? answer(path.substring(BASE.length()), p) : null;
            }
            if (fault != null) {
                byte[] page = ((String) fault[1]).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                exchange.sendResponseHeaders((Integer) fault[0], page.length == 0 ? -1 : page.length);
                exchange.getResponseBody().write(page);
                return;
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                body = gson.toJson(answer).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private static Object answer(String name, Map<String, String> p) {
        String phone = arg(p, "account");
        Account a = accounts.get(phone);
        Bike b = bikes.get(arg(p, "sevNumber"));
        long now = System.currentTimeMillis();
        switch (name) {
            case "account/getCode.do":
                if (phone.isEmpty()) {
                    return obj("flag", 0);
                }
                a = register(phone);
                a.code = String.format("%06d", random.nextInt(1000000));
                return obj("flag", 1);
            case "account/register.do":
                if (a == null || a.code.isEmpty() || !a.code.equals(arg(p, "code"))) {
                    return obj("flag", 0);
                }
                return obj("flag", 1, "m", obj("pcId", a.pcId, "pcAccount", a.pcAccount, "pcNikename", a.pcNikename,
                        "pcHeadImage", a.pcHeadImage, "idName", a.idName, "idNumber", a.idNumber,
                        "recharge", text(a.recharge), "payMoney", a.payMoney, "invitedCode", a.invitedCode,
                        "sevNumber", a.sevNumber, "rentStatue", a.rentStatue, "rentMonthSevNum", a.rentMonthSevNum,
                        "carRentMonths", a.carRentMonths));
            case "account/verification.do":
                if (a == null) {
                    return obj("flag", 0);
                }
                a.idNumber = arg(p, "idNumber");
                a.idName = arg(p, "idName");
                return obj("flag", 1);
            case "account/detail.do":
                List<Object> cm = new ArrayList<>();
                for (Bike bike : bikes.values()) {
                    cm.add(obj("sevNumber", bike.number, "sevLatitude", bike.latitude, "sevLongtitude", bike.longitude));
                }
                return obj("flag", 1, "cm", cm);
            case "mobile/walletMoney.do":
                return a == null ? obj("flag", 0) : obj("flag", 1, "pc", obj("recharge", text(a.recharge)));
            case "mobile/payMoney.do":
                return order(a, p);
            case "mobile/returnMoney.do":
                if (a == null || "0".equals(a.payMoney)) {
                    return obj("flag", 0);
                }
                if (a.recharge.signum() < 0) {
                    return obj("flag", 2);
                }
                a.transactions.add(transaction("1", new BigDecimal(a.payMoney)));
                a.payMoney = "0";
                a.refundPending = true;
                return obj("flag", 1);
            case "account/schedule.do":
                return obj("flag", a == null ? 0 : 1, "sc", a == null ? new ArrayList<>() : a.transactions);
            case "account/scanCode.do":
                if (a == null || "0".equals(a.payMoney) || !free(b) || !"0".equals(a.sevNumber)) {
                    return obj("flag", 0, "message", "无法开锁");
                }
                a.sevNumber = b.number;
                a.rentStatue = "1";
                a.tripStart = now;
                return unlock(a, b);
            case "account/ApplyForMonthRentScanCode.do":
                if (a == null || "0".equals(a.payMoney) || !free(b) || a.carRentMonths != 0) {
                    return obj("flag", 0, "message", "无法开锁");
                }
                a.carRentMonths = 1;
                a.rentMonthSevNum = b.number;
                a.cutOffTime = monthAfter(now);
                a.recharge = a.recharge.subtract(MONTH_PRICE);
                return unlock(a, b);
            case "account/scanCodeforMonthRent.do":
                if (a == null || b == null || a.carRentMonths == 0 || !b.number.equals(a.rentMonthSevNum)) {
                    return obj("flag", 0, "message", "无法开锁");
                }
                return unlock(a, b);
            case "account/lockStatue.do":
                // a bike that is not known has no lock that stands open
                return b == null ? obj("flag", 0, "lockStatue", 1) : obj("flag", 1, "lockStatue", b.lock);
            case "account/endMyTrip.do":
                return endTrip(a, now);
            case "account/myTrip.do":
                return obj("flag", a == null ? 0 : 1, "listCr", a == null ? new ArrayList<>() : a.trips);
            case "account/cyclingState.do":
                Account s = a == null ? new Account(phone, 0) : a;
                return obj("flag", a == null ? 0 : 1, "pc", obj("carRentMonths", s.carRentMonths,
                        "rentMonthSevNum", s.rentMonthSevNum, "pcId", s.pcId, "sevNumber", s.sevNumber),
                        "cutOffTime", s.cutOffTime);
            case "account/HandlerForMonthRentTimeOut.do":
                if (a == null || a.carRentMonths == 0 || a.cutOffTime >= now) {
                    return obj("flag", 0, "message", "月租未到期");
                }
                a.cutOffTime = monthAfter(a.cutOffTime);
                a.carRentMonths++;
                a.recharge = a.recharge.subtract(MONTH_PRICE);
                return obj("flag", 1, "message", "续租成功");
            case "account/returnCarForMonth.do":
                if (a == null || "0".equals(a.rentMonthSevNum)) {
                    return obj("flag", 0, "message", "：没有月租车辆");
                }
                Bike rented = bikes.get(a.rentMonthSevNum);
                if (rented != null) {
                    rented.rider = null;
                }
                String message = "：车辆" + a.rentMonthSevNum + "已归还";
                a.rentMonthSevNum = "0";
                a.carRentMonths = 0;
                a.cutOffTime = 0;
                return obj("flag", 1, "message", message);
            case "account/modify.do":
                if (a == null) {
                    return obj("flag", 0);
                }
                a.pcNikename = arg(p, "pcNikename");
                return obj("flag", 1);
            case "account/submitInviteCode.do":
                String code = arg(p, "invitedCode");
                if (a == null || !"1".equals(a.invitedCode) || code.equals(a.pcAccount) || !accounts.containsKey(code)) {
                    return obj("isinvited", 0);
                }
                a.invitedCode = code;
                return obj("isinvited", 1);
            case "account/CarVoucherTemplate.do":
                return obj("list", new ArrayList<>(templates.values()));
            case "account/generateVoucher.do":
                Account owner = null;
                for (Account each : accounts.values()) {
                    if (String.valueOf(each.pcId).equals(arg(p, "pcId"))) {
                        owner = each;
                    }
                }
                String id = arg(p, "voucherTemId");
                if (owner == null || !templates.containsKey(id)) {
                    return obj("flag", 0, "message", "兑换码无效");
                }
                if (owner.vouchers.contains(id)) {
                    return obj("flag", 0, "message", "该代金券已领取");
                }
                owner.vouchers.add(id);
                return obj("flag", 1, "message", "已领取" + templates.get(id).get("voucherTTitle"));
            default:
                for (Account each : accounts.values()) {
                    if (!each.pcHeadImage.isEmpty() && each.pcHeadImage.equals(name)) {
                        return each.headImage;
                    }
                }
                return null;
        }
    }

    /** mobile/payMoney.do: flag "0" orders the deposit, flag "1" a recharge of totalAmount; unpaid until notified. */
    private static Object order(Account a, Map<String, String> p) {
        String kind;
        BigDecimal amount;
        if (a != null && "0".equals(p.get("flag")) && !a.refundPending) {
            kind = "0";
            amount = DEPOSIT;
        } else if (a != null && "1".equals(p.get("flag")) && arg(p, "totalAmount").matches("\\d+(\\.\\d+)?")
                && new BigDecimal(p.get("totalAmount")).signum() > 0) {
            kind = "2";
            amount = new BigDecimal(p.get("totalAmount"));
        } else {
            return obj("flag", 0);
        }
        a.lastOrder = "out_trade_no=" + (orders.size() + 1) + "&total_amount=" + text(amount)
                + "&subject=" + ("0".equals(kind) ? "deposit" : "recharge");
        orders.put(a.lastOrder, new Order(a, kind, amount));
        return obj("flag", 1, "orderString", a.lastOrder);
    }

    /** account/endMyTrip.do: ride minutes from unlock to lock closing, fee (minutes / 30 + 1) * 3. */
    private static Object endTrip(Account a, long now) {
        if (a == null) {
            return obj("flag", 0);
        }
        if ("0".equals(a.sevNumber)) {
            return obj("flag", 0, "cr", a.trips.isEmpty() ? obj() : a.trips.get(a.trips.size() - 1),
                    "balance", text(a.recharge));
        }
        Bike b = bikes.get(a.sevNumber);
        long end = b.lock == 1 && b.closedAt >= a.tripStart ? b.closedAt : now;
        int minutes = (int) ((end - a.tripStart) / 1000 / 60 + 1);
        int fee = (minutes / 30 + 1) * 3;
        a.recharge = a.recharge.subtract(new BigDecimal(fee));
        Map<String, Object> trip = obj("carNum", b.number, "rideTime", minutes, "fee", fee, "returnTime", time(end));
        a.trips.add(trip);
        a.sevNumber = "0";
        a.rentStatue = "0";
        b.rider = null;
        return obj("flag", 1, "cr", trip, "balance", text(a.recharge));
    }

    private static boolean free(Bike b) {
        return b != null && b.rider == null && b.lock == 1;
    }

    /** Commands the bike's lock open for that rider. */
    private static Object unlock(Account a, Bike b) {
        b.rider = a.pcAccount;
        b.lock = 0;
        return obj("flag", 1, "message", "开锁成功");
    }

    private static Map<String, Object> transaction(String depositStatue, BigDecimal amount) {
        return obj("depositStatue", depositStatue, "deposit", text(amount), "time", time(System.currentTimeMillis()),
                "status", "0");
    }

    private static long monthAfter(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String text(BigDecimal money) {
        return money.stripTrailingZeros().toPlainString();
    }

    private static String arg(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void form(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
