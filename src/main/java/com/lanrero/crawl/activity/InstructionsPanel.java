/*
 * Builds the instructions screen. It shows the first tip at once, keeps the remaining tips
 * uppercased in tips for later display, and wires the close and next-tip buttons to the game
 * activity. In garage mode it shows a single garage tip instead and hides the next-tip button.
 */
package com.lanrero.crawl.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;

public final class InstructionsPanel
{
    View rootView;
    RelativeLayout.LayoutParams layoutParams;
    
    TextView tipText;
    
    String[] tips;
    
    int tipIndex = 0;
    
    //**************************************************************************************************************
    // Constructor
    //**************************************************************************************************************
    public InstructionsPanel(int widthPixels, int heightPixels, LayoutInflater gameInflater, Typeface crispFont,
            GameActivity gameActivity)
    {
        layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        rootView     = gameInflater.inflate(R.layout.instructions, null);
        
        tipText = (TextView)rootView.findViewById(R.id.instructions);
        tipText.setTypeface(crispFont);
        
        tipText.setText(gameInflater.getContext().getString(R.string.instructions_0).toUpperCase());
        
        // Slot 0 is left null because instructions_0 is already on screen; tips 1 to 4 fill the
        // rest, and tipIndex starts at 0 to match.
        tips = new String[5];
        tips[1] = gameInflater.getContext().getString(R.string.instructions_1).toUpperCase();
        tips[2] = gameInflater.getContext().getString(R.string.instructions_2).toUpperCase();
        tips[3] = gameInflater.getContext().getString(R.string.instructions_3).toUpperCase();
        tips[4] = gameInflater.getContext().getString(R.string.instructions_4).toUpperCase();
        
        Button button = (Button)rootView.findViewById(R.id.close);
        button.setTypeface(crispFont);
        button.setOnClickListener(gameActivity);
        
        button = (Button)rootView.findViewById(R.id.next_tip);
        button.setTypeface(crispFont);
        button.setOnClickListener(gameActivity);
        
        if (gameActivity.isGarageMode())
        {
            // The garage array has one null slot. The next-tip button is hidden after its listener
            // was set, so it stays wired but cannot be pressed.
            tips = new String[1];
            button.setVisibility(View.GONE);
            tipText.setText(gameInflater.getContext().getString(R.string.instructions_garage).toUpperCase());
        }
    }
}
