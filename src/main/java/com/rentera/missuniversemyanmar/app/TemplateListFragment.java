/*
 * Shows the six postcard templates as a list and, when one is tapped, starts GenerateImageActivity
 * with that template, the model photo chosen by the hosting activity, and two pairs of pixel
 * offsets for the template. onCreate builds one Template per entry of templates, reads the "model"
 * int extra from the activity's intent and hands the list to TemplateListAdapter. The tapped
 * position indexes templates, modelpositionflags and positionflags together, so those three arrays
 * must keep the same length and order. mActivatedPosition changes only through
 * setActivatedPosition and is written out in onSaveInstanceState.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.rentera.missuniversemyanmar.app.adapter.TemplateListAdapter;
import com.rentera.missuniversemyanmar.app.rss.domain.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateListFragment extends ListFragment {

	/**
	 * Model photo asset paths, indexed by the "model" extra, so that extra must lie in 0..19; a
	 * value of 0 picks miss01.jpg.
	 */
	private static String[] modeltemplates = {
			"model/miss01.jpg",
			"model/miss02.jpg",
			"model/miss03.jpg",
			"model/miss04.jpg",
			"model/miss05.jpg",
			"model/miss06.jpg",
			"model/miss07.jpg",
			"model/miss08.jpg",
			"model/miss09.jpg",
			"model/miss10.jpg",
			"model/miss11.jpg",
			"model/miss12.jpg",
			"model/miss13.jpg",
			"model/miss14.jpg",
			"model/miss15.jpg",
			"model/miss16.jpg",
			"model/miss17.jpg",
			"model/miss18.jpg",
			"model/miss19.jpg",
			"model/miss20.jpg"
	};
	
	/**
	 * Template asset paths, one list row each; the row position is also the index into the two
	 * offset tables below.
	 */
	private static String[] templates = {
			"templates/template1.png",
			"templates/template2.png",
			"templates/template3.png",
			"templates/template4.png",
			"templates/template5.png",
			"templates/template6.png"
	};
	
	/**
	 * Per-template {left, top} pair sent as ModelLeftPos and ModelTopPos; row i uses entry i, so
	 * this table needs one entry per template.
	 */
	private static int[][] modelpositionflags = {
		{195,130},
		{195,130},
		{205,110},
		{206,139},	
		{250,100},
		{250,100}
	};
	
	/**
	 * Per-template {left, top} pair sent as LeftPos and TopPos; tapping row 3, for example, sends
	 * 463 and 202.
	 */
	private static int[][] positionflags = {
		{465,170},
		{465,170},
		{463,170},
		{463,202},	
		{501,170},
		{501,170}
	};
	
	private static final String STATE_ACTIVATED_POSITION = "activated_position";
	private int mActivatedPosition = ListView.INVALID_POSITION;
	private List<Template> templatelist = new ArrayList<Template>();
	private int modelno = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		for(int i=0;i<templates.length;i++){
			Template template = new Template();
			template.setImagePath(templates[i]);			
			templatelist.add(template);
		}
		
		// The activity must be started with an extras bundle; Bundle.getInt returns 0 when the
		// "model" key is absent, which selects miss01.jpg.
		modelno = getActivity().getIntent().getExtras().getInt("model");
		
		TemplateListAdapter adapter = new TemplateListAdapter(getActivity(),
				templatelist);
		setListAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	public void onDetach()
	{
		super.onDetach();
	}
	
	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);
		Log.e("TEMPLATE ITEM : ", templates[position]);
		Intent detailIntent = new Intent(getActivity(),
				GenerateImageActivity.class);
		// One position feeds every extra: position 3 sends template4.png, model offsets 206 and
		// 139, and offsets 463 and 202.
		detailIntent.putExtra("Template", templates[position]);
		detailIntent.putExtra("Model", modeltemplates[modelno]);
		detailIntent.putExtra("ModelLeftPos", modelpositionflags[position][0]);
		detailIntent.putExtra("ModelTopPos", modelpositionflags[position][1]);
		detailIntent.putExtra("LeftPos", positionflags[position][0]);
		detailIntent.putExtra("TopPos", positionflags[position][1]);
		startActivity(detailIntent);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a real selection is saved; with INVALID_POSITION the key is left out of the bundle.
		if (mActivatedPosition != ListView.INVALID_POSITION) {
			outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
		}
	}
	
	/**
	 * Single-choice mode is what lets setItemChecked highlight one row; getListView needs the
	 * fragment's view to exist already.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(
				activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
						: ListView.CHOICE_MODE_NONE);
	}
	
	/**
	 * For INVALID_POSITION the previously stored row is unchecked instead of the new one; the
	 * stored position is updated either way.
	 */
	public void setActivatedPosition(int position) {
		if (position == ListView.INVALID_POSITION) {
			getListView().setItemChecked(mActivatedPosition, false);
		} else {
			getListView().setItemChecked(position, true);
		}

		mActivatedPosition = position;
	}
}
