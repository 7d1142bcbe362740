/*
 * Holds the fixed inputs of one SOAP call, built by SoapRequestBuilder, alongside mutable fields
 * for its response text, results, transport, cancelled and connected flags and timeout. Every
 * input is final and set once in the constructor, while response starts empty, results starts as a
 * new list and timeoutMillis starts at 15000.
 */
package soap;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

/**
 * A data class representing a SOAP request.
 *
 * This class encapsulates all parameters needed for a SOAP request,
 * including URLs, method names, properties, and callback.
 */
public final class SoapRequest {
    @NotNull
    public final String url;

    @NotNull
    public final String soapAction;

    @NotNull
    public final String namespace;

    @NotNull
    public final String methodName;

    public final int soapVersion;

    @NotNull
    public final ArrayList<PropertyInfo> properties;

    /**
     * Each entry wraps one String[] argument as a SoapObject whose items are all named "string".
     */
    @NotNull
    public final ArrayList<SoapObject> arrayProperties;

    public final boolean dotNet;

    @Nullable
    public final SoapCallback callback;

    @Nullable
    public String response;

    @NotNull
    public final ArrayList<Object> results;

    @Nullable
    public HttpTransportSE transport;

    public boolean cancelled;

    public boolean connected;

    /**
     * In milliseconds; executeWithLongTimeout changes it to 60000 right after construction, before
     * the job is launched.
     */
    public int timeoutMillis;

    public SoapRequest(
            @NotNull String url,
            @NotNull String soapAction,
            @NotNull String namespace,
            @NotNull String methodName,
            int soapVersion,
            @NotNull ArrayList<PropertyInfo> properties,
            @NotNull ArrayList<SoapObject> arrayProperties,
            boolean dotNet,
            @Nullable SoapCallback callback
    ) {
        this.url = url;
        this.soapAction = soapAction;
        this.namespace = namespace;
        this.methodName = methodName;
        this.soapVersion = soapVersion;
        // Both lists are stored by reference, so they are the builder's own lists and reflect any
        // later addProperty calls made on it.
        this.properties = properties;
        this.arrayProperties = arrayProperties;
        this.dotNet = dotNet;
        this.callback = callback;
        this.response = "";
        this.results = new ArrayList<>();
        this.timeoutMillis = 15000;
    }
}
