package com.lorsalin.AllisFake;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Numberdetails extends Activity implements View.OnClickListener {

	//for time picker
	static int hour,min;
	static int time;
	//for date
	static int date=0,month,yearv;
	static int DATE_DAILOG_MONTH=0; // starting at 0 as the months are started at 0
	static final int REQUEST_CONTACTPICKER = 1;
	static final int TIME_PICKER=0;
	static final int DATE_PICKER=1;
	static final int DUR_PICKER=3;
	public static final String DEFAULT_SORT_ORDER = "date DESC";
    public static final Uri CONTENT_URI = Uri.parse("content://call_log/calls");
    
    
    
	private EditText num;
	private clickedittext name;
	Button timep,datep;
	private Button done,dur;
	boolean missed_call=false;
	String duration="";
	clickedittext clickedittext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.numberinfo);
	    clickedittext=new clickedittext(this);
	    num=(EditText) findViewById(R.id.num);
	    name=(clickedittext) findViewById(R.id.name);
	    timep=(Button) findViewById(R.id.timepicker);
	    datep=(Button) findViewById(R.id.datepic);
	    dur=(Button)findViewById(R.id.call_dur);
	    done=(Button) findViewById(R.id.done);
	    Calendar c = Calendar.getInstance();
		hour = c.get(Calendar.HOUR_OF_DAY);
		min = c.get(Calendar.MINUTE);
		yearv=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH) + 1; // January (0) , February (1) etc
		DATE_DAILOG_MONTH=c.get(Calendar.MONTH);
		date=c.get(Calendar.DAY_OF_MONTH);
		timep.setText(new StringBuilder().append(hour).append(":").append(min));
		datep.setText(new StringBuilder().append(getMonth(month)).append("/").append(date).append("/").append(yearv));
		done.setOnClickListener(this);
		dur.setOnClickListener(this);
		timep.setOnClickListener(this);
		datep.setOnClickListener(this);
		
		IntentFilter iff = new IntentFilter("PICKED");
		registerReceiver(myrec, iff);
		
		
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(myrec);
		super.onDestroy();
	}
	BroadcastReceiver myrec=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
	        startActivityForResult(intent2, REQUEST_CONTACTPICKER);
			
		}
	};
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timepicker:
			showDialog(TIME_PICKER);
			break;
		case R.id.datepic:
			showDialog(DATE_PICKER);
			break;
		case R.id.call_dur:
		showDialog(DUR_PICKER);
		break;
		case R.id.done:
			int call_type=getIntent().getIntExtra("CALL", 0);
			
			if(call_type==2){//if Missed call
				missed_call=true;
			}
			if(TextUtils.isEmpty(name.getText()))
			{
				Toast.makeText(getApplicationContext(), "Please Enter the name",Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(num.getText()))
			{
				Toast.makeText(getApplicationContext(), "Please Enter the number",Toast.LENGTH_SHORT).show();
				break;
			}
			
			String names=name.getText().toString();
			String number=num.getText().toString();
			
			 String date_dd;
			
			if(date<10){
				date_dd="0"+String.valueOf(date);
			}else{
				date_dd=String.valueOf(date);
				
			}
			 String date_ymd=new StringBuilder().append(yearv).append("/").append(getMonth(month)).append("/").append(date_dd).append(" ").append(hour).append(":").append(min).append(":").append("00").toString();
			
			try{
				insertPlaceholderCall(number,names,date_ymd,duration,call_type);
			removeExpiredEntries(getApplicationContext());
			}catch(Exception e){
				Toast.makeText(getApplicationContext(), "Operation not supported on your phone.Try Messages log entry ", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			
		break;

		default:
			break;
		
		}
		
	}
	 @Override
	    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
	        super.onActivityResult(reqCode, resultCode, intent);

	        if (reqCode == REQUEST_CONTACTPICKER && resultCode == RESULT_OK) {
	            Uri contactData = intent.getData();
	            String id = contactData.getLastPathSegment();
	            Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, null, Phone._ID + "=?", new String[]{id}, null);
	            startManagingCursor(cursor);
	            Boolean moveToFirst = cursor.moveToFirst();
	            int phoneNumberColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
	            int phonenameColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
	            String phoneNumber = "";
	            String phonename="";
	            
	            while (moveToFirst) {
	            	phonename=cursor.getString(phonenameColumnIndex);
	                phoneNumber = cursor.getString(phoneNumberColumnIndex).trim();
	                moveToFirst = cursor.moveToNext();
	            }
	            stopManagingCursor(cursor);
	            cursor.close();
	           
	            if(!(phoneNumber.equals(""))){
	            	name.setText(phonename);
	            	num.setText(phoneNumber);
	            }
	        }
	    }

	public String getMonth(int month) {
		String s;
		switch (month) {
		case 1:
			s="Jan";
			break;
		case 2:
			s="Feb";
			break;
		case 3:
			s="Mar";
			break;
		case 4:
			s="Apr";
			break;
		case 5:
			s="May";
			break;
		case 6:
			s="Jun";
			break;
		case 7:
			s="Jul";
			break;
		case 8:
			s="Aug";
			break;
		case 9:
			s="Sep";
			break;
		case 10:
			s="Oct";
			break;
		case 11:
			s="Nov";
			break;
		case 12:
			s="Dec";
			break;
		default:
			s="mon";
			break;
		}
		return s;
	}
	
