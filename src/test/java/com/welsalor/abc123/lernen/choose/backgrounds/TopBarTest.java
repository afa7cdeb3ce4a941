package com.welsalor.abc123.lernen.choose.backgrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.files.FileSettings;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Locale;

/**
 * The buttons of the top bar on the main menu (language, sound, rate, share) and the stored
 * language and sound settings the main menu takes at start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopBarTest {

	private Host host;

	@After
	public void tearDown() {
		host.close();
	}

	/** Every entry of the dialog is stored and switches the texts and the locale. */
	@Test
	public void eachLanguageIsStoredAndSwitchesTheTexts() {
		start();
		int[] items = {3, 4, 1, 2, 0};
		String[] stored = {"fr-_-", "es-_-", "en-_-US", "en-_-GB", "de-_-"};
		Locale[] locales = {new Locale("fr"), new Locale("es"), Locale.US, Locale.UK, Locale.GERMAN};
		String[] titles = {"Associer", "Emparejar", "Match it", "Match it", "Zuordnen"};
		for (int i = 0; i < items.length; i++) {
			RectTopBottom.setTitle("");
			tap("langBtn1");
			AlertDialog dialog = dialog(host.sView.getString(R.string.languageChoose), null);
			shadowOf(dialog).clickOnItem(items[i]);
			host.run(100);
			assertFalse(dialog.isShowing());
			assertEquals(stored[i], read(FileSettings.languageFile));
			assertEquals(locales[i], host.sView.getResources().getConfiguration().locale);
			assertEquals(titles[i], host.sView.getString(R.string.menu1title1));
			// the main menu takes the change: it sets the bar's title again
			host.until(() -> host.sView.getString(R.string.app_name).equals(Host.field(RectTopBottom.class, "title")), 3000);
		}
	}

	/** The speaker stores the choice; with sound off the buttons play nothing. */
	@Test
	public void soundButtonStoresTheChoiceAndSilencesTheEffects() {
		start();
		ShadowSoundPool pool = shadowOf((SoundPool) Host.field(MenusControler.mSoundManager, "soundPool"));
		tap("soundFXBtn1");
		assertTrue(pool.wasResourcePlayed(R.raw.keypress1));
		host.until(() -> "false".equals(read(FileSettings.soundFXFile)), 3000);
		assertFalse(host.sView.isSoundFXon());

		pool.clearPlayed();
		tap("noSoundFXBtn1");
		assertFalse(pool.wasResourcePlayed(R.raw.keypress1));
		assertFalse(pool.wasResourcePlayed(R.raw.keypress2));
		host.until(() -> "true".equals(read(FileSettings.soundFXFile)), 3000);
		assertTrue(host.sView.isSoundFXon());
	}

	/** The rate button: yes opens the store page and ends the automatic prompt. */
	@Test
	public void rateButtonOpensTheStoreAndStopsThePrompt() {
		start();
		tap("rateBtn1");
		AlertDialog dialog = dialog(null, host.sView.getString(R.string.rateDispMsg4));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(100);
		Intent intent = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(host.sView.getString(R.string.google_play_link), intent.getDataString());
		assertTrue(host.sView.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	/** The share button starts a chooser for sending the store link. */
	@Test
	public void shareButtonSendsTheStoreLink() {
		start();
		tap("shareBtn1");
		host.until(() -> shadowOf(host.sView).peekNextStartedActivity() != null, 3000);
		Intent chooser = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(host.sView.getString(R.string.google_play_link), String.valueOf(send.getCharSequenceExtra(Intent.EXTRA_TEXT)));
	}

	/**
	 * Stored settings at start: a language with or without its separator, an empty file for German;
	 * sound is off only for exactly "false", and what is stored stays.
	 */
	@Test
	public void storedSettingsAreTakenAtStart() {
		store("fr-_-", "false");
		assertEquals("Associer", host.sView.getString(R.string.menu1title1));
		assertFalse(host.sView.isSoundFXon());
		host.close();

		store("es", "False");
		assertEquals("Emparejar", host.sView.getString(R.string.menu1title1));
		assertTrue(host.sView.isSoundFXon());
		assertEquals("False", read(FileSettings.soundFXFile));
		host.close();

		store("", null);
		assertEquals("Zuordnen", host.sView.getString(R.string.menu1title1));
		assertEquals("de-_-", read(FileSettings.languageFile));
		assertTrue(host.sView.isSoundFXon());
		assertEquals("true", read(FileSettings.soundFXFile));
	}

	private void store(String language, String sound) {
		Context app = RuntimeEnvironment.getApplication();
		FileManipulation.writeInFile(app, FileSettings.languageFile, language);
		if (sound != null) {
			FileManipulation.writeInFile(app, FileSettings.soundFXFile, sound);
		} else {
			app.deleteFile(FileSettings.soundFXFile);
		}
		start();
	}

	/** Launches the game and waits until the main menu takes touches. */
	private void start() {
		host = new Host();
		host.until(() -> {
			Object menu = Host.field(Host.field(SView.class, "mainCtrl"), "mainMenu");
			return MenusControler.getCon() == MenusControler.conMainMenu && menu != null
					&& (Boolean) Host.field(menu, "releaseOnTouch");
		}, 10000);
	}

	private void tap(String button) {
		ImageButton b = (ImageButton) Host.field(RectTopBottom.class, button);
		host.tap(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2, 100);
	}

	/** The showing dialog with this title or message. */
	private AlertDialog dialog(String title, String message) {
		host.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing()
					&& (title == null || title.equals(String.valueOf(shadowOf(d).getTitle())))
					&& (message == null || message.equals(String.valueOf(shadowOf(d).getMessage())));
		}, 3000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String read(String file) {
		return FileManipulation.readFromFile(host.sView, file);
	}
}
