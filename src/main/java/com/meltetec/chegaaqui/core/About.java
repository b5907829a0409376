package com.meltetec.chegaaqui.core;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.meltetec.chegaaqui.R;

/**
 * About.
 * Screen with a short text about the application
 */
public class About extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);
	}
}
