package com.jalvelin.balasplayer.otp;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jalvelin.balasplayer.R;

import app.crypto.DialogHelper;
import app.protect.DialogType;
import app.ui2.ChangeObserver;
import app.ui2.DialogActionListener;
import app.ui2.DismissListener;
import app.ui2.ProgressDialogListener;
import app.video.ImportViewModel;
import binding.ProgressButtonsBinding;
import ui.binding.ButtonHolder;

// Screen of the file import (ImportViewModel): Start picks a folder and imports it, with a copy into the app's folders or in place
// as the choice (copyChoice) says; the bar shows the progress, Cancel asks and stops the import (ProgressDialogListener); too little room offers the settings (DialogActionListener).
public final class PlayerDialogBinding extends Fragment {
    public static int code;
    public ProgressButtonsBinding buttons;
    public ImportViewModel playerState;
    public ButtonHolder buttonHolder;
    public CompoundButton copyChoice;

    public final ActivityResultLauncher<Uri> folderPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri tree) {
            if (tree != null) {
                playerState.startImport(copyChoice.isChecked(), tree);
            }
        }
    });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.player_dialog, container, false);
        this.buttons = ProgressButtonsBinding.bind(root);
        this.buttonHolder = ButtonHolder.bind(root);
        this.copyChoice = root.findViewById(R.id.import_copy);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.playerState = new ViewModelProvider(this).get(ImportViewModel.class);
        buttons.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderPicker.launch(null);
            }
        });
        buttons.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        buttonHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmAlert(requireContext(), new ProgressDialogListener(PlayerDialogBinding.this));
            }
        });
        playerState.finished.observe(getViewLifecycleOwner(), new ChangeObserver(this, 1));
        playerState.started.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean started) {
                if (started) {
                    buttons.positiveButton.setEnabled(false);
                    buttons.progressBar.setVisibility(View.VISIBLE);
                }
                buttonHolder.button.setEnabled(started);
            }
        });
        playerState.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                buttons.progressBar.setProgress(progress);
            }
        });
        playerState.noRoom.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean noRoom) {
                if (noRoom) {
                    DialogHelper.showSubscribeAlert(requireContext(), new DialogActionListener(PlayerDialogBinding.this));
                }
            }
        });
        playerState.succeeded.observe(getViewLifecycleOwner(), new Notice(DialogType.NOTICE));
        playerState.failed.observe(getViewLifecycleOwner(), new Notice(DialogType.FILE_FAILED));
        playerState.canceled.observe(getViewLifecycleOwner(), new Notice(DialogType.CANCELLED));
    }

    // the outcome of an import, told in a notice
    public final class Notice implements Observer<Boolean> {
        public final DialogType type;

        public Notice(DialogType type) {
            this.type = type;
        }

        @Override
        public void onChanged(Boolean shown) {
            if (shown) {
                DialogHelper.showSingleButtonNotice(type, requireContext(), new DismissListener());
            }
        }
    }
}
