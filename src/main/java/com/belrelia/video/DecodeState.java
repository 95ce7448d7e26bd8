package com.belrelia.video;

/**
 * Whether a thread may go on decoding bitmaps.
 */
enum DecodeState {
    CANCEL, ALLOW
}
