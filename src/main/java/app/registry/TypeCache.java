package app.registry;

import androidx.collection.ArrayMap;

import util.Key;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache
{
    public final AtomicReference<Key>           key      = new AtomicReference<>();
    public final ArrayMap<Key, List<Class<?>>>  typesRef = new ArrayMap<>();
}
