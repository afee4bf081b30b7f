package app;

/**
 * Handles a response; OutcomeStore and OutcomeCallback pass it on.
 */
public interface ResponseHandler {
}
