package com.lanrero.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;
import com.lanrero.model.GameState;
import com.lanrero.model.Level;

import java.util.List;

/**
 * Supplies one row view per Level for a list. Each row shows the title and either a row of
 * difficulty diamonds or a BAJA label, coloured by whether the shared GameState marks that level
 * as won. For profiles at rank 6 or more, construction also runs a HookDetector scan and creates a
 * ProfileStore on a match. Rows are inflated fresh on each getView call.
 */
public final class LevelAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Raw list. Each element is cast to Level on access, so any other element type throws
     * ClassCastException.
     */
    private List levels;
    private Typeface typeface;
    /**
     * The object the caller passed. Rows read its levelsWon each time they are built.
     */
    private GameState profile;
    private SharedPreferences prefs;

    public LevelAdapter(Context ctx, List levels, Typeface typeface,
                        SharedPreferences prefs, GameState profile) {
        this.ctx = ctx;
        this.levels = levels;
        this.typeface = typeface;
        this.prefs = prefs;
        this.profile = profile;

        // The scan runs only for rank 6 or higher, since that test also satisfies the second one.
        if ((this.profile.level.rank >= 6)
                && (this.profile.level.rank >= 3)) {
            HookDetector hd = new HookDetector();
            hd.scanForHooks();

            if (hd.getFound()) {
                // The store is created only for its constructor and is not kept.
                new ProfileStore(ctx);
            }
        }
    }

    public final Level getLevel(int position) {
        return (Level) levels.get(position);
    }

    @Override
    public final int getCount() {
        return levels.size();
    }

    @Override
    public final Object getItem(int position) {
        return (Level) levels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id stays tied to a level only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int difficulty;
        Level level;
        ImageView img;
        int[] imgMap;
        int[] rscMap;
        Resources rsc;

        View v;
        Bitmap bitmap;
        BitmapFactory.Options opts;
        LayoutInflater inflater;
        TextView title;
        TextView baja;

        level = (Level) levels.get(position);
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused; each call inflates a new row with no parent.
        v = inflater.inflate(R.layout.level_row, null);
        title = (TextView) v.findViewById(R.id.level_title);
        title.setText(level.title);
        title.setTypeface(typeface);

        // Six slots. Difficulty 3, for example, shows star_0 through star_2.
        imgMap = new int[]{R.id.star_0, R.id.star_1, R.id.star_2,
                R.id.star_3, R.id.star_4, R.id.star_5};

        if (!level.isBaja) {
            // Each of the first difficulty slots is made visible and given a diamond bitmap.
            // rscMap index 0 is the blank diamond and 1 is the green one.
            for (int i = 0; i < level.difficulty; i++) {
                img = (ImageView) v.findViewById(imgMap[i]);
                img.setVisibility(View.VISIBLE);
                rscMap = new int[]{R.drawable.blank_diamond,
                        R.drawable.green_diamond};
                rsc = ctx.getResources();
                difficulty = 0;
                // levelNumber indexes levelsWon, which load fills for 57 entries. A set flag
                // shows the green diamond, otherwise the blank one.
                if (profile.levelsWon[level.levelNumber]) {
                    difficulty = 1;
                }
                // Bonus levels hide each slot right after it is shown, so they display no
                // diamonds, although the bitmap is still decoded.
                if (level.isBonus) {
                    img.setVisibility(View.GONE);
                }
                opts = new BitmapFactory.Options();
                // If decoding runs out of memory, the slot keeps no new image and the row is still
                // returned.
                try {
                    bitmap = BitmapFactory.decodeResource(rsc,
                            rscMap[difficulty], opts);
                    img.setImageBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                }
            }
        } else {
            baja = (TextView) v.findViewById(R.id.baja);
            // Difficulty 2 reads "BAJA 2X". Grey means not won; green means won.
            baja.setText("BAJA " + level.difficulty + "X");
            baja.setTypeface(typeface);
            if (!profile.levelsWon[level.levelNumber]) {
                baja.setTextColor(Color.GRAY);
            } else {
                baja.setTextColor(Color.GREEN);
            }

        }

        return v;
    }
}
