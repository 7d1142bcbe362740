package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import options.ResourceEncoderFactory;

import java.util.ArrayList;

public final class EncoderRegistry
{
    public static final class EncoderEntry<T>
    {
        public final Class<T>                  type;
        public final ResourceEncoderFactory<T>         encoder;

        public EncoderEntry(@NonNull Class<T> type, @NonNull ResourceEncoderFactory<T> encoder)
        {
            this.type    = type;
            this.encoder = encoder;
        }
    }

    public final ArrayList entriesList = new ArrayList<>();

    // Premier encodeur dont le type accepte la classe demandée, sinon null
    @Nullable
    @SuppressWarnings("unchecked")
    public final synchronized <Z> ResourceEncoderFactory<Z> getEncoder(@NonNull Class<Z> type)
    {
        int count = entriesList.size();
        for (int i = 0; i < count; i++)
        {
            EncoderEntry<?> entry = (EncoderEntry<?>) entriesList.get(i);
            if (entry.type.isAssignableFrom(type))
            {
                return (ResourceEncoderFactory<Z>) entry.encoder;
            }
        }
        return null;
    }
}
