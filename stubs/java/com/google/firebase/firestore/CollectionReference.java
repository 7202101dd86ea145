// Stand-in for the Cloud Firestore SDK's CollectionReference (not the real SDK): get() reads the file named by system property firestore.data.file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * File layout: {"collection": {"docId": {"field": value, ...}, ...}, ...}.
     * Missing property, file or collection gives an empty snapshot; documents come in id order.
     */
    public Task<QuerySnapshot> get() {
        // The returned task is already complete, unlike the real get(), which finishes later after
        // reading the server or cache; here a read or parse error fails the task.
        List<QueryDocumentSnapshot> docs = new ArrayList<QueryDocumentSnapshot>();
        String fileName = System.getProperty("firestore.data.file");
        if (fileName != null && new File(fileName).isFile()) {
            try {
                String text = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
                JSONObject collection = new JSONObject(text).optJSONObject(path);
                if (collection != null) {
                    List<String> ids = new ArrayList<String>();
                    Iterator<String> keys = collection.keys();
                    while (keys.hasNext()) {
                        ids.add(keys.next());
                    }
                    Collections.sort(ids);
                    for (String id : ids) {
                        JSONObject fields = collection.optJSONObject(id);
                        if (fields != null) {
                            docs.add(new QueryDocumentSnapshot(id, toMap(fields)));
                        }
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(object.get(key)));
        }
        return map;
    }

    private static Object convert(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return Long.valueOf(((Number) value).longValue());
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // A whole-valued double such as 3.0 becomes Long 3 here, whereas real Firestore
            // returns a double field as Double.
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) {
                return Long.valueOf((long) d);
            }
            return Double.valueOf(d);
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
