/*
 * Keeps a clip-caption label showing how many of 114 characters are left, working from the full
 * text length once each edit is done. The other two TextWatcher callbacks do nothing.
 */
package com.jalvelin.balasplayer.launch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import text.CountFormatter;

/**
 * TextWatcher that updates a character-count label as the user types.
 */
public final class ClipCaptionCountWatcher implements TextWatcher {

    public final TextView countView;

    public ClipCaptionCountWatcher(TextView text) {
        countView = text;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A caption of 20 characters gives 114 - 20 = 94. PlaybackActivity also caps the field at
        // 114, which keeps the shown count between 0 and 114.
        countView.setText(CountFormatter.format(114 - s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
