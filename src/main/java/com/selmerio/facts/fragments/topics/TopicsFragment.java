/*
 * Lets the user switch fact topics on or off, saving each choice as a boolean in the
 * AGC_FACTS_PREFS shared preferences. displayListView builds one TopicsPOJO per plugin from
 * InfoPluginFactory, reading that plugin's preference key, and hands the list to
 * TopicsListItemAdapter. The adapter shows each topic as a CheckBox and stores the topic on the
 * box's tag. A click writes the new state both to the topic and to the preferences under the
 * plugin's key.
 */
package com.selmerio.facts.fragments.topics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.facts.R;
import com.selmerio.facts.factsFetcher.AbstractFactsPlugin;
import com.selmerio.facts.pojo.InfoPluginFactory;
import com.selmerio.facts.pojo.TopicsPOJO;

import java.util.ArrayList;

public class TopicsFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		
		RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.layout_topics, null);
		
        displayListView(v);
		
		return v;
	}

	private void displayListView(RelativeLayout v) {

		// Array list of topics
		ArrayList<TopicsPOJO> topicsList = new ArrayList<TopicsPOJO>();
		
		//Get all available plugins
		AbstractFactsPlugin[] fetchPlugins = InfoPluginFactory.getAllPlugins();
		
		// Same file name and mode as the click handler below; both must stay in step
		// for choices to persist.
		SharedPreferences settings = getActivity().getSharedPreferences("AGC_FACTS_PREFS", Context.MODE_PRIVATE);

		
		//Setting the topics list items
		for (AbstractFactsPlugin abstractFactsPlugin : fetchPlugins) {

			// A key that was never written defaults to true, so an untouched topic shows as
			// checked.
			TopicsPOJO factsTopic = new TopicsPOJO(
					abstractFactsPlugin.getPluginName(),
					abstractFactsPlugin.getPreferenceKey(),
					settings.getBoolean(abstractFactsPlugin.getPreferenceKey(), true));
			topicsList.add(factsTopic);
		}

		TopicsListItemAdapter dataAdapter = new TopicsListItemAdapter(
				getActivity(), R.layout.layout_topics, topicsList);
		
		ListView listView = (ListView) v.findViewById(R.id.topicList);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
	}

	private class TopicsListItemAdapter extends ArrayAdapter<TopicsPOJO> {

		private ArrayList<TopicsPOJO> topicsLIst = new ArrayList<TopicsPOJO>();
		private Context context;

		public TopicsListItemAdapter(Context context, int textViewResourceId,
				ArrayList<TopicsPOJO> topicsList) {
			super(context, textViewResourceId, topicsList);
			// getView reads this copy while the item count comes from the list given to super, so
			// both must hold the same items.
			this.topicsLIst.addAll(topicsList);
			this.context = context;
		}

		/**
		 * Caches the CheckBox so that recycled rows skip findViewById.
		 */
		private class ViewHolder {
			CheckBox name;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.topic_list_item, null);

				holder = new ViewHolder();
				holder.name = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				convertView.setTag(holder);

				// Attached once per inflated row; it reads the topic from the tag at click time,
				// so it still acts on the right topic after the row is recycled.
				holder.name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						TopicsPOJO topic = (TopicsPOJO) cb.getTag();
						// Updating the POJO keeps the box right when the row is bound again on
						// scroll, since setChecked below reads isSelected.
						topic.setSelected(cb.isChecked());
						
						SharedPreferences settings = context.getSharedPreferences("AGC_FACTS_PREFS", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean(topic.getPreferenceKey(), cb.isChecked());

						// Commit the edits!
						editor.commit();
					}
				});
				
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TopicsPOJO topic = topicsLIst.get(position);
			holder.name.setText(topic.getName());
			holder.name.setChecked(topic.isSelected());
			// Set on every bind so that a click updates the topic shown now, not the one the row
			// was first created for.
			holder.name.setTag(topic);

			return convertView;

		}

	}

}
