/*
 * Shows the raw-resource images as a grid. Each cell inflates or reuses the grid layout, loads the
 * resource ID at its position into the cell's ImageView through Glide, and, on click, opens
 * SekilGosterenActivity with that position and resource ID as extras. The list passed to the
 * constructor is held by reference, so its order is the order of the cells and of the indices sent
 * on.
 */
package net.tellenix.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> sekiller;
    private ImageView view;

    public GridAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        sekiller = images;
    }

    @Override
    public int getCount() {
        return sekiller.size();
    }

    @Override
    public Object getItem(int position) {
        return sekiller.get(position);
    }

    @Override
    public long getItemId(int position) {return 0;}



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as is and only a null one is inflated; it gets parent's
        // layout params but is not attached to parent.
        if(convertView == null )
            convertView=LayoutInflater.from(context).inflate(R.layout.grid,parent,false);
        view =  convertView.findViewById(R.id.imageView);

        // Glide is asked to load only when the context is an Activity, and from API 17 only if
        // that Activity is not destroyed; any other context leaves the cell's image unset.
        if (context != null && context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed()) {
                    Glide.with(context.getApplicationContext()).load((Integer)getItem(position)).into(view);
                }
            } else {
                Glide.with(context.getApplicationContext()).load((Integer)getItem(position)).into(view);
            }
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,SekilGosterenActivity.class);
                // The grid position becomes the viewer's starting page, so it lines up with the
                // pager only while both lists hold the R.raw IDs in the same order.
                i.putExtra("imageIndex" , position);
                i.putExtra("resourceIndex" , ((Integer) getItem(position)).intValue());
                context.startActivity(i);
            }
        });

        return convertView;
    }
}
