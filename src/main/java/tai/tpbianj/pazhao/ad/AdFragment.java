/*
 * An abstract base for fragments with an ad container; subclasses hand that container to
 * attachFeedAd.
 */
package tai.tpbianj.pazhao.ad;

import android.widget.FrameLayout;

import tai.tpbianj.pazhao.base.BaseFragment;

/**
 * A tab with a feed ad slot.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Clearing also removes views added earlier, so repeated calls leave nothing behind.
     */
    protected void attachFeedAd(FrameLayout container) {
        // the ad stand-in serves no feed ad, so the slot stays empty
        container.removeAllViews();
    }
}
