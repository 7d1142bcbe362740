package com.jalvelin.balasplayer.otp;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

// A screen whose scan image is switched by app.ui2.ActionClickListener (kind 0) and DismissDispatcher (kind 0).
public final class ScreenFragment extends Fragment {
    public static final int requestCode = 0;
    public static final int code = 0;

    public ImageView imageView;

    public final ImageView getImageView() {
        return this.imageView;
    }
}
