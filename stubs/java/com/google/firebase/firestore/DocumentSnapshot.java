// Stand-in for the Cloud Firestore SDK's DocumentSnapshot (not the real SDK): id plus a map of fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** A dotted name ("a.b") reaches into nested objects. */
    public Object get(String field) {
        return get(FieldPath.of(field.split("\\.", -1)));
    }

    public Object get(FieldPath fieldPath) {
        Object value = data;
        for (String name : fieldPath.names) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    public <T> T get(String field, Class<T> valueType) {
        // Only casts, so requesting Integer for a stored Long throws, unlike the real SDK's class
        // mapping.
        return valueType.cast(get(field));
    }
}
