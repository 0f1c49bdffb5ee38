package com.lanrero.core;

import android.content.Context;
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
import com.lanrero.model.SponsorInfo;

import java.util.List;

/**
 * Supplies one row view per SponsorInfo for a list. Each row shows the sponsor's logo, upper-cased
 * name, description and website, plus a payout line whose text and colour depend on whether the
 * shared GameState has signed that sponsor. typeface is used for the title, cost and website, and
 * gameplayfont for the description. Rows are inflated new on every getView call.
 */
public final class SponsorAdapter extends BaseAdapter {
    private Context ctx;
    private GameState profile;
    /**
     * Raw list. Elements are cast to SponsorInfo on each access.
     */
    private List sponsors;
    private Typeface typeface;
    private Typeface gameplayfont;

    public SponsorAdapter(Context ctx, List sponsors, Typeface typeface,
                          Typeface gameplayfont, GameState profile) {
        this.ctx = ctx;
        this.profile = profile;
        this.sponsors = sponsors;
        this.typeface = typeface;
        this.gameplayfont = gameplayfont;
    }

    public final SponsorInfo getSponsor(int position) {
        return (SponsorInfo) sponsors.get(position);
    }

    @Override
    public final int getCount() {
        return sponsors.size();
    }

    @Override
    public final Object getItem(int position) {
        return (SponsorInfo) sponsors.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply the positions.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SponsorInfo sponsor;
        View v;
        ImageView img;
        TextView title;
        TextView specs;
        TextView cost;
        TextView uri;
        BitmapFactory.Options opts;
        LayoutInflater inflater;

        sponsor = (SponsorInfo) sponsors.get(position);
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so each call builds a fresh row.
        v = inflater.inflate(R.layout.sponsor_row, null);
        img = (ImageView) v.findViewById(R.id.row_image);
        opts = new BitmapFactory.Options();

        // On OutOfMemoryError the logo is left unset and the rest of the row is still filled.
        try {
            img.setImageBitmap(BitmapFactory.decodeResource(ctx.getResources(),
                    sponsor.logoResId, opts));
        } catch (OutOfMemoryError e) {
        }

        title = (TextView) v.findViewById(R.id.row_title);
        specs = (TextView) v.findViewById(R.id.row_specs);
        cost = (TextView) v.findViewById(R.id.row_cost);
        uri = (TextView) v.findViewById(R.id.row_url);
        title.setText(sponsor.name.toUpperCase());
        title.setTypeface(typeface);
        specs.setText(sponsor.description);
        specs.setTypeface(gameplayfont);
        cost.setTypeface(typeface);

        // sponsor.index selects the flag in sponsorsSigned, which load fills for indexes 0 to 2. A
        // signed sponsor with payout 500 reads "PARTNERED +$500" in green; an unsigned one reads
        // "NOT PARTNERED [WORTH $500]" in grey.
        if (profile.sponsorsSigned[sponsor.index]) {
            cost.setText("PARTNERED +$" + sponsor.payout);
            cost.setTextColor(Color.rgb(0x22, 0x8B, 0x22));
        } else {
            cost.setText("NOT PARTNERED [WORTH $" + sponsor.payout
                    + "]");
            cost.setTextColor(Color.GRAY);
        }

        uri.setTypeface(typeface);
        uri.setText(sponsor.website);
        uri.setTextColor(Color.GRAY);
        return v;
    }
}
