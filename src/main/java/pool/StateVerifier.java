package pool;

/**
 * Marks the state of a pooled object.
 */
public abstract class StateVerifier {
    public static final class Default extends StateVerifier {
    }
}
