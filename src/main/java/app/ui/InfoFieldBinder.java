package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.CountryCodeRecord;
import app.data.Separators;
import app.log.ErrorLogger;
import app.storage.BackgroundTask;
import app.storage.DataStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jalvelin.balasplayer.launch.PdfActivity;

import java.util.Objects;

public final class InfoFieldBinder implements BackgroundTask.TaskCallback {
    public final PdfActivity activity;
    public final String fieldType;
    public final TextView textView;
    public final ImageView imageView;
    public CountryCodeRecord info;

    public InfoFieldBinder(PdfActivity activity, String fieldType, TextView textView, ImageView imageView) {
        this.activity = activity;
        this.fieldType = fieldType;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void doInBackground() {
        info = DataStore.getDatabase(activity).countryDao().first();
    }

    @Override
    public void onComplete() {
        switch (fieldType) {
            case "1": {
                String label = activity.context.getString(Constants.LABEL_TITLE);
                PdfActivity.setFieldText(activity, textView, label);
                break;
            } case "2": {
                String label = activity.context.getString(Constants.LABEL_ID);
                PdfActivity.setFieldText(activity, textView, label);
                break;
            } case "5": {
                String summary = new StringBuilder()
                        .insert(0, info.displayName)
                        .append(ErrorLogger.decodeText(""))
                        .append(info.dialCode)
                        .toString();
                PdfActivity.setFieldText(activity, textView, summary);
                break;
            } case "6": {
                PdfActivity.setFieldText(activity, textView, info.phoneFormat);
                break;
            } case "7": {
                PdfActivity.setFieldText(activity, textView, info.flagResId);
                break;
            } case "8": {
                String summary = new StringBuilder()
                        .insert(0, info.displayName)
                        .append(Separators.decode(""))
                        .append(info.dialCode)
                        .append(ErrorLogger.decodeText(""))
                        .append(info.phoneFormat)
                        .toString();
                PdfActivity.setFieldText(activity, textView, summary);
                break;
            } case "9": {
                String summary = new StringBuilder()
                        .insert(0, info.displayName)
                        .append(Separators.decode(""))
                        .append(info.dialCode)
                        .append(ErrorLogger.decodeText(""))
                        .append(info.phoneFormat)
                        .append(Separators.decode(""))
                        .append(info.flagResId)
                        .toString();
                PdfActivity.setFieldText(activity, textView, summary);
                break;
            } case "4": {
                imageView.setVisibility(View.VISIBLE);
                PdfActivity activity = this.activity;
                Objects.requireNonNull(
                        activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() "
                                + "returns null (which usually occurs when getActivity() is called before the Fragment "
                                + "is attached or after the Fragment is destroyed)."
                );

                RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
                String label = activity.context.getString(Constants.LABEL_IMAGE);
                Objects.requireNonNull(requestManager);
                RequestBuilder<Drawable> request = requestManager.asDrawable();
                request.load(label).into(imageView);
                break;
            }
        }
    }
}
