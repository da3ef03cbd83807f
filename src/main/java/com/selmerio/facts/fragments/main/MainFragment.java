/*
 * Shows the main feed: the facts fetched so far this session, kept in CGlobal.fetchedObj, plus a
 * new one, with pull-to-refresh adding more. onCreateView wires the pull listener, adds a help
 * image, replays the stored facts newest first and starts a GetDataTask. The task fetches off the
 * UI thread and sometimes builds an ad view instead, based on the shared CGlobal.count unless
 * CGlobal.getKaridhi() is true. The result goes in at the top, and the refresh indicator is then
 * ended.
 */
package com.selmerio.facts.fragments.main;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.agcgroup.addView.AddView;
import com.selmerio.agcgroup.otherapps.AppInfo;
import com.selmerio.facts.R;
import com.selmerio.facts.main.global.CGlobal;
import com.selmerio.facts.pojo.InfoPOJO;
import com.selmerio.facts.pojo.InfoPluginFactory;
import com.selmerio.facts.views.facts.FactsView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MainFragment extends SherlockFragment {

	PullToRefreshScrollView mPullRefreshScrollView;
	ScrollView mScrollView;
	LinearLayout loadingPanel;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout v = (RelativeLayout) inflater.inflate(
				R.layout.activity_facts, null);

		TextView title = (TextView) v.findViewById(R.id.title);
		Typeface fontBold1 = Typeface.createFromAsset(getActivity()
				.getAssets(), "Economica-Bold-OTF.otf");
		title.setTypeface(fontBold1);

		loadingPanel = (LinearLayout) v.findViewById(R.id.loadingMessage);
		loadingPanel.setVisibility(View.GONE);

		pullToRefresh(v);

		LinearLayout mainLayout = (LinearLayout) v
				.findViewById(R.id.factsContainer);

		// The help image is added first and every fact view later goes in at index 0, so the image
		// stays at the bottom below all facts.
		putPullDownHelp(mainLayout);
		putExistingFacts(mainLayout);
		fetchNewFact(mainLayout);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			LayoutTransition l = new LayoutTransition();
			l.enableTransitionType(LayoutTransition.CHANGING);
			mainLayout.setLayoutTransition(l);

		}

		return v;
	}

	private void putPullDownHelp(LinearLayout mainLayout) {
		ImageView im = new ImageView(getActivity());
		im.setImageResource(R.drawable.refresh);
		mainLayout.addView(im);

	}

	private void putExistingFacts(LinearLayout mainLayout) {

		for (InfoPOJO infoObj : CGlobal.fetchedObj) {

			FactsView fView = new FactsView(getActivity(), infoObj, false);

			if (fView != null) {
				// Inserting each at index 0 reverses the stored order; e.g. stored [A, B, C] shows
				// as C, B, A, latest first.
				mainLayout.addView(fView, 0);
			}
		}

	}

	private void pullToRefresh(RelativeLayout parent) {

		final LinearLayout mainLayout = (LinearLayout) parent
				.findViewById(R.id.factsContainer);

		mPullRefreshScrollView = (PullToRefreshScrollView) parent
				.findViewById(R.id.scrollView);

		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Each pull starts its own task, and that task's onPostExecute ends the
						// pull indicator.
						fetchNewFact(mainLayout);
					}
				});

		mScrollView = mPullRefreshScrollView.getRefreshableView();

	}

	private void fetchNewFact(LinearLayout mainLayout) {

		new GetDataTask(mainLayout).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * Params and progress are unused, and the Boolean result is true on every path; the built view
	 * passes from doInBackground to onPostExecute through the view field.
	 */
	private class GetDataTask extends AsyncTask<Integer, Integer, Boolean> {

		LinearLayout mainLayout;
		View view;

		public GetDataTask(LinearLayout mainLayout) {

			this.mainLayout = mainLayout;

		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the background work starts.
			loadingPanel.setVisibility(View.VISIBLE);

		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			// Taken once: the fragment may lose its activity before or while this runs, and then
			// nothing is fetched or built.
			Activity activity = getActivity();
			if (activity == null) {
				return true;
			}

			// Every sixth fetch shows an ad view instead of a fact
			if (!CGlobal.getKaridhi()) {
				
				// CGlobal.count is shared across all tasks and fragment instances; e.g. from 0,
				// five fetches raise it to 5, and the next resets it and returns the ad.
				if (CGlobal.count == 5) {
				
					CGlobal.count = 0;
					view = new AddView(activity, AppInfo.SHELDON_SAYS);
					
					return true;
				} else {
					CGlobal.count++;
				}
			}

			// The network request and parsing run here on the worker thread; a null result leaves
			// view null, so onPostExecute only clears the loading state.
			InfoPOJO infoObj = InfoPluginFactory
					.getRandomInfo(activity);

			if (infoObj != null) {
				// Checked again because the fetch can outlast the fragment's attachment; in that
				// case the fact is neither stored nor shown.
				if (getActivity() != null) {
					// Stored globally so that putExistingFacts can replay it when the view is
					// created again.
					CGlobal.fetchedObj.add(infoObj);
					view = new FactsView(activity, infoObj, false);
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			loadingPanel.setVisibility(View.GONE);

			if (view != null) {
				mainLayout.addView(view, 0);
			}
			// Also called after the first fetch from onCreateView, when no pull is in progress.
			if (mPullRefreshScrollView != null) {
				mPullRefreshScrollView.onRefreshComplete();
			}

		}
	}
}
