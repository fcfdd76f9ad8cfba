// Stand-in for the game client: the options that a dialog can be answered with.
package net.runelite.api;

public enum DialogOption {
    CHAT_OPTION_ONE,
    NPC_CONTINUE
}
