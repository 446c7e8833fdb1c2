/*
 * Supplies grid cells for a list of strings, each cell showing an icon and the string as its
 * label. Entries other than "more" are treated as installed package names whose application icons
 * are fetched; "more" and names the PackageManager can't find keep the stock share icon. getCount
 * reports the size taken in the constructor, so positions stay valid only while the list keeps
 * that size.
 */
package app.frames;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarex.loveheartphotoframes.ImageViewer;
import com.callarex.loveheartphotoframes.R;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<String> items=new ArrayList<>();
	public int count=0;
	
	public AppGridAdapter(ImageViewer context, ArrayList<String> items) {
		this.context=context;
		this.items=items;
		count=items.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // A view is inflated only when none is recycled; either way the cell is filled for this
		 // position.
		 if(convertView==null){
			 convertView = layoutInflater.inflate(R.layout.gridlistview,null);
		 }
			 ImageView imageView=convertView.findViewById(R.id.i);
			 TextView text=convertView.findViewById(R.id.t);
			 // Set before the lookup so a recycled cell never keeps the previous entry's app icon
			 // when this one is "more" or not installed.
			 imageView.setImageResource(android.R.drawable.ic_menu_share);
			 // items are package names, except the "more" entry
			 if(!items.get(position).equals("more")){
			 try {
                imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(items.get(position)));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			 }
			 text.setText(items.get(position));
				 
		return convertView;
	}

}
