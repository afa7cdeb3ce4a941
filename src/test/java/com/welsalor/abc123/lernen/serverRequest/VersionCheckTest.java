package com.welsalor.abc123.lernen.serverRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.serverRequest.connexion.InternetConnexionBackground;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

import appserver.AppServer;

/**
 * Version check and user table against the stand-in server, which listens where the build's
 * abc123.server points. It cannot be stopped, so it is started once per JVM and each test sets the
 * version it needs; afterwards it is left at the app's own version, so other launches see no update.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersionCheckTest {

	private static final String APP_VERSION = "1.0.0";
	private static boolean started;

	private Host host;
	private Object tableVersionServer;
	private Object connexionServer;

	@Before
	public void freshCheck() throws Exception {
		tableVersionServer = Host.field(TableVersion.class, "server");
		connexionServer = Host.field(InternetConnexionBackground.class, "server");
		// The connexion check keeps its result for the process; start as a fresh process does.
		long end = System.currentTimeMillis() + 3000;
		while ((boolean) Host.field(InternetConnexionBackground.class, "checking") && System.currentTimeMillis() < end)
			Thread.sleep(20);
		set(InternetConnexionBackground.class, "internetConnexion", false);
		set(InternetConnexionBackground.class, "answered", false);
		set(InternetConnexionBackground.class, "checking", false);
		set(InternetConnexionBackground.class, "lastCheck", 0L);
		TableVersion.version = null;
	}

	@After
	public void close() throws Exception {
		if (host != null)
			host.close();
		set(TableVersion.class, "server", tableVersionServer);
		set(InternetConnexionBackground.class, "server", connexionServer);
		serve(APP_VERSION);
	}

	// A newer version on the server brings the update dialog; Later closes it, and on the
	// next start Update opens the store.
	@Test
	public void newerVersionShowsUpdateDialogWhoseButtonsWork() throws Exception {
		serve("1.0.1");
		host = new Host();
		Dialog dialog = awaitDialog();
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text.contains(host.sView.getString(R.string.updateMsg1)));
		assertTrue(text.contains(host.sView.getString(R.string.updateMsg2)));
		Button update = (Button) content.getChildAt(1);
		Button later = (Button) content.getChildAt(2);
		assertEquals(host.sView.getString(R.string.updateYes), update.getText().toString());
		assertEquals(host.sView.getString(R.string.updateNo), later.getText().toString());

		later.performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(host.sView).getNextStartedActivity());

		host.controller.pause().stop().restart().resume();
		Dialog again = awaitDialog();
		ViewGroup content2 = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
		content2.getChildAt(1).performClick();
		assertFalse(again.isShowing());
		Intent intent = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(host.sView.getString(R.string.google_play_link), intent.getDataString());
	}

	// The same version as the app's brings no dialog.
	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		serve(APP_VERSION);
		host = new Host();
		host.until(() -> APP_VERSION.equals(TableVersion.version), 5000);
		host.run(300);
		assertNull(ShadowDialog.getLatestDialog());
	}

	// With no server the game starts and runs on, without a dialog.
	@Test
	public void noServerNoDialogNoCrash() throws Exception {
		String nowhere;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			nowhere = "http://127.0.0.1:" + socket.getLocalPort() + "/apps/de";
		}
		set(TableVersion.class, "server", nowhere);
		set(InternetConnexionBackground.class, "server", nowhere);
		host = new Host();
		host.run(2000);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(InternetConnexionBackground.isInternetConnexion());
		assertEquals(MenusControler.conMainMenu, MenusControler.getCon());
		assertTrue(host.panel().getThread().isAlive());
	}

	// A new user id begins with the server's user count, which then grows by one.
	@Test
	public void createUserIdBeginsWithUserCountAndAddsAUser() throws Exception {
		serve(APP_VERSION);
		int users = Integer.parseInt(TableUsers.getNumberOfUsers());
		String id = TableUsers.createUserID();
		assertTrue(id, id.startsWith(users + "_"));
		assertEquals(String.valueOf(users + 1), TableUsers.getNumberOfUsers());
	}

	// The comparison is numeric part by part, the first differing part deciding; a version that
	// is not three numbers counts as no update.
	@Test
	public void versionComparison() throws Exception {
		serve(APP_VERSION);
		SView sView = Robolectric.buildActivity(SView.class).get();
		TableVersion tableVersion = new TableVersion(sView, sView);
		Method check = TableVersion.class.getDeclaredMethod("checkIfThereIsNewVersion");
		check.setAccessible(true);
		String[] newer = {"1.0.1", "1.1.0", "2.0.0", "1.0.10", "10.0.0"};
		String[] notNewer = {APP_VERSION, "0.9.9", "0.10.10", "1.0", "1.0.x"};
		for (String version : newer) {
			serve(version);
			assertTrue(version, (boolean) check.invoke(tableVersion));
		}
		for (String version : notNewer) {
			serve(version);
			assertFalse(version, (boolean) check.invoke(tableVersion));
		}
	}

	private Dialog awaitDialog() {
		host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		return ShadowDialog.getLatestDialog();
	}

	/** Starts the stand-in on the build's port the first time, and sets the version it reports. */
	private static void serve(String version) throws Exception {
		if (!started) {
			int port = URI.create(System.getProperty("abc123.server")).getPort();
			AppServer.main(new String[] {version, String.valueOf(port)});
			started = true;
		}
		set(AppServer.class, "version", version);
	}

	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
