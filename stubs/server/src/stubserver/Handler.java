/* Replacement for the shop's server (not available): one handler per path the app calls. */
package stubserver;

/** Serves one request path; registered under the path's last segment by the *Routes classes. */
public interface Handler {
    void handle(Call call) throws Exception;
}
