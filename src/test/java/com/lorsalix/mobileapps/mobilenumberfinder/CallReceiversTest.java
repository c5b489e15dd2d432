/*
 * Sends the broadcasts the phone sends for a ringing and a dialled call, either to the app's
 * registered receivers or to a new IncomingCallReceiver or OutgoingCallReceiver, and collects the
 * texts of the toasts they bring. Each expected toast is "Call From:" or "Call To:" with the
 * number, operator and state, or "Number not found". The app is started through Splash before each
 * test so that its database exists. The settings test switches the details through the Settings
 * tab and checks which calls still toast.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallReceiversTest {

	@Before
	public void startTheApp() {
		AppRun.splash();
	}

	@Test
	public void aRingingCallShowsTheCallersOperatorStateAndIcon() {
		// The toast's custom view holds the operator icon as its first child, and its first text
		// is the caller's details.
		assertEquals(List.of("Call From: +919845012345\nAirtel\nKarnataka"), ring("+919845012345"));
		View toast = ShadowToast.getLatestToast().getView();
		ImageView icon = (ImageView) ((ViewGroup) toast).getChildAt(0);
		assertEquals(R.drawable.airtel, shadowOf((BitmapDrawable) icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aDialledNumberShowsItsOperatorAndState() {
		assertEquals(List.of("Call To: 09841012345\nAircel\nChennai"), dial("09841012345"));
	}

	@Test
	public void bothReceiversTakeThePrefixOfEachKindOfNumber() {
		// A new receiver for each call, as the phone makes for a receiver of the manifest
		assertEquals(List.of("Call From: +14155551234\nSan Francisco\nCalifornia"),
				toastsFor(new IncomingCallReceiver(), ringing("+14155551234")));
		// Twelve digits starting 91 without a plus still take 91 as the country code, while ten
		// digits starting 91, as 9132012345 below, are looked up as a local number.
		assertEquals(List.of("Call From: 919876543210\nAirtel\nPunjab"),
				toastsFor(new IncomingCallReceiver(), ringing("919876543210")));
		assertEquals(List.of("Call From: 9840012345\nAirtel\nChennai"),
				toastsFor(new IncomingCallReceiver(), ringing("9840012345")));
		// A four-digit number is not found, and neither are 121 and 1234512345 when dialled below.
		assertEquals(List.of("Number not found"), toastsFor(new IncomingCallReceiver(), ringing("9845")));
		assertEquals(List.of("Call From: 9132012345\nS Tel\nOdisha"),
				toastsFor(new IncomingCallReceiver(), ringing("9132012345")));
		assertEquals(List.of("Call To: +919868012345\nMTNL Dolphin\nDelhi"),
				toastsFor(new OutgoingCallReceiver(), dialled("+919868012345")));
		// A US number dialled as 1 and ten digits, with no plus, still finds its city.
		assertEquals(List.of("Call To: 12125551234\nNew York City\nNew York"),
				toastsFor(new OutgoingCallReceiver(), dialled("12125551234")));
		assertEquals(List.of("Call To: 9440012345\nBSNL GSM\nAndhra Pradesh"),
				toastsFor(new OutgoingCallReceiver(), dialled("9440012345")));
		assertEquals(List.of("Number not found"), toastsFor(new OutgoingCallReceiver(), dialled("1234512345")));
		assertEquals(List.of("Number not found"), toastsFor(new OutgoingCallReceiver(), dialled("121")));
		assertEquals(List.of("Call To: 9170012345\nUninor\nUttar Pradesh (East)"),
				toastsFor(new OutgoingCallReceiver(), dialled("9170012345")));
	}

	@Test
	public void aNumberTooShortForItsCountryCodeOrNoNumberAtAllIsNotLookedUp() {
		// +9112 carries a country code but too few digits after it, so it gives "Number not found"
		// rather than a failure; a ringing broadcast with no number gives no toast at all.
		assertEquals(List.of("Number not found"), toastsFor(new IncomingCallReceiver(), ringing("+9112")));
		assertEquals(List.of("Number not found"), toastsFor(new OutgoingCallReceiver(), dialled("+9112")));
		assertEquals(List.of(), toastsFor(new IncomingCallReceiver(), ringing(null)));
	}

	@Test
	public void theSavedSettingsDecideWhichCallsShowDetails() {
		CallSettings settings = AppRun.tab(AppRun.home(), "Settings");
		// Unchecks incoming calls, which are checked to begin with.
		settings.findViewById(R.id.incoming).performClick();
		// Off, then on again: the switches are saved each time
		settings.findViewById(R.id.togglebtn).performClick();
		settings.findViewById(R.id.togglebtn).performClick();
		assertEquals(List.of(), ring("+919845012345"));
		assertEquals(List.of("Call To: +919845012345\nAirtel\nKarnataka"), dial("+919845012345"));

		// A second click checks incoming again, but the single toggle click turns the details off,
		// so neither call toasts.
		settings.findViewById(R.id.incoming).performClick();
		settings.findViewById(R.id.togglebtn).performClick();
		assertEquals(List.of(), ring("+919845012345"));
		assertEquals(List.of(), dial("+919845012345"));
	}

	private static List<String> ring(String number) {
		// A null receiver makes toastsFor send the broadcast, so the app's registered receivers
		// handle it.
		return toastsFor(null, ringing(number));
	}

	private static List<String> dial(String number) {
		return toastsFor(null, dialled(number));
	}

	private static Intent ringing(String number) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		return intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
	}

	private static Intent dialled(String number) {
		return new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
	}

	// Sends the broadcast the phone would send, to the given receiver or else to those registered,
	// and gives the texts of the toasts it brings
	private static List<String> toastsFor(BroadcastReceiver receiver, Intent intent) {
		// Clears the toasts of earlier calls so that only this broadcast's toasts are counted.
		ShadowToast.reset();
		if (receiver != null) {
			receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
		} else {
			RuntimeEnvironment.getApplication().sendBroadcast(intent);
		}
		AppRun.idle();
		// The caller's details are shown from a thread of their own
		long end = System.currentTimeMillis() + 1500;
		// Waits up to 1500 ms for the first toast; when none comes, as with the details off, the
		// whole wait passes before an empty list is returned.
		while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		List<String> out = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// A toast with no custom view is a plain text one and is read as the latest toast's
			// text; otherwise the first text in its view is taken.
			out.add(toast.getView() == null ? ShadowToast.getTextOfLatestToast() : AppRun.texts(toast.getView()).get(0));
		}
		return out;
	}
}