public void insertPlaceholderCall(String number, String name, String date_ymd,String dur,int call_type)
    throws Exception { 
    ContentValues values = new ContentValues(); 
    values.put(CallLog.Calls.NUMBER, number);
    int cal_dur=0;
    
    	
  
    // month names come from getMonth(), which are English
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss", Locale.US);
	Date date = null;
	try {
		date = formatter.parse(date_ymd);
		
	} catch (ParseException e1) {
		e1.printStackTrace();
	}
	
    values.put(CallLog.Calls.DATE, date.getTime()); 
    int hh=0,mm=0,ss=0;
    if(!missed_call) { 
    	if(duration.trim().equals("")){
    	  cal_dur=0;
    	}else{
    		if(duration.length()<7){
    			Toast.makeText(getApplicationContext(), "Please Enter duration in HH:MM:SS format",Toast.LENGTH_SHORT).show();
    			return;
    		}
    		String[] hhmmss=duration.split(":");
    		switch (hhmmss.length){
    		case 1:
    			try{
    				Integer.parseInt(hhmmss[0]);
    				mm=0;
    				ss=0;
    				hh=0;
    			}catch(Exception e){
    				Toast.makeText(getApplicationContext(), "Please Enter duration in HH:MM:SS format",Toast.LENGTH_SHORT).show();
    				return;}
    			break;
    		case 2:
    			try{
    				mm=Integer.parseInt(hhmmss[0]);
    				ss=Integer.parseInt(hhmmss[1]);
    			}catch(NumberFormatException e){
    				Toast.makeText(getApplicationContext(), "Please Enter  duration in HH:MM:SSformat", Toast.LENGTH_SHORT).show();
    				return;}
    			break;
    		case 3:
    			try{
    				hh=Integer.parseInt(hhmmss[0]);
    		        mm=Integer.parseInt(hhmmss[1]);
    		        ss=Integer.parseInt(hhmmss[2]);
    			}catch(NumberFormatException e){
    				Toast.makeText(getApplicationContext(), "Please Enter HH:MM:SS duration in format", Toast.LENGTH_SHORT).show();
    				return;}
    			break;
    		default:
    			mm=0;
    			ss=0;
    			hh=0;
    			break;
    		}
    		 cal_dur=  (hh*3600)+(mm*60)+(ss);
    		
    	}
    } 
    values.put(CallLog.Calls.DURATION, cal_dur);
    values.put(CallLog.Calls.NEW, 1);
    values.put(CallLog.Calls.CACHED_NAME, name);
    values.put(CallLog.Calls.CACHED_NUMBER_TYPE,0);
    values.put(CallLog.Calls.CACHED_NUMBER_LABEL,"");
    switch (call_type) {
	case 0://0 outgoing call
	    values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
		break;
	case 1://incoming call
	    values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
		break;
	case 2:
	    values.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
		//missed call
		break;
	default:
		break;
	}
    println("Inserting call log "+number); 
    final Uri uri=getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    if(uri.equals(" ")){
    	Toast.makeText(getApplicationContext(),"Operation not supported on your phone.Try Messages log entry ", Toast.LENGTH_SHORT).show();
    }else{
			
	 final AlertDialog alert = new AlertDialog.Builder(this).create();
	  	
	  	
	  	alert.setTitle("Done");
	  	alert.setMessage("Note:call log may not be visible for older dates\nDo you want to go to call log Entry ");
	  	
	  	alert.setButton("Show Me", new DialogInterface.OnClickListener() {
	  		public void onClick(DialogInterface dialog, int whichButton) {
	  			
	  			Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
	  			startActivity(viewIntent);
				
	  		}
	  	});
	  	alert.setButton2("Not now", new DialogInterface.OnClickListener() {
	  		public void onClick(DialogInterface dialog, int whichButton) {
				
	  		}
	  	});
	  	alert.show();
    }
    
} 

