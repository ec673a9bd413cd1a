/*
 * Pager adapter over an array of raw resource IDs. Each page inflates image_lyt, loads the ID at
 * its position through Glide, and returns the view itself as the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view. Loading is skipped when the context
 * is null or a destroyed Activity, and the page is then left blank.
 */
package net.tellenix.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SekilGosterenAdapter extends PagerAdapter {
    private Context mctx;
    private LayoutInflater layoutInflater;

    int[] sekiller;
    public SekilGosterenAdapter(Context ctx, int[] rids) {
        sekiller = rids;
        mctx = ctx;
    }
    @Override
    public int getCount() {
        return sekiller.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The page is inflated without a parent and inserted at index 0 of the container.
        View view =  layoutInflater.inflate(R.layout.image_lyt , null);
        ImageView imgv =  view.findViewById(R.id.img);
        if(isActivityNotDestroyed()) {
            Glide.with(mctx.getApplicationContext()).load(sekiller[position]).into(imgv);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns false for a null context or, from API 17, for a destroyed Activity or
     * FragmentActivity. Any other context, and any Activity below API 17, counts as alive.
     */
    private boolean isActivityNotDestroyed(){
        if(mctx==null) return false;
        if(mctx instanceof Activity){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && ((Activity) mctx).isDestroyed()){
                return false;
            }
        }else if(mctx instanceof FragmentActivity){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 && ((FragmentActivity)mctx).isDestroyed()){
                return false;
            }
        }

        return true;
    }
}
