/*
 * Drives the reading screens under Robolectric: dictionary lookup, article detail, adding a book
 * from a picked file, paged reading and the camera magnifier. Each test builds its activity,
 * clicks views by id and checks shown text, LitePal rows, EventBus posts or camera state. Screens
 * opened through a static start helper are first launched from a plain host activity, and the
 * intent it recorded is then used to build the real screen, so the extras the helper packs are
 * covered too. Only the dictionary search has to wait, because its result reaches the screen
 * asynchronously.
 */
package com.pelnemex.sfour.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelnemex.sfour.entity.DataModel;
import com.pelnemex.sfour.entity.RefreshEvent;
import com.pelnemex.sfour.entity.SjModel;
import com.tanig.meujo.uixt.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingActivitiesTest {
    /**
     * The Robolectric application, used here for its files directory, package name and permission
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Types into the search box, presses search and waits for the lookup thread to answer. */
    private static void search(DictionaryActivity activity, String input) throws InterruptedException {
        TextView heading = activity.findViewById(R.id.tv_dictionary1);
        // The heading text from before the click is the signal: the loop below stops as soon as it
        // differs, so a search that leaves the heading unchanged waits out the whole loop.
        String before = heading.getText().toString();
        ((EditText) activity.findViewById(R.id.et_input)).setText(input);
        activity.findViewById(R.id.btn_search).performClick();
        // Polls at most 200 times at 10 ms, about two seconds, idling the main looper each round
        // so posted results get shown; a timeout does not fail here, the caller's assertions do.
        for (int i = 0; i < 200 && heading.getText().toString().equals(before); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void dictionaryShowsHitsMissesAndAsksForInput() throws Exception {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        TextView heading = activity.findViewById(R.id.tv_dictionary1);
        TextView detail = activity.findViewById(R.id.tv_dictionary2);

        // The padded input checks trimming: the heading shows the bare character, and the detail
        // joins pinyin, strokes, traditional form, radical and the numbered meanings with line
        // breaks.
        search(activity, " 书 ");
        assertEquals("书", heading.getText().toString());
        assertEquals("拼音：shū\n笔画：4\n繁体：書\n部首：乙\n\n1. 成本的著作。\n2. 写字，记录：书写。\n3. 信：家书。",
                detail.getText().toString());

        search(activity, "马");
        // This entry has no radical line, so a missing field is left out rather than shown empty.
        assertFalse(detail.getText().toString().contains("部首"));
        String shown = detail.getText().toString();

        // A miss rewrites only the heading; the detail keeps the text of the previous word.
        search(activity, "鑫");
        assertEquals("查询不到相关内容", heading.getText().toString());
        assertEquals(shown, detail.getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("   ");
        activity.findViewById(R.id.btn_search).performClick();
        // Whitespace-only input is caught on the click itself: the toast is there without any
        // looper idling.
        assertEquals("请输入汉字再进行查询！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleDetailShowsTitleAndContent() {
        DataModel model = new DataModel();
        model.title = "末班车";
        model.content = "深夜的末班车上只剩两个人。";
        // A bare Activity serves as host; start only records the intent on its shadow, and that
        // intent is then used to build the detail screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        ArticleDetailActivity.start(host, model);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get();
        assertEquals("末班车", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("深夜的末班车上只剩两个人。", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }

    public static class EventLog {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void addBookStoresPickedFileAndTellsShelf() throws Exception {
        // The file name without .txt becomes the book name that the assertions expect.
        File file = new File(app.getFilesDir(), "斗破.txt");
        Files.write(file.toPath(), "第一章".getBytes(StandardCharsets.UTF_8));
        EventLog log = new EventLog();
        // Registered before the activity starts so no refresh is missed; the default bus outlives
        // the test, hence the unregister at the end.
        EventBus.getDefault().register(log);

        // The type extra is the shelf category; both the saved row and the posted event carry it.
        Intent intent = new Intent(app, AddsjActivity.class).putExtra("type", "武侠类");
        AddsjActivity activity = Robolectric.buildActivity(AddsjActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_pick).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("text/plain", picker.getType());
        // Answers the picker with a file Uri; the assertions follow without idling the looper, so
        // storing, posting and finishing all happen inside this call.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Rows are looked up by this test's own category, so books saved by other tests don't
        // count.
        List<SjModel> books = LitePal.where("type=?", "武侠类").find(SjModel.class);
        assertEquals(1, books.size());
        assertEquals("斗破", books.get(0).name);
        assertEquals(file.getAbsolutePath(), books.get(0).path);
        assertEquals(List.of("武侠类"), log.types);
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(log);
    }

    @Test
    public void bookPickedAsContentIsNamedByItsDisplayName() throws Exception {
        // FileProvider.getUriForFile throws unless a configured root covers this location, so the
        // file sits under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/山居笔记.txt");
        // The Pictures folder may not exist yet in Robolectric's external storage.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "道士塔".getBytes(StandardCharsets.UTF_8));
        AddsjActivity activity = Robolectric.buildActivity(AddsjActivity.class,
                new Intent(app, AddsjActivity.class).putExtra("type", "散文")).setup().get();
        activity.findViewById(R.id.btn_pick).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file)));
        SjModel book = LitePal.where("type=?", "散文").find(SjModel.class).get(0);
        assertEquals("山居笔记", book.name);
        // Reading the stored path back gives the original text, so the path points at readable
        // content for a content Uri too.
        assertEquals("道士塔", Files.readString(Paths.get(book.path)));
    }

    @Test
    public void storedBookReadsPageByPage() throws Exception {
        File file = new File(app.getFilesDir(), "book.txt");
        // The first page showing exactly 500 甲 fixes the page size at 500, so these 1020
        // characters make 3 pages with 20 on the last.
        Files.write(file.toPath(), ("甲".repeat(500) + "乙".repeat(500) + "丙".repeat(20)).getBytes(StandardCharsets.UTF_8));
        SjModel book = new SjModel();
        book.name = "三页书";
        book.path = file.getAbsolutePath();
        book.type = "添加";
        book.save();
        // Read back newest first so the start call gets the id of a stored row.
        SjModel stored = LitePal.order("id desc").where("type=?", "添加").find(SjModel.class).get(0);

        Activity host = Robolectric.setupActivity(Activity.class);
        TurnBookActivity.start(host, stored.name, stored.path, stored.id);
        Activity activity = Robolectric.buildActivity(TurnBookActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView content = activity.findViewById(R.id.tv_content);
        TextView page = activity.findViewById(R.id.tv_page);
        assertEquals("甲".repeat(500), content.getText().toString());
        assertEquals("1/3", page.getText().toString());
        // Three clicks from page 1 end on page 3, not back on page 1: next does nothing past the
        // last page.
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("丙".repeat(20), content.getText().toString());
        assertEquals("3/3", page.getText().toString());
        // Prev from the last page steps back one page, to the 乙 text.
        activity.findViewById(R.id.btn_prev).performClick();
        assertEquals("乙".repeat(500), content.getText().toString());
    }

    @Test
    public void magnifierPreviewsAndZooms() {
        // CAMERA is granted up front so the activity opens the camera instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity activity = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.surface);
        // Robolectric never creates the surface, so the callback is invoked by hand; the preview
        // starts from it.
        activity.surfaceCreated(surface.getHolder());
        Camera camera = activity.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Parameters parameters = camera.getParameters();
        // Marks zoom as supported with a maximum of 30 through the raw keys that Camera.Parameters
        // reads.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        ((SeekBar) activity.findViewById(R.id.sb_zoom)).setProgress(50);
        // Progress 50 gives zoom 15, half of max-zoom 30, so progress is taken as a share of the
        // bar's range.
        assertEquals(15, camera.getParameters().getZoom());
    }

    @Test
    public void magnifierClosesWithoutCameraPermission() {
        // Without the permission the activity requests CAMERA and leaves camera null.
        MagnifierActivity activity = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        assertEquals(null, activity.camera);
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The denial is delivered with the activity's own request code; it then finishes.
        activity.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
