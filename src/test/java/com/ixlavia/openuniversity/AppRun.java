package com.ixlavia.openuniversity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the manifest's Application is already
 * created, the launcher comes from the manifest, and each screen a screen starts is built in turn.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in server and points the app's HTTP setting at it. */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.start();
        server.useAsProxy();
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper and background work run for the given time. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the screen starts another one, then builds and returns it (null if none). */
    public static Activity next(Activity from, long waitMillis) throws Exception {
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return start(intent);
            }
            if (System.currentTimeMillis() > end) {
                return null;
            }
            idle(100);
        }
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees inside a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lets the app run until the condition holds, at most for the given time. */
    public static void until(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
    }

    /** Lets the app run until the screen shows the text, at most 5 s. */
    public static void untilShown(Activity screen, String text) throws InterruptedException {
        until(() -> texts(screen).contains(text), 5000);
    }

    /**
     * Taps a view and lets the app run briefly, as a person cannot tap again at once (ButterKnife's
     * click listeners ignore taps until the main thread has run once since the last one).
     */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        idle(100);
    }

    /**
     * ButterKnife's click debounce is a static flag re-armed by a runnable it posts; a test that ended
     * right after a tap (its looper then reset) leaves taps off for the next tests in this JVM.
     */
    public static void resetClickDebounce() throws Exception {
        Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
    }

    /** A new default EventBus: subscribers of screens left by earlier tests must not receive this test's events. */
    public static void resetEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lays the list out and taps the row at the adapter position, as a finger would. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        idle(100);
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /** The row's view at the adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row of a list whose texts include the given text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown view whose text is the given one, under root, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view whose text is the given one, under root. */
    public static void clickText(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        tap(view);
    }

    /** Taps the button with this text on the latest dialog. */
    public static void clickDialog(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        button.performClick();
    }

    /** Whether the latest dialog shows this text. */
    public static boolean dialogShows(String text) {
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of the given class among the screen's (and their children's) fragments. */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        T found = find(((FragmentActivity) screen).getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Idles until the screen starts another one, which must be of the given class, and returns it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from, Class<T> type, long waitMillis) throws Exception {
        Activity next = next(from, waitMillis);
        if (next == null || next.getClass() != type) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + next);
        }
        return (T) next;
    }

    /** The BACK key pressed on the screen. */
    public static void pressBack(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A test with the stand-in server started before it and stopped after it. */
    public abstract static class WithStandInServer {

        protected StubServer server;

        @Before
        public void startStandInServer() throws Exception {
            server = server();
        }

        @After
        public void stopStandInServer() {
            server.stop();
        }
    }

    /** A test with the stand-in server, itself subscribed to the default EventBus (its @Subscribe methods) while it runs. */
    public abstract static class WithStandInServerAndEvents extends WithStandInServer {

        @Before
        public void subscribeToEvents() {
            EventBus.getDefault().register(this);
        }

        @After
        public void unsubscribeFromEvents() {
            EventBus.getDefault().unregister(this);
        }
    }
}
