package com.dalnoro.sub4sub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.dalnoro.sub4sub.Retrofit.AppConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import standin.AppServerStandIn;
import standin.YoutubeStandIn;

/** Starts the server stand-ins of stubs/server once and points the app at them. */
public final class StandIns {
    public static AppServerStandIn server;
    public static YoutubeStandIn youtube;

    private StandIns() {
    }

    /** Must run before the Retrofit singletons are first built: they read their base URL once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new AppServerStandIn();
        youtube = new YoutubeStandIn();
        AppConfig.SERVER_KITA = server.url();
        AppConfig.SERVER_YOUTUBE = youtube.youtubeUrl();
        AppConfig.SERVER_INVOKE = youtube.oauthUrl();
        // Retrofit picks its platform once; as on a device, its callbacks then run on the main looper.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void tunggu(BooleanSupplier kondisi) {
        long akhir = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (kondisi.getAsBoolean()) {
                return;
            }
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
}
