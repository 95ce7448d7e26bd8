/*
 * Holds a language row's child views and is stored as the row's tag by LanguageAdapter.
 */
package com.belrelia.ted.lang;

import android.widget.ImageView;
import android.widget.TextView;

public final class LanguageViewHolder {
    public ImageView flagView;
    public TextView languageText;
}
