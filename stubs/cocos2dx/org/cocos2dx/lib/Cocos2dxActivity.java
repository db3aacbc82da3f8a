package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not part of this project and is not
 * rebuilt here. It adds nothing to Activity: GameAndroid needs only its Android members.
 */
public class Cocos2dxActivity extends Activity {
}
