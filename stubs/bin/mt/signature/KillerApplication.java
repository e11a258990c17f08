package bin.mt.signature;

import android.app.Application;

/**
 * Plain stand-in for the signature-check application base that App extends (not served):
 * it is an ordinary Application and checks nothing.
 */
public class KillerApplication extends Application {

    public KillerApplication(int mode) {
    }
}
