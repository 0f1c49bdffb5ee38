/*
 * Builds the garage overlay for the currently selected truck. It loads five fonts and three icon
 * sprites into the engine. It then creates text labels whose wording depends on whether that truck
 * is in use, owned or affordable, and attaches them all to the scene's last child. Labels that do
 * not apply stay null and are skipped when attaching, and the fields keep a reference to every
 * created text and sprite.
 */
package com.lanrero.crawl.activity;

import android.content.Context;
import android.graphics.Color;

import com.lanrero.core.TextureLoader;
import com.lanrero.model.GameState;
import com.lanrero.model.TruckConfig;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.HorizontalAlign;

public final class GarageHud
{
    Sprite shadowIcon;
    Sprite leftArrow;
    Sprite rightArrow;
    
    double scale;
    
    Text nameText;
    Text primaryText;
    Text secondaryText;
    Text priceText;
    Text driveText;
    
    int screenWidth;
    
    public GarageHud(Context context, Engine engine, Scene scene, TruckConfig config, int screenWidth, double scale, GameState gameState)
    {
        this.screenWidth = screenWidth;
        
        this.scale = scale;
        
        // Create the fonts we'll be using on the various label texts.
        // -------------------------------------------------------------------
        FontFactory.setAssetBasePath("fonts/");
        
        // Each font gets its own texture: the size-50 font gets a 256x128 texture, while the
        // smaller fonts use 128x128.
        Texture captureTex   = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Texture smallGunTex  = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Texture largeGunTex  = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Texture greyGunTex   = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Texture greenGunTex  = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // The asset base path set above makes these file names resolve under fonts/, so it must be
        // set before these calls.
        Font captureFont  = FontFactory.createFromAsset(captureTex,  context, "capture_it.ttf", 50, true, Color.YELLOW);
        Font greyGunFont  = FontFactory.createFromAsset(greyGunTex,  context, "gunplay.ttf",    35, true, Color.GRAY);
        Font largeGunFont = FontFactory.createFromAsset(largeGunTex, context, "gunplay.ttf",    35, true, Color.WHITE);
        Font smallGunFont = FontFactory.createFromAsset(smallGunTex, context, "gunplay.ttf",    20, true, Color.WHITE);
        Font greenGunFont = FontFactory.createFromAsset(greenGunTex, context, "gunplay.ttf",    25, true, Color.GREEN);
        
        // Both loads happen before any Text is built from these fonts.
        engine.getTextureManager().loadTextures(captureTex, smallGunTex, largeGunTex, greyGunTex, greenGunTex);
        engine.getFontManager().loadFonts(captureFont, largeGunFont, greyGunFont, smallGunFont, greenGunFont);
        // -------------------------------------------------------------------

        // -------------------------------------------------------------------
        // First create the text objects for the truck name, its price, and 
        // the action button (which depends on whether the truck is owned, etc.)
        // -------------------------------------------------------------------
        nameText  = new Text(100, 60, captureFont, config.displayName, HorizontalAlign.CENTER);
        
        // These branches key on the static TruckConfig.selectedTruck, not on id or config, so
        // trucksOwned must have an entry at that index. DRIVING means the selected truck is
        // the one in use. DRIVE means it is owned but not in use. Otherwise driveText stays null.
        if (TruckConfig.selectedTruck == gameState.truckType) 
        {
            driveText = new Text(100, 60, greyGunFont, "DRIVING",    HorizontalAlign.CENTER);
        }
        else if (gameState.trucksOwned[TruckConfig.selectedTruck])
        {
            driveText = new Text(100, 60, largeGunFont, "DRIVE",     HorizontalAlign.CENTER);
        }
        else { driveText = null;     }
        
        // Owned trucks get SELL and UPGRADE, with the price taken from computeEarnings for the
        // selected index. Unowned trucks get BUY and AVAILABLE MODS, with the price taken from
        // config.cost.
        if (gameState.trucksOwned[TruckConfig.selectedTruck])
        {
            primaryText   = new Text(100, 60, largeGunFont, "SELL",      HorizontalAlign.CENTER);
            secondaryText = new Text(100, 60, largeGunFont, "UPGRADE",   HorizontalAlign.CENTER);
            
            String costText = "$" + gameState.computeEarnings(TruckConfig.selectedTruck);
            priceText = new Text(100, 60, smallGunFont, costText, HorizontalAlign.CENTER);
        }
        else
        {
            primaryText   = new Text(100, 60, largeGunFont, "BUY",       HorizontalAlign.CENTER);
            secondaryText = new Text(100, 60, greenGunFont, "AVAILABLE MODS", HorizontalAlign.CENTER);
                                
            String costText = "$" + config.cost;
            priceText = new Text(100, 60, smallGunFont, costText,  HorizontalAlign.CENTER);
        }
        
        // An unowned truck the player cannot afford loses its BUY label. With money 5000 and cost
        // 8000, primaryText becomes null and is never attached, while "$8000" still shows as the
        // price. Equal money and cost keeps BUY.
        if (!gameState.trucksOwned[TruckConfig.selectedTruck])
        {
            if (gameState.money < config.cost) {
                primaryText = null;
            }
        }
        // -------------------------------------------------------------------

        // -----------------------------------------------------------------------------------
        // Next up are the icons.
        // -----------------------------------------------------------------------------------
        TextureLoader builder = new TextureLoader(4, 0, context);
        // Each TextureLoader's texture is loaded into the engine before its region is used to make
        // a sprite; the three loaders differ only in their second argument.
        engine.getTextureManager().loadTexture(builder.texture);
        shadowIcon = new Sprite(0, 0, builder.region);
        
        builder = new TextureLoader(4, 1, context);
        engine.getTextureManager().loadTexture(builder.texture);
        leftArrow = new Sprite(0, 0, builder.region);

        builder = new TextureLoader(4, 2, context);
        engine.getTextureManager().loadTexture(builder.texture);
        rightArrow = new Sprite(0, 0, builder.region);
        // -------------------------------------------------------------------
        
        scene.getLastChild().attachChild(shadowIcon);
        scene.getLastChild().attachChild(leftArrow);
        scene.getLastChild().attachChild(rightArrow);
        
        // Texts are attached after the icons, so they draw above them; everything goes on the
        // scene's last child, which must already exist when this runs.
        scene.getLastChild().attachChild(nameText);
        scene.getLastChild().attachChild(priceText);
        
        // Only labels that apply are attached; nameText and priceText are set on every path, so
        // they need no check.
        if (driveText != null) {
            scene.getLastChild().attachChild(driveText);
        }
        
        if (primaryText != null) {
            scene.getLastChild().attachChild(primaryText);
        }
        
        if (secondaryText != null) {
            scene.getLastChild().attachChild(secondaryText);
        }
    }
}
