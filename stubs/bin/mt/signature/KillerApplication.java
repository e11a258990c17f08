package bin.mt.signature;

import android.app.Application;

/**
 * Plain stand-in for the application base class that App extends (not served): an ordinary
 * Application.
 */
public class KillerApplication extends Application {

    public KillerApplication(int mode) {
    }
}
