/*
 * Builds the loading screen from an inflated layout. It shows a splash image and a loading label
 * in the given font, plus a spinner image picked at random from three drawables and rotated
 * without end. The finished view gets the fixed id 1001.
 */
package com.lanrero.crawl.activity;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;

import java.util.Random;

public final class LoadingSplashView
{
    RelativeLayout.LayoutParams layoutParams;
    View rootView;
    
    /**
     * This value is set as rootView's id at the end of construction.
     */
    private int loadingViewId = 1001;
    
    // We'll load the images in this array for our spinner.  One of them
    // is picked at random.
    // -----------------------------------------------------------------------
    private int spinnerFrames[] = {
    
            R.drawable.loading_spinner_0,
            R.drawable.loading_spinner_1,
            R.drawable.loading_spinner_2,

    };
    
    //**************************************************************************************************************
    // Constructor
    //**************************************************************************************************************
    public LoadingSplashView(int widthPixels, int heightPixels, LayoutInflater gameInflater, Typeface crispFont, double scale)
    {
        layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
               
        View splashView = gameInflater.inflate(R.layout.loading_splash, null);
        
        TextView loadingText = (TextView)splashView.findViewById(R.id.loading_text);
        loadingText.setTypeface(crispFont);
        
        // Load up our splash image.
        // -----------------------------------------------------------
        ImageView imageView = (ImageView)splashView.findViewById(R.id.loading_image);
        BitmapFactory.Options imageOptions = new BitmapFactory.Options();
        // If decoding runs out of memory, the error is swallowed and the image view is left
        // without this bitmap, so the splash still builds.
        try {
            imageView.setImageBitmap(BitmapFactory.decodeResource(splashView.getResources(), 
                    R.drawable.loading_splash, imageOptions));
        }
        catch (OutOfMemoryError er) {}
        
        imageView = (ImageView)splashView.findViewById(R.id.loading_spinner);
        // nextInt(3) returns 0, 1 or 2, so the index is always in range, and adding frames to the
        // array widens the pick automatically.
        int n = new Random().nextInt(spinnerFrames.length);
        imageView.setImageResource(spinnerFrames[n]);
        
        // The pivot is in absolute pixels from the view's top-left, at 32 times scale. Scale 1.5
        // gives (48, 48), and the int cast truncates, so 1.25 gives (40, 40).
        Animation animation = new RotateAnimation(0, 360, (int)(32*scale), (int)(32*scale));
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        // The spinner makes one full turn per 1000 ms and restarts at 0 degrees each time, with no
        // end.
        animation.setDuration(1000);
        imageView.startAnimation(animation);
        
        rootView = splashView;
        rootView.setId(loadingViewId);
    }
}
