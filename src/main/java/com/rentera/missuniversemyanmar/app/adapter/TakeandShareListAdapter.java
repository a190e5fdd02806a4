/*
 * Shows images saved under MUM-Postcard on external storage, one row per TakeandShare entry,
 * decoding each file on a background AsyncTask. The constructor sets the directory only when
 * storage is mounted and creates it if missing. getView then starts an AsyncImageSetter for the
 * row that reads Dirpath plus the item's image name and hands the bitmap to the row's ImageView.
 * Each ViewHolder remembers its latest task so that a recycled row can cancel the task it
 * replaces.
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.rss.domain.TakeandShare;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class TakeandShareListAdapter extends ArrayAdapter<TakeandShare> {

	/**
	 * Stays null when storage isn't mounted; new File(null, name) then treats the image name as a
	 * plain relative path.
	 */
	private File Dirpath;
	
	static class ViewHolder {
		ImageView ivImage;
		AsyncImageSetter task;
	}
	
	public TakeandShareListAdapter(Activity act, List<TakeandShare> tk) {
		super(act, 0, tk);
		
		// The mounted check comes first because the external directory can't be written when
		// storage is absent or read-only.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			Dirpath = new File(Environment.getExternalStorageDirectory(), "MUM-Postcard");
		}
		
		//create storage directories, if they don't exist
		if(Dirpath != null && !Dirpath.exists())
		{
			Dirpath.mkdirs();
		}
				
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		Activity act = (Activity) getContext();
		TakeandShare take_share = getItem(position);
		ViewHolder holder = null;
		
		if(convertView == null)
		{
			LayoutInflater inflater = act.getLayoutInflater();
			convertView = inflater.inflate(R.layout.fragment_takeandshare_list, null);
			holder = new ViewHolder();
			
			holder.ivImage = (ImageView) (convertView.findViewById(R.id.tkimage));
						
			convertView.setTag(holder);						
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// A new task runs on every bind, recycled rows included, and targets the holder's
		// ImageView. The row's earlier task is cancelled, so it can't set its image after this one.
		AsyncImageSetter asyncImageSetter = new AsyncImageSetter(getContext(), holder.ivImage, take_share.getImageName(), null);
		if (holder.task != null) holder.task.cancel(false);
		holder.task = asyncImageSetter;
		asyncImageSetter.execute();
		
		return convertView;
	}
	
	
	// Decodes an image file into an ARGB_8888 bitmap; null if the file is missing
	private Bitmap decodeFile(File f){
	    // b stays null when opening or reading the file throws, and decodeStream also returns null
	    // for data it can't decode; the caller then sets a null bitmap, which clears the row's
	    // image.
	    Bitmap b = null;
	    try {
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        // ARGB_8888 keeps full 32-bit colour, at 4 bytes per pixel.
	        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        

	        FileInputStream fis = new FileInputStream(f);
	        b = BitmapFactory.decodeStream(fis, null, o);
	        fis.close();
	        
	    
	    } catch (IOException e) {
	    	
	    }
	    return b;
	}
	
	/**
	 * An inner, non-static class, so the task can use the adapter's Dirpath and decodeFile.
	 */
	public class AsyncImageSetter extends AsyncTask<Void, Void, Void> {
		
		private ImageView img;
		private Bitmap bmp;
		private String imagename;
		private Context c;

		public AsyncImageSetter(Context c, ImageView img, String imagename, Bitmap bmp) {
			this.img = img;
			this.imagename = imagename;
			this.bmp = bmp;
			this.c = c;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread, so file I/O and decoding stay off the UI thread.
			File f = new File(Dirpath, imagename);	
			
			bmp = decodeFile(f);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, and only if the task wasn't cancelled; a null bitmap clears
			// the view.
			img.setImageBitmap(bmp);
			// Dropping the reference stops the finished task from holding the bitmap.
			bmp = null;
			super.onPostExecute(result);
		}

	}
	
	
	
}
