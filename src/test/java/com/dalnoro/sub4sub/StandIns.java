/*
 * Test helpers shared by the Robolectric tests. start brings up the in-memory app server and
 * YouTube once and aims AppConfig and Retrofit at them; later calls only clear them. The other
 * helpers seed state through the paths the app reads: AccountManager tokens, YouTube channels, and
 * coins and campaigns bought through the app's own ApiServer. buka, daftar and tunggu then drive
 * screens, polling the main looper until the UI catches up. start must run before anything calls
 * RetrofitServer.getIntance.
 */
package com.dalnoro.sub4sub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Retrofit.ApiServer;
import com.dalnoro.sub4sub.Retrofit.AppConfig;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import standin.AppServerStandIn;
import standin.YoutubeStandIn;

/** Starts the server stand-ins of stubs/server once and points the app at them. */
public final class StandIns {
    /**
     * Static and shared by all tests; start empties them between tests instead of replacing them.
     */
    public static AppServerStandIn server;
    public static YoutubeStandIn youtube;

    private StandIns() {
    }

    /**
     * Gives each test empty stand-ins. They start once, before the Retrofit singletons are first
     * built: those read their base URL once.
     */
    public static synchronized void start() throws IOException {
        // Later calls cannot make new servers, because new URLs would not reach Retrofit
        // singletons that were already built.
        if (server != null) {
            server.reset();
            youtube.reset();
            return;
        }
        server = new AppServerStandIn();
        youtube = new YoutubeStandIn();
        // SERVER_YOUTUBE and SERVER_INVOKE both point at the one YouTube object, at its two URLs.
        AppConfig.SERVER_KITA = server.url();
        AppConfig.SERVER_YOUTUBE = youtube.youtubeUrl();
        AppConfig.SERVER_INVOKE = youtube.oauthUrl();
        // Retrofit picks its platform once; as on a device, its callbacks then run on the main looper.
        String vm = System.getProperty("java.vm.name");
        // Retrofit treats a java.vm.name of Dalvik as Android, so the platform it caches on this
        // first Builder posts callbacks to the main looper, and only tunggu's idle then runs them.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            // Restored even if the Builder throws, so other code sees the real VM name.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void tunggu(BooleanSupplier kondisi) {
        // A 10_000 ms deadline; with 20 ms pauses that allows about 500 passes at most.
        long akhir = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs posted work, Retrofit callbacks included, before each check; without it nothing
            // the app queued would ever run.
            shadowOf(getMainLooper()).idle();
            if (kondisi.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that turns true on the
            // last pass still passes.
            if (System.currentTimeMillis() > akhir) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A device Google account with its tokens (only the one with YouTube scopes opens YouTube), and its channel. */
    public static void masuk(Context ctx, String email, String token, String channel, String title) {
        // Auth.silentSignIn in the stubs signs in the device's first Google account, so a test
        // that adds one account gets that one.
        Account account = new Account(email, "com.google");
        shadowOf(AccountManager.get(ctx)).addAccount(account);
        // GoogleAuthUtil.getToken in the stubs looks tokens up by the exact scope string, so these
        // strings must match what the app requests; the prefix keeps the profile token distinct
        // from the YouTube one.
        AccountManager.get(ctx).setAuthToken(account, "oauth2:profile email", "profile-" + token);
        AccountManager.get(ctx).setAuthToken(account, "oauth2:profile email https://www.googleapis.com/auth/youtube https://www.googleapis.com/auth/youtube.readonly", token);
        // Maps the YouTube-scope token to the channel on the YouTube side.
        youtube.token(token, channel);
        youtube.channel(channel, title, 1000, 10);
    }

    /** Registers the channel on the app's server and buys it this many coins. */
    public static ApiServer koin(String channel, int jumlah) throws IOException {
        // The same singleton as the app, so start must already have run.
        ApiServer api = RetrofitServer.getIntance().getApi();
        // cek creates the account, since beli_koin below refuses a channel without one.
        api.cek(channel, channel + " name", "", null, "").execute();
        // beli_koin accepts only a product id on sale, so one tier is set to offer coin_1000.
        server.produk.put("c1000", "coin_1000");
        // The server refuses an order id it has already seen, so nanoTime keeps repeated purchases
        // apart; jumlah is added to the coins as is.
        api.beli_koin(channel, "coin_1000", "" + jumlah, "order-" + System.nanoTime()).execute();
        return api;
    }

    /** A campaign of the channel for five subscribers; returns its id. */
    public static String kampanye(String channel, String judul) throws IOException {
        // 50 coins pay exactly for the five-subscriber campaign at 10 coins a subscriber, leaving
        // the channel with 0.
        ApiServer api = koin(channel, 50);
        api.buat_kampanye_subs(channel, channel, "5", judul, "v-" + channel, "").execute();
        // data_kampanye_subs lists the owner's campaigns in creation order, so get(0) is this one
        // only while the channel has no earlier campaign.
        return api.data_kampanye_subs(channel).execute().body().getItem().get(0).getId();
    }

    /** Starts, as Android would, the screen that the given one asked for. */
    public static <T extends Activity> T buka(Activity dari, Class<T> layar) {
        // Builds the target with the very intent that was started, so its extras arrive.
        Intent intent = shadowOf(dari).getNextStartedActivity();
        Assert.assertEquals(layar.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(layar, intent).setup().get();
    }

    /** Waits until the screen's list rView shows this many rows. */
    public static RecyclerView daftar(Activity a, int baris) {
        RecyclerView rv = a.findViewById(R.id.rView);
        // Child count as well as item count: rows must be laid out before a caller uses
        // getChildAt.
        tunggu(() -> rv.getAdapter().getItemCount() == baris && rv.getChildCount() == baris);
        return rv;
    }

    /**
     * Reads the first view with that id, which in a list is row 0; throws ClassCastException if
     * that view is not a TextView.
     */
    public static String teks(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
