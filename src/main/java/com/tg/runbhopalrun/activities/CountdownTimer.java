package com.tg.runbhopalrun.activities;

import android.os.CountDownTimer;

/**
 * Shows the days, hours, minutes and seconds left to the race on the home screen, once a tick.
 */
class CountdownTimer extends CountDownTimer {

	final HomePageActivity activity;

	CountdownTimer(HomePageActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.computeCountdown(millisUntilFinished / 1000);
		show();
	}

	@Override
	public void onFinish() {
		activity.computeCountdown(0);
		show();
	}

	private void show() {
		activity.daysView.setText(String.format("%02d", activity.days));
		activity.hoursView.setText(String.format("%02d", activity.hours));
		activity.minutesView.setText(String.format("%02d", activity.minutes));
		activity.secondsView.setText(String.format("%02d", activity.seconds));
	}
}
