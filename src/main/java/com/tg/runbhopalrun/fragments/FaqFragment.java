/*
 * Shows a fixed list of event questions and answers in an expandable list, with a header title and
 * a logo that opens a web page. onCreateView only inflates the layout. onStart then finds the
 * views, sets the header font and text, builds the question list and answer map with loadFaqData,
 * wraps them in a FaqExpandableAdapter, and attaches four listener objects that each hold a
 * reference back to this fragment. The expand listener reaches into faqList through that
 * reference, so faqList must be assigned before any group can open. All data is rebuilt on each
 * start.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.adapters.FaqExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The NewApi lint check is silenced for the whole class, so calls above the minimum API level are
 * not flagged anywhere in it.
 */
@SuppressLint("NewApi")
public class FaqFragment extends Fragment implements View.OnClickListener {

	/**
	 * Header title view; its text and font are set again on every start.
	 */
	TextView headerView;
	/**
	 * Logo image; this fragment is its click listener, and onClick opens a web page when it is
	 * tapped.
	 */
	ImageView logoView;
	/**
	 * Display order of the groups, and also the keys of answers; only loadFaqData fills it.
	 */
	List<String> questions;
	/**
	 * Maps each question string to the lines of its answer. A HashMap keeps no order, so any
	 * ordering of groups has to come from questions, not from this map.
	 */
	HashMap<String, List<String>> answers;
	/**
	 * The expandable list from the faqs layout. FaqGroupExpandListener reads this field to
	 * collapse groups, which works because the field is package-private and the listener is in the
	 * same package.
	 */
	ExpandableListView faqList;
	FaqExpandableAdapter faqAdapter;
	/**
	 * The application context rather than the activity, taken at each start and used for assets
	 * and the adapter.
	 */
	Context context;

