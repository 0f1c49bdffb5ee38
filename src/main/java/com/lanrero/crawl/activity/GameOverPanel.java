/*
 * Builds the end-of-run screen from an inflated layout. It sets a title, a failure message chosen
 * by failCode and an earnings summary built only when failCode is 0, and wires four buttons to the
 * game activity. The caller places rootView using layoutParams, which are sized to the given pixel
 * dimensions.
 */
package com.lanrero.crawl.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;

public final class GameOverPanel
{
    View rootView;
    RelativeLayout.LayoutParams layoutParams;

    public GameOverPanel(int widthPixels, int heightPixels, LayoutInflater gameInflater, Typeface crispFont, boolean trailComplete, 
            int failCode, GameActivity gameActivity, GameState gameState, boolean usedWinch, int flipCount)
    {
        layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        rootView     = gameInflater.inflate(R.layout.game_over, null);
        
        TextView tmpText = (TextView)rootView.findViewById(R.id.game_over_title);
        tmpText.setTypeface(crispFont);
        
        // Only a completed trail replaces the title text.
        if (trailComplete) {
            tmpText.setText("TRAIL COMPLETE");
        }
        
        tmpText  = (TextView)rootView.findViewById(R.id.game_over_slug);
        tmpText.setTypeface(crispFont);
        // Codes 1, 2, 4, 5 and 6 each set a message; any other code leaves the slug text
        // unchanged.
        if (failCode == 1) {
            tmpText.setText("YOU BROKE AN AXLE");
        } else if (failCode == 2) {
            tmpText.setText("YOU BROKE A BEAD");
        }
        else if (failCode == 4) {
            tmpText.setText("YOU DID NOT LISTEN TO YOUR SPOTTER. YOUR TRUCK IS TRASHED.");
        }
        else if (failCode == 5) {
            tmpText.setText("YOU ROLLED YOUR TRUCK.");
        }
        else if (failCode == 6) {
            tmpText.setText("YOU BROKE A STEERING COMPONENT.");
        }
        
        tmpText = (TextView)rootView.findViewById(R.id.game_over_earnings);
        tmpText.setTypeface(crispFont);
        // The summary is built only for failCode 0, so tryAdvanceLevel and checkSponsorUnlocks run
        // only on that path; for any other code the earnings text is left as inflated.
        if (failCode == 0)
        {
            String text = "EARNINGS $" + gameState.money;
            if (usedWinch) {
                text = "EARNINGS $" + gameState.money + " (USED WINCH)";
            }
            
            // The XP line is appended before tryAdvanceLevel is called, so it shows
            // gameState.experience as read at that point.
            text += "\nXP: " + gameState.experience;
            
            if (gameState.tryAdvanceLevel())
            {
                text += "\nYOU'VE BEEN AWARED THE RANK OF " + gameState.level.rank;
            }
            
            if (gameState.checkSponsorUnlocks())
            {
                text += "\nYOU'VE GOT A NEW SPONSOR!";
            }
            
            if (flipCount > 0) {
                // The bonus shown is 50 per flip, so 3 flips show "+$150"; here it is computed for
                // the displayed line.
                int bonusCash = flipCount * 50;
                text += "\nFLIP COUNT: " + flipCount + " +$" + bonusCash;
            }
            
            tmpText.setText(text);
        }
        
     
        Button button = (Button)rootView.findViewById(R.id.back);
        button.setTypeface(crispFont);
        // All four buttons share gameActivity as their listener, so one onClick there receives
        // every click from this panel.
        button.setOnClickListener(gameActivity);
        
        button = (Button)rootView.findViewById(R.id.play_again);
        button.setTypeface(crispFont);
        button.setOnClickListener(gameActivity);
        
        button = (Button)rootView.findViewById(R.id.upgrade);
        button.setTypeface(crispFont);
        button.setOnClickListener(gameActivity);
        
        button = (Button)rootView.findViewById(R.id.exit);
        button.setTypeface(crispFont);
        button.setOnClickListener(gameActivity);
       
    }
}
