// Stand-in for ksoap2-android's SoapSerializationEnvelope (not served on Maven Central): writes the
// request body as a SOAP 1.1 or 1.2 envelope (.NET style when dotNet is set: the method's namespace
// is the default one of its parameters) and reads a reply body, or its fault, back.
package org.ksoap2.serialization;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public final int version;
    public boolean dotNet;
    public SoapObject bodyOut;
    public SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(SoapObject body) {
        this.bodyOut = body;
    }

    public String write() {
        String env = version == VER12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(env).append("\"><v:Body>");
        writeObject(xml, bodyOut, true);
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private void writeObject(StringBuilder xml, SoapObject object, boolean method) {
        xml.append('<').append(object.name);
        if (method) {
            xml.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(object.namespace)).append('"');
        }
        xml.append('>');
        for (PropertyInfo property : object.properties) {
            if (property.value instanceof SoapObject) {
                writeObject(xml, (SoapObject) property.value, false);
            } else {
                xml.append('<').append(property.name).append('>');
                xml.append(escape(String.valueOf(property.value)));
                xml.append("</").append(property.name).append('>');
            }
        }
        xml.append("</").append(object.name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void parse(String reply) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException("Not a SOAP reply", e);
        }
        Element body = firstChild(document.getDocumentElement(), "Body");
        Element content = body == null ? null : firstChild(body, null);
        if (content == null) {
            throw new IOException("SOAP reply has no body");
        }
        if ("Fault".equals(content.getLocalName())) {
            throw new IOException(content.getTextContent().trim());
        }
        bodyIn = read(content);
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                Element child = (Element) node;
                // an xsi:nil element is a null value
                object.addProperty(child.getLocalName(), "true".equals(child.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")) ? null
                        : firstChild(child, null) != null ? read(child) : child.getTextContent());
            }
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }
}
