package ui2;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.otp.SearchFragment;

import app.files.SearchResultsAdapter;
import database.CompanyEntity;
import database.DownloadInfo;
import database.ProductEntity;
import storage.DataStore;
import text.StringTrimming;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// SearchFragment's query: the companies, products and files whose names match are read (on the IO dispatcher),
// then shown together in the results list, the typed text highlighted (on the main dispatcher). The lists reach the
// fragment, whose clicks read them, with the list shown; a search whose text the box no longer holds shows nothing, as
// each typed letter starts its own.
@DebugMetadata(c = "", f = "", l = {}, m = "invokeSuspend")
public final class SearchQueryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public final SearchFragment fragment;
    public final String searchQuery;
    public final String query;
    private List<CompanyEntity> tracks;
    private List<ProductEntity> albums;
    private List<DownloadInfo> artists;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                AppDatabase db = DataStore.getAppDatabase(this.fragment.requireContext());
                this.tracks = db.groupDao().findByName(this.searchQuery);
                this.albums = db.sectionDao().getByName(this.searchQuery);
                this.artists = db.leafDao().findDownloads(this.searchQuery);
                this.state = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new ShowResults(), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException();
        }
    }

    // The main-dispatcher part: a new adapter over the three lists, its clicks handed to the fragment.
    public final class ShowResults implements Function2<Object, Object, Object> {
        @Override
        public final Object invoke(Object scope, Object continuation) {
            SearchFragment fragment = SearchQueryAction.this.fragment;
            if (fragment.getContext() == null || !query.equals(StringTrimming.trim(fragment.binding.searchView.getQuery()).toString())) {
                return Unit.INSTANCE;
            }
            fragment.tracks = tracks;
            fragment.albums = albums;
            fragment.artists = artists;
            SearchResultsAdapter adapter = new SearchResultsAdapter(fragment.requireContext(), fragment.tracks, fragment.albums, fragment.artists, SearchQueryAction.this.query);
            adapter.listener = fragment;
            fragment.binding.recyclerView.setAdapter(adapter);
            fragment.binding.loadingView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SearchQueryAction(this.fragment, this.searchQuery, this.query, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SearchQueryAction) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public SearchQueryAction(SearchFragment fragment, String searchQuery, String query, Continuation<? super SearchQueryAction> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.searchQuery = searchQuery;
        this.query = query;
    }
}
