/*
 * Receives a JSON response together with a ResponseHandler passed as error.
 */
package app.outcome.store;

import app.ResponseHandler;

import org.json.JSONObject;

public interface OutcomeCallback {
    void onOutcomeResponse(JSONObject response, ResponseHandler error);
}
