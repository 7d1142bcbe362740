package soap;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Builder for creating SOAP requests with a fluent API.
 */
public final class SoapRequestBuilder {
    public boolean dotNet;
    public final ArrayList<PropertyInfo> properties = new ArrayList<>();
    public final ArrayList<SoapObject> arrayProperties = new ArrayList<>();
    public final String wsdlUrl;
    public final String soapAction;
    public final String namespace;
    public final String methodName;
    public final int soapVersion;

    /**
     * Creates a new SOAP request builder.
     *
     * @param wsdlUrl WSDL URL
     * @param soapAction SOAP action
     */
    public SoapRequestBuilder(String wsdlUrl, String soapAction) {
        this.wsdlUrl = wsdlUrl;
        this.soapAction = soapAction;
        // The namespace is everything up to and including the last '/', the method name the rest
        int index = soapAction.lastIndexOf("/") + 1;
        this.namespace = soapAction.substring(0, index);
        this.methodName = soapAction.substring(index);
        this.soapVersion = SoapSerializationEnvelope.VER12;
    }

    /**
     * Adds a property to the SOAP request.
     *
     * @param name Property name
     * @param value Property value (can be String, String[], or other types)
     * @return This builder for chaining
     */
    public SoapRequestBuilder addProperty(String name, Object value) {
        // A String[] becomes one SoapObject named after the property in this namespace, with a
        // "string" child per element. So {"a","b"} adds two "string" children and goes to
        // arrayProperties, not properties.
        if (value instanceof String[]) {
            String[] values = (String[]) value;
            SoapObject soapObject = new SoapObject(namespace, name);
            for (int i = 0; i < values.length; i++) {
                soapObject.addProperty("string", values[i]);
            }
            arrayProperties.add(soapObject);
        } else {
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName(name);
            propertyInfo.setValue(value);
            // value must be non-null, since getClass() is called on it.
            propertyInfo.setType(value.getClass());
            properties.add(propertyInfo);
        }
        return this;
    }

    /**
     * Executes the SOAP request with the given callback.
     *
     * @param callback Callback for the request
     */
    public final void execute(SoapCallback callback) {
        // The builder's own lists are passed by reference, so properties added after this call
        // also reach this request.
        SoapRequest request = new SoapRequest(
            wsdlUrl,
            soapAction,
            namespace,
            methodName,
            soapVersion,
            properties,
            arrayProperties,
            dotNet,
            callback
        );
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoapRequestJob(request, null));
    }

    /**
     * Executes the SOAP request with a longer timeout (60 seconds).
     *
     * @param callback Callback for the request
     */
    public final void executeWithLongTimeout(SoapCallback callback) {
        SoapRequest request = new SoapRequest(
            wsdlUrl,
            soapAction,
            namespace,
            methodName,
            soapVersion,
            properties,
            arrayProperties,
            dotNet,
            callback
        );
        // Set after construction because the constructor always starts at 15000.
        request.timeoutMillis = 60000;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoapRequestJob(request, null));
    }
}
