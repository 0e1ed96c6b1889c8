/*
 * Checks the app's resources under Robolectric. One test inflates every XML file in the layout
 * directory. The other finds every generated ButterKnife view binder under the main sources and
 * binds it against the layouts that its outer class's source names as R.layout fields. Both tests
 * share inflate, which turns a layout name into its R.layout id by reflection and inflates it
 * inside a FrameLayout. Failures are collected instead of stopping at the first, so one run
 * reports every broken layout or binder. All paths are relative, so the tests expect the module
 * directory as the working directory.
 */
package cn.braterio.app;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.ButterKnife;

/**
 * The resources: every layout of the app inflates, and every committed ButterKnife binder finds its
 * required views, with the types it casts them to, in a layout that its class inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Root of the main sources: binder files are found under it, and their paths relative to it
     * become class names.
     */
    private static final Path JAVA = Paths.get("src/main/java");

    /**
     * Built and set up once per test instance; it is the context and theme holder for every
     * inflation in both tests.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme goes on before any inflation, so attributes that layouts take from the theme
        // have values to resolve against.
        activity.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            // The file name without its extension is the R.layout field name, so "item_row.xml"
            // becomes "item_row".
            String name = file.getName().replace(".xml", "");
            try {
                // Only RuntimeExceptions are collected; a checked exception, such as no R.layout
                // field for a file, ends the test at once.
                inflate(name);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // A floor on the count, so a directory holding few or no layouts cannot pass with an empty
        // failure list.
        assertTrue(layouts.length > 150);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void everyBinderFindsItsViewsInALayoutOfItsClass() throws Exception {
        activity.setTheme(R.style.AppTheme);
        List<Path> binders;
        try (Stream<Path> files = Files.walk(JAVA)) {
            // Generated binder sources are recognised only by their "$$ViewBinder.java" suffix.
            binders = files.filter(p -> p.toString().endsWith("$$ViewBinder.java")).collect(Collectors.toList());
        }
        List<String> failed = new ArrayList<>();
        for (Path binder : binders) {
            // The relative path becomes a binary class name:
            // "cn/braterio/app/Foo$Bar$$ViewBinder.java" gives
            // "cn.braterio.app.Foo$Bar$$ViewBinder", and the '$' signs stay, so Class.forName
            // finds nested classes.
            String className = JAVA.relativize(binder).toString().replace(".java", "").replace(File.separatorChar, '.');
            Class<?> binderClass = Class.forName(className);
            // The bound class is the binder's name minus its suffix, "cn.braterio.app.Foo$Bar" in
            // the example.
            Class<?> target = Class.forName(className.substring(0, className.length() - "$$ViewBinder".length()));
            // The outer class's simple name, "Foo" for "Foo$Bar$$ViewBinder": layouts are looked
            // up in its source file, which sits next to the binder.
            String owner = className.substring(className.lastIndexOf('.') + 1).split("\\$")[0];
            // Kept as the reported reason only when the source names no layout, so the loop below
            // never runs.
            String why = "no layout named in " + owner + ".java";
            boolean bound = false;
            // Layouts are tried in the order the source names them, and the first one that binds
            // ends the search.
            for (String layout : layoutsNamedIn(binder.resolveSibling(owner + ".java"))) {
                try {
                    ((ButterKnife.ViewBinder<Object>) binderClass.newInstance())
                            .bind(ButterKnife.Finder.VIEW, allocate(target), inflate(layout));
                    bound = true;
                    break;
                } catch (RuntimeException e) {
                    // Each failure overwrites the last, so only the last tried layout's message is
                    // reported.
                    why = layout + ": " + e.getMessage();
                }
            }
            if (!bound) {
                failed.add(className + " (" + why + ")");
            }
        }
        // Guards against the walk finding few or no binders, which would make the failure list
        // trivially empty.
        assertTrue(binders.size() >= 158);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** The layout inside a parent (a <merge> layout needs one to attach to). */
    private View inflate(String layout) throws Exception {
        // The field is static, so getInt takes null; an unknown name throws NoSuchFieldException,
        // which is not caught by the tests' RuntimeException handlers.
        int id = R.layout.class.getField(layout).getInt(null);
        FrameLayout parent = new FrameLayout(activity);
        // The raw XML is read as text: any occurrence of "<merge" selects attaching to the parent.
        boolean merge = new String(Files.readAllBytes(Paths.get("src/main/res/layout", layout + ".xml")),
                StandardCharsets.UTF_8).contains("<merge");
        // A <merge> layout must be attached to the parent while inflating; any other layout only
        // borrows the parent for its layout params and is added just below.
        View root = LayoutInflater.from(activity).inflate(id, parent, merge);
        if (!merge) {
            parent.addView(root);
        }
        // The parent is returned in both cases, so callers always get one tree that holds every
        // inflated view.
        return parent;
    }

    private static Set<String> layoutsNamedIn(Path source) throws IOException {
        Set<String> layouts = new LinkedHashSet<>();
        // Every R.layout.name in the source text counts, comments included; the LinkedHashSet
        // drops repeats and keeps first-seen order.
        Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
        while (m.find()) {
            layouts.add(m.group(1));
        }
        return layouts;
    }

    /** A target without running its constructor: the binder only assigns its fields. */
    private static Object allocate(Class<?> type) throws ReflectiveOperationException {
        // sun.misc.Unsafe is reached by reflection through its static theUnsafe field;
        // allocateInstance then makes an object with neither constructor nor field initializers
        // run, which is all the binder needs to assign fields.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        return u.getClass().getMethod("allocateInstance", Class.class).invoke(u, type);
    }
}
