/*
 * Builds the pause menu overlay. It inflates in_game_menu and starts the fade_in animation on it.
 * Each of the eight buttons gets the label font and has GameActivity as its click listener, so the
 * activity tells the buttons apart by id. layoutParams covers the full screen size passed in. In
 * garage mode the title reads MENU, exit, play-again and upgrade are hidden, and back and resume
 * get garage wording.
 */
package com.lanrero.crawl.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;

public final class InGameMenu {
    RelativeLayout.LayoutParams layoutParams;
    public InGameMenu(int screenWidth, int screenHeight, LayoutInflater inflater, Typeface labelFont, GameActivity displayActivity) {
        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        // It is inflated with a null parent, so the root's own layout params are dropped and
        // layoutParams must be given when the view is attached.
        view = inflater.inflate(R.layout.in_game_menu, null);
        Animation ani = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.fade_in);
        view.startAnimation(ani);
        TextView title = (TextView)view.findViewById(R.id.paused);
        title.setTypeface(labelFont);
        // One Button variable is reused for each lookup, and every id looked up must exist in
        // in_game_menu for the cast and the calls after it.
        Button button = (Button)view.findViewById(R.id.resume);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.back);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.play_again);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.upgrade);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.exit);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.survey);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.sdlevel);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        button = (Button)view.findViewById(R.id.tools);
        button.setTypeface(labelFont);
        button.setOnClickListener(displayActivity);
        // UI State = Garage = In-Game Menu Changes Title/Button Visibility
        if (displayActivity.isGarageMode()) {
            title.setText("MENU");
            // Disable Unused Buttons
            button = (Button)view.findViewById(R.id.exit);
            button.setVisibility(View.GONE);
            button = (Button)view.findViewById(R.id.play_again);
            button.setVisibility(View.GONE);
            button = (Button)view.findViewById(R.id.back);
            button.setText("BACK TO PROFILE");
            button = (Button)view.findViewById(R.id.resume);
            button.setText("RESUME");
            button = (Button)view.findViewById(R.id.upgrade);
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Root of the inflated menu; layoutParams is sized for it.
     */
    View view;
}
