// Stand-in for the Cloud Firestore SDK's QueryDocumentSnapshot (not the real SDK): a document from a query.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
