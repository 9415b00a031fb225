/*
 * Builds a read-only outcome (name, weight, unique flag) from a JSON object and renders it as a
 * debug string; only name is required.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMessageOutcome {

    public final String name;
    public final float weight;
    public final boolean unique;

    public InAppMessageOutcome(JSONObject json) throws JSONException {
        name = json.getString("name");
        // A missing weight becomes 0, and a double value is narrowed to float.
        weight = json.has("weight")
                ? ((float)json.getDouble("weight"))
                : 0f;
        // A missing unique key counts as false.
        unique = json.has("unique") && json.getBoolean("unique");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OSInAppMessageOutcome{");
        sb.append("name='").append(name).append('\'');
        sb.append(", weight=").append(weight);
        sb.append(", unique=").append(unique);
        sb.append('}');
        return sb.toString();
    }
}
