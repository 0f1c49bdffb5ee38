/*
 * Builds one AndEngine texture and the region that maps an image asset onto it, picked by a
 * category number and an id within that category. An outer switch on category and an inner switch
 * on id choose the texture size, the texture options and the asset file name. Some branches take
 * the name or size from TruckConfig, SponsorInfo or TireInfo instead of a literal. Callers read
 * the result straight from the public fields after construction; nothing here loads the texture
 * into the engine's texture manager.
 */
package com.lanrero.core;

import android.content.Context;

import com.lanrero.model.SponsorInfo;
import com.lanrero.model.TireInfo;
import com.lanrero.model.TruckConfig;

import java.util.Random;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public final class TextureLoader {
	
	/**
	 * Results of the constructor. In categories 0, 3 and 4 an id that no inner case matches leaves
	 * all three fields null, and tiledRegion is set only for the engine sprite.
	 */
	public Texture texture;
	public TextureRegion region;
	public TiledTextureRegion tiledRegion;
	
	/**
	 * The context is needed by TextureRegionFactory to open the asset; every region is placed at
	 * the top-left corner (0, 0) of its own texture, so each texture holds exactly one image.
	 */
	public TextureLoader(int category, int id, Context context) {
		switch(category) {
			// rocks
			case 0: {
				switch(id) {
				case 0:
					// Each fixed texture size shown in this constructor is a power of two, for
					// example 16x16 here and 32x16 for the next rock.
					texture = new Texture(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "rock_0.png", 0, 0);
					break;
				case 1:
					texture = new Texture(32, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "rock_1.png", 0, 0);
					break;
				case 2:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "rock_2.png", 0, 0);
					break;
				case 3:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_rock_0.png", 0, 0);
					break;
				case 4:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_rock_1.png", 0, 0);
					break;
				case 5:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_rock_2.png", 0, 0);
					break;
				}
				// Without this break, control would fall through into the truck-part case, whose
				// default branch would overwrite texture and region with a truck body.
				break;
			}
			// truck parts; other ids are truck bodies
			case 1: {
				switch(id) {
				case -1:
					texture = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "shifter_base.png", 0, 0);
					break;
				case -2:
					texture = new Texture(32, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "shifter_knob.png", 0, 0);
					break;
				case -4:
					texture = new Texture(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "stinger.png", 0, 0);
					break;
				case -3:
					texture = new Texture(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					// A 64x32 texture cut into 2 columns and 1 row gives two 32x32 tiles for an
					// animated sprite; only tiledRegion is set, so region stays null for this id.
					tiledRegion = TextureRegionFactory.createTiledFromAsset(texture, context, "engine.png", 0, 0, 2, 1);
					break;
				case -5:
					texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "winch_hook.png", 0, 0);
					break;
				// Any id not listed above, including other negative values, is treated as a truck
				// index and handed to TruckConfig, whose imagePath names the 256x128 body asset.
				default :
					TruckConfig config = new TruckConfig(id);
					texture = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, config.imagePath, 0, 0);
				}
				break;
			}
			// terrain and backgrounds
			case 3: {
				// Ids 0 to 12 are terrain and log tiles, and -1 and -2 are backgrounds; the ids
				// are not listed in numeric order, but only the matching case runs.
				switch(id) {
				case 11:
					texture = new Texture(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "log_0.png", 0, 0);
					break;
				case 12:
					texture = new Texture(128, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "bridge_log.png", 0, 0);
					break;
				case 0:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_flat.png", 0, 0);
					break;
				case 1:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_right_down.png", 0, 0);
					break;
				case 2:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_right_up.png", 0, 0);
					break;
				case 3:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_cliff_edge.png", 0, 0);
					break;
				case 4:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_half_flat.png", 0, 0);
					break;
				case 5:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_right_up_half.png", 0, 0);
					break;
				case 6:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_up_hole.png", 0, 0);
					break;
				case 7:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_steep.png", 0, 0);
					break;
				case 8:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_steep_top.png", 0, 0);
					break;
				case 9:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_ledge_left.png", 0, 0);
					break;
				case 10:
					texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "ground_ledge_right.png", 0, 0);
					break;
				case -2:
					// Backgrounds are 2 pixels wide and 1024 tall and use repeating options, so
					// the texture wraps instead of clamping when drawn wider than its 2 pixels.
					texture = new Texture(2, 1024, TextureOptions.REPEATING_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "background_garage.png", 0, 0);
					break;
				case -1:
					texture = new Texture(2, 1024, TextureOptions.REPEATING_PREMULTIPLYALPHA);
					// pick one of three sky backgrounds at random
					Random random = new Random();
					// nextInt(3) returns 0, 1 or 2 with equal chance, so each sky is picked about
					// a third of the time; a new Random is created on every load, so two loads can
					// differ.
					int rand = random.nextInt(3);
					if(rand == 0){
						region = TextureRegionFactory.createFromAsset(texture, context, "background_sky_0.png", 0, 0);
					} else if (rand == 1) {
						region = TextureRegionFactory.createFromAsset(texture, context, "background_sky_1.png", 0, 0);
					} else {
						region = TextureRegionFactory.createFromAsset(texture, context, "background_sky_2.png", 0, 0);
					}
					break;
				}
				break;
			}
			// misc sprites
			case 4: {
				// Only ids 0 to 4 are handled; the mud particle uses a tiny 4x4 texture, while the
				// truck shadow gets a wide 256x32 one.
				switch(id) {
				case 4:
					texture = new Texture(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "diff_cover.png", 0, 0);
					break;
				case 3:
					texture = new Texture(4,4, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "particle_mud.png", 0, 0);
					break;
				case 0:
					texture = new Texture(256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "truck_shadow.png", 0, 0);
					break;
				case 1:
					texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "arrow_left.png", 0, 0);
					break;
				case 2:
					texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					region = TextureRegionFactory.createFromAsset(texture, context, "arrow_right.png", 0, 0);
					break;
				}
				break;
			}
			// driver
			case 6: {
				// The id goes through TruckConfig here as well, so a driver id must be valid as a
				// truck index.
				TruckConfig config = new TruckConfig(id);
				texture = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// Uses the same imagePath as the truck body but under the driver folder, so a
				// truck and its driver share a file name, for example driver/ followed by that
				// name.
				region = TextureRegionFactory.createFromAsset(texture, context, "driver/"+config.imagePath, 0, 0);
				break;
			}
			// sponsor logo
			case 5: {
				SponsorInfo sponsor = new SponsorInfo(id);
				// Width and height come from SponsorInfo rather than a fixed size; the file name
				// uses sponsor.index, not id, so an index of 2 loads sponsor_2.png.
				texture = new Texture(sponsor.logoWidth, sponsor.logoHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region = TextureRegionFactory.createFromAsset(texture, context, "sponsor_"+sponsor.index+".png", 0, 0);
				break;
			}
			// tire
			case 2: {
				TireInfo tire = new TireInfo(id);
				// Tire textures are always square, with the side length and the asset name both
				// taken from TireInfo.
				texture = new Texture(tire.spriteSize, tire.spriteSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region = TextureRegionFactory.createFromAsset(texture, context, tire.imageName, 0, 0);
				break;
			}
			default : {
				// An unknown category leaves both fields null; tiledRegion is never assigned on
				// this path and stays null too.
				region = null;
				texture = null;
			}
		}
	}
}
