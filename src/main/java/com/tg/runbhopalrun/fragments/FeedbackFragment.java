/*
 * Collects a subject and a body from the user and emails them over SMTP. A send click first checks
 * that neither field is empty, then starts SendFeedbackTask. The task calls sendMail off the main
 * thread and afterwards uses this fragment's context, bodyField and subjectField to show the
 * outcome and clear the form. sendMail appends the name of the device's first com.google account
 * to the body and turns mail failures into user-facing text instead of throwing them. Cancel
 * clears only the body, and the timing logo opens a web page.
 */
package com.tg.runbhopalrun.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Properties;

import org.apache.http.conn.ConnectTimeoutException;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class FeedbackFragment extends Fragment implements View.OnClickListener{
	EditText subjectField,bodyField;
	ImageView sendButton,cancelButton,timingLogo;
	Context context;

	/**
	 * Returns a status string for every mail outcome: the success text, or a hint chosen by
	 * exception type. It is called from the background thread of SendFeedbackTask.
	 */
	protected String sendMail(String sender,String senderPass,String receiver, String host, String subject, final String body)
			throws UnknownHostException, UnknownServiceException, ConnectTimeoutException {
		
		Properties props;
		
		// This is the JVM-wide system properties object, so the SMTP settings put on it below
		// remain there after this call returns.
		props = System.getProperties();
		// Stays empty when there is no com.google account, so the body then ends with "From : "
		// followed by nothing.
		String emailId = "";
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length > 0) 
		{
		    emailId = accounts[0].name;
		    Log.v("email fetched",emailId+"");
		    }
		
		props.setProperty("mail.smtp.host", host);
		props.put("mail.smtp.starttls.enable","true");
		props.put("mail.smtp.user", sender);
        props.put("mail.smtp.password", senderPass);
        props.put("mail.smtp.port", "25");
        props.put("mail.smtp.auth", "true");
        String returnMsg = "";
		// No authenticator is given; the credentials are supplied to transport.connect below
		// instead.
		final Session session = Session.getInstance(props, null);

        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(sender));	
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(receiver));
            message.setSubject(subject);
            // The body is the user's text, then a line holding one space, then the sender line,
            // for example "Great run\n \nFrom : name".
            message.setText(body+"\n"+" "+"\n"+"From : "+emailId);

            Transport transport = session.getTransport("smtp");
            transport.connect(host, sender, senderPass);
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
            returnMsg = "Feedback sent successfully...";
        } 
        catch (AuthenticationFailedException e) 
        {
            // AuthenticationFailedException is a MessagingException subclass, so it has to be
            // caught ahead of the general handler below to get its own message.
            e.printStackTrace();
            returnMsg = "Check your username and password...";
        }
        
        catch(AddressException e)
        {
        	// AddressException is also a MessagingException subclass; it covers a sender or
        	// receiver string that InternetAddress cannot parse.
        	e.printStackTrace();
        	returnMsg = "Check your to address...";
        }
        
		catch (MessagingException e) 
        {
             // Any other mail failure, including a failed connect, ends here with the connection
             // hint.
             e.printStackTrace();
             returnMsg = "Check your internet connection...";

         }
		return returnMsg;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.feedbackform,container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// SendFeedbackTask later reads this field to show its toast.
		context = getActivity().getApplicationContext();
		
		bodyField=(EditText)getView().findViewById(R.id.editTextFeedBackFormBody);
		subjectField=(EditText)getView().findViewById(R.id.editTextFeedBackFormSubject);
		sendButton=(ImageView)getView().findViewById(R.id.imageViewSend);
		cancelButton=(ImageView)getView().findViewById(R.id.imageViewCancel);
		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		timingLogo=(ImageView)getView().findViewById(R.id.imageViewTimingLogo);
		timingLogo.setOnClickListener(this);
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onClick(View v) 
	{
       switch (v.getId()) 
        {
                   
	          case R.id.imageViewSend:
	        	  String subject = subjectField.getText().toString();
	        	  String body = bodyField.getText().toString();
	        	  // Only length is tested, so a field holding just spaces still passes.
	        	  if(body.length() == 0 || subject.length() == 0 )
	        	  {
	        		  NetworkUtils.showToast(context,"Fields should not be empty");
	        		
	        	  }
	        	  else
	        	  {
	        	  try {
					  // A new task is built for each click because an AsyncTask instance can be
					  // executed only once.
					  new SendFeedbackTask(this,subject,body).execute(new Void[0]);
					} catch (Exception e) {
					Log.e("SendMail", e.getMessage(), e);
					
				} }
	        	  break;
              
	          case R.id.imageViewCancel:
	        	  // Cancel clears only the body and leaves the subject as typed.
	        	  bodyField.setText("");
	          break;
	          
	          case R.id.imageViewTimingLogo:
	      		
	        	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.event-sponsor.example/"));
	      		  startActivity(i);
	          
	          default: break;
       		}
}

}
