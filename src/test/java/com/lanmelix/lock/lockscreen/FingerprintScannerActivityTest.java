/*
 * Drives FingerprintScannerActivity under Robolectric with a paused main looper and faked media
 * players, following one scan through looper time: a touch-down on the scanner starts the scan,
 * 4500 ms later the text shows the verdict for the current lock state, and 3000 ms after that the
 * scan views are hidden. Lock state is flipped by tapping the top bar, set by the volume keys and
 * reset when the activity comes back. setUp runs before each test and registers media info plus a
 * create listener that fills players. awaitSounds polls that list from the test thread, so every
 * access to it is synchronized.
 */
package com.lanmelix.lock.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FingerprintScannerActivityTest {

	/**
	 * Used three ways: to find the launch intent, to build the android.resource URIs of the
	 * sounds, and to build the expected rate URI.
	 */
	private static final String PACKAGE = "com.lanmelix.lock.lockscreen";
	/**
	 * Holds every player created while a test runs; the create listener may run on a sound thread,
	 * so readers and writers lock the list itself.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<FingerprintScannerActivity> controller;
	private FingerprintScannerActivity activity;

	@Before
	public void setUp() {
		// frames wait for the clock, so that each step of a scan can be read
		ShadowChoreographer.setPaused(true);
		// each sound outlasts the test's clock: a finished player is released and no longer shows as started
		for (int sound : new int[] {R.raw.scanning, R.raw.welcomef, R.raw.beep3}) {
			// Keyed by the android.resource URI made from PACKAGE and the raw id; a player whose
			// source is any other string gets no info from this loop.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PACKAGE + "/" + sound),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			synchronized (players) {
				players.add(shadow);
			}
		});
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		// setup() takes the activity through create, start and resume, so its views and animations
		// exist before any test runs.
		controller = Robolectric.buildActivity(FingerprintScannerActivity.class, launch).setup();
		activity = controller.get();
	}

	@Test
	public void startsFromTheLauncherOnTheScanner() {
		assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
		// The choreographer is paused, so the clock must move before the line animations report
		// hasStarted.
		idle(100);
		for (int id : new int[] {R.id.imageView1, R.id.textView1, R.id.relativeLayout_top}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		for (int line : new int[] {R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04, R.id.ImageView05}) {
			assertNotNull(activity.findViewById(line).getBackground());
			assertTrue(activity.findViewById(line).getAnimation().hasStarted());
		}
		LinearLayout down = activity.findViewById(R.id.linearLayout_down);
		assertTrue(down.getChildAt(0) instanceof AdView);
		assertEquals(2004, activity.getWindow().getAttributes().type);
	}

	@Test
	public void scanWhileLockedIsDenied() {
		// An ACTION_UP alone starts no scan, so the text stays empty.
		activity.findViewById(R.id.imageView1).dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals("", text().getText().toString());

		scan();
		assertEquals("Scanning...", text().getText().toString());
		assertNotNull(text().getAnimation());
		// A scan start vibrates for 120 ms. The top-bar tap uses the same length, while a volume
		// key uses 50 ms.
		assertEquals(120, shadowOf(vibrator()).getMilliseconds());
		ImageView fingerprint = activity.findViewById(R.id.imageView_fingerp);
		assertEquals(View.VISIBLE, fingerprint.getVisibility());
		assertEquals(R.drawable.f3, shadowOf(fingerprint.getDrawable()).getCreatedFromResId());
		for (int line : new int[] {R.id.imageView_horesuntal, R.id.imageView_vertical}) {
			assertEquals(View.VISIBLE, activity.findViewById(line).getVisibility());
			assertNotNull(activity.findViewById(line).getAnimation());
		}
		awaitSounds(R.raw.scanning);

		// At 4500 ms the verdict is shown while the fingerprint is still visible; the views are
		// hidden only after the next 3000 ms.
		idle(4500);
		assertEquals("Access denied !", text().getText().toString());
		assertEquals(Color.RED, text().getCurrentTextColor());
		assertEquals(View.VISIBLE, fingerprint.getVisibility());

		idle(3000);
		assertScanViewReset();
		// The scanning sound must still count as started next to beep3, which holds only because
		// each sound is registered as 60000 ms long.
		awaitSounds(R.raw.scanning, R.raw.beep3);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void scanWhileUnlockedIsGrantedAndFinishes() {
		// The activity starts locked, so one tap unlocks it and this scan is granted.
		activity.findViewById(R.id.relativeLayout_top).performClick();
		scan();
		idle(4500);
		assertEquals("Access granted !", text().getText().toString());
		assertEquals(Color.GREEN, text().getCurrentTextColor());
		assertScanViewReset();
		awaitSounds(R.raw.scanning, R.raw.welcomef, R.raw.beep3);
		assertFalse(activity.isFinishing());

		// 1500 ms after the verdict, 6000 ms after the touch, the activity finishes.
		idle(1500);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topTapFlipsAndVolumeKeysSetTheLock() {
		// The second tap flips the lock back, so the next scan is denied. Each scanResult call
		// takes 7500 ms, so every scan starts from hidden views.
		activity.findViewById(R.id.relativeLayout_top).performClick();
		assertEquals(120, shadowOf(vibrator()).getMilliseconds());
		activity.findViewById(R.id.relativeLayout_top).performClick();
		assertEquals("Access denied !", scanResult());

		// The volume keys are consumed. Up unlocks and down locks whatever the state was before.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(50, shadowOf(vibrator()).getMilliseconds());
		assertEquals("Access granted !", scanResult());
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals("Access denied !", scanResult());
	}

	@Test
	public void backAndHomeStayAndComingBackLocksAgain() {
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_HOME);
		assertFalse(activity.isFinishing());

		key(KeyEvent.KEYCODE_VOLUME_UP);
		Object line = activity.findViewById(R.id.ImageView01).getAnimation();
		// A full restart builds a new line animation and relocks, even after a volume-up.
		controller.pause().stop().restart().start().resume();
		assertNotSame(line, activity.findViewById(R.id.ImageView01).getAnimation());
		assertEquals("Access denied !", scanResult());

		key(KeyEvent.KEYCODE_VOLUME_UP);
		// Pause and resume alone also relock.
		controller.pause().resume();
		assertEquals("Access denied !", scanResult());
	}

	@Test
	public void menuOpensTheStorePages() {
		// The PopupMenu only supplies a real Menu to inflate into.
		Menu menu = new PopupMenu(activity, text()).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("More apps", menu.findItem(R.id.menu_more).getTitle().toString());
		assertEquals("Rate", menu.findItem(R.id.menu_rate).getTitle().toString());

		// Selecting through the window's options panel reaches the activity's item handling the
		// same way a real menu tap does.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_more, 0));
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());

		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_rate, 0));
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), rate.getData());
	}

	private TextView text() {
		return activity.findViewById(R.id.textView1);
	}

	private Vibrator vibrator() {
		return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	private MotionEvent touch(int action) {
		// Down time and event time are the same instant, at point (10, 10) with no meta state.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
	}

	private void scan() {
		activity.findViewById(R.id.imageView1).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
	}

	/**
	 * Reads the verdict at 4500 ms, then waits 3000 ms more so that the next scan starts from
	 * hidden views.
	 */
	private String scanResult() {
		scan();
		idle(4500);
		String result = text().getText().toString();
		idle(3000);
		return result;
	}

	private boolean key(int keyCode) {
		// The handled flag of the down event is returned; the up event is still sent so that each
		// key press is complete.
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return handled;
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertScanViewReset() {
		assertEquals(View.GONE, activity.findViewById(R.id.imageView_fingerp).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.imageView_horesuntal).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.imageView_vertical).getVisibility());
	}

	/** Waits for the sound threads: exactly these sounds have started, each from its own resource. */
	private void awaitSounds(Integer... sounds) {
		// Sorting both lists lets the sounds start in any order, but duplicates still count: two
		// players of one sound make the lists unequal.
		List<Integer> expected = new ArrayList<>(Arrays.asList(sounds));
		expected.sort(null);
		List<Integer> started = new ArrayList<>();
		// Polls for up to 5 s of wall-clock time and rebuilds started from scratch on each pass,
		// so a player that has stopped drops out. On timeout, the assertion shows the difference.
		for (long end = System.currentTimeMillis() + 5000; !started.equals(expected) && System.currentTimeMillis() < end; Thread.yield()) {
			started.clear();
			synchronized (players) {
				for (ShadowMediaPlayer player : players) {
					// Only STARTED counts; a released or stopped player is ignored. The denied
					// path, for example, expects the sorted ids of scanning and beep3.
					if (player.getState() == State.STARTED) {
						started.add(player.getSourceResId());
					}
				}
			}
			started.sort(null);
		}
		assertEquals(expected, started);
	}
}
