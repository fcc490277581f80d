/*
 * Computes BMI from height and weight on the button click, then shows a suggested weight and an
 * advice string chosen by BMI band. Tapping the navigation label opens PlanCal with the weight and
 * the suggested weight. onCreate finds the views, refills the last height from SharedPreferences,
 * wires the listeners, starts the GHView ad load and calls MobclickAgent.update. onPause writes
 * the height back and reports to MobclickAgent, paired with onResume. Both listeners read the same
 * EditText fields, and sw_i carries the suggested weight from one click to the next.
 */
package com.seldenia.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mirerio.sdk.GHView;
import com.mobclick.android.MobclickAgent;

public class BMICalActivity extends Activity {

	/**
	 * Preferences file and key shared by restorePrefs and onPause to keep the last entered height
	 * across launches.
	 */
	public static final String PREF = "BMI_PREF";
	public static final String PREF_HEIGHT = "BMI_Height";
    
	private EditText field_height;
	private EditText field_weight;
	private Button button_calc;
	private TextView view_suggest;
	private TextView view_suggestweight;
	private TextView navi_toplancal;
	/**
	 * Suggested weight from the last calculation; it stays null until the button succeeds once,
	 * and onclick_navi_plan sends KEY_SW only when it is set.
	 */
	private Integer sw_i;
	private GHView ghView_1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // findViews must run first, since the setup calls after it use the view fields it fills.
        findViews();
        restorePrefs();
        setListeners();
        setNaviViews();
        ghView_1.setAdUnitId("YOUR_MIRERIO_AD_UNIT_ID_1");
        ghView_1.startLoadAd();
        
        // Look for updates for the app.
		MobclickAgent.update(this);
        
        
    }
    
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

		// Returns true for every item, including ids the switch does not match.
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
    
    private void findViews(){
    	button_calc = (Button) findViewById(R.id.submit);	
    	field_height = (EditText) findViewById(R.id.height);
    	field_weight = (EditText) findViewById(R.id.weight);
    	view_suggest = (TextView) findViewById (R.id.suggest);
    	view_suggestweight = (TextView) findViewById(R.id.suggestweight);
    	navi_toplancal = (TextView) findViewById(R.id.toPlanCal_navi);
    	ghView_1 =(GHView) findViewById(R.id.mGHView_1);
    }
    
    private void restorePrefs(){
    	SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);
        String pref_height = pref.getString(PREF_HEIGHT, "");
        // An empty value means nothing was saved or the field was blank at the last pause;
        // otherwise the height is refilled and focus moves on to weight.
        if(!"".equals(pref_height)){
        	field_height.setText(pref_height);
        	field_weight.requestFocus();
        }	
    }
    
    private void setListeners(){
    	button_calc.setOnClickListener(onclick_CalcBMI);
    	navi_toplancal.setOnClickListener(onclick_navi_plan);
    }
    
    private void setNaviViews() {
    	navi_toplancal.setBackgroundColor(Color.GRAY);
    	
	}
    
    private View.OnClickListener onclick_CalcBMI = new View.OnClickListener() {
    	
        public void onClick(View v) {
        	if (TextUtils.isEmpty(field_height.getText().toString())) {
        		Toast.makeText(BMICalActivity.this, R.string.notice_heightblank, Toast.LENGTH_LONG).show();
        		return;
        	} else if ("".equals(field_weight.getText().toString())) {
        		Toast.makeText(BMICalActivity.this, R.string.notice_weightblank, Toast.LENGTH_LONG).show();
        		return;
        	} else {
        		// Height is divided by 100, so 170 becomes 1.7, and a weight of 65 then gives a
        		// BMI of 65 / 2.89 ≈ 22.49.
        		double height = Double.parseDouble(field_height.getText().toString()) / 100;
            	double weight = Double.parseDouble(field_weight.getText().toString());
            	double BMI =  weight / (height*height);
            	
            	// Suggested weight is the weight at BMI 21.5. At 1.7 m that is 62.135, and
            	// the cast to int truncates it to 62.
            	double sweight =  21.5 * (height*height);
            	sw_i = (int) sweight;
            	
            	String s = getText(R.string.bmi_suggestweight) + sw_i.toString() + getText(R.string.label_kg);
            	view_suggestweight.setText(s);
            	
            	// Bands are checked top down: 50 and over, above 26, 24 to 26, 19 to 21, above 10
            	// and below 19, and 10 and under. Anything between 21 and 24, like 22.49 above,
            	// falls to advice_average, as does the NaN from a height and weight of 0.
            	if (BMI >= 50) {
                	view_suggest.setText(R.string.advice_superheavy);
                } else if ((BMI > 26 && BMI < 50)){
                	view_suggest.setText(R.string.advice_heavy);
                } else if ((BMI <= 26  && BMI >= 24)) {
                	view_suggest.setText(R.string.advice_averagetoheavy);
                } else if ((BMI <= 21  && BMI >= 19)){
                	view_suggest.setText(R.string.advice_averagetolight);
                } else if ((BMI < 19 && BMI > 10)){
                	view_suggest.setText(R.string.advice_light);
                } else if ((BMI <= 10)){
                	view_suggest.setText(R.string.advice_superlight);
                } else {
                	view_suggest.setText(R.string.advice_average);
                }
        	}
        }
    };
    
    private View.OnClickListener onclick_navi_plan = new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(BMICalActivity.this, PlanCal.class);
			Bundle bundle = new Bundle();
			// The weight text is sent as typed, even if it is empty or no calculation has run.
			bundle.putString("KEY_WEIGHT", field_weight.getText().toString());
			if (sw_i != null) {
				bundle.putString("KEY_SW", sw_i.toString());
			}
			intent.putExtras(bundle);
			startActivity(intent);
			
		}
    	
    };
    
    
	
    @Override
    public void onResume(){
    	super.onResume();
    	// MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause.
    	MobclickAgent.onResume(this);
    }
    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);
    	// Stores the height text even when it is empty, which restorePrefs then treats as nothing
    	// saved.
    	pref.edit().putString(PREF_HEIGHT, field_height.getText().toString()).commit();
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
}
