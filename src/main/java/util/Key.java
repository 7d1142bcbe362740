package util;

import com.bumptech.glide.util.MultiClassKey;

/**
 * A key made of up to three classes (Glide's MultiClassKey).
 */
public class Key extends MultiClassKey {
}
