package unnamed;

/**
 * String callback of {@link HttpClient}. Both methods run on the main thread. A reply with a
 * status outside 200-299 or an I/O failure goes to onError; otherwise the body goes to onResponse.
 */
public abstract class HttpCallback {

    public abstract void onError(HttpCall call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
