/*
 * Drives a login form screen backed by an ItemViewModel. onCreateView inflates login_form, looks
 * up each child view in turn and builds a LoginFormBinding, or throws a NullPointerException
 * naming the first id that was not found. onViewCreated turns off both input end icons and wires
 * focus, touch and text-change listeners, each of which is given this fragment. onResume runs on
 * every resume: when the view model has no data yet it starts a load through IntentActionHelper,
 * and otherwise it invokes the OwnerCallbacks callback at once. binding and viewModel are shared
 * across these callbacks, and every read checks them for null and fails through
 * Checks.throwUninitialized.
 */
package com.jalvelin.balasplayer.otp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.OwnerCallbacks;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import ui.binding.LoginFormBinding;

import com.jalvelin.balasplayer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.fileimport.FileImporter;

import intents.IntentActionHelper;

import app.protect.Checks;

import app.security.DeviceSecurityChecker;

import app.ui.FocusChangeHandler;

import ui2.FormTouchListener;
import app.ui2.InputFocusListener;
import app.ui2.EmailChangeWatcher;
import app.ui2.PasswordChangeWatcher;

import app.ui3.TouchEffects;

import app.video.ItemViewModel;
import app.video.LoadCurrentCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginFragment extends Fragment {
    /**
     * Used as the end icon mode. TextInputLayout.END_ICON_NONE is 0, so both input layouts show no
     * end icon.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreateView succeeds. onViewCreated reads it, and the fragment lifecycle only
     * calls that after onCreateView has returned a view.
     */
    public LoginFormBinding binding;

    /**
     * Obtained in onCreate through ViewModelProvider(this), so its data survives recreation of
     * this fragment. That is what lets onResume skip the load when data is already set.
     */
    public ItemViewModel viewModel;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(ItemViewModel.class);
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Checks.checkParameterNotNull(layoutInflater, FileImporter.decode(""));
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container is only used for layout params.
        View inflate = layoutInflater.inflate(R.layout.login_form, viewGroup, false);
        // i always holds the id of the lookup in progress. When a lookup returns null the nesting
        // falls through to the end with i still naming that view. For example, if company_label is
        // absent, i equals R.id.company_label when the exception is built.
        int i = R.id.center_guideline;
        // The guideline, company_label, login_linear_layout and the four section containers are
        // only checked for presence; they are not stored in the binding.
        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.center_guideline)) != null) {
            i = R.id.company_label;
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.company_label)) != null) {
                i = R.id.email_layout;
                TextInputLayout findViewById = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.email_layout);
                if (findViewById != null) {
                    i = R.id.login_button;
                    Button findViewById2 = (Button) ViewBindings.findChildViewById(inflate, R.id.login_button);
                    if (findViewById2 != null) {
                        i = R.id.login_linear_layout;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.login_linear_layout)) != null) {
                            i = R.id.password_layout;
                            TextInputLayout findViewById3 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.password_layout);
                            if (findViewById3 != null) {
                                i = R.id.section_four;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.section_four)) != null) {
                                    i = R.id.section_one;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.section_one)) != null) {
                                        i = R.id.section_three;
                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.section_three)) != null) {
                                            i = R.id.section_two;
                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.section_two)) != null) {
                                                i = R.id.txt_email;
                                                TextInputEditText findViewById4 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.txt_email);
                                                if (findViewById4 != null) {
                                                    i = R.id.txt_password;
                                                    TextInputEditText findViewById5 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.txt_password);
                                                    if (findViewById5 != null) {
                                                        i = R.id.txt_version;
                                                        TextView findViewById6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_version);
                                                        if (findViewById6 != null) {
                                                            i = R.id.txt_welcome;
                                                            TextView findViewById7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_welcome);
                                                            if (findViewById7 != null) {
                                                                i = R.id.user_details_layout;
                                                                TextView findViewById8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.user_details_layout);
                                                                if (findViewById8 != null) {
                                                                    i = R.id.user_form_layout;
                                                                    ConstraintLayout findViewById9 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.user_form_layout);
                                                                    if (findViewById9 != null) {
                                                                        // Assumes the layout's top element is a FrameLayout;
                                                                        // any other root type would fail here with a
                                                                        // ClassCastException.
                                                                        FrameLayout frameLayout = (FrameLayout) inflate;

                                                                        // From this lookup on, i is not set before each
                                                                        // call. Each failing branch below assigns it in its
                                                                        // own else instead, so without those assignments the
                                                                        // message would wrongly name user_form_layout.
                                                                        ScrollView findViewById10 = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_view);
                                                                        if (findViewById10 != null) {
                                                                            View findViewById11 = ViewBindings.findChildViewById(inflate, R.id.section_one_divider);
                                                                            if (findViewById11 != null) {
                                                                                View findViewById12 = ViewBindings.findChildViewById(inflate, R.id.section_three_divider);
                                                                                if (findViewById12 != null) {
                                                                                    View findViewById13 = ViewBindings.findChildViewById(inflate, R.id.section_three_divider_right);
                                                                                    if (findViewById13 != null) {
                                                                                        View findViewById14 = ViewBindings.findChildViewById(inflate, R.id.section_two_divider);
                                                                                        if (findViewById14 != null) {
                                                                                            View findViewById15 = ViewBindings.findChildViewById(inflate, R.id.section_two_divider_right);
                                                                                            if (findViewById15 != null) {
                                                                                                // Views are passed by position, so the argument
                                                                                                // order must match the LoginFormBinding
                                                                                                // constructor's parameter order, or fields would
                                                                                                // receive the wrong views.
                                                                                                LoginFormBinding loginFormBinding = new LoginFormBinding(frameLayout, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10, findViewById11, findViewById12, findViewById13, findViewById14, findViewById15);
                                                                                                TouchEffects.decodeString("");
                                                                                                this.binding = loginFormBinding;
                                                                                                Checks.checkValueNotNull(frameLayout, TouchEffects.decodeString(""));
                                                                                                // Returning the root hands it to the fragment
                                                                                                // manager, which then calls onViewCreated with it.
                                                                                                return frameLayout;
                                                                                            }
                                                                                            // The one failure path that is not an else branch:
                                                                                            // every lookup before it succeeded, and only
                                                                                            // section_two_divider_right returned null.
                                                                                            i = R.id.section_two_divider_right;
                                                                                        } else {
                                                                                            i = R.id.section_two_divider;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.section_three_divider_right;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.section_three_divider;
                                                                                }
                                                                            } else {
                                                                                i = R.id.section_one_divider;
                                                                            }
                                                                        } else {
                                                                            i = R.id.scroll_view;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by every failed lookup, whether the chain fell out of the nested ifs or through
        // an else branch. i identifies the missing view, and its fully qualified resource name is
        // appended to the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(DeviceSecurityChecker.xorDecodeC("").concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Runs each time the fragment comes to the foreground, not just once, so the load decision
        // below is made again on every resume.
        super.onResume();
        ItemViewModel itemViewModel = this.viewModel;
        if (itemViewModel != null) {
            // This callback wraps the fragment. On the load path it is handed, with the view
            // model, to LoadCurrentCallback; when data is already present its a() method is called
            // straight away.
            OwnerCallbacks callback = new OwnerCallbacks(this);
            // A null value means nothing has been loaded into data yet. Once it is set, later
            // resumes take the direct branch and do not start another load.
            if (itemViewModel.data.getValue() == null) {
                // The helper is built around LoadCurrentCallback, which holds both the view model
                // and the fragment's callback, and execute starts it.
                new IntentActionHelper(new LoadCurrentCallback(itemViewModel, callback)).execute();
            } else {
                callback.a();
            }
        } else {
            Checks.throwUninitialized(TouchEffects.decodeString(""));
            throw null;
        }
    }

    /**
     * The lint suppression covers the touch listeners set below on views that do not override
     * performClick.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // Rejects a null view before the binding is used.
        Checks.checkParameterNotNull(view, FileImporter.decode(""));
        LoginFormBinding loginFormBinding = this.binding;
        if (loginFormBinding != null) {
            // END_ICON_NONE removes any end icon, such as a clear-text or password toggle, that
            // the layout XML may declare.
            loginFormBinding.emailLayout.setEndIconMode(DEFAULT_INDEX);
            LoginFormBinding loginFormBinding2 = this.binding;
            if (loginFormBinding2 != null) {
                loginFormBinding2.passwordLayout.setEndIconMode(DEFAULT_INDEX);
                LoginFormBinding loginFormBinding3 = this.binding;
                if (loginFormBinding3 != null) {
                    // The password field gets InputFocusListener. The email field gets
                    // FocusChangeHandler, which takes an extra argument of 1, so the two fields
                    // react to focus changes through separate classes.
                    loginFormBinding3.passwordInput.setOnFocusChangeListener(new InputFocusListener(this));
                    LoginFormBinding loginFormBinding4 = this.binding;
                    if (loginFormBinding4 != null) {
                        loginFormBinding4.emailInput.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
                        LoginFormBinding loginFormBinding5 = this.binding;
                        if (loginFormBinding5 != null) {
                            // Separate FormTouchListener instances go on the form layout and the
                            // scroll view, so touches on either one reach the same kind of handler
                            // with this fragment.
                            loginFormBinding5.formLayout.setOnTouchListener(new FormTouchListener(this));
                            LoginFormBinding loginFormBinding6 = this.binding;
                            if (loginFormBinding6 != null) {
                                loginFormBinding6.scrollView.setOnTouchListener(new FormTouchListener(this));
                                // the login button, off at first, comes on once either field is typed in
                                loginFormBinding6.emailInput.addTextChangedListener(new EmailChangeWatcher(this));
                                // The password watcher matches the email watcher above, so typing
                                // in either field reaches the fragment.
                                loginFormBinding6.passwordInput.addTextChangedListener(new PasswordChangeWatcher(this));
                            } else {
                                Checks.throwUninitialized(FileImporter.decode(""));
                                throw null;
                            }
                        } else {
                            Checks.throwUninitialized(TouchEffects.decodeString(""));
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized(FileImporter.decode(""));
                        throw null;
                    }
                } else {
                    Checks.throwUninitialized(TouchEffects.decodeString(""));
                    throw null;
                }
            } else {
                Checks.throwUninitialized(FileImporter.decode(""));
                throw null;
            }
        } else {
            // Reached only if binding is still null, which can happen only if onViewCreated runs
            // before onCreateView has returned successfully.
            Checks.throwUninitialized(TouchEffects.decodeString(""));
            throw null;
        }
    }
}
