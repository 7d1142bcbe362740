package com.jalvelin.balasplayer.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that scrolls only while scrollEnabled is set, for lists nested in another list.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
