package com.lanrero.crawl.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;
import com.lanrero.model.TruckConfig;

/**
 * In-game overlay holding the earnings label, the menu button and the swirl animation.
 */
public final class GamePanel
{
    View rootView;
    RelativeLayout.LayoutParams layoutParams;
    Animation swirlAnimation;
    boolean messageActive = false;
    
    TextView earningsText;
    ImageButton menuButton;
    
    String driveConfig = "";
    
    int pendingEarnings = -1;
    String label = "";
    
    public GamePanel(int widthPixels, int heightPixels, LayoutInflater gameInflater, Typeface crispFont, 
            TruckConfig truckConfig, GameActivity gameActivity)
    {
        layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        rootView     = gameInflater.inflate(R.layout.game, null);
        
        earningsText = (TextView)rootView.findViewById(R.id.earnings);
        earningsText.setTypeface(crispFont);
        
        menuButton = (ImageButton)rootView.findViewById(R.id.menu_opener);
        menuButton.setOnClickListener(gameActivity);
        
        swirlAnimation = AnimationUtils.loadAnimation(gameInflater.getContext(), R.anim.swirl);
        
        // driveConfig starts empty and gets two parts. fourWheelDrive picks 4WD or 2WD, and lowRange
        // picks LO or HI, giving e.g. "4WD-LO".
        if (truckConfig.fourWheelDrive) {
            driveConfig += "4WD";
        } else {
            driveConfig += "2WD";
        }
        
        if (truckConfig.lowRange) {
            driveConfig += "-LO";
        } else {
            driveConfig += "-HI";
        }
    }

    //**************************************************************************************************************
    // Sets the pending earnings and resets them to -1 after four seconds.
    //**************************************************************************************************************
    public final void setPendingEarnings(int pendingEarnings)
    {
        // The value holds for 4000 ms before the handler resets it to -1. A newer call drops the
        // reset an earlier call queued.
        this.pendingEarnings = pendingEarnings;
        resetHandler.removeMessages(0);
        resetHandler.sendEmptyMessageDelayed(0, 4000);
        messageActive = true;
    }
    
    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so this panel
     * must be created on a thread that has one.
     */
    private Handler resetHandler = new PanelResetHandler(this);
}
