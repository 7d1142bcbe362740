package remote;

import app.check.ResultCallbacks;

// The server's answers to a request made from a screen.
public final class Api {
    public interface ResultListener extends ResultCallbacks.ResultCallback {
    }
}
