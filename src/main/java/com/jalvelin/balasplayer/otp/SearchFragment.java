/*
 * Runs a search screen whose adapter shows companies, products and download entries, and handles
 * the adapter's three click callbacks. onCreateView inflates search_view into a SearchBinding.
 * onViewCreated sets a click listener on the SearchView and a query listener that launches
 * SearchQueryAction on an IO coroutine for each non-blank text change. A company or product click
 * checks the entity's fields for null and then navigates with a generated action carrying them,
 * while a download-entry click launches ResolveItemAction on IO instead. All three click handlers
 * return without acting while PlayerApplication.initialized is true.
 */
package com.jalvelin.balasplayer.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.SearchBinding;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.messages.ErrorMessagesKt;
import com.github.ybq.android.spinkit.SpinKitView;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.crypto.StringDecoder;

import database.ProductEntity;
import database.DownloadInfo;
import database.CompanyEntity;

import app.files.SearchResultsAdapter;

import logging.DebugLog;

import app.protect.Checks;

import text.StringChecks;
import text.StringTrimming;

import ui2.OpenProductAction;
import ui2.OpenCompanyAction;
import app.ui2.ResolveItemAction;
import ui2.SearchClickListener;
import ui2.SearchQueryAction;

import app.validation.IdValidator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class SearchFragment extends Fragment implements SearchResultsAdapter.ResultClickListener {
    /**
     * Passed to SearchClickListener as its second constructor argument.
     */
    public static final int DEFAULT_INDEX = 0;

    @NotNull
    public final String cacheKey = StringDecoder.decryptor.decryptKeyed(StringDecoder.decryptor.formatIndex(158));
    public List<CompanyEntity> tracks;
    public List<ProductEntity> albums;
    public List<DownloadInfo> artists;
    /**
     * Null until onCreateView succeeds, and onViewCreated throws through Checks.throwUninitialized
     * if it is still null.
     */
    public SearchBinding binding;

    @Override
    public final void onHeaderClick(@NotNull CompanyEntity trackEntity) {
        DebugLog.decode("");
        // While this flag is true the click is ignored; navigation only happens when it is false.
        if (PlayerApplication.initialized) {
            return;
        }
        String keyA = trackEntity.keyA;

        // keyA and valueB must both be non-null. checkValueNotNull throws before any navigation
        // when either is missing.
        Checks.checkValueNotNull(keyA, ErrorMessagesKt.message(""));
        String valueB = trackEntity.valueB;
        Checks.checkValueNotNull(valueB, DebugLog.decode(""));
        DebugLog.log("");
        EnvironmentChecker.xorDecode("");

        OpenCompanyAction action = new OpenCompanyAction(keyA, valueB);
        // findNavController only works when this fragment sits inside a NavHostFragment, and
        // throws IllegalStateException otherwise.
        NavController findNavController = FragmentKt.findNavController(this);
        findNavController.navigate(action);
    }

    @Override
    public final void onEntryClick(@NotNull ProductEntity albumEntity) {
        ErrorMessagesKt.message("");
        if (PlayerApplication.initialized) {
            return;
        }
        // keyA is a primitive long here, so it needs no null check; only the four String fields
        // are checked.
        long j2 = albumEntity.keyA;
        String keyB = albumEntity.keyB;
        Checks.checkValueNotNull(keyB, DebugLog.decode(""));

        String valueD = albumEntity.valueD;
        Checks.checkValueNotNull(valueD, ErrorMessagesKt.message(""));

        String extra = albumEntity.extra;
        Checks.checkValueNotNull(extra, DebugLog.decode(""));
        String keyC = albumEntity.keyC;
        Checks.checkValueNotNull(keyC, ErrorMessagesKt.message(""));

        DebugLog.log("");
        EnvironmentChecker.xorDecode("");
        DebugLog.log("");
        EnvironmentChecker.xorDecode("");

        // The arguments are positional, so the order keyA, keyB, valueD, extra, keyC must match
        // OpenProductAction's constructor.
        OpenProductAction action = new OpenProductAction(j2, keyB, valueD, extra, keyC);
        NavController findNavController = FragmentKt.findNavController(this);
        findNavController.navigate(action);
    }

    @Override
    public final void onArticleClick(@NotNull DownloadInfo artistEntity) {
        DebugLog.decode("");
        if (PlayerApplication.initialized) {
            return;
        }

        // A fresh CoroutineScope on Dispatchers.IO is created for each click. It is not bound to
        // the fragment's lifecycle, so the job is not cancelled when the view or fragment is
        // destroyed.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResolveItemAction(this, artistEntity, null));
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, ErrorMessagesKt.message(""));
        View root = inflater.inflate(R.layout.search_view, container, false);
        // i tracks the id being looked up so that the exception after the nested checks names the
        // view that was missing.
        int i = R.id.search_spin_kit;
        SpinKitView spinKitView = (SpinKitView) ViewBindings.findChildViewById(root, R.id.search_spin_kit);
        if (spinKitView != null) {
            i = R.id.search_results;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.search_results);
            if (recyclerView != null) {
                i = R.id.search_view;
                SearchView searchView = (SearchView) ViewBindings.findChildViewById(root, R.id.search_view);
                if (searchView != null) {
                    // Assumes the layout's top element is a ConstraintLayout; any other root type
                    // would throw ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    SearchBinding searchBinding = new SearchBinding(layout, spinKitView, recyclerView, searchView);
                    DebugLog.decode("");
                    this.binding = searchBinding;
                    Checks.checkValueNotNull(layout, DebugLog.decode(""));
                    return layout;
                }
            }
        }
        // Reached when any of the three lookups returns null; the message ends with the missing
        // view's fully qualified resource name.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException(IdValidator.xorDecode("").concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, ErrorMessagesKt.message(""));
        super.onViewCreated(view, savedInstanceState);
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Checks.throwUninitialized(DebugLog.decode(""));
            throw null;
        }
        // Must come after the null check above, because binding is only set once onCreateView has
        // returned.
        searchBinding.searchView.setOnClickListener(new SearchClickListener(this, DEFAULT_INDEX));
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            Checks.throwUninitialized(ErrorMessagesKt.message(""));
            throw null;
        }
        SearchView searchView = searchBinding2.searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(@Nullable String newText) {
                // Skips null, empty and blank input. For example, "   " starts no search, while "
                // ab " is trimmed to "ab" before the launch.
                if (newText != null && newText.length() > 0 && !StringChecks.isBlank(newText)) {
                    String trimmed = StringTrimming.trim(newText).toString();

                    String searchQuery = "" + trimmed + "";
                    // Each qualifying keystroke launches its own coroutine and earlier ones are
                    // not cancelled, so fast typing can leave several searches running at once.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchQueryAction(SearchFragment.this, searchQuery, trimmed, null));
                }
                // Returning true tells the SearchView that the listener has handled the text
                // change.
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(@Nullable String query) {
                // Returning false leaves the submit to the SearchView's default action; searches
                // are only started from text changes.
                return false;
            }
        });
    }
}
