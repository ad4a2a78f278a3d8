/*
 * Constant unit ids, read for example by Google_Native for admob_native. Changing one changes
 * every screen that reads it.
 */
package com.zenvafen.electricdrumpad.activity;

/**
 * Ad unit ids that the screens ask the ads SDK for. These are the SDK's published test units.
 */
public class MyApps {
    public static final String admob_banner = "ca-app-pub-3940256099942544/6300978111";
    public static final String admob_big1 = "ca-app-pub-3940256099942544/1033173712";
    public static final String admob_native = "ca-app-pub-3940256099942544/2247696110";
}
