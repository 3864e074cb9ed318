package com.tg.runbhopalrun.activities;

import android.app.Activity;

public class GetDetailsOfEnteredBibNumberActivity extends Activity {
}
