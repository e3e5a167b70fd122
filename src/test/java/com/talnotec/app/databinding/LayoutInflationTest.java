/*
 * Finds every generated binding class of the package on the test classpath and inflates each one
 * in a themed host activity. It then walks each binding's public view fields and nested bindings
 * looking for nulls. bindingClasses scans both directory and jar roots. inflateAll collects every
 * failure instead of stopping at the first, and describe shortens each exception, so one run
 * reports all broken layouts. The check runs once in the default orientation and once with the
 * land qualifier, so landscape resource variants are inflated too.
 */
package com.talnotec.app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.talnotec.app.main.navigation.NavigationBridge;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every binding class in this package through the class's own static
 * {@code inflate(LayoutInflater)}, in a themed activity, and checks that each view the binding names
 * is there with the type it expects (a missing or mistyped view fails the inflation or leaves a
 * field empty).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * The package that is scanned, and also the prefix used to turn a class file name back into a
     * class name.
     */
    private static final String PACKAGE = "com.talnotec.app.databinding";

    /**
     * A plain themed activity that is also a drawer host, as the navigation drawer fragment in
     * activity_main needs; its navigation actions do nothing here.
     */
    public static class HostActivity extends AppCompatActivity implements NavigationBridge {
        @Override
        public boolean logout() {
            return false;
        }

        @Override
        public void liveVideoItemSelected() {
        }

        @Override
        public void settingsItemSelected(boolean showWallet, boolean showSubscriptions) {
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        inflateAll();
    }

    @Test
    @Config(qualifiers = "land")
    public void everyBindingInflatesItsLayoutInLandscape() throws Exception {
        inflateAll();
    }

    private void inflateAll() throws Exception {
        // Only create() runs, which gives a themed context for inflation without starting or
        // resuming the activity.
        AppCompatActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<Class<?>> bindings = bindingClasses();
        // Stops a scan that finds nothing from passing the test with no checks at all.
        assertFalse("no binding classes found in " + PACKAGE, bindings.isEmpty());
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : bindings) {
            try {
                // bindingClasses already found this method, so the lookup succeeds. The null
                // target works because bindingClasses asserted that inflate is static.
                Method inflate = binding.getMethod("inflate", LayoutInflater.class);
                Object instance = inflate.invoke(null, inflater);
                checkViews(binding.getSimpleName(), instance, failures);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + describe(e.getCause()));
            }
        }
        if (!failures.isEmpty()) {
            // For example, 3 failures among 40 bindings reads "3 of 40 bindings failed:" followed
            // by one line per failure.
            fail(failures.size() + " of " + bindings.size() + " bindings failed:\n" + String.join("\n", failures));
        }
    }

    /** Every public view field and every included binding must be filled. */
    private static void checkViews(String name, Object binding, List<String> failures) throws IllegalAccessException {
        // Data binding and view binding classes expose getRoot through different types, so the
        // root is read through whichever type applies.
        View root = binding instanceof ViewDataBinding
                ? ((ViewDataBinding) binding).getRoot() : ((ViewBinding) binding).getRoot();
        if (root == null) {
            failures.add(name + ": no root view");
            return;
        }
        // getFields returns only public fields, inherited ones included, so non-public binding
        // state is never checked.
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            // A field whose type is itself a binding stands for an included layout. It is checked
            // for null and then descended into.
            boolean included = ViewDataBinding.class.isAssignableFrom(type) || ViewBinding.class.isAssignableFrom(type);
            if (!View.class.isAssignableFrom(type) && !included) {
                continue;
            }
            Object value = field.get(binding);
            if (value == null) {
                failures.add(name + ": view " + field.getName() + " (" + type.getSimpleName() + ") is missing");
            } else if (included) {
                // Nested names are joined with dots, so a missing view inside an include reads as
                // outer.includeField: view x (Type) is missing.
                checkViews(name + "." + field.getName(), value, failures);
            }
        }
    }

    /**
     * Keeps the first six lines of the stack trace, the first unindented and the rest indented. It
     * then appends the innermost cause, found by following getCause, when that cause is not t
     * itself.
     */
    private static String describe(Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        String[] lines = trace.toString().split("\n");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.min(lines.length, 6); i++) {
            out.append(i == 0 ? "" : "\n    ").append(lines[i].trim());
        }
        Throwable root = t;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        if (root != t) {
            out.append("\n    caused by ").append(root);
        }
        return out.toString();
    }

    /** The *Binding classes of this package that offer a static inflate(LayoutInflater). */
    private static List<Class<?>> bindingClasses() throws Exception {
        // Looks up resources through the test's own class loader, so both compiled class
        // directories and jars on the test classpath are found.
        ClassLoader loader = LayoutInflationTest.class.getClassLoader();
        String path = PACKAGE.replace('.', '/');
        // The TreeSet drops duplicate names when the package appears under several roots. It also
        // gives a sorted, stable order for the failure report.
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> roots = loader.getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                // The URL path is percent-decoded so directories with spaces resolve. listFiles
                // returns null when the path is not a readable directory.
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                if (files != null) {
                    for (File file : files) {
                        names.add(file.getName());
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                // A jar resource path has the form file:<jar>!/<entry>, so the text between
                // "file:" and the "!" is the jar file.
                String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
                try (JarFile file = new JarFile(URLDecoder.decode(jar, StandardCharsets.UTF_8.name()))) {
                    for (Enumeration<JarEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        // Keeps only entries directly inside the package directory: the entry must
                        // start with the package path and have no further slash, which skips
                        // subpackages.
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            // For example, com/talnotec/app/databinding/FooBinding.class becomes
                            // FooBinding.class.
                            names.add(entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        }
        List<Class<?>> bindings = new ArrayList<>();
        for (String file : names) {
            // Only names ending in Binding.class qualify, which also excludes nested class files
            // such as FooBinding$1.class.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            // Passing false loads the class without running its static initializers.
            Class<?> type = Class.forName(PACKAGE + "." + file.substring(0, file.length() - ".class".length()), false, loader);
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class);
                // A public inflate(LayoutInflater) that is not static fails the whole test here
                // instead of being skipped.
                assertTrue(type + " inflate must be static", Modifier.isStatic(inflate.getModifiers()));
                bindings.add(type);
            } catch (NoSuchMethodException e) {
                // not a layout binding
            }
        }
        return bindings;
    }
}
