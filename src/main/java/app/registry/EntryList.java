package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class EntryList
{
    public static final class ModelEntry<T>
    {
        public final Class<T>                type;
        public final ResourceEncoder<T>      decoder;

        public ModelEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> decoder)
        {
            this.type    = type;
            this.decoder = decoder;
        }
    }

    public final ArrayList entriesList = new ArrayList<>();
}
