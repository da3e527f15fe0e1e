package fm.wawa.music.api.impl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract public class JSONBuilder<T> {

    protected String root;

    public JSONBuilder() {
        root = "";
    }

    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * Use a JSON Object to create an object of T
     *
     * @param json The JSON object which should be used to create the object of
     *             T
     * @return a new object of T which was created by the given JSON object
     * @throws JSONException when missing keys in json
     */
    abstract public T build(JSONObject json) throws JSONException;

    /**
     * @param builder The builder to be used when iterating through each JSON
     *                object
     * @param json    The JSON Array which should be iterated through
     * @return a list of of type T which contains every object generated through
     * the JSONBuilder
     * @throws JSONException when missing keys in json
     */
    public static <V> List<V> buildList(JSONBuilder<V> builder, JSONArray json)
            throws JSONException {
        int numEntries = json.length();
        List<V> retList = new ArrayList<V>();

        // An empty array throws instead of returning an empty list, so callers must catch it to
        // treat "none" as normal.
        if (numEntries > 0) {
            for (int i = 0; i < numEntries; i++) {
                // One element that fails to build, or that is not an object, aborts the whole
                // list.
                retList.add(builder.build(json.getJSONObject(i)));
            }
        } else {
            throw new JSONException("No objects in array");
        }
        return retList;
    }
}
