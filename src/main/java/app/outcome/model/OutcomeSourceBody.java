/*
 * Holds the notification ids and in-app message ids for one side of an outcome source, as JSON
 * arrays that toJSONObject writes out unchanged.
 */
package app.outcome.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeSourceBody {

    public JSONArray notificationIds;
    public JSONArray inAppMessagesIds;

    public OutcomeSourceBody() {
        // The no-argument form starts with two empty arrays, so toJSONObject then writes both keys
        // with the value [].
        this(new JSONArray(), new JSONArray());
    }

    public OutcomeSourceBody(JSONArray notificationIds, JSONArray inAppMessagesIds) {
        this.notificationIds = notificationIds;
        this.inAppMessagesIds = inAppMessagesIds;
    }

    public JSONArray getInAppMessagesIds() {
        return inAppMessagesIds;
    }

    public void setInAppMessagesIds(JSONArray inAppMessagesIds) {
        this.inAppMessagesIds = inAppMessagesIds;
    }

    public JSONArray getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(JSONArray notificationIds) {
        this.notificationIds = notificationIds;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Both keys are always put; with org.json, putting a null array removes the key instead of
        // writing a null value.
        json.put("notification_ids", this.notificationIds);
        json.put("in_app_message_ids", this.inAppMessagesIds);
        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeSourceBody{" +
                "notificationIds=" + notificationIds +
                ", inAppMessagesIds=" + inAppMessagesIds +
                '}';
    }
}
