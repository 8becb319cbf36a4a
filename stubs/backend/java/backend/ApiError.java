// Stand-in for the shop backend (test/start support), not the real server.
package backend;

/**
 * A failure answered in the app's envelope with this code and message. The codes below are those
 * the app's own handling reacts to (com.snail.link.api.NetExt.checkResponseError).
 */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    /** Plain failure: the app shows the message (any code without a special meaning). */
    public static final int FAIL = 1;
    /** Token missing/invalid or logged in elsewhere: the app signs out and opens sign-in. */
    public static final int TOKEN_INVALID = 1007;
    /** Paid "box"/plus service expired: the app offers the advanced-version purchase. */
    public static final int PLUS_EXPIRED = 7000;
    /** Activation code invalid / expired / not usable. */
    public static final int ACTIVATION_INVALID = 7001;
    /** Real-name certification of the shop required. */
    public static final int CERTIFICATION = 8000;
    /** The user has no shop yet: the app opens the create-shop screen. */
    public static final int CREATE_SHOP = 9002;
    /** Not found (no such route or record). */
    public static final int NOT_FOUND = 404;
    /** Unexpected failure inside the stand-in. */
    public static final int SERVER = 500;
    // Paid add-ons answer with their own feature code, 10001-19999 (see Shops).

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError fail(String message) {
        return new ApiError(FAIL, message);
    }
}
