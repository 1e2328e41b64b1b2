/*
 * Robolectric tests that run the account screen's daily unsubscribe scan and the SubscribeAgain
 * flow against the in-memory app server and YouTube set up by StandIns. Each test seeds state
 * before building Informasi_Akun, so the scan sees that state. masuk puts a Google account on the
 * device, langgananLewatApp records claims on the app server, and youtube.subscribe sets what
 * YouTube reports. The app's Retrofit callbacks land on the main looper, so every wait goes
 * through tunggu, which idles it. Outcomes are read from views, toasts, the local SQLiteHandler
 * and the scan date that api.cek returns from the server.
 */
package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.buka;
import static com.dalnoro.sub4sub.StandIns.daftar;
import static com.dalnoro.sub4sub.StandIns.masuk;
import static com.dalnoro.sub4sub.StandIns.server;
import static com.dalnoro.sub4sub.StandIns.teks;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static com.dalnoro.sub4sub.StandIns.youtube;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Activity.HalamanYoutubeUlang;
import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Activity.Splash_Screen;
import com.dalnoro.sub4sub.Activity.SubscribeAgain;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Retrofit.ApiServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandIn;

/** Daily unsubscribe scan and subscribe again. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private Context ctx;
    private SQLiteHandler db;
    /**
     * The same Retrofit API the app uses; the tests call it directly to seed the app server and to
     * read it back.
     */
    private ApiServer api;

    @Before
    public void setUp() throws IOException {
        // Must run before getIntance below: start sets the server URLs in AppConfig, which the
        // Retrofit singletons read only when first built, and on later calls it only empties both
        // servers.
        StandIns.start();
        ctx = RuntimeEnvironment.getApplication();
        db = new SQLiteHandler(ctx);
        // A settings row; SplashScreenTest shows that this row is what sends the launcher past
        // language choice to Informasi_Akun.
        db.inputSetting("English", null, 1, null, null);
        api = RetrofitServer.getIntance().getApi();
    }

    /** The user subscribes through the app to a campaign of the channel. */
    private void langgananLewatApp(String user, String channel) throws IOException {
        // Each channel here gets its own campaign, and with one campaign per channel the id
        // returned is that one.
        String id = StandIns.kampanye(channel, "Promo");
        // Registers the user on the server; claim_coin_sub answers "Campaign not found" for a
        // subscriber without an account.
        api.cek(user, user, "", null, "").execute();
        // A successful claim adds the user to the campaign's subscribers, which is what makes
        // data_langganan list the channel as a subscription made through the app.
        assertTrue(api.claim_coin_sub(id, channel, user).execute().body().getPesan().startsWith("You got"));
    }

    /**
     * 60 subscriptions on YouTube, the app's X1 oldest of them (on the second page); X2 and X3
     * were subscribed through the app and dropped, and X3 no longer exists.
     */
    private Informasi_Akun pindai(String u) throws IOException {
        siapkan(u);
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        // The test takes dialog_unsub becoming visible as the end of a scan that found a dropped
        // channel.
        tunggu(() -> akun.findViewById(R.id.dialog_unsub).getVisibility() == View.VISIBLE);
        return akun;
    }

    private void siapkan(String u) throws IOException {
        masuk(ctx, u + "@example.com", "tok-" + u, u, u);
        // Claims come first for all three, so the app server lists X1, X2 and X3 in campaign
        // creation order, whatever YouTube holds.
        for (String x : new String[]{"X1", "X2", "X3"}) {
            langgananLewatApp(u, u + x);
        }
        // Only X1 and X2 become YouTube channels; X3 gets no channel call, which is what makes it
        // missing.
        youtube.channel(u + "X1", "X1", 0, 0);
        youtube.channel(u + "X2", "X2", 0, 0);
        // Subscribing X1 before the loop's 59 is what makes it the oldest of the 60.
        youtube.subscribe(u, u + "X1");
        for (int i = 0; i < 59; i++) {
            youtube.subscribe(u, u + "S" + i);
        }
    }

    @Test
    public void scanCountsDroppedChannelsThatStillExist() throws IOException {
        Informasi_Akun akun = pindai("UA");
        // Of the two dropped channels, UAX2 and UAX3, only UAX2 still exists on YouTube, hence 1.
        assertTrue(teks(akun, R.id.txt_unsub).startsWith("You indicated 1 channel UNSUBSCRIBE."));
        // UAX1, still subscribed on YouTube, is expected in the local database with jumlah 1.
        assertEquals(1, (int) db.CekLangganan("UAX1").get("jumlah"));
        // The server's scan field starts empty and changes only through update_scan, so an empty
        // string shows that a scan which found a dropped channel is not recorded.
        assertEquals("", api.cek("UA", "", "", null, "").execute().body().getScan());
    }

    @Test
    public void failedChannelSearchEndsTheScanWithoutStoringIt() throws IOException {
        siapkan("UD");
        // The failure is armed before the activity starts, so the scan's channel search meets it.
        youtube.gagalkan("channels", 1);
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        // 2/2 counts the two candidates, UDX2 and UDX3; waiting for that and for dialog_scan to
        // close means the scan stepped through both before ending.
        tunggu(() -> teks(akun, R.id.jumlah_proses).equals("2/2") && akun.findViewById(R.id.dialog_scan).getVisibility() == View.GONE);
        // A failed search leaves the unsubscribe dialog hidden and stores no scan date.
        assertEquals(View.GONE, akun.findViewById(R.id.dialog_unsub).getVisibility());
        assertEquals("", api.cek("UD", "", "", null, "").execute().body().getScan());
    }

    @Test
    public void cleanScanStoresTodayAndIsNotRepeated() throws IOException {
        masuk(ctx, "ub@example.com", "tok-UB", "UB", "UB");
        langgananLewatApp("UB", "UBX1");
        youtube.subscribe("UB", "UBX1");
        Robolectric.buildActivity(Informasi_Akun.class).setup();
        // Today's date in the yyyy-MM-dd form the test expects the app to send as the scan date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With UBX1 claimed and still subscribed nothing is dropped, so the test waits for the
        // success toast.
        tunggu(() -> "Scan Unsub Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(today, api.cek("UB", "", "", null, "").execute().body().getScan());

        // A second start on the same day, with the server now holding today's date.
        Informasi_Akun lagi = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        // A filled txt_coint marks the account data as loaded, so the dialog checks below come
        // after the app had its chance to start a scan.
        tunggu(() -> !teks(lagi, R.id.txt_coint).isEmpty());
        // No second scan on the same day: dialog_scan stays hidden.
        assertEquals(View.GONE, lagi.findViewById(R.id.dialog_scan).getVisibility());
        assertEquals(View.GONE, lagi.findViewById(R.id.dialog_update).getVisibility());
    }

    @Test
    public void subscribeAgainListsDroppedChannelsUntilAllAreBack() throws IOException {
        Informasi_Akun akun = pindai("UC");
        akun.findViewById(R.id.sub_again).performClick();
        SubscribeAgain again = buka(akun, SubscribeAgain.class);
        // Two rows, UCX2 and UCX3: the list holds every app channel missing on YouTube, including
        // UCX3, which the scan's count left out.
        RecyclerView rv = daftar(again, 2);
        // findViewById returns the first match in the tree, so this reads row 0; the server's
        // creation order puts UCX2 before UCX3.
        assertEquals("UCX2", teks(again, R.id.id_channel));

        rv.getChildAt(0).findViewById(R.id.btn_sub_lagi).performClick();
        // The button opens HalamanYoutubeUlang, whose WebView is expected to load the channel's
        // YouTube page.
        WebView web = buka(again, HalamanYoutubeUlang.class).findViewById(R.id.web);
        assertEquals("https://www.youtube.com/channel/UCX2", shadowOf(web).getLastLoadedUrl());
        // Reporting UCX2, which still exists on YouTube, only asks the user to subscribe again.
        rv.getChildAt(0).findViewById(R.id.report).performClick();
        tunggu(() -> "Please subscribe again this channel".equals(ShadowToast.getTextOfLatestToast()));
        // UCX3 does not exist, so its report goes through; the toast text matches the app server's
        // lapor_channel answer.
        rv.getChildAt(1).findViewById(R.id.report).performClick();
        tunggu(() -> "Channel reported".equals(ShadowToast.getTextOfLatestToast()));

        youtube.subscribe("UC", "UCX2");
        // periksa rescans; with UCX2 back on YouTube, only UCX3 remains.
        again.findViewById(R.id.periksa).performClick();
        rv = daftar(again, 1);
        assertEquals("UCX3", teks(again, R.id.id_channel));

        youtube.subscribe("UC", "UCX3");
        again.findViewById(R.id.periksa).performClick();
        // Once every channel is back, the list screen and the account screen both finish and the
        // app restarts at Splash_Screen, which buka checks.
        tunggu(again::isFinishing);
        assertTrue(akun.isFinishing());
        buka(again, Splash_Screen.class);
    }

    @Test
    public void failedRescanHidesTheOverlayAndKeepsTheList() throws IOException {
        Informasi_Akun akun = pindai("UE");
        akun.findViewById(R.id.sub_again).performClick();
        SubscribeAgain again = buka(akun, SubscribeAgain.class);
        daftar(again, 2);
        // the second page, the first request, the server's list, the list reloaded after the scan
        Object[][] gagal = {{youtube, "subscriptions", 2}, {youtube, "subscriptions", 0}, {server, "data_langganan", 0}, {server, "data_langganan", 1}};
        for (Object[] g : gagal) {
            ((StandIn) g[0]).gagalkan((String) g[1], (Integer) g[2]);
            // Clears earlier toasts so that showedToast only sees this round's.
            ShadowToast.reset();
            again.findViewById(R.id.periksa).performClick();
            // dialog_scan hiding again means the rescan gave up.
            tunggu(() -> again.findViewById(R.id.dialog_scan).getVisibility() == View.GONE);
            assertTrue(ShadowToast.showedToast("gagal"));
        }
        // After four failed rescans the list still shows both dropped channels.
        daftar(again, 2);
    }
}
