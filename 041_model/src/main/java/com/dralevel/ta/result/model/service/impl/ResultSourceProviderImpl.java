/*
 * Creates StAX, event and SAX readers and writers over files or streams, all sharing one
 * EXIFactory configured in the constructor. Every stream reader is built by the private
 * createReader, which peeks at the first byte to choose a plain StAX parser or the EXI decoder. It
 * then wraps the result so that close also releases a stream it owns. Event readers and writers
 * sit on top of the stream reader and writer, so closing the outer object closes the inner one.
 * File overloads pass their own stream as the owned Closeable; stream overloads pass null.
 */
package com.dralevel.ta.result.model.service.impl;

import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLEventReader;
import com.dralevel.ta.result.model.source.TAXMLEventWriter;
import com.dralevel.ta.result.model.source.TAXMLResult;
import com.dralevel.ta.result.model.source.TAXMLSource;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;
import com.dralevel.ta.result.source.xml.ModelToXMLWriter;
import com.siemens.ct.exi.core.CodingMode;
import com.siemens.ct.exi.core.EXIFactory;
import com.siemens.ct.exi.core.FidelityOptions;
import com.siemens.ct.exi.core.exceptions.EXIException;
import com.siemens.ct.exi.core.helpers.DefaultEXIFactory;
import com.siemens.ct.exi.main.api.sax.EXIResult;
import com.siemens.ct.exi.main.api.sax.EXISource;
import com.siemens.ct.exi.main.api.stream.StAXDecoder;
import com.siemens.ct.exi.main.api.stream.StAXEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;
import javax.xml.stream.util.StreamReaderDelegate;
import javax.xml.transform.stax.StAXResult;

import org.xml.sax.InputSource;

/**
 * Reads and writes result documents as EXI: schema-less, byte-packed, prefixes kept, a bare header
 * (no cookie, no options), so a result file starts with the bytes 0x80 0x00, the mark the local
 * results service checks. Readers also take plain XML text, told apart by its first byte. Streams
 * opened here from a File are closed with the reader or writer; streams handed in are flushed, and
 * left open for their owner.
 */
public class ResultSourceProviderImpl implements ResultSourceProvider {

    /**
     * Shared by every reader, writer, source and result made here; the inner classes reach it
     * through the enclosing instance.
     */
    private final EXIFactory exiFactory;

    public ResultSourceProviderImpl() throws EXIException {
        exiFactory = DefaultEXIFactory.newInstance();
        FidelityOptions fidelity = FidelityOptions.createDefault();
        // Keeps namespace prefixes, so a document read back uses the prefixes it was written with.
        fidelity.setFidelity(FidelityOptions.FEATURE_PREFIX, true);
        exiFactory.setFidelityOptions(fidelity);
        exiFactory.setCodingMode(CodingMode.BYTE_PACKED);
    }

    public TAXMLStreamWriter createWriter(OutputStream os) throws Exception {
        return new ExiStreamWriter(os, null);
    }

    public TAXMLStreamWriter createWriter(File output) throws Exception {
        // Passed twice, as target and as owned stream, so closing the writer closes the file.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(output));
        return new ExiStreamWriter(os, os);
    }

    public TAXMLStreamReader createReader(InputStream is) throws Exception {
        return createReader(is, null);
    }

    public TAXMLStreamReader createReader(File input) throws Exception {
        InputStream is = new FileInputStream(input);
        try {
            return createReader(is, is);
        } catch (Exception e) {
            is.close();
            throw e;
        }
    }

    public TAXMLEventWriter createEventWriter(OutputStream os) throws Exception {
        return new ExiEventWriter(createWriter(os));
    }

    public TAXMLEventWriter createEventWriter(File output) throws Exception {
        return new ExiEventWriter(createWriter(output));
    }

    public TAXMLEventReader createEventReader(InputStream is) throws Exception {
        return new ExiEventReader(createReader(is));
    }

    public TAXMLEventReader createEventReader(File input) throws Exception {
        return new ExiEventReader(createReader(input));
    }

    public TAXMLSource createSource(InputStream is) throws Exception {
        return new ExiSource(is, null);
    }

    public TAXMLSource createSource(File input) throws Exception {
        InputStream is = new BufferedInputStream(new FileInputStream(input));
        return new ExiSource(is, is);
    }

    public TAXMLResult createResult(OutputStream os) throws Exception {
        return new ExiResult(os, null);
    }

    public TAXMLResult createResult(File output) throws Exception {
        OutputStream os = new BufferedOutputStream(new FileOutputStream(output));
        return new ExiResult(os, os);
    }

