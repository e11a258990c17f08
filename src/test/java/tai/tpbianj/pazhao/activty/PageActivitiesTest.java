/*
 * Checks two simple pages: the about page shows its version and title and closes from the top
 * bar's right button, and the feedback page clears its text and finishes on submit.
 */
package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.tanig.meujo.uixt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageActivitiesTest {

    @Test
    public void aboutShowsVersionAndBackCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.2", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals("关于我们", activity.topBar.getTitleView().getText().toString());
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSubmitClearsAndCloses() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        EditText content = activity.findViewById(R.id.etContent);
        content.setText("保存按钮太小了");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Submitting empties the text box as well as finishing the screen.
        assertEquals("", content.getText().toString());
        assertTrue(activity.isFinishing());
        // Advances the main looper clock two seconds so tasks delayed up to that long run before
        // the test ends.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}
