/*
 * Robolectric tests for the money screens: top-up by Alipay or WeChat, pearl-to-shell exchange,
 * earnings, withdrawal and the records and bill pages. Payment results come from the PayTask and
 * WXAPIFactory test switches, which answer unpaid unless a test turns them on. unpaid() turns them
 * off again after every test. Orders are found by predicting the next id with nextOrderId before
 * the pay click and then polling the backend for it. payAndMarkPaid marks an order paid the way a
 * payment provider would. Balances are checked in three places that must agree: the screen, the
 * POMember singleton and the backend member record.
 */
package tv.privonex.money.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import tv.privonex.AppDriver;
import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.personal.ui.BenefitsForActivity;
import tv.privonex.personal.ui.MoneyRecordActivity;
import tv.privonex.personal.ui.MyIncomeActivity;
import tv.privonex.po.eventbus.EBORefreshBeike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money jobs: top up, exchange, earnings, withdrawal, their records and the bill. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @After
    public void unpaid() {
        // Without this reset, a test that left payments paid would make the next test's top-up
        // succeed.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /** From home, opens the profile line with this text. */
    private static AppDriver fromProfile(String phone, String password, int line) {
        AppDriver app = new AppDriver();
        app.home(phone, password);
        app.click(R.id.home_tab_profile);
        // The line is given as a string resource and resolved on the current screen, so the tapped
        // text always matches what the app shows.
        String text = app.screen().getString(line);
        app.until(text, 10000);
        app.tap(text);
        return app;
    }

    /** The id the backend stand-in gives its next order (its ids count up). */
    private static String nextOrderId() {
        // This scans up from 70001 to the first id the backend has no order for. With 70001 and
        // 70002 taken it returns "70003". It has to be called before the pay click, because once
        // the order exists the scan passes over it.
        int id = 70001;
        while (AppDriver.backend().order(String.valueOf(id)) != null) {
            id++;
        }
        return String.valueOf(id);
    }

    /** Pays by the button and, once the order is created, marks it paid as the pay provider would. */
    private static Store.Order payAndMarkPaid(AppDriver app, int button) {
        String orderId = nextOrderId();
        app.click(button);
        // The wait ends once the order exists. markPaid must answer true, and the record is read
        // again so the caller sees it paid.
        app.until(() -> AppDriver.backend().order(orderId) != null, 5000);
        assertTrue(AppDriver.backend().markPaid(orderId));
        return AppDriver.backend().order(orderId);
    }

    @Test
    public void topUpUnpaidSaysSo() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.mycoins);
        MyCoinsActivity coins = app.until(MyCoinsActivity.class, 5000);
        // The balance is taken before paying so that every later check compares against it.
        int beke = POMember.getInstance().getBeikeNum();
        assertEquals(String.valueOf(beke), app.text(R.id.mycoins_money));
        View loading = coins.findViewById(R.id.loading_layout);

        // a preset row (60 shells for 6 yuan) by Alipay: the stand-in answers cancelled
        String orderId = nextOrderId();
        app.tap("￥6");
        app.click(R.id.mycoins_pay);
        app.until(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Store.Order order = AppDriver.backend().order(orderId);
        // In these tests payType 0 is the Alipay order and 1 the WeChat one, and the ￥6 row orders
        // 60 shells.
        assertEquals(0, order.payType);
        assertEquals(60, order.beke);
        assertFalse(order.paid);
        // After the cancelled payment the loading overlay must be gone.
        assertEquals(View.GONE, loading.getVisibility());

        // a typed amount by WeChat: the order check polls, then gives up with a toast
        String wxOrderId = nextOrderId();
        app.type(R.id.mycoins_money_text, "12");
        // The typed amount gives ten times as many shells, so 12 shows as 120.
        assertEquals("120", app.text(R.id.mycoins_num_text));
        // The toast count is taken so the test can prove the polling ends with exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        app.click(R.id.mycoins_wechat);
        app.until(() -> AppDriver.backend().order(wxOrderId) != null, 5000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The poll is given up to 40 s, and the overlay going away marks its end.
        app.until(() -> loading.getVisibility() == View.GONE, 40000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("order not paid", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.backend().order(wxOrderId).payType);
        // The order stores the amount with two decimals, so 12 becomes "12.00".
        assertEquals("12.00", AppDriver.backend().order(wxOrderId).money);
        assertFalse(AppDriver.backend().order(wxOrderId).paid);
        // An unpaid order changes neither the shown balance nor the member's.
        assertEquals(String.valueOf(beke), app.text(R.id.mycoins_money));
        assertEquals(beke, POMember.getInstance().getBeikeNum());

        // the order check can't reach the server: the polling ends and says so
        String lostOrderId = nextOrderId();
        app.click(R.id.mycoins_wechat);
        app.until(() -> AppDriver.backend().order(lostOrderId) != null, 5000);
        String host = System.getProperty("privonex.host");
        System.setProperty("privonex.host", "http://127.0.0.1:9");
        try {
            app.until(() -> loading.getVisibility() == View.GONE, 15000);
        } finally {
            System.setProperty("privonex.host", host);
        }
        // A failed check ends the polling with the network error toast.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpPaidRaisesBalance() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.mycoins);
        MyCoinsActivity coins = app.until(MyCoinsActivity.class, 5000);
        int beke = POMember.getInstance().getBeikeNum();
        // The sticky event is removed first, so finding it afterwards proves this top-up posted
        // it.
        EventBus.getDefault().removeStickyEvent(EBORefreshBeike.class);

        // a typed amount by Alipay
        PayTask.setPaidForTest(true);
        app.type(R.id.mycoins_money_text, "6");
        Store.Order order = payAndMarkPaid(app, R.id.mycoins_pay);
        assertEquals("6.00", order.money);
        // 6 yuan adds 60 shells, and the wait allows time for the paid order to be confirmed and
        // the balance shown.
        app.until(() -> String.valueOf(beke + 60).equals(app.text(R.id.mycoins_money)), 15000);
        assertEquals(beke + 60, POMember.getInstance().getBeikeNum());
        assertNotNull(EventBus.getDefault().getStickyEvent(EBORefreshBeike.class));

        // a preset row (300 shells for 30 yuan) by WeChat
        WXAPIFactory.setPaidForTest(true);
        app.tap("￥30");
        // The ￥30 row by WeChat orders 300 shells, so the total rises by 360.
        assertEquals(300, payAndMarkPaid(app, R.id.mycoins_wechat).beke);
        app.until(() -> String.valueOf(beke + 360).equals(app.text(R.id.mycoins_money)), 15000);
        assertEquals(beke + 360, POMember.getInstance().getBeikeNum());
        // The backend's balance must equal the app's, showing the top-ups were credited there and
        // not only on screen.
        assertEquals(beke + 360, AppDriver.backend().member("10001").beikeNum);
        assertEquals(View.GONE, coins.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void noAmountChosenAsksForOne() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.mycoins);
        app.until(MyCoinsActivity.class, 5000);
        String orderId = nextOrderId();
        app.click(R.id.mycoins_wechat);
        // With no amount chosen, the toast comes at once with no wait, so no order is attempted.
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts means the next assertion cannot pass on this earlier toast.
        ShadowToast.reset();
        // An amount of "0" is treated the same as no amount.
        app.type(R.id.mycoins_money_text, "0");
        app.click(R.id.mycoins_pay);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // an amount typed, then deleted
        ShadowToast.reset();
        app.type(R.id.mycoins_money_text, "12");
        app.type(R.id.mycoins_money_text, "");
        app.click(R.id.mycoins_pay);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        app.run(500);
        // After half a second the next id is unchanged, which proves none of the three refusals
        // created an order.
        assertEquals(orderId, nextOrderId());
    }

    @Test
    public void topUpOnWechatOrAlipayScreen() {
        AppDriver app = new AppDriver();
        app.home("13800000001", "anna1234");
        Intent intent = new Intent(app.screen(), WechartOrAlipayActivity.class).putExtra("category", 0);
        WechartOrAlipayActivity pay = app.start(intent);
        // With category 0 this screen shows the Alipay label.
        assertTrue(AppDriver.texts(pay).contains(pay.getString(R.string.ali_pay)));

        // the amount gives the count (ten times), a lone "0" is cleared
        app.type(R.id.wechartoralipay_money, "12");
        assertEquals("120", app.text(R.id.wechartoralipay_num));
        // A lone "0" is cleared from the amount field instead of being kept.
        app.type(R.id.wechartoralipay_money, "0");
        assertEquals("", app.text(R.id.wechartoralipay_money));

        // a preset row orders it by Alipay at once; the stand-in answers cancelled
        String orderId = nextOrderId();
        // On this screen a preset row places the Alipay order straight away, with no separate pay
        // button.
        app.tap("￥30");
        app.until(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Store.Order order = AppDriver.backend().order(orderId);
        assertEquals(0, order.payType);
        assertEquals(300, order.beke);
    }

    @Test
    public void topUpRecords() {
        AppDriver app = fromProfile("13800000004", "dora1234", R.string.mycoins);
        app.until(MyCoinsActivity.class, 5000);
        app.click(R.id.right_btn);
        app.until(MoneyRecordActivity.class, 5000);
        // Member 10004 starts with no top-up records.
        app.until("暂无记录", 5000);
        app.back();

        PayTask.setPaidForTest(true);
        app.tap("￥6");
        payAndMarkPaid(app, R.id.mycoins_pay);
        // The expected balance is read from the backend after the order is paid, and the screen is
        // then waited on to match it.
        String paid = String.valueOf(AppDriver.backend().member("10004").beikeNum);
        app.until(() -> paid.equals(app.text(R.id.mycoins_money)), 15000);
        app.click(R.id.right_btn);
        app.until(MoneyRecordActivity.class, 5000);
        app.until("60个贝壳", 5000);
        List<String> texts = AppDriver.texts(app.screen());
        // The new record shows the shells, the amount in yuan and the paid state.
        assertTrue(texts.toString(), texts.contains("6.00元") && texts.contains("已支付"));
    }

    @Test
    public void exchangePearlsForShells() {
        AppDriver app = fromProfile("13800000002", "bo123456", R.string.earnings);
        app.until(MyIncomeActivity.class, 5000);
        app.click(R.id.myincome_beke);
        app.until(MyFortunellaVenosaActivity.class, 5000);
        int pearls = POMember.getInstance().getZhenzhuNum();
        int beke = POMember.getInstance().getBeikeNum();
        // Pearls between 2000 and 3999 allow exactly one 2000 exchange and leave fewer than 2000
        // after it.
        assertTrue(pearls >= 2000 && pearls < 4000);
        assertEquals(String.valueOf(pearls), app.text(R.id.myfortunellavenosa_money));
        // The 2000 row can only be tapped because the balance covers it.
        assertTrue(app.find("2000珍珠").hasOnClickListeners());

        app.tap("2000珍珠");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The exchange asks for confirmation first, and only the positive button carries it out.
        assertEquals("是否兑换", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(String.valueOf(pearls - 2000), app.text(R.id.myfortunellavenosa_money));
        assertEquals(pearls - 2000, POMember.getInstance().getZhenzhuNum());
        // 2000 pearls buy 200 shells, and the backend's balance must show the same gain.
        assertEquals(beke + 200, POMember.getInstance().getBeikeNum());
        assertEquals(beke + 200, AppDriver.backend().member("10002").beikeNum);
        // the rows are rebuilt: the pearls left cover 100 and not 2000
        assertFalse(app.find("2000珍珠").hasOnClickListeners());
        assertTrue(app.find("100珍珠").hasOnClickListeners());
    }

    @Test
    public void exchangeRecords() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.earnings);
        app.until(MyIncomeActivity.class, 5000);
        app.click(R.id.myincome_beke);
        app.until(MyFortunellaVenosaActivity.class, 5000);
        app.click(R.id.right_btn);
        app.until(ExchangeRecordActivity.class, 5000);
        // The list shows the exchange record already held for 10001, with its time and status.
        app.until("兑换了10个贝壳", 5000);
        List<String> texts = AppDriver.texts(app.screen());
        assertTrue(texts.toString(), texts.contains("2024-05-01 10:00:00") && texts.contains("成功"));

        // recreated, as on a rotation: the one list it held comes back
        ExchangeRecordActivity again = app.recreate();
        app.until("兑换了10个贝壳", 5000);
        // A single fragment after recreation shows the list was restored and not added a second
        // time.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void earnings() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.earnings);
        MyIncomeActivity income = app.until(MyIncomeActivity.class, 5000);
        assertEquals(String.valueOf(POMember.getInstance().getZhenzhuNum()), app.text(R.id.myincome_zhenzhunum));
        // Member 10001 sees both the income row and the earnings block.
        assertEquals(View.VISIBLE, income.findViewById(R.id.myincome_income).getVisibility());
        assertEquals(View.VISIBLE, income.findViewById(R.id.myincome_earnings_lin).getVisibility());

        // a member without withdrawal (enable_tx 0) sees neither the income row nor the earnings
        app = fromProfile("13800000004", "dora1234", R.string.earnings);
        income = app.until(MyIncomeActivity.class, 5000);
        assertEquals(View.GONE, income.findViewById(R.id.myincome_income).getVisibility());
        assertEquals(View.GONE, income.findViewById(R.id.myincome_earnings_lin).getVisibility());
    }

    @Test
    public void benefitsCopiesAccountAndOffersWechat() {
        AppDriver app = fromProfile("13800000001", "anna1234", R.string.earnings);
        app.until(MyIncomeActivity.class, 5000);
        app.click(R.id.myincome_income);
        BenefitsForActivity benefits = app.until(BenefitsForActivity.class, 5000);
        // The account shown is the beketv string resource, and that is also what must be copied.
        String account = benefits.getString(R.string.beketv);
        assertEquals(account, app.text(R.id.benefitsfor_text));

        // WeChat not installed
        app.click(R.id.benefitsfor_text);
        // A tap copies the account to the clipboard and shows a dialog titled "公众号复制成功".
        ClipboardManager clipboard = (ClipboardManager) benefits.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(account, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("公众号复制成功", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // run(50) lets the positive button's work run, and with no WeChat installed it ends in a
        // toast.
        app.run(50);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat installed: it is started
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The package, its launcher activity and a MAIN/LAUNCHER filter are all registered, so an
        // intent to launch that package resolves to LauncherUI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.click(R.id.benefitsfor_text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run(50);
        // app.outside holds the intents that left the app, and the last one must target the
        // launcher.
        assertEquals(launcher, app.outside.get(app.outside.size() - 1).getComponent());
    }

    @Test
    public void withdrawalRecords() {
        AppDriver app = fromProfile("13800000002", "bo123456", R.string.earnings);
        app.until(MyIncomeActivity.class, 5000);
        app.click(R.id.myincome_income);
        app.until(BenefitsForActivity.class, 5000);
        app.click(R.id.right_btn);
        app.until(WithdrawalActivity.class, 5000);
        // "审核中" is the state of a pending withdrawal record, and the wait on it means the list has
        // loaded.
        app.until("审核中", 5000);
        List<String> texts = AppDriver.texts(app.screen());
        // Each withdrawal shows its date and time as separate texts, with the pearls spent and the
        // yuan paid out.
        assertTrue(texts.toString(), texts.containsAll(List.of("2024-05-19", "09:30:00", "消费500个珍珠",
                "兑换15.63元", "2024-05-02", "已到账")));

        // recreated, as on a rotation: the one list it held comes back
        WithdrawalActivity again = app.recreate();
        app.until("审核中", 5000);
        // As with the exchange records, one fragment after recreation shows the list was not
        // duplicated.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void goldBeansWithdrawalOpensTheBill() {
        AppDriver app = new AppDriver();
        app.home("13800000002", "bo123456");
        GoldBeansWithdrawalActivity beans = app.start(new Intent(app.screen(), GoldBeansWithdrawalActivity.class));
        List<String> texts = AppDriver.texts(beans);
        // The beans screen shows its figures as soon as it starts, with no wait.
        assertTrue(texts.toString(), texts.contains("8888") && texts.contains("50元") && texts.contains("600豆"));
        app.click(R.id.right_btn);
        MyBillActivity bill = app.until(MyBillActivity.class, 5000);
        // The bill opens on page 3 with the withdrawal tab selected.
        assertEquals(3, ((ViewPager) bill.findViewById(R.id.bill_view_page)).getCurrentItem());
        assertTrue(bill.findViewById(R.id.bill_view_withdrawal).isSelected());
        // page() gives an empty list until that page exists, so until() can poll it.
        app.until(() -> page(bill, 3).contains("审核中"), 5000);
    }

    @Test
    public void billTabs() {
        AppDriver app = new AppDriver();
        app.home("13800000002", "bo123456");
        // Index 0 opens the bill on the gift page with the gift tab selected.
        MyBillActivity bill = app.start(MyBillActivity.createIntent(app.screen(), 0));
        assertTrue(bill.findViewById(R.id.bill_view_gift).isSelected());
        app.until(() -> page(bill, 0).contains("送给了你50个珍珠"), 5000);
        // The other gift records are checked only after the wait, so they come from the same load.
        assertTrue(page(bill, 0).containsAll(List.of("送给了你30个珍珠", "送给了你20个珍珠")));

        app.click(R.id.bill_view_gift_giving);
        assertTrue(bill.findViewById(R.id.bill_view_gift_giving).isSelected());
        // Each tab click selects its tab and shows the page at the same index, here page 1.
        app.until(() -> page(bill, 1).contains("送出去10个贝壳"), 5000);

        app.click(R.id.bill_view_top_up);
        assertTrue(bill.findViewById(R.id.bill_view_top_up).isSelected());
        // Member 10002 has no top-up records, so page 2 shows the empty text.
        app.until(() -> page(bill, 2).contains("暂无记录"), 5000);

        app.click(R.id.bill_view_withdrawal);
        assertTrue(bill.findViewById(R.id.bill_view_withdrawal).isSelected());
        app.until(() -> page(bill, 3).contains("已到账"), 5000);
    }

    /** The texts of the bill page at this index. */
    private static List<String> page(MyBillActivity bill, int index) {
        ViewPager pager = (ViewPager) bill.findViewById(R.id.bill_view_page);
        // "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives its pages,
        // which is how a page is looked up by position.
        android.support.v4.app.Fragment fragment = bill.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        // A page that has not been made yet, or has no view, gives an empty list instead of
        // throwing, so callers can keep polling.
        return fragment == null || fragment.getView() == null ? new ArrayList<>()
                : AppDriver.texts(fragment.getView());
    }
}
