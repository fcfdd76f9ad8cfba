// Stand-in for the game client: the event posted on every game tick.
package net.runelite.api.events;

public class GameTick {
}