	/**
	 * Builds the 32 questions and 32 answer lists and links them by position. Each call makes new
	 * collections, so calling it on every start replaces the data instead of appending duplicates.
	 */
	private void loadFaqData() {
		questions = new ArrayList<String>();
		answers = new HashMap<String, List<String>>();
		// Each question string is both the text of its group and its key in answers. The leading
		// numbers make all 32 strings distinct; two equal strings would share one key, and the
		// second put would overwrite the first answer.
		questions.add("1. Are You Fit To Participate?");
		questions.add("2. When do registrations for each of the categories commence?");
		questions.add("3. What is the last date to submit entries for each of the categories?");
		questions.add("4. Can I register on the day of the event?");
		questions.add("5.Is there any upper age limit for each race? ");
		questions.add("6.What is the Entry Fee for each of the races? ");
		questions.add("7.How can an overseas applicant apply for the Event? ");
		questions.add("8.What are the various modes of entry fee payment?");
		questions.add("9.In whose name should the entry fee cheque or demand draft be made? ");
		questions.add("10.Which payment mode will be accepted for online registration?");
		questions.add("11.How will my entry acceptance be intimated to me?");
		questions.add("12.Can I register for more than one race?");
		questions.add("13.Can I register for my friend?");
		questions.add("14.Can I run with somebody else’s running BIB on race day?");
		questions.add("15.What will happen once I submit my Lakeside Marathon application under confirmation preference criteria?");
		questions.add("16.What are the advantages of me submitting a timing certificate that I have acquired in the last 24 Months?");
		questions.add("17.Can I fill a single application form on behalf of all the members of the group participating in the event?");
		questions.add("18.Can a representative submit applications on behalf individuals?");
		questions.add("19.Is attaching passport sized photograph with the application form/online application form compulsory?");
		questions.add("20.Is attaching a Govt. issued photo ID proof with my application (including online) compulsory?");
		questions.add("21.I am a student and do not possess any of the above ID proofs. What do I submit along with my application?");
		questions.add("22.On what grounds can my entry be rejected or declared invalid?");
		questions.add("23.Will I get a refund of my entry fees on my entry not having been accepted?");
		questions.add("24.Can I transfer my application/registration in favor of another person?");
		questions.add("25.Once applied can I cancel my entry and get refund?");
		questions.add("26.Can I change my race category once I have applied/my entry is confirmed?");
		questions.add("27.Can I register for more than one race? ");
		questions.add("28.Is it necessary to fill medical profile?");
		questions.add("29.Is T-Shirt available to all participants of LSM 2016?");
		questions.add("30.Is Goodie bag available to all participants of LSM 2016?");
		questions.add("31.When, how and from where do I collect my Running Number Bib?");
		questions.add("32.Can you post me my Running Number Bib?");

		// Each answer list holds one string per entry. Most have a single entry, but this one has
		// 13: an intro, ten bullet questions and two closing notes.
		List<String> ans1 = new ArrayList<String>();
		ans1.add("Please review the following questions before applying:");
		ans1.add("•\tHas your doctor ever said that you have a heart condition and that you should only do physical activity recommended by a doctor?");
		ans1.add("•\tDo you feel pain in your chest when you do physical activity?");
		ans1.add("•\tIn the past month, have you had chest pain when you were not doing physical activity?");
		ans1.add("•\tDo you lose your balance because of dizziness or do you ever lose consciousness?");
		ans1.add("•\tDo you have a bone or joint problem that could be made worse by a change in your physical activity?");
		ans1.add("•\tIs your doctor currently prescribing drugs for your blood pressure or heart condition?");
		ans1.add("•\tAre you pregnant?");
		ans1.add("•\tDo you have insulin dependent diabetes?");
		ans1.add("•\tDo you know of any other reason why you should not do physical activity?");
		ans1.add("•\tDo you have difficulty in breathing, especially in cold and dry weather conditions?");
		ans1.add("If you have answered YES to any of the above questions, we strongly recommend that you seek advice from your doctor before you apply to participate in the Lakeside Striders 2016");
		ans1.add("It is unfair to you and your family to risk serious illness and/or suffer a medical emergency on race day. Most medical emergencies during the race occur in people who have been unwell but do not want to miss the race.");

		List<String> ans2 = new ArrayList<String>();
		ans2.add("12th september 2016, 10:30 A.M. IST.");
		List<String> ans3 = new ArrayList<String>();
		ans3.add("Tuesday, 15th November 2016, 5 P.M. IST or as soon as running places are full, whichever is earlier.");
		List<String> ans4 = new ArrayList<String>();
		ans4.add("No. Requests for registration will not be entertained post closure of respective registration dates or prior permission of President, Lakeside Striders.");
		List<String> ans5 = new ArrayList<String>();
		ans5.add("No upper age limit.");
		List<String> ans6 = new ArrayList<String>();
		ans6.add("Entry fees (Inclusive of All Tax*): Rs 500/- per Head.");
		List<String> ans7 = new ArrayList<String>();
		ans7.add("An overseas applicant can apply ONLY through online registrations.");
		List<String> ans8 = new ArrayList<String>();
		// In multi-line answers the bullet character is part of each entry's text, as in this
		// two-entry list of payment modes.
		ans8.add("•  Scratch Cards, available for purchase at our registration back office");
		ans8.add("•  Online registration");
		List<String> ans9 = new ArrayList<String>();
		ans9.add("All cheques /demand draft to be drawn in favor of Lakeside Striders A/c No. 000000000000 IFSC no. XXXX0000000");
		List<String> ans10 = new ArrayList<String>();
		ans10.add("An online applicant can pay ONLY via Scratch Card, credit card, net banking or debit card.");
		List<String> ans11 = new ArrayList<String>();
		ans11.add("Post close of registrations, individual applicant is required to go online to check his/her application status, please contact our event helpline number +91 5550100000 or email us at contact@events.example");
		List<String> ans12 = new ArrayList<String>();
		ans12.add("No. An individual can apply only for one race in the Event. An application form received with two options chosen, will be rejected. Multiple applications will entail in all being rejected");
		List<String> ans13 = new ArrayList<String>();
		ans13.add("No. An applicant has to sign the waiver himself/herself. You cannot register on your friend’s behalf.");
		List<String> ans14 = new ArrayList<String>();
		ans14.add("No. All participants’ race day images will be screened visually after the race and if any of the participant is found not wearing the running number bib allotted to him/her, the participant registered for that bib will be disqualified from the race and the subsequent edition of the event in 2016. Further, Lakeside Striders reserves the right to take necessary legal action against the registered participant and the person who has used the running number bib on race day, for impersonation.");
		List<String> ans15 = new ArrayList<String>();
		// Five entries: a lead sentence ending in a dash, then four bullet conditions.
		ans15.add("Your application for the Lakeside Marathon will be confirmed based on the preference criteria mentioned above. Please note, confirmation is subject to –");
		ans15.add("•  Verification of documents, where applicable, submitted by you,");
		ans15.add("•  Verification of your application’s eligibility under each criterion,");
		ans15.add("•  Availability of running spaces under each criterion and");
		ans15.add("•  Entry Rules and Guidelines.");
		List<String> ans16 = new ArrayList<String>();
		ans16.add("Applications received with a timing certificate attached (having finish times of relevant cut-off timings), have a higher chance of being confirmed in their respective race categories");
		List<String> ans17 = new ArrayList<String>();
		ans17.add("NO, each member/ runner needs to fill individual application form with all the mandatory fields duly filled and necessary documents attached.");
		List<String> ans18 = new ArrayList<String>();
		ans18.add("No, a representative cannot submit individual applications.");
		List<String> ans19 = new ArrayList<String>();
		ans19.add("Yes, it has to be provided with each application form at the time of submission of application. Online applicants need to attach their photograph whilst submitting application; the photograph size should not exceed 75 kb and should be in .jpeg format.");
		List<String> ans20 = new ArrayList<String>();
		ans20.add("Yes, it has to be provided with each application form at the time of submission of application. Online applicants need to attach their Govt. issued photo ID proof whilst submitting application; the photograph size should not exceed 75 kb and should be in .jpeg format. Govt. issued photo ID proof will include documents like Passport, Driving License, PAN Card, Aadhar card, etc.");
		List<String> ans21 = new ArrayList<String>();
		ans21.add("We will accept valid school / college identity cards for students below the age of 18 years.");
		List<String> ans22 = new ArrayList<String>();
		// Eleven entries, one per rejection ground, each with its own bullet.
		ans22.add("•  Incomplete form submitted,");
		ans22.add("•  Waiver not signed,");
		ans22.add("•  Applicant is underage for the race chosen,");
		ans22.add("•  Mutilated form/cheque/demand draft/currency notes submitted,");
		ans22.add("•  More than one entry form received from the same applicant,");
		ans22.add("•  Short receipt or non-receipt of entry fee,");
		ans22.add("•  Short receipt or non-receipt of entry fee,");
		ans22.add("•  Required documents not attached/submitted,");
		ans22.add("•  Cheque or demand draft submitted not cleared by the Bank,");
		ans22.add("•  Running places are full,");
		ans22.add("•  Any other reason.");
		List<String> ans23 = new ArrayList<String>();
		ans23.add("No refund policy.");
		List<String> ans24 = new ArrayList<String>();
		ans24.add("Registrations are NOT TRANSFERABLE.");
		List<String> ans25 = new ArrayList<String>();
		ans25.add("Once you have applied, request for cancellation and refund will not be entertained.");
		List<String> ans26 = new ArrayList<String>();
		ans26.add("Once you have applied for a particular race category, you cannot change your race category.");
		List<String> ans27 = new ArrayList<String>();
		ans27.add("No. An individual can apply only for one race in the Event. An application form received with two options chosen, will be rejected. Multiple applications will entail all being rejected.");
		List<String> ans28 = new ArrayList<String>();
		ans28.add("Yes. We urge all runners to visit and fill in the medical profile, it will enable our medical team to service you better in case of any medical emergencies on Race Day.");
		List<String> ans29 = new ArrayList<String>();
		ans29.add("No. T-Shirt is available to all confirmed participants of Lakeside Marathon.");
		List<String> ans30 = new ArrayList<String>();
		ans30.add("Yes. Goodie bag is provided to all participants in LSM 2016.");
		List<String> ans31 = new ArrayList<String>();
		// Four bullet entries, each a full paragraph about collecting the bib.
		ans31.add("•  All confirmed participants/their authorized representatives are required to come to the Get Active Expo in T.T.Nagar Stadium scheduled from 01stDecember 2016 to 2ndDecember 2016 in order to collect their running number bibs. No running number will be posted to individual mailing addresses.");
		ans31.add("•  It is mandatory for a Lakeside Marathon participant to collect his/her running number personally from the Expo. In case of unavoidable circumstances, such runner can send his/her authorized representative to collect running number bib on his/her behalf. Please note, a representative will not be allowed to collect running number bib on behalf of more than ONE Lakeside Marathon participant.");
		ans31.add("•  Authorized representative must carry with him/her (a) the website confirmation downloaded, (b) photocopy of photo-identity proof (Aadhar card, PAN card or passport) of the representative and the confirmed participant.");
		ans31.add("•  Outstation and overseas participants can collect their running number on Friday, 02nd December 2016 from outstation expo in T.T.Nagar Stadium");
		List<String> ans32 = new ArrayList<String>();
		// The first entry ends in a question that the three bullet entries after it answer.
		ans32.add("No. All participants must come to the Expo to collect their Bibs.Why? ");
		ans32.add("•  Know how to wear your ‘Bib Tag’.");
		ans32.add("•  Understand the do’s and don’ts of your race and timing");
		ans32.add("•  Verify your information with us.");

		// Pairs by index: questions.get(0) gets ans1 and questions.get(31) gets ans32. The pairing
		// rests on the order of the add calls above. Inserting, removing or reordering a question
		// means shifting every later put to match; otherwise answers land under the wrong
		// question.
		answers.put(questions.get(0), ans1);
		answers.put(questions.get(1), ans2);
		answers.put(questions.get(2), ans3);
		answers.put(questions.get(3), ans4);
		answers.put(questions.get(4), ans5);
		answers.put(questions.get(5), ans6);
		answers.put(questions.get(6), ans7);
		answers.put(questions.get(7), ans8);
		answers.put(questions.get(8), ans9);
		answers.put(questions.get(9), ans10);
		answers.put(questions.get(10), ans11);
		answers.put(questions.get(11), ans12);
		answers.put(questions.get(12), ans13);
		answers.put(questions.get(13), ans14);
		answers.put(questions.get(14), ans15);
		answers.put(questions.get(15), ans16);
		answers.put(questions.get(16), ans17);
		answers.put(questions.get(17), ans18);
		answers.put(questions.get(18), ans19);
		answers.put(questions.get(19), ans20);
		answers.put(questions.get(20), ans21);
		answers.put(questions.get(21), ans22);
		answers.put(questions.get(22), ans23);
		answers.put(questions.get(23), ans24);
		answers.put(questions.get(24), ans25);
		answers.put(questions.get(25), ans26);
		answers.put(questions.get(26), ans27);
		answers.put(questions.get(27), ans28);
		answers.put(questions.get(28), ans29);
		answers.put(questions.get(29), ans30);
		answers.put(questions.get(30), ans31);
		// After this put the map holds 32 entries, one per question, as long as all keys stay
		// distinct.
		answers.put(questions.get(31), ans32);

	}

