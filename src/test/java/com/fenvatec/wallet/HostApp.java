package com.fenvatec.wallet;

/**
 * The host's part that Robolectric lacks: Fresco's SoLoader needs the native library folder of
 * the installed app, which Robolectric leaves unset. Everything else is MyApplication's own.
 */
public class HostApp extends MyApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate() so it is in place when MyApplication starts up.
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
