/*
 * Sends the feedback mail off the main thread for FeedbackFragment. The constructor builds a
 * progress dialog from the fragment's activity, and onPreExecute shows it. doInBackground forwards
 * to sendInBackground, which calls owner.sendMail with fixed account, recipient and host values.
 * onPostExecute passes the outcome to showResult, which dismisses the dialog, shows a toast,
 * clears both form fields and finishes the activity whatever the outcome.
 */
package com.tg.runbhopalrun.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Timer;

import org.apache.http.conn.ConnectTimeoutException;

import com.tg.runbhopalrun.util.NetworkUtils;
import com.tg.runbhopalrun.baseclass.DialogUtils;

/**
 * The raw AsyncTask type makes doInBackground and onPostExecute take Object, so both cast to the
 * real types.
 */
class SendFeedbackTask extends AsyncTask
{
	String result = null;
	String errorMessage = null;
	Timer timer = new Timer();
	public ProgressDialog progressDialog;
	String subject;
	String body;
	final FeedbackFragment owner;

    public SendFeedbackTask(FeedbackFragment feedbackFragment,String subject,String body) 
  {
	    this.owner = feedbackFragment;
	    progressDialog = DialogUtils.createProgressDialog(feedbackFragment.getActivity());
	    this.subject = subject;
	    this.body = body;
      
  }
    
  protected String sendInBackground(Void... params)
  {
	  try
	  {
			String senderEmail = "YOUR_SMTP_USER";
	        String password = "YOUR_SMTP_PASSWORD";
	        String receiverEmail = "feedback@runapp.example";
	        String host = "smtp.gmail.com";
	        
	        result = owner.sendMail(senderEmail,password,receiverEmail,host,subject,body);
      
	  }
		catch(UnknownHostException e)
		{
			e.printStackTrace();
			errorMessage = "Check your internet connection....";	
		}
		
		catch(UnknownServiceException e)
		{
			errorMessage = "Server not found....Try again later";	
		
		}
		
		catch(ConnectTimeoutException e)
		{
			e.printStackTrace();
			errorMessage = "Connection time out....Try again later";	
		
		}
      // sendMail returns a non-null string whenever it completes, so errorMessage is returned only
      // when one of the three caught exceptions escaped it.
      if(result != null)
      {
	      return result;
      }
     else
     {
	     return errorMessage;
     }
           
  }
    
    @Override
    protected  void onPreExecute()
    {
    	super.onPreExecute();
    	progressDialog.show();	
    }
    
  protected void showResult(String result) 
    {
       // Delegates to the base onPostExecute, because the overriding onPostExecute below calls
       // this method.
       super.onPostExecute(result);
       timer.cancel();
       if(progressDialog != null)
       {
       if(progressDialog.isShowing())
       {
		   progressDialog.dismiss();
       }}
       NetworkUtils.showToast(owner.context,result);
       owner.bodyField.setText("");
       owner.subjectField.setText("");
       // Runs for success and failure alike, so the user leaves the form in either case.
       owner.getActivity().finish();
    }
    
	@Override
	protected Object doInBackground(Object... params) 
	{
		// The cast succeeds because FeedbackFragment passes a Void[] to execute; an array of any
		// other type would throw ClassCastException here.
		return sendInBackground((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		showResult( (String)result );
	}

	
    
    
}
