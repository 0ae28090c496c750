package com.lorsalin.AllisFake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class AllisFake extends Activity implements View.OnClickListener {
	private Button call_in,call_miss,call_out;
	private Button msg_inbox,msg_outbox,msg_sent,msg_draft;
	
	private Boolean checking=false;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        boolean customTitleSupported= requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
        setContentView(R.layout.dashboard);
        if ( customTitleSupported ) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
        }
        
        final ImageView  share = (ImageView) findViewById(R.id.share_img);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            	sendIntent.setType("text/plain");
            	sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Type My Message");
            	String resp="Hey! have a look at this app  https://play.google.com/store/apps/details?id=com.android.AllisFake";
            	
            	sendIntent.putExtra(Intent.EXTRA_TEXT, resp);
	        	startActivity(Intent.createChooser(sendIntent, "Share via"));
            	
            }
        });
        
        final ImageView  help = (ImageView) findViewById(R.id.share_help);
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent helpIntent = new Intent(AllisFake.this,Messages.class);
	        	startActivity(helpIntent);
            	
            }
        });
        
        call_in=(Button)findViewById(R.id.call_in); 
        call_miss=(Button)findViewById(R.id.call_miss);
        call_out=(Button)findViewById(R.id.call_out);
        msg_inbox=(Button)findViewById(R.id.msg_inbox);
        msg_outbox=(Button)findViewById(R.id.msg_out);
        msg_sent=(Button)findViewById(R.id.msg_sent);
        msg_draft=(Button)findViewById(R.id.msg_drft);
        
        call_in.setOnClickListener(this);
        call_miss.setOnClickListener(this);
        call_out.setOnClickListener(this);
        msg_draft.setOnClickListener(this);
        msg_inbox.setOnClickListener(this);
        msg_outbox.setOnClickListener(this);
        msg_sent.setOnClickListener(this);
        
        if(chekpreference()){
             final AlertDialog alertDialog; 
             alertDialog = new AlertDialog.Builder(this).create();
             alertDialog.setButton("Accept", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {
            		 SharedPreferences prefs=getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
            		 SharedPreferences.Editor mEditor = prefs.edit();
            		 mEditor.putBoolean("checking", false);
            		 mEditor.commit();
            		 alertDialog.cancel();
                    
                 }
             });
             alertDialog.setMessage("This Application is only for fun purpose and Personal Use.This application can be used for avoiding some situation in our daily life but not making them worse.This application should be used not be used for any legal purpose at all .For Your convenience I have made this application name CALL LOG in your Home Screen so that nobody get to know what you have.I am not Responisble for any consequence caused by this application in your Personal and social Life and Last But not the least i am not responible for any demages crashs,made by this app to your phone");
             alertDialog.setButton2("Decline", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {
            		 finish(); 
                    
                 }
             });
             alertDialog.setTitle("Disclaimer");
             alertDialog.show();

        }
    }
    public boolean chekpreference(){
    
		SharedPreferences prefs=getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);    
		checking=prefs.getBoolean("checking",true);  
	    return checking;
    }

	public void onClick(View v) {
		Intent intent=new Intent(this,Numberdetails.class);
		Intent msgintent=new Intent(this,Smsform.class);
		switch (v.getId()) {
		case R.id.call_out:
			intent.putExtra("CALL", 0);
			startActivity(intent);
			break;
		case R.id.call_miss:
			intent.putExtra("CALL", 2);
			startActivity(intent);
			break;
		case R.id.call_in:
			intent.putExtra("CALL", 1);
			startActivity(intent);
			break;
		case R.id.msg_inbox:
			msgintent.putExtra("SMS", 0);
			startActivity(msgintent);
			break;
		case R.id.msg_out:
			msgintent.putExtra("SMS", 2);
			startActivity(msgintent);
			break;
		case R.id.msg_sent:
			msgintent.putExtra("SMS", 1);
			startActivity(msgintent);
			break;
		case R.id.msg_drft:
			msgintent.putExtra("SMS", 3);
			startActivity(msgintent);
			break;

		default:
			break;
		}
		
	}
    
    
}
