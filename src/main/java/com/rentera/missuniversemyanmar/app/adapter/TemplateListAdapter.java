/*
 * Shows template previews from the app's assets, one row per Template, decoding each asset on a
 * background AsyncTask. getView reuses rows through a ViewHolder that also remembers the row's
 * running task. Each AsyncImageSetter opens the template's asset path, decodes it and sets the
 * bitmap on the row's ImageView on the UI thread. TemplateListFragment supplies paths such as
 * "templates/template1.png".
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.rss.domain.Template;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TemplateListAdapter extends ArrayAdapter<Template>{
	
	static class ViewHolder {		
		ImageView ivImage;
		AsyncImageSetter task;
	}
	
	public TemplateListAdapter(Activity act, List<Template> tt) {
		super(act, 0, tt);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Activity act = (Activity) getContext();		
		Template template = getItem(position);
		ViewHolder holder = null;
		
		if(convertView == null)
		{
			LayoutInflater inflater = act.getLayoutInflater();
			convertView = inflater.inflate(R.layout.fragment_template_list, null);
			holder = new ViewHolder();
			
			holder.ivImage = (ImageView) (convertView.findViewById(R.id.templateimage));						
			convertView.setTag(holder);						
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Each bind starts its own task, which decodes the preview off the UI thread. The row's
		// earlier task is cancelled, so it can't set its image after this one.
		AsyncImageSetter asyncImageSetter = new AsyncImageSetter(getContext(), holder.ivImage, template.getImagePath(), null);
		if (holder.task != null) holder.task.cancel(false);
		holder.task = asyncImageSetter;
		asyncImageSetter.execute();
		
		return convertView;
	}
	
	public class AsyncImageSetter extends AsyncTask<Void, Void, Void> {
		
		private ImageView img;
		/**
		 * getView always passes null here, so this holds only the decoded result.
		 */
		private Bitmap bmp;
		private Context c;
		private String image_path;

		public AsyncImageSetter(Context c, ImageView img, String imagepath, Bitmap bmp) {
			this.img = img;
			this.image_path = imagepath;
			this.bmp = bmp;
			this.c = c;
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				// getContext() here is the enclosing adapter's context, and the path is relative
				// to the assets root.
				InputStream in = getContext().getAssets().open(image_path);
				bmp = BitmapFactory.decodeStream(in);
				in.close();

			} catch (IOException e) {

			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread once decoding finishes, and only if the task wasn't cancelled.
			img.setImageBitmap(bmp);
			// Dropping the reference stops the finished task from holding the bitmap.
			bmp = null;
			super.onPostExecute(result);
		}

	}
}
