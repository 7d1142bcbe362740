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
    public static final int requestCode = 0;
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
        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View sheet = getLayoutInflater().inflate(R.layout.code_sheet, null);
        dialog.setContentView(sheet);
        dialog.setOnDismissListener(new DismissDispatcher(this, 0));
        sheet.findViewById(R.id.sheet_close).setOnClickListener(new DismissClickListener(dialog, 0));
        sheet.findViewById(R.id.sheet_enter_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NavHostFragment.findNavController(ScreenFragment.this).navigate(R.id.action_enter_code);
            }
        });
        imageView.setOnClickListener(new ActionClickListener(this, dialog, 0));
    }
}
