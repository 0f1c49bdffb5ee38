/*
 * Launches the app under Robolectric. It resolves the launcher activity from the package manager's
 * launch intent and runs it through setup. It then prints the activity name and every visible,
 * non-empty text in its view tree, followed by the same for each dialog still showing. Nothing is
 * asserted, so the test passes unless launching or printing throws.
 */
package com.lanrero.crawl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity and prints
 * the texts its screen shows. Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() drives the activity through create, start and resume, so dialogs opened during
    // startup are already showing.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("== " + launcher.getSimpleName());
    print(activity.getWindow().getDecorView());
    // Dialogs that were shown but are closed again are skipped by the isShowing check.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        System.out.println("== dialog");
        print(dialog.getWindow().getDecorView());
      }
    }
  }

  private static void print(View view) {
    // A hidden or gone view skips its whole subtree, so the children of an invisible parent never
    // print.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
