/*
 * Covers the coin flows. LoadingKampanyeSubs lets a signed-in user subscribe to other channels'
 * campaigns and claim 10 coins each once the youtube side records the subscription. Buy lists the
 * server's products and credits a finished purchase, and a token call makes later channel reads
 * fail with 401. setUp writes an English setting row for every test, koinServer reads the server
 * balance through ApiServer.cek, and cek presses the check button and waits for a given toast.
 */
package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.buka;
import static com.dalnoro.sub4sub.StandIns.koin;
import static com.dalnoro.sub4sub.StandIns.masuk;
import static com.dalnoro.sub4sub.StandIns.server;
import static com.dalnoro.sub4sub.StandIns.teks;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static com.dalnoro.sub4sub.StandIns.youtube;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.dalnoro.sub4sub.Activity.Buy;
import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Activity.LoadingKampanyeSubs;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Retrofit.ApiServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitInvoke;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Mining coins, buying coins, revoking a token. */
@RunWith(RobolectricTestRunner.class)
public class KoinTest {
    private Context ctx;
    private SQLiteHandler db;

    @Before
    public void setUp() throws IOException {
        StandIns.start();
        ctx = RuntimeEnvironment.getApplication();
        db = new SQLiteHandler(ctx);
        db.inputSetting("English", null, 1, null, null);
    }

    /**
     * The balance comes back as the point string of the cek reply, so the tests compare it against
     * text such as "10".
     */
    private String koinServer(ApiServer api, String channel) throws IOException {
        return api.cek(channel, "", "", null, "").execute().body().getPoint();
    }

    /**
     * Resetting first keeps an earlier toast with the same text from satisfying the wait.
     */
    private void cek(LoadingKampanyeSubs mining, String toast) {
        ShadowToast.reset();
        mining.findViewById(R.id.btn_cek).performClick();
        // Another screen's toast may come after this one: the check is that this one was shown.
        tunggu(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void miningClaimsOnlySubscribedChannelsAndMovesOn() throws IOException {
        masuk(ctx, "miner@example.com", "tok-miner", "M1", "Miner");
        ApiServer api = koin("M1", 0);
        // Of the three campaigns, M1P3 is already in the local pelanggan table, so the first one
        // offered is Channel One.
        StandIns.kampanye("M1P3", "Three");
        StandIns.kampanye("M1P1", "One");
        StandIns.kampanye("M1P2", "Two");
        youtube.channel("M1P1", "Channel One", 0, 40);
        youtube.channel("M1P2", "Channel Two", 0, 0);
        db.inputPelanggan("M1P3");
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        tunggu(() -> teks(akun, R.id.my_id_channel).equals("M1"));
        akun.findViewById(R.id.mining_sub).performClick();
        LoadingKampanyeSubs mining = buka(akun, LoadingKampanyeSubs.class);
        tunggu(() -> teks(mining, R.id.txt_nama_channel).equals("Channel One"));
        assertEquals("40 Subscribe", teks(mining, R.id.txt_subcribe));
        // The subscribe button only opens the channel page through an ACTION_VIEW intent; the
        // subscription itself is recorded on the youtube side by the test.
        mining.findViewById(R.id.btn_subscribe).performClick();
        Intent youtubeApp = shadowOf(mining).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtubeApp.getAction());
        assertEquals("https://www.youtube.com/channel/M1P1", youtubeApp.getDataString());

        // Before the youtube side records the subscription, the claim is refused and the balance
        // stays "0".
        cek(mining, "Please subscribe to this channel first");
        assertEquals("0", koinServer(api, "M1"));

        youtube.subscribe("M1", "M1P1");
        // A successful claim raises the balance to 10, sets the campaign's current sub to 1, adds
        // a local pelanggan row and moves on to Channel Two.
        cek(mining, "You got 10 coins");
        assertEquals("10", koinServer(api, "M1"));
        assertEquals("1", api.data_kampanye_subs("M1P1").execute().body().getItem().get(0).getCurrentSub());
        assertEquals(1, (int) db.CekPelanggan("M1P1").get("jumlah"));
        tunggu(() -> teks(mining, R.id.txt_nama_channel).equals("Channel Two"));

        youtube.subscribe("M1", "M1P2");
        // Claiming the last campaign hides the campaign layout, and the info text says none are
        // left.
        cek(mining, "You got 10 coins");
        tunggu(() -> mining.findViewById(R.id.lay_kampanye).getVisibility() == View.GONE);
        assertEquals("No campaign left, please come back later", teks(mining, R.id.txt_info));
    }

    @Test
    public void buyShowsPackagesOnSaleAndCreditsACompletedPurchase() throws IOException {
        // The setting row is replaced so that Buy runs for user B1.
        db.hapus_setting();
        db.inputSetting("English", null, 1, "B1", "b1@example.com");
        ApiServer api = koin("B1", 0);
        // The server lists three products, and the test expects paket_1, paket_2 and paket_4 to
        // show while paket_3 stays hidden.
        server.produk.clear();
        server.produk.put("c1000", "coin_1000");
        server.produk.put("c2000", "coin_2000");
        server.produk.put("c10000", "coin_10000");
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        // Both the coin menu item and the support button start Buy.
        shadowOf(akun).clickMenuItem(R.id.coin);
        assertEquals(Buy.class.getName(), shadowOf(akun).getNextStartedActivity().getComponent().getClassName());
        akun.findViewById(R.id.support).performClick();
        Buy buy = buka(akun, Buy.class);
        tunggu(() -> buy.findViewById(R.id.paket_2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.paket_1).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.paket_3).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.paket_4).getVisibility());

        // Clicking a package alone leaves the balance unchanged; only the purchase callback
        // credits coins.
        buy.findViewById(R.id.paket_2).performClick();
        assertEquals("0", koinServer(api, "B1"));
        // Purchase JSON handed straight to onProductPurchased, in the form the billing library's
        // PurchaseInfo takes.
        String pembelian = "{\"orderId\":\"GPA.B1\",\"productId\":\"coin_2000\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-B1\"}";
        buy.onProductPurchased("coin_2000", new TransactionDetails(new PurchaseInfo(pembelian, "signature")));
        tunggu(buy::isFinishing);
        assertEquals("Buy coin success", ShadowToast.getTextOfLatestToast());
        // Buying coin_2000 is expected to credit 2200 on the server.
        assertEquals("2200", koinServer(api, "B1"));
    }

    @Test
    public void revokedTokenIsRefused() throws IOException {
        youtube.token("tok-revoke", "R1");
        youtube.channel("R1", "Revoke", 0, 0);
        // The same token reads the channel with 200 before the token call and gets 401 after it.
        assertEquals(200, RetrofitYoutube.getIntance().getApi().MyChannel("tok-revoke").execute().code());
        assertTrue(RetrofitInvoke.getIntance().getApi().token("tok-revoke").execute().isSuccessful());
        assertEquals(401, RetrofitYoutube.getIntance().getApi().MyChannel("tok-revoke").execute().code());
    }
}
