package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class ComponentCache
{
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loaders  = new ArrayMap<>();
    public final AtomicReference<MultiClassKey>             pendingKey = new AtomicReference<>();

    // Chemin de chargement vide, entièrement typé sur Object
    public static final LoadPath<?, ?, ?> EMPTY_LOADER = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodePath<Object, Object, Object>(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new UnitTranscoder(),
                            null
                    )
            ),
            null
    );
}
