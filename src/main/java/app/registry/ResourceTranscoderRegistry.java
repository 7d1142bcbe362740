package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ResourceTranscoderRegistry
{
    public static final class TranscoderEntry<T, R>
    {
        public final Class<T>                       fromClass;
        public final Class<R>                       toClass;
        public final ResourceDecoder<T, R>       transcoder;

        public TranscoderEntry(@NonNull Class<T>                 fromClass,
                               @NonNull Class<R>                 toClass,
                               ResourceDecoder<T, R> transcoder)
        {
            this.fromClass  = fromClass;
            this.toClass    = toClass;
            this.transcoder = transcoder;
        }
    }

    public final ArrayList               orderedKeys       = new ArrayList<>();
    public final HashMap<String, List<TranscoderEntry<?, ?>>>        transcoderEntries  =  new HashMap<>();

    @NonNull
    public final synchronized List<TranscoderEntry<?, ?>> entriesFor(@NonNull
                                                    String key)
    {
        if (!orderedKeys.contains(key))
        {
            orderedKeys.add(key);
        }
        List<TranscoderEntry<?, ?>> entries = transcoderEntries.get(key);
        if (entries == null)
        {
            entries = new ArrayList<>();
            transcoderEntries.put(key, entries);
        }
        return entries;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public final synchronized <T, R> List<Class<R>> findTranscoders(@NonNull Class<T> resourceClass,
                                                                    @NonNull Class<R> transcodeClass)
    {
        List<Class<R>> matches = new ArrayList<>();
        Iterator<String> keyIt = orderedKeys.iterator();
        while (keyIt.hasNext())
        {

            String key     = keyIt.next();
            List<TranscoderEntry<?, ?>> entries = transcoderEntries.get(key);
            if (entries == null)
            {
                continue;
            }
            Iterator<TranscoderEntry<?, ?>> entryIt = entries.iterator();
            while (entryIt.hasNext()) {
                TranscoderEntry<?, ?> entry = entryIt.next();
                if (entry.fromClass.isAssignableFrom(resourceClass)
                    && transcodeClass.isAssignableFrom(entry.toClass)
                    && !matches.contains(entry.toClass))
                {
                    matches.add((Class<R>) entry.toClass);
                }
            }
        }
        return matches;
    }
}
