// Stand-in for the host (Forge 47): an event.
package net.minecraftforge.eventbus.api;

public class Event {
}
