// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.sounds;

public class SoundEvent {
	private final String name;

	SoundEvent(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
