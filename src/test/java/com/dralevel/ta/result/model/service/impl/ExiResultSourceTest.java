/*
 * Round-trips an XML_Result through the EXI writer and reader of the ResultSourceProvider and the
 * model mapping of the ResultParser. write pushes a model into a writer over a byte buffer. read
 * parses bytes back, leaving out the elements whose tag names are given as skipped. The tests
 * check that fields come back, that rewriting gives identical bytes, that skipped tags are left
 * out, that a truncated stream raises the parser's error and that plain XML text is read too.
 */
package com.dralevel.ta.result.model.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ExiResultSourceTest {

    // found the way every caller finds them
    private final ResultSourceProvider provider = ServiceFactory.instance().get(ResultSourceProvider.class);
    private final ResultParser parser = ServiceFactory.instance().get(ResultParser.class);

    /**
     * A failed run with one user-defined information field and two test cases, TC1 passed and TC2
     * failed, so both outcomes and the information list are there to check.
     */
    static XML_Result twoTestCases() {
        XML_Result result = new XML_Result();
        result.setId("R1");
        result.setName("Login");
        result.setOutcome("failed");
        result.setTotalLine(BigInteger.valueOf(12));
        XML_Information info = new XML_Information();
        XML_Field field = new XML_Field();
        field.setName("tester");
        field.setType("user-defined");
        field.setContent("Ann");
        info.getField().add(field);
        result.setInformation(info);
        XML_RunDetail detail = new XML_RunDetail();
        for (int i = 1; i <= 2; i++) {
            XML_TestCase tc = new XML_TestCase();
            tc.setId("TC" + i);
            tc.setTitle("case " + i);
            tc.setOutcome(i == 1 ? "passed" : "failed");
            detail.getTestCase().add(tc);
        }
        result.setRunDetail(detail);
        return result;
    }

    private byte[] write(Object model) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (TAXMLStreamWriter writer = provider.createWriter(out)) {
            parser.pushModelToWriter(model, writer);
        }
        // The buffer is read only after try-with-resources has closed the writer, so it holds the
        // finished stream.
        return out.toByteArray();
    }

    private XML_Result read(byte[] exi, String... skipped) throws Throwable {
        try (TAXMLStreamReader reader = provider.createReader(new ByteArrayInputStream(exi))) {
            // The skipped list is passed through to the parser as it is, with no names by default.
            return parser.parseSourceToModel(XML_Result.class, reader, Arrays.asList(skipped));
        }
    }

    @Test
    public void exiResultIsReadIntoItsModelAndWrittenBackUnchanged() throws Throwable {
        byte[] exi = write(twoTestCases());
        XML_Result back = read(exi);
        assertEquals("Login", back.getName());
        assertEquals(2, back.getRunDetail().getTestCase().size());
        assertEquals("failed", back.getRunDetail().getTestCase().get(1).getOutcome());
        assertEquals("Ann", back.getInformation().getField().get(0).getContent());
        // Writing the parsed model again gives the same bytes, so reading keeps everything the
        // writer puts out.
        assertArrayEquals(exi, write(back));
        // the local results service takes a file as EXI by these two bytes
        assertEquals((byte) 0x80, exi[0]);
        assertEquals((byte) 0x00, exi[1]);
    }

    @Test
    public void skippedTagsLeaveTheirElementsOut() throws Throwable {
        // "RunDet" is given as the element's tag name in the stream, not as the model's property
        // name, and the run detail comes back null while the information still reads.
        XML_Result back = read(write(twoTestCases()), "RunDet");
        assertNull(back.getRunDetail());
        assertEquals("tester", back.getInformation().getField().get(0).getName());
    }

    @Test
    public void truncatedFileGivesTheParsersError() throws Throwable {
        byte[] exi = write(twoTestCases());
        try {
            // Cutting the bytes in half ends the stream mid-document. An UnmarshalException is
            // expected, and any other exception leaves through the throws clause and fails the
            // test.
            read(Arrays.copyOf(exi, exi.length / 2));
            fail("a truncated result must not parse");
        } catch (javax.xml.bind.UnmarshalException expected) {
            // the parser reports the broken stream
        }
    }

    @Test
    public void plainXmlTextIsReadToo() throws Throwable {
        // The same reader accepts XML text in the result namespace with the short element name
        // Rslt, so a text file needs no conversion to be read.
        String xml = "<Rslt xmlns=\"http://velravex.com/result/schemas\" id=\"R2\" name=\"x\"/>";
        try (TAXMLStreamReader reader = provider.createReader(new ByteArrayInputStream(xml.getBytes("UTF-8")))) {
            assertEquals("R2", parser.parseSourceToModel(XML_Result.class, reader, Collections.<String>emptyList()).getId());
        }
    }
}
