/*
 * Turns LiveData updates into screen changes for four different hosts, with the integer kind fixed
 * at construction choosing the reaction. Each instance keeps its host as an untyped target and
 * casts both the target and the observed value inside the chosen case. The kind given to the
 * constructor must therefore match the host's type and the LiveData's value type, or onChanged
 * fails with a ClassCastException. Kind 0 refreshes an item list, kind 1 resets a progress
 * dialog's buttons, kind 2 clears and reloads a list, and every other kind forwards a record to a
 * player activity.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.launch.otp.OtpFragment;
import com.jalvelin.balasplayer.otp.PlayerDialogBinding;

import java.util.List;

import adapters.OtpListAdapter;
import binding.ListScreenBinding;
import binding.ProgressButtonsBinding;
import ui.binding.ProgressTextListScreenBinding;
import common.Labels;
import common.NullChecks;
import common.Texts;
import app.data.TimedRecord;
import strings.StringPool;
import text.TextDecoder;
import values.Messages;
import values.Names;
import app.video.FlagViewModel;
import viewmodel.Reloader;

public final class ChangeObserver implements Observer {
    /**
     * Fixed per instance: 0, 1 and 2 each select their own case, and any other value, such as 3,
     * takes the default branch.
     */
    public final int kind;
    /**
     * The host object that the chosen case casts and updates; it is never reassigned, so the
     * observer stays tied to one host.
     */
    public final Object target;

    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object observedValue) {
        switch (kind) {
            case 0: {
                // ItemListFragment.onViewCreated registers kind 0 on its notes LiveData, so the
                // observed value here is a list of note records.
                ItemListFragment fragment = (ItemListFragment) target;
                List<?> resultList = (List<?>) observedValue;

                NullChecks.checkParameter(fragment, TextDecoder.decode(""));

                ProgressTextListScreenBinding binding = fragment.binding;
                // Every binding access below re-reads fragment.binding and checks it again. A null
                // binding ends the update through throwUninitialized, and if that returns, throw
                // null raises a NullPointerException before any view is touched.
                if (binding != null) {
                    // The loading indicator is hidden on every update, including an empty one,
                    // since any delivered list means loading has finished.
                    binding.loadingIndicator.setVisibility(View.GONE);
                    // The empty-list text is shown only when there is nothing to list
                    if (resultList.size() > 0) {
                        // With 3 records size() is 3, so this branch hides the text; a size of 0
                        // takes the else branch and shows it.
                        ProgressTextListScreenBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            binding2.textView.setVisibility(View.GONE);
                        } else {
                            NullChecks.throwUninitialized(TextDecoder.decode(""));
                            throw null;
                        }
                    } else {
                        ProgressTextListScreenBinding binding3 = fragment.binding;
                        if (binding3 != null) {
                            binding3.textView.setVisibility(View.VISIBLE);
                        } else {
                            NullChecks.throwUninitialized(StringPool.get(""));
                            throw null;
                        }
                    }

                    ProgressTextListScreenBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        // Only notifies the adapter already attached to the RecyclerView and does
                        // not hand the new list to it; a missing adapter is skipped without error.
                        RecyclerView.Adapter<?> adapter = binding4.recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    } else {
                        NullChecks.throwUninitialized(TextDecoder.decode(""));
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized(StringPool.get(""));
                    throw null;
                }
            }
            case 1: {
                PlayerDialogBinding fragment = (PlayerDialogBinding) target;
                // Kind 1 observes a Boolean. A null value fails checkValue before the branch, and
                // FALSE returns without touching the buttons.
                Boolean state = (Boolean) observedValue;
                NullChecks.checkParameter(fragment, Texts.get(""));
                NullChecks.checkValue(state, Messages.get(""));
                if (state.booleanValue()) {
                    ProgressButtonsBinding buttons = fragment.buttons;
                    if (buttons != null) {
                        // Restores the positive and negative button labels from string resources
                        // through the fragment's context; requireContext throws if the fragment is
                        // not attached.
                        buttons.positiveButton.setText(fragment.requireContext().getResources().getText(2131952019));
                        ProgressButtonsBinding buttons2 = fragment.buttons;
                        if (buttons2 != null) {
                            buttons2.negativeButton.setText(fragment.requireContext().getResources().getText(2131951830));
                            ProgressButtonsBinding buttons3 = fragment.buttons;
                            if (buttons3 != null) {
                                // Resets the progress bar to 0 and hides it with INVISIBLE, which
                                // keeps its layout space, then re-enables the positive button.
                                buttons3.progressBar.setProgress(0);
                                ProgressButtonsBinding buttons4 = fragment.buttons;
                                if (buttons4 != null) {
                                    buttons4.progressBar.setVisibility(View.INVISIBLE);
                                    ProgressButtonsBinding buttons5 = fragment.buttons;
                                    if (buttons5 != null) {
                                        buttons5.positiveButton.setEnabled(true);
                                        return;
                                    } else {
                                        NullChecks.throwUninitialized(Texts.get(""));
                                        throw null;
                                    }
                                } else {
                                    NullChecks.throwUninitialized(Messages.get(""));
                                    throw null;
                                }
                            } else {
                                NullChecks.throwUninitialized(Texts.get(""));
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitialized(Messages.get(""));
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized(Texts.get(""));
                        throw null;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                OtpFragment fragment = (OtpFragment) target;
                // Kind 2 treats TRUE as a request to empty the list and reload; FALSE reaches the
                // final return with no change.
                Boolean clearList = (Boolean) observedValue;
                NullChecks.checkParameter(fragment, Labels.get(""));
                NullChecks.checkValue(clearList, Names.get(""));
                if (clearList.booleanValue()) {
                    ListScreenBinding listBinding = fragment.listBinding;
                    if (listBinding != null) {
                        // Unlike the other adapter lookups, a missing adapter here throws. The
                        // cast assumes an OtpListAdapter, and its items are cleared in place so
                        // that the notify below redraws the list as empty.
                        RecyclerView.Adapter<?> adapter2 = listBinding.recyclerView.getAdapter();
                        if (adapter2 == null) {
                            throw new NullPointerException(Names.get(""));
                        }
                        ((OtpListAdapter) adapter2).items.clear();
                        ListScreenBinding listBinding2 = fragment.listBinding;
                        if (listBinding2 != null) {
                            RecyclerView.Adapter<?> adapter3 = listBinding2.recyclerView.getAdapter();
                            if (adapter3 != null) {
                                adapter3.notifyDataSetChanged();
                            }
                            Reloader reloader = fragment.callback;
                            if (reloader != null) {
                                // Runs the fragment's reload callback, then sets the view model's
                                // flagState back to FALSE; a FALSE value reaching this case does
                                // nothing.
                                reloader.reload();
                                ((FlagViewModel) fragment.viewModel.getValue()).flagState.setValue(Boolean.FALSE);
                                return;
                            }
                            NullChecks.throwUninitialized(Names.get(""));
                            throw null;
                        }
                        NullChecks.throwUninitialized(Labels.get(""));
                        throw null;
                    }
                    NullChecks.throwUninitialized(Labels.get(""));
                    throw null;
                }
                return;
            }
            default: {
                PlayerActivity playerActivity = (PlayerActivity) target;
                // The default kind passes the activity and the record to the static
                // PlayerActivity.onVideoInfo, with no null checks before the call.
                TimedRecord videoInfo = (TimedRecord) observedValue;
                PlayerActivity.onVideoInfo(playerActivity, videoInfo);
                return;
            }
        }
    }
}
