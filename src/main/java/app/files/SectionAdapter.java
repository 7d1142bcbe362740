/*
 * Shows a list of sections, each made of an optional heading and a nested list of download
 * entries. Every bind builds a new DownloadListAdapter from the section's items and the shared
 * DownloadSettings, hands it the listener held here, and installs it with a layout manager whose
 * scrolling is switched off. The listener field therefore has to be set before the first bind. A
 * changed section shows up only when its row is bound again.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.layout.NonScrollingLayoutManager;
import com.jalvelin.balasplayer.messages.ErrorMessagesKt;

import app.check.ConnectionCheckState;
import app.ui3.TouchEffects;
import database.DownloadSettings;
import database.Section;
import pdf.TOCExtractor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    @NotNull
    public final FragmentActivity activity;
    /**
     * Passed unchanged to every nested DownloadListAdapter.
     */
    @NotNull
    public final DownloadSettings callback;
    @NotNull
    public final List<Section> sections;
    /**
     * Not set by the constructor; binding throws UninitializedPropertyAccessException while it is
     * null.
     */
    public DownloadListAdapter.OnItemActionListener listener;

    public SectionAdapter(@NotNull FragmentActivity activity, @NotNull List<Section> sections, @NotNull DownloadSettings callback) {
        super();
        TouchEffects.decodeString("");
        ConnectionCheckState.decodeString("");
        TouchEffects.decodeString("");
        this.activity = activity;
        this.sections = sections;
        this.callback = callback;
    }

    public final void onBindViewHolder(@NotNull SectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, ConnectionCheckState.decodeString(""));
        Section section = sections.get(position);
        String title = section.title;
        // A null or empty title hides the heading with GONE, so it takes no space; a title such as
        // "Downloads" shows it. VISIBLE is set explicitly because a recycled holder may still be
        // hidden from an earlier section.
        if (title != null && title.length() != 0) {
            String checkedTitle = section.title;
            Intrinsics.checkNotNullExpressionValue(checkedTitle, TouchEffects.decodeString(""));
            if (checkedTitle.length() != 0) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(section.title);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The section's list is handed over by reference, so the nested adapter works on the same
        // items.
        ArrayList items = section.items;
        Intrinsics.checkNotNullExpressionValue(items, ConnectionCheckState.decodeString(""));
        // A fresh nested adapter on each bind means a recycled row drops the adapter of the
        // section it showed before.
        DownloadListAdapter adapter = new DownloadListAdapter(activity, items, this.callback);
        DownloadListAdapter.OnItemActionListener currentListener = this.listener;
        // the listener has to be assigned before any item is bound
        if (currentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException(ConnectionCheckState.decodeString(""));
            throw null;
        }
        TouchEffects.decodeString("");

        adapter.listener = currentListener;
        holder.recyclerView.setAdapter(adapter);
        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(this.activity);
        layoutManager.scrollEnabled = false;
        holder.recyclerView.setLayoutManager(layoutManager);
    }

    @NotNull
    public final SectionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, ConnectionCheckState.decodeString(""));
        // Inflated against the parent without attaching, so RecyclerView can add it later with the
        // parent's layout params.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_section_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, TouchEffects.decodeString(""));
        return new SectionViewHolder(view);
    }

    public int getItemCount() {
        return this.sections.size();
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final RecyclerView recyclerView;
        @NotNull
        public final TextView titleView;

        /**
         * Both views must exist in layout_section_item with these types, or the null check or the
         * cast throws.
         */
        public SectionViewHolder(@NotNull View view) {
            super(view);
            TOCExtractor.decodeString("");

            View titleCandidate = view.findViewById(R.id.section_title);
            Intrinsics.checkNotNullExpressionValue(titleCandidate, ErrorMessagesKt.decode(""));
            this.titleView = (TextView) titleCandidate;
            View listCandidate = view.findViewById(R.id.section_list);
            Intrinsics.checkNotNullExpressionValue(listCandidate, TOCExtractor.decodeString(""));
            this.recyclerView = (RecyclerView) listCandidate;
        }
    }
}
