package com.jalvelin.balasplayer.otp;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.check.ResultCallbacks;
import app.ui2.LaunchResultHandler;
import database.EeEntity;
import database.MediaOptions;
import database.MediaRequest;
import database.MmEntity;
import ui.binding.ViewHolder;

// The media screen: opens an item through the server's activation answer (app.ui2.LaunchResultHandler).
public final class ImageFragment extends Fragment {
    public static final int requestCode = 0;
    public static final int code = 0;

    public ImageView imageView;
    public ViewHolder holder;

    // Asks the server for the item's key; LaunchResultHandler opens the viewer with the answer.
    public static final void launchMedia(ImageFragment fragment, String path, MediaRequest request, MediaOptions options) {
        ResultCallbacks.request(fragment.requireContext(), request.contentName, options.settings,
                new LaunchResultHandler(fragment, request, new File(path).exists(), path, options));
    }

    public static final void openItem(ImageFragment fragment, String path, MmEntity item, EeEntity group) {
        launchMedia(fragment, path, new MediaRequest(item), new MediaOptions(item, group));
    }
}
