package com.jalvelin.balasplayer.launch;

import app.check.ConnectionCheckState;

// Hands the result of ConsentActivity's server check back to the activity.
public final class ConsentCheckListener implements ConnectionCheckState.CheckListener {
    public final ConsentActivity owner;

    public ConsentCheckListener(ConsentActivity owner) {
        this.owner = owner;
    }
}
