package com.tg.runbhopalrun.fragments.activities;

import android.support.v4.app.FragmentActivity;

public class Top5ResultsFragmentActivity extends FragmentActivity {
}
