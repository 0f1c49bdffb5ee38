/*
 * Builds one level of a tile-based physics game and answers position queries about it afterwards.
 * The constructor picks a raw grid resource, a title, a pixel width, a difficulty and flags from
 * the level number, then turns the difficulty into pointValue. build makes three static boundary
 * boxes, parses the tile grid (in debug mode, a CSV file from the Downloads folder if one is
 * there), and walks it from the bottom row up, turning each tile code into a sprite, a Box2D body,
 * or both. While walking the grid it fills solidTiles, dirtColumns, diffCovers and finishX, which
 * isOverDirt, isSolidAt and checkDiffCovers read later. Until build has run, those lists are empty
 * and every query returns false.
 */
package com.lanrero.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lanrero.core.LevelListAdapter;
import com.lanrero.crawlbeta.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public final class Level {
	public String title = "";
	public int levelNumber;
	public int difficulty = 1;
	public boolean isBonus = false;
	/**
	 * Pixel x of the left edge of the finish column, written by build when it meets tile 11 or 24.
	 */
	public float finishX;
	/**
	 * Level width in pixels. The constructor overrides it per level, and build uses it to place
	 * the right boundary wall.
	 */
	public int width = 3000;
	/**
	 * Only fixes the y of the bottom grid row in build, at height - 34 = 990 pixels.
	 */
	private int height = 1024;
	/**
	 * Start point; of the listed levels only case -1 changes it.
	 */
	public float startX = 8.0f;
	public float startY = 8.0f;
	/**
	 * Holds the Float pixel x of every top tile (codes 19 to 26), scanned linearly by isOverDirt.
	 */
	private ArrayList dirtColumns = new ArrayList();
	/**
	 * Holds float[]{x, y} top-left pixel corners of tiles 0, 1, 26, 2, 19 and 6 only, scanned by
	 * isSolidAt; the other terrain codes are not recorded.
	 */
	private ArrayList solidTiles = new ArrayList();
	private int levelResId; // the level's assigned resource ID.
	/**
	 * The diff covers: the kinematic bodies built for tiles 12 and 25.
	 */
	private final ArrayList diffCovers = new ArrayList <SpriteBody>();
	/**
	 * The default 5 survives only for level numbers of 57 and up, where the constructor skips the
	 * difficulty switch.
	 */
	public int pointValue = 5;
	/**
	 * Set by case -2; makes build try to load the grid from external storage instead of only the
	 * resource.
	 */
	public boolean debugMode = false;
	/**
	 * Set only by four cases in the constructor and not read here.
	 */
	public boolean isBaja = false;
	
	/**
	 * Populates physicsWorld and scene from the grid named by levelResId; context supplies that
	 * resource and the debug toasts. Each TextureRegion argument serves only the tile codes that
	 * name it, and isInEditor only hides the sprites of tiles 1 and 26. Terrain goes to the
	 * scene's first child and plain rectangles to its last child. Calling it again would append to
	 * solidTiles, dirtColumns and diffCovers rather than replace them.
	 */
	public final void build(final PhysicsWorld physicsWorld, final Scene scene, final boolean isInEditor,
			final TextureRegion groundTextureRegion, final TextureRegion groundTextureRegionBL,
			final TextureRegion topTextureRegion, final TextureRegion topTextureRegionBL,
			final TextureRegion grassTopTL, final TextureRegion grassTopTR, final TextureRegion grassTopBL,
			final TextureRegion boulderTextureRegion, final TextureRegion rockTextureRegion, final TextureRegion ballTextureRegion,
			final TextureRegion topTextureRegionBR, final TextureRegion groundTextureRegionBR,
			final TextureRegion angledTR, final TextureRegion angledTL, final TextureRegion roundBoulderTextureRegion,
			final TextureRegion waterBL, final TextureRegion waterBR, final TextureRegion waterTL,
			final TextureRegion fallingBlock, final TextureRegion diffCover, final Context context) {
		// /////////////////////
		// The static Level Tape (container)
		//////////////////////
		Rectangle groundGround = new Rectangle(0, 0, width, 2);
		// Left and right walls are 2 pixels wide and span the full height; the right one starts at
		// width - 2 so its outer edge lands exactly on width.
		Rectangle left = new Rectangle(0, 0, 2, height);
		Rectangle right = new Rectangle(width - 2, 0, 2, height);
		// AndEngine takes density, elasticity, friction: a massless, non-bouncy fixture with
		// friction 0.5. This one def is shared by the walls, every static terrain tile and, after
		// temporary changes, the falling blocks.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0.5f);
		// Box2D makes fixtures sharing a positive group index always collide; apart from that,
		// category and mask 4 limit contact to other fixtures carrying bit 4.
		wallFixtureDef.filter.groupIndex = 1;
		wallFixtureDef.filter.categoryBits = 4;
		wallFixtureDef.filter.maskBits = 4;
		PhysicsFactory.createBoxBody(physicsWorld, groundGround,BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physicsWorld, left,BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(physicsWorld, right,BodyType.StaticBody, wallFixtureDef);
		groundGround.setColor(0, 0, 0);
		left.setColor(0, 0, 0);
		right.setColor(0, 0, 0);
		// The walls and floor are drawn in black on the same child entity as the terrain sprites.
		scene.getFirstChild().attachChild(groundGround);
		scene.getFirstChild().attachChild(left);
		scene.getFirstChild().attachChild(right);
		// Registering the world as an update handler makes the scene step the simulation on each
		// of its updates.
		scene.registerUpdateHandler(physicsWorld);
		
		// ////////////////////
		// create the level from the parsed tile grid - placing physics bodies and drawing entities
		// ///////////////////
		
		Stack newGrid;
		// The parsed grid is a Stack of row Stacks holding Integer tile codes. Its last row is
		// drawn lowest, so row 0 is the top of the level.
		newGrid = LevelListAdapter.parseGrid(context.getResources().openRawResource(levelResId));
		
		// In debug mode a CSV found in Downloads replaces the resource grid. If the file is
		// missing, or storage is not mounted, the resource grid parsed above is kept.
		if (debugMode){
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
					File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					boolean exists = false;
					
	    			// Only an exact file-name match counts; the listing is fetched again on each
	    			// check.
	    			for (int i=0; i<dir.list().length; i++){
	    				Debug.d("List: "+dir.list()[i]);
	    				if (dir.list()[i].equals("crawl4x4_test_level.csv")){
	    					exists = true;
	    				}
	    			}
	    			// When the file is absent an empty one is created so it can be edited, and
	    			// this build still uses the resource grid.
	    			if (!exists){
	    				File file = new File(dir, "crawl4x4_test_level.csv");
	    	    		try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
	    	    		Toast toast = Toast.makeText(
	    	    				context, 
	    	    				"Can't find \"crawl4x4_test_level.csv\" in SD/Downloads/... Creating. Go edit me!", 
	    	    				Toast.LENGTH_LONG);
	    	    		toast.show();
	    			}else{
	    				File file = new File(dir, "crawl4x4_test_level.csv");   
	    	    		try {
	    					Debug.d("Opening.... "+dir.getAbsolutePath()+"/crawl4x4_test_level.csv");
	    					// If opening fails, the exception is printed and newGrid keeps the
	    					// resource grid.
	    					FileInputStream fileInputStream = new FileInputStream(file);
	    		    		//parse the file from SD card
	    		    		newGrid = LevelListAdapter.parseGrid(new BufferedInputStream(fileInputStream));
	    	    		} catch (FileNotFoundException e) {
	    					e.printStackTrace();
	    				}
	    			}
			} else {
			    // Reached when external storage is not mounted; the toast is the only effect.
			    Toast toast = Toast.makeText(
			    		context, 
			    		"Can't write to SD card! Make sure you are not connected to a computer.", 
			    		Toast.LENGTH_LONG);
	    		toast.show();
			}
		}
		
		
		
		// Pixel y of the row being built. It starts at 1024 - 34 = 990 for the last grid row and
		// drops by 32 per row, so with three rows they sit at 990, 958 and 926.
		float currentYRow = this.height-34;
		// Rows are walked bottom-up and columns left to right, and each tile's pixel x is column *
		// 32. Rows may differ in length because each row's own size bounds the inner loop.
		for (int row = newGrid.size()-1; row >= 0; row--) {
			for (int column = 0; column < ((Stack) newGrid.get(row)).size(); column++) {
				// The checks below are separate ifs, not else-ifs, so one code can trigger two
				// blocks: 19 to 26 also get a top-tile rectangle, and 26 builds a platform as
				// well. Codes with no block, such as 10, produce nothing.
				int tileNumber = (Integer) ((Stack) newGrid.get(row)).get(column);
				// The codes draw the Levels
				// /////////////////////////////
				
				// //create the ground
				if (tileNumber == 0) {
					// Ground is only a black 32x36 rectangle with no body, yet it is still
					// recorded as solid for isSolidAt.
					Rectangle ground = new Rectangle(column*32,currentYRow, 32, 36);
					ground.setColor(0, 0, 0, 1);
					scene.getLastChild().attachChild(ground);
					float[] initialPlatform = {(column*32),(float) (currentYRow)};
					solidTiles.add(initialPlatform);
				}

				// //draw a platform
				if (tileNumber == 1 || tileNumber == 26) {
					// //creating the sprite that will hold the box, and setting
					// what it will look like
					final Sprite drawnPlatform;
					// Platform tiles 1 and 26 get a static box the size of the texture, plus an
					// extra edge body.
					drawnPlatform = new Sprite(column*32, (float) (currentYRow), groundTextureRegion);

					// ////////create the body - defining physical
					// body size from the texture size.
					if (isInEditor)
						drawnPlatform.setColor(0, 0, 0, 0);
					// Half extents in pixels. Each vertex is divided by 32 to convert pixels into
					// the physics world's units, the same ratio checkDiffCovers reverses by
					// multiplying by 32.
					final float platformObjectWidth = drawnPlatform.getWidthScaled() * .5f;
					final float platformObjectHeight = drawnPlatform.getHeightScaled() * .5f;
					// Four corners of the full texture box around the body centre; for a 32x32
					// texture the half size is 16, giving vertices at plus or minus 0.5.
					Vector2[] top = { new Vector2((float) platformObjectWidth/32,(float) -platformObjectHeight/32),
							new Vector2((float) platformObjectWidth/32,(float) platformObjectHeight/32),
							new Vector2((float) -platformObjectWidth/32,(float)platformObjectHeight /32),
							new Vector2((float) -platformObjectWidth/32,(float) -platformObjectHeight /32) };
					// A static body never moves, so the connector is told not to copy position or
					// rotation to the sprite.
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							drawnPlatform, top, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							drawnPlatform, body, false, false));

					// Adds a horizontal edge 15 pixels below the tile top across its 32-pixel
					// width, as a second static body sharing the same fixture def.
					Body body2 = PhysicsFactory.createLineBody(physicsWorld,
									new Line(column*32, (float) (currentYRow +15),(column*32)+32, (float) (currentYRow +15)),
							wallFixtureDef);
							physicsWorld.registerPhysicsConnector(new PhysicsConnector(
									drawnPlatform, body2, false, false));

							// ////////finish creating sprite and attach it's body
							// to world.
							scene.getFirstChild().attachChild(drawnPlatform);
							float[] initialPlatform = {(column*32),(float) (currentYRow)};
							solidTiles.add(initialPlatform);
				}

				// Tiles 2 and 19 use a four-point outline in which two left-side vertices are
				// pulled inward (0.9 and 0.6 of the half width), instead of a full box.
				if (tileNumber == 2 || tileNumber == 19) {
					final Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), topTextureRegion);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
							new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
							new Vector2((float) (-dirtObjectWidth*.9)/32,(float) dirtObjectHeight/32),
							new Vector2((float) (-dirtObjectWidth*.6)/32,(float) (dirtObjectHeight*.5)/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));

					scene.getFirstChild().attachChild(dirt);
								float[] initialPlatform = {(column*32),(float) (currentYRow)};
								solidTiles.add(initialPlatform);
				}

				// //create a ball
				if (tileNumber == 3) {
					
					// Tile 3 is a dynamic six-vertex hull approximating a rounded boulder; its
					// connector copies both position and rotation so the sprite follows the body.
					final Sprite ball;
					ball = new Sprite(column*32, (float) (currentYRow), boulderTextureRegion);
					final float bouncerObjectWidth = ball.getWidthScaled() * .5f;
					final float bouncerObjectHeight = ball.getHeightScaled() * .5f;
					Vector2[] ballBodyShape = {
							new Vector2(0,(float) -bouncerObjectHeight / 32*.95f),
							new Vector2((float) (bouncerObjectWidth*.8) / 32,(float) (-bouncerObjectHeight*.8)/ 32),
							new Vector2((float) (bouncerObjectWidth)/ 32,(float) 0 / 32),
							new Vector2((float) (bouncerObjectWidth*.4) / 32,(float) bouncerObjectHeight*1/ 32),
							new Vector2((float) (-bouncerObjectWidth*.9) / 32,(float) (bouncerObjectHeight*.3) / 32),
							new Vector2((float) -bouncerObjectWidth / 32,(float) (-bouncerObjectHeight*.5) / 32),
					};

					// Density 500, no bounce, friction 0.9. It carries the same filter as the
					// terrain so it collides with walls, ground and the other loose objects.
					FixtureDef boulderFixtureDef = PhysicsFactory.createFixtureDef(500, 0,
							.9f);
					boulderFixtureDef.filter.categoryBits = 4;
					boulderFixtureDef.filter.maskBits = 4;
					boulderFixtureDef.filter.groupIndex = 1;
					
					Body ballBody = PhysicsFactory.createPolygonBody(
							physicsWorld, ball, ballBodyShape,
							BodyType.DynamicBody, boulderFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							ball, ballBody, true, true));
					// / //////finish creating sprite and attach it's body to
					// world.
					scene.getFirstChild().attachChild(ball);
				}
				// Tile 4 is a five-vertex dynamic rock with density 800, heavier than tile 3.
				if (tileNumber == 4) {
					
					final Sprite boulder;
					boulder = new Sprite(column*32, (float) (currentYRow), rockTextureRegion);
					final float bouncerObjectWidth = boulder.getWidthScaled() * .5f;
					final float bouncerObjectHeight = boulder.getHeightScaled() * .5f;
					Vector2[] boulderBodyShape = {
							new Vector2(bouncerObjectWidth / 32,(float) -bouncerObjectHeight / 32*.95f),
							new Vector2(bouncerObjectWidth / 32,(float) bouncerObjectHeight / 32*.95f),
							new Vector2((float) (-bouncerObjectWidth*.25) / 32,(float) bouncerObjectHeight / 32*.95f),
							new Vector2((float) (-bouncerObjectWidth*.5) / 32,0),
							new Vector2((float) (-bouncerObjectWidth*.25) / 32,(float) -bouncerObjectHeight / 32*.95f)
					};

					FixtureDef boulderFixtureDef = PhysicsFactory.createFixtureDef(800, 0,
							.9f);
					boulderFixtureDef.filter.categoryBits = 4;
					boulderFixtureDef.filter.maskBits = 4;
					boulderFixtureDef.filter.groupIndex = 1;
					
					Body boulderBody = PhysicsFactory.createPolygonBody(
							physicsWorld, boulder, boulderBodyShape,
							BodyType.DynamicBody, boulderFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							boulder, boulderBody, true, true));
					scene.getFirstChild().attachChild(boulder);
				}
				// Tile 5 is the densest loose object at 1000, with its own six-vertex outline.
				if(tileNumber == 5){
					final Sprite ballSmall;
					ballSmall = new Sprite(column*32, (float) (currentYRow), ballTextureRegion);
					final float bouncerObjectWidth = ballSmall.getWidthScaled() * .5f;
					final float bouncerObjectHeight = ballSmall.getHeightScaled() * .5f;
					Vector2[] ballBodyShape = {
							new Vector2(0,(float) -bouncerObjectHeight / 32),
							new Vector2((float) (bouncerObjectWidth*.5) / 32,(float) (-bouncerObjectHeight*.8)/ 32),
							new Vector2((float) (bouncerObjectWidth)/ 32,(float) 0 / 32),
							new Vector2((float) (bouncerObjectWidth*.4) / 32,(float) bouncerObjectHeight*1/ 32),
							new Vector2((float) (-bouncerObjectWidth*.4) / 32,(float) (bouncerObjectHeight*.9) / 32),
							new Vector2((float) -bouncerObjectWidth / 32,(float) (bouncerObjectHeight*.4) / 32),
					};

					FixtureDef boulderFixtureDef = PhysicsFactory.createFixtureDef(1000, 0,
							.9f);
					boulderFixtureDef.filter.categoryBits = 4;
					boulderFixtureDef.filter.maskBits = 4;
					boulderFixtureDef.filter.groupIndex = 1;
					
					Body ballBody = PhysicsFactory.createPolygonBody(
							physicsWorld, ballSmall, ballBodyShape,
							BodyType.DynamicBody, boulderFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							ballSmall, ballBody, true, true));
					// / //////finish creating sprite and attach it's body to
					// world.
					scene.getFirstChild().attachChild(ballSmall);	
				}
				// Tile 6 is a static four-point outline whose top-left vertex is moved in to 0.8
				// of the half width.
				if (tileNumber == 6) {
					final Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), topTextureRegionBL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2((float) (-dirtObjectWidth*.8)/32, (float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32,(float) -dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
								float[] initialPlatform = {(column*32),(float) (currentYRow)};
								solidTiles.add(initialPlatform);
				}
				// Tiles 7, 8 and 9 are static grass corners with partial outlines covering only
				// part of the texture. Unlike tiles 2 and 6, they are not added to solidTiles.
				if (tileNumber == 7) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), grassTopBL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2(0f,(float) (-dirtObjectHeight*.4)/32),
											new Vector2(dirtObjectWidth/32,(float) 0/32),
											new Vector2(dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2(-dirtObjectWidth/32, (float) dirtObjectHeight/32),
											new Vector2(-dirtObjectWidth/32,(float) -0/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				// Codes 22 and 23 reuse the grass corners of 8 and 9 and also get a top-tile
				// rectangle further down.
				if (tileNumber == 8 || tileNumber == 22) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), grassTopTL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) (dirtObjectWidth*.4)/32,(float) 0/32),
											new Vector2((float) dirtObjectWidth/32,(float) 0/32),
											new Vector2((float) (dirtObjectWidth)/32,(float) dirtObjectHeight/32),
											new Vector2((float) (-dirtObjectWidth)/32, (float) dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}

				if (tileNumber == 9 || tileNumber == 23) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), grassTopTR);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2(dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32, (float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32, (float) 0/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				if(tileNumber==12 || tileNumber ==25){
					
					Sprite dirt;
					// The cover sprite is sized by the diffCover texture, and createCircleBody
					// derives the circle radius from that sprite.
					dirt = new Sprite(column*32, (float)(currentYRow), diffCover);
					
					// Default FixtureDef: density 0, no friction settings. Group -1 means two cover
					// fixtures never collide with each other. They meet only fixtures whose
					// category and mask include bit 16, so not walls or terrain (4) or finish posts
					// (8).
					FixtureDef platformFixtureDef = new FixtureDef();
					platformFixtureDef.filter.groupIndex = -1;
					platformFixtureDef.filter.categoryBits = 16;
					platformFixtureDef.filter.maskBits = 16;
					// Kinematic: gravity does not move it. It moves only by the velocity
					// checkDiffCovers gives it.
					Body body = PhysicsFactory.createCircleBody(physicsWorld, dirt, BodyType.KinematicBody,platformFixtureDef);
					// Each cover is stored as a SpriteBody so checkDiffCovers can later read and
					// change its sprite, body, active flag and scale.
					diffCovers.add(new SpriteBody(dirt,body));
					
								// Reads back the entry just added, so sprite and body are the pair
								// stored in diffCovers.
								scene.getFirstChild().attachChild(((SpriteBody)diffCovers.get(diffCovers.size()-1)).sprite);
								Sprite tempSprite = ((SpriteBody)diffCovers.get(diffCovers.size()-1)).sprite;
								Body tempBody = ((SpriteBody)diffCovers.get(diffCovers.size()-1)).body;
								// Position and rotation are both copied, so the sprite follows the
								// body when checkDiffCovers sets its velocity.
								physicsWorld.registerPhysicsConnector(new PhysicsConnector(
										tempSprite, tempBody, true, true));
							
				}
				
				
				//finish position tiles
				if(tileNumber==11 || tileNumber == 24){
					// A 32x192 static box spanning from 128 pixels above the row top to 64 pixels
					// below it.
					Rectangle seats  = new Rectangle(column*32,((currentYRow)-128), 32, 192);
					// Density 0, elasticity 0.5, friction 0.5.
					FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0, .5f, .5f);
					playerFixtureDef.filter.groupIndex = 0;
					// Category and mask 8 with group 0: it collides only with fixtures carrying
					// bit 8, so never with walls, terrain or covers.
					playerFixtureDef.filter.categoryBits = 8;
					playerFixtureDef.filter.maskBits = 8;
					PhysicsFactory.createBoxBody(physicsWorld, seats, BodyType.StaticBody, playerFixtureDef);
					// The alpha of 0 leaves the finish box invisible while its body still exists.
					seats.setColor(34, 139, 34,0);
					scene.getFirstChild().attachChild(seats);
					// With several finish tiles, the last one processed wins: topmost row, then
					// rightmost column. With none, finishX keeps its previous value.
					finishX = column*32;
				}
				
				//stuff bottom tiles
				if (tileNumber == 13 || tileNumber == 21) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), groundTextureRegionBL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32, (float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32, (float) -dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				// Tile 14 is a static four-point outline whose fourth vertex sits at the centre of
				// one edge instead of at a corner.
				if (tileNumber == 14) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), topTextureRegionBR);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2((float) -dirtObjectWidth/32, (float) dirtObjectHeight/32),
											new Vector2((float) 0,(float) -dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				// Tile 15 is a static four-point outline using only the right half of the tile.
				if (tileNumber == 15) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), groundTextureRegionBR);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) 0f,(float) (-dirtObjectHeight*.5)/32),
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) dirtObjectWidth/32, (float) dirtObjectHeight/32),
											new Vector2((float) 0/32,(float) dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				// Angled tiles 16 and 17 are drawn on the last child, the same entity as the
				// ground and top-tile rectangles.
				if (tileNumber == 16) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), angledTR);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) (dirtObjectWidth)/32,(float) dirtObjectHeight/32),
											new Vector2((float) (-dirtObjectWidth*.9)/32, (float) dirtObjectHeight/32)
											};
					// the outline is not used: angled tiles are drawn without a physics body
					scene.getLastChild().attachChild(dirt);
				}
				
				if (tileNumber == 17) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), angledTL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) dirtObjectWidth/32,(float) -dirtObjectHeight/32),
											new Vector2((float) dirtObjectWidth/32,(float) dirtObjectHeight/32),
											new Vector2((float) ((-dirtObjectWidth)*.9)/32, (float) dirtObjectHeight/32)
											};
					
					scene.getLastChild().attachChild(dirt);
				}
				
				// Tile 18 is a dynamic circle with density 500 and friction 3, grippier than the
				// other loose objects.
				if (tileNumber == 18) {
					Sprite boulder;
					boulder = new Sprite(column*32, (float) (currentYRow), roundBoulderTextureRegion);
					
					FixtureDef boulderFixtureDef = PhysicsFactory.createFixtureDef(500, 0,
							3f);
					boulderFixtureDef.filter.categoryBits = 4;
					boulderFixtureDef.filter.maskBits = 4;
					boulderFixtureDef.filter.groupIndex = 1;
					
					Body boulderBody = PhysicsFactory.createCircleBody(
							physicsWorld, boulder,
							BodyType.DynamicBody, boulderFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							boulder, boulderBody, true, true));
					// / //////finish creating sprite and attach it's body to
					// world.
					scene.getFirstChild().attachChild(boulder);
				}
				
				// Tiles 27, 28 and 29 are static five-point outlines fitted to their textures.
				// None of them enters solidTiles or dirtColumns.
				if (tileNumber == 27) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), waterBL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) 0,(float) 0/32),
											new Vector2((float) (dirtObjectWidth*.95)/32,(float) (dirtObjectHeight*.3)/32),
											new Vector2((float) (dirtObjectWidth)/32,(float) dirtObjectHeight/32),
											new Vector2((float) (-dirtObjectWidth)/32, (float) dirtObjectHeight/32),
											new Vector2((float) ((-dirtObjectWidth)*.95)/32, (float) (dirtObjectHeight*.4)/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				if (tileNumber == 28) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), waterBR);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) 0,(float) (-dirtObjectHeight*.4)/32),
											new Vector2((float) (dirtObjectWidth*.6)/32,(float) 0/32),
											new Vector2((float) (dirtObjectWidth*.9)/32,(float) dirtObjectHeight/32),
											new Vector2((float) ((-dirtObjectWidth)*.7)/32, (float) dirtObjectHeight/32),
											new Vector2((float) ((-dirtObjectWidth)*.95)/32, (float) dirtObjectHeight/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				if (tileNumber == 29) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), waterTL);
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					Vector2[] bottom = {
											new Vector2((float) 0,(float) (-dirtObjectHeight*.4)/32),
											new Vector2((float) (dirtObjectWidth*.95)/32,(float) 0/32),
											new Vector2((float) (dirtObjectWidth*.95)/32,(float) (dirtObjectHeight*.95)/32),
											new Vector2((float) ((-dirtObjectWidth)*.95)/32, (float) (dirtObjectHeight*.95)/32),
											new Vector2((float) ((-dirtObjectWidth)*.9)/32, (float) 0/32)
											};
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.StaticBody,
							wallFixtureDef);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, false, false));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
				// TOP TILES
				if (tileNumber >= 19 && tileNumber <= 26) {
					float xPos = column*32;
					float yPos = (currentYRow);
					
					Rectangle dirt = new Rectangle(xPos, yPos,32, 32);
					dirt.setColor((float)(0.41568627450980394f),(float) (0.30588235294117644f),(float)(0.22352941176470587f),1);
					scene.getLastChild().attachChild(dirt);
					// xPos is autoboxed to Float here, and isOverDirt casts entries back to Float,
					// so the stored type has to stay float.
					dirtColumns.add(xPos);
				}
				
				
				//falling blob TILE
				if (tileNumber == 30 || tileNumber == 31 || tileNumber == 32) {
					Sprite dirt;
					dirt = new Sprite(column*32, (float) (currentYRow), fallingBlock);
					// the shared wall fixture is reused with a higher density and friction, and set
					// back to the wall values once the block bodies exist
					wallFixtureDef.density = 50;
					wallFixtureDef.friction = 5;
					final float dirtObjectWidth = dirt.getWidthScaled() * .5f;
					final float dirtObjectHeight = dirt.getHeightScaled() * .5f;
					// The outline is 0.9 of the half width and 0.95 of the half height, slightly
					// smaller than the sprite.
					Vector2[] bottom = {
											new Vector2((float) .9*dirtObjectWidth/32,(float) (-dirtObjectHeight*.95)/32),
											new Vector2((float) .9*dirtObjectWidth/32,(float) (dirtObjectHeight*.95)/32),
											new Vector2((float) ((-dirtObjectWidth)*.9)/32, (float) (dirtObjectHeight*.95)/32),
											new Vector2((float) ((-dirtObjectWidth)*.9)/32, (float) (-dirtObjectHeight*.95)/32)
											};
					
					Body body = PhysicsFactory.createPolygonBody(physicsWorld,
							dirt, bottom, BodyType.DynamicBody,
							wallFixtureDef);
					
					// Tile 31 moves the body 1.5 units left of its world centre and rotates it by
					// +90 or -90 degrees, picked at random on each build.
					if (tileNumber==31){
						Vector2 center = body.getWorldCenter();
						center.x-=1.5f;
						if (new Random().nextBoolean())
							body.setTransform(center, (float) Math.toRadians(90.0f));
						else
							body.setTransform(center, (float) Math.toRadians(-90.0f));
					}
					// Tile 32 turns the first block the same way, then builds a second block from
					// the same outline, moved 1.0 unit left and with its own random ±90-degree
					// turn.
					if (tileNumber==32){
						Vector2 center = body.getWorldCenter();
						center.x-=1.5f;
						if (new Random().nextBoolean())
							body.setTransform(center, (float) Math.toRadians(90.0f));
						else
							body.setTransform(center, (float) Math.toRadians(-90.0f));
						
						Sprite dirt2;
						dirt2 = new Sprite(column*32, (float) (currentYRow), fallingBlock);
						
						Body body2 = PhysicsFactory.createPolygonBody(physicsWorld,
								dirt2, bottom, BodyType.DynamicBody,
								wallFixtureDef);
						Vector2 center2 = body2.getWorldCenter();
						center2.x-=1.0f;
						if(new Random().nextBoolean())
							body2.setTransform(center2, (float)Math.toRadians(90.0f));
						else
							body2.setTransform(center2, (float)Math.toRadians(-90.0f));
						physicsWorld.registerPhysicsConnector(new PhysicsConnector(
								dirt2, body2, true, true));

						scene.getFirstChild().attachChild(dirt2);
					}
					// Box2D copies density and friction into each fixture when it is created, so
					// restoring them here does not touch the blocks. It does stop later static
					// tiles in the loop from inheriting density 50 and friction 5.
					wallFixtureDef.density = 0;
					wallFixtureDef.friction = 0.5f;
					
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							dirt, body, true, true));
					

					scene.getFirstChild().attachChild(dirt);
				}
				
			}
			// Moves up one 32-pixel row before the next grid row is handled.
			currentYRow -= 32;
		}
		// Clears any force accumulated on the new bodies, so the first step starts from rest.
		physicsWorld.clearForces();

	}

	/**
	 * Returns true if x falls inside any top-tile column, with both ends included; a column at 96
	 * matches x from 96 to 128, so a shared edge counts for both neighbours. The y coordinate is
	 * ignored.
	 */
	public final boolean isOverDirt(float x) {
		for (int c = 0; c < dirtColumns.size(); c++) {
			if ((Float)dirtColumns.get(c) <= x && (Float)dirtColumns.get(c) + 32 >= x)
				return true;
		}
		return false;
	}
	/**
	 * Same inclusive test on both axes against each recorded tile corner; a tile at (64, 990)
	 * matches (70, 1000) but not (70, 1023), since 990 + 32 = 1022.
	 */
	public final boolean isSolidAt(float x, float y) {
		for (int c = 0; c < solidTiles.size(); c++) {
			float[] checkTile = (float[])solidTiles.get(c);
			if(checkTile[0] <= x && checkTile[0]+32 >= x && checkTile[1] <= y && checkTile[1]+32 >= y	)
				return true;
		}
		return false;
	}
	/**
	 * Per call: the first active cover whose centre lies inside entity is deactivated and sent up,
	 * and true is returned. Inactive covers fade one step each call, so the fade advances only while
	 * this is called.
	 */
	public final boolean checkDiffCovers(Shape entity) {
		// Body centres are in physics units and are multiplied by 32 to compare with the entity's
		// pixel coordinates. Because the method returns on the first hit, covers later in the list
		// are not faded on that call.
		for (int i=0; i< diffCovers.size(); i++){
			if (((SpriteBody)diffCovers.get(i)).active && entity.contains(((SpriteBody)diffCovers.get(i)).body.getWorldCenter().x*32, ((SpriteBody)diffCovers.get(i)).body.getWorldCenter().y*32)){
				((SpriteBody)diffCovers.get(i)).active = false;
				((SpriteBody)diffCovers.get(i)).body.setLinearVelocity(new Vector2(0,-20));
				return true;
			}
			// Scale drops by 0.05 per call and also serves as the sprite alpha. Once it reaches
			// zero or below, the sprite is hidden and the body stopped, after which this branch no
			// longer applies.
			if(!((SpriteBody)diffCovers.get(i)).active && ((SpriteBody)diffCovers.get(i)).scale > 0){
				((SpriteBody)diffCovers.get(i)).scale -= .05f;
				if (((SpriteBody)diffCovers.get(i)).scale <= 0){
					((SpriteBody)diffCovers.get(i)).sprite.setVisible(false);
					((SpriteBody)diffCovers.get(i)).body.setLinearVelocity(new Vector2(0,0));
				}
				((SpriteBody)diffCovers.get(i)).sprite.setAlpha(((SpriteBody)diffCovers.get(i)).scale);
			}
		}
		return false;
	}

	/**
	 * Fills the level's settings from levelNumber, then derives pointValue from difficulty.
	 */
	public Level(int levelNumber) {
		// see switch statement for names & difficulties.
		
		if (levelNumber <57){
			this.levelNumber = levelNumber;
			if (levelNumber > 57)
				isBonus = true;
			// A number below -2 matches no case and keeps the default title, width and resource,
			// but still gets pointValue 50 from difficulty 1.
			switch (levelNumber) {
			
			// The debug entry: build will look for the CSV in Downloads and fall back to this
			// resource.
			case -2: 	title = "SD CARD - DEBUG";
						levelResId = R.raw.garage;
						width = 3200;
						difficulty = 1;
						debugMode = true;
						break;
			// The only level that moves the start point. Its difficulty -1 falls to the default
			// point value.
			case -1: 	title = "";
						levelResId = R.raw.garage;
						width = 1376;
						difficulty = -1;
						startX = 20f;
						startY = 5f;
						break;
			case 0: 	title = "INTRO TO CRAWL";
						levelResId = R.raw.level0;
						width = 1120;
						difficulty = 1;
						break;
			case 1: 	title = "TWO EYES";
						levelResId = R.raw.level1;
						width = 1536;
						difficulty = 1;
						break;
			case 2: 	title = "TWISTER";
						levelResId = R.raw.level2;
						width = 1376;
						difficulty = 1;
						break;
			case 3: 	title = "FREIGHT SHAKER";
						levelResId = R.raw.level3;
						width = 1184;
						difficulty = 2;
						break;
			case 4: 	title = "BLOCK ROCKER";
						levelResId = R.raw.level4;
						width = 1056;
						difficulty = 4;
						break;
			case 5: 	title = "AXLE BUSTER";
						levelResId = R.raw.level5;
						width = 1216;
						difficulty = 1;
						break;
			case 6: 	title = "GO BIG OR GO HOME";
						levelResId = R.raw.level6;
						width = 1376;
						difficulty = 1;
						break;
			case 7: 	title = "NO FEAR";
						levelResId = R.raw.level7;
						width = 1248;
						difficulty = 1;
						break;
			case 8: 	title = "BUTT BUSTER";
						levelResId = R.raw.level8;
						width = 1248;
						difficulty = 1;
						break;
			case 9: 	title = "ROUGH RIDER";
						levelResId = R.raw.level9;
						width = 1248;
						difficulty = 1;
						break;
			case 10: 	title = "DEVILS BACKBONE";
						levelResId = R.raw.level10;
						width = 1408;
						difficulty = 5;
						break;
			case 11: 	title = "DILL FACTORY";
						levelResId = R.raw.level11;
						width = 1152;
						difficulty = 3;
						break;
			case 12: 	title = "CLIFF HANGER";
						levelResId = R.raw.level12;
						width = 1984;
						difficulty = 3;
						break;
			case 13: 	title = "GLADIATOR RING";
						levelResId = R.raw.level13;
						width = 992;
						difficulty = 3;
						break;
			case 14: 	title = "DONT PANIC";
						levelResId = R.raw.level14;
						width = 864;
						difficulty = 2;
						break;
			case 15: 	title = "TURNED AROUND";
						levelResId = R.raw.level15;
						width = 896;
						difficulty = 1;
						break;
			case 16: 	title = "WILL IT BLEND";
						levelResId = R.raw.level16;
						width = 1152;
						difficulty = 1;
						break;
			case 17: 	title = "FLIPPY FLOPPY";
						levelResId = R.raw.level17;
						width = 1152;
						difficulty = 3;
						break;
			case 18: 	title = "MR. PLOW";
						levelResId = R.raw.level18;
						width = 1024;
						difficulty = 1;
						break;
			case 19: 	title = "ONE SHRUBBERY";
						levelResId = R.raw.level19;
						width = 1024;
						difficulty = 2;
						break;
			case 20: 	title = "BLACK SNAKE";
						levelResId = R.raw.level20;
						width = 1216;
						difficulty = 1;
						break;
			case 21: 	title = "SIDEWAYS";
						levelResId = R.raw.level21;
						width = 1152;
						difficulty = 1;
						break;
			case 22: 	title = "HEART ATTACK HILL";
						levelResId = R.raw.level22;
						width = 1312;
						difficulty = 3;
						break;
			case 23: 	title = "ROCKY RIDGE";
						levelResId = R.raw.level23;
						width = 1824;
						difficulty = 2;
						break;
			case 24: 	title = "LOG RUN";
						levelResId = R.raw.level24;
						width = 1696;
						difficulty = 2;
						break;
			case 25: 	title = "MUDHOLE";
						levelResId = R.raw.level25;
						width = 1632;
						difficulty = 2;
						break;
			case 26: 	title = "SATANS CREEK";
						levelResId = R.raw.level26;
						width = 2336;
						difficulty = 2;
						break;
			case 27: 	title = "CAESARS HOUSE";
						levelResId = R.raw.level27;
						width = 1216;
						difficulty = 3;
						break;
			case 28: 	title = "HEY CHIK'N";
						levelResId = R.raw.level28;
						width = 3040;
						difficulty = 4;
						break;
			case 29: 	title = "DEVILS BOWL";
						levelResId = R.raw.level29;
						width = 1952;
						difficulty = 5;
						break;
			case 30: 	title = "WIDOW MAKER";
						levelResId = R.raw.level30;
						width = 2080;
						difficulty = 5;
						break;
			case 31: 	title = "AZTEC TEMPLE";
						levelResId = R.raw.level31;
						width = 2720;
						difficulty = 4;
						break;
			case 32: 	title = "RAZOR EDGE";
						levelResId = R.raw.level32;
						width = 2144;
						difficulty = 4;
						break;
			case 33: 	title = "TEXAS TEA";
						levelResId = R.raw.level33;
						width = 2592;
						difficulty = 3;
						break;
			case 34: 	title = "WET WILLY";
						levelResId = R.raw.level34;
						width = 2560;
						difficulty = 5;
						break;
			case 35:	title = "FAT MONDAY";
						levelResId = R.raw.level35;
						width = 2560;
						difficulty = 5;
						break;
			case 36:	title = "BLACK HOLE";
						levelResId = R.raw.level36;
						width = 2016;
						difficulty = 3;
						break;
			case 37:	title = "THE TRENCH";
						levelResId = R.raw.level37;
						width = 2496;
						difficulty = 4;
						break;
			case 38:	title = "DEATH VALLEY";
						levelResId = R.raw.level38;
						width = 1856;
						difficulty = 6;
						break;
			case 39:	title = "TRAILRIDGE ROAD";
						levelResId = R.raw.level39;
						width = 2304;
						difficulty = 5;
						break;
			case 40:	title = "STONED";
						levelResId = R.raw.level40;
						width = 2240;
						difficulty = 3;
						break;
			case 41:	title = "FLOATER";
						levelResId = R.raw.level41;
						width = 3360;
						difficulty = 3;
						// isBaja is set only for 41, 42, 50 and 51.
						isBaja = true;
						break;
			case 42:	title = "BOTTLE ROCKET";
						levelResId = R.raw.level42;
						width = 4832;
						difficulty = 4;
						isBaja = true;
						break;
			case 43:	title = "BROKE BRIDGE";
						levelResId = R.raw.level43;
						width = 2976;
						difficulty = 3;
						break;
			case 44:	title = "TIPSY TURTLE";
						levelResId = R.raw.level44;
						width = 3072;
						difficulty = 4;
						break;
			case 45:	title = "CHUNKY HILL";
						levelResId = R.raw.level45;
						width = 3424;
						difficulty = 5;
						break;
			case 46:	title = "PIT OF HELL";
						levelResId = R.raw.level46;
						width = 3072;
						difficulty = 6;
						break;
			case 47:	title = "ROSHAMBO";
						levelResId = R.raw.level47;
						width = 2368;
						difficulty = 4;
						break;
			case 48:	title = "PILLARS";
						levelResId = R.raw.level48;
						width = 2336;
						difficulty = 5;
						break;
			case 49:	title = "FLATBED";
						levelResId = R.raw.level49;
						width = 2240;
						difficulty = 5;
						break;
			// The widest level, so its right boundary wall sits at x = 10142.
			case 50: 	title = "EPIC JUMP";
						levelResId = R.raw.level50;
						width = 10144;
						difficulty = 4;
						isBaja = true;
						break;
			case 51: 	title = "EPIC LOG JUMP";
						levelResId = R.raw.level51;
						width = 8224;
						difficulty = 4;
						isBaja = true;
						break;
			case 52:	title = "MOUNTWOOD";
						levelResId = R.raw.level52;
						width = 2496;
						difficulty = 4;
						break;
			case 53:	title = "DEAD LEDGE";
						levelResId = R.raw.level53;
						width = 2784;
						difficulty = 6;
						break;
			case 54:	title = "CRYPT CRAWLER";
						levelResId = R.raw.level54;
						width = 4096;
						difficulty = 5;
						break;
			case 55: 	title = "STACKED";
						levelResId = R.raw.level55;
						width = 2272;
						difficulty = 5;
						break;
			case 56:	title = "FASTBACK";
						levelResId = R.raw.level56;
						width = 2848;
						difficulty = 5;
						break;
			}
			
			// point value from difficulty
			switch (difficulty){
				case 1:	pointValue = 50;
						break;
				case 2:	pointValue = 100;
						break;
				case 3:	pointValue = 200;
						break;
				case 4:	pointValue = 350;
						break;
				case 5:	pointValue = 500;
						break;
				case 6:	pointValue = 750;
						break;
				// Catches difficulty -1 from case -1 and any value outside 1 to 6.
				default:pointValue = 50;
						break;
			}
		}else
			Log.d("LEVEL INIT ERROR", "THE LEVEL SPECIFIED IS OUT OF BOUNDS");
	}
}
