/*
 * Drives the feedback form of MainActivity, opened with the ToActivity extra set to Feedback, and
 * checks the toast shown and the mail that SmtpStandIn receives. Sending runs in the background,
 * so tests wait with Await.until for the activity to finish before they read the toast. A failed
 * send also finishes the activity, with an error toast. Tests that stop the server or change its
 * password restore it in finally, so later tests get a working server.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tg.runbhopalrun.fragments.activities.MainActivity;

import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SmtpStandIn;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	@Before
	public void clearMail() {
		// Empties the received mail before each test, so received() counts only the mail from the
		// current test.
		SmtpStandIn.clear();
	}

	private static Activity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("ToActivity", "Feedback");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	private static void type(Activity a, String subject, String body) {
		field(a, R.id.editTextFeedBackFormSubject).setText(subject);
		field(a, R.id.editTextFeedBackFormBody).setText(body);
	}

	private static String toast() {
		// Reads the text from R.id.txvToastMessage in the toast's own view, because the toast
		// shows a custom layout.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txvToastMessage))
				.getText().toString();
	}

	/** Types, sends, waits until the task finishes the activity and returns the toast. */
	private static String send(String subject, String body) {
		Activity a = open();
		type(a, subject, body);
		a.findViewById(R.id.imageViewSend).performClick();
		Await.until(a::isFinishing);
		return toast();
	}

	@Test
	public void sendsSubjectAndBodyWithAccountFooter() throws Exception {
		// This account's name becomes the From footer of the mail body.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("runner@example.com", "com.google"));
		Activity a = open();
		type(a, "Water stations", "Great run");
		a.findViewById(R.id.imageViewSend).performClick();
		Await.until(a::isFinishing);

		assertEquals("Feedback sent successfully...", toast());
		// A successful send clears both fields.
		assertEquals("", field(a, R.id.editTextFeedBackFormSubject).getText().toString());
		assertEquals("", field(a, R.id.editTextFeedBackFormBody).getText().toString());
		MimeMessage[] mails = SmtpStandIn.received();
		assertEquals(1, mails.length);
		assertEquals("Water stations", mails[0].getSubject());
		// The body is the typed text, then a line holding one space, then the footer. Line endings
		// are normalized and the ends trimmed before comparing.
		assertEquals("Great run\n \nFrom : runner@example.com",
				mails[0].getContent().toString().replace("\r\n", "\n").trim());
	}

	@Test
	public void emptyFieldToastsAndSendsNothing() {
		Activity a = open();
		// Reuses one activity, typing the subject only and then the body only; each attempt must
		// toast without sending.
		for (String[] fields : new String[][] { { "Water stations", "" }, { "", "Great run" } }) {
			type(a, fields[0], fields[1]);
			a.findViewById(R.id.imageViewSend).performClick();
			assertEquals("Fields should not be empty", toast());
		}
		// Neither click finished the activity or sent any mail.
		assertFalse(a.isFinishing());
		assertEquals(0, SmtpStandIn.received().length);
	}

	@Test
	public void refusedLoginAsksToCheckUsernameAndPassword() {
		SmtpStandIn.setPassword("changed");
		try {
			assertEquals("Check your username and password...", send("Water stations", "Great run"));
		} finally {
			SmtpStandIn.setPassword(SmtpStandIn.PASSWORD);
		}
	}

	@Test
	public void noServerAsksToCheckInternetConnection() {
		SmtpStandIn.stop();
		try {
			assertEquals("Check your internet connection...", send("Water stations", "Great run"));
		} finally {
			SmtpStandIn.start();
		}
	}

	@Test
	public void cancelClearsBodyOnly() {
		Activity a = open();
		type(a, "Water stations", "Great run");
		a.findViewById(R.id.imageViewCancel).performClick();
		assertEquals("Water stations", field(a, R.id.editTextFeedBackFormSubject).getText().toString());
		assertEquals("", field(a, R.id.editTextFeedBackFormBody).getText().toString());
	}
}
