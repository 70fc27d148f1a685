/*
 * Turns XML streams into model objects and back with JAXB, caching one JAXBContext per model
 * package or class in a concurrent map. Parsing may first wrap the stream reader in a filter whose
 * next and nextTag drop listed elements; a matching filter exists for event readers. One marshal
 * helper writes both whole documents and fragments appended to an open writer. Readers and writers
 * passed in are never closed here.
 */
package com.dralevel.ta.result.model.service.impl;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * Binds result documents to the JAXB model (core.model.xml.generated) over the streams of a
 * ResultSourceProvider. Elements named in a filter list are skipped with everything inside them.
 */
public class ResultParserImpl implements ResultParser {

    private static final Logger logger = LoggerUtils.getLogger(ResultParserImpl.class);

    private final Map<Object, JAXBContext> contexts = new ConcurrentHashMap<>();

    public <T> T parseSourceToModel(Class<T> type, TAXMLStreamReader reader, List<String> filterTag) throws Throwable {
        XMLStreamReader source = filterTag == null || filterTag.isEmpty() ? reader : createStreamFilter(reader, filterTag);
        // A new unmarshaller is made per call, since JAXB unmarshallers are not thread-safe while
        // the shared context is. Unmarshalling with a type returns a JAXBElement whose value is
        // the model.
        return getContext(type).createUnmarshaller().unmarshal(source, type).getValue();
    }

    public <T> boolean pushModelToWriter(T model, TAXMLStreamWriter writer) throws Throwable {
        return marshal(model, writer, false);
    }

    public <T> boolean appendModelToWriter(T model, TAXMLStreamWriter writer) throws Throwable {
        return marshal(model, writer, true);
    }

    public XMLStreamReader createStreamFilter(XMLStreamReader reader, List<String> filterTag) throws XMLStreamException {
        final Set<String> skipped = new HashSet<>(filterTag);
        return new StreamReaderDelegate(reader) {
            @Override
            public int next() throws XMLStreamException {
                int event = super.next();
                // When the next event opens a filtered element, the whole element is skipped. The
                // loop repeats, so consecutive filtered siblings are all dropped.
                while (event == XMLStreamConstants.START_ELEMENT && skipped.contains(getLocalName())) {
                    // Depth counts the opened element itself. For <RunDet><X/></RunDet>, the start
                    // of X raises it to 2, its end lowers it to 1, and the end of RunDet brings it
                    // to 0.
                    int depth = 1;
                    while (depth > 0) {
                        if (!super.hasNext()) {
                            throw new XMLStreamException("Premature end of file in " + getLocalName(), getLocation());
                        }
                        event = super.next();
                        depth += event == XMLStreamConstants.START_ELEMENT ? 1 : event == XMLStreamConstants.END_ELEMENT ? -1 : 0;
                    }
                    // Steps past the end tag of the skipped element, so the event returned is the
                    // one after it.
                    event = super.next();
                }
                return event;
            }

            // Overridden because StreamReaderDelegate.nextTag calls the wrapped reader's nextTag,
            // which would bypass the filtering next above.
            @Override
            public int nextTag() throws XMLStreamException {
                int event = next();
                while ((isWhiteSpace() && (event == CHARACTERS || event == CDATA)) || event == SPACE
                        || event == COMMENT || event == PROCESSING_INSTRUCTION) {
                    event = next();
                }
                if (event != START_ELEMENT && event != END_ELEMENT) {
                    throw new XMLStreamException("Expected a start or end tag", getLocation());
                }
                return event;
            }
        };
    }

