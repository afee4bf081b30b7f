/*
 * Groups the direct and indirect bodies of an outcome source and serializes them into one JSON
 * object under the keys "direct" and "indirect".
 */
package app.outcome.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeSource {

    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    /**
     * The setters return this so calls can be chained, e.g. new OutcomeSource(null,
     * null).setDirectBody(b).setIndirectBody(c).
     */
    public OutcomeSource setDirectBody(OutcomeSourceBody directBody) {
        this.directBody = directBody;
        return this;
    }

    public OutcomeSourceBody getDirectBody() {
        return directBody;
    }

    public OutcomeSource setIndirectBody(OutcomeSourceBody indirectBody) {
        this.indirectBody = indirectBody;
        return this;
    }

    public OutcomeSourceBody getIndirectBody() {
        return indirectBody;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Each null body is skipped, so a source with both bodies null yields an empty object {}
        // rather than keys with null values.
        if (directBody != null)
            json.put("direct", directBody.toJSONObject());

        if (indirectBody != null)
            json.put("indirect", indirectBody.toJSONObject());

        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
