package app.crypto;

// The app's table of hidden strings. Nothing is decoded here: an index gives a placeholder made from it, a decode gives back its argument.
public final class StringDecoder {
    public static final Companion Companion = new Companion();
    public static final Decryptor decryptor = Companion;

    public static String lookup(int index) {
        return "s" + index;
    }

    public static String valueAt(int index) {
        return lookup(index);
    }

    public static String formatIndex(int index) {
        return lookup(index);
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decryptLocal(String value) {
        return value;
    }

    public static String decryptKeyed(String value) {
        return value;
    }

    public static class Decryptor {
        public final String lookup(int index) {
            return StringDecoder.lookup(index);
        }

        public final String valueAt(int index) {
            return StringDecoder.lookup(index);
        }

        public final String formatIndex(int index) {
            return StringDecoder.lookup(index);
        }

        public final String decode(String value) {
            return value;
        }

        public final String decryptLocal(String value) {
            return value;
        }

        public final String decryptKeyed(String value) {
            return value;
        }
    }

    public static final class Companion extends Decryptor {
    }
}
