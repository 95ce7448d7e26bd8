package com.belrelia.video.engine;

/**
 * Stand-in for the Java face of the player's FFmpeg decoder, whose native library is not available.
 * It answers: not in use (useNative false, so playback goes through android.media.MediaPlayer), not prepared,
 * no speed control, no software codec, the hardware codec selected; position and duration 0; the rest does nothing.
 */
public final class NativeEngine {
    public static boolean useNative = false;

    public static int getCurrentPosition() { return 0; }
    public static int getDuration() { return 0; }
    public static void seekTo(int msec) {}
    public static boolean hasSpeedControl() { return false; }
    public static boolean isPrepared() { return false; }
    public static boolean hasSwCodec() { return false; }
    public static void stop() {}
    public static void prepare() {}
    public static void start() {}
    public static Boolean getHwCodecSetting() { return Boolean.TRUE; }
    public static void applyCodecSetting() {}
}
