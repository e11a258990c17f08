package tai.tpbianj.pazhao.base;

import tai.tpbianj.pazhao.ad.BaseActivity;

/**
 * Base of the plain pages (about, feedback): a screen without ads of its own.
 */
public abstract class BasePageActivity extends BaseActivity {
}
