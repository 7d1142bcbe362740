/*
 * Drives a one-time-code entry screen. It hides the activity's bottom navigation while resumed,
 * inflates a container layout holding the code field, the buttons and a timer, and enables the
 * verify button only while the entered text passes IdValidator.isSixDigits. Navigation arguments
 * are read lazily through navArgsLazy and supply the email and an optional code. FlagViewModel is
 * taken from the activity's ViewModelStore. onViewCreated wires the verify and resend listeners
 * and starts a five-minute countdown that swaps the resend button for a timer. When a code comes
 * in the arguments, it fills the field, locks it and clicks verify itself.
 */
package com.jalvelin.balasplayer.otp;

import app.data.PairHolder;
import app.security.DeviceSecurityChecker;
import app.check.ConnectionCheckState;
import app.protect.AppContextHolder;
import app.protect.Checks;
import app.fileimport.FileImporter;
import listeners.ActionClickListener;
import args.VerificationArgs;
import app.ui3.MessageKeys;
import app.validation.IdValidator;
import app.video.FlagViewModel;
import androidx.navigation.BackClickListener;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.common.ErrorMessagesKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import intents.IntentActionHelper;

import text.StringUtils;

import kotlin.Lazy;

import ui.binding.ContainerBinding;
import binding.ContentBinding;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerificationFragment extends Fragment {

    /**
     * Copied from the navigation arguments in onViewCreated; null before that.
     */
    @Nullable
    public String email;
    /**
     * Found in the activity's layout in onCreate; onResume hides it and onStop shows it again.
     */
    public BottomNavigationView bottomNavigation;

    public static final int initialState = 0;
    @NotNull
    public final NavArgsLazy navArgsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(VerificationArgs.class), new FragmentArgumentsLazy(this));
    
    @NotNull
    public final Lazy viewModelLazy;
    /**
     * Set in onCreateView; each access checks it for null and reports an uninitialized property.
     */
    public ContainerBinding binding;

    public VerificationFragment() {
        // Supplies the fragment's default ViewModelProvider.Factory when the activity-scoped model
        // is first created.
        final class DefaultFactoryLazy extends Lambda implements Function0 {
            public DefaultFactoryLazy() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory defaultFactory = VerificationFragment.this.getDefaultViewModelProviderFactory();
                Checks.checkNotNullExpressionValue(defaultFactory, FileImporter.decodeLabel(""));
                return defaultFactory;
            }
        }

        
        Function0 factory = new DefaultFactoryLazy();
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlagViewModel.class), new ActivityViewModelStoreLazy(this), factory);
    }

    /**
     * Hides resend, shows the timer and runs a 300000 ms countdown that ticks every 1000 ms. Each
     * call starts a new, separate timer, so calling it again while one runs leaves two timers
     * writing the same text.
     */
    private final void startCountdown() {
        if (this.binding == null) {
            Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
            return;
        }
        this.binding.content.resendButton.setVisibility(View.INVISIBLE);
        if (this.binding == null) {
            Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
            return;
        }
        this.binding.content.timerText.setVisibility(View.VISIBLE);

        new CountDownTimer(300000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 299000 ms left gives 299 s, which is 4 minutes and 59 seconds; the
                // largest value, 300 s, gives 5 minutes, so the % 60 on minutes never changes the
                // result here.
                long secondsTotal = millisUntilFinished / 1000;
                long minutes = secondsTotal / 60 % 60;
                long seconds = secondsTotal % 60;

                TextView tv = VerificationFragment.this.binding != null
                        ? VerificationFragment.this.binding.content.timerText
                        : null;
                if (tv == null) {
                    Checks.throwUninitializedPropertyAccessException(MessageKeys.get(""));
                    return;
                }

                String fmt = AppContextHolder.decode("");
                Locale loc = Locale.getDefault();
                Object[] args = new Object[]{
                        Long.valueOf(minutes),
                        Long.valueOf(seconds)
                };
                // (0 ^ 3) ^ 1 is 2, so both values reach the format pattern, minutes first, then
                // seconds.
                String text = String.format(loc, fmt, Arrays.copyOf(args, (0 ^ 3) ^ 1));
                Checks.checkNotNullExpressionValue(text, MessageKeys.get(""));
                tv.setText(text);
            }

            @Override
            public void onFinish() {
                ContainerBinding b = VerificationFragment.this.binding != null
                        ? VerificationFragment.this.binding
                        : null;
                if (b == null) Checks.throwUninitializedPropertyAccessException(AppContextHolder.decode(""));
                    // 8 ^ 0 is 8, View.GONE, so the finished timer no longer takes space in the
                    // layout.
                    b.content.timerText.setVisibility(8 ^ 0);

                b = VerificationFragment.this.binding != null ? VerificationFragment.this.binding : null;
                if (b == null) Checks.throwUninitializedPropertyAccessException(MessageKeys.get(""));
                    // Enabled again so another code can be requested once the time runs out.
                    b.content.resendButton.setEnabled(true);

                b = VerificationFragment.this.binding != null ? VerificationFragment.this.binding : null;
                if (b == null) Checks.throwUninitializedPropertyAccessException(AppContextHolder.decode(""));
                    // 0 ^ 0 is 0, View.VISIBLE.
                    b.content.resendButton.setVisibility(0 ^ 0);
            }
        }.start();
    }

    /**
     * Static accessors that reach the private getNavArgs and startCountdown through an explicit
     * fragment instance.
     */
    public static final VerificationArgs argsOf(VerificationFragment $this) {
        return $this.getNavArgs();
    }

    public static final void restartCountdown(VerificationFragment $this) {
        $this.startCountdown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom navigation belongs to the activity's layout, so it is looked up there;
        // requireActivity needs the fragment attached at onCreate.
        View view = this.requireActivity().findViewById(R.id.bottom_nav);
        Checks.checkNotNullExpressionValue(view, DeviceSecurityChecker.xorDecodeD(""));
        this.bottomNavigation = (BottomNavigationView) view;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, ConnectionCheckState.decodeString(""));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.verification_container, container, false);
        View contentView = ViewBindings.findChildViewById(rootView, R.id.verification_content);

        // The content child is required to build the binding; if it is absent, the exception names
        // the missing id's resource name.
        if (contentView == null) {
            throw new NullPointerException(PairHolder.decodeString("")
                    .concat(rootView.getResources().getResourceName(R.id.verification_content)));
        }

        ContentBinding contentBinding = ContentBinding.bind(contentView);
        ContainerBinding containerBinding = new ContainerBinding((FrameLayout) rootView, contentBinding);
        DeviceSecurityChecker.xorDecodeD("");
        this.binding = containerBinding;

        // Resolved once and captured by the text watcher: the valid color marks a passing code,
        // the error color the stroke of a failing one, and the gray color its text and prefix.
        int validColor = ContextCompat.getColor(this.requireContext(), R.color.code_valid);
        int invalidColor = ContextCompat.getColor(this.requireContext(), R.color.statusError);
        int grayColor = ContextCompat.getColor(this.requireContext(), R.color.statusLocked);

        // Add text watcher to code input
        ContainerBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
            return null; // Unreachable, but keeps compiler happy
        }

        bindingRef.content.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                String sVal = String.valueOf(s);
                // Every edit re-checks the whole text, so typing, pasting or deleting a digit
                // switches between the two styles at once.
                if (IdValidator.isSixDigits(sVal)) {
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(IntentActionHelper.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.verifyButton.setEnabled(true);
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(ErrorMessagesKt.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.codeLayout.setBoxStrokeColor(validColor);
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(IntentActionHelper.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.codeInput.setTextColor(validColor);
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(ErrorMessagesKt.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.codeLayout.setPrefixTextColor(ColorStateList.valueOf(validColor));
                } else {
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(IntentActionHelper.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.verifyButton.setEnabled(false);
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(ErrorMessagesKt.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.codeLayout.setBoxStrokeColor(invalidColor);
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(IntentActionHelper.decode(""));
                        return;
                    }
                    // In the failing state only the stroke uses the error color; the prefix and
                    // the text are gray, while the passing state uses the valid color for all
                    // three.
                    VerificationFragment.this.binding.content.codeLayout.setPrefixTextColor(ColorStateList.valueOf(grayColor));
                    if (VerificationFragment.this.binding == null) {
                        Checks.throwUninitializedPropertyAccessException(ErrorMessagesKt.decode(""));
                        return;
                    }
                    VerificationFragment.this.binding.content.codeInput.setTextColor(grayColor);
                }
            }
        });

        bindingRef = this.binding;
        if (bindingRef == null) {
            Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
            return null;
        }

        FrameLayout root = bindingRef.root;
        Checks.checkNotNullExpressionValue(root, ConnectionCheckState.decodeString(""));
        // The container's root FrameLayout becomes the fragment's view.
        return root;
    }

    @Override
    public void onResume() {
        View view = this.bottomNavigation;
        if (view == null) {
            Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
        } else {
            // 8 ^ 0 is View.GONE, so the bottom navigation is hidden while this screen is resumed.
            view.setVisibility(8 ^ 0);
            super.onResume();
        }
    }

    @Override
    public void onStop() {
        View view = this.bottomNavigation;
        if (view == null) {
            Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
        } else {
            // 0 ^ 0 is View.VISIBLE, so the bottom navigation shows again once this screen stops.
            view.setVisibility(0 ^ 0);
            super.onStop();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, DeviceSecurityChecker.xorDecodeD(""));
        super.onViewCreated(view, savedInstanceState);

        // Initialize email arg
        this.email = this.getNavArgs().email;

        // Set verify button click
        ContainerBinding b = this.binding;
        if (b == null) {
            Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
            return;
        }
        // The listener receives this fragment and 6 ^ 0, which is 6.
        b.content.verifyButton.setOnClickListener(new BackClickListener(this, 6 ^ 0));

        // Resend button
        b = this.binding;
        if (b == null) {
            Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
            return;
        }
        // The listener receives this fragment and 4 ^ 0, which is 4.
        b.content.resendButton.setOnClickListener(new ActionClickListener(this, 4 ^ 0));

        // Start countdown
        this.startCountdown();

        // Underline resend text
        b = this.binding;
        if (b == null) {
            Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
            return;
        }
        TextView resendText = b.content.resendButton;
        if (b == null) {
            Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
            return;
        }
        int currentFlags = resendText.getPaintFlags();
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR-ing it in keeps the flags already set.
        resendText.setPaintFlags(currentFlags | 8);

        // If arg code provided
        if (!StringUtils.isNullOrBlank(this.getNavArgs().code)) {
            b = this.binding;
            if (b == null) {
                Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
                return;
            }
            // setText fires the text watcher, so a supplied code gets the same validation and
            // colors as typed input.
            b.content.codeInput.setText(this.getNavArgs().code);

            b = this.binding;
            if (b == null) {
                Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
                return;
            }
            // Locked so the supplied code cannot be edited.
            b.content.codeInput.setEnabled(false);

            b = this.binding;
            if (b == null) {
                Checks.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
                return;
            }
            // Runs the verify listener at once, with no tap needed.
            b.content.verifyButton.performClick();
        }
    }

    private VerificationArgs getNavArgs() {
        // navArgsLazy is untyped here, so its value is cast to VerificationArgs.
        return (VerificationArgs) this.navArgsLazy.getValue();
    }
}
