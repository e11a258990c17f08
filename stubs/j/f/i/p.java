package j.f.i;

import okhttp3.OkHttpClient;

/**
 * Stands in for RxHttp (not served), which the app calls as j.f.i.p: the start of a request.
 * Paths are taken relative to the domain the app sets at start.
 */
public final class p {
    static final OkHttpClient client = new OkHttpClient();
    private static String domain = "";

    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    /** A form POST to the path under the domain. */
    public static r n(String path) {
        return new r(domain + path);
    }
}
