package g.c.a;

import java.util.List;

/**
 * Part of the permissions stand-in (see j_2): the answer to a request.
 */
public interface d_2 {

    /** granted: the permissions that are granted; allGranted: whether every one asked for is. */
    void a(List<String> granted, boolean allGranted);

    /** denied: the permissions that are not granted; never: whether Android will not ask again. */
    void b(List<String> denied, boolean never);
}
