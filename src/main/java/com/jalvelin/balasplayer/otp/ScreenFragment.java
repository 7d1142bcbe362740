package com.jalvelin.balasplayer.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvelin.balasplayer.R;

import app.ui2.ActionClickListener;
import app.ui2.DismissClickListener;
import app.ui2.DismissDispatcher;

// The code tab's screen: its image opens the code sheet (app.ui2.ActionClickListener kind 0) and shows the scan image while the
// sheet is open (DismissDispatcher kind 0); the sheet leads to the code entry (HostFragment).
public final class ScreenFragment extends Fragment {
    public static final int code = 0;

    public ImageView imageView;

    public final ImageView getImageView() {
        return this.imageView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.code_screen, container, false);
        this.imageView = root.findViewById(R.id.screen_image);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView.setOnClickListener(new ActionClickListener(this, codeSheet(this, 0), 0));
    }

    // The code sheet of a screen whose image opens it (this one; ImageFragment, DismissDispatcher kind 1): its close, and its
    // way to the code entry; dismissed, DismissDispatcher puts the screen's image back.
    static BottomSheetDialog codeSheet(final Fragment owner, int kind) {
        final BottomSheetDialog dialog = new BottomSheetDialog(owner.requireContext());
        View sheet = owner.getLayoutInflater().inflate(R.layout.code_sheet, null);
        dialog.setContentView(sheet);
        dialog.setOnDismissListener(new DismissDispatcher(owner, kind));
        sheet.findViewById(R.id.sheet_close).setOnClickListener(new DismissClickListener(dialog, 0));
        sheet.findViewById(R.id.sheet_enter_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NavHostFragment.findNavController(owner).navigate(R.id.action_enter_code);
            }
        });
        return dialog;
    }
}
