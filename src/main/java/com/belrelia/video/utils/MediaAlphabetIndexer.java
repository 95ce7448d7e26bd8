/*
 * Alphabet indexer that compares titles by their MediaStore.Audio sort keys, so section lookup
 * ignores the differences that keyFor normalises away.
 */
package com.belrelia.video.utils;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AlphabetIndexer;

public final class MediaAlphabetIndexer extends AlphabetIndexer {
    public MediaAlphabetIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
        super(cursor, sortedColumnIndex, alphabet);
    }
    
    @Override
    protected final int compare(String word, String letter) {
        // A key that starts with the letter counts as a match (0); otherwise the word's key is
        // ordered against the letter's key.
        return MediaStore.Audio.keyFor(word).startsWith(letter) ? 0 : MediaStore.Audio.keyFor(word).compareTo(MediaStore.Audio.keyFor(letter));
    }
}
