/* Stand-in for the Face++ cloud SDK's request parameters (not served): the named values of one
 * request. a(name, value) sets a named value, a(faceId) the face_id, a(img) the image bytes. */
package com.facepp.http;

import java.util.HashMap;
import java.util.Map;

public class PostParameters {

    final Map<String, String> values = new HashMap<String, String>();
    byte[] img;

    public PostParameters a(String name, String value) {
        values.put(name, value);
        return this;
    }

    public PostParameters a(String faceId) {
        return a("face_id", faceId);
    }

    public PostParameters a(byte[] img) {
        this.img = img;
        return this;
    }
}
