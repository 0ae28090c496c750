package com.lorsalin.AllisFake;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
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

/**
 * Form that writes one SMS row straight into the system SMS store, with the address, body and
 * timestamp taken from the form and the folder taken from the launching intent.
 */
public class Smsform extends Activity implements View.OnClickListener {

	private clickedittext num;
	private EditText msg;
	private Button tim_pic, date_pic, done;

	int time;
	static final int TIME_PICKER = 0;
	static final int DATE_PICKER = 1;
	/**
	 * Month is held 1-based (1 to 12) everywhere in this class. Only the DatePickerDialog boundary
	 * converts to and from 0-based.
	 */
	int date=0,month,yearv,hour,min;
	static final int REQUEST_CONTACTPICKER=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//Inflating the Sms Form view
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msgform);
		num = (clickedittext)findViewById(R.id.edit_no);
		msg = (EditText)findViewById(R.id.edit_msg);
		tim_pic = (Button)findViewById(R.id.sms_timepic);
		date_pic = (Button)findViewById(R.id.sms_datepic);
		done= (Button)findViewById(R.id.sms_done);
		
		//Current time and date (later used as default), month kept 1-based
		final Calendar calender = Calendar.getInstance();
		hour = calender.get(Calendar.HOUR_OF_DAY);
		min = calender.get(Calendar.MINUTE);
		yearv=calender.get(Calendar.YEAR);
		month=calender.get(Calendar.MONTH)+1;
		date =calender.get(Calendar.DATE);
		
		//Setting current date and time as default values
		tim_pic.setText(new StringBuilder().append(hour).append(":").append(min));
		date_pic.setText(new StringBuilder().append(getMonth(month))
				.append("/").append(date).append("/").append(yearv));
		
		//Attaching all buttons to onlistener
		done.setOnClickListener(this);
		date_pic.setOnClickListener(this);
		tim_pic.setOnClickListener(this);
		
		//Registering Broadcastreceiver
		IntentFilter filter=new IntentFilter("PICKED");
		// A "PICKED" broadcast, sent from the number field's contact icon, opens the contact picker.
		registerReceiver(myrec, filter);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(myrec);
		super.onDestroy();
	}
	
	//Broadcastreceiver for the "PICKED" broadcast, opens the contact picker
	
	BroadcastReceiver myrec =new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("heloo");
			//Starting the user default contact list
			Intent intent1=new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
	        startActivityForResult(intent1,REQUEST_CONTACTPICKER);	
		}	
	};
	
	@Override
	public void onClick(View v) {
		String date_dd,date_ymd;
		switch(v.getId()){
		
		//Time picker dialog for setting time
		case R.id.sms_timepic:
			showDialog(TIME_PICKER);
			break;
		
		//Date picker dialog for setting date
		case R.id.sms_datepic:
			showDialog(DATE_PICKER);
			break;
		
		//Done button which inserts the message
		case R.id.sms_done:
			
			//Validating the input
			if (TextUtils.isEmpty(this.msg.getText()))
		    {
		        Toast.makeText(getApplicationContext(), "Please Enter the Message", Toast.LENGTH_SHORT).show();
		        return;
		    }
			if (TextUtils.isEmpty(this.num.getText()))
		    {
		        Toast.makeText(getApplicationContext(), "Please Enter the Number", Toast.LENGTH_SHORT).show();
		        return;
		    }
			
			//Formatting the date_picker
			if(date<10)
				date_dd= "0"+String.valueOf(date);
			else
				date_dd= String.valueOf(date);
			
			// The month goes in as an abbreviation so that it matches the MMM field parsed in
			// insertMessage. For example, 2024, month 3, day 7, 9:05 becomes "2024/Mar/07 9:5:00".
			date_ymd = new StringBuilder().append(yearv).append("/").append(getMonth(month)).append("/").append(date_dd)
					.append(" ").append(hour).append(":").append(min).append(":").append("00").toString();
			
			//Particular sms type
			int sms_type = this.getIntent().getIntExtra("SMS", 0);
			insertMessage(this.num.getText().toString(), this.msg.getText().toString(),date_ymd,sms_type);
			break;
		}
	}
	protected void onActivityResult(int requestcode,int resultcode,Intent intent){
		super.onActivityResult(requestcode, resultcode, intent);
		if(requestcode==REQUEST_CONTACTPICKER &&resultcode == RESULT_OK){
			
			//Getting the uri which will give us access to the database entry of the person
			Uri contactData=intent.getData();
			
			//To get the id which will be used to query the database
			String id=contactData.getLastPathSegment();
			
			//To get a cursor of the person given the id
	        final Cursor cursor=getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
	        null, ContactsContract.CommonDataKinds.Phone._ID + "=?", new String[]{id}, null);
	        
				Boolean hasPhone= false;
	        // Using the contact ID now we will get contact phone number
	        startManagingCursor(cursor);
	        //get phone number
	        hasPhone=cursor.moveToFirst();            
	        
		            int phoneIdx=cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA);
		            int phonenameIdx=cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		           
		            String number = "";
			
		            // The query matches on _ID, so it gives at most one row. If it gives none,
		            // number stays empty and the field is left unchanged.
		            while (hasPhone) {
		            	cursor.getString(phonenameIdx);
		            	number = cursor.getString(phoneIdx).trim();
		            	hasPhone=cursor.moveToNext();
		            }
		            stopManagingCursor(cursor); 
		            cursor.close();
	            
	            if (!number.equals("")){
	            	this.num.setText(number);
	            }
		}
	}
	

	//Handling the time picked on TimePickerDialog
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener(){
				// Called with a 24-hour value (0 to 23) even though the dialog is shown in 12-hour
				// mode.
				public void onTimeSet(TimePicker view, int hr, int min){
						hour = hr;
						Smsform.this.min = min;
						tim_pic.setText(new StringBuilder().append(hour).append(":").append(Smsform.this.min));
		}
	};
	
	//Handling the date picked on DatePickerDialog
	private DatePickerDialog.OnDateSetListener onDateSetListener= new DatePickerDialog.OnDateSetListener(){
				// monthOfYear arrives 0-based, so it is shifted to keep the field 1-based.
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
					yearv = year;
					month = monthOfYear+1;
					date = dayOfMonth;
					date_pic.setText(new StringBuilder().append(getMonth(month)).append("/").append(date).append("/").append(yearv));
					
				}
	};
	
	//returns the month amongst the string described below.
	
	public String getMonth(int month){
		String month_a;
		switch(month){
		case 1: 
			month_a="Jan";
			break;
		case 2: 
			month_a="Feb";
			break;
		case 3: 
			month_a="Mar";
			break;
		case 4: 
			month_a="Apr";
			break;
		case 5:
			month_a="May";
			break;
		case 6: 
			month_a="Jun";
			break;
		case 7: 
			month_a="Jul";
			break;
		case 8: 
			month_a="Aug";
			break;
		case 9: 
			month_a="Sep";
			break;
		case 10: 
			month_a="Oct";
			break;
		case 11: 
			month_a="Nov";
			break;
		case 12: 
			month_a="Dec";
			break;
		
		// Any value outside 1 to 12 yields "mon".
		default:
			month_a="mon";	
		}
		
		return month_a;
	}
	
		
	//Function to insert the message into the relevant list
	private void insertMessage(String addr,String body,String date_d,int msg_type){

		ContentValues values=new ContentValues();
		Date date1=null;
		
		values.put("address",addr);
		values.put("body",body);
		// The parsed date is stored in the "date" column as epoch milliseconds, which sets the
		// time the message shows in the SMS store.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss", Locale.US);

	   	   try {
		   		date1 = formatter.parse(date_d);
		   	} catch (ParseException e) {
		   		e.printStackTrace();
		   		Toast.makeText(getApplicationContext(), "Please Enter a valid date", Toast.LENGTH_SHORT).show();
		   		return;
			}
	 	    values.put("date",date1.getTime());
	 	    
	 	    //Switch statement to decide the message type (Inbox, Sent, draft, outbox)
	 	    switch(msg_type){
	 	    case 0:
		 	    getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
		 	    break;
	 	    case 1:
		 	    getContentResolver().insert(Uri.parse("content://sms/sent"), values);
		 	    break;
	 	    case 2:
		 	    getContentResolver().insert(Uri.parse("content://sms/outbox"), values);
		 	    break;
	 	    case 3:
		 	    getContentResolver().insert(Uri.parse("content://sms/draft"), values);
		 	    break;
	 	    }
	}

	//Creating Dialog
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog;
		switch(id){
			case TIME_PICKER:
				// showDialog builds each dialog once per activity and reuses it, so these hour and
				// minute values are only the initial ones. Later openings keep whatever the dialog
				// last held.
				dialog = new TimePickerDialog(this, timeSetListener, hour, min, false);
				return dialog;
		
			case DATE_PICKER:
				//DatePickerDialog expects a 0-based month
				dialog= new DatePickerDialog(this, onDateSetListener, yearv, month-1, date);
				return dialog;
			default:
				dialog=null;
				break;
		}
		return dialog;
	}

}
