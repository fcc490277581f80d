/*
 * Validates a current weight, a target weight and a target date, then opens PlanCalResult with all
 * five values passed as strings. onCreate finds the views and prefills both weight fields from the
 * extras BMICalActivity sends. It then wires the calculate button and the navigation label back to
 * BMICalActivity, and starts the GHView ad load. The calculate listener stops at the first failed
 * check with a toast, and isNotAfterToday supplies the date check.
 */
package com.seldenia.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mirerio.sdk.GHView;

import java.util.Calendar;

public class PlanCal extends Activity {
	private Button plancal_btn;
	private EditText plancal_weightnow;
	private EditText plancal_weightplan;
	private DatePicker plancal_date;
	private TextView navi_toBMICalActivity;
	private GHView ghView_2;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plancal);
        findViews();
        initData();
        setListeners();
        setNaviViews();
        ghView_2.setAdUnitId("YOUR_MIRERIO_AD_UNIT_ID_2");
        ghView_2.startLoadAd();
    }
    
    private void findViews() {
    	plancal_btn = (Button) findViewById(R.id.plancal_btn);
    	plancal_weightnow = (EditText) findViewById(R.id.plancal_weightnow);
    	plancal_weightplan = (EditText) findViewById(R.id.plancal_weightplan);
    	plancal_date = (DatePicker) findViewById(R.id.plancal_date);
    	navi_toBMICalActivity = (TextView) findViewById(R.id.toBMICalActivity_navi);
    	ghView_2 = (GHView) findViewById(R.id.mGHView_2);
    }
    
    private void initData() {
    	// BMICalActivity always attaches a bundle, but KEY_SW is absent when no BMI was
    	// calculated, so getString returns null for it.
    	Bundle bundle = getIntent().getExtras();
    	plancal_weightnow.setText(bundle.getString("KEY_WEIGHT"));
    	plancal_weightplan.setText(bundle.getString("KEY_SW"));
    }
    
    private void setListeners() {
    	plancal_btn.setOnClickListener(calplan);
    	navi_toBMICalActivity.setOnClickListener(onclick_navi_BMI);
    }
    
    private void setNaviViews() {
    	navi_toBMICalActivity.setBackgroundColor(Color.GRAY);
	}
    
    private View.OnClickListener calplan = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (TextUtils.isEmpty(plancal_weightnow.getText().toString())) {
				Toast.makeText(PlanCal.this, R.string.notice_weightnow_blank, Toast.LENGTH_LONG).show();
				return;
			} else if ("".equals(plancal_weightplan.getText().toString())){
				Toast.makeText(PlanCal.this, R.string.notice_weightplan_blank, Toast.LENGTH_LONG).show();
				return;
			} else if (Double.parseDouble(plancal_weightplan.getText().toString()) >= Double.parseDouble(plancal_weightnow.getText().toString())) {
				Toast.makeText(PlanCal.this, R.string.notice_weight_error, Toast.LENGTH_LONG).show();
				return;
			} else if ("".equals(plancal_date.getYear()) && "".equals(plancal_date.getMonth()) && "".equals(plancal_date.getDayOfMonth())){
				Toast.makeText(PlanCal.this, R.string.notice_plandate_blank, Toast.LENGTH_LONG).show();
			    return;
			} else if (isNotAfterToday(plancal_date)){
				Toast.makeText(PlanCal.this, R.string.notice_plandate_error, Toast.LENGTH_LONG).show();
				return;		
			} else {
				int yearplan = plancal_date.getYear();
				// DatePicker months are zero-based, with January as 0. The value is passed on
				// unchanged, and PlanCalResult hands it to Date, which counts months the same way.
				int monthplan = plancal_date.getMonth();
				int dayplan = plancal_date.getDayOfMonth();
				
				Intent intent = new Intent();
				intent.setClass(PlanCal.this, PlanCalResult.class);
				Bundle bundle = new Bundle();
				// All values travel as strings; PlanCalResult parses them back with
				// Integer.parseInt and Double.parseDouble.
				bundle.putString("KEY_YEARPLAN", Integer.toString(yearplan));
				bundle.putString("KEY_MONTHPLAN", Integer.toString(monthplan));
				bundle.putString("KEY_DAYPLAN", Integer.toString(dayplan));
				bundle.putString("KEY_WEIGHTNOW", plancal_weightnow.getText().toString());
				bundle.putString("KEY_WEIGHTPLAN", plancal_weightplan.getText().toString());
				
				intent.putExtras(bundle);
				startActivity(intent);
			} 
		}
    };
    
    private View.OnClickListener onclick_navi_BMI = new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			// No extras are sent back; BMICalActivity refills the height from its preferences
			// instead.
			intent.setClass(PlanCal.this, BMICalActivity.class);
			startActivity(intent);
		}
    	
    };
    
    /**
     * Returns true when the picked date is today or earlier, comparing year, then month, then day.
     * Calendar.MONTH and DatePicker both count months from 0, so they compare directly. Example
     * with today at month 5 day 10: month 5 day 10 gives true, month 5 day 11 false, month 4 of
     * next year false, and any month of last year true.
     */
    private static boolean isNotAfterToday(DatePicker d){
		Calendar c = Calendar.getInstance();
		int yearnow = c.get(Calendar.YEAR);
		int monthnow = c.get(Calendar.MONTH);
		int daynow = c.get(Calendar.DAY_OF_MONTH);
		
		return yearnow > d.getYear() ? true :
			   yearnow == d.getYear() && monthnow > d.getMonth() ? true :
			   yearnow == d.getYear() && monthnow == d.getMonth() && daynow >= d.getDayOfMonth() ? true :
				false;		
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	
	/**
	 * The only item id; onOptionsItemSelected opens the about dialog for it.
	 */
	protected static final int MENU_ABOUT = Menu.FIRST;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.menu_about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {

		case MENU_ABOUT:
			openAboutDialog();
			break;
		}

		return true;
	}

	private void openAboutDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.menu_about_title)
				.setMessage(R.string.menu_about_message)
				.setPositiveButton(R.string.label_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();

	}
}
