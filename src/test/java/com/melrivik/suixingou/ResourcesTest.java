/*
 * Checks that the app's resources load in Robolectric under the app theme. Every layout file in
 * res/layout is inflated, except those that name a view class missing from the class path. The
 * push component's id constants are resolved against its inflated notification layout, and two
 * bitmaps and a colour selector are decoded. Each test builds its own themed context through
 * themed(), so theme attributes that layouts and selectors refer to can resolve.
 */
package com.melrivik.suixingou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralin.components.push.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Captures a tag name that contains a dot right after "<", i.e. a fully qualified view class.
     * For "<android.support.v7.widget.RecyclerView" it captures the whole dotted name, while
     * "<TextView", "<merge" and "<?xml" do not match.
     */
    private static final Pattern VIEW_TAG = Pattern.compile("<([a-zA-Z_][\\w.]*\\.[\\w.]+)");

    private Context themed() {
        // Wraps the application in AppTheme; without it, layouts that use theme attributes could
        // not resolve them.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * Every layout in res/layout inflates under the app theme. A layout that names a view class
     * which is not on the class path yet is listed on stdout and inflated once that class exists.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = themed();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative, so it resolves against the working directory the tests run in.
        // listFiles returns null when the directory is absent, and the next assert turns that into
        // a failure.
        File[] files = new File("src/main/res/layout").listFiles();
        assertNotNull(files);
        // Sorting fixes the order of inflation and of the waiting list printed at the end.
        Arrays.sort(files);
        List<String> waiting = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            // The file name without ".xml" is the R.layout field name that is looked up further
            // down.
            String name = file.getName().replace(".xml", "");
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<String> missing = new ArrayList<>();
            Matcher m = VIEW_TAG.matcher(xml);
            while (m.find()) {
                try {
                    Class.forName(m.group(1));
                } catch (ClassNotFoundException e) {
                    // Only the simple class name is kept, for the printed list.
                    missing.add(m.group(1).substring(m.group(1).lastIndexOf('.') + 1));
                }
            }
            if (!missing.isEmpty()) {
                waiting.add(name + " " + missing);
                // Such a layout is reported rather than failed, and it is not counted as inflated.
                continue;
            }
            // This is a reflection lookup on R.layout; a file whose name is no layout field throws
            // NoSuchFieldException and fails the test.
            int id = R.layout.class.getField(name).getInt(null);
            ViewGroup parent = new LinearLayout(context);
            // A <merge> layout can only inflate attached to a parent, so attachToRoot is true then
            // and inflate returns the LinearLayout. Otherwise the parent only supplies layout
            // params, and the layout's own root is returned.
            boolean merge = xml.contains("<merge");
            View root;
            try {
                root = inflater.inflate(id, parent, merge);
            } catch (RuntimeException e) {
                // The exception is rewrapped so that the failure names the layout.
                throw new AssertionError(name + " does not inflate", e);
            }
            assertNotNull(name, root);
            // findViewById returns the first match of a depth-first walk. These checks prove that
            // the id the screen looks up resolves to its own view, not to a view with the same id
            // inside the ctv or sms view.
            if (name.equals("activity_commodity_detail")) {
                // The activity's own tv_title, not the one inside the title view, is found first.
                assertFalse(isInside(root.findViewById(R.id.tv_title), root.findViewById(R.id.ctv)));
            } else if (name.equals("activity_login_sms")) {
                assertFalse(isInside(root.findViewById(R.id.tv_mobile), root.findViewById(R.id.sms)));
            }
            inflated++;
        }
        System.out.println("Layouts inflated: " + inflated + "; waiting for view classes: " + waiting);
        // Guards against an empty directory, or one whose layouts all wait, passing with nothing
        // checked.
        assertTrue(inflated > 0);
    }

    /**
     * Walks the parent chain upward from the view. The view must exist; an absent ancestor (null)
     * never equals a parent, so the result is then false.
     */
    private static boolean isInside(View view, View ancestor) {
        assertNotNull(view);
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The push component's literal ids point at the notification view, its views and its icon. */
    @Test
    public void pushLiteralIdsMatchTheResources() {
        Context context = themed();
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutIds.components_push_layout_notification_view, null);
        assertTrue(view.findViewById(ResourceIds.ViewIds.components_push_notification_title) instanceof TextView);
        assertTrue(view.findViewById(ResourceIds.ViewIds.components_push_notification_text) instanceof TextView);
        assertTrue(view.findViewById(ResourceIds.ViewIds.components_push_notification_large_icon) instanceof ImageView);
        assertTrue(view.findViewById(ResourceIds.ViewIds.components_push_notification_small_icon) instanceof ImageView);
        // The drawable constant must also resolve, or getDrawable throws
        // Resources.NotFoundException.
        assertNotNull(context.getDrawable(ResourceIds.DrawableIds.components_ic_push));
    }

    /** Resources the code reads as bitmaps or as a colour state list. */
    @Test
    public void bitmapsAndColourSelectorDecode() {
        Context context = themed();
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        // The selector lives under drawable but is read as a colour state list; the null theme
        // means no theme attributes are resolved in it.
        ColorStateList colors = context.getResources().getColorStateList(R.drawable.selected_send_sms_color, null);
        assertEquals(0xFFFE4D47, colors.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        // The empty state set stands for a view that is not enabled, so it must give a colour
        // different from the enabled one.
        assertEquals(0xFF999999, colors.getColorForState(new int[0], 0));
    }
}
