/*
 * Contract for keeping outcome names and outcome events, sending an event to a URL with a device
 * type and a ResponseHandler, and filtering influence trackers by an outcome name.
 */
package app.outcome.store;

import app.ResponseHandler;
import app.influence.model.InfluenceTracker;
import app.outcome.model.OutcomeEvent;

import java.util.List;
import java.util.Set;

public interface OutcomeStore {
    Set<String> getOutcomeNames();
    void saveOutcomeNames(Set<String> outcomeNames);
    void addOutcome(OutcomeEvent outcomeEvent);
    void updateOutcome(OutcomeEvent outcomeEvent);
    void saveOutcomeForChannel(String url, int deviceType, OutcomeEvent outcomeEvent, ResponseHandler responseHandler);
    List<InfluenceTracker> filterOutcomes(String name, List<InfluenceTracker> trackers);
    void saveOutcome(OutcomeEvent outcomeEvent);
    List<OutcomeEvent> getOutcomeEvents();
}
