/*
 * Checks the generated JAXB classes. An info block with one field is marshalled, the short element
 * and attribute names are checked, and the block is read back. A stats element is read to confirm
 * the NF attribute maps to notFinished. XMLAnnotationUtils must report the same XML names that the
 * annotations on the generated classes declare.
 */
package com.dralevel.ta.core.model.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.core.model.xml.generated.ObjectFactory;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_TMStats;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class ResultXmlModelTest {

    @Test
    public void infoWithFieldsRoundTripsThroughJaxb() throws Exception {
        // A context built from ObjectFactory knows every generated class, so both marshal and
        // unmarshal work from it.
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        XML_Information info = new XML_Information();
        XML_Field field = new ObjectFactory().createXML_Field();
        field.setName("tester");
        field.setType("user-defined");
        field.setContent("Ann");
        info.getField().add(field);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(info, xml);
        // The Java name, type and content come out as element Fld, attributes name and typ, and
        // the element text.
        assertTrue(xml.toString(), xml.toString().contains("<Fld name=\"tester\" typ=\"user-defined\">Ann</Fld>"));

        XML_Information back = (XML_Information) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals("Ann", back.getField().get(0).getContent());
        assertEquals("user-defined", back.getField().get(0).getType());
    }

    @Test
    public void statsKeepNotFinishedAndNamesComeFromAnnotations() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        // NF="2" lands in getNotFinished. The element text 3 is the content and is not checked
        // here.
        XML_TMStats stats = (XML_TMStats) context.createUnmarshaller().unmarshal(new StringReader(
                "<TMStats xmlns=\"http://velravex.com/result/schemas\" pass=\"1\" fail=\"0\" PWKB=\"0\" PWWE=\"0\" NF=\"2\">3</TMStats>"));
        assertEquals(BigInteger.valueOf(2), stats.getNotFinished());
        assertEquals("TMStats", XMLAnnotationUtils.getXMLTagName(XML_TMStats.class));
        // The field names are looked up on XML_Check: description maps to the tag Des and outcome
        // maps to the attribute outcm.
        assertEquals("Des", XMLAnnotationUtils.getTagByFieldName(XML_Check.class, "description"));
        assertEquals("outcm", XMLAnnotationUtils.getAttributeByFieldName(XML_Check.class, "outcome"));
    }
}
