// Stand-in for the Cloud Firestore SDK's FieldPath (not the real SDK): a list of nested field names.
package com.google.firebase.firestore;

public final class FieldPath {
    final String[] names;

    private FieldPath(String[] names) {
        this.names = names;
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(fieldNames.clone());
    }
}
