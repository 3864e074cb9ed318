/*
 * Pages through a weather forecast, one WeatherFragment per day. The caller sets the page count,
 * each page gets the forecast entry at its own index, and the tab titles are dates counted forward
 * from today.
 */
package com.tg.runbhopalrun.fragments.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.runbhopalrun.fragments.WeatherFragment;
import com.tg.runbhopalrun.model.WeatherData;
import com.tg.runbhopalrun.model.WeatherForecast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePagerAdapter extends FragmentPagerAdapter
{
	private FragmentManager fragmentManager;
    Context context;
	private int count;
	private WeatherForecast dataSource;
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "E, dd-MM");

	public DatePagerAdapter(Context c, int count, FragmentManager fm,
            WeatherForecast dataSource)
    {
        super(fm);
        this.context = c;
        this.count = count;
        this.fragmentManager = fm;
        this.dataSource = dataSource;
    }

	@Override
	public int getCount() {
		return count;
	}
	@Override
    public Fragment getItem(int position)
	{ 
        // Positions run from 0 to count minus one, so the forecast must have data for every one of
        // them.
        WeatherData weatherData = dataSource.getWeatherData(position);


        // The fragment is built with the stored context and receives its data through the setter
        // before it is returned.
        WeatherFragment weatherDataFragment = new WeatherFragment(context);
        
        weatherDataFragment.setWeatherData(weatherData);
       
        return weatherDataFragment;

    }
	
	@Override
    public CharSequence getPageTitle(int position) 
	{
		// Each page is titled with today's date shifted by its position
		Date now = new Date();
		Calendar cal = new GregorianCalendar();
		
		cal.setTime(now);
		// Calendar.add carries over month ends: on the 30th of a 30-day month, position 1 formats
		// as the 1st of the next month, prefixed by the weekday abbreviation from the pattern E,
		// dd-MM.
		cal.add(Calendar.DAY_OF_MONTH, position);
		
		 return dateFormat.format(cal.getTime());
	}
}
