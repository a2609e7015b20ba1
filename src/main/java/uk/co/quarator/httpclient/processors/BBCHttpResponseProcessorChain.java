package uk.co.quarator.httpclient.processors;

import java.util.List;

/**
 * Processors run in order, each on the output of the one before; the first gets the raw bytes.
 * With no processors the bytes are the result.
 */
public final class BBCHttpResponseProcessorChain<OUTPUT> {
    public final List<BBCHttpResponseProcessor<?, ?>> responseProcessors;

    public BBCHttpResponseProcessorChain(List<BBCHttpResponseProcessor<?, ?>> responseProcessors) {
        this.responseProcessors = responseProcessors;
    }

    @SuppressWarnings("unchecked")
    public OUTPUT process(byte[] data) throws BBCHttpResponseProcessor.ResponseProcessorException {
        Object value = data;
        for (BBCHttpResponseProcessor processor : responseProcessors) {
            try {
                value = processor.process(value);
            } catch (ClassCastException e) {
                throw new BBCHttpResponseProcessor.ResponseProcessorException("Processor got the wrong input type", e);
            }
        }
        return (OUTPUT) value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BBCHttpResponseProcessorChain
                && responseProcessors.equals(((BBCHttpResponseProcessorChain<?>) o).responseProcessors);
    }

    @Override
    public int hashCode() {
        return responseProcessors.hashCode();
    }
}
