// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.nbt;

/** An NBT value. CompoundTag is the one kind the project handles as a Tag. */
public interface Tag {
}
