// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.network.protocol;

/** A packet of the game's own protocol, for a listener of type T. */
public interface Packet<T> {
}
