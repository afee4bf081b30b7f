/*
 * Holds one outcome event, which has an id, the direct and indirect sources behind it, a weight
 * and a timestamp, and turns it into the JSON object for that outcome. OutcomeSource and its
 * bodies build their own JSON, so toJSONObject nests their output under "sources".
 */
package app.outcome.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeEvent {

    public String outcomeId;
    public OutcomeSource outcomeSource;
    public Float weight;
    public long timestamp;

    public OutcomeEvent(String outcomeId, OutcomeSource outcomeSource, float weight) {
        // The short constructor stores timestamp 0, which toJSONObject treats as absent until
        // setTimestamp gives a positive value.
        this(outcomeId, outcomeSource, weight, 0); // set timestamp to 0
    }

    public OutcomeEvent(String outcomeId, OutcomeSource outcomeSource, float weight, long timestamp) {
        this.outcomeId = outcomeId;
        this.outcomeSource = outcomeSource;
        this.weight = weight;
        this.timestamp = timestamp;
    }

    public String getOutcomeId() {
        return outcomeId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public OutcomeSource getOutcomeSource() {
        return outcomeSource;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Float getWeight() {
        return weight;
    }

    public boolean isSourceEmpty() {
        // A source whose bodies hold empty arrays still counts as non-empty; only a null source or
        // two null bodies count as empty.
        return outcomeSource == null || (outcomeSource.getDirectBody() == null && outcomeSource.getIndirectBody() == null);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", outcomeId);

        if (outcomeSource != null) {
            json.put("sources", outcomeSource.toJSONObject());
        }
        // Zero or negative weights and timestamps are left out, so new OutcomeEvent("x", null, 0)
        // serializes to just {"id":"x"}.
        if (weight > 0) {
            json.put("weight", weight);
        }
        if (timestamp > 0) {
            json.put("timestamp", timestamp);
        }

        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeEventParams{" +
                "outcomeId='" + outcomeId + '\'' +
                ", outcomeSource=" + outcomeSource +
                ", weight=" + weight +
                ", timestamp=" + timestamp +
                '}';
    }
}
