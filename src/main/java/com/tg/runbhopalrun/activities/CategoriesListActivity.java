package com.tg.runbhopalrun.activities;

import android.app.Activity;

public class CategoriesListActivity extends Activity {
}
