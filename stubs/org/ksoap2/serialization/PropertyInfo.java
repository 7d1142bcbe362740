// Stand-in for ksoap2-android's PropertyInfo (not served on Maven Central): a named value of a SOAP request.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
