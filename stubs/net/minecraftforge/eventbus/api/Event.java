// Stand-in for the host (Forge 47): an event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
