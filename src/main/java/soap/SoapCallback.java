package soap;

import java.util.ArrayList;

/**
 * Callback interface for SOAP request results.
 */
public interface SoapCallback {
    void onSuccess(ArrayList<Object> results);

    void onError(String errorMessage);

    /**
     * Takes no arguments; any outcome is reported only through onSuccess or onError.
     */
    void onFinish();
}
