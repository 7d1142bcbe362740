/*
 * Binds catalogue file entries to download rows and drives each row between an idle queued look, a
 * running look and a pending look. onBindViewHolder reads the shared DownloadSettings and the
 * item's flags to choose between bindQueued and an IO coroutine. The static helpers take the
 * adapter as their first argument, so listener and coroutine classes can reach its private
 * methods. Tapping leads to bottom-sheet dialogs whose confirm handlers run handleState, which
 * pauses a running task or calls startDownloadTask. That method checks free storage before
 * starting and registers a ResultForwarder under the task's file id.
 */
package app.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.messages.ErrorMessagesKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import app.ui.MultiActionClickListener;
import app.ui2.DismissClickListener;
import app.data.DownloadTask;
import app.data.ResultForwarder;
import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.fileimport.StorageInfo;
import app.fileimport.FileImporter;
import app.protect.Checks;
import app.protect.AppContextHolder;
import app.ui3.TouchEffects;
import app.ui3.MessageKeys;
import database.CatalogueFileEntity;
import database.DownloadSettings;
import database.XorDecoder;
import app.debug.DebugLog;
import format.NumberFormatter;
import app.download.TaskRegistry;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder> {

    public OnItemActionListener listener;
    public StorageInfo helper;
    /**
     * Context for inflating rows and dialogs, resolving drawables and colours, and building
     * StorageInfo; AlertCallback also starts its activity through it.
     */
    @NotNull
    public final FragmentActivity activity;
    @NotNull
    public final List<CatalogueFileEntity> items;
    /**
     * One settings object is shared by every row: perItem, limited, limit, blocked and expired
     * choose the binding path in onBindViewHolder, and title and message fill the dialogs.
     */
    @NotNull
    public final DownloadSettings settings;
    /**
     * Adds a touch effect to each row container on every bind, so recycled rows get it again.
     */
    @NotNull
    public TouchEffects imageLoader;

    // Interface to attach the listeners
    public interface OnItemActionListener {
        void onClick(@NotNull View view, @NotNull CatalogueFileEntity item, @NotNull String action);
    }

    /**
     * The list is kept as the reference passed in, and getItemCount reads its size on each call.
     */
    public DownloadListAdapter(@NotNull FragmentActivity activity,
                               @NotNull List<CatalogueFileEntity> items,
                               @NotNull DownloadSettings settings) {
        Checks.checkParameter(activity, AppContextHolder.decode(""));
        XorDecoder.decode("");
        Checks.checkParameter(settings, AppContextHolder.decode(""));
        this.activity = activity;
        this.items = items;
        this.settings = settings;
        this.imageLoader = new TouchEffects();
    }

    @NotNull
    @Override
    public final DownloadViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, XorDecoder.decode(""));
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params come from it.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_downloader_item, parent, false);
        Checks.checkValue(view, AppContextHolder.decode(""));
        DownloadViewHolder holder = new DownloadViewHolder(view);
        holder.progressView.getTextSize();

        // A new StorageInfo replaces helper each time a holder is created, so the field reflects
        // only the latest one.
        helper = new StorageInfo(activity); // Initialises the helper here
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NotNull DownloadViewHolder holder, int position) {
        Checks.checkParameter(holder, XorDecoder.decode(""));
        // position must be a valid index into items, or get throws.
        CatalogueFileEntity item = items.get(position);

        // Set texts (the ViewHolder only does the simple binding)
        String leftText;
        // Kinds 1 and 2 share one subtitle pattern: the formatted number, a space, then
        // stateMessageA. For number "5" this is NumberFormatter.format(5), then " ", then the
        // message. A non-numeric number makes parseInt throw NumberFormatException.
        int kind = item.kind;
        if (kind == 1 || kind == 2) {
            StringBuilder episodeNumber = new StringBuilder();
            String number = item.number;
            Checks.checkValue(number, AppContextHolder.decode(""));
            StringBuilder temp = episodeNumber.insert(0, NumberFormatter.format(Integer.parseInt(number))).append(' ');
            leftText = temp.append(StorageMessages.stateMessageA).toString();
        } else if (kind == 3) {
            StringBuilder seasonNumber = new StringBuilder();
            String number = item.number;
            Checks.checkValue(number, XorDecoder.decode(""));
            StringBuilder temp = seasonNumber.insert(0, NumberFormatter.format(Integer.parseInt(number))).append(' ');
            leftText = temp.append(StorageMessages.stateMessageB).toString();
        } else {
            // Any other kind shows statusLabel and does not read item.number at all.
            leftText = StorageMessages.statusLabel;
        }

        String detailText;
        int statusKind = item.kind;
        // Maps kind to the same labels as getTypeLabel: 1 primary, 2 secondary, 3 hint, anything
        // else the empty label.
        detailText = statusKind == 1 ? StorageMessages.primaryLabel
                : statusKind == 2 ? StorageMessages.secondaryLabel
                : statusKind == 3 ? StorageMessages.hintLabel
                : StorageMessages.emptyLabel;

        holder.titleView.setText(item.title);
        holder.subtitleView.setText(leftText);
        holder.detailView.setText(detailText);
        imageLoader.attachTouchEffect(activity, holder.container);

        // Display state according to the settings
        if (!settings.perItem) {
            if (!settings.limited) {
                bindQueued(holder, item);
            } else {
                String limit = settings.limit;
                Checks.checkValue(limit, AppContextHolder.decode(""));
                if (Integer.parseInt(limit) <= 0 || settings.blocked || settings.expired) {
                    bindQueued(holder, item);
                } else {
                    // A new IO-dispatcher scope is created on every bind. FilesInitializeCoroutine
                    // gets the adapter, item and holder, so its result lands on whichever holder
                    // this bind used.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilesInitializeCoroutine(this, item, holder, null));
                }
            }
        } else {
            // When perItem is true, each item's own state decides. Only an active item with parsed
            // progress above zero that is neither paused nor downloading starts the coroutine:
            // progress "40" does, while "0", a paused item or an inactive item goes to bindQueued.
            if (item.active) {
                String progressStr = item.progress;
                Checks.checkValue(progressStr, XorDecoder.decode(""));
                if (Integer.parseInt(progressStr) > 0 && !item.paused && !item.downloading) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilesInitializeCoroutine(this, item, holder, null));
                } else {
                    bindQueued(holder, item);
                }
            } else {
                bindQueued(holder, item);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Idle look: the icon is chosen by kind, and any other kind leaves the icon unchanged. The
     * ring and action button are hidden and the state icon is shown. A row tap then goes to
     * DispatchClickListener with mode 2, built from the settings and activity.
     */
    private void bindQueued(DownloadViewHolder h, CatalogueFileEntity item) {
        switch (item.kind) {
            case 1:
                h.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.app_pause));
                break;
            case 2:
                h.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bt_download));
                break;
            case 3:
                h.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon));
                break;
        }
        h.progressView.setVisibility(View.GONE);
        h.actionButton.setVisibility(View.GONE);
        h.stateIcon.setVisibility(View.VISIBLE);
        DownloadSettings settings = this.settings;
        FragmentActivity activity = this.activity;
        ErrorMessagesKt.decode("");
        Checks.checkParameter(settings, FileImporter.decode(""));
        Checks.checkParameter(activity, ErrorMessagesKt.decode(""));
        h.container.setOnClickListener(new DispatchClickListener(settings, activity, item, 2));
        applyTextColors(h);
    }

    /**
     * Running look: the spinner and ring are shown and the action button is hidden. The action
     * button still gets DownloadItemClickListener mode 0, and a ring tap gets
     * CancelDownloadClickListener mode 0. Unlike bindPendingState, this calls startDownloadTask at
     * once.
     */
    public static final void bindReadyState(DownloadListAdapter adapter, DownloadViewHolder h, CatalogueFileEntity item, DownloadTask task) {
        Objects.requireNonNull(adapter);
        h.spinner.setVisibility(View.VISIBLE);
        h.progressView.setVisibility(View.VISIBLE);
        h.actionButton.setVisibility(View.GONE);
        switch (item.kind) {
            case 1: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.app_pause)); break;
            case 2: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.bt_download)); break;
            case 3: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.icon)); break;
        }
        h.actionButton.setOnClickListener(new DownloadItemClickListener(task, item, adapter, h, 0));
        h.progressView.setOnClickListener(new CancelDownloadClickListener(task, h, 0));
        adapter.applyTextColors(h);
        adapter.startDownloadTask(task, h, item);
    }

    /**
     * Same as bindReadyState except for the listeners: the action button gets ClickDispatcher mode
     * 2 and the ring gets CancelDownloadClickListener mode 3. It also starts the task straight
     * away.
     */
    public static final void bindActiveState(DownloadListAdapter adapter, DownloadViewHolder h, CatalogueFileEntity item, DownloadTask task) {
        Objects.requireNonNull(adapter);
        h.spinner.setVisibility(View.VISIBLE);
        h.progressView.setVisibility(View.VISIBLE);
        h.actionButton.setVisibility(View.GONE);
        switch (item.kind) {
            case 1: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.app_pause)); break;
            case 2: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.bt_download)); break;
            case 3: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.icon)); break;
        }
        h.actionButton.setOnClickListener(new ClickDispatcher(task, item, adapter, h, 2));
        h.progressView.setOnClickListener(new CancelDownloadClickListener(task, h, 3));
        adapter.applyTextColors(h);
        adapter.startDownloadTask(task, h, item);
    }

    /**
     * Pending look: the ring and spinner are hidden and the action button is shown, with
     * DownloadItemClickListener mode 1 and cancel mode 1. It does not start the task, so the user
     * must tap to begin.
     */
    public static final void bindPendingState(DownloadListAdapter adapter, DownloadViewHolder h, CatalogueFileEntity item, DownloadTask task) {
        Objects.requireNonNull(adapter);
        h.progressView.setVisibility(View.GONE);
        h.spinner.setVisibility(View.GONE);
        h.actionButton.setVisibility(View.VISIBLE);
        switch (item.kind) {
            case 1: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.app_pause)); break;
            case 2: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.bt_download)); break;
            case 3: h.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.icon)); break;
        }
        h.actionButton.setOnClickListener(new DownloadItemClickListener(task, item, adapter, h, 1));
        h.progressView.setOnClickListener(new CancelDownloadClickListener(task, h, 1));
        adapter.applyTextColors(h);
    }

    /**
     * Copies the item's saved value and flag onto the task before anything else, so the task
     * starts from the item's stored state.
     */
    private final void startDownloadTask(DownloadTask task, DownloadViewHolder h, CatalogueFileEntity item) {
        task.savedValue = item.savedValue;
        task.savedFlag = item.savedFlag;
        h.spinner.setVisibility(View.VISIBLE);
        Checks.checkParameter(activity, DebugLog.decode(""));
        MessageKeys.decode("");
        StorageInfo s = new StorageInfo(activity);
        // Either storage area is enough if its free amount is greater than the item size plus 200.
        // For size 500, one area needs more than 700. The 200L keeps the sum in long arithmetic.
        boolean hasSpace = (s.getPrimaryFreeMb() > item.size + 200L) || (s.getExternalFreeMb() > item.size + 200L);
        // Not enough free space (a margin of 200): warn the user
        if (!hasSpace) {
            // On low space it returns before start or registration, so no forwarder exists for
            // this task. The spinner set above stays visible until AlertCallback hides it.
            DialogHelper.showSubscribeAlert(activity, new AlertCallback(h, this));
            return;
        }
        // The callback is built before start so the task can report to it from its first event.
        DownloadTaskCallback cb = new DownloadTaskCallback(task, h, this, item);
        task.start(item.getExtension(), cb);
        // The forwarder is stored on the task and registered under task.fileId only after start
        // has been called, wrapping the same callback passed to start.
        ResultForwarder f = new ResultForwarder(task, cb);
        task.forwarder = f;
        TaskRegistry.Holder.instance.register(task.fileId, f);
    }

    /**
     * Gives every text view the textPrimary colour and sets statusView's text from the platform
     * header joined through Checks.concat. Every bind path calls this, so rows always end up with
     * the same colours.
     */
    private void applyTextColors(DownloadViewHolder h) {
        int color = ContextCompat.getColor(activity, R.color.textPrimary);
        h.leftView.setTextColor(color);
        h.subtitleView.setTextColor(color);
        h.titleView.setTextColor(color);
        h.detailView.setTextColor(color);
        String header = Checks.concat(PlatformStrings.getPlatformHeader(), "");
        h.statusView.setText(header);
        h.statusView.setTextColor(color);
    }

    /**
     * Lets classes outside the adapter reapply the colours through the private method.
     */
    public static final void updateTextColors(DownloadListAdapter adapter, DownloadViewHolder holder) {
        adapter.applyTextColors(holder);
    }

    // Inner ViewHolder (simple, no heavy logic)
    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        @NotNull public final TextView titleView;
        @NotNull public final TextView subtitleView;
        @NotNull public final TextView leftView;
        @NotNull public final TextView detailView;
        @NotNull public final TextView statusView;
        @NotNull public final ConstraintLayout container;
        @NotNull public final RingProgressBar progressView;
        @NotNull public final ImageView actionButton;
        @NotNull public final ImageView stateIcon;
        @NotNull public final ProgressBar spinner;
        @NotNull public final ImageView statusIcon;

        public DownloadViewHolder(@NotNull View view) {
            super(view);
            FileImporter.decode("");
            // Each view is looked up by id and then cast. If the inflated layout holds a different
            // widget type under one of these ids, the cast throws ClassCastException.
            View titleCandidate = view.findViewById(R.id.downloaderTitle);
            Checks.checkValue(titleCandidate, ErrorMessagesKt.decode(""));
            this.titleView = (TextView) titleCandidate;
            View subtitleCandidate = view.findViewById(R.id.downloaderSubTitle);
            Checks.checkValue(subtitleCandidate, FileImporter.decode(""));
            this.subtitleView = (TextView) subtitleCandidate;
            View leftCandidate = view.findViewById(R.id.downloaderLeftText);
            Checks.checkValue(leftCandidate, ErrorMessagesKt.decode(""));
            this.leftView = (TextView) leftCandidate;
            View detailCandidate = view.findViewById(R.id.downloaderStatusText);
            Checks.checkValue(detailCandidate, FileImporter.decode(""));
            this.detailView = (TextView) detailCandidate;
            View statusCandidate = view.findViewById(R.id.downloaderRightText);
            Checks.checkValue(statusCandidate, ErrorMessagesKt.decode(""));
            this.statusView = (TextView) statusCandidate;
            View containerCandidate = view.findViewById(R.id.downloaderLayout);
            Checks.checkValue(containerCandidate, FileImporter.decode(""));
            this.container = (ConstraintLayout) containerCandidate;
            View progressCandidate = view.findViewById(R.id.downloaderRingProgress);
            Checks.checkValue(progressCandidate, ErrorMessagesKt.decode(""));
            this.progressView = (RingProgressBar) progressCandidate;
            View actionCandidate = view.findViewById(R.id.progressActionbt);
            Checks.checkValue(actionCandidate, FileImporter.decode(""));
            this.actionButton = (ImageView) actionCandidate;
            View stateIconCandidate = view.findViewById(R.id.downloaderStatusIcon);
            Checks.checkValue(stateIconCandidate, ErrorMessagesKt.decode(""));
            this.stateIcon = (ImageView) stateIconCandidate;
            View spinnerCandidate = view.findViewById(R.id.progressSpinner);
            Checks.checkValue(spinnerCandidate, FileImporter.decode(""));
            this.spinner = (ProgressBar) spinnerCandidate;
            View statusIconCandidate = view.findViewById(R.id.eyeIcon);
            Checks.checkValue(statusIconCandidate, ErrorMessagesKt.decode(""));
            this.statusIcon = (ImageView) statusIconCandidate;
        }
    }

    /**
     * Statuses 1, 2, 3 and 6 count as running and are paused. Any other status, including -2, goes
     * to startDownloadTask, so the canceled branch and the fallback do the same thing. For
     * example, status 3 pauses, while status 0 or -2 starts again with a fresh storage check.
     */
    private void handleState(DownloadTask task, DownloadViewHolder h, CatalogueFileEntity item) {
        int s = task.getStatus();
        boolean running = s == 3 || s == 2 || s == 1 || s == 6;
        boolean canceled = s == -2;

        if (running) {
            task.pause();
            return;
        }
        if (canceled) {
            startDownloadTask(task, h, item);
            return;
        }
        startDownloadTask(task, h, item);
    }

    /**
     * Bottom sheet filled with the settings title and message, the item's file name, its type
     * label and its status text. Cancel is wired only if the layout has that button, while confirm
     * is assumed present and gets DialogActionListener mode 0.
     */
    public static final void showInfoDialog(DownloadListAdapter adapter, DownloadViewHolder holder, DownloadTask task, CatalogueFileEntity item) {
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity);
        View view = LayoutInflater.from(adapter.activity).inflate(R.layout.dialog_file_download_detail, null);

        Button btnCancel = view.findViewById(R.id.info_cancel_btn);
        Button btnConfirm = view.findViewById(R.id.info_confirm_btn);
        TextView tvTitle = view.findViewById(R.id.info_title);
        TextView tvMsg = view.findViewById(R.id.info_message);
        TextView tvFileName = view.findViewById(R.id.info_file_name);
        TextView tvType = view.findViewById(R.id.info_type);
        TextView tvStatus = view.findViewById(R.id.info_status);

        tvTitle.setText(adapter.settings.title);
        tvMsg.setText(adapter.settings.message);
        tvFileName.setText(item.fileName);
        tvType.setText(adapter.getTypeLabel(item));
        tvStatus.setText(adapter.getStatusText(item));

        // Cancel
        if (btnCancel != null) btnCancel.setOnClickListener(new DismissClickListener(dialog, 1));

        // Confirm
        btnConfirm.setOnClickListener(new DialogActionListener(adapter, task, holder, item, dialog, 0));

        // The content is set before show, and the sheet is expanded after show so it opens at full
        // height.
        dialog.setContentView(view);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Start sheet without text fields: cancel gets DismissClickListener mode 2, confirm gets
     * DialogActionListener mode 1, and open gets the resolved extension through
     * FileDeleteSheetConfirmClickListener.
     */
    private void showStartDialog(DownloadViewHolder holder, DownloadTask task, CatalogueFileEntity item, String extension) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_download_start_dialog, null);

        Button btnCancel = view.findViewById(R.id.cancel_btn);
        Button btnConfirm = view.findViewById(R.id.confirm_btn);
        Button btnOpen = view.findViewById(R.id.open_btn);

        // Cancel
        if (btnCancel != null) btnCancel.setOnClickListener(new DismissClickListener(dialog, 2));

        // Confirm
        btnConfirm.setOnClickListener(new DialogActionListener(this, task, holder, item, dialog, 1));

        // Open
        btnOpen.setOnClickListener(new FileDeleteSheetConfirmClickListener(this, extension, holder, item, task, dialog));

        dialog.setContentView(view);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Same text fields as showInfoDialog but a different layout. Confirm gets
     * MultiActionClickListener mode 1 and open gets FileActionClickListener mode 0 with the
     * resolved extension.
     */
    private void showDetailDialog(DownloadViewHolder holder, DownloadTask task, CatalogueFileEntity item, String extension) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dowloader_detail_dialog, null);

        Button btnCancel = view.findViewById(R.id.cancel_btn);
        Button btnConfirm = view.findViewById(R.id.confirm_btn);
        Button btnOpen = view.findViewById(R.id.open_btn);

        TextView tvTitle = view.findViewById(R.id.tvTitleDetail);
        TextView tvMsg = view.findViewById(R.id.tvMessageDetail);
        TextView tvFileName = view.findViewById(R.id.tvFileNameDetail);
        TextView tvType = view.findViewById(R.id.tvType);
        TextView tvStatus = view.findViewById(R.id.tvStatus);

        tvTitle.setText(settings.title);
        tvMsg.setText(settings.message);
        tvFileName.setText(item.fileName);
        tvType.setText(getTypeLabel(item));
        tvStatus.setText(getStatusText(item));

        // Cancel
        if (btnCancel != null) btnCancel.setOnClickListener(new DismissClickListener(dialog, 3));

        // Confirm
        btnConfirm.setOnClickListener(new MultiActionClickListener(this, task, holder, item, dialog, 1));

        // Open
        btnOpen.setOnClickListener(new FileActionClickListener(this, extension, holder, item, task, dialog, 0));

        dialog.setContentView(view);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Kind 1, 2 and 3 map to the primary, secondary and hint labels; any other kind gets the empty
     * label.
     */
    private String getTypeLabel(CatalogueFileEntity item) {
        int kind = item.kind;

        String hint;
        if (kind == 1) {
            hint = StorageMessages.primaryLabel;
            Checks.checkValue(hint, AppContextHolder.decode(""));
            return hint;
        }
        if (kind == 2) {
            hint = StorageMessages.secondaryLabel;
            Checks.checkValue(hint, XorDecoder.decode(""));
            return hint;
        }
        if (kind == 3) {
            hint = StorageMessages.hintLabel;
            Checks.checkValue(hint, AppContextHolder.decode(""));
            return hint;
        }
        hint = StorageMessages.emptyLabel;
        Checks.checkValue(hint, XorDecoder.decode(""));
        return hint;
    }

    /**
     * Checks run in a fixed order, and the first match wins. Inactive gives the platform name,
     * downloaded gives an amount line, and downloading or paused gives the platform version.
     * Otherwise parsed progress above zero gives a progress line, and anything else gives the
     * platform tag. Example: active, not downloaded, not downloading, not paused, progress "0"
     * gives the tag.
     */
    private String getStatusText(CatalogueFileEntity item) {
        if (!item.active) {
            String text = PlatformStrings.getPlatformName();
            AppContextHolder.decode("");
            return text;
        }
        boolean isDownloaded = item.downloaded;
        if (isDownloaded) {
            // The platform ordinal picks which indexed StringDecoder text pieces go around the
            // downloaded and total amounts. Ordinals 0, 1 and 3 have their own sets, while 2 and
            // anything above 3 share the last set.
            int ordinal = PlatformStrings.platform.ordinal();
            String episodeStatus;
            if (ordinal == 0) {
                episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(246))).append(NumberFormatter.formatDigits(item.downloadedAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(247))).append(NumberFormatter.formatDigits(item.totalAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(248))).toString();
            } else if (ordinal == 1) {
                episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(249))).append(NumberFormatter.formatDigits(item.downloadedAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(250))).append(NumberFormatter.formatDigits(item.totalAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(251))).toString();
            } else if (ordinal == 3) {
                episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(252))).append(NumberFormatter.formatDigits(item.downloadedAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(253))).append(NumberFormatter.formatDigits(item.totalAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(254))).toString();
            } else {
                episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(255))).append(NumberFormatter.formatDigits(item.downloadedAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(256))).append(NumberFormatter.formatDigits(item.totalAmount)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(257))).toString();
            }
            Checks.checkValue(episodeStatus, XorDecoder.decode(""));
            return episodeStatus;
        }

        boolean isDownloading = item.downloading;
        boolean isPaused = item.paused;
        if (isDownloading || isPaused) {
            String qualityHeader = PlatformStrings.getPlatformVersion();
            AppContextHolder.decode("");
            return qualityHeader;
        } else {
            String progressValue = item.progress;
            Checks.checkValue(progressValue, XorDecoder.decode(""));
            // A non-numeric progress string makes parseInt throw here.
            int percent = Integer.parseInt(progressValue);
            if (percent > 0) {
                // Same ordinal choice as the downloaded case, but only two text pieces, around the
                // progress value.
                int ordinal = PlatformStrings.platform.ordinal();
                String episodeStatus;
                if (ordinal == 0) {
                    episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(266))).append(NumberFormatter.formatDigits(item.progress)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(267))).toString();
                } else if (ordinal == 1) {
                    episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(268))).append(NumberFormatter.formatDigits(item.progress)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(269))).toString();
                } else if (ordinal == 3) {
                    episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(270))).append(NumberFormatter.formatDigits(item.progress)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(271))).toString();
                } else {
                    episodeStatus = new StringBuilder().insert(0, StringDecoder.decryptKeyed(StringDecoder.formatIndex(272))).append(NumberFormatter.formatDigits(item.progress)).append(StringDecoder.decryptKeyed(StringDecoder.formatIndex(273))).toString();
                }
                Checks.checkValue(episodeStatus, XorDecoder.decode(""));
                return episodeStatus;
            } else {
                String notDownloaded = PlatformStrings.getPlatformTag();
                AppContextHolder.decode("");
                return notDownloaded;
            }
        }
    }

    /**
     * Launches SaveDownloadedItemCoroutine for the task on a new IO-dispatcher scope and returns
     * without waiting.
     */
    public static final void launchCheck(DownloadListAdapter adapter, DownloadTask task) {
        Objects.requireNonNull(adapter);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDownloadedItemCoroutine(adapter, task, null));
    }

    /**
     * Launches DeleteItemCoroutine with the given position on a new IO-dispatcher scope; the
     * position is passed as is.
     */
    public static final void scheduleRefresh(DownloadListAdapter adapter, int position) {
        Objects.requireNonNull(adapter);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteItemCoroutine(adapter, position, null));
    }

    /**
     * handleTapStart, handleTapResume and handleTapOpen have identical bodies. Each resolves the
     * file path from the task and item, then opens the detail sheet when perItem is set or the
     * start sheet otherwise.
     */
    public static final void handleTapStart(DownloadTask task, CatalogueFileEntity item, DownloadListAdapter adapter, DownloadViewHolder holder) {
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(item, XorDecoder.decode(""));
        Checks.checkParameter(adapter, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        String extension = StorageInfo.Companion.resolvePath(task, item);
        if (adapter.settings.perItem) {
            adapter.showDetailDialog(holder, task, item, extension);
        } else {
            adapter.showStartDialog(holder, task, item, extension);
        }
    }

    public static final void handleTapResume(DownloadTask task, CatalogueFileEntity item, DownloadListAdapter adapter, DownloadViewHolder holder) {
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(item, XorDecoder.decode(""));
        Checks.checkParameter(adapter, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        String extension = StorageInfo.Companion.resolvePath(task, item);
        if (adapter.settings.perItem) {
            adapter.showDetailDialog(holder, task, item, extension);
        } else {
            adapter.showStartDialog(holder, task, item, extension);
        }
    }

    public static final void handleTapOpen(DownloadTask task, CatalogueFileEntity item, DownloadListAdapter adapter, DownloadViewHolder holder) {
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(item, XorDecoder.decode(""));
        Checks.checkParameter(adapter, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        String extension = StorageInfo.Companion.resolvePath(task, item);
        if (adapter.settings.perItem) {
            adapter.showDetailDialog(holder, task, item, extension);
        } else {
            adapter.showStartDialog(holder, task, item, extension);
        }
    }

    /**
     * confirmCancel and confirmPause do the same work. handleState runs first, then the ring is
     * shown, the action button is hidden and the sheet is dismissed. If handleState opened the
     * low-space alert, these view changes are later reversed by AlertCallback.
     */
    public static void confirmCancel(DownloadListAdapter adapter, DownloadTask task, DownloadViewHolder holder, CatalogueFileEntity item, BottomSheetDialog dialog) {
        Checks.checkParameter(adapter, XorDecoder.decode(""));
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        Checks.checkParameter(item, AppContextHolder.decode(""));
        Checks.checkParameter(dialog, XorDecoder.decode(""));
        adapter.handleState(task, holder, item);
        holder.actionButton.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }

    public static void confirmPause(DownloadListAdapter adapter, DownloadTask task, DownloadViewHolder holder, CatalogueFileEntity item, BottomSheetDialog dialog) {
        Checks.checkParameter(adapter, XorDecoder.decode(""));
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        Checks.checkParameter(item, AppContextHolder.decode(""));
        Checks.checkParameter(dialog, XorDecoder.decode(""));
        adapter.handleState(task, holder, item);
        holder.actionButton.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }

    /**
     * confirmRetry and confirmRemove also reset the ring to 0 after handleState, so a restarted
     * download's ring begins empty.
     */
    public static void confirmRetry(DownloadListAdapter adapter, DownloadTask task, DownloadViewHolder holder, CatalogueFileEntity item, BottomSheetDialog dialog) {
        Checks.checkParameter(adapter, XorDecoder.decode(""));
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        Checks.checkParameter(item, AppContextHolder.decode(""));
        Checks.checkParameter(dialog, XorDecoder.decode(""));
        adapter.handleState(task, holder, item);
        holder.actionButton.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.progressView.setProgress(0);
        dialog.dismiss();
    }

    public static void confirmRemove(DownloadListAdapter adapter, DownloadTask task, DownloadViewHolder holder, CatalogueFileEntity item, BottomSheetDialog dialog) {
        Checks.checkParameter(adapter, XorDecoder.decode(""));
        Checks.checkParameter(task, AppContextHolder.decode(""));
        Checks.checkParameter(holder, XorDecoder.decode(""));
        Checks.checkParameter(item, AppContextHolder.decode(""));
        Checks.checkParameter(dialog, XorDecoder.decode(""));
        adapter.handleState(task, holder, item);
        holder.actionButton.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.progressView.setProgress(0);
        dialog.dismiss();
    }

    /**
     * Icon set for rows whose file already exists: kinds 1 to 3 get their own drawable, and
     * iconRes 0 leaves the icon unchanged for any other kind. SetExistItemViewCoroutine then runs
     * on a new IO-dispatcher scope.
     */
    public static final void bindIcon(DownloadListAdapter adapter, DownloadViewHolder holder, DownloadTask task, CatalogueFileEntity item) {
        Objects.requireNonNull(adapter);
        int iconRes = 0;
        switch (item.kind) {
            case 1:
                iconRes = R.drawable.bt_subscribe;
                break;
            case 2:
                iconRes = R.drawable.play_pause;
                break;
            case 3:
                iconRes = R.drawable.play_video;
                break;
        }
        if (iconRes != 0) {
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, iconRes));
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetExistItemViewCoroutine(task, item, holder, adapter, null));
    }

    /**
     * Same kind-to-icon pattern as bindQueued. NotExistItemViewJob then runs on a new
     * IO-dispatcher scope with the resolved extension.
     */
    public static final void bindStatusIcon(DownloadListAdapter adapter, DownloadViewHolder holder, CatalogueFileEntity item, String extension) {
        Objects.requireNonNull(adapter);
        int iconRes = 0;
        switch (item.kind) {
            case 1:
                iconRes = R.drawable.app_pause;
                break;
            case 2:
                iconRes = R.drawable.bt_download;
                break;
            case 3:
                iconRes = R.drawable.icon;
                break;
        }
        if (iconRes != 0) {
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, iconRes));
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotExistItemViewJob(item, extension, adapter, holder, null));
    }

    /**
     * Same text fields as showInfoDialog, in the action layout. Cancel uses DismissClickListener
     * mode 3 and confirm uses FileActionClickListener mode 1 with the extension. The sheet is
     * expanded after show so it opens at full height.
     */
    public static final void showActionDialog(DownloadListAdapter adapter, DownloadViewHolder holder, DownloadTask task, CatalogueFileEntity item, String extension) {
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity);
        View view = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_download_action_dialog, null);
        Button btnCancel = view.findViewById(R.id.action_cancel_btn);
        Button btnConfirm = view.findViewById(R.id.action_confirm_btn);
        TextView tvTitle = view.findViewById(R.id.action_title);
        TextView tvMsg = view.findViewById(R.id.action_message);
        TextView tvFileName = view.findViewById(R.id.action_file_name);
        TextView tvType = view.findViewById(R.id.action_type);
        TextView tvStatus = view.findViewById(R.id.action_status);
        tvTitle.setText(adapter.settings.title);
        tvMsg.setText(adapter.settings.message);
        tvFileName.setText(item.fileName);
        tvType.setText(adapter.getTypeLabel(item));
        tvStatus.setText(adapter.getStatusText(item));
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new DismissClickListener(dialog, 3));
        }
        btnConfirm.setOnClickListener(new FileActionClickListener(adapter, extension, holder, item, task, dialog, 1));
        dialog.setContentView(view);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