protected void onPrepareDialog(int id, Dialog dialog) {
switch (id) {


case DUR_PICKER:
	if(!(duration.trim().equals("")))
	{
		dur.setText(duration);
	}else{
		dur.setText("00:00:00");
	}
	break;
default:
	break;
}
super.onPrepareDialog(id, dialog);
};
// Keeps only the newest 500 call log entries.
private static void removeExpiredEntries(Context context) {
    ContentResolver resolver = context.getContentResolver();        
    resolver.delete(CONTENT_URI, "_id IN " +
        "(SELECT _id FROM calls ORDER BY " + DEFAULT_SORT_ORDER
            + " LIMIT -1 OFFSET 500)", null);
}
private void println(String msg) {
    Log.d("hi", msg);
}

protected Dialog onCreateDialog(int id) {
final AlertDialog alert;
	switch (id) {
	case DATE_PICKER:
		return new DatePickerDialog(this, onDateSetListener, yearv, DATE_DAILOG_MONTH,date);
	case TIME_PICKER:
		return new TimePickerDialog(this, timeSetListener, hour, min, false);
	case DUR_PICKER:
		 alert = new AlertDialog.Builder(this).create();
		
		alert.setTitle("Call Duration");
		alert.setMessage("Enter Call duration in HH:MM:SS format ");
	
		
		// Use an EditText view to get user input.
		final
		 EditText input = new EditText(this);
		input.setHint("HH:MM:SS");	
		input.setInputType(InputType.TYPE_CLASS_DATETIME);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(8);
		input.setFilters(FilterArray);
		input.addTextChangedListener(new TextWatcher() {
		    boolean append = true;
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		        if(append && s.length() == 2 | s.length() == 5 ) {
		            input.append(":");

		        }
		    }

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			public void afterTextChanged(Editable s) {
				if(s.length() == 3 | s.length() == 6) {
		            append = false;
		        } else {
		            append = true;
		        }
				
			}
		});	
		alert.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if(value.length()<7){
					dur.setText("00:00:00");
				}else{
					dur.setText(value);
				}
				duration=value;
				alert.dismiss();
			}
		});
		
		alert.setView(input);
		return alert;
	
	default:
		break;
	}

return null;
}


private TimePickerDialog.OnTimeSetListener timeSetListener =new TimePickerDialog.OnTimeSetListener() {
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		hour = hourOfDay;
		min = minute;
		timep.setText(new StringBuilder().append(hour).append(":").append(min));
	}
};

//for date
private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		yearv=year;
		month=monthOfYear + 1;
		date= dayOfMonth;
		datep.setText(new StringBuilder().append(getMonth(month)).append("/").append(date).append("/").append(yearv));
										
		}};
		public static class addcallArgs{
			public final String number, name,date_ymd,dur;
			public final int call_type;
			

			public addcallArgs(String number, String name,String date_ymd,String dur,int call_type) {
			this.number = number;
			this.name = name;
			this.date_ymd=date_ymd;
			this.dur=dur;
			this.call_type=call_type;
			}
			}
		class calllogasyntask extends AsyncTask<addcallArgs, String, String> {
			@Override
			protected String doInBackground(addcallArgs... params) {
				try {
					insertPlaceholderCall(params[0].number, params[0].name, params[0].date_ymd,params[0].dur,params[0].call_type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			
		}
		
}