	/**
	 * Only inflates the layout; lookups wait for onStart, where getView() returns this inflated
	 * tree.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.faqs, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Taken from the activity, which is attached while the fragment is started; the
		// application context outlives that activity.
		context = getActivity().getApplicationContext();
		// getView() is the view returned by onCreateView; lvExp must exist in the faqs layout, or
		// the later setAdapter call fails.
		faqList = (ExpandableListView) getView().findViewById(R.id.lvExp);
		// The font asset is loaded again on every start and applied only to the header.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/RalewayRegular.ttf");
		headerView = (TextView) getView().findViewById(
				R.id.textViewHeaderMenu);
		headerView.setTypeface(tf);
		headerView.setText("FAQS");
		logoView = (ImageView) getView().findViewById(
				R.id.imageViewTimingLogo);
		// Routes logo taps to onClick below.
		logoView.setOnClickListener(this);
		// Must run before the adapter is built, since the adapter takes the questions and answers
		// created here.
		loadFaqData();
		// A new adapter is built and set on each start, so the list always gets freshly loaded
		// data.
		faqAdapter = new FaqExpandableAdapter(context, questions, answers);
		faqList.setAdapter(faqAdapter);

		// Four listener objects are created on each start, each holding this fragment. Returning
		// false from the group and child click callbacks leaves the click unconsumed, so the
		// list's own expand and collapse handling still runs.
		faqList.setOnGroupClickListener(new FaqGroupClickListener(this));

		// A fresh expand listener starts with no remembered group, so after a restart it does not
		// collapse the group it tracked before.
		faqList.setOnGroupExpandListener(new FaqGroupExpandListener(this));

		faqList.setOnGroupCollapseListener(new FaqGroupCollapseListener(this));

		faqList.setOnChildClickListener(new FaqChildClickListener(this));
	}

	/**
	 * Switches on the tapped view's id; only the logo registers this listener, and other ids do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewTimingLogo:
			// ACTION_VIEW with a web address lets the system choose an app, usually a browser, to
			// open the page. The fragment stays where it is.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.timingindia.com/"));
			startActivity(intent);
			break;

		}

	}

}
