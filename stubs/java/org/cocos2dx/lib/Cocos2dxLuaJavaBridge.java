// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua here, so each call writes the
// Lua function's id and the value it would receive to the Android log, one line under this tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("Cocos2dxLuaJavaBridge", luaFunctionId + " " + value);
        return 0;
    }
}
