/*
 * Shows a weekly weight-loss plan as a table. getData reads the five strings PlanCal sends,
 * rebuilds the target Date, counts the weeks from now until it, and spreads the weight difference
 * evenly over them as avg_d. createTodayRow then adds the current weight, and createRows adds one
 * dated row per week with the expected weight. onCreate must run these in that order, since each
 * later step reads fields set by earlier ones.
 */
package com.seldenia.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlanCalResult extends Activity {
	
	final private int WC = LayoutParams.WRAP_CONTENT;
	final private int FP = LayoutParams.FILL_PARENT;
	private TableLayout plancaltablelayout;
	private String yearplan_s;
	private String monthplan_s;
	private String dayplan_s;
	private String weightnow_s;
	private String weightplan_s;
	private Date dateplan;
	private int weeks_i;
	private double avg_d;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.plancalresult);
	
		findViews();
		
		getData();
		
		createTodayRow();
		
		createRows();
	}

	
	private void findViews(){
		plancaltablelayout = (TableLayout) findViewById(R.id.tableresult);
	}
	
	/**
	 * Moves a copy of the current time forward seven days at a time while it is still before a,
	 * counting the steps, so a partial week counts as one. Since a is local midnight of the target
	 * day, a date 7 days ahead gives 1 and 8 days ahead gives 2; a date not after now gives 0.
	 */
	private int getWeeks(Date a){
		
		int i = 0;
		
		Date b = new Date();
		
		while(a.getTime() > b.getTime()){
			long nextweek = b.getTime()/1000 + 7 * 24 * 60 * 60;
			b.setTime(nextweek*1000);
			i = i+1;
		}
		
		return i;
		
	}
	
	private void getData(){
		Bundle bundle = getIntent().getExtras();
		
		yearplan_s = bundle.getString("KEY_YEARPLAN");
		monthplan_s = bundle.getString("KEY_MONTHPLAN");
		dayplan_s = bundle.getString("KEY_DAYPLAN");
		
		weightnow_s = bundle.getString("KEY_WEIGHTNOW");
		weightplan_s = bundle.getString("KEY_WEIGHTPLAN");
		
		int yearplan_i = Integer.parseInt(yearplan_s);
		int monthplan_i = Integer.parseInt(monthplan_s);
		int dayplan_i = Integer.parseInt(dayplan_s);
		
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month,
		// matching the DatePicker month from PlanCal, and yields local midnight of that day.
		dateplan = new Date(yearplan_i-1900, monthplan_i, dayplan_i);
		
		double now_d = Double.parseDouble(weightnow_s);
		double plan_d = Double.parseDouble(weightplan_s);
		double weightcha_d = now_d - plan_d;
		
		weeks_i = getWeeks(dateplan);
		
		// Example: 65 to 60 over 4 weeks gives avg_d of 1.25 per week. weeks_i is at least 1 here
		// because PlanCal only passes dates after today.
		avg_d = weightcha_d / weeks_i;
	}
	
	private void createTodayRow(){
		TableRow tr = new TableRow(this);
		
		TextView tv1 = new TextView(this);
		TextView tv2 = new TextView(this);
		
		tv1.setText(R.string.firstrow);
		tv1.setTextColor(Color.RED);
		tv1.setBackgroundColor(Color.WHITE);
		tv1.setTextSize(20);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		
		tv2.setText(weightnow_s);
		tv2.setBackgroundColor(Color.WHITE);
		tv2.setTextSize(20);
		tv2.setGravity(Gravity.CENTER_HORIZONTAL);
		
		tr.addView(tv1);
		tr.addView(tv2);
		
		plancaltablelayout.addView(tr, new TableLayout.LayoutParams(FP, WC));
	}
	
	private void createRows(){
		int round = 1;
		Date d = new Date();
		
		// Steps forward seven days from now as getWeeks does, while round numbers the rows from 1,
		// so row n shows weightnow minus n times avg_d. With the example above, the rows read
		// 63.75, 62.5, 61.25 and 60 before one-decimal formatting.
		while(dateplan.getTime() > d.getTime()){
			TableRow tr = new TableRow(this);
			
			TextView tv1 = new TextView(this);
			TextView tv2 = new TextView(this);
			
			// Dividing by 1000 and multiplying back drops the milliseconds before the seven days
			// are added.
			long nextweek = d.getTime()/1000 + 7 * 24 * 60 * 60;
			d.setTime(nextweek*1000);
			
			// The date is advanced before formatting, so the first weekly row is dated one week
			// from now.
			String s= new SimpleDateFormat("yyyy-MM-dd").format(d);
			tv1.setText(s);
			tv1.setBackgroundColor(Color.WHITE);
			tv1.setWidth(dipToPx(160));
			tv1.setTextSize(20);
			tv1.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// weightnow_s already passed parseDouble in getData, so this parse sees numeric
			// text.
			double weightnow = Double.parseDouble(weightnow_s);
			double weight = weightnow - avg_d * round;
			tv2.setText(new DecimalFormat("0.0").format(weight));
			tv2.setBackgroundColor(Color.WHITE);
			tv2.setTextSize(20);
			tv2.setGravity(Gravity.CENTER_HORIZONTAL);
			
			tr.addView(tv1);
			tr.addView(tv2);
			
			plancaltablelayout.addView(tr, new TableLayout.LayoutParams(FP, WC));
			
			round = round + 1;
		}
	}
	
	//Converts a dip value to pixels
	private int dipToPx(int dip)
	{
		Resources rs = getResources();
		float fPx = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dip, rs.getDisplayMetrics()
		);
		// applyDimension scales by screen density, so 160 dip at density 1.5 becomes 240 px.
		return Math.round(fPx);
	}
	
	//Menu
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