    public XMLEventReader createStreamFilter(XMLEventReader eventReader, List<String> filterTag) throws XMLStreamException {
        final Set<String> skipped = new HashSet<>(filterTag);
        return new EventReaderDelegate(eventReader) {
            // Runs before every read, so a filtered element is consumed before the caller can peek
            // at or receive its start event.
            private void skipFiltered() throws XMLStreamException {
                while (super.hasNext() && super.peek().isStartElement()
                        && skipped.contains(super.peek().asStartElement().getName().getLocalPart())) {
                    // Starts at 0 because the start event itself is read inside the loop and
                    // raises it to 1. The loop ends after the matching end event.
                    int depth = 0;
                    do {
                        if (!super.hasNext()) {
                            throw new XMLStreamException("Premature end of file");
                        }
                        XMLEvent event = super.nextEvent();
                        depth += event.isStartElement() ? 1 : event.isEndElement() ? -1 : 0;
                    } while (depth > 0);
                }
            }

            @Override
            public boolean hasNext() {
                try {
                    skipFiltered();
                } catch (XMLStreamException e) {
                    // hasNext cannot throw a checked exception, so a stream error comes out as
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                return super.hasNext();
            }

            @Override
            public XMLEvent peek() throws XMLStreamException {
                skipFiltered();
                return super.peek();
            }

            @Override
            public XMLEvent nextEvent() throws XMLStreamException {
                skipFiltered();
                return super.nextEvent();
            }

            @Override
            public Object next() {
                try {
                    return nextEvent();
                } catch (XMLStreamException e) {
                    // Iterator.next allows only unchecked exceptions, so the error is rethrown as
                    // NoSuchElementException, keeping the original as its cause.
                    throw (NoSuchElementException) new NoSuchElementException(e.getMessage()).initCause(e);
                }
            }

            // Re-implemented over the filtered nextEvent because the delegate's own nextTag would
            // read the unfiltered reader.
            @Override
            public XMLEvent nextTag() throws XMLStreamException {
                XMLEvent event = nextEvent();
                while ((event.isCharacters() && event.asCharacters().isWhiteSpace()) || event.getEventType() == XMLStreamConstants.COMMENT
                        || event.getEventType() == XMLStreamConstants.PROCESSING_INSTRUCTION) {
                    event = nextEvent();
                }
                if (!event.isStartElement() && !event.isEndElement()) {
                    throw new XMLStreamException("Expected a start or end tag", event.getLocation());
                }
                return event;
            }
        };
    }

    /** Builds the JAXB context of the type ahead of the first document. */
    public <T> void startUpEvent(Class<T> type) {
        try {
            // Failures are only logged. Nothing is cached, so the context is built again on the
            // next call that needs it.
            getContext(type);
        } catch (JAXBException e) {
            logger.error("startUpEvent({})", type, e);
        }
    }

    private boolean marshal(Object model, TAXMLStreamWriter writer, boolean fragment) throws JAXBException, XMLStreamException {
        Marshaller marshaller = getContext(model.getClass()).createMarshaller();
        // With JAXB_FRAGMENT true the marshaller writes no document start or end, which lets
        // appendModelToWriter add a model into a document already open on the writer.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, fragment);
        marshaller.marshal(model, writer);
        // Flushes so the written events reach the writer's target. The writer stays open, and the
        // method either returns true or throws.
        writer.flush();
        return true;
    }

    /** One context per package holding an ObjectFactory (all its classes), else one per class. */
    private JAXBContext getContext(Class<?> type) throws JAXBException {
        String factory = type.getPackage().getName() + ".ObjectFactory";
        // Looks for ObjectFactory as a class file on the type's class loader. For a type in
        // package p with p/ObjectFactory.class present, the key is "p.ObjectFactory" and one
        // context covers the whole package.
        Object key = type.getClassLoader().getResource(factory.replace('.', '/') + ".class") != null ? factory : type;
        JAXBContext context = contexts.get(key);
        if (context == null) {
            // key == type compares references, which tells a Class key apart from the String key
            // chosen above.
            context = key == type ? JAXBContext.newInstance(type) : JAXBContext.newInstance(type.getPackage().getName(), type.getClassLoader());
            contexts.put(key, context);
        }
        return context;
    }
}
