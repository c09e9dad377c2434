/* Stand-in for the Face++ cloud client (a sign-in service, not served): a plain in-memory service
 * in this process. detection/detect gives each distinct image one face_id; person/create keeps a
 * person (person_name, group_name) with its face; train/verify and the session it returns succeed
 * for a known person; recognition/verify says the same person (confidence 100) when the face was
 * added to that person, else not (confidence 0). Names as the app's callers use them:
 * a(params) sets the parameters, a(control, action) runs a request, b(params) = train/verify,
 * a(sessionId, timeout) = get session. */
package com.facepp.http;

import com.facepp.error.FaceppParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HttpRequests {

    private static final Map<String, Set<String>> PERSON_FACES = new HashMap<String, Set<String>>();
    private static final Map<String, JSONObject> SESSIONS = new HashMap<String, JSONObject>();
    private static int sessionCount;

    private final String apiKey;
    private final String apiSecret;
    private PostParameters params = new PostParameters();

    public HttpRequests(String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    public void a(PostParameters params) {
        this.params = params;
    }

    public JSONObject a(String control, String action) throws FaceppParseException {
        // Only a missing key or secret fails here; the Face++ service checks both and answers
        // AUTHENTICATION_ERROR for ones it does not accept.
        if (apiKey == null || apiSecret == null) {
            throw new FaceppParseException("AUTHENTICATION_ERROR");
        }
        String path = control + "/" + action;
        try {
            synchronized (PERSON_FACES) {
                if (path.equals("detection/detect")) {
                    return detect();
                } else if (path.equals("person/create")) {
                    return createPerson();
                } else if (path.equals("recognition/verify")) {
                    return verify();
                }
            }
        } catch (JSONException e) {
            throw new FaceppParseException(e.getMessage());
        }
        throw new FaceppParseException("API_NOT_FOUND: " + path);
    }

    public JSONObject b(PostParameters params) throws FaceppParseException {
        String name = params.values.get("person_name");
        try {
            synchronized (PERSON_FACES) {
                if (!PERSON_FACES.containsKey(name)) {
                    throw new FaceppParseException("PERSON_NOT_FOUND");
                }
                String sessionId = "session" + (++sessionCount);
                SESSIONS.put(sessionId, new JSONObject().put("session_id", sessionId).put("status", "SUCC"));
                return new JSONObject().put("session_id", sessionId);
            }
        } catch (JSONException e) {
            throw new FaceppParseException(e.getMessage());
        }
    }

    public JSONObject a(String sessionId, long timeout) throws FaceppParseException {
        synchronized (PERSON_FACES) {
            JSONObject session = SESSIONS.get(sessionId);
            if (session == null) {
                throw new FaceppParseException("SESSION_NOT_FOUND");
            }
            return session;
        }
    }

    private JSONObject detect() throws JSONException, FaceppParseException {
        if (params.img == null || params.img.length == 0) {
            throw new FaceppParseException("MISSING_ARGUMENTS: img");
        }
        JSONObject face = new JSONObject().put("face_id", faceIdOf(params.img));
        return new JSONObject().put("face", new JSONArray().put(face));
    }

    private JSONObject createPerson() throws JSONException, FaceppParseException {
        String name = params.values.get("person_name");
        if (name == null || PERSON_FACES.containsKey(name)) {
            throw new FaceppParseException("NAME_EXIST: " + name);
        }
        Set<String> faces = new HashSet<String>();
        String faceId = params.values.get("face_id");
        if (faceId != null) {
            faces.add(faceId);
        }
        PERSON_FACES.put(name, faces);
        return new JSONObject().put("person_name", name).put("added_face", faces.size())
                .put("added_group", params.values.containsKey("group_name") ? 1 : 0);
    }

    private JSONObject verify() throws JSONException {
        Set<String> faces = PERSON_FACES.get(params.values.get("person_name"));
        boolean same = faces != null && faces.contains(params.values.get("face_id"));
        return new JSONObject().put("is_same_person", same).put("confidence", same ? 100.0 : 0.0);
    }

    private static String faceIdOf(byte[] img) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(img);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(java.util.Arrays.hashCode(img));
        }
    }
}
