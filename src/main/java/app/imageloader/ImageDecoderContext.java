package app.imageloader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

import app.protect.TextUtilsKt;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageDecoderContext {
  public static final TextUtilsKt DEFAULT_HOLDER = new TextUtilsKt();

  public final TextUtilsKt buffer = DEFAULT_HOLDER;
  public final BitmapPool bitmapPool;
  public final ArrayPool arrayPool;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> parsers;

  public ImageDecoderContext(
      List<ImageHeaderParser> parsers,
      BitmapPool bitmapPool,
      ArrayPool arrayPool,
      ContentResolver contentResolver) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }
}
