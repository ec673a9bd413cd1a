/*
 * Dialog offering two choices; it reports the picked wallpaper target to the WallpaperIdListener
 * given at construction and then dismisses itself. The views exist only after onCreate, so the
 * click listeners are set there.
 */
package net.tellenix.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.tellenix.wallpaper.intrfc.WallpaperIdListener;

public class SelectWallpaperDLG extends Dialog {

    private WallpaperIdListener idCallBack;
    private RelativeLayout lockScreenRly;
    private RelativeLayout desktopScreenRly;


    public SelectWallpaperDLG(Context context, WallpaperIdListener callBack) {
        super(context);
        idCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlpp_dlg);

        lockScreenRly =  findViewById(R.id.lock);
        desktopScreenRly =  findViewById(R.id.desktop);

        lockScreenRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 means the lock screen. SekilGosterenActivity applies the wallpaper inside this
                // call, before dismiss runs.
                idCallBack.wallpaperSelectionListener(0);
                dismiss();
            }
        });

        desktopScreenRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 means the home screen.
                idCallBack.wallpaperSelectionListener(1);
                dismiss();
            }
        });
    }
}
