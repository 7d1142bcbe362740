package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache
{
    public final AtomicReference<MultiClassKey>           key      = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>>  typesRef = new ArrayMap<>();
}
