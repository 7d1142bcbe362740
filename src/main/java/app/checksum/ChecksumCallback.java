package app.checksum;

// Receives the SHA-256 of a file from FileHasher.hashFileAsync, or its failure.
// Its users name the two answers onSuccess/onResult and onFailure.
public interface ChecksumCallback {
    default void onSuccess(String sha256) {
    }

    default void onResult(String sha256) {
    }

    default void onFailure() {
    }

    default void onChecksumReady(String sha256) {
        onSuccess(sha256);
        onResult(sha256);
    }

    default void onChecksumFailed() {
        onFailure();
    }
}
