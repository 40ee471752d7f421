package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine is not rebuilt here: this is a plain
 * Activity, so the game's activity can start.
 */
public class Cocos2dxActivity extends Activity {
}
