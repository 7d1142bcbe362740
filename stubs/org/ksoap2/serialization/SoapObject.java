// Stand-in for ksoap2-android's SoapObject (not served on Maven Central): an XML element with named
// children, written into a SOAP body and read back from a reply.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    public final String namespace;
    public final String name;
    public final ArrayList<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        return addProperty(info);
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public SoapObject addSoapObject(SoapObject child) {
        return addProperty(child.name, child);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }
}
