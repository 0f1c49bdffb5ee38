/*
 * Handles messages that GameActivity's menu and running game post to it. what 0 carries a menu
 * choice in arg1: the engine stops, and the choice opens GameActivity again as a garage,
 * BuySellActivity or UpgradeActivity with a truck index. what 1 carries a game event in arg1: it
 * removes the intro overlay, shows the game-over panel for a lost or won run, or rebuilds the HUD
 * text. The branches work directly on the activity's fields, including the saveData profile that
 * ProfileStore writes out.
 */
package com.lanrero.crawl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.lanrero.core.ProfileStore;
import com.lanrero.model.TruckConfig;

final class GameMenuHandler extends Handler {
    private GameActivity activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so messages are
     * handled on the thread that built this handler.
     */
    GameMenuHandler(GameActivity a) {
        activity = a;
    }

    @Override
    public final void handleMessage(Message m) {
        // A what other than 0 or 1, or an arg1 with no case, does nothing.
        switch(m.what) {
            case 0:
                // The engine stops before any choice is examined. Only the else path of choice 3
                // starts it again, so an unmatched arg1 leaves the game stopped.
                activity.mEngine.stop();
                // Choices 0, 1 and 3 reuse this one intent, and each adds the truck index to show
                // before starting it.
                Intent profileIntent = new Intent(activity, GameActivity.class);
                profileIntent.putExtra("isGarage", true);
                profileIntent.putExtra("level", -1);
                switch(m.arg1) {
                    case 0:
                        activity.finish();
                        // The index to show comes from TruckConfig.nextTruck given the profile;
                        // choice 1 uses previousTruck in the same way.
                        profileIntent.putExtra("truck", TruckConfig.nextTruck(activity.saveData));
                        activity.startActivity(profileIntent);
                        break;
                    case 1:
                        activity.finish();
                        profileIntent.putExtra("truck", TruckConfig.previousTruck(activity.saveData));
                        activity.startActivity(profileIntent);
                        break;
                    case 3:
                        // Switching is allowed only to an owned truck that is not already active.
                        // Otherwise the engine runs again, nothing else happens and the activity
                        // stays open.
                        if(activity.saveData.trucksOwned[TruckConfig.selectedTruck] && activity.saveData.truckType != TruckConfig.selectedTruck) {
                            activity.finish();
                            // truckType is set before the save so the stored profile records the
                            // new active truck.
                            activity.saveData.truckType = TruckConfig.selectedTruck;

                            new ProfileStore(activity).save(activity.prefs, activity.saveData);

                            // The new garage screen opens on the truck that was just made active.
                            profileIntent.putExtra("truck", TruckConfig.selectedTruck);
                            activity.startActivity(profileIntent);
                        } else {
                            activity.mEngine.start();
                        }
                        break;
                    case 4:
                        activity.finish();
                        // Choices 4 and 5 open the buy/sell and upgrade screens for the selected
                        // truck, which need not be the active one. Both finish this activity
                        // first.
                        Intent buySellIntent = new Intent(activity, BuySellActivity.class);
                        buySellIntent.putExtra("truck", TruckConfig.selectedTruck);
                        activity.startActivity(buySellIntent);
                        break;
                    case 5:
                        activity.finish();
                        Intent upgradeIntent = new Intent(activity, UpgradeActivity.class);
                        upgradeIntent.putExtra("truck", TruckConfig.selectedTruck);
                        activity.startActivity(upgradeIntent);
                        break;
                    default:
                        break;
                }
                break;
            // In this branch arg1 is the event code; arg2 is only passed to GameOverPanel.
            case 1:
                switch(m.arg1) {
                    case 6:
                        // Detaches the intro overlay from its parent before clearing it. gamePanel may
                        // still be null, so the HUD is only revealed when it exists.
                        if (activity.introOverlay != null) {
                            ((ViewGroup) activity.introOverlay.rootView.getParent()).removeView(activity.introOverlay.rootView);
                            GameActivity.clearIntroOverlay(activity);
                            if (activity.gamePanel != null) {
                                activity.gamePanel.earningsText.setVisibility(View.VISIBLE);
                                activity.gamePanel.menuButton.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // arg1 8 ends a lost run and arg1 9 a won run. They differ in the panel's
                    // boolean flag and in saveProgress.
                    case 8: {
                        // Marks the level as passed and sets both sound fields to 3. The panel
                        // gets arg2, whether winch.timestamp passed 100 and the flip count.
                        GameActivity.setLevelPassed(activity);
                        activity.soundManager.highEnabled = 3;
                        activity.soundManager.idleEnabled = 3;
                        GameOverPanel gameOverPanel = new GameOverPanel(activity.screenWidth, activity.screenHeight, activity.getLayoutInflater(), activity.labelFont, false, m.arg2, activity, activity.saveData, activity.winch.timestamp > 100L, activity.flipCount);
                        // addContentView places the panel over the existing layout, using the
                        // panel's own layout params.
                        activity.getWindow().addContentView(gameOverPanel.rootView, gameOverPanel.layoutParams);
                        activity.mEngine.stop();
                        break;
                    }
                    case 9: {
                        GameActivity.setLevelPassed(activity);
                        activity.soundManager.highEnabled = 3;
                        activity.soundManager.idleEnabled = 3;
                        GameOverPanel gameOverPanel = new GameOverPanel(activity.screenWidth, activity.screenHeight, activity.getLayoutInflater(), activity.labelFont, true, m.arg2, activity, activity.saveData, activity.winch.timestamp > 100L, activity.flipCount);
                        // saveProgress runs after the panel is built, so the panel is built from
                        // the state before completion.
                        GameActivity.saveProgress(activity);
                        activity.getWindow().addContentView(gameOverPanel.rootView, gameOverPanel.layoutParams);
                        activity.mEngine.stop();
                        // Ask once for a rating after a few levels
                        if (activity.level.levelNumber >= 4 && !activity.prefs.getBoolean("hasRatePromptOpened", false)) {
                            GameActivity.showRateDialog(activity);
                            SharedPreferences.Editor editor = activity.prefs.edit();
                            editor.putBoolean("hasRatePromptOpened", true);
                            editor.commit();
                        }
                        break;
                    }
                    case 10: {
                        // Builds the HUD line. With label "FLIP!", pending 50, drive "4WD-LO", money
                        // 200 and 40 XP: "FLIP! +$50 4WD-LO $200 40XP".
                        String text = activity.gamePanel.driveConfig + " $" + activity.saveData.money + " " + activity.saveData.experience + "XP";
                        // pendingEarnings is not reset here, so the +$ part repeats on every
                        // update until it is changed elsewhere.
                        if (activity.gamePanel.pendingEarnings > 0) {
                            text = "+$" + activity.gamePanel.pendingEarnings + " " + text;
                        }
                        // The label is one-shot: it is put in front of the text once and then
                        // cleared, so the next update has no label unless one is set again.
                        if (!activity.gamePanel.label.equals("")) {
                            text = activity.gamePanel.label + " " + text;
                            activity.gamePanel.label = "";
                        }
                        // The composed string replaces the whole text on each update.
                        activity.gamePanel.earningsText.setText(text);
                        if (activity.gamePanel.messageActive) {
                            // messageActive is one-shot and is reset before the flash starts.
                            activity.gamePanel.messageActive = false;
                            activity.gamePanel.earningsText.startAnimation(activity.gamePanel.swirlAnimation);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
