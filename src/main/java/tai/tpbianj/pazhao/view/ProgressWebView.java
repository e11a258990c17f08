/*
 * Built only from XML through the Context and AttributeSet constructor. It adds a horizontal
 * ProgressBar as a child view and drives it from its own WebChromeClient.
 */
package tai.tpbianj.pazhao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp in pixels, for example 6 px at density 2.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView's layout params take an x and y, here 0 and 0, pinning a full-width bar to the
        // top-left.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // If setWebChromeClient is called again elsewhere, this client is replaced and the bar
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again by the next progress value below 100.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }
        });
    }
}
