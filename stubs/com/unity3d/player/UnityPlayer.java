// Stand-in for the Unity engine, which is not rebuilt here: prints each message that Unity would receive.
package com.unity3d.player;

public class UnityPlayer {

    /**
     * Unity itself calls the named method on the named scene object; this stub only writes a line
     * to stdout, which MyPayTest captures.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
