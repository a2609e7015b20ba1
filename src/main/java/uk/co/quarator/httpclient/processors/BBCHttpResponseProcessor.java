package uk.co.quarator.httpclient.processors;

/**
 * Turns a response body of one type into another (bytes into a string, a string into a model...).
 */
public interface BBCHttpResponseProcessor<INPUT, OUTPUT> {

    OUTPUT process(INPUT input) throws ResponseProcessorException;

    class ResponseProcessorException extends Exception {
        public ResponseProcessorException(String message) {
            super(message);
        }

        public ResponseProcessorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
