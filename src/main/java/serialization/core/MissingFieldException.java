/*
 * Reports required fields that were absent during decoding, keeping their names in missingFields
 * for callers to inspect.
 */
package serialization.core;

import java.util.ArrayList;
import java.util.List;

public final class MissingFieldException extends SerializationException {
    public final List<String> missingFields;

    public MissingFieldException(ArrayList missingFields, String serialName) {
        // With one field, for example ["id"] and "User", the message is: Field 'id' is required
        // for type with serial name 'User', but it was missing. Any other count, including zero,
        // uses the list's form, for example Fields [id, name] ….
        this(missingFields, missingFields.size() == 1
                ? "Field '" + missingFields.get(0) + "' is required for type with serial name '" + serialName
                + "', but it was missing"
                : "Fields " + missingFields + " are required for type with serial name '" + serialName
                + "', but they were missing", null);
    }

    public MissingFieldException(List missingFields, String missingFieldsString, MissingFieldException e) {
        super(missingFieldsString, e);
        this.missingFields = missingFields;
    }
}
