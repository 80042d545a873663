/*
 * Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): writes the request envelope and reads the
 * answer's result. The body is always written in the form .NET services read (dotNet): the
 * method element in its namespace, each parameter an unprefixed child, a KvmSerializable value
 * as children of its own.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;
    SoapObject request;
    Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    // Answers are read as text here, so no class needs mapping to an element
    public void addMapping(String namespace, String name, Class type) {
    }

    public Object getResponse() {
        return response;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append('"');
        if (encodingStyle != null)
            xml.append(" soap:encodingStyle=\"").append(escape(encodingStyle)).append('"');
        xml.append("><soap:Body><").append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties)
            appendValue(xml, property.name, property.value);
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    static void appendValue(StringBuilder xml, String name, Object value) {
        xml.append('<').append(name).append('>');
        if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, new Hashtable(), info);
                appendValue(xml, info.name, object.getProperty(i));
            }
        } else if (value != null) {
            xml.append(escape(value.toString()));
        }
        xml.append("</").append(name).append('>');
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Keeps the text of the first element inside the method's answer; a Fault is thrown
    public void parseResponse(byte[] answer) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer));
            body = (Element) document.getElementsByTagNameNS(ENV, "Body").item(0);
        } catch (Exception e) {
            throw new IOException("not a SOAP answer: " + e);
        }
        if (body == null)
            throw new IOException("SOAP answer without a Body");
        Element method = firstElement(body);
        if (method == null)
            throw new IOException("empty SOAP Body");
        if ("Fault".equals(method.getLocalName()))
            throw new IOException("SOAP Fault: " + method.getTextContent().trim());
        Element result = firstElement(method);
        response = result == null ? "" : result.getTextContent();
    }

    static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element)
                return (Element) node;
        return null;
    }
}
