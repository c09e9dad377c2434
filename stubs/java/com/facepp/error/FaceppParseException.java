/* Stand-in for the Face++ cloud SDK's error type (not served): an error reply of the stand-in
 * com.facepp.http.HttpRequests. */
package com.facepp.error;

public class FaceppParseException extends Exception {
    public FaceppParseException(String message) {
        super(message);
    }
}