    private TAXMLStreamReader createReader(InputStream is, Closeable owned) throws Exception {
        // isXmlText needs mark and reset, so a stream without mark support, such as a
        // FileInputStream, is wrapped in a BufferedInputStream.
        InputStream in = is.markSupported() ? is : new BufferedInputStream(is);
        XMLStreamReader reader;
        if (isXmlText(in)) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTD support and external entities are turned off on the plain XML path.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            reader = factory.createXMLStreamReader(in);
        } else {
            StAXDecoder decoder = new StAXDecoder(exiFactory);
            decoder.setInputStream(in);
            reader = decoder;
        }
        // owned is the stream as handed to this method, not the buffering wrapper.
        return new ExiStreamReader(reader, owned);
    }

    /** An EXI stream starts with "$EXI" or the bits 10; XML text with '<', a BOM or white space. */
    private static boolean isXmlText(InputStream in) throws IOException {
        // Reads one byte and resets, so the parser chosen afterwards still sees the whole stream.
        // An empty stream gives -1 and takes the EXI path.
        in.mark(1);
        int first = in.read();
        in.reset();
        return first == '<' || first == 0xEF || first == 0xFE || first == 0xFF || first == ' ' || first == '\t'
                || first == '\r' || first == '\n';
    }

    /**
     * The close methods may throw only XMLStreamException, so I/O errors are rewrapped with the
     * IOException kept as the cause.
     */
    private static XMLStreamException streamError(IOException e) {
        XMLStreamException error = new XMLStreamException(e.getMessage());
        error.initCause(e);
        return error;
    }

    /**
     * A ModelToXMLWriter over an EXI StAXEncoder that writes into os.
     */
    private final class ExiStreamWriter extends ModelToXMLWriter {
        private final OutputStream os;
        private final Closeable owned;

        ExiStreamWriter(OutputStream os, Closeable owned) throws EXIException, IOException {
            super(newEncoder(os));
            this.os = os;
            this.owned = owned;
        }

        @Override
        public void close() throws XMLStreamException {
            try {
                // Order matters. Ending the encoder first lets it write its last bytes. The flush
                // then pushes buffered bytes to a stream the caller keeps open, and only after
                // that is an owned stream closed.
                super.close();
                os.flush();
                if (owned != null) {
                    owned.close();
                }
            } catch (IOException e) {
                throw streamError(e);
            }
        }
    }

    private StAXEncoder newEncoder(OutputStream os) throws EXIException, IOException {
        StAXEncoder encoder = new StAXEncoder(exiFactory);
        encoder.setOutputStream(os);
        return encoder;
    }

    /**
     * Static because it needs no EXIFactory; it only adds closing of the owned stream to the
     * delegate.
     */
    private static final class ExiStreamReader extends StreamReaderDelegate implements TAXMLStreamReader {
        private final Closeable owned;

        ExiStreamReader(XMLStreamReader reader, Closeable owned) {
            super(reader);
            this.owned = owned;
        }

        @Override
        public void close() throws XMLStreamException {
            try {
                super.close();
                if (owned != null) {
                    owned.close();
                }
            } catch (IOException e) {
                throw streamError(e);
            }
        }
    }

    private static final class ExiEventReader extends EventReaderDelegate implements TAXMLEventReader {
        private final TAXMLStreamReader reader;

        ExiEventReader(TAXMLStreamReader reader) throws XMLStreamException {
            // A standard event reader built on the stream reader, so EXI and plain XML input
            // arrive as the same events.
            super(XMLInputFactory.newInstance().createXMLEventReader(reader));
            this.reader = reader;
        }

        @Override
        public void close() throws XMLStreamException {
            // Closes the event reader first, then the stream reader, which also releases an owned
            // stream.
            super.close();
            reader.close();
        }
    }

    /**
     * Forwards every call to a standard XMLEventWriter; only close differs, since it also closes
     * the stream writer.
     */
    private static final class ExiEventWriter implements TAXMLEventWriter {
        private final TAXMLStreamWriter writer;
        private final XMLEventWriter events;

        ExiEventWriter(TAXMLStreamWriter writer) throws XMLStreamException {
            this.writer = writer;
            // Events pass through a StAXResult into the stream writer, so they are encoded with
            // the same settings as direct writes.
            this.events = XMLOutputFactory.newInstance().createXMLEventWriter(new StAXResult(writer));
        }

        public void add(XMLEvent event) throws XMLStreamException {
            events.add(event);
        }

        public void add(XMLEventReader reader) throws XMLStreamException {
            events.add(reader);
        }

        public void flush() throws XMLStreamException {
            events.flush();
        }

        public void close() throws XMLStreamException {
            // Flushes pending events into the stream writer before closing it, so every added
            // event reaches the encoder before encoding ends.
            events.flush();
            writer.close();
        }

        public String getPrefix(String uri) throws XMLStreamException {
            return events.getPrefix(uri);
        }

        public void setPrefix(String prefix, String uri) throws XMLStreamException {
            events.setPrefix(prefix, uri);
        }

        public void setDefaultNamespace(String uri) throws XMLStreamException {
            events.setDefaultNamespace(uri);
        }

        public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
            events.setNamespaceContext(context);
        }

        public NamespaceContext getNamespaceContext() {
            return events.getNamespaceContext();
        }
    }

    /**
     * A SAX source that decodes EXI with the shared factory options.
     */
    private final class ExiSource extends EXISource implements TAXMLSource {
        private final Closeable owned;

        ExiSource(InputStream is, Closeable owned) throws EXIException {
            super(exiFactory);
            setInputSource(new InputSource(is));
            this.owned = owned;
        }

        public void close() throws IOException {
            if (owned != null) {
                owned.close();
            }
        }
    }

    /**
     * A SAX result that encodes EXI into os with the shared factory options.
     */
    private final class ExiResult extends EXIResult implements TAXMLResult {
        private final OutputStream os;
        private final Closeable owned;

        ExiResult(OutputStream os, Closeable owned) throws EXIException, IOException {
            super(exiFactory);
            setOutputStream(os);
            this.os = os;
            this.owned = owned;
        }

        public void close() throws IOException {
            // Flushes first, so a caller-owned stream receives the encoded bytes even though it
            // stays open.
            os.flush();
            if (owned != null) {
                owned.close();
            }
        }
    }
}
