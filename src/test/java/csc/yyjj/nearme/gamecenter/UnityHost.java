/*
 * Runs the app with no engine. start builds the launcher activity. play acts out one engine call,
 * then drains the main looper so that posted work such as a handler message runs before the result
 * is read. For the length of each call an ExitTrap is the security manager, so the app's
 * System.exit returns as a status instead of ending the JVM. The static dialog is both what the
 * next "button" call clicks and how play tells a new dialog from one it has already printed; the
 * static toast does the same for toasts.
 */
package csc.yyjj.nearme.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import talravo.smsPack.JniTestHelper;

/**
 * The hosts' part, for the start command: Robolectric is Android and this is Unity. It starts
 * UnityPlayerActivity, lets the 1-second timer fire, then plays each ';'-separated call of the
 * setting "unity": "Class.method arg…" calls that public static method of the app's classes,
 * "message N" sends N to JniTestHelper.mHandler and "button N" clicks button N of the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	/**
	 * Prefixes are tried in order, and the first package whose class has a matching method is
	 * used.
	 */
	private static final String[] PACKAGES = {"csc.yyjj.nearme.gamecenter.", "talravo.smsPack."};
	private static AlertDialog dialog;
	private static Toast toast;

	@BeforeClass
	public static void logToStdout() {
		System.setProperty("robolectric.logging", "stdout");
	}

	@Test
	public void run() throws Exception {
		start();
		Thread.sleep(1200);
		// With no setting, "" splits into one blank element, which is skipped, so no calls are
		// played.
		for (String call : System.getProperty("unity", "").split(";")) {
			if (!call.isBlank()) {
				play(call.trim());
			}
		}
	}

	/** Android's part: the launcher activity starts. */
	static UnityPlayerActivity start() {
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/** Unity's part: one call, then the main looper runs; returns the exit status if the app exited. */
	static Integer play(String call) throws Exception {
		System.out.println("unity> " + call);
		String[] words = call.split("\\s+");
		Integer exit = null;
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			if (words[0].equals("message")) {
				// sendEmptyMessage only queues the message; the idle below is what makes the
				// handler run it.
				JniTestHelper.mHandler.sendEmptyMessage(Integer.parseInt(words[1]));
			} else if (words[0].equals("button")) {
				// "button" needs a dialog that an earlier play has already seen.
				dialog.getButton(Integer.parseInt(words[1])).performClick();
			} else {
				callStatic(words);
			}
			// Runs everything queued on the main looper, so any dialog or toast exists before the
			// checks below.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (ExitTrap.Exit e) {
			exit = e.status;
			System.out.println("exit " + exit);
		} finally {
			System.setSecurityManager(previous);
		}
		AlertDialog latestDialog = ShadowAlertDialog.getLatestAlertDialog();
		if (latestDialog != null && latestDialog != dialog) {
			dialog = latestDialog;
			// The printed dialog must have both a positive (-1) and a negative (-2) button.
			System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(-1).getText()
					+ "] [" + dialog.getButton(-2).getText() + "]");
		}
		Toast latestToast = ShadowToast.getLatestToast();
		if (latestToast != null && latestToast != toast) {
			toast = latestToast;
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		return exit;
	}

	private static void callStatic(String[] words) throws Exception {
		// The call must be Class.method; for example, "UnityPlayerActivity.GetAdFlag 6" becomes
		// csc.yyjj.nearme.gamecenter.UnityPlayerActivity, method GetAdFlag, with one argument.
		int dot = words[0].lastIndexOf('.');
		String name = words[0].substring(dot + 1);
		for (String pkg : PACKAGES) {
			Class<?> type;
			try {
				type = Class.forName(pkg + words[0].substring(0, dot));
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Method method : type.getMethods()) {
				Class<?>[] params = method.getParameterTypes();
				// Matching uses only the name, static and the argument count, so the first
				// overload with the right count wins.
				if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers()) && params.length == words.length - 1) {
					Object[] args = new Object[params.length];
					for (int i = 0; i < args.length; i++) {
						// int parameters are parsed from the words, and every other parameter gets
						// the word as a String.
						args[i] = params[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
					}
					method.invoke(null, args);
					return;
				}
			}
		}
		throw new IllegalArgumentException("no public static method " + words[0] + " with " + (words.length - 1) + " arguments");
	}

	/** Turns the app's System.exit into an exception, so that the host can report it and go on. */
	private static class ExitTrap extends SecurityManager {
		static class Exit extends SecurityException {
			final int status;

			Exit(int status) {
				this.status = status;
			}
		}

		@Override
		public void checkExit(int status) {
			// System.exit calls checkExit before it halts, so throwing here stops the exit and
			// carries the status to play.
			throw new Exit(status);
		}

		@Override
		public void checkPermission(Permission perm) {
		}
	}
}
